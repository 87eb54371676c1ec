/*
 * Adds an Action attribute, Update when updating is true and Create otherwise, to the default
 * attributes.
 */
package com.dradenor.android.utilities.analytics.events

import com.dradenor.android.utilities.analytics.AnalyticsTextHelper

data class SaveEventAttributes(
	val updating: Boolean
) : BaseEventAttributes() {

	/**
	 * Fixed at construction from updating, so it always matches that property.
	 */
	private val action = if (updating) {
		"Update"
	} else {
		"Create"
	}

	override fun asBundle(normalize: Boolean) = super.asBundle(normalize)
		.apply {
			putString(AnalyticsTextHelper.asSafeKey("Action", normalize), action)
		}

	override fun asMap(normalize: Boolean): Map<String, Any> = super.asMap(normalize)
		.toMutableMap()
		.apply {
			put(AnalyticsTextHelper.asSafeKey("Action", normalize), action)
		}
		.toMap()
}
