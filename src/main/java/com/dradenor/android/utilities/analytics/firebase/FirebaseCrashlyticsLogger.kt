/*
 * Implements ErrorLogger on Firebase Crashlytics. All three report methods pass the exception
 * unchanged to recordException on the shared FirebaseCrashlytics instance, so Crashlytics cannot
 * tell the report kinds apart.
 */
package com.dradenor.android.utilities.analytics.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradenor.android.utilities.analytics.ErrorLogger
import com.dradenor.exceptions.OnePageException

object FirebaseCrashlyticsLogger : ErrorLogger {

	override fun logException(exception: Exception) = logExceptionImpl(exception)

	override fun logOnePageException(exception: OnePageException) = logExceptionImpl(exception)

	override fun logNonFatal(exception: Exception) = logExceptionImpl(exception)

	private fun logExceptionImpl(exception: Exception) {
		FirebaseCrashlytics.getInstance().recordException(exception)
	}
}
