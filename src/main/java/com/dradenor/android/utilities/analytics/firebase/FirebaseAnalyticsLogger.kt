/*
 * Sends analytics events to Firebase Analytics as the AnalyticsLogger implementation. Map-based
 * events are handed back to the interface's default logCustomEvent, while Bundle-based events are
 * rebuilt here. The event name and each key pass through AnalyticsTextHelper.asSafeKey, only
 * values of simple types are copied, and DefaultEventAttributes adds its attributes before
 * sending. Login events are built into a Bundle by LoginEventAttributes. Every path ends in
 * doLoggingImpl, which needs a non-null Context to get the FirebaseAnalytics instance.
 */
package com.dradenor.android.utilities.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.utilities.analytics.AnalyticsLogger
import com.dradenor.android.utilities.analytics.AnalyticsTextHelper
import com.dradenor.android.utilities.analytics.events.DefaultEventAttributes
import com.dradenor.android.utilities.analytics.events.LoginEventAttributes

object FirebaseAnalyticsLogger : AnalyticsLogger {
	private val TAG = FirebaseAnalyticsLogger::class.java.simpleName
	override val normalizeDefault = true

	override fun logCustomEvent(
		context: Context?, name: String?, attributes: Map<String, Any?>?, normalize: Boolean,
	) {
		// use universal implementation instead
		super.logCustomEvent(context, name, attributes, normalize)
	}

	override fun logCustomEvent(
		context: Context?, name: String?, attributes: Bundle?, normalize: Boolean,
	) {
		// check throws IllegalStateException for a null or blank name before any attribute is
		// read.
		check(StringExt.notNullOrBlank(name)) { "Non-null valid event name required!" }

		val eventName = AnalyticsTextHelper.asSafeKey(name, normalize)

		val logAttributes = Bundle()

		val sourceAttributes = attributes ?: Bundle()
		if (!sourceAttributes.isEmpty) {
			for (key in sourceAttributes.keySet()) {
				// If two source keys become the same safe key, the one met later in keySet
				// iteration overwrites the earlier value.
				val newKey = AnalyticsTextHelper.asSafeKey(key, normalize)
				// Only String, Boolean, Int, Long, Float and Double values are copied; null values
				// and values of any other type, such as nested Bundles or arrays, are dropped with
				// their keys.
				@Suppress("DEPRECATION")
				when (val value = sourceAttributes.get(key)) {
					is String -> logAttributes.putString(newKey, value)
					is Boolean -> logAttributes.putBoolean(newKey, value)
					is Int -> logAttributes.putInt(newKey, value)
					is Long -> logAttributes.putLong(newKey, value)
					is Float -> logAttributes.putFloat(newKey, value)
					is Double -> logAttributes.putDouble(newKey, value)
				}
			}
		}

		// Runs after the caller's attributes are copied and uses the same normalize flag.
		with(DefaultEventAttributes) { logAttributes.applyAttributes(normalize) }

		doLoggingImpl(context, eventName, logAttributes)
	}

	override fun logLoginEvent(
		context: Context?, success: Boolean?, method: String?, normalize: Boolean,
	) {
		// Both checks throw IllegalStateException, so a null success or method fails before a
		// Context is needed.
		check(success != null) { "Non-null success required!" }
		check(method != null) { "Non-null method required!" }
		doLoggingImpl(
			context,
			"login",
			LoginEventAttributes(success, method).asBundle(normalize),
		)
	}

	private fun doLoggingImpl(context: Context?, name: String, params: Bundle?) {
		logger(context).logEvent(name, params)
	}

	/**
	 * Fetches the FirebaseAnalytics instance on each call instead of keeping it in a field; a null
	 * context fails the check with IllegalStateException.
	 */
	private fun logger(context: Context?): FirebaseAnalytics {
		check(context != null) { "Non-null context required!" }
		return FirebaseAnalytics.getInstance(context)
	}
}
