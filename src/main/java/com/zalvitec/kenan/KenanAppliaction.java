/*
 * Application class that only runs QuickSdkApplication's own start-up.
 */
package com.zalvitec.kenan;

import com.quicksdk.QuickSdkApplication;

public class KenanAppliaction extends QuickSdkApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
