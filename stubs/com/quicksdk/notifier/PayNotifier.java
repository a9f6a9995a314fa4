/* Stand-in for QuickSDK's PayNotifier (the channel SDK is not rebuilt): the game sets it in QuickSDK and the SDK side reports to it. */
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String cpOrderID, String orderID, String extrasParams);

	void onFailed(String cpOrderID, String orderID, String extrasParams);

	void onCancel(String cpOrderID);
}
