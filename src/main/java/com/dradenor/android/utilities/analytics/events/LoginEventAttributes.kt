/*
 * Adds login success and method to the default attributes, under keys normalized when requested.
 */
package com.dradenor.android.utilities.analytics.events

import com.dradenor.android.utilities.analytics.AnalyticsTextHelper

data class LoginEventAttributes(
	val success: Boolean,
	val method: String
) : BaseEventAttributes() {

	/**
	 * These keys are written after the defaults, so a default stored under the same key is
	 * replaced.
	 */
	override fun asBundle(normalize: Boolean) = super.asBundle(normalize)
		.apply {
			putBoolean(AnalyticsTextHelper.asSafeKey("Success", normalize), success)
			putString(AnalyticsTextHelper.asSafeKey("Method", normalize), method)
		}

	override fun asMap(normalize: Boolean): Map<String, Any> = super.asMap(normalize)
		.toMutableMap()
		.apply {
			put(AnalyticsTextHelper.asSafeKey("Success", normalize), success)
			put(AnalyticsTextHelper.asSafeKey("Method", normalize), method)
		}
		.toMap()
}
