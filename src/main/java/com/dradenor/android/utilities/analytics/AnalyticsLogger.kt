/*
 * Declares login and custom event logging; implementations supply the Bundle methods, and the map
 * overload builds a Bundle and forwards to one. byNormalized picks whether names pass through
 * AnalyticsTextHelper normalization.
 */
package com.dradenor.android.utilities.analytics

import android.content.Context
import android.os.Bundle

interface AnalyticsLogger {

	val normalizeDefault: Boolean

	fun logLoginEvent(context: Context?, success: Boolean?, method: String?, byNormalized: Boolean = normalizeDefault)

	fun logCustomEvent(context: Context?, name: String?, bundle: Bundle? = null, byNormalized: Boolean = normalizeDefault)

	fun logCustomEvent(context: Context?, name: String?, map: Map<String, Any?>?, byNormalized: Boolean = normalizeDefault) {
		val bundle = Bundle().apply {
			map?.forEach {
				val key = AnalyticsTextHelper.asSafeKey(it.key, byNormalized)
				// Null values and types other than these six are dropped, and keys that normalize
				// to the same text keep the later value.
				when (it.value) {
					is String -> putString(key, it.value as String)
					is Boolean -> putBoolean(key, it.value as Boolean)
					is Int -> putInt(key, it.value as Int)
					is Long -> putLong(key, it.value as Long)
					is Float -> putFloat(key, it.value as Float)
					is Double -> putDouble(key, it.value as Double)
					else -> Unit
				}
			}
		}
		logCustomEvent(context, AnalyticsTextHelper.asSafeKey(name, byNormalized), bundle)
	}
}
