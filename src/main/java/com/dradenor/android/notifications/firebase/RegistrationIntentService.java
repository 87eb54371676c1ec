/*
 * Runs FCM token registration as background work: perform() enqueues a job whose onHandleWork
 * passes the intent to handleIntent, which fetches the token, sends it to the server and then
 * broadcasts REGISTRATION_COMPLETE locally. If either helper call throws, the broadcast is skipped
 * and the exception is logged.
 */
package com.dradenor.android.notifications.firebase;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.analytics.ErrorHelper;

public class RegistrationIntentService extends JobIntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    /**
     * Fixed job id for enqueueWork; JobIntentService expects one id per service class across all
     * enqueues.
     */
    private static final int JOB_ID = 999;

    public static void perform(Context context) {
        JobIntentService.enqueueWork(context, RegistrationIntentService.class, JOB_ID, new Intent(context, RegistrationIntentService.class));
    }

    private void handleIntent(Intent intent) {
        // A null intent ends the work without fetching a token or broadcasting.
        if (intent == null)
            return;

        try {
            String token = FcmRegistrationHelper.getToken(this);

            // sending fcm token to our server
            FcmRegistrationHelper.sendTokenToServer(this, token);

            // sending registration complete local broadcast
            Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

        } catch (Exception e) {
            ErrorHelper.logException(e);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            handleIntent(intent);
        } catch (RuntimeException e) {
            // Exceptions escaping handleIntent are reported to analytics with this class and TAG.
            AnalyticsHelper.logException(this, TAG, RegistrationIntentService.class, true, e);

        } catch (Exception e){
            AnalyticsHelper.logException(this, TAG, RegistrationIntentService.class, true, e);
        }
    }
}
