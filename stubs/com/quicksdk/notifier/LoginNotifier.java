/* Stand-in for QuickSDK's LoginNotifier (the channel SDK is not rebuilt): the game sets it in QuickSDK and the SDK side reports to it. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String code, String msg);

	void onCancel();
}
