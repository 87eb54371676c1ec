package com.dradenor.android.imprt.data

import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.api.addresses.AddressCompat
import com.dradenor.models.Address
import com.dradenor.models.Countries

data class DeviceAddress(
        val formatted: String? = null,
        val poBox: String? = null,
        val street: String? = null,
        val neighbourhood: String? = null,
        val city: String? = null,
        val region: String? = null,
        val postCode: String? = null,
        val country: String? = null
) {

	companion object {
		/**
		 * Read from the Application on every access instead of being stored, so the companion
		 * holds no Context reference.
		 */
		private val context: Context
			get() = Application.getContext()
	}

	private fun toCodeCompat(countryName: String, countries: Countries): String? {
		// Exact, case-sensitive name match; an unknown name gives a null code rather than failing.
		return countries.countryList.find { it.name == countryName }?.code
	}

	fun toCompat(countries: Countries): AddressCompat {
		// formatted, poBox and neighbourhood are not carried into AddressCompat.
		return AddressCompat(street, city, region, postCode, country?.let { toCodeCompat(it, countries) })
	}

	/**
	 * Converts a device address to [AddressCompat] object, uses current application context to
	 * process country code.
	 */
	fun toCompat(): AddressCompat {
		return AddressCompat(street, city, region, postCode, ImportHelper.getCodeForCountry(context, country))
	}

	fun toObject(countries: Countries): Address = toCompat(countries).toObject()

	/**
	 * Converts a [DeviceAddress] to [Address].
	 * Uses current application context to process country code.
	 * @see [toCompat]
	 */
	fun toObject(): Address = toCompat().toObject()
}
