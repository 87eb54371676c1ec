/*
 * Routes exceptions to the Crashlytics logger, but only while Application.shouldSendAnalytics()
 * allows it; otherwise they are dropped.
 */
package com.dradenor.android.utilities.analytics

import com.dradenor.android.Application
import com.dradenor.android.utilities.analytics.firebase.FirebaseCrashlyticsLogger
import com.dradenor.exceptions.OnePageException

object ErrorHelper {

	private val firebaseLogger get() = FirebaseCrashlyticsLogger

	@JvmStatic
	fun logException(exception: Exception) {
		if (Application.shouldSendAnalytics()) {
			// OnePageException is matched first so it reaches its dedicated logger, and every
			// other exception takes the generic path.
			when (exception) {
				is OnePageException -> {
					logOnePageExceptionImpl(exception)
				}
				else -> {
					logExceptionImpl(exception)
				}
			}
		}
	}

	private fun logExceptionImpl(e: Exception) {
		firebaseLogger.logException(e)
	}

	private fun logOnePageExceptionImpl(e: OnePageException) {
		firebaseLogger.logOnePageException(e)
	}
}
