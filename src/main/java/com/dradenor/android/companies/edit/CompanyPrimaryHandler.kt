/*
 * Binds the company edit form's name, description, phone and URL fields to a Company read from the
 * company table, and writes the fields back into a Company when values are extracted or state is
 * saved. onCreateLoader queries one company by id. onLoadFinished turns the first row into the
 * held company, fills the fields, posts a LocalCompanyLoadEvent and reports the loader id to the
 * listener. The name field posts name-change events on EventBus when its text changes and when it
 * loses focus. The notifyListeners flag is shared state that updateCompanyName can clear while it
 * sets text, so filling the form from data posts no text-change event.
 */
package com.dradenor.android.companies.edit

import de.greenrobot.event.EventBus

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager

import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.dradenor.R
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameChangeEvent
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameFocusChangeEvent
import com.dradenor.android.contacts.edit.standard.primary.CompanyNameTextChangeEvent
import com.dradenor.android.database.companies.CompanyTable
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.FragmentEditCompanyBinding
import com.dradenor.models.Company
import com.rengwuxian.materialedittext.MaterialEditText

class CompanyPrimaryHandler(
    context: Context?,
    binding: FragmentEditCompanyBinding,
    companyId: String?,
    listener: LoaderConsumedListener?
) : BaseHandler(context, companyId, listener), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Kept so that updateCompanyName can re-apply the disabled colour and state after every text
     * set.
     */
    private var companyNameDisabled = false
    private val context: Context?
    private var mName: MaterialEditText
    private var mDescription: MaterialEditText
    private var mPhone: MaterialEditText
    private var mUrl: MaterialEditText
    /**
     * The last loaded, updated or restored company; extractValues takes the values of hidden
     * fields from it.
     */
    private var company: Company

    /**
     * Read by the name field's text watcher; it is false only while updateCompanyName sets text
     * with notifications off, or when a saved false is restored.
     */
    private var notifyListeners: Boolean

    init {
        this.context = context
        mName = binding.editCompanyPrimaryInfo.editCompanyEtName
        mDescription = binding.editCompanyPrimaryInfo.editCompanyEtDescription
        mPhone = binding.editCompanyPrimaryInfo.editCompanyEtPhone
        mUrl = binding.editCompanyPrimaryInfo.editCompanyEtUrl
        this.company = Company()
        this.notifyListeners = true
        // Must run after the fields are assigned, because both listeners are attached to mName.
        setupListeners()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        when (id) {
            LOADER_ID_COMPANY -> {
                // The single argument binds the one "?" in SELECTION_ID, so at most the company
                // with that id is selected.
                val whereArgs = arrayOf(getCompanyId(args))

                return CursorLoader(
                    mContext,
                    CompanyTable.CONTENT_URI,
                    PROJECTION_COMPANY,
                    SELECTION_ID,
                    whereArgs,
                    null
                )
            }

            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A result that arrives while the UI is paused, or a null cursor, is dropped: the company
        // and fields stay unchanged and the listener is not told.
        if (EditCompanyFragment.UI_PAUSED || cursor == null) {
            return
        }

        when (loader.id) {
            LOADER_ID_COMPANY -> {
                // Only the first row is read.
                cursor.moveToFirst()

                this.company = CompanyTable.singleFromCursor(cursor)

                populate()

                // Posted after populate, so subscribers see a form that is already filled.
                EventBus.getDefault().post(LocalCompanyLoadEvent(company))

                listener?.onConsumed(LOADER_ID_COMPANY)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // NOOP
    }

    override fun populate() {
        setFieldVisibility()
        setFieldValues()
    }

    override fun update(company: Company?) {
        if (company != null) {
            this.company = company
            populate()
        }
    }

    /**
     * Visible optional fields are read from the form, and hidden ones keep the held company's
     * value, so saving does not clear data the user could not see. For example, with the phone
     * preference off, the held phone is copied to dst whatever mPhone contains.
     */
    override fun extractValues(dst: Company?) {
        (dst ?: Company())
            .setName(Utils.getEditTextStringWithTrim(mName))
            .setDescription(
                if (SharedPrefs.getShowCompanyDescription(context))
                    Utils.getEditTextString(mDescription) else this.company.description
            )
            .setPhone(
                if (SharedPrefs.getShowCompanyPhone(context))
                    Utils.getEditTextString(mPhone) else this.company.phone
            )
            .setUrl(
                if (SharedPrefs.getShowCompanyURL(context))
                    Utils.getEditTextString(mUrl) else this.company.url
            )
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Defaults to true when the key is absent.
            notifyListeners = savedInstanceState.getBoolean(EXTRA_NOTIFY_LISTENERS, true)

            if (savedInstanceState.containsKey(EXTRA_COMPANY)) {
                // update replaces the held company and repopulates. Repopulating sets the name
                // with notifications off, so restoring posts no text-change event.
                update(savedInstanceState.getSerializable(EXTRA_COMPANY) as Company)
            }
        }
    }

    override fun saveState(outState: Bundle) {
        // Builds a fresh Company from the current fields so unsaved edits survive recreation;
        // hidden fields come from the held company.
        val company = Company()

        extractValues(company)

        outState.putSerializable(EXTRA_COMPANY, company)
        outState.putSerializable(EXTRA_NOTIFY_LISTENERS, notifyListeners)
    }

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID_COMPANY)
    }

    fun getCompanyName(): String? {
        return Utils.getEditTextStringWithTrim(mName)
    }

    fun minimumEntered(): Boolean {
        // Whitespace-only input counts as missing: "  " trims to length 0, so this returns false.
        return mName.text.toString().trim().length > 0
    }

    fun showError(whileMissingContactName: Boolean) {
        // An empty name gets the required-field error and focus. A filled name only takes focus,
        // without an error, when the contact name is the missing one.
        if (mName.text.toString().trim().length == 0) {
            mName.error = context?.getString(R.string.validation_company_name_required)
            mName.requestFocus()
        } else if (whileMissingContactName) {
            mName.requestFocus()
        }
    }

    fun setCompanyNameDisabled(disabled: Boolean) {
        companyNameDisabled = disabled
        setEnabledForCompanyNameField(!disabled)
    }

    private fun setFieldVisibility() {
        mDescription.visibility = if (SharedPrefs.getShowCompanyDescription(context))
            View.VISIBLE else View.GONE

        mPhone.visibility = if (SharedPrefs.getShowCompanyPhone(context))
            View.VISIBLE else View.GONE

        mUrl.visibility = if (SharedPrefs.getShowCompanyURL(context))
            View.VISIBLE else View.GONE
    }

    private fun setFieldValues() {
        // Passing false means that filling the form from loaded or restored data does not post a
        // CompanyNameTextChangeEvent.
        updateCompanyName(company.name, false)
        mDescription.setText(company.description)
        mPhone.setText(company.phone)
        mUrl.setText(company.url)
    }

    private fun setupListeners() {
        mName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
                // NOOP
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
                // NOOP
            }

            // Fires for programmatic setText as well as typing, which is why the flag is checked
            // before posting.
            override fun afterTextChanged(editable: Editable?) {
                if (notifyListeners) {
                    val event =
                        updatedCompanyEvent(false) as CompanyNameTextChangeEvent
                    EventBus.getDefault().post(event)
                }
            }
        })

        // Only losing focus posts an event, and it does so whatever notifyListeners holds.
        mName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val event =
                    updatedCompanyEvent(true) as CompanyNameFocusChangeEvent
                EventBus.getDefault().post(event)
            }
        }
    }

    fun companyNameHasFocus(): Boolean {
        return mName.hasFocus()
    }

    @JvmOverloads
    fun updateCompanyName(
        companyName: String?,
        shouldNotifyListeners: Boolean = true
    ) {
        // Text-change events are only suppressed while the text is set here.
        notifyListeners = shouldNotifyListeners
        mName.setText(companyName)
        // Safe to reset right away, because the TextWatcher callbacks run synchronously inside
        // setText.
        notifyListeners = true

        // Keeps the field's colour and enabled state in line with companyNameDisabled after every
        // text update.
        setEnabledForCompanyNameField(!companyNameDisabled)
    }

    /**
     * valid is true when the trimmed name is non-empty. hasFocusChanged chooses the subclass,
     * which is what lets the two listeners cast the result.
     */
    fun updatedCompanyEvent(hasFocusChanged: Boolean): CompanyNameChangeEvent {
        val origin = CompanyNameChangeEvent.FROM_COMPANY
        val companyName = Utils.getEditTextStringWithTrim(mName)
        val valid = !TextUtils.isEmpty(companyName)

        return if (hasFocusChanged) {
            CompanyNameFocusChangeEvent(origin, valid, companyName)
        } else {
            CompanyNameTextChangeEvent(origin, valid, companyName)
        }
    }

    /**
     * A disabled name field is drawn in the divider colour, cannot take focus and gives up any
     * focus it already holds.
     */
    private fun setEnabledForCompanyNameField(enabled: Boolean) {
        val textColor = ContextCompat.getColor(
            mContext,
            if (enabled) R.color.primaryTextColor else R.color.divider
        )
        mName.setTextColor(textColor)
        mName.isEnabled = enabled
        mName.isFocusable = enabled

        if (!enabled && mName.hasFocus()) {
            mName.clearFocus()
        }
    }

    companion object {

        /**
         * The same id is matched in onCreateLoader and onLoadFinished, destroyed in destroyLoaders
         * and passed to listener.onConsumed.
         */
        const val LOADER_ID_COMPANY = 1863

        /**
         * Prefix shared by this handler's Bundle keys.
         */
        private const val EXTRA_BASE = "primary."

        private const val EXTRA_COMPANY = EXTRA_BASE + "company"
        private const val EXTRA_NOTIFY_LISTENERS = EXTRA_BASE + "notify_listeners"

        /**
         * Columns requested for the single company row selected by id.
         */
        private val PROJECTION_COMPANY = arrayOf(
            "id",
            "name",
            "description",
            "phone",
            "url",
            "contacts_count",
            "syncing_status",
            "synced_status_id",
            "syncing_tags",
            "synced_tags"
        )
        private const val SELECTION_ID = "id=?"
    }
}
