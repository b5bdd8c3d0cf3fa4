package com.valnotro.mobile.util;

/**
 * 支付完成后的回调函数
 */
public interface PayCallback {

	/**
	 * 付款成功
	 */
	public void onSuccess();

}
