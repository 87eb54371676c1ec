/*
 * Holds one website row from the device contacts and converts it through UrlCompat into the app's
 * Url model. The Android type code only picks a default key, which ImportHelper.getUrlType
 * receives together with the URL; a null type yields a null key.
 */
package com.dradenor.android.imprt.data

import android.provider.ContactsContract.CommonDataKinds.Website
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.api.contacts.contactables.UrlCompat
import com.dradenor.models.Url

data class DeviceWebsite(
	val type: Int? = null,
	val url: String? = null
) {

	fun toCompat(): UrlCompat =
		UrlCompat(
			type?.toCompat(url),
			url,
		)

	fun toObject(): Url =
		toCompat().toObject()

	// Maps the device website type to a default key, refined by the URL itself
	private fun Int.toCompat(url: String?): String =
		ImportHelper.getUrlType(
			url,
			when (this) {
				Website.TYPE_BLOG -> "blog"
				Website.TYPE_CUSTOM -> "website"
				Website.TYPE_FTP -> "other"
				Website.TYPE_HOMEPAGE -> "website"
				Website.TYPE_OTHER -> "other"
				Website.TYPE_PROFILE -> "website"
				else -> "website"
			}
		)
}
