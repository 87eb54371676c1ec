/*
 * Sends the user to a Play Store listing to install, rate or update an app, and can force an
 * update through a dialog. The three public entry points differ only in the reason label they pass
 * to openGooglePlay. That method tries the market URI first, falls back to a web link and logs
 * which route was taken. In forceAppUpdate, both dialog buttons end the task when the context is
 * an Activity, so the app does not carry on past the prompt.
 */
package com.dradenor.android.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.dradenor.android.ObjectsCompat
import com.dradenor.android.R
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.debug.IntentHelper

object AppUtils {

    const val APP_NAME_DEFAULT = "DradeNor"
    private const val EXIT_STATUS = 0

    private val TAG = AppUtils::class.java.simpleName

    const val PACKAGE_NAME_DEFAULT = "com.dradenor"
    const val PACKAGE_NAME_DIALER = "com.dradenor.onepagecrmdialler"
    const val APP_NAME_DIALER = "On The Road"

    /**
     * Reason labels are passed unchanged to AnalyticsHelper to record why the store listing was
     * opened.
     */
    private const val REASON_INSTALL = "INSTALL"
    private const val REASON_RATE = "RATE"
    private const val REASON_UPDATE = "UPDATE"

    /**
     * Method labels record which route openGooglePlay took: the store app, the web page, or
     * neither.
     */
    private const val METHOD_APPLICATION = "APPLICATION"
    private const val METHOD_BROWSER = "BROWSER"
    private const val METHOD_FAILED = "FAILED"

    private fun exit(context: Context?) {
        // Non-Activity contexts, such as an application context, cannot finish a task, so exit
        // does nothing for them and the caller keeps running.
        if (context == null || context !is Activity) {
            return
        }

        context.finishAndRemoveTask()
    }

    @JvmOverloads
    fun installOnGooglePlay(context: Context,
                            appName: String = APP_NAME_DEFAULT,
                            packageName: String = PACKAGE_NAME_DEFAULT) {

        openGooglePlay(context, appName, packageName, REASON_INSTALL)
    }

    @JvmOverloads
    fun rateOnGooglePlay(context: Context,
                            appName: String = APP_NAME_DEFAULT,
                            packageName: String = PACKAGE_NAME_DEFAULT) {

        openGooglePlay(context, appName, packageName, REASON_RATE)
    }

    @JvmOverloads
    fun updateOnGooglePlay(context: Context,
                            appName: String = APP_NAME_DEFAULT,
                            packageName: String = PACKAGE_NAME_DEFAULT) {

        openGooglePlay(context, appName, packageName, REASON_UPDATE)
    }

    fun forceAppUpdate(context: Context?) {
        if (context == null) return

        val listener: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { _, i: Int ->
                when (i) {
                    // The negative slot carries the "Update" label; the store is opened before the
                    // task is finished.
                    DialogInterface.BUTTON_NEGATIVE -> {
                        updateOnGooglePlay(context)

                        exit(context)
                    }

                    // "Later" also exits, so declining the update still closes the app.
                    DialogInterface.BUTTON_POSITIVE -> {
                        exit(context)
                    }
                }
            }

        OnePageAlertDialog.Builder(context)
            .setMessage(R.string.force_check_update_message)
            .setPositiveButton("Later", listener)
            .setNegativeButton("Update", listener)
            .show()

        // Logged as soon as the dialog is shown, whichever button is pressed later.
        AnalyticsHelper.logForceAppUpdatePopupEvent(context)
    }

    private fun openGooglePlay(context: Context,
                               appName: String,
                               packageName: String,
                               reason: String) {

        ObjectsCompat.requireNonNull(appName, "Non-null app name required!")
        ObjectsCompat.requireNonNull(packageName, "Non-null package name required!")
        ObjectsCompat.requireNonNull(reason, "Non-null reason required!")

        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val method: String = try {
            context.startActivity(Utils.withExternalFlags(intent))

            // Open application
            METHOD_APPLICATION

        } catch (exception: ActivityNotFoundException) {
            // With no store app, startActivity throws ActivityNotFoundException, and the same
            // listing is tried as a web page.
            val link = "http://play.google.com/store/apps/details?id=$packageName"
            val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

            // After this call, the method label becomes METHOD_BROWSER or METHOD_FAILED, depending
            // on IntentHelper.canOpen for the web intent.
            Utils.startExternal(TAG, context, httpIntent)

            // Open browser successfully or failed
            if (IntentHelper.canOpen(context, httpIntent)) METHOD_BROWSER else METHOD_FAILED
        }

        // Logged on every path, including failure, with the reason from the calling entry point.
        AnalyticsHelper.logOpenGooglePlayEvent(context, appName, packageName, reason, method)
    }
}
