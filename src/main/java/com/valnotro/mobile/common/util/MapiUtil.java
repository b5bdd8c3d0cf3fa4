/*
 * Sends POST requests to BASIC_URL plus a path. Volley requests go through one shared queue, and
 * file uploads go through xUtils. Each JSON reply is sorted by its code field: 0 goes to the
 * success callback, 9998 sends a login broadcast, and any other code goes to the optional fail
 * callback with the reply's message field. Every request starts from the cached header map built
 * by initHead, and Volley requests also write the stored user's id and session into it.
 * getInstance lazily builds one instance, and its constructor needs AppContext to be ready.
 */
package com.valnotro.mobile.common.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MapiUtil {

    /**
     * Read from the mapi.url system property when the class loads, with a built-in default. Paths
     * are appended directly, so a path with a leading slash would produce a double slash.
     */
    public static final String BASIC_URL = System.getProperty("mapi.url", "https://mapi.example/");
    private static final String NET_EXCEPTION = "NET EXCEPTION";



    private static MapiUtil mapiUtil;
    /**
     * Built once and shared by every request. getHeaders writes the user fields into this same
     * map, so they persist between calls.
     */
    private static Map<String, String> head = null;
    private RequestQueue requestQueue;

    public static MapiUtil getInstance() {
        if (mapiUtil == null) {
            mapiUtil = new MapiUtil();
        }
        return mapiUtil;
    }

    /**
     * AppContext.getInstance() must already return a context, because the queue is created here on
     * the first getInstance call.
     */
    private MapiUtil() {
        requestQueue = Volley.newRequestQueue(AppContext.getInstance());
    }
    /**
     * Passes no fail callback. Server codes other than 0 and 9998, and all network errors, are
     * then dropped silently.
     */
    public void call(Activity activity, String url, Map<String, String> params, final MapiSuccessResponse response) {
        call(activity, url, params, response, null);
    }

    public void call(final Activity act, String url, final Map<String, String> params, final MapiSuccessResponse response, final MapiFailResponse fail) {
        // Without a success handler nothing is sent, and a long toast reports the problem instead.
        if (response == null) {
            Toast.makeText(AppContext.getInstance(), "MapiSuccessResponse不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if(params!=null){
            DebugLog.d("params="+params.toString());
        }
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                BASIC_URL + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        DebugLog.i("mapi response" + s);
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        // Success runs first, then the same code is checked again. For 0, neither
                        // branch below fires, because fail also needs a non-zero code.
                        if (jsonObject.getInteger("code") == 0)
                            response.success(jsonObject);
                        Integer code = jsonObject.getInteger("code");
                        // For 9998, the calling activity sends a broadcast with this action, and
                        // fail is not called even when it is given.
                        if (code == 9998) { // 用户token过期或其他情况,需要重新登陆
                            Intent intent = new Intent();
                            intent.setAction("com.valnotro.mobile.login");
                            act.sendBroadcast(intent);
                        } else if (fail != null && code != 0) {
                            fail.fail(code, jsonObject.getString("message"));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (volleyError != null && fail != null) {
                            // Timeouts and lost connections get a fixed user-facing message, while
                            // other errors pass Volley's own message. Both kinds report code 9999.
                            if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {//超时或无连接
                                fail.fail(9999, "oops！网络异常请重新连接");
                            } else {
                                fail.fail(9999, volleyError.getMessage());
                            }
                        }
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body; a null map sends no body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from the shared map, so the id and session written here also appear in
                // later initHead results, including uploadFile's headers.
                Map<String, String> heads = initHead();
                BestUserSP sp = new BestUserSP(AppContext.getInstance());
                MapiUserResult user = sp.getUserBean();
                if (user != null) {
                    heads.put(Constant.USER_ID, user.getId().toString());
                    heads.put(Constant.USER_SESSION, user.getSession());
                } else {
                    // With no stored user, both headers are sent as empty strings. This overwrites
                    // values left in the shared map by an earlier request that had a user.
                    heads.put(Constant.USER_ID, "");
                    heads.put(Constant.USER_SESSION, "");
                }
                return heads;
            }
        };
        requestQueue.add(stringRequest);
        requestQueue.start();
    }

    /**
     * Uploads one file as the multipart field uploadFile with the cached headers. It sends a user
     * id and session only if a Volley call has already written them into the shared map.
     */
    public void uploadFile(final Activity act, String url, File file, final MapiSuccessResponse response, final MapiFailResponse fail) {
        RequestParams params = new RequestParams();
        Map<String, String> heads = initHead();
        for (String key : heads.keySet()) {
            params.addHeader(key, heads.get(key));
        }
        params.addBodyParameter("uploadFile", file);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, BASIC_URL + url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Handles the reply code the same way as call: 0 goes to success, 9998 sends the
                // login broadcast, and other codes go to fail if it is given.
                JSONObject jsonObject = JSONObject.parseObject(responseInfo.result);
                if (jsonObject.getInteger("code") == 0)
                    response.success(jsonObject);
                Integer code = jsonObject.getInteger("code");
                if (code == 9998) { // 用户token过期或其他情况,需要重新登陆
                    Intent intent = new Intent();
                    intent.setAction("com.valnotro.mobile.login");
                    act.sendBroadcast(intent);
                } else if (fail != null && code != 0) {
                    fail.fail(code, jsonObject.getString("message"));
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DebugLog.i(error + ",msg" + msg);
                // Exception code 0 is treated as a network failure and gets the fixed message. Any
                // other exception code is passed on with xUtils' message.
                if (error.getExceptionCode() == 0) { // 网络异常
                    fail.fail(9999, "oops！网络异常请重新连接");
                } else {
                    fail.fail(error.getExceptionCode(), msg);
                }
            }
        });
    }

    public Map<String, String> initHead() {
        // Values come from Constant at the first call only. The map itself is returned rather than
        // a copy, so entries added by callers reach all later requests.
        if (head == null) {
            head = new HashMap<String, String>();
            head.put(Constant.APPKEY, Constant.APPKEY_VALUE);
            head.put(Constant.PLATFORM, Constant.PLATFORM_VALUE);
            head.put(Constant.VERSION, Constant.VERSION_VALUE);
            head.put(Constant.NETWORK_TYPE_KEY, Constant.NETWORK_TYPE);
        }
        return head;
    }

    /**
     * Receives the whole parsed reply, not a single field of it, and only when code is 0.
     */
    public interface MapiSuccessResponse {
        void success(JSONObject data);
    }

    /**
     * code is the server's code, 9999 for Volley transport errors, or the xUtils exception code
     * for failed uploads.
     */
    public interface MapiFailResponse {
        void fail(Integer code, String message);
    }
}
