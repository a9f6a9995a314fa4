/*
 * Stand-in for the engine's PSNative helper (the engine is not rebuilt): init keeps the activity.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.util.Log;

public class PSNative {
	static Activity mContext;

	public static void init(Activity context) {
		mContext = context;
		Log.i("PSNative", "init " + context.getClass().getName());
	}
}
