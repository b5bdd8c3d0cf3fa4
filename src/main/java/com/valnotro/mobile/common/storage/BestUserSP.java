/*
 * Stores a user record as fastjson text, plus two free-form values for custom input and the guide,
 * in the shared preferences file. saveUserBean and getUserBean round-trip MapiUserResult through
 * JSON. updateUserHeadImage reads, edits and rewrites that record. clear removes only the user
 * entry, so the custom-input and guide keys stay in place.
 */
package com.valnotro.mobile.common.storage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.util.StringUtils;

/**
 * 用户相关sp文件
 */
public class BestUserSP extends BestAbstractSP {

    public static final String KEY_SP_MBB_USER = "best.user";
    public static final String KEY_SP_USER_CUSTOM = "user_custom_input";
    public static final String KEY_SP_USER_GUIDE = "user_guide";

    public BestUserSP(Context context) {
        super(context);
    }

    public void saveUserBean(MapiUserResult userbean) {
        sharedPreferences.edit().putString(KEY_SP_MBB_USER, JSONObject.toJSONString(userbean)).commit();
    }

    public void saveUserCustom(String value) {
        sharedPreferences.edit().putString(KEY_SP_USER_CUSTOM, value).commit();
    }

    public void saveUserGuide(String value) {
        sharedPreferences.edit().putString(KEY_SP_USER_GUIDE, value).commit();
    }

    public MapiUserResult getUserBean() {
        String userJsonStr = sharedPreferences.getString(KEY_SP_MBB_USER, null);
        // Blank text or the literal text "null" yields null rather than an empty object. MapiUtil
        // and WebViewUtil treat that null as no user and send empty id and session headers.
        return !StringUtils.isEmpty(userJsonStr) ? JSONObject.parseObject(userJsonStr, MapiUserResult.class) : null;
    }

    public boolean checkCustomInput() {
        String result = sharedPreferences.getString(KEY_SP_USER_CUSTOM, null);
        // True once any non-blank value has been saved; the value itself is never read back in
        // this class.
        return !StringUtils.isEmpty(result);
    }

    public String getUserGuide() {
        String result = sharedPreferences.getString(KEY_SP_USER_GUIDE, null);
        DebugLog.i(result+"result");
        // Blank values and the literal text "null" both come back as null.
        return StringUtils.isEmpty(result) ? null : result;
    }

    public void clear() {
        sharedPreferences.edit().remove(KEY_SP_MBB_USER).commit();
    }

    public void updateUserHeadImage(String photo) {
        // getUserBean returns null when nothing is stored, so a user must have been saved before
        // calling this.
        MapiUserResult result=getUserBean();
        result.setHeadImage(photo);
        saveUserBean(result);
    }
}
