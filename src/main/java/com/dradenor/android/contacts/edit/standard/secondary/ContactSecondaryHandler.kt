/*
 * Runs the secondary section of the contact edit form: the owner, status and lead source spinners
 * and the background text field. Four cursor loaders feed it: users, statuses, lead sources, and
 * the contact row picked by id. Each finished load stores its list or contact, rebuilds the
 * matching spinner and reports the loader id to the listener. Every spinner puts an empty "none"
 * entry at position 0, so list index i shows at position i + 1. saveState and restoreState carry
 * the lists and chosen values across recreation, extractValues writes the form back into a
 * Contact, and the sync methods move the status selection to a synced company's status.
 */
package com.dradenor.android.contacts.edit.standard.secondary

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.edit.BaseHandler
import com.dradenor.android.contacts.edit.EditContactFragment
import com.dradenor.android.contacts.edit.LoaderConsumedListener
import com.dradenor.android.customui.spinner.UserSpinnerAdapter
import com.dradenor.android.database.account.LeadSourceTable
import com.dradenor.android.database.account.StatusTable
import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.FragmentEditContactBinding
import com.dradenor.models.Company
import com.dradenor.models.Contact
import com.dradenor.models.LeadSource
import com.dradenor.models.Status
import com.dradenor.models.User
import com.rengwuxian.materialedittext.MaterialEditText
import fr.ganfra.materialspinner.MaterialSpinner
import java.io.Serializable

/**
 * The handler is its own LoaderCallbacks, so the loader manager calls onCreateLoader and
 * onLoadFinished here for all four loader ids.
 */
class ContactSecondaryHandler(
    context: Context?,
    val binding: FragmentEditContactBinding,
    contactId: String?,
    companyId: String?,
    listener: LoaderConsumedListener?
) : BaseHandler(context, contactId, companyId, listener),
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Starts as an empty Contact so the populate functions have something to read before the
     * contact loader finishes; onLoadFinished replaces it with the loaded row.
     */
    private var mContact: Contact? = Contact()
    /**
     * These lists stay null until their loader finishes or restoreState reads them; every populate
     * function treats null as an empty list, which leaves a spinner holding only "none".
     */
    private var mTeam: List<User>? = null
    private var mStatuses: List<Status>? = null
    private var mLeadSources: List<LeadSource>? = null
    /**
     * The last company given to a sync method; statusNotEditedSincePreviousSync compares the
     * spinner against its synced status id, and saveState keeps it.
     */
    private var mSyncedCompany: Company? = null

    /**
     * Holds the args bundle that onCreateLoader last received.
     */
    private var dataFromCardScanner: Bundle? = null

    /**
     * Each getter reads the binding on every access, so no view reference is cached in this class.
     */
    private val mBackground: MaterialEditText
        get() = binding.editContactSecondaryInfo.editContactEtBackground

    private val mOwnerSpinner: MaterialSpinner
        get() = binding.editContactSecondaryInfo.editContactSpinnerOwner

    private val mStatusSpinner: MaterialSpinner
        get() = binding.editContactSecondaryInfo.editContactSpinnerStatus

    private val mLeadSourceSpinner: MaterialSpinner
        get() = binding.editContactSecondaryInfo.editContactSpinnerLeadSource

    private fun handleCardScannerData() {
        if (dataFromCardScanner == null) return
    }

    private fun populateBackgroundField() {
        mContact?.let {
            this.mBackground.setText(ContactHelper.formatBackgroundEdit(it))
        }
    }

    /**
     * With lead sources [A, B] and a contact lead source id of B, the loop finds index 1 and
     * selects position 2; an empty or unmatched id leaves "none" selected.
     */
    private fun populateLeadSourceSpinner() {
        val leadSources = mLeadSources ?: emptyList()
        val adapter = LeadSourceSpinnerAdapter(this.mContext, withNone(leadSources))
        this.mLeadSourceSpinner.adapter = adapter

        // Set selection to "none", in case there's no contact data
        this.mLeadSourceSpinner.setSelection(0, false)

        // Set selection to "none" or lead source text dependent on contact data
        val leadSourceId = this.mContact?.leadSourceId ?: ""
        if (leadSourceId.isNotEmpty()) {
            var selectionPosition = -1
            for ((index, leadSource) in leadSources.withIndex()) {
                if (leadSource.id == leadSourceId) {
                    selectionPosition = index
                    break
                }
            }

            if (selectionPosition >= 0) {
                this.mLeadSourceSpinner.setSelection(selectionPosition + 1 /* offset for "none" */, false)
            }
        }
    }

    /** The spinner's items: "none" (null, shown empty) at position 0, then the list. */
    private fun <T> withNone(items: List<T>): List<T?> = listOf(null) + items

    /**
     * Unlike the lead source spinner, an owner with no match falls back to the first user. With
     * team [U1, U2], owner U2 selects position 2, a null or unknown owner selects position 1 (U1),
     * and an empty team selects 0.
     */
    private fun populateOwnerSpinner() {
        val team = mTeam ?: emptyList()
        val adapter = UserSpinnerAdapter(this.mContext, withNone(team))
        this.mOwnerSpinner.adapter = adapter

        val ownerId = this.mContact?.ownerId

        var selectionPosition = -1
        for ((index, user) in team.withIndex()) {
            if (user.id == ownerId) {
                selectionPosition = index
                break
            }
        }

        val finalSelectionPosition: Int = if (selectionPosition >= 0) {
            selectionPosition + 1 // offset for "none"
        } else if (team.isEmpty()) {
            0
        } else {
            1
        }
        this.mOwnerSpinner.setSelection(finalSelectionPosition, false)
    }

    private fun populateStatusSpinner() {
        val statuses = mStatuses ?: emptyList()
        val adapter = StatusSpinnerAdapter(this.mContext, withNone(statuses))
        this.mStatusSpinner.adapter = adapter
        // The default is the first status, or "none" when there are no statuses; a matching status
        // id on the contact overrides it below.
        this.mStatusSpinner.setSelection(if (statuses.isNotEmpty()) 1 else 0, false)

        // Dependent on contact data, set selection to "none" or status text correspondingly
        val statusId = this.mContact?.takeIf { it.isValid }?.statusId ?: ""
        if (statusId.isNotEmpty()) {
            var selectionPosition = -1
            for ((index, status) in statuses.withIndex()) {
                if (status.id == statusId) {
                    selectionPosition = index
                    break
                }
            }

            if (selectionPosition >= 0) {
                this.mStatusSpinner.setSelection(selectionPosition + 1 /* offset for "none" */, false)
            }
        }
    }

    /**
     * TextUtils.equals is true when both ids are null, so with no synced company and a null
     * spinner id the status counts as unedited.
     */
    private fun statusNotEditedSincePreviousSync(): Boolean {
        val spinnerStatusId: String? = Utils.getSpinnerApiResourceId(this.mStatusSpinner)
        val syncedStatusId: String? = this.mSyncedCompany?.syncedStatusId

        return TextUtils.equals(spinnerStatusId, syncedStatusId)
    }

    override fun destroyLoaders(loaderManager: LoaderManager) {
        loaderManager.destroyLoader(LOADER_ID)
        loaderManager.destroyLoader(LOADER_ID_USERS)
        loaderManager.destroyLoader(LOADER_ID_STATUSES)
        loaderManager.destroyLoader(LOADER_ID_LEAD_SOURCES)
    }

    /**
     * Fills only the three spinner ids and the background on the given contact; saveState passes
     * in a fresh Contact.
     */
    override fun extractValues(pContact: Contact) {
        pContact.ownerId = Utils.getSpinnerApiResourceId(this.mOwnerSpinner)
        pContact.statusId = Utils.getSpinnerApiResourceId(this.mStatusSpinner)
        pContact.leadSourceId = Utils.getSpinnerApiResourceId(this.mLeadSourceSpinner)

        pContact.background = Utils.getPartialEditTextString(this.mBackground)
    }

    override fun onCreateLoader(id: Int, dataFromCardScanner: Bundle?): Loader<Cursor> {
        this.dataFromCardScanner = dataFromCardScanner
        // An id missing from sUris throws here, before the when; the else branch throws for an id
        // that has a URI but no case below.
        val uri = sUris[id] ?: throw IllegalArgumentException("Invalid loader id.")

        return when (id) {
            // The three list loaders query their whole table with no selection, arguments or sort
            // order.
            LOADER_ID_USERS,
            LOADER_ID_STATUSES,
            LOADER_ID_LEAD_SOURCES -> CursorLoader(
                this.mContext,
                uri,
                sProjections[id],
                null,
                null,
                null
            )
            // Only the contact loader filters, binding the contact id to the placeholder in
            // SELECTION.
            LOADER_ID -> CursorLoader(
                this.mContext,
                uri,
                sProjections[id],
                SELECTION,
                arrayOf(
                    getContactId()
                ),
                null
            )
            else -> {
                throw IllegalArgumentException("Invalid loader id.")
            }
        }
    }

    /**
     * Each spinner is rebuilt from the current lists and mContact, so calling this before the
     * lists load gives spinners holding only "none".
     */
    override fun populate() {
        populateOwnerSpinner()
        populateStatusSpinner()
        populateLeadSourceSpinner()
        populateBackgroundField()
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle == null) return

        // Each key is checked first, so an absent key leaves the field as it is, while a key saved
        // with a null value sets the field to null.
        if (bundle.containsKey(EXTRA_TEAM)) {
            mTeam = bundle.getSerializable(EXTRA_TEAM) as List<User>?
        }

        if (bundle.containsKey(EXTRA_STATUSES)) {
            mStatuses = bundle.getSerializable(EXTRA_STATUSES) as List<Status>?
        }

        if (bundle.containsKey(EXTRA_LEAD_SOURCES)) {
            mLeadSources = bundle.getSerializable(EXTRA_LEAD_SOURCES) as List<LeadSource>?
        }

        if (bundle.containsKey(EXTRA_SYNCED_COMPANY)) {
            mSyncedCompany = bundle.getSerializable(EXTRA_SYNCED_COMPANY) as Company?
        }

        // The lists must be restored before populate() runs, because populate() builds every
        // spinner from them. The saved selections are copied into mContact first so populate()
        // selects them; update() then carries over the saved background text.
        if (bundle.containsKey(EXTRA_CONTACT)) {
            val saved = bundle.getSerializable(EXTRA_CONTACT) as Contact?
            saved?.let {
                // Only the three selection ids are copied; other fields of mContact stay as they
                // are.
                mContact?.ownerId = it.ownerId
                mContact?.statusId = it.statusId
                mContact?.leadSourceId = it.leadSourceId
            }
            populate()
            // populateStatusSpinner selects a status only for a contact with an id, which the
            // saved values lack, so the saved status is selected here.
            val statusPosition = mStatuses?.indexOfFirst { it.id == saved?.statusId } ?: -1
            if (statusPosition >= 0) {
                mStatusSpinner.setSelection(statusPosition + 1 /* offset for "none" */, false)
            }
            // Copies the saved background into mContact and the text field; a null saved contact
            // returns at once.
            update(saved)
        }
    }

    override fun saveState(outState: Bundle) {
        // The saved contact holds only what the form shows now, read by extractValues, not the
        // loaded mContact.
        val contact = Contact()
        extractValues(contact)

        outState.putSerializable(EXTRA_CONTACT, contact)
        // The lists are cast to Serializable for the bundle, and restoreState casts them back to
        // their list types.
        outState.putSerializable(EXTRA_TEAM, mTeam as Serializable?)
        outState.putSerializable(EXTRA_STATUSES, mStatuses as Serializable?)
        outState.putSerializable(EXTRA_LEAD_SOURCES, mLeadSources as Serializable?)
        outState.putSerializable(EXTRA_SYNCED_COMPANY, mSyncedCompany)
    }

    fun syncStatus(pSyncedCompany: Company) {
        // Only the isSyncingStatus flag decides here; the check on whether the user changed the
        // spinner is used only by syncStatusMethod1.
        syncStatusMethod2(pSyncedCompany)
    }

    fun syncStatusMethod1(pSyncedCompany: Company) {
        val statuses = this.mStatuses ?: emptyList()

        // The selection moves when the company is syncing its status or the spinner still shows
        // the previously synced status, so a status the user changed is kept unless syncing is on.
        if (pSyncedCompany.isSyncingStatus || this.statusNotEditedSincePreviousSync()) {
            val syncedStatusId = pSyncedCompany.syncedStatusId
            var selectionPosition = -1
            for ((index, status) in statuses.withIndex()) {
                if (status.id == syncedStatusId) {
                    selectionPosition = index
                    break
                }
            }
            this.mStatusSpinner.setSelection(
                if (selectionPosition >= 0) {
                    selectionPosition + 1 /* offset for "none" */
                } else {
                    // An unknown synced status id falls back to the first status, or to "none"
                    // when the list is empty.
                    if (statuses.isEmpty()) {
                        0
                    } else {
                        1
                    }
                }, false
            )
        }
        // The company is recorded even when the selection is left alone, so the next comparison
        // uses this company's synced status.
        this.mSyncedCompany = pSyncedCompany
    }

    fun syncStatusMethod2(pSyncedCompany: Company) {
        val statuses = this.mStatuses ?: emptyList()
        // With statuses [S1, S2] and synced id S2, position 2 is selected; an unknown id selects
        // 1, and an empty list selects 0.
        if (pSyncedCompany.isSyncingStatus) {
            val syncedStatusId = pSyncedCompany.syncedStatusId
            var selectionPosition = -1
            for ((index, status) in statuses.withIndex()) {
                if (status.id == syncedStatusId) {
                    selectionPosition = index
                    break
                }
            }
            this.mStatusSpinner.setSelection(
                if (selectionPosition >= 0) {
                    selectionPosition + 1 /* offset for "none" */
                } else {
                    if (statuses.isEmpty()) {
                        0
                    } else {
                        1
                    }
                }, false
            )
        }
        this.mSyncedCompany = pSyncedCompany
    }

    override fun update(contact: Contact?) {
        if (contact == null) return

        // Only the background is taken from the given contact; the spinner ids are not touched.
        mContact?.background = contact.background

        populateBackgroundField()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Results that arrive while EditContactFragment.UI_PAUSED is set, or with a null cursor,
        // are dropped without telling the listener.
        if (EditContactFragment.UI_PAUSED || cursor == null) return
        val loaderId = loader.id
        when (loaderId) {
            LOADER_ID_USERS -> {
                mTeam = UserTable.listFromCursor(cursor)
                populateOwnerSpinner()
                this.listener.onConsumed(LOADER_ID_USERS)
            }
            LOADER_ID_STATUSES -> {
                mStatuses = StatusTable.listFromCursor(cursor)
                populateStatusSpinner()
                this.listener.onConsumed(LOADER_ID_STATUSES)
            }
            LOADER_ID_LEAD_SOURCES -> {
                mLeadSources = LeadSourceTable.listFromCursor(cursor)
                populateLeadSourceSpinner()
                this.listener.onConsumed(LOADER_ID_LEAD_SOURCES)
            }
            LOADER_ID -> {
                // Moves to the first row before reading, since the query selects the contact by
                // id.
                cursor.moveToFirst()
                mContact = ContactTable.secondaryFromCursor(cursor)
                populate()
                this.listener.onConsumed(LOADER_ID)
            }
        }
    }

    /**
     * Nothing is released here, so the lists and spinners keep their last data.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}

    companion object {
        private val TAG = ContactSecondaryHandler::class.java.simpleName

        const val LOADER_ID = 1886
        const val LOADER_ID_USERS = 2191
        const val LOADER_ID_STATUSES = 1282
        const val LOADER_ID_LEAD_SOURCES = 5989

        private val PROJECTION = arrayOf(
            "_id",
            "id",
            "owner_id",
            "status_id",
            "lead_source_id",
            "background"
        )

        private val PROJECTION_USERS = arrayOf(
            "_id",
            "id",
            "first_name",
            "last_name"
        )

        private val PROJECTION_STATUSES = arrayOf(
            "_id",
            "id",
            "text"
        )

        private val PROJECTION_LEAD_SOURCES = arrayOf(
            "_id",
            "id",
            "text"
        )

        /**
         * Keyed by loader id; onCreateLoader's lookup here is what rejects unknown ids.
         */
        private val sUris: HashMap<Int, Uri> = hashMapOf(
            LOADER_ID to ContactTable.CONTENT_URI,
            LOADER_ID_USERS to UserTable.CONTENT_URI,
            LOADER_ID_STATUSES to StatusTable.CONTENT_URI,
            LOADER_ID_LEAD_SOURCES to LeadSourceTable.CONTENT_URI
        )

        private val sProjections = hashMapOf(
            LOADER_ID to PROJECTION,
            LOADER_ID_USERS to PROJECTION_USERS,
            LOADER_ID_STATUSES to PROJECTION_STATUSES,
            LOADER_ID_LEAD_SOURCES to PROJECTION_LEAD_SOURCES
        )

        private const val SELECTION = "id = ?"

        /**
         * Every state key begins with this prefix, giving, for example, "secondary.team".
         */
        private const val EXTRA_BASE = "secondary."

        private const val EXTRA_TEAM = EXTRA_BASE + "team"
        private const val EXTRA_STATUSES = EXTRA_BASE + "statuses"
        private const val EXTRA_LEAD_SOURCES = EXTRA_BASE + "lead_sources"
        private const val EXTRA_SYNCED_COMPANY = EXTRA_BASE + "synced_company"

        private const val EXTRA_CONTACT = EXTRA_BASE + "contact"
    }
}
