/*
 * Broadcast receiver that, on each delivery, queries SharedPrefs for whether the token was sent to
 * the server, passing the receiving context.
 */
package com.dradenor.android.notifications.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradenor.android.preferences.SharedPrefs;

public class RegistrationBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = RegistrationBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefs.getTokenSentToServer(context);
    }
}
