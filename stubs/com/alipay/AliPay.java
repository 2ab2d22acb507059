package com.alipay;

import android.app.Activity;

/**
 * Stand-in for the payment SDK (not the SDK itself). No payment is ever made: every order stays
 * unpaid.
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

	public void pay(Object... order) {
	}

	public void Mo9pay(Object... order) {
	}
}
