/*
 * Holds one e-mail row from the device contacts and converts it through EmailCompat into the app's
 * Email model, turning the numeric type into a string key.
 */
package com.dradenor.android.imprt.data

import android.provider.ContactsContract.CommonDataKinds
import com.dradenor.api.contacts.contactables.EmailCompat
import com.dradenor.models.Email

data class DeviceEmail(
	val type: Int? = null,
	val address: String? = null,
) {

	fun toCompat(): EmailCompat =
		EmailCompat(
			type?.toCompat(),
			address,
		)

	fun toObject(): Email =
		toCompat().toObject()

	// Maps the device e-mail type to the CRM e-mail key
	private fun Int.toCompat() =
		when (this) {
			// Custom labels map to work, the same as unknown codes.
			CommonDataKinds.Email.TYPE_CUSTOM -> "work"
			CommonDataKinds.Email.TYPE_HOME -> "home"
			CommonDataKinds.Email.TYPE_OTHER -> "other"
			CommonDataKinds.Email.TYPE_WORK -> "work"
			else -> "work"
		}
}
