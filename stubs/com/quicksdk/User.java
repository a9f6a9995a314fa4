/*
 * Stand-in for QuickSDK's User class (the sign-in service is not rebuilt): login signs in a guest
 * account whose id is made once, with a fresh token each login; logout always succeeds;
 * setGameRoleInfo keeps the last role data it was given.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();

	private final String guestId = "guest-" + UUID.randomUUID().toString().substring(0, 8);
	private GameRoleInfo gameRoleInfo;
	private boolean create;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUID(guestId);
		userInfo.setToken(UUID.randomUUID().toString());
		Log.i("QuickSDK", "login " + guestId);
		QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		Log.i("QuickSDK", "logout " + guestId);
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		gameRoleInfo = roleInfo;
		create = isCreate;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public boolean isCreate() {
		return create;
	}
}
