/*
 * Holds a device contact's name parts; savable is derived from familyName alone and is computed
 * once at construction.
 */
package com.dradenor.android.imprt.data

import com.dradenor.android.extensions.StringExt

data class StructuredName(
	val contactId: Long? = null,
	val prefix: String? = null,
	val givenName: String? = null,
	val familyName: String? = null,
) {

	val savable: Boolean = StringExt.notNullOrBlank(familyName)
}
