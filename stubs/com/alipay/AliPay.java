package com.alipay;

import android.app.Activity;

/**
 * Stand-in for the payment SDK (not the SDK itself). No payment is ever made: every order stays
 * unpaid, and its callback is told so; only a test's own call (setPaid) makes it answer paid.
 */
public class AliPay {

	private static AliPay instance;

	public static AliPay getInstance() {
		if (instance == null)
			instance = new AliPay();
		return instance;
	}

	public void init(Activity activity) {
	}

	public boolean isSupportSDK() {
		return false;
	}

	/** Whether orders are paid: never, unless a test says so for its own run. */
	private static boolean paid;

	/** For a test only: whether the orders from now on are paid. */
	public static void setPaid(boolean orderPaid) {
		paid = orderPaid;
	}

	/** Takes an order; its last part is the callback, told that it was not paid (or paid, see setPaid). */
	public void pay(Object... order) {
		answer(order);
	}

	public void Mo9pay(Object... order) {
		answer(order);
	}

	private static void answer(Object[] order) {
		Object callback = order.length == 0 ? null : order[order.length - 1];
		if (callback instanceof AliPayCallback) {
			if (paid)
				((AliPayCallback) callback).success("paid");
			else
				((AliPayCallback) callback).fail("unpaid");
		}
	}
}
