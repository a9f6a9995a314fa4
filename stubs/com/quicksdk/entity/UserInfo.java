/*
 * Stand-in for QuickSDK's UserInfo (the channel SDK is not rebuilt): the signed-in account that the SDK reports.
 */
package com.quicksdk.entity;

public class UserInfo {
	private String uid;
	private String token;

	public void setUID(String uid) {
		this.uid = uid;
	}

	public String getUID() {
		return uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
