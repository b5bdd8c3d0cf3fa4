// Stand-in for the DebugLog library: only the members this app calls.
package com.mustafaferhan.debuglog;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
