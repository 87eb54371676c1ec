/*
 * Implements ErrorLogger on top of Crashlytics. General exceptions, OnePageException and non-fatal
 * reports all go through one private helper to Crashlytics.logException, so Crashlytics receives
 * all three in the same way.
 */
package com.dradenor.android.utilities.analytics.fabric

import com.crashlytics.android.Crashlytics
import com.dradenor.android.utilities.analytics.ErrorLogger
import com.dradenor.exceptions.OnePageException

object CrashlyticsLogger : ErrorLogger {

    override fun logException(exception: Exception) {
        logExceptionImpl(exception)
    }

    override fun logOnePageException(exception: OnePageException) {
        logExceptionImpl(exception)
    }

    override fun logNonFatal(exception: Exception) {
        logExceptionImpl(exception)
    }

    private fun logExceptionImpl(exception: Exception) {
        Crashlytics.logException(exception)
    }
}
