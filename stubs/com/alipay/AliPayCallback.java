package com.alipay;

/**
 * Stand-in for the payment SDK (not the SDK itself): the result of a payment.
 */
public abstract class AliPayCallback {

	public abstract void success(String result);

	public abstract void fail(String result);
}
