/*
 * Splash screen on a white background that opens the Sprites game activity and closes itself once
 * the QuickSDK splash stops.
 */
package com.zalvitec.kenan;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
	@Override
	public void onSplashStop() {
		
		
		startActivity(new Intent(this , Sprites.class));
		finish();
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
