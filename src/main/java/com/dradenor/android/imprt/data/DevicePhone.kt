/*
 * Holds one phone row from the device contacts and turns it into the app's Phone model through
 * PhoneCompat. The Android type code is collapsed into a small set of string keys, and the number
 * passed on is the normalized form when present.
 */
package com.dradenor.android.imprt.data

import android.provider.ContactsContract.CommonDataKinds
import com.dradenor.android.extensions.StringExt
import com.dradenor.api.contacts.contactables.PhoneCompat
import com.dradenor.models.Phone

data class DevicePhone(
	val type: Int? = null,
	val number: String? = null,
	val normalizedNumber: String? = null,
) {

	/**
	 * normalizedNumber wins when StringExt accepts it as non-blank; otherwise the raw number
	 * passes through, even if it is null.
	 */
	fun toCompat(): PhoneCompat = PhoneCompat(
		type?.toCompat(),
		if (StringExt.notNullOrBlank(normalizedNumber))
			normalizedNumber
		else
			number,
	)

	fun toObject(): Phone =
		toCompat().toObject()

	// Maps the device phone type to the CRM phone key
	private fun Int.toCompat() = when (this) {
		CommonDataKinds.Phone.TYPE_ASSISTANT -> "work"
		CommonDataKinds.Phone.TYPE_CALLBACK -> "work"
		CommonDataKinds.Phone.TYPE_CAR -> "work"
		CommonDataKinds.Phone.TYPE_COMPANY_MAIN -> "work"
		CommonDataKinds.Phone.TYPE_FAX_HOME -> "fax"
		CommonDataKinds.Phone.TYPE_FAX_WORK -> "fax"
		CommonDataKinds.Phone.TYPE_HOME -> "home"
		CommonDataKinds.Phone.TYPE_ISDN -> "work"
		CommonDataKinds.Phone.TYPE_MAIN -> "work"
		CommonDataKinds.Phone.TYPE_MMS -> "mobile"
		CommonDataKinds.Phone.TYPE_MOBILE -> "mobile"
		CommonDataKinds.Phone.TYPE_OTHER -> "other"
		CommonDataKinds.Phone.TYPE_OTHER_FAX -> "fax"
		CommonDataKinds.Phone.TYPE_PAGER -> "other"
		CommonDataKinds.Phone.TYPE_RADIO -> "mobile"
		CommonDataKinds.Phone.TYPE_TELEX -> "other"
		CommonDataKinds.Phone.TYPE_TTY_TDD -> "other"
		CommonDataKinds.Phone.TYPE_WORK -> "work"
		// Work mobile counts as work, not mobile, and unlisted codes also end up as work.
		CommonDataKinds.Phone.TYPE_WORK_MOBILE -> "work"
		CommonDataKinds.Phone.TYPE_WORK_PAGER -> "other"
		else -> "work"
	}
}
