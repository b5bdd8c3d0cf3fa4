/*
 * Header names and values for API requests. The non-final values can be changed at run time.
 * MapiUtil.initHead copies them into its cached header map only once, so later changes are not
 * sent.
 */
package com.valnotro.mobile.common.util;

public class Constant {

    public final static String APPKEY = "appkey";
    public static String APPKEY_VALUE = "YOUR_APP_KEY";
    public final static String PLATFORM = "platform";
    public final static String PLATFORM_VALUE = "ANDROID";
    public final static String VERSION = "version";

    public final static String USER_ID = "user_id";
    public final static String USER_SESSION = "user_session";

    public static String VERSION_VALUE = "1";

    public final static String NETWORK_TYPE_KEY = "network_type";
    public static String NETWORK_TYPE = "";

}
