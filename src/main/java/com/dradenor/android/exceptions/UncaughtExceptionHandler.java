/*
 * Handler for uncaught throwables that restarts the app at LoginActivity in a fresh task and logs
 * Exception instances through AnalyticsHelper. It then passes the throwable to the handler it was
 * built with, so that handler's normal processing still runs.
 */
package com.dradenor.android.exceptions;

import android.content.Context;
import android.content.Intent;

import com.dradenor.android.login.LoginActivity;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = UncaughtExceptionHandler.class.getSimpleName();

    private final Thread.UncaughtExceptionHandler defaultUEH;
    private final Context context;

    public UncaughtExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultUEH) {
        this.context = context;
        this.defaultUEH = defaultUEH;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed to start an activity from a context that may not be an activity;
        // CLEAR_TASK removes the task's existing activities so the login screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        // Errors and other non-Exception throwables are not logged, because the logging call takes
        // an Exception.
        if(throwable instanceof Exception) {
            AnalyticsHelper.logException(context, TAG, this.getClass(), false, (Exception)throwable);
        }

        // With no earlier handler, processing ends after the restart and logging.
        if (defaultUEH != null) {
            defaultUEH.uncaughtException(thread, throwable);
        }
    }
}
