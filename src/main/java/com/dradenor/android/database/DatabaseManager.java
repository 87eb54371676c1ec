/*
 * Runs BaseCommand objects on a background worker through JobIntentService. perform parcels the
 * command into an Intent and enqueues it with one fixed job id. onHandleWork later unparcels the
 * command and runs it, and any exception is logged through AnalyticsHelper instead of escaping the
 * work.
 */
package com.dradenor.android.database;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dradenor.android.utilities.analytics.AnalyticsHelper;

public class DatabaseManager extends JobIntentService {

    private final static String TAG = "DatabaseManager";

    /**
     * Every enqueue uses this same id for the DatabaseManager service.
     */
    private static final int JOB_ID = 1001;
    private static final String EXTRA_COMMAND = "database_extra_command";

    public static void perform(Context context, BaseCommand command) {
        try {
            enqueueWork(context, DatabaseManager.class, JOB_ID, createIntent(context,command));
        } catch (Exception e) {
            // Checked exceptions are wrapped so that callers only ever see unchecked ones.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    private static Intent createIntent(Context context, BaseCommand command) {
        Intent intent = new Intent(context, DatabaseManager.class);
        intent.putExtra(EXTRA_COMMAND, command);
        return intent;
    }

    private void handleIntent(Intent intent) {
        // Intents without a command extra are ignored.
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return;
        }
        try {
            BaseCommand command = intent.getParcelableExtra(EXTRA_COMMAND);
            // perform posts results and OnePageExceptions itself; anything else thrown lands in
            // the catch below.
            command.perform();
        } catch (Exception e) {
            AnalyticsHelper.logException(this, TAG, DatabaseManager.class, true, e);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            handleIntent(intent);
        } catch (RuntimeException e) {
            AnalyticsHelper.logException(this, TAG, DatabaseManager.class, true, e);
        } catch (Exception e) {
            AnalyticsHelper.logException(this, TAG, DatabaseManager.class, true, e);
        }
    }
}
