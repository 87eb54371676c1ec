package com.dradenor.android.utilities.analytics.events

import android.os.Bundle

/**
 * Contract for exporting event attributes as a Bundle or map, or merging them into an existing
 * one.
 */
interface EventAttributes {
	fun asBundle(normalize: Boolean = false): Bundle
	fun addAll(input: Bundle, normalize: Boolean = false): Bundle
	fun asMap(normalize: Boolean = false): Map<String, Any>
	fun addAll(input: MutableMap<String, Any>, normalize: Boolean = false): MutableMap<String, Any>
}
