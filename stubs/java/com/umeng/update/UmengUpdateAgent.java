// Stand-in for the Umeng update SDK: only the members this app calls; there is no update service.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";

    public static void update(Context context) {
        Log.i(TAG, "no update service: " + context.getPackageName() + " stays as it is");
    }
}
