/*
 * Stand-in for QuickSDK's application class (the channel SDK is not rebuilt): a plain Application.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
