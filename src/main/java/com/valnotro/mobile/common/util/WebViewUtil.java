/*
 * Builds a new header map on each call from the stored user. Platform is sent as lowercase
 * "android", and user id and session come from BestUserSP or are empty strings when no user is
 * saved. Unlike MapiUtil's headers, this map has no app key, version or network type.
 */
package com.valnotro.mobile.common.util;

import android.app.Activity;

import com.valnotro.mobile.common.application.AppContext;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtil {

    public static Map<String, String> initHeader(Activity act) {
        BestUserSP sp = new BestUserSP(AppContext.getInstance());
        MapiUserResult user = sp.getUserBean();
        Map<String, String> header = new HashMap<>();
        header.put(Constant.PLATFORM, "android");
        if (user != null) {
            header.put(Constant.USER_ID, user.getId().toString());
            header.put(Constant.USER_SESSION, user.getSession());
        } else {
            header.put(Constant.USER_ID, "");
            header.put(Constant.USER_SESSION, "");
        }
        return header;
    }

}
