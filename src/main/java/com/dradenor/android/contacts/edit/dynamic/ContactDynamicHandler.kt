/*
 * Drives the dynamic parts of the contact edit screen: the custom-field list, the combined
 * phone/email/website list and the tag spinner. Data comes from seven cursor loaders whose URI,
 * projection, selection and sort order are looked up by loader id in static maps. Each finished
 * load turns its cursor into model lists, rebuilds the matching adapter and reports the id to the
 * listener. The same in-memory lists are also fed by update from a Contact, by restoreState from a
 * Bundle and by tag sync with a company, while extractValues reads the on-screen view holders back
 * into a Contact. Card scanner results arrive as loader extras, are stashed, and are applied when
 * the phone/email/web recycler is initialized.
 */
package com.dradenor.android.contacts.edit.dynamic

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView

import com.dradenor.R
import com.dradenor.android.contacts.edit.BaseHandler
import com.dradenor.android.contacts.edit.EditContactFragment
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.contacts.edit.dynamic.contactables.PhoneEmailWebAdapter
import com.dradenor.android.contacts.edit.dynamic.contactables.PhoneEmailWebViewHolder
import com.dradenor.android.contacts.edit.dynamic.customfields.CustomFieldViewHolder
import com.dradenor.android.contacts.edit.dynamic.customfields.CustomFieldsAdapter
import com.dradenor.android.contacts.edit.dynamic.tags.MultiChoiceSpinner
import com.dradenor.android.contacts.view.helper.TagHelper
import com.dradenor.android.customui.forms.dynamic.CustomFieldHeightHelper
import com.dradenor.android.customui.recyclerview.RecyclerLayoutManager
import com.dradenor.android.database.account.CfValueTable
import com.dradenor.android.database.account.CustomFieldTable
import com.dradenor.android.database.account.TagTable
import com.dradenor.android.database.contacts.EmailTable
import com.dradenor.android.database.contacts.PhoneTable
import com.dradenor.android.database.contacts.TagValueTable
import com.dradenor.android.database.contacts.UrlTable
import com.dradenor.api.cardscanner.CardEmail
import com.dradenor.api.cardscanner.CardPhone
import com.dradenor.api.cardscanner.CardScannerData
import com.dradenor.api.cardscanner.CardWebsite
import com.dradenor.databinding.FragmentEditContactBinding
import com.dradenor.models.Company
import com.dradenor.models.Contact
import com.dradenor.models.CustomField
import com.dradenor.models.Email
import com.dradenor.models.Phone
import com.dradenor.models.Tag
import com.dradenor.models.Url
import com.dradenor.models.internal.DefaultTypes

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

// Custom fields and editable contact fields handler
class ContactDynamicHandler(
    context: Context?,
    binding: FragmentEditContactBinding,
    account_id: String?,
    contact_id: String?,
    listener: LoaderConsumedListener?,
    private val defaultTypes: DefaultTypes
) : BaseHandler(context, account_id, contact_id, listener), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader ids serve both as LoaderManager ids and as keys into the lookup maps below, so each
     * must be distinct.
     */
    companion object {
        private val TAG = ContactDynamicHandler::class.java.simpleName

        const val LOADER_ID_CUSTOM_FIELDS = 8212
        const val LOADER_ID_TAGS = 2891
        const val LOADER_ID_PHONES = 1466
        const val LOADER_ID_EMAILS = 9684
        const val LOADER_ID_URLS = 2151
        const val LOADER_ID_CF_VALUES = 8928
        const val LOADER_ID_TAG_VALUES = 2892
        /**
         * This id has no entry in the lookup maps and no branch in onCreateLoader, so asking this
         * handler to create it throws IllegalArgumentException; destroyLoaders also leaves it
         * alone.
         */
        const val LOADER_DEFAULT_TYPES = 2828

        /**
         * The cf_type column listed here is the one SELECTION_CF_TYPE filters on.
         */
        private val PROJECTION_CUSTOM_FIELDS = arrayOf(
            "_id",
            "id",
            "name",
            "position",
            "type",
            "cf_type",
            "choices",
            "mandatory"
        )

        private val PROJECTION_PHONES = arrayOf(
            "_id",
            "type",
            "value"
        )

        private val PROJECTION_EMAILS = arrayOf(
            "_id",
            "type",
            "value"
        )

        private val PROJECTION_URLS = arrayOf(
            "_id",
            "type",
            "value"
        )

        private val PROJECTION_TAGS = arrayOf(
            "_id",
            "name"
        )

        private val PROJECTION_CF_VALUES = arrayOf(
            "_id",
            "contact_id",
            "custom_field_id",
            "type",
            "value"
        )

        private val PROJECTION_TAG_VALUES = arrayOf(
            "_id",
            "tag_name"
        )

        /**
         * These maps are keyed by loader id, filled once in the companion init and read by
         * onCreateLoader. A null selection means no filter and a null sort order means the
         * provider default. Map lookups also return null for ids never put in, which is why only
         * the URI lookup is forced with !!.
         */
        private val sUris: MutableMap<Int, Uri> = HashMap()
        private val sProjections: MutableMap<Int, Array<String>> = HashMap()
        private val sSelections: MutableMap<Int, String?> = HashMap()
        private val sSortOrders: MutableMap<Int, String?> = HashMap()

        /**
         * The placeholder is bound to getContactId() in onCreateLoader, so every contact-scoped
         * loader sees only rows of the contact being edited.
         */
        private const val SELECTION_CONTACT_ID = "contact_id=?"
        /**
         * Builds the literal filter cf_type='contact' with no placeholder, so the custom-field
         * loader passes null selection args; Locale.ENGLISH keeps the formatted text independent
         * of the device locale.
         */
        private val SELECTION_CF_TYPE = String.format(
            Locale.ENGLISH,
            "%s='%s'", "cf_type",
            "contact"
        )

        init {
            sUris[LOADER_ID_CUSTOM_FIELDS] = CustomFieldTable.CONTENT_URI
            sUris[LOADER_ID_TAGS] = TagTable.CONTENT_URI
            sUris[LOADER_ID_PHONES] = PhoneTable.CONTENT_URI
            sUris[LOADER_ID_EMAILS] = EmailTable.CONTENT_URI
            sUris[LOADER_ID_URLS] = UrlTable.CONTENT_URI
            sUris[LOADER_ID_CF_VALUES] = CfValueTable.CONTENT_URI
            sUris[LOADER_ID_TAG_VALUES] = TagValueTable.CONTENT_URI

            sProjections[LOADER_ID_CUSTOM_FIELDS] = PROJECTION_CUSTOM_FIELDS
            sProjections[LOADER_ID_TAGS] = PROJECTION_TAGS
            sProjections[LOADER_ID_PHONES] = PROJECTION_PHONES
            sProjections[LOADER_ID_EMAILS] = PROJECTION_EMAILS
            sProjections[LOADER_ID_URLS] = PROJECTION_URLS
            sProjections[LOADER_ID_CF_VALUES] = PROJECTION_CF_VALUES
            sProjections[LOADER_ID_TAG_VALUES] = PROJECTION_TAG_VALUES

            sSelections[LOADER_ID_CUSTOM_FIELDS] = SELECTION_CF_TYPE
            sSelections[LOADER_ID_TAGS] = null
            sSelections[LOADER_ID_PHONES] = SELECTION_CONTACT_ID
            sSelections[LOADER_ID_EMAILS] = SELECTION_CONTACT_ID
            sSelections[LOADER_ID_URLS] = SELECTION_CONTACT_ID
            sSelections[LOADER_ID_CF_VALUES] = SELECTION_CONTACT_ID
            sSelections[LOADER_ID_TAG_VALUES] = SELECTION_CONTACT_ID

            // Custom fields come back ordered by position, and extractCustomFieldValues pairs
            // adapter position i with mAccountCfs[i], so both follow this order. Tag names sort
            // case-insensitively.
            sSortOrders[LOADER_ID_CUSTOM_FIELDS] = "position ASC"
            sSortOrders[LOADER_ID_TAGS] = "name COLLATE NOCASE ASC"
            sSortOrders[LOADER_ID_PHONES] = null
            sSortOrders[LOADER_ID_EMAILS] = null
            sSortOrders[LOADER_ID_URLS] = null
            sSortOrders[LOADER_ID_CF_VALUES] = null
            sSortOrders[LOADER_ID_TAG_VALUES] = "tag_name COLLATE NOCASE ASC"
        }

        /**
         * Every Bundle key shares this prefix so it stays distinct from keys that other code
         * writes into the same saved state.
         */
        private const val EXTRA_BASE = "dynamic."
        private const val EXTRA_CONTACT = EXTRA_BASE + "contact"
        private const val EXTRA_ACCOUNT_CUSTOM_FIELDS = EXTRA_BASE + "acc_cfs"
        private const val EXTRA_CONTACT_CUSTOM_FIELDS = EXTRA_BASE + "con_cfs"
        private const val EXTRA_PHONES = EXTRA_BASE + "phones"
        private const val EXTRA_EMAILS = EXTRA_BASE + "emails"
        private const val EXTRA_URLS = EXTRA_BASE + "urls"
        private const val EXTRA_ACCOUNT_TAGS = EXTRA_BASE + "acc_tags"
        private const val EXTRA_CONTACT_TAGS = EXTRA_BASE + "con_tags"
        private const val EXTRA_SYNCED_COMPANY = EXTRA_BASE + "synced_company"
    }

    private val mCustomFields: RecyclerView = binding.editContactCustomFields.editContactCustomFields
    private val mPhoneEmailWeb: RecyclerView = binding.editContactPhoneEmailWeb.editContactPhoneEmailWeb
    private val mTags: MultiChoiceSpinner = binding.editContactSecondaryInfo.editContactTags.editContactTagsSpinner

    /**
     * Created by initializeTags and handed to the spinner by populateTags; if populateTags runs
     * before initializeTags, the spinner receives null.
     */
    private var mListener: MultiChoiceSpinner.TagListener? = null

    /**
     * mAccountCfs holds the account's custom-field definitions from the loader, and mContactCfs
     * holds this contact's stored values for them.
     */
    private var mAccountCfs: List<CustomField>? = null
    private var mContactCfs: MutableList<CustomField>? = null
    /**
     * Holds the extras of the most recent onCreateLoader call, and handleCardScannerData reads it.
     */
    private var dataFromCardScanner: android.os.Bundle? = null
    /**
     * Set by showError and checked by hideErrorIfOk, so errors are only re-evaluated after they
     * have been shown.
     */
    private var isShowingError: Boolean = false

    /**
     * Each list stays null until its loader or update fills it, and populatePhoneEmailWeb draws
     * nothing until all three are non-null.
     */
    private var mPhones: List<Phone>? = null
    private var mEmails: List<Email>? = null
    private var mUrls: List<Url>? = null

    private var mAccountTags: List<Tag>? = null
    private var mContactTags: MutableList<Tag>? = null
    private var mSyncedCompany: Company? = null

    init {
        mContext = context
    }

    /**
     * Must run before any populate call: it sets the layout managers, installs an empty
     * phone/email/web adapter (or the scanner one) and creates the tag listener.
     */
    fun initializeRecyclers() {
        initializeCustomFields()
        initializePhoneEmailWebs()
        initializeTags()
    }

    /**
     * A null contact is ignored. Only the contact's own values are replaced; the account
     * definitions and the account tag list stay as they were, and all three sections are then
     * redrawn.
     */
    override fun update(contact: Contact?) {
        if (contact != null) {
            mContactCfs = contact.customFields
            mPhones = contact.phones
            mEmails = contact.emails
            mUrls = contact.urls
            mContactTags = contact.tags
            populate()
        }
    }

    override fun populate() {
        populateCustomFields()
        populatePhoneEmailWeb()
        populateTags()
    }

    /**
     * Phones, emails, URLs and custom-field values are read from the visible view holders, while
     * tags come from mContactTags, which the spinner listener keeps current.
     */
    override fun extractValues(pContact: Contact) {
        extractCustomFieldValues(pContact)
        extractPhoneEmailWebs(pContact)
        extractTags(pContact)
    }

    /**
     * Saves the values currently on screen as a fresh Contact, so unsaved edits survive, alongside
     * the raw loaded lists and the synced company.
     */
    override fun saveState(outState: Bundle) {
        val contact = Contact()
        extractValues(contact)
        outState.putSerializable(EXTRA_CONTACT, contact)
        outState.putSerializable(EXTRA_ACCOUNT_CUSTOM_FIELDS, mAccountCfs as Serializable?)
        outState.putSerializable(EXTRA_CONTACT_CUSTOM_FIELDS, mContactCfs as Serializable?)
        outState.putSerializable(EXTRA_PHONES, mPhones as Serializable?)
        outState.putSerializable(EXTRA_EMAILS, mEmails as Serializable?)
        outState.putSerializable(EXTRA_URLS, mUrls as Serializable?)
        outState.putSerializable(EXTRA_ACCOUNT_TAGS, mAccountTags as Serializable?)
        outState.putSerializable(EXTRA_CONTACT_TAGS, mContactTags as Serializable?)
        outState.putSerializable(EXTRA_SYNCED_COMPANY, mSyncedCompany)
    }

    /**
     * Restores the lists first and applies the saved contact last. That way update overrides the
     * contact-level lists with the edited values and redraws every section once everything is in
     * place.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_ACCOUNT_CUSTOM_FIELDS)) {
                mAccountCfs = savedInstanceState.getSerializable(EXTRA_ACCOUNT_CUSTOM_FIELDS) as List<CustomField>?
            }

            if (savedInstanceState.containsKey(EXTRA_CONTACT_CUSTOM_FIELDS)) {
                mContactCfs = savedInstanceState.getSerializable(EXTRA_CONTACT_CUSTOM_FIELDS) as MutableList<CustomField>?
            }

            if (savedInstanceState.containsKey(EXTRA_PHONES)) {
                mPhones = savedInstanceState.getSerializable(EXTRA_PHONES) as List<Phone>?
            }
            if (savedInstanceState.containsKey(EXTRA_EMAILS)) {
                mEmails = savedInstanceState.getSerializable(EXTRA_EMAILS) as List<Email>?
            }
            if (savedInstanceState.containsKey(EXTRA_URLS)) {
                mUrls = savedInstanceState.getSerializable(EXTRA_URLS) as List<Url>?
            }

            if (savedInstanceState.containsKey(EXTRA_ACCOUNT_TAGS)) {
                mAccountTags = savedInstanceState.getSerializable(EXTRA_ACCOUNT_TAGS) as List<Tag>?
            }

            if (savedInstanceState.containsKey(EXTRA_CONTACT_TAGS)) {
                mContactTags = savedInstanceState.getSerializable(EXTRA_CONTACT_TAGS) as MutableList<Tag>?
            }

            if (savedInstanceState.containsKey(EXTRA_SYNCED_COMPANY)) {
                mSyncedCompany = savedInstanceState.getSerializable(EXTRA_SYNCED_COMPANY) as Company?
            }

            if (savedInstanceState.containsKey(EXTRA_CONTACT)) {
                update(savedInstanceState.getSerializable(EXTRA_CONTACT) as Contact?)
            }
        }
    }

    /**
     * Every call overwrites dataFromCardScanner with its own extras, so only the extras of the
     * last loader created count, and they are null if that call passed none.
     */
    override fun onCreateLoader(id: Int, extras: Bundle?): Loader<Cursor> {
        dataFromCardScanner = extras
        return when (id) {
            LOADER_ID_CUSTOM_FIELDS -> CursorLoader(
                mContext,
                sUris[id]!!,
                sProjections[id],
                sSelections[id],
                null,
                sSortOrders[id]
            )

            // These five loaders are scoped to the contact. Their selection is always
            // SELECTION_CONTACT_ID, so the contact id becomes the single selection argument.
            LOADER_ID_CF_VALUES, LOADER_ID_PHONES, LOADER_ID_EMAILS, LOADER_ID_URLS, LOADER_ID_TAG_VALUES -> CursorLoader(
                mContext,
                sUris[id]!!,
                sProjections[id],
                sSelections[id],
                if (sSelections[id] != null) arrayOf(getContactId()) else null,
                sSortOrders[id]
            )

            LOADER_ID_TAGS -> CursorLoader(mContext, sUris[id]!!, sProjections[id], sSelections[id], null, sSortOrders[id])
            else -> throw IllegalArgumentException("Invalid loader id.")
        }
    }

    private var mDebugCounter = 0

    /**
     * While the UI is paused or the cursor is null, the result is dropped and listener.onConsumed
     * is not called for that load.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (EditContactFragment.UI_PAUSED || cursor == null) {
            return
        }
        when (loader.id) {
            LOADER_ID_CUSTOM_FIELDS -> {
                mAccountCfs = com.dradenor.android.database.account.CustomFieldTable.listFromCursor(cursor)
                // The custom-field recycler's height is computed from the account definitions
                // before the adapter is rebuilt.
                updateRecyclerHeight(R.id.edit_contact_custom_fields, CustomFieldHeightHelper.calculate(mAccountCfs))
                populateCustomFields()
                listener.onConsumed(LOADER_ID_CUSTOM_FIELDS)
            }
            LOADER_ID_TAGS -> {
                mAccountTags = com.dradenor.android.database.account.TagTable.listFromCursor(cursor)
                populateTags()
                listener.onConsumed(LOADER_ID_TAGS)
            }
            LOADER_ID_PHONES -> {
                mPhones = PhoneTable.listFromCursor(cursor)
                populatePhoneEmailWeb()
                listener.onConsumed(LOADER_ID_PHONES)
            }
            LOADER_ID_EMAILS -> {
                mEmails = EmailTable.listFromCursor(cursor)
                // For a cloned contact the loaded emails are replaced by an empty list, so the
                // clone starts without emails while its phones and URLs carry over.
                if (isCloned) {
                    mEmails = ArrayList()
                }
                populatePhoneEmailWeb()
                listener.onConsumed(LOADER_ID_EMAILS)
            }
            LOADER_ID_URLS -> {
                mUrls = UrlTable.listFromCursor(cursor)
                populatePhoneEmailWeb()
                listener.onConsumed(LOADER_ID_URLS)
            }
            LOADER_ID_CF_VALUES -> {
                mContactCfs = CfValueTable.listFromCursor(cursor)

                // For a cloned contact, only the first custom field whose type matches
                // "anniversary" case-insensitively is dropped, because of the break. A null list
                // returns early, without repopulating or calling onConsumed.
                if (isCloned) {
                    if (mContactCfs == null) return

                    val cfsToRemove = ArrayList<CustomField>()
                    for (contactCF in mContactCfs!!) {
                        if (contactCF.type.equals("anniversary", ignoreCase = true)) {
                            cfsToRemove.add(contactCF)
                            break
                        }
                    }

                    mContactCfs!!.removeAll(cfsToRemove)
                }

                populateCustomFields()
                listener.onConsumed(LOADER_ID_CF_VALUES)
            }
            LOADER_ID_TAG_VALUES -> {
                mContactTags = TagValueTable.listFromCursor(cursor)
                populateTags()
                listener.onConsumed(LOADER_ID_TAG_VALUES)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Destroys the seven loaders this handler creates; LOADER_DEFAULT_TYPES is not touched.
     */
    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID_CUSTOM_FIELDS)
        loaderManager.destroyLoader(LOADER_ID_TAGS)
        loaderManager.destroyLoader(LOADER_ID_PHONES)
        loaderManager.destroyLoader(LOADER_ID_EMAILS)
        loaderManager.destroyLoader(LOADER_ID_URLS)
        loaderManager.destroyLoader(LOADER_ID_CF_VALUES)
        loaderManager.destroyLoader(LOADER_ID_TAG_VALUES)
    }

    /**
     * Marks every empty mandatory custom field with the message and returns whether any was
     * marked. The result is stored so that later field edits can clear the errors.
     */
    fun showError(): Boolean {
        val errorMsg = mContext.getString(2132017662)
        isShowingError = setErrorForCustomFields(errorMsg)
        return isShowingError
    }

    /**
     * True when every laid-out custom-field holder passes isOkForMandatory; holders not currently
     * laid out are not checked.
     */
    fun minimumEntered(): Boolean {
        return !hasEmptyMandatoryCustomFields()
    }

    /**
     * Gives the custom-field adapter a chance to release what it holds; the cast assumes the
     * adapter set by populateCustomFields.
     */
    fun onDestroy() {
        if (mCustomFields != null && mCustomFields.adapter != null) {
            val adapter = mCustomFields.adapter as CustomFieldsAdapter
            adapter.onDestroy()
        }
    }

    /**
     * With the item animator removed, rebuilding the adapter on every load does not animate the
     * rows.
     */
    private fun initializeCustomFields() {
        mCustomFields.itemAnimator = null
        mCustomFields.layoutManager = RecyclerLayoutManager(mContext)
    }

    private fun initializePhoneEmailWebs() {
        mPhoneEmailWeb.itemAnimator = null
        mPhoneEmailWeb.layoutManager = RecyclerLayoutManager(mContext)
        mPhoneEmailWeb.isNestedScrollingEnabled = false
        // Starts with a null contact so the list can render before any loader returns;
        // populatePhoneEmailWeb or handleCardScannerData replace this adapter later.
        mPhoneEmailWeb.adapter = PhoneEmailWebAdapter(mContext, mPhoneEmailWeb.id, null, defaultTypes)
        handleCardScannerData()
    }

    /**
     * Each change in the spinner replaces mContactTags with the selected names turned back into
     * Tag objects, and extractTags later reads that list.
     */
    private fun initializeTags() {
        mListener = MultiChoiceSpinner.TagListener { selectedItems ->
            mContactTags = TagHelper.asTags(selectedItems)
        }
    }

    /**
     * Null or empty lists become fresh empty lists so the adapter always gets non-null data. The
     * adapter is rebuilt on every call, and its change callback routes to didChangeCustomField.
     */
    private fun populateCustomFields() {
        val acc_cfs = if (mAccountCfs == null || mAccountCfs!!.isEmpty()) ArrayList<CustomField>() else mAccountCfs
        val con_cfs = if (mContactCfs == null || mContactCfs!!.isEmpty()) ArrayList<CustomField>() else mContactCfs

        mCustomFields.adapter = CustomFieldsAdapter(mContext, mCustomFields.id, "contact", acc_cfs!!, con_cfs!!
        ) { customField -> didChangeCustomField(customField) }
    }

    /**
     * Waits until phones, emails and URLs have all arrived: after the phone loader finishes but
     * before the email loader does, nothing is redrawn. Once all three are set, this replaces any
     * adapter built from card scanner data.
     */
    private fun populatePhoneEmailWeb() {
        if (mPhones == null || mEmails == null || mUrls == null) {
            return
        }

        val contact = Contact()
            .setPhones(mPhones!!)
            .setEmails(mEmails!!)
            .setUrls(mUrls!!)

        mPhoneEmailWeb.adapter = PhoneEmailWebAdapter(mContext, mPhoneEmailWeb.id, contact, defaultTypes)
    }

    /**
     * The spinner receives every account tag name as a choice and the contact's tag names as the
     * current selection.
     */
    private fun populateTags() {
        val accountTags = if (mAccountTags == null || mAccountTags!!.isEmpty()) ArrayList<Tag>() else mAccountTags
        val contactTags = if (mContactTags == null || mContactTags!!.isEmpty()) ArrayList<Tag>() else mContactTags

        mTags.initialize(TagHelper.asStrings(accountTags), TagHelper.asStrings(contactTags), mListener)
    }

    /**
     * Values are read only when the number of account definitions equals the recycler's child
     * count. Layout position i is then matched to definition i, and the holder's id must equal the
     * definition id case-insensitively. For example, 5 definitions but 4 laid-out children read
     * nothing, and the contact gets an empty list. setValue writes into the objects held by
     * mAccountCfs.
     */
    private fun extractCustomFieldValues(contact: Contact) {
        var acc_cfs = mAccountCfs
        if (acc_cfs == null) {
            acc_cfs = ArrayList()
        }
        val usedCfs = ArrayList<CustomField>()

        if (acc_cfs.size == mCustomFields.childCount) {
            for (i in 0 until mCustomFields.childCount) {
                val cf = acc_cfs[i]
                val h = mCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder
                val custValue = h.fieldValue

                if ((custValue.stringValue != null && "" != custValue.stringValue)) {
                    // the field is kept below whether or not it has a value
                }
                if (h.getId().equals(cf.id, ignoreCase = true)) {
                    cf.setValue(custValue)
                    usedCfs.add(cf)
                }
            }
        }
        contact.setCustomFields(usedCfs)
    }

    /**
     * Walks every laid-out row. A holder with no value is skipped, and a value with empty text is
     * dropped. An empty type defaults to "work" for phones and emails and to "website" for URLs,
     * and this default is written into the holder's own object.
     */
    private fun extractPhoneEmailWebs(contact: Contact) {
        val phones = ArrayList<Phone>()
        val emails = ArrayList<Email>()
        val urls = ArrayList<Url>()

        for (i in 0 until mPhoneEmailWeb.childCount) {
            val h = mPhoneEmailWeb.findViewHolderForLayoutPosition(i) as PhoneEmailWebViewHolder
            val value = h.value ?: continue

            when (value) {
                is Phone -> {
                    if (!TextUtils.isEmpty(value.value)) {
                        if (TextUtils.isEmpty(value.type)) {
                            value.setType("work")
                        }
                        phones.add(value)
                    }
                }
                is Email -> {
                    if (!TextUtils.isEmpty(value.value)) {
                        if (TextUtils.isEmpty(value.type)) {
                            value.setType("work")
                        }
                        emails.add(value)
                    }
                }
                is Url -> {
                    if (!TextUtils.isEmpty(value.value)) {
                        if (TextUtils.isEmpty(value.type)) {
                            value.setType("website")
                        }
                        urls.add(value)
                    }
                }
                else -> throw IllegalStateException("Must be of type Phone, Email, or Web.")
            }
        }

        contact.setPhones(phones)
        contact.setEmails(emails)
        contact.setUrls(urls)
    }

    /**
     * The same list object that the handler keeps is handed to the contact, not a copy.
     */
    private fun extractTags(contact: Contact) {
        contact.setTags(mContactTags)
    }

    /**
     * Holders that are not laid out are skipped, and the first one failing the mandatory check
     * ends the scan with true.
     */
    private fun hasEmptyMandatoryCustomFields(): Boolean {
        for (i in 0 until mCustomFields.childCount) {
            val h = mCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder?
            if (h != null) {
                if (!h.isOkForMandatory) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Does not stop at the first empty field, so every mandatory field that is empty gets its
     * error shown in one pass.
     */
    private fun setErrorForCustomFields(errorMsg: CharSequence): Boolean {
        var wasError = false
        for (i in 0 until mCustomFields.childCount) {
            val h = mCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder?
            if (h != null) {
                if (h.mandatory) {
                    val customFieldError = h.setErrorIfEmpty(errorMsg)
                    if (customFieldError) {
                        wasError = true
                    }
                }
            }
        }
        return wasError
    }

    /**
     * Does nothing until showError has reported an error, so ordinary edits before any validation
     * skip the loop.
     */
    private fun hideErrorIfOk() {
        if (!isShowingError) {
            return
        }

        for (i in 0 until mCustomFields.childCount) {
            val h = mCustomFields.findViewHolderForLayoutPosition(i) as CustomFieldViewHolder?
            if (h != null) {
                if (h.mandatory) {
                    h.hideErrorIfOk()
                }
            }
        }
    }

    private fun didChangeCustomField(customField: CustomField) {
        // not used for now. Could use it though.
        hideErrorIfOk()
    }

    /**
     * Routes to the additive variant, syncTagsMethod2.
     */
    fun syncTags(pSyncedCompany: Company) {
        syncTagsMethod2(pSyncedCompany)
    }

    /**
     * Adds each company synced tag that is not already present, as judged by contains, and never
     * removes any. For example, contact [A, B] and synced [B, C] give [A, B, C]. When the company
     * is not syncing, the tags stay unchanged but the company is still recorded. An existing
     * mContactTags list is changed in place.
     */
    fun syncTagsMethod2(pSyncedCompany: Company) {
        val tags = if (mContactTags == null) ArrayList<Tag>() else mContactTags!!

        if (pSyncedCompany.isSyncingTags) {
            val syncedTags = pSyncedCompany.syncedTags

            for (tag in syncedTags) {
                if (!tags.contains(tag)) {
                    tags.add(tag)
                }
            }
        }

        mContactTags = tags
        populateTags()
        mSyncedCompany = pSyncedCompany
    }

    /**
     * When the company syncs, the contact's tags become the company's synced tag list object
     * itself. Otherwise the previously recorded company's synced tags are removed: with a prior
     * synced list of [B, C] and contact tags [A, B, C], only [A] remains.
     */
    fun syncTagsMethod1(pSyncedCompany: Company) {
        val tags: MutableList<Tag>

        if (pSyncedCompany.isSyncingTags) {
            tags = pSyncedCompany.syncedTags
        } else {
            // de-sync. Need to remove all the already synchronized tags, but not others. (not the ones that prevailed even after sync)
            tags = if (mContactTags == null) ArrayList() else mContactTags!!
            val existingSyncedCompany = mSyncedCompany
            val syncedTags = existingSyncedCompany?.syncedTags ?: ArrayList()

            for (tag in syncedTags) {
                tags.remove(tag)
            }
        }

        mContactTags = tags
        populateTags()
        mSyncedCompany = pSyncedCompany
    }

    /**
     * Increments mDebugCounter and queries several state flags of the recycler; the returned
     * values are not kept.
     */
    private fun debugRecycler(rv: RecyclerView) {
        mDebugCounter++

        rv.hasFixedSize()
        rv.hasNestedScrollingParent()
        rv.hasPendingAdapterUpdates()
        rv.isAnimating()
        rv.isAttachedToWindow()
        rv.isComputingLayout()
        rv.isLayoutFrozen()
        rv.isNestedScrollingEnabled
    }

    /**
     * Events aimed at any other view id are ignored here, so recyclerViewOrFail never sees them.
     */
    fun updateRecyclerHeight(event: ApplyRecyclerHeightEvent) {
        if (validRvId(event.targetRvId)) {
            updateRecyclerHeight(event.targetRvId, event.newHeight)
        }
    }

    private fun validRvId(rvId: Int): Boolean {
        return rvId == R.id.edit_contact_custom_fields || rvId == R.id.edit_contact_phone_email_web
    }

    /**
     * A negative height means wrap content: -1 gives WRAP_CONTENT, while 300 gives exactly 300 px.
     * The new LinearLayout params are always full width and replace the previous params entirely,
     * margins included.
     */
    private fun updateRecyclerHeight(rvId: Int, newHeight: Int) {
        val height = if (newHeight < 0) ViewGroup.LayoutParams.WRAP_CONTENT else newHeight
        val rv = recyclerViewOrFail(rvId)

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        rv.layoutParams = params
    }

    private fun recyclerViewOrFail(rvId: Int): RecyclerView {
        return when (rvId) {
            R.id.edit_contact_custom_fields -> mCustomFields
            R.id.edit_contact_phone_email_web -> mPhoneEmailWeb
            else -> throw IllegalArgumentException("Target RecyclerView id is not valid!")
        }
    }

    /**
     * Does nothing unless the loader extras carried card scanner data; otherwise the empty adapter
     * from initializePhoneEmailWebs stays in place.
     */
    private fun handleCardScannerData() {
        val contact = createContactFromCardScannerData() ?: return
        mPhoneEmailWeb.adapter = PhoneEmailWebAdapter(mContext, mPhoneEmailWeb.id, contact, defaultTypes)
    }

    /**
     * Reads the "card_scanner_response" entry from the stashed extras and copies only the phone
     * numbers, email addresses and website URLs. Types are left unset, so extractPhoneEmailWebs
     * later fills in its defaults of "work" and "website".
     */
    private fun createContactFromCardScannerData(): Contact? {
        val scannerData = dataFromCardScanner?.getSerializable("card_scanner_response") as CardScannerData?
            ?: return null

        val phones = ArrayList<Phone>()
        val emails = ArrayList<Email>()
        val websites = ArrayList<Url>()

        scannerData.phones.forEach { cardPhone: CardPhone ->
            val phone = Phone().setValue(cardPhone.number)
            phones.add(phone)
        }

        scannerData.emails.forEach { cardEmail: CardEmail ->
            val email = Email().setValue(cardEmail.address)
            emails.add(email)
        }

        scannerData.websites.forEach { cardWebsite: CardWebsite ->
            val website = Url().setValue(cardWebsite.url)
            websites.add(website)
        }

        val contact = Contact().setPhones(phones).setEmails(emails).setUrls(websites)

        return contact
    }
}
