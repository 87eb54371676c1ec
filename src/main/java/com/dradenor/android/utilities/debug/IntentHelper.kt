/*
 * Asks the package manager whether any activity can handle an intent, so callers can check before
 * starting it, and a null intent yields false. printDebug only reads the intent's fields.
 */
package com.dradenor.android.utilities.debug

import android.content.Context
import android.content.Intent

object IntentHelper {

    fun canOpen(context: Context, intent: Intent?): Boolean {
        return intent?.resolveActivity(context.packageManager) != null
    }

    fun printDebug(TAG: String, intent: Intent?) {
        // Only reads the intent's values; nothing else is done with them.
        (intent ?: "").toString()

        val uri: Any = intent?.data ?: ""
        uri.toString()

        intent?.action

        intent?.type
        intent?.`package`

        intent?.scheme
        intent?.dataString
    }

}
