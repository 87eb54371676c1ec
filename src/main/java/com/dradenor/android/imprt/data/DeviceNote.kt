/*
 * Carries one device contact note's text, which may be null.
 */
package com.dradenor.android.imprt.data

data class DeviceNote(

	val text: String? = null
)
