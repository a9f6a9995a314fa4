/*
 * Static accessors return fixed channel settings: a channel code, the game activity's class path
 * written with slashes, a JSON array naming the login background image with red, green and blue
 * values, payment flags and the platform name, which SDK_getDataEyeChannel passes through
 * unchanged. The memory helper reads Sprites.sprites, so Sprites.onCreate must have run before it
 * is called.
 */
package com.zalvitec.channel;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;

import com.zalvitec.kenan.Sprites;

public class ChannelJni {
	public static String SDK_getChannel() {
		return "2000022";
	}

	public static String SDK_getPackbackName() {
		return "com/zalvitec/kenan/Sprites";
	}

	public static String SDK_getLoginBgConfig() {
		return "[{\"name\":\"ui/login/login_bg.jpg\",\"protocolRed\":255,\"protocolBlue\":255,\"protocolGreen\":255}]";
	}

	public static boolean SDK_isUsePayByJson() {
		return true;
	}

	public static boolean SDK_isPayQueryOrder() {
		return false;
	}

	public static String SDK_getChannelStr() {
		return "";
	}

	public static String SDK_getPlatformName() {
		return "Quick";
	}

	public static String SDK_getDataEyeChannel() {
		String result = SDK_getPlatformName();
		if(result.equals("") || result == ""){
			result = "";
		}
		return result;
	}

	private static int SDK_getAvailMemoryUsedPercent() {
		int usedper = 0;
		ActivityManager am = (ActivityManager) Sprites.sprites
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo mi = new MemoryInfo();
		am.getMemoryInfo(mi);

		// Used percent is 100 minus the free share, truncated to an int: 1 GB free of 4 GB gives
		// 100 - 25 = 75.
		double perd = (100 - ((double) mi.availMem / mi.totalMem * 100));
		usedper = (int) perd;
		return usedper;
	}
}
