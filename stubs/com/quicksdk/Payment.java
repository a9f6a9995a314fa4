/*
 * Stand-in for QuickSDK's Payment class (the billing service is not rebuilt). It answers unpaid:
 * onFailed with the CP order id and extras. Only a test's own call to setPaidForTest makes it
 * answer paid, with an order id it makes. It keeps the last order.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
	private static final Payment instance = new Payment();

	private boolean paid;
	private OrderInfo orderInfo;

	public static Payment getInstance() {
		return instance;
	}

	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
		orderInfo = order;
		Log.i("QuickSDK", "pay " + order.getCpOrderID() + " " + order.getAmount() + (paid ? " paid" : " unpaid"));
		if (paid) {
			QuickSDK.getInstance().getPayNotifier().onSuccess(order.getCpOrderID(), UUID.randomUUID().toString(), order.getExtrasParams());
		} else {
			QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "", order.getExtrasParams());
		}
	}
}
