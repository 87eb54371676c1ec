/*
 * Loads a contact's address rows and the country list through two cursor loaders, shows them in
 * the multi-address form, and copies the form's contents back into a Contact for saving.
 * onCreateLoader also keeps its args bundle as card-scanner data. populate fills the form from
 * scanned addresses only while the form is still empty. Each finished load reports its loader id
 * to the listener. State is saved as a Contact built from the form plus the country spinner model.
 * It is restored countries first, then addresses.
 */
package com.dradenor.android.contacts.edit.standard.address

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.dradenor.android.contacts.edit.BaseHandler
import com.dradenor.android.contacts.edit.EditContactFragment
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.customui.forms.address.CountrySpinnerModel
import com.dradenor.android.customui.forms.address.multi.MultiAddressForm
import com.dradenor.android.database.account.CountryTable
import com.dradenor.android.database.contacts.AddressTable
import com.dradenor.api.cardscanner.CardScannerData
import com.dradenor.databinding.FragmentEditContactBinding
import com.dradenor.models.Address
import com.dradenor.models.Contact
import com.dradenor.models.internal.DefaultTypes

class ContactAddressHandler(context: Context?,
                            binding: FragmentEditContactBinding,
                            contactId: String?,
                            clonedContactId: String?,
                            listener: LoaderConsumedListener?,
                            private val defaultTypes: DefaultTypes) : BaseHandler(context, contactId, clonedContactId, listener), LoaderManager.LoaderCallbacks<Cursor> {

    private val addressForm: MultiAddressForm = binding.editContactAddressForm
    /**
     * Latest address list from the loader or from saved state. While it is null, show receives
     * null.
     */
    private var addresses: List<Address>? = null
    /**
     * Args of the most recent onCreateLoader call for either loader id. A later call replaces it,
     * possibly with null.
     */
    private var dataFromCardScanner: Bundle? = null

    override fun extractValues(contact: Contact) {
        contact.setAddresses(addressForm.extract())
    }

    override fun populate() {
        // The stored list is shown first, so the scanner step below acts only when that list left
        // the form with nothing to extract.
        addressForm.show(addresses?.toMutableList())

        handleCardScannerData()
    }

    // Fills the still empty form with the addresses of a scanned card.
    private fun handleCardScannerData() {
        // A form that already extracts one or more addresses is left untouched.
        if (dataFromCardScanner != null && addressForm.extract().size <= 0) {

            // A bundle with no CardScannerData under this key ends the method without changing the
            // form.
            val dataFromCardScanner = this.dataFromCardScanner?.getSerializable("card_scanner_response") as CardScannerData? ?: return

            val addresses = ArrayList<Address>()
            if (dataFromCardScanner.addresses != null) {
                for (i in dataFromCardScanner.addresses.indices) {
                    // Only the full address string of each scanned entry is set. City, zip and the
                    // other fields are not filled here.
                    addresses.add(Address().setAddress(dataFromCardScanner.addresses.get(i).fullAddress))
                }
            }

            // If the scan held no addresses, an empty list is shown.
            addressForm.show(addresses)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_COUNTRIES)) {
                val countrySpinnerModel = savedInstanceState.getSerializable(EXTRA_COUNTRIES) as CountrySpinnerModel?
                addressForm.populateCountryData(countrySpinnerModel)
            }

            if (savedInstanceState.containsKey(EXTRA_CONTACT)) {
                val contact = savedInstanceState.getSerializable(EXTRA_CONTACT) as Contact?
                if (contact != null && contact.addresses != null) {
                    addresses = contact.addresses
                    // This also re-runs the card-scanner step through populate.
                    populate()
                }
            }
        }
    }

    override fun saveState(outState: Bundle) {
        val contactToSave = Contact()
        // The saved Contact holds what is currently in the form, not the loaded list, so edits
        // made before the state save come back on restore.
        extractValues(contactToSave)

        outState.putSerializable(EXTRA_CONTACT, contactToSave)
        outState.putSerializable(EXTRA_COUNTRIES, addressForm.countryData)
    }

    override fun update(contact: Contact?) {
        addressForm.show(contact)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): CursorLoader {
        // This runs for both loader ids, so the args of whichever loader is created last become
        // the scanner data.
        this.dataFromCardScanner = args
        handleCardScannerData()
        return when (id) {
            // Address rows whose contact_id equals this contact's id.
            LOADER_ID -> CursorLoader(
                    mContext,
                    AddressTable.CONTENT_URI,
                    PROJECTION,
                    SELECTION,
                    arrayOf(contactId),
                    null
            )
            // The CASE yields 0 for a popularity value and 1 for NULL. Ranked countries therefore
            // come first, highest popularity first, and ties sort by name, then code, ignoring
            // case.
            LOADER_ID_COUNTRIES -> CursorLoader(
                    mContext,
                    CountryTable.CONTENT_URI,
                    PROJECTION_COUNTRIES,
                    null,
                    null,
                    "(CASE WHEN popularity IS NULL THEN 1 ELSE 0 END) ASC, popularity DESC, name COLLATE NOCASE ASC, code COLLATE NOCASE ASC"
            )
            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Results that arrive while the edit UI is paused, and null cursors, are dropped and not
        // reported to the listener.
        if (EditContactFragment.UI_PAUSED || data == null) {
            return
        }

        when (loader.id) {
            // A fresh load replaces any addresses restored from state before the form is
            // repopulated.
            LOADER_ID -> {
                addresses = AddressTable.listFromCursor(data)
                populate()
                listener.onConsumed(LOADER_ID)
            }
            LOADER_ID_COUNTRIES -> {
                val countrySpinnerModel = CountryTable.spinnerModelFromCursor(data)
                addressForm.populateCountryData(countrySpinnerModel)
                // set the default address type
                addressForm.setDefaultType(defaultTypes)
                listener.onConsumed(LOADER_ID_COUNTRIES)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID)
        loaderManager.destroyLoader(LOADER_ID_COUNTRIES)
    }

    companion object {
        private val TAG = ContactAddressHandler::class.java.simpleName

        private val PROJECTION_COUNTRIES = arrayOf("code", "name", "popularity")

        private const val EXTRA_BASE = "address."
        private const val EXTRA_CONTACT = EXTRA_BASE + "contact"
        private const val EXTRA_COUNTRIES = EXTRA_BASE + "countries"

        private val PROJECTION = arrayOf("address", "city",
                "state", "zip_code", "country_code",
                "type")
        private const val SELECTION = "contact_id=?"


        /**
         * These ids are matched in onCreateLoader and onLoadFinished and passed to onConsumed.
         */
        const val LOADER_ID = 8881

        const val LOADER_ID_COUNTRIES = 8626
    }
}
