/* Stand-in for QuickSDK's SwitchAccountNotifier (the channel SDK is not rebuilt): the game sets it in QuickSDK and the SDK side reports to it. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String code, String msg);

	void onCancel();
}
