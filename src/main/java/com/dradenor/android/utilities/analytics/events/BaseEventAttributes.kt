/*
 * Gives event attribute classes a shared set of DefaultEventAttributes; subclasses extend asBundle
 * or asMap, and the addAll methods merge that output into a caller's container.
 */
package com.dradenor.android.utilities.analytics.events

import android.os.Bundle

abstract class BaseEventAttributes : EventAttributes {

	private val attributes by lazy { DefaultEventAttributes() }

	/**
	 * Mutates and returns the given Bundle; because asBundle is virtual, subclass keys are merged
	 * too, overwriting equal keys already present.
	 */
	override fun addAll(input: Bundle, normalize: Boolean): Bundle =
		input.apply { putAll(asBundle(normalize)) }

	override fun asBundle(normalize: Boolean): Bundle = attributes.asBundle(normalize)

	override fun addAll(input: MutableMap<String, Any>, normalize: Boolean): MutableMap<String, Any> =
		input.apply { putAll(asMap(normalize)) }

	override fun asMap(normalize: Boolean): Map<String, Any> = attributes.run { asMap(normalize) }

	companion object {
		fun MutableMap<String, Any>.applyAttributes(
			normalize: Boolean = false,
			attributes: DefaultEventAttributes = DefaultEventAttributes()
		) {
			attributes.addAll(this, normalize)
		}

		fun Bundle.applyAttributes(
			normalize: Boolean = false,
			attributes: DefaultEventAttributes = DefaultEventAttributes()
		) {
			attributes.addAll(this, normalize)
		}
	}
}
