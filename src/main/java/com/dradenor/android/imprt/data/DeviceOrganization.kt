/*
 * Holds a device contact's organization; savable depends on name only and is computed once at
 * construction.
 */
package com.dradenor.android.imprt.data

import com.dradenor.android.extensions.StringExt

data class DeviceOrganization(
	val contactId: Long? = null,
	val name: String? = null,
	val title: String? = null,
) {

	val savable: Boolean = StringExt.notNullOrBlank(name)
}
