/*
 * Turns names into analytics keys: null gives an empty string, and normalization rewrites text
 * with special rules, Regexes helpers and lowercasing in the application locale.
 */
package com.dradenor.android.utilities.analytics

import com.dradenor.android.Application
import com.dradenor.api.text.Regexes

import java.util.Locale
import java.util.regex.Pattern

object AnalyticsTextHelper {
	private val TAG = AnalyticsTextHelper::class.java.simpleName

	const val NORMALIZED_DEFAULT = false

	/**
	 * Special rules run first so symbols become words before special characters are stripped, and
	 * lowercasing comes last.
	 */
	private fun normalize(string: String) = string
		.specialRules()
		.let { Regexes.removeSpecialChars(it) }
		.let { Regexes.camelCaseToSeparateWordsV2(it) }
		.trim()
		.let { Regexes.whitespaceToUnderscores(it) }
		.let { asLowerCase(it) }

	private fun normalized(string: String?): String = string?.let { normalize(it) } ?: ""

	private fun nonNull(string: String?): String = string ?: ""

	fun asSafeKey(string: String?, byNormalized: Boolean = NORMALIZED_DEFAULT): String = if (byNormalized) {
		normalized(string)
	} else {
		nonNull(string)
	}

	fun asLowerCase(string: String?, locale: Locale = Application.LOCALE): String = string?.lowercase(locale)
		?: ""

	fun asUpperCase(string: String?, locale: Locale = Application.LOCALE): String = string?.uppercase(locale) ?: ""

	// Case-insensitive matching, so any spelling of the brand name ends up with the same capitalisation.
	private fun fixOnePageCapitalisation(string: String): String {
		val fullNameRegex = Pattern.compile("AcmeDeskHub", Pattern.CASE_INSENSITIVE).toRegex()
		val shortNameRegex = Pattern.compile("AcmeDesk", Pattern.CASE_INSENSITIVE).toRegex()
		// The longer name is replaced first because the shorter pattern is its prefix; the reverse
		// order would leave the longer name's tail in its original case.
		return shortNameRegex.replace(fullNameRegex.replace(string, "Acmedeskhub"), "Acmedesk")
	}

	private fun String.specialRules(): String {
		val string = fixOnePageCapitalisation(this)
		return string.replace("[+&]".toRegex(), "And")
			.replace("\\bw/".toRegex(), "With")
			.replace("/", " ")
	}
}
