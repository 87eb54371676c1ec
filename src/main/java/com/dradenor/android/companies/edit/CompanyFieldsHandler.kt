/*
 * Runs the custom-fields list of the company edit form. One loader reads the account's company
 * field definitions into mAccountCfs, ordered by position, and another reads this company's stored
 * values into mCompanyCfs. After either load or update(), populate builds a new
 * CustomFieldsAdapter from both lists, and each load reports its loader id to the listener.
 * showError and minimumEntered check mandatory fields through the view holders. After showError
 * has flagged a field, later edits reported by the adapter clear errors on mandatory fields once
 * they are filled. extractValues reads the holders back into the definition objects. Both lists
 * round-trip through the saved-state Bundle.
 */
package com.dradenor.android.companies.edit

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.widget.LinearLayout

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.dradenor.R
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.contacts.edit.dynamic.ApplyRecyclerHeightEvent
import com.dradenor.android.contacts.edit.dynamic.customfields.CustomFieldViewHolder
import com.dradenor.android.contacts.edit.dynamic.customfields.CustomFieldsAdapter
import com.dradenor.android.customui.forms.dynamic.CustomFieldHeightHelper
import com.dradenor.android.customui.recyclerview.RecyclerLayoutManager
import com.dradenor.android.database.account.CfValueTable
import com.dradenor.android.database.account.CustomFieldTable
import com.dradenor.databinding.FragmentEditCompanyBinding
import com.dradenor.models.Company
import com.dradenor.models.CustomField

import java.io.Serializable

class CompanyFieldsHandler(
    context: Context?,
    private val binding: FragmentEditCompanyBinding,
    sisPrefix: String?,
    private val listener: LoaderConsumedListener
) : BaseHandler(context, sisPrefix, listener), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * This company's stored values, handed to the adapter as the second list.
     */
    private var mCompanyCfs: List<CustomField>? = null
    /**
     * The field definitions. Their order decides row order and the index pairing in
     * getCompanyFieldValues.
     */
    private var mAccountCfs: List<CustomField>? = null
    /**
     * Set only by setErrorForCustomFields. While false, edits leave the error display alone.
     */
    private var isShowingError = false

    /**
     * The adapter's change callback. Any edit triggers the mandatory-field error recheck.
     */
    private fun didChangeCustomField(customField: CustomField) {
        hideErrorIfOk()
    }

    /**
     * Pairs the row at each layout position with the definition at the same index. A row is
     * skipped if it has no CustomFieldViewHolder, its value is null or empty, or the holder id
     * differs from the definition id, compared ignoring case. Example: with 3 definitions and 3
     * rows where the second is empty, the first and third definitions are returned.
     */
    private fun getCompanyFieldValues(): List<CustomField> {
        val cfs = mAccountCfs ?: emptyList()

        val cfValues = mutableListOf<CustomField>()

        val rvCustomFields = binding.editCompanyCustomFields

        // RecyclerView.childCount counts only attached views. If it differs from the number of
        // definitions, for example before the definitions load or when only part of the list is
        // laid out, the result is an empty list.
        if (cfs.size == rvCustomFields.childCount) {
            for (index in 0 until rvCustomFields.childCount) {
                val field = cfs[index]
                val holder = rvCustomFields.findViewHolderForLayoutPosition(index)
                if (holder !is CustomFieldViewHolder) {
                    continue
                }
                val value = holder.getFieldValue()
                if (value.stringValue.isNullOrEmpty() || !holder.id.equals(field.id, ignoreCase = true)) {
                    continue
                }
                // This writes into the object held in mAccountCfs, so the value also stays in that
                // list and goes into saved state.
                field.value = value
                cfValues.add(field)
            }
        }

        return cfValues
    }

    /**
     * Stops at the first holder that fails isOkForMandatory. Only rows whose holders can be found
     * are checked.
     */
    private fun hasEmptyMandatoryCustomFields(): Boolean {
        val rvCustomFields = binding.editCompanyCustomFields
        for (index in 0 until rvCustomFields.childCount) {
            val holder = rvCustomFields.findViewHolderForLayoutPosition(index)
            if (holder is CustomFieldViewHolder && !holder.isOkForMandatory()) {
                return true
            }
        }

        return false
    }

    private fun hideErrorIfOk() {
        // Only mandatory holders are asked to clear their error.
        if (isShowingError) {
            val rvCustomFields = binding.editCompanyCustomFields
            for (index in 0 until rvCustomFields.childCount) {
                val holder = rvCustomFields.findViewHolderForLayoutPosition(index)
                if (holder is CustomFieldViewHolder && holder.getMandatory()) {
                    holder.hideErrorIfOk()
                }
            }
        }

    }

    private fun initializeCompanyFields() {
        val rvCompanyFields = binding.editCompanyCustomFields

        rvCompanyFields.itemAnimator = null
        rvCompanyFields.layoutManager = RecyclerLayoutManager(mContext)
        rvCompanyFields.isNestedScrollingEnabled = false
    }

    /**
     * A holder counts only if it is mandatory and setErrorIfEmpty returns true. The result then
     * drives isShowingError, so a pass that flags nothing turns off later error clearing.
     */
    private fun setErrorForCustomFields(errorMessage: CharSequence): Boolean {
        val rvCustomFields = binding.editCompanyCustomFields
        var containsAnyMandatory = false

        for (index in 0 until rvCustomFields.childCount) {
            val holder = rvCustomFields.findViewHolderForLayoutPosition(index)
            if (holder !is CustomFieldViewHolder ||
                !holder.getMandatory() ||
                !holder.setErrorIfEmpty(errorMessage)
            ) continue
            containsAnyMandatory = true
        }

        isShowingError = containsAnyMandatory

        return containsAnyMandatory
    }

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID_COMPANY_FIELDS)
        loaderManager.destroyLoader(LOADER_ID_CF_VALUES)
    }

    /**
     * With a null company the values go into a fresh Company that is not kept.
     */
    override fun extractValues(company: Company?) {
        (company ?: Company()).companyFields = getCompanyFieldValues()
    }

    fun initializeRecyclers() {
        initializeCompanyFields()
    }

    /**
     * True when no reachable holder is a mandatory field that fails isOkForMandatory.
     */
    fun minimumEntered(): Boolean {
        return !hasEmptyMandatoryCustomFields()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            LOADER_ID_COMPANY_FIELDS -> {
                // The filter is a literal with no args. Sorting by position keeps adapter rows in
                // the same order as mAccountCfs.
                CursorLoader(
                    mContext,
                    CustomFieldTable.CONTENT_URI,
                    PROJECTION_COMPANY_FIELDS,
                    SELECTION_CF_TYPE,
                    null,
                    "position ASC"
                )
            }
            LOADER_ID_CF_VALUES -> {
                // The company id from the loader args fills the `?` in SELECTION_COMPANY_ID.
                val selectionArgs = arrayOf(getCompanyId(args))

                CursorLoader(
                    mContext,
                    CfValueTable.CONTENT_URI,
                    PROJECTION_CF_VALUES,
                    SELECTION_COMPANY_ID,
                    selectionArgs,
                    null
                )
            }
            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    fun onDestroy() {
        val adapter = binding.editCompanyCustomFields.adapter

        // Only a CustomFieldsAdapter gets the onDestroy call. A null or other adapter is skipped.
        if (adapter is CustomFieldsAdapter) {
            adapter.onDestroy()
        }
    }

    override fun populate() {
        // Null and empty lists both become emptyList(), so the adapter never receives null.
        val cfs = mAccountCfs?.takeUnless { it.isEmpty() } ?: emptyList()
        val values = mCompanyCfs?.takeUnless { it.isEmpty() } ?: emptyList()

        // The adapter is rebuilt on every call from the current lists. The two loads can therefore
        // finish in either order, and the form shows whatever has arrived.
        val adapter = CustomFieldsAdapter(
            mContext,
            binding.editCompanyCustomFields.id,
            "company",
            cfs,
            values
        ) { customField -> didChangeCustomField(customField) }

        binding.editCompanyCustomFields.adapter = adapter
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            if (containsKey(EXTRA_ACCOUNT_COMPANY_FIELDS)) {
                // The cast cannot check the element type. A value of another type gives null.
                mAccountCfs = getSerializable(EXTRA_ACCOUNT_COMPANY_FIELDS) as? List<CustomField>
            }

            if (containsKey(EXTRA_CONTACT_COMPANY_FIELDS)) {
                mCompanyCfs = getSerializable(EXTRA_CONTACT_COMPANY_FIELDS) as? List<CustomField>
            }

            // Runs for any non-null Bundle, even one holding neither key.
            populate()
        }
    }

    override fun saveState(outState: Bundle) {
        // A null list is stored as null, and restoreState then reads it back as null.
        outState.putSerializable(EXTRA_ACCOUNT_COMPANY_FIELDS, mAccountCfs as Serializable?)
        outState.putSerializable(EXTRA_CONTACT_COMPANY_FIELDS, mCompanyCfs as Serializable?)
    }

    /**
     * True when at least one mandatory field was flagged.
     */
    fun showError(): Boolean {
        val message = mContext.getString(R.string.required_field)
        return setErrorForCustomFields(message)
    }

    override fun update(company: Company?) {
        // A null company is ignored. Only the values list changes, and the definitions stay as
        // they are.
        if (company != null) {
            mCompanyCfs = company.companyFields
            populate()
        }
    }

    fun updateRecyclerHeight(event: ApplyRecyclerHeightEvent) {
        // Events aimed at other recyclers are ignored.
        if (event.targetRvId != binding.editCompanyCustomFields.id) {
            return
        }

        updateRecyclerHeight(event.newHeight)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Results arriving while the UI is paused, or with a null cursor, are dropped without
        // notifying the listener.
        if (EditCompanyFragment.UI_PAUSED || cursor == null) {
            return
        }

        when (loader.id) {
            LOADER_ID_COMPANY_FIELDS -> {
                mAccountCfs = CustomFieldTable.listFromCursor(cursor)
                // The height is computed from the new definitions and applied before the adapter
                // is rebuilt.
                updateRecyclerHeight(CustomFieldHeightHelper.calculate(mAccountCfs))

                populate()
                listener.onConsumed(LOADER_ID_COMPANY_FIELDS)
            }
            LOADER_ID_CF_VALUES -> {
                mCompanyCfs = CfValueTable.listFromCursor(cursor)
                populate()
                listener.onConsumed(LOADER_ID_CF_VALUES)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // NOOP
    }


    /**
     * A negative height means WRAP_CONTENT, and any other value is used as a fixed height.
     * Example: -1 wraps the content, and 480 fixes the height at 480 pixels. The width always
     * matches the parent.
     */
    private fun updateRecyclerHeight(height: Int) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            if (height < 0) LinearLayout.LayoutParams.WRAP_CONTENT else height
        )

        binding.editCompanyCustomFields.layoutParams = params
    }

    companion object {
        private val TAG = CompanyFieldsHandler::class.java.simpleName

        private const val EXTRA_BASE = "fields."
        private const val EXTRA_ACCOUNT_COMPANY_FIELDS = EXTRA_BASE + "acc_cfs"
        private const val EXTRA_CONTACT_COMPANY_FIELDS = EXTRA_BASE + "con_cfs"

        private const val SELECTION_COMPANY_ID = "company_id=?"
        /**
         * Restricts the definitions to company fields.
         */
        private const val SELECTION_CF_TYPE = "cf_type='company'"

        private val PROJECTION_COMPANY_FIELDS = arrayOf(
            "_id",
            "id",
            "name",
            "position",
            "type",
            "cf_type",
            "choices",
            "mandatory"
        )

        private val PROJECTION_CF_VALUES = arrayOf(
            "_id",
            "company_id",
            "custom_field_id",
            "type",
            "value"
        )

        /**
         * These values are the ones passed to listener.onConsumed.
         */
        const val LOADER_ID_COMPANY_FIELDS = 9591

        const val LOADER_ID_CF_VALUES = 5291
    }
}
