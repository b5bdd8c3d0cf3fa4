// Stand-in for the JPush SDK: only the members this app calls; there is no push service.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void onResume(Context context) {
        Log.d(TAG, "no push service: onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "no push service: onPause " + context.getClass().getSimpleName());
    }
}
