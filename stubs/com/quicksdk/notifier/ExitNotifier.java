/* Stand-in for QuickSDK's ExitNotifier (the channel SDK is not rebuilt): the game sets it in QuickSDK and the SDK side reports to it. */
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String code, String msg);
}
