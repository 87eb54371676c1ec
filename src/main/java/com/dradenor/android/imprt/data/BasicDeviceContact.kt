/*
 * Holds an imported device contact's id, display name and photo URI, and rejects a null id or name
 * at construction. It derives display pieces from the name (initials, a leading letter and a
 * background colour) and turns the photo URI into Base64 image data through PhotoHelper.
 */
package com.dradenor.android.imprt.data

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import com.dradenor.android.Application
import com.dradenor.android.device.photo.PhotoHelper

data class BasicDeviceContact(
		val contactId: Long? = null,
		val displayName: String? = null,
		val photoUri: String? = null
) {

	companion object {
		const val LETTER_DEFAULT = "#"
		const val LETTER_DEFAULT_CHAR = '#'

		const val INITIALS_NUM_CHARS_DEFAULT = 2
	}

	init {
		if (contactId == null) throw IllegalArgumentException("Non-null BasicDeviceContact#contactId required!")
		if (displayName == null) throw IllegalArgumentException("Non-null BasicDeviceContact#displayName required!")
	}

	/**
	 * Computed once, on first access, with the application context; a null result is cached too.
	 */
	val imageData: String? by lazy { imageData(Application.getContext()) }

	fun initials(numChars: Int = INITIALS_NUM_CHARS_DEFAULT): String {
		if (displayName == null || displayName.isBlank()) return ""

		val splitWords = TextUtils.split(displayName, " ")
		// Empty pieces from repeated spaces are dropped, so "ann  van dyke" yields a, v, d, joined
		// as "avd" and cut to "AV" when numChars is 2.
		val firstLetters = splitWords
				.map { s -> s?.let { s }?.takeIf { it.isNotEmpty() }?.get(0) }
				.filterNotNull()

		val joined = TextUtils.join("", firstLetters)
		val truncated = if (joined.length > numChars) {
			joined.substring(0, numChars)
		} else joined

		return truncated.uppercase()
	}

	fun letter(): String {
		// An empty name has no first character and falls back to "#".
		return displayName?.firstOrNull()?.let { it.toString().uppercase() } ?: LETTER_DEFAULT
	}

	fun letterAsChar(): Char {
		return displayName?.firstOrNull()?.let { Character.toUpperCase(it) } ?: LETTER_DEFAULT_CHAR
	}

	fun imageData(context: Context): String? {
		return photoUri?.let { Uri.parse(it) }
				?.let { PhotoHelper.base64EncodeImage(context, it) }
	}

	fun backgroundColor(resources: Resources): Int {
		return PhotoHelper.backgroundColor(resources, displayName)
	}
}
