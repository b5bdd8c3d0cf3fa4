/*
 * Wraps the cart and order-payment endpoints as static calls. Each call builds a string parameter
 * map, hands it with a fixed path to the shared MapiUtil instance, and gets results back through
 * two anonymous callbacks. On success, the response's data object is bound with fastjson to a
 * result class and passed to the caller's RequestCallback; submit instead reduces it to the order
 * id. On failure, the code and message go unchanged to the RequestExceptionCallback. No state is
 * kept between calls.
 */
package com.valnotro.mobile.common.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.result.MapiCartResult;
import com.valnotro.mobile.common.result.MapiOrderPayResult;
import com.valnotro.mobile.common.util.MapiUtil;
import com.valnotro.mobile.common.util.MapiUtil.MapiFailResponse;
import com.valnotro.mobile.common.util.MapiUtil.MapiSuccessResponse;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;

import java.util.HashMap;
import java.util.Map;

public class CartApi extends BasicApi {
	/**
	 * Sends the caller's map as is, so its keys must already match what the calculate endpoint
	 * reads. The recalculated cart comes back as a MapiCartResult.
	 */
	public static void calculateCart(final Activity act,
			final Map<String,String> param, final RequestCallback callback,
			final RequestExceptionCallback exceptionCallback) {
		MapiUtil.getInstance().call(act,
				"/v1/cart/calculate", param, new MapiSuccessResponse() {
					@Override
					public void success(JSONObject json) {
						// Reads the data object, turns it back into JSON text and binds that to
						// MapiCartResult. A body without a data object makes getJSONObject return
						// null, so this line throws.
						MapiCartResult cartResult =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								MapiCartResult.class);
						callback.success(cartResult);
					}
				}, new MapiFailResponse() {
					@Override
					public void fail(Integer code, String message) {
						exceptionCallback.error(code, message);
					}
				});
	}
	public static void getCart(final Activity act,
			 final RequestCallback callback,
			final RequestExceptionCallback exceptionCallback) {
		// Passes null instead of a parameter map because fetching the cart takes no arguments.
		MapiUtil.getInstance().call(act,
				"/v1/cart/get", null, new MapiSuccessResponse() {
					@Override
					public void success(JSONObject json) {
						MapiCartResult cartResult =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								MapiCartResult.class);
						callback.success(cartResult);
					}
				}, new MapiFailResponse() {
					@Override
					public void fail(Integer code, String message) {
						exceptionCallback.error(code, message);
					}
				});
	}
	public static void addItem(final Activity act,final Integer itemId, final RequestCallback callback,
			final RequestExceptionCallback exceptionCallback) {
		Map<String,String> param=new HashMap<String,String>();
		// itemId.toString() runs before any request is made, so a null id throws here and neither
		// callback runs.
		param.put("itemId", itemId.toString());
		MapiUtil.getInstance().call(act,
				"/v1/cart/item/add", param, new MapiSuccessResponse() {
					@Override
					public void success(JSONObject json) {
						MapiCartResult cartResult =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								MapiCartResult.class);
						callback.success(cartResult);
					}
				}, new MapiFailResponse() {
					@Override
					public void fail(Integer code, String message) {
						exceptionCallback.error(code, message);
					}
				});
	}
	/**
	 * Sets the quantity of one cart line. Both values are sent as decimal strings; for example,
	 * itemId 42 and qty 3 become "42" and "3".
	 */
	public static void updateItem(final Activity act,final Integer itemId,final Integer qty, final RequestCallback callback,
			final RequestExceptionCallback exceptionCallback) {
		Map<String,String> param=new HashMap<String,String>();
		param.put("itemId", itemId.toString());
		param.put("qty", qty.toString());
		MapiUtil.getInstance().call(act,
				"/v1/cart/item/update", param, new MapiSuccessResponse() {
					@Override
					public void success(JSONObject json) {
						MapiCartResult cartResult =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								MapiCartResult.class);
						callback.success(cartResult);
					}
				}, new MapiFailResponse() {
					@Override
					public void fail(Integer code, String message) {
						exceptionCallback.error(code, message);
					}
				});
	}
	/**
	 * Removes one item and, like the other item calls, returns the whole updated cart rather than
	 * a bare acknowledgement.
	 */
	public static void delItem(final Activity act,final Integer itemId,  final RequestCallback callback,
			final RequestExceptionCallback exceptionCallback) {
		Map<String,String> param=new HashMap<String,String>();
		param.put("itemId", itemId.toString());
		MapiUtil.getInstance().call(act,
				"/v1/cart/item/del", param, new MapiSuccessResponse() {
					@Override
					public void success(JSONObject json) {
						MapiCartResult cartResult =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								MapiCartResult.class);
						callback.success(cartResult);
					}
				}, new MapiFailResponse() {
					@Override
					public void fail(Integer code, String message) {
						exceptionCallback.error(code, message);
					}
				});
	}

	/**
	 * Turns the current cart into an order using the caller's parameters. Only the new order id is
	 * passed on, not the rest of the response.
	 */
	public static void submit(final Activity act,
			final Map<String, String> param,
			 final RequestCallback callback,
             final RequestExceptionCallback exceptionCallback) {
        MapiUtil.getInstance().call(act,
                "/v1/cart/submit", param, new MapiSuccessResponse() {
					@Override
					public void success(JSONObject json) {
						DebugLog.i("json"+ json);
						// getInteger yields null when orderId is missing from data, so the success
						// callback can receive null and must handle it.
						Integer orderId =json.getJSONObject("data").getInteger("orderId");

						callback.success(orderId);

					}
				}, new MapiFailResponse() {
                    public void fail(Integer code, String message) {
                    	exceptionCallback.error(code, message);

                    }
                });
	}
	/**
	 * Asks for payment details of an order. The caller's map is sent untouched, and data is bound
	 * to MapiOrderPayResult.
	 */
	public static void genOrderPay(final Activity act,
			final Map<String, String> param,
			 final RequestCallback callback,
             final RequestExceptionCallback exceptionCallback) {
        MapiUtil.getInstance().call(act,
                "/v1/pay/generateOrderPay", param, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
						MapiOrderPayResult orderBean =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								MapiOrderPayResult.class);
						callback.success(orderBean);
                    }
                }, new MapiFailResponse() {
                    public void fail(Integer code, String message) {
                    	exceptionCallback.error(code, message);

                    }
                });
	}
}
