// Stand-in for the Alipay payment SDK: only the members this app calls; it never pays.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no payment service behind it: every payment ends as not paid ("6001").
 */
public class PayTask {

    private static final String TAG = "PayTask";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.i(TAG, "no payment service: order from " + activity.getClass().getSimpleName() + " not paid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付服务不可用，订单未支付");
        return result;
    }
}
