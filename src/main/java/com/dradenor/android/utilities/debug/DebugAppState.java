/*
 * Queries ActivityManager for running tasks, running services and app processes, with one static
 * method for each. Each method gets the context from Application, looks up the activity service,
 * and walks the returned list. It reads the top activity of each task, the component of each
 * service, or the importance of each process. The three methods share no state, and their order of
 * calls does not matter.
 */
package com.dradenor.android.utilities.debug;

import android.app.ActivityManager;
import android.content.Context;

import com.dradenor.android.Application;

import java.util.List;

public class DebugAppState {

    private static final String TAG      = "DebugAppState";
    private static final String BASE_LOG = "*** ";

    public static void logTasks() {
        Context context = Application.getContext();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE is passed as the maximum count so the call does not shorten the list.
        List<ActivityManager.RunningTaskInfo> app_tasks =
                activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo app_task : app_tasks) {
            app_task.topActivity.toString();
        }
    }

    public static void logServices() {
        Context context = Application.getContext();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // The same unlimited maximum is used for services as for tasks above.
        List<ActivityManager.RunningServiceInfo> app_services =
                activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo app_service : app_services) {
            app_service.service.toString();
        }
    }

    public static void logProcesses() {
        Context context = Application.getContext();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Unlike the two methods above, this query takes no maximum count.
        List<ActivityManager.RunningAppProcessInfo> app_processes =
                activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo app_process : app_processes) {
            int importance = app_process.importance;
        }
    }

}
