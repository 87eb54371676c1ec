/*
 * Handles the address part of the company edit form. One cursor loader reads the company's address
 * row and another reads the country list, and results arriving while EditCompanyFragment.UI_PAUSED
 * is set, or with a null cursor, are dropped. mAddressObj is the shared state: the address loader
 * or update() sets it, populate shows it, and extractValues uses it when the address form is
 * hidden. SharedPrefs.getShowCompanyAddress decides both whether the form is filled and whether
 * extraction reads the form or passes the stored address through. Each load that is not dropped
 * reports its loader id to the listener.
 */
package com.dradenor.android.companies.edit

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.customui.forms.address.CountrySpinnerModel
import com.dradenor.android.database.account.CountryTable
import com.dradenor.android.database.contacts.AddressTable
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.FragmentEditCompanyBinding
import com.dradenor.models.Address
import com.dradenor.models.Company

class CompanyAddressHandler(
    context: Context?,
    private val binding: FragmentEditCompanyBinding,
    sisPrefix: String?,
    listener: LoaderConsumedListener?
) : BaseHandler(context, sisPrefix, listener), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * An empty Address until the address loader or update() replaces it.
     */
    private var mAddressObj = Address()

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID_ADDRESS)
        loaderManager.destroyLoader(LOADER_ID_COUNTRIES)
    }

    override fun extractValues(company: Company?) {
        val c = company ?: Company()

        // When the form is shown, the user's input wins. Otherwise the loaded address is written
        // back unchanged, so hiding the form does not blank the company's address.
        if (SharedPrefs.getShowCompanyAddress(mContext)) {
            c.address = binding.editCompanyAddressForm.extractAddress()
        } else {
            c.address = mAddressObj
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            LOADER_ID_ADDRESS -> {
                // The company id from the loader args fills the single `?` in
                // SELECTION_COMPANY_ID.
                val selectionArgs = arrayOf(getCompanyId(args))

                CursorLoader(
                    mContext,
                    AddressTable.CONTENT_URI,
                    PROJECTION_ADDRESS,
                    SELECTION_COMPANY_ID,
                    selectionArgs,
                    null
                )
            }
            LOADER_ID_COUNTRIES -> {
                // Rows with a popularity value sort first, because null maps to 1 and non-null to
                // 0. Those rows go by popularity, highest first, then by name and then code,
                // case-insensitively. Example: popularities 5, null, 2 order as 5, 2, then the
                // null row.
                CursorLoader(
                    mContext,
                    CountryTable.CONTENT_URI,
                    PROJECTION_COUNTRIES,
                    null,
                    null,
                    "(CASE WHEN popularity IS NULL THEN 1 ELSE 0 END) ASC, popularity DESC, name COLLATE NOCASE ASC, code COLLATE NOCASE ASC"
                )
            }
            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A dropped result does not call listener.onConsumed.
        if (EditCompanyFragment.UI_PAUSED || cursor == null) {
            return
        }

        when (loader.id) {
            LOADER_ID_ADDRESS -> {
                // Only the first row is read, even if several address rows share the company id.
                cursor.moveToFirst()
                mAddressObj = AddressTable.singleFromCursor(cursor)
                populate()
                listener.onConsumed(LOADER_ID_ADDRESS)
            }
            LOADER_ID_COUNTRIES -> {
                val countrySpinnerModel: CountrySpinnerModel =
                    CountryTable.spinnerModelFromCursor(cursor)
                // The form receives the countries in the order set in onCreateLoader.
                binding.editCompanyAddressForm.populateCountryData(countrySpinnerModel)
                listener.onConsumed(LOADER_ID_COUNTRIES)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // NOOP
    }

    override fun populate() {
        // When the preference hides the address, the form is left untouched, though mAddressObj
        // still holds the latest address.
        if (SharedPrefs.getShowCompanyAddress(mContext)) {
            binding.editCompanyAddressForm.show(mAddressObj)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // NOOP
    }

    override fun saveState(outState: Bundle) {
        // NOOP
    }

    /**
     * A null company is ignored. Otherwise its address replaces mAddressObj and the form is
     * refreshed.
     */
    override fun update(company: Company?) {
        if (company != null) {
            mAddressObj = company.address
            populate()
        }
    }

    companion object {
        private val TAG = CompanyAddressHandler::class.java.simpleName

        private const val EXTRA_BASE = "address."
        private const val EXTRA_ADDRESS = EXTRA_BASE + "address"

        private const val SELECTION_COMPANY_ID = "company_id=?"

        private val PROJECTION_ADDRESS = arrayOf(
            "address",
            "city",
            "state",
            "zip_code",
            "country_code",
            "type"
        )

        private val PROJECTION_COUNTRIES = arrayOf(
            "code",
            "name",
            "popularity"
        )

        /**
         * These values are the ones passed to listener.onConsumed.
         */
        const val LOADER_ID_ADDRESS = 1911

        const val LOADER_ID_COUNTRIES = 1491
    }
}
