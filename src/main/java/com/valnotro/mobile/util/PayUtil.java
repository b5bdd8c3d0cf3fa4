/*
 * Pays an order in two steps. goPay asks the backend, through CartApi, for a pay order built from
 * the order id and pay type. It then hands that order's info to the Alipay PayTask on a new
 * thread. The result map is posted to a handler on the main looper, which calls the PayCallback if
 * resultStatus equals PAY_SUCCESS and shows a failure toast otherwise. The callback is read when
 * the result arrives, so it must be set before then.
 */
package com.valnotro.mobile.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.api.CartApi;
import com.valnotro.mobile.common.result.MapiOrderPayResult;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.view.MainToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：向后台生成支付单，再交给支付宝；结果回到主线程
 */
public class PayUtil {

    /**
     * This value is compared as a string with the resultStatus entry of the map the pay SDK
     * returns.
     */
    private static final String PAY_SUCCESS = "9000";

    private Activity act;
    private PayCallback payCallback;

    /**
     * The pay SDK blocks until the user leaves its screen, so it runs on its own thread and the
     * result comes back here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            DebugLog.i("pay result=" + result);
            // equals is called on the constant, so a missing resultStatus counts as a failure
            // instead of throwing.
            if (PAY_SUCCESS.equals(result.get("resultStatus"))) {
                if (payCallback != null) {
                    payCallback.onSuccess();
                }
            } else {
                MainToast.showShortToast("支付失败");
            }
        }
    };

    public PayUtil(Activity act) {
        this.act = act;
    }

    public void goPay(String orderId, String payType) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payType", payType);
        CartApi.genOrderPay(act, param, new RequestCallback<MapiOrderPayResult>() {
            @Override
            public void success(final MapiOrderPayResult pay) {
                // payV2 waits until the user leaves the pay screen, so it runs on its own thread
                // instead of on the request callback's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PayTask task = new PayTask(act);
                        Map<String, String> result = task.payV2(pay.getOrderInfo(), true);
                        // obtainMessage binds the message to this handler, so sendToTarget
                        // delivers the result map on the main thread.
                        handler.obtainMessage(0, result).sendToTarget();
                    }
                }).start();
            }
        }, new RequestExceptionCallback() {
            @Override
            public void error(Integer code, String message) {
                // A backend error shows the server's message and never starts the pay SDK.
                MainToast.showShortToast(message);
            }
        });
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }
}
