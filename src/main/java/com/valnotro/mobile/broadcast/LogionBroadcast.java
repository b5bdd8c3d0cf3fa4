/*
 * Reacts to any broadcast it is registered for by logging it and opening the login screen. The
 * new-task flag is required because a receiver's context is not an activity.
 */
package com.valnotro.mobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valnotro.mobile.ui.LoginActivity;

public class LogionBroadcast extends BroadcastReceiver {
	private static final String TAG = "LogionBroadcast";
	
	@Override
    public void onReceive(Context context, Intent intent) {
		Log.i(TAG,"LogionBroadcast onReceive");
		Intent it =new Intent(context,LoginActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
