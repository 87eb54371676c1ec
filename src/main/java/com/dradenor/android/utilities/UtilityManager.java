/*
 * Runs BaseCommand objects off the main thread through JobIntentService. perform packs the command
 * into an Intent as a parcelable extra and enqueues it under a fixed job id. onHandleWork later
 * reads the command back out and calls its perform, which posts the outcome on the event bus.
 * Exceptions thrown while handling are logged through analytics instead of propagating out of the
 * service.
 */
package com.dradenor.android.utilities;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dradenor.android.utilities.analytics.AnalyticsHelper;

public class UtilityManager extends JobIntentService {

    private static final String TAG = "UtilityManager";

    /**
     * Every enqueue uses this same id, so all commands go into one JobIntentService queue and are
     * handled one after another.
     */
    private static final int JOB_ID = 1002;

    // Intent constants.
    private static final String EXTRA_COMMAND = "extra_command";

    public static void perform(Context context, BaseCommand command) {
        Intent intent = createIntent(context, command);
        JobIntentService.enqueueWork(context, UtilityManager.class, JOB_ID, intent);
    }

    private static Intent createIntent(Context context, BaseCommand command) {
        Intent intent = new Intent(context, UtilityManager.class);
        intent.putExtra(EXTRA_COMMAND, command);
        return intent;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            handleIntent(intent);
        } catch (RuntimeException e) {
            logException(e);
        } catch (Exception e) {
            logException(e);
        }
    }

    private void handleIntent(Intent intent) {
        // Intents that lack the command extra are ignored.
        if (intent != null && intent.hasExtra(EXTRA_COMMAND)) {
            BaseCommand command = intent.getParcelableExtra(EXTRA_COMMAND);
            command.perform();
        }
    }

    private void logException(Exception ex) {
        AnalyticsHelper.logException(this, TAG, UtilityManager.class, true, ex);
    }
}
