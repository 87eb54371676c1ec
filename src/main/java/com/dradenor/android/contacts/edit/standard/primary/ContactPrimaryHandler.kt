/*
 * Drives the primary section of a contact edit screen: the title spinner, first and last name, job
 * title, company field and delete button. Two CursorLoaders feed it: the primary loader fills
 * mContact and the titles loader fills mTitles, and each result ends in populate(), which pushes
 * the data into the views. Edits to the company field post EventBus events and show or hide the
 * company popup button. The mNotifyListeners and mUpdateNameEditable flags silence that path while
 * the code itself sets the text. Field state is written to and read back from a Bundle under
 * "primary." keys, and card scanner data arrives as loader args and is applied after a delay.
 */
package com.dradenor.android.contacts.edit.standard.primary

import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.api.contacts.DeleteContactCommand
import com.dradenor.android.companies.search.CompanySearchDialog
import com.dradenor.android.companies.search.CompanySplitInfoDialog
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.edit.BaseHandler
import com.dradenor.android.contacts.edit.EditContactFragment
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.contacts.edit.LocalContactCompanyLoadEvent
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.forms.OnePageEditText
import com.dradenor.android.customui.spinner.StringSpinnerAdapter
import com.dradenor.android.database.account.ContactTitleTable
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.extensions.views.TextViewExt
import com.dradenor.android.utilities.Utils
import com.dradenor.api.cardscanner.CardJob
import com.dradenor.api.cardscanner.CardScannerData
import com.dradenor.databinding.FragmentEditContactBinding
import com.dradenor.models.Contact
import fr.ganfra.materialspinner.MaterialSpinner
import de.greenrobot.event.EventBus
import java.io.Serializable

/**
 * Acts as the loader callbacks for both of its loader ids and reports each finished load through
 * listener.onConsumed. The owning screen reads the entered data through extractValues,
 * minimumEntered and showError.
 */
class ContactPrimaryHandler : BaseHandler, LoaderManager.LoaderCallbacks<Cursor> {

    private val mTitle: MaterialSpinner
    private val mFirstName: OnePageEditText
    private val mLastName: OnePageEditText
    private val mJobTitle: OnePageEditText
    private val mCompany: OnePageEditText
    private val mClickableCompanyName: View
    private val mCompanyPopupButton: FrameLayout
    private val mCompanyPopupIcon: AppCompatImageView
    private val mDelete: TextView
    /**
     * Null until the titles loader finishes or restoreState supplies a list. A null or empty list
     * hides the spinner and disables title extraction.
     */
    private var mTitles: List<String>? = null

    /**
     * Starts as a blank Contact and is replaced by each primary load or update() call. When it is
     * null, populate only hides the delete button.
     */
    private var mContact: Contact? = Contact()

    /**
     * Starts as !isCloned. While false, the popup opens the split-info dialog instead of search,
     * and the popup button stays visible unless the contact is cloned.
     */
    private var mCompanyNameEditable: Boolean

    /**
     * Set to false only for the duration of updateCompanyName's setText, so afterTextChanged posts
     * no event. It is reset to true straight after.
     */
    private var mNotifyListeners = true

    /**
     * Paired with mNotifyListeners. While false, a programmatic company text change leaves the
     * popup button's visibility unchanged.
     */
    private var mUpdateNameEditable = true

    /**
     * Holds the args of the most recent onCreateLoader call, whichever loader it was for,
     * including null args.
     */
    private var dataFromCardScanner: Bundle? = null

    constructor(
        context: Context,
        binding: FragmentEditContactBinding,
        clientCompanyId: String?,
        companyName: String?,
        listener: LoaderConsumedListener
    ) : super(context, clientCompanyId, companyName, listener) {
        mTitle = binding.editContactPrimaryInfo.editContactSpinnerTitle
        mFirstName = binding.editContactPrimaryInfo.editContactEtFirstName
        mLastName = binding.editContactPrimaryInfo.editContactEtLastName
        mJobTitle = binding.editContactPrimaryInfo.editContactEtJobTitle
        mCompany = binding.editContactPrimaryInfo.editContactEtCompany
        mClickableCompanyName = binding.editContactPrimaryInfo.editContactClickableViewCompany
        mCompanyPopupButton = binding.editContactPrimaryInfo.editContactBtnCompanyPopup
        mCompanyPopupIcon = binding.editContactPrimaryInfo.editContactImgCompanyPopup

        mDelete = binding.editContactBtnDelete
        mCompanyNameEditable = !isCloned

        // Runs one check after the resource-defined delay. It posts a text-change event if
        // listeners are enabled and recomputes the popup button for whatever company text the
        // field holds at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            onCompanyNameChanged()
        }, COMPANY_NAME_CHECK_DELAY_MS.toLong())

        initClickListeners()
    }

    /**
     * Takes the CardScannerData stored under "card_scanner_response". Names are always
     * overwritten, but the job title and company come from the first job only when the company
     * field is empty, so a company that is already set is kept.
     */
    private fun handleCardScannerData() {
        dataFromCardScanner?.let { cardScannerData ->
            (cardScannerData.getSerializable("card_scanner_response") as? CardScannerData)?.let {
                mFirstName.setText(it.firstName)
                mLastName.setText(it.lastName)

                if (it.jobs != null && it.jobs!!.size > 0 && mCompany.text != null && mCompany.text!!.isEmpty()) {
                    mJobTitle.setText((it.jobs!![0] as CardJob).title)
                    mCompany.setText((it.jobs!![0] as CardJob).company)
                    // Passing false makes onCompanyNameFocusChanged post a focus event for the
                    // scanned company.
                    onCompanyNameFocusChanged(false)
                }
            }
        }
    }

    private fun initClickListeners() {
        // Deletion needs a known mContactId, so it does nothing for an unsaved contact. UI_PAUSED
        // makes onLoadFinished ignore results while the prompt is open. Cancel or dismiss clears
        // it, but Yes leaves it set while the delete command runs.
        mDelete.setOnClickListener { v ->
            val contactId = mContactId
            if (contactId != null) {
                EditContactFragment.UI_PAUSED = true
                val alertDialog =
                    OnePageAlertDialog(mContext)
                alertDialog.setMessage(mContext.getString(R.string.prompt_are_you_sure_delete))
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> performAPIWithProgress(
                            DeleteContactCommand(
                                contactId
                            )
                        )
                        DialogInterface.BUTTON_NEGATIVE -> EditContactFragment.UI_PAUSED = false
                    }
                }
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", listener)
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", listener)
                alertDialog.setOnCancelListener { EditContactFragment.UI_PAUSED = false }
                alertDialog.show()
            }
        }

        mCompany.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                onCompanyNameChanged()
            }
        })

        // hasFocus is passed as the "changed" argument, so gaining focus only updates the button,
        // while losing focus also posts an event.
        mCompany.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onCompanyNameFocusChanged(hasFocus)
        }

        // !mCompanyNameEditable is passed as the dialog's hasFocus argument. The stored company
        // name is passed only when it is non-empty, otherwise null.
        mCompanyPopupButton.setOnClickListener {
            val contactCompanyName = mContact?.companyName
            openCompanyPopup(
                !mCompanyNameEditable,
                Utils.getEditTextString(mCompany),
                if (!contactCompanyName.isNullOrEmpty()) contactCompanyName else null
            )
        }

        // This overlay is visible only while the field is not editable (see
        // setCompanyFieldEditable). It forwards taps on the disabled field to the popup button,
        // except for clones.
        mClickableCompanyName.setOnClickListener {
            if (!mCompanyNameEditable && !mCompany.isEnabled && !isCloned) {
                mCompanyPopupButton.performClick()
            }
        }
    }

    /**
     * Both conditions are required: titles must be loaded, and populateContactTitles must have
     * made the spinner visible.
     */
    private val isTitleEnabled: Boolean
        /**
         * @return true if title has values and is enabled
         */
        get() = mTitles?.isNotEmpty() == true && mTitle.visibility == View.VISIBLE

    /**
     * The cast holds because updatedCompanyEvent(false) builds a CompanyNameTextChangeEvent.
     */
    private fun onCompanyNameChanged() {
        val event = updatedCompanyEvent(false) as CompanyNameTextChangeEvent
        if (mNotifyListeners) {
            EventBus.getDefault().post(event)
        }
        if (mUpdateNameEditable) {
            updateCompanyPopupButtonVisibility(event)
        }
    }

    /**
     * An event is posted only when changed is false. The button visibility is recomputed either
     * way.
     */
    private fun onCompanyNameFocusChanged(changed: Boolean = false) {
        val event = updatedCompanyEvent(true) as CompanyNameFocusChangeEvent
        if (!changed) {
            EventBus.getDefault().post(event)
        }
        updateCompanyPopupButtonVisibility(event)
    }

    /**
     * The dialog type and fragment tag both follow mCompanyNameEditable. mContext must be a
     * FragmentActivity or the cast throws.
     */
    private fun openCompanyPopup(hasFocus: Boolean, query: String?, companyName: String?) {
        val d: DialogFragment = if (!mCompanyNameEditable) {
            CompanySplitInfoDialog.newInstance(hasFocus, query, companyName)
        } else {
            CompanySearchDialog.newInstance(hasFocus, query, companyName)
        }
        d.show(
            (mContext as FragmentActivity).supportFragmentManager,
            if (!mCompanyNameEditable) "company_split_info" else "company_search"
        )
    }

    private fun populateContactTitles() {
        // The adapter receives an empty list when mTitles is null, so the spinner never gets a
        // null data set.
        mTitle.visibility = if (mTitles != null && mTitles!!.isNotEmpty()) View.VISIBLE else View.GONE
        mTitle.adapter = StringSpinnerAdapter(
            mContext,
            mTitles ?: ArrayList()
        )
    }

    private fun showCompanyPopupButton(visible: Boolean) {
        mCompanyPopupButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The button shows when the event is enabled, the field is focused and its trimmed text is
     * non-empty, or whenever the field is not editable; clones never show it. Example: editable,
     * focused, text " B " gives true and the button is visible; an editable field without focus
     * hides it.
     */
    private fun updateCompanyPopupButtonVisibility(event: CompanyNameChangeEvent) {
        val isCompanyEmpty = TextUtils.isEmpty(with(TextViewExt) { mCompany.trimmedText() })
        val showPopupButton = event.isEnabled() && mCompany.hasFocus() && !isCompanyEmpty
        showCompanyPopupButton(
            (showPopupButton || !mCompanyNameEditable)
                    && !isCloned
        )
    }

    /**
     * Applies the stored editable flag to the view properties, then refreshes the button using a
     * text-change event built from the current text.
     */
    fun commitCompanyNameFieldEditableChanges() {
        setCompanyFieldEditable(mCompanyNameEditable, true)
        updateCompanyPopupButtonVisibility(updatedCompanyEvent(false))
    }

    /**
     * mCompany is a non-null val, so in practice this returns mCompany.hasFocus().
     */
    fun companyNameHasFocus(): Boolean? {
        return if (mCompany != null) {
            mCompany.hasFocus()
        } else null
    }

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID_PRIMARY)
        loaderManager.destroyLoader(LOADER_ID_TITLES)
    }

    /**
     * The title is copied only when the title spinner is usable. Names and job title use the
     * partial text getter and the company uses the full one. Starred comes from the loaded
     * contact, and the id comes from mContactId rather than from the views.
     */
    override fun extractValues(pContact: Contact) {
        if (isTitleEnabled) {
            pContact.setTitle(Utils.getSpinnerResourceString(mTitle))
        }
        pContact.setFirstName(Utils.getPartialEditTextString(mFirstName))
        pContact.setLastName(Utils.getPartialEditTextString(mLastName))
        pContact.setJobTitle(Utils.getPartialEditTextString(mJobTitle))
        pContact.setCompanyName(Utils.getEditTextString(mCompany))
        pContact.setStarred(mContact?.isStarred)
        pContact.setId(mContactId)
    }

    fun getCompanyName(): String? {
        return Utils.getEditTextString(mCompany)
    }

    fun getMCompany(): OnePageEditText {
        return mCompany
    }

    fun hideError() {
        val companyEmpty = with(TextViewExt) { mCompany.isEmpty() }
        val lastNameEmpty = with(TextViewExt) { mLastName.isEmpty() }
        if (companyEmpty) {
            mCompany.error = null
        }
        if (lastNameEmpty) {
            mLastName.error = null
        }
    }

    /**
     * Either a last name or a company is enough. Example: blank last name with company "B" returns
     * true.
     */
    fun minimumEntered(): Boolean {
        return with(TextViewExt) { mLastName.isNotEmpty() } || with(TextViewExt) { mCompany.isNotEmpty() }
    }

    /**
     * Stores the args for card scanner handling before choosing a query. The primary loader
     * selects one row by id = contactId using PROJECTION, and the titles loader reads all titles
     * sorted case-insensitively. Any other id throws.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        dataFromCardScanner = args
        return when (id) {
            LOADER_ID_PRIMARY -> return CursorLoader(
                mContext,
                ContactTable.CONTENT_URI,
                PROJECTION,
                SELECTION,
                arrayOf(contactId),
                null
            )
            LOADER_ID_TITLES -> CursorLoader(
                mContext,
                ContactTitleTable.CONTENT_URI,
                null,
                null,
                null,
                "title COLLATE NOCASE ASC"
            )
            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    override fun populate() {
        Utils.hideSoftKeyboard(mContext)
        if (mContact != null) {
            if (isTitleEnabled) {
                // Selects the index returned by ContactHelper.titleListPosition plus 1; for
                // example, a result of 0 selects position 1.
                mTitle.setSelection(
                    ContactHelper.titleListPosition(
                        mTitles,
                        mContact?.title
                    ) + 1, true
                )
            }
            mFirstName.setText(mContact?.firstName)
            mLastName.setText(mContact?.lastName)
            mJobTitle.setText(mContact?.jobTitle)
            // notify=false and updateEditable=false mean this setText posts no event and leaves
            // the popup button unchanged.
            updateCompanyName(mContact?.companyName, false, false)
            // The delete button is shown only when the contact reports isValid.
            mDelete.visibility =
                if (mContact?.isValid == true) View.VISIBLE else View.GONE

            // Each populate call, whether from either loader or from update, schedules its own
            // card scanner pass 1000 ms later. That pass runs after the fields are filled, so
            // scanned names replace the loaded ones.
            Handler(Looper.getMainLooper()).postDelayed({
                handleCardScannerData()
            }, 1000)
        } else {
            mDelete.visibility = View.GONE
        }
    }

    /**
     * Titles are restored before the contact so that update → populate can select a title. Flags
     * missing from the bundle default to true.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            if (it.containsKey(EXTRA_CONTACT_TITLES)) {
                mTitles = it.getSerializable(EXTRA_CONTACT_TITLES) as List<String>?
                populateContactTitles()
            }
            mCompanyNameEditable = it.getBoolean(EXTRA_COMPANY_EDITABLE, true)
            mNotifyListeners = it.getBoolean(EXTRA_NOTIFY_LISTENERS, true)
            mUpdateNameEditable = it.getBoolean(EXTRA_UPDATE_EDITABLE, true)
            if (it.containsKey(EXTRA_CONTACT)) {
                val contact = it.getSerializable(EXTRA_CONTACT) as Contact
                update(contact)
            }
        }
    }

    override fun saveState(bundle: Bundle) {
        // Save last updated values.
        val workingCopy = Contact().apply {
            // The snapshot comes from the current views via extractValues, not from mContact, so
            // unsaved edits are kept.
            extractValues(this)
        }
        bundle.putSerializable(EXTRA_CONTACT, workingCopy)
        bundle.putSerializable(EXTRA_CONTACT_TITLES, mTitles as Serializable?)
        bundle.putBoolean(EXTRA_COMPANY_EDITABLE, mCompanyNameEditable)
        bundle.putBoolean(EXTRA_NOTIFY_LISTENERS, mNotifyListeners)
        bundle.putBoolean(EXTRA_UPDATE_EDITABLE, mUpdateNameEditable)
    }

    /**
     * Sets whether the company field is editable.
     * @param isEditable true if editable, false otherwise.
     * @param updateViewProperties false if only the internal state var should be set.
     */
    fun setCompanyFieldEditable(
        isEditable: Boolean,
        updateViewProperties: Boolean
    ) {
        // A cloned contact is never editable, whatever the argument. Example: isEditable=true with
        // isCloned=true stores false.
        mCompanyNameEditable = isEditable && !isCloned
        if (updateViewProperties) {
            // The colour, the icon (cross or forward), enabled and focusable state, and the
            // overlay visibility all follow the stored flag. Focus is dropped when the field
            // becomes non-editable.
            mCompany.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (mCompanyNameEditable) R.color.black else R.color.dark_gray_opi
                )
            )
            mCompanyPopupIcon.setImageResource(
                if (mCompanyNameEditable) R.drawable.ic_cross else R.drawable.ic_forward
            )
            mCompany.isEnabled = mCompanyNameEditable
            mCompany.isFocusable = mCompanyNameEditable
            mClickableCompanyName.visibility = if (mCompanyNameEditable) View.GONE else View.VISIBLE
            if (!mCompanyNameEditable && mCompany.hasFocus()) {
                mCompany.clearFocus()
            }
        }
    }

    /**
     * Errors are set, and true is returned, only when both the company and the last name are
     * empty. The company field gets the R.string.error_first_name text. scroll moves focus to the
     * last name.
     */
    fun showError(scroll: Boolean): Boolean {
        val firstEmpty = with(TextViewExt) { mCompany.isEmpty() }
        val lastEmpty = with(TextViewExt) { mLastName.isEmpty() }
        if (lastEmpty && firstEmpty) {
            if (firstEmpty) {
                mCompany.error = mContext.getString(R.string.error_first_name)
            }
            if (lastEmpty) {
                mLastName.error = mContext.getString(R.string.error_last_name)
                if (scroll) {
                    mLastName.requestFocus()
                }
            }
            return true
        }
        return false
    }

    override fun update(contact: Contact?) {
        mContact = contact
        populate()
    }

    @JvmOverloads
    fun updateCompanyName(name: String?, notify: Boolean = false, updateEditable: Boolean = false) {
        mNotifyListeners = notify
        mUpdateNameEditable = updateEditable
        mCompany.setText(name)
        mNotifyListeners = true
        mUpdateNameEditable = true
    }

    /**
     * The origin is always FROM_CONTACT. hasCompany is true for any non-empty text, and
     * focusChange chooses the event subclass.
     */
    fun updatedCompanyEvent(focusChange: Boolean):
            CompanyNameChangeEvent {
        val origin = CompanyNameChangeEvent.FROM_CONTACT
        val companyName = Utils.getEditTextString(mCompany)
        val hasCompany = !TextUtils.isEmpty(companyName)
        return if (focusChange) CompanyNameFocusChangeEvent(
            origin,
            hasCompany,
            companyName
        ) else CompanyNameTextChangeEvent(origin, hasCompany, companyName)
    }

    /**
     * Results are dropped while UI_PAUSED is set (for example, during the delete prompt) or when
     * the cursor is null.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (!EditContactFragment.UI_PAUSED && data != null) {
            when (loader.id) {
                LOADER_ID_PRIMARY -> {
                    data.moveToFirst()
                    mContact = ContactTable.primaryFromCursor(data)
                    // A clone keeps the loaded company and starred flag but clears the names and
                    // job title and drops the id, so saving it yields a new contact.
                    if (isCloned) {
                        mContact?.setFirstName("")
                            ?.setLastName("")
                            ?.setJobTitle("")
                            ?.setId(null)
                    }
                    populate()
                    // Posted after populate, so subscribers see a contact whose fields are already
                    // on screen.
                    EventBus.getDefault().post(LocalContactCompanyLoadEvent(mContact))
                    listener.onConsumed(LOADER_ID_PRIMARY)
                }
                LOADER_ID_TITLES -> {
                    mTitles = ContactTitleTable.listFromCursor(data)
                    populateContactTitles()
                    // Populating again after the titles arrive lets the already-loaded contact's
                    // title be selected, since isTitleEnabled was false before.
                    populate()
                    listener.onConsumed(LOADER_ID_TITLES)
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    companion object {

        /**
         * These ids identify the loaders to the LoaderManager and are the values reported through
         * listener.onConsumed.
         */
        const val LOADER_ID_PRIMARY = 1146
        const val LOADER_ID_TITLES = 2425

        private val TAG = ContactPrimaryHandler::class.java.simpleName

        /**
         * All saved-state keys begin with this prefix.
         */
        private const val EXTRA_BASE = "primary."
        private const val EXTRA_COMPANY_EDITABLE = EXTRA_BASE + "editable"
        private const val EXTRA_CONTACT = EXTRA_BASE + "contact"
        private const val EXTRA_CONTACT_TITLES = EXTRA_BASE + "contact_titles"
        private const val EXTRA_NOTIFY_LISTENERS = EXTRA_BASE + "notify_listeners"
        private const val EXTRA_UPDATE_EDITABLE = EXTRA_BASE + "update_editable"
        /**
         * Read once from the application resources when the companion initialises, and used in
         * milliseconds.
         */
        private val COMPANY_NAME_CHECK_DELAY_MS =
            Application.getContext().resources.getInteger(R.integer.company_name_check_delay)
        private val PROJECTION = arrayOf(
            "_id",
            "id",
            "title",
            "first_name",
            "last_name",
            "job_title",
            "company_name",
            "starred"
        )
        /**
         * The placeholder is bound to contactId in onCreateLoader.
         */
        private const val SELECTION = "id=?"
    }
}
