/*
 * Runs BaseCommand objects on a background JobIntentService. perform packs the command into a
 * parcelable extra and enqueues it. onHandleWork unpacks it, refreshes the logged user through
 * Application, and then calls the command's own perform. Exceptions raised while handling are
 * logged through AnalyticsHelper and not rethrown from onHandleWork.
 */
package com.dradenor.android.api;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dradenor.android.Application;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;

public class APIManager extends JobIntentService {
    private static final String TAG = "APIManager";

    private static final String EXTRA_COMMAND = "api_manager_extra_command";
    /**
     * Every command is enqueued under this one job id, so they all run on this service's single
     * work queue.
     */
    private static final int JOB_ID = 1000;

    private static Intent createIntent(Context context, BaseCommand command) {
        Intent result = new Intent(context, APIManager.class);
        result.putExtra(EXTRA_COMMAND, command);

        return result;
    }

    public static void perform(Context context, BaseCommand command) {
        try {
            enqueueWork(context, APIManager.class, JOB_ID, createIntent(context, command));
        } catch (Exception e) {
            // Unchecked exceptions pass through as they are; checked ones are wrapped, so callers
            // only ever see RuntimeException.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    private void handleIntent(Intent i) {
        // Intents without a command extra are dropped silently.
        if (i == null || !i.hasExtra(EXTRA_COMMAND)) return;
        try {
            // The logged user is refreshed before each command, so the command sees current
            // session data.
            Application.updateLoggedUser();
            ((BaseCommand) i.getParcelableExtra(EXTRA_COMMAND)).perform();
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            handleIntent(intent);
        } catch (RuntimeException e) {
            // Catching here lets onHandleWork return normally, so one failing command does not end
            // the service's work loop.
            AnalyticsHelper.logException(this, TAG, APIManager.class, true, e);
        } catch (Exception e) {
            AnalyticsHelper.logException(this, TAG, APIManager.class, true, e);
        }

    }
}
