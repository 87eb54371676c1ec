/*
 * Shows one company's detail screen as a RecyclerView list and keeps the local database in step
 * with the server. Server results arrive as bus events in the onEventMainThread overloads, and
 * each handler drops events whose listing id is not LISTING_ID. The usual path is: a server
 * command result is saved by a DB command, the save-result event calls loadCompanyData, the loader
 * reads the database, and displayResults rebuilds the adapter. Pinned attachments take a separate
 * RxJava path: their local table is cleared, page 1 is fetched, rows are saved, and then the
 * loader runs again. Shared state includes the company id, the recently added and linked id lists
 * handed to the loader, and a one-shot flag that triggers a single linked-contacts fetch after the
 * next display.
 */
package com.dradenor.android.companies.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivityV3
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.api.APIManager
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.companies.ContactsCommand
import com.dradenor.android.api.companies.GetCompanyCommand
import com.dradenor.android.api.companies.GetCompanyResult
import com.dradenor.android.api.companies.LinkContactCommand
import com.dradenor.android.api.companies.LinkContactResult
import com.dradenor.android.api.companies.LinkedContactsCommand
import com.dradenor.android.api.companies.LinkedContactsResult
import com.dradenor.android.api.companies.UnlinkContactCommand
import com.dradenor.android.api.companies.UnlinkContactResult
import com.dradenor.android.api.contacts.az.ContactsResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentCompanyClickEvent
import com.dradenor.android.attachments.view.event.AttachmentCompanyUnPinned
import com.dradenor.android.attachments.view.event.AttachmentsCompanySeeMoreClickEvent
import com.dradenor.android.attachments.view.event.CompanyPinnedAttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.DeletePinnedAttachmentEvent
import com.dradenor.android.cardscanner.CardScannerHelper
import com.dradenor.android.companies.description.ViewDescriptionActivity
import com.dradenor.android.companies.view.events.ContactClickEvent
import com.dradenor.android.companies.view.events.ContactLongClickEvent
import com.dradenor.android.companies.view.events.ContactsHeaderClickEvent
import com.dradenor.android.companies.view.events.DescriptionClickEvent
import com.dradenor.android.companies.view.events.LinkedContactsHeaderClickEvent
import com.dradenor.android.contacts.action.AddEditActionActivity
import com.dradenor.android.contacts.edit.EditContactCompanyActivity
import com.dradenor.android.contacts.list.ContactsListActivity
import com.dradenor.android.contacts.pinnedAttachment.PinnedAttachmentsActivity
import com.dradenor.android.contacts.search.ContactSearchDialog
import com.dradenor.android.contacts.search.ContactSelectedEvent
import com.dradenor.android.contacts.view.events.AddressClickEvent
import com.dradenor.android.contacts.view.events.CFExternalIdClickedEvent
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.contacts.view.events.DealHeaderClickEvent
import com.dradenor.android.contacts.view.events.MessageClickEvent
import com.dradenor.android.contacts.view.events.PhoneClickEvent
import com.dradenor.android.contacts.view.events.WebUrlClickEvent
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.dao.pinnedAttachments.CompanyPinnedAttachmentDAO
import com.dradenor.android.database.account.AttachmentTable
import com.dradenor.android.database.commands.RemoveContactLinksCommand
import com.dradenor.android.database.commands.RemoveContactLinksResult
import com.dradenor.android.database.commands.SaveContactsAndOrLinksCommand
import com.dradenor.android.database.commands.SaveContactsResult
import com.dradenor.android.database.commands.SaveSingleCompanyCommand
import com.dradenor.android.database.commands.SaveSingleCompanyResult
import com.dradenor.android.deals.list.v1.DealListActivity
import com.dradenor.android.deals.view.DealViewActivity
import com.dradenor.android.device.MapsHelper
import com.dradenor.android.device.contacts.ContactQueryResult
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.android.device.telephony.TelephonyHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.utilities.permissions.ContactsPermissionEvent
import com.dradenor.api.pinattachments.PinAttachmentsAPI
import com.dradenor.api.pinattachments.ResponseContactCompanyPinnedAttachments
import com.dradenor.databinding.ActivityCompanyViewBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Company
import com.dradenor.models.Contact
import com.dradenor.models.ContactList
import com.dradenor.models.LinkedContact
import com.dradenor.models.Phone
import com.dradenor.models.PinnedAttachment
import com.dradenor.models.internal.Paginator
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

/**
 * Declared open so subclasses can override openContact, which is the only hook this class exposes
 * for a plain contact click.
 */
open class CompanyViewActivity : BaseActivityV3<ActivityCompanyViewBinding>() {
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Layout-manager scroll state. It comes from saved state or the intent extras, and is
     * re-applied by restorePosition in onResume and after every adapter rebuild.
     */
    private var mListState: Parcelable? = null
    private var mAdapter: CompanyViewAdapter? = null
    private var mCompanyId: String? = null
    /**
     * Forwarded unchanged to the loader, both contacts list screens and LinkContactCommand; this
     * class never changes it after handleState.
     */
    private var mPreviousContactId: String? = null
    /**
     * When true, the back button and the toolbar back arrow call CompanyViewHelper.backToMain
     * instead of finish. It is set when a child screen returns result 11 or 12.
     */
    private var mBackToMain = false
    private var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable? = null
    /**
     * Set only by the import FAB. The permission event handler launches the contact chooser only
     * while this is true, so permission grants requested elsewhere do nothing here.
     */
    private var mImportInitiated = false
    /**
     * One-shot flag. A successful company save sets it, and displayResults clears it right after
     * sending LinkedContactsCommand, so each company save causes exactly one linked-contacts
     * fetch.
     */
    private var mLoadLinkedContacts = false
    /**
     * Last list produced by the loader. It is saved into the instance state as a Serializable, so
     * populateViewData can rebuild the screen after recreation without waiting for a load.
     */
    private var mData: List<ICustomViewItem>? = null
    /**
     * Ids of contacts created or cloned from this screen. recentlyAddedIds() creates the list
     * lazily, and the list is handed to the loader when it is built.
     */
    private var mRecentlyAddedIds: MutableList<String?>? = null
    /**
     * Ids of contacts linked from this screen, newest first because links are inserted at index 0.
     * An id is removed again when its link is removed locally.
     */
    private var mRecentlyLinkedIds: MutableList<String>? = null
    /**
     * Paging state for the company's contacts. requestCompanyContacts resets it to page 1, each
     * ContactsResult replaces it, and the contacts list screen receives it.
     */
    private var paginator: Paginator? = null
    /**
     * Highest page reported by the last pinned-attachments response. The default of 1 is what "See
     * more" passes as max_page until a response arrives.
     */
    private var lastPage = 1
    /**
     * Fixed at 1, so this screen only ever loads the first page of pinned attachments.
     */
    private val page = 1

    /**
     * Fires on ATTACHMENT_UPDATED broadcasts and runs a full refresh, which clears and refetches
     * pinned attachments and refetches the company and its contacts.
     */
    var attachmentUpdated: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * Runs the same full refresh when an "actions_saved" broadcast arrives.
     */
    var actionSavedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * The RecyclerView is returned as the base view.
     */
    public override fun getBaseView(): View {
        return binding.activityCompanyViewRecycler
    }

    override fun analyticsHook() {
        AnalyticsHelper.logCompanyViewEvent(this)
    }

    /**
     * Hands the activity itself back as the event subscriber object.
     */
    override fun eventSubscriber(): Any {
        return this
    }

    /**
     * Reads back exactly the keys written in onSaveInstanceState. Missing booleans default to
     * false, and a missing serializable gives null. The lazy getters recreate null id lists, and a
     * null mData simply skips the early rebuild in populateViewData.
     */
    override fun handleState(state: Bundle) {
        mCompanyId = state.getString(EXTRA_COMPANY_ID)
        mPreviousContactId = state.getString(EXTRA_PREVIOUS_CONTACT_ID)
        mBackToMain = state.getBoolean(EXTRA_BACK_TO_MAIN, false)
        mImportInitiated = state.getBoolean(EXTRA_IMPORT_INITIATED, false)
        mLoadLinkedContacts = state.getBoolean(EXTRA_LOAD_LINKED_CONTACTS, false)
        // These are unchecked casts. They depend on onSaveInstanceState having stored ArrayList
        // instances under these keys.
        mRecentlyAddedIds = state.getSerializable(EXTRA_RECENTLY_ADDED_IDS) as MutableList<String?>?
        mRecentlyLinkedIds = state.getSerializable(EXTRA_RECENTLY_LINKED_IDS) as MutableList<String>?
        mData = state.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?
        mListState = state.getParcelable(EXTRA_STATE)
    }

    /**
     * setHasFixedSize(false) because each load can change the number of items. The FAB touch
     * listener is attached here, once per creation.
     */
    override fun initializeUI() {
        mLayoutManager = LinearLayoutManager(this)
        binding.activityCompanyViewRecycler.layoutManager = mLayoutManager
        binding.activityCompanyViewRecycler.setHasFixedSize(false)
        listenToFabTouchEvent()
    }

    override fun listingId(): Int {
        return LISTING_ID
    }

    override fun logTAG(): String {
        return TAG
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCompanyViewBinding {
        return ActivityCompanyViewBinding.inflate(layoutInflater)
    }

    /**
     * dataChanged starts as true, and every branch that changes nothing sets it to false. At the
     * end, a true value or a result of RESULT_COMPANY_INFO_CHANGED refetches the company and
     * passes that result code on to this screen's caller. For example, the deal view (8852) falls
     * into the else branch, yet returning 5998 from it still triggers the refetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var dataChanged = true
        when (requestCode) {
            // Contact/company edit, contact clone and contact list screens
            8850, 8854, 8855, 8860, 8863 -> when (resultCode) {
                // Result 10 only records an id for a clone (8863): the new contact's id goes into
                // recentlyAddedIds, which the loader receives.
                10 -> {
                    if (requestCode == 8863) {
                        val id: String? = data?.getStringExtra(EXTRA_PREVIOUS_CONTACT_ID)

                        if (!TextUtils.isEmpty(id)) {
                            recentlyAddedIds().add(id)
                        }
                    }
                }
                // Results 11 and 12: if the child reports removed_scc, the app returns to the main
                // screen immediately, and the early return skips the company refetch. Otherwise
                // back navigation is switched to go to the main screen.
                11, 12 -> {
                    val removedSCC = data?.getBooleanExtra("removed_scc", false) ?: false

                    if (removedSCC) {
                        CompanyViewHelper.backToMain(this)
                        return
                    }
                    mBackToMain = true
                }
                else -> dataChanged = false
            }
            // Card scanner data
            8871 -> {
                // On success, the helper's existing photo URI is kept, and the returned data URI
                // is used only when none was set. getInfo then reads the image through the content
                // resolver.
                if (resultCode == RESULT_OK) {
                    if (DradeNor.DEBUG) {
                        IntentHelper.printDebug(TAG, data)
                    }
                    if (CardScannerHelper.getInstance().photoUri == null) CardScannerHelper.getInstance().photoUri =
                        data?.data
                    CardScannerHelper.getInstance().getInfo(this, this.contentResolver)
                }

                // RESULT_OK is -1, not 10, 11 or 12. A successful scan alone therefore ends in the
                // else branch and leaves dataChanged false.
                when (resultCode) {
                    10 -> {
                        if (requestCode == 8863) {
                            val contactId: String? = data?.getStringExtra(EXTRA_PREVIOUS_CONTACT_ID)

                            if (!TextUtils.isEmpty(contactId)) {
                                recentlyAddedIds().add(contactId)
                            }
                        }
                    }
                    // Handled the same way as results 11 and 12 in the branch above.
                    11, 12 -> {
                        val removedSCC = data?.getBooleanExtra("removed_scc", false) ?: false

                        if (removedSCC) {
                            CompanyViewHelper.backToMain(this)
                            return
                        }
                        mBackToMain = true
                    }
                    else -> dataChanged = false
                }
            }
            // New contact, also from a scanned card
            ADD_CONTACT_TO_COMPANY_REQUEST_CODE, 8969 -> {
                // After a new contact is saved, its id is recorded, and the action editor opens in
                // add mode for that contact. The action editor's own result comes back under
                // ADD_ACTION_TO_NEW_CONTACT_REQUEST_CODE, which lands in the final else branch.
                if (resultCode == EditContactCompanyActivity.RESULT_SAVED) {
                    val linkedContactId: String? =
                        data?.getStringExtra(EXTRA_PREVIOUS_CONTACT_ID)

                    // Without a returned contact id, the list is still reloaded, because
                    // dataChanged stays true, but no action editor is opened.
                    if (!TextUtils.isEmpty(linkedContactId)) {
                        recentlyAddedIds().add(linkedContactId)
                        val actionIntent = Intent(this, AddEditActionActivity::class.java)
                        actionIntent.putExtra(EXTRA_PREVIOUS_CONTACT_ID, linkedContactId)
                        actionIntent.putExtra("ACTION_ADD_MODE", true)
                        startActivityForResult(actionIntent, ADD_ACTION_TO_NEW_CONTACT_REQUEST_CODE)
                    }
                } else {
                    dataChanged = false
                }
            }
            // The chosen device contact is passed to ImportHelper together with the add-contact
            // request code and the company id. Nothing is reloaded here.
            IMPORT_CONTACT_TO_COMPANY_REQUEST_CODE -> {
                ImportHelper.handleChooseContactResult(
                    LISTING_ID,
                    this,
                    data,
                    ADD_CONTACT_TO_COMPANY_REQUEST_CODE,
                    mCompanyId
                )
                dataChanged = false
            }
            else -> dataChanged = false
        }
        // The company is refetched from the server. The screen updates only after
        // SaveSingleCompanyResult has triggered a loader run.
        if (dataChanged || resultCode == RESULT_COMPANY_INFO_CHANGED) {
            performAPI(GetCompanyCommand(mCompanyId))
            setResult(RESULT_COMPANY_INFO_CHANGED)
        }
    }

    /**
     * Back navigation follows mBackToMain, the same way the toolbar back arrow does.
     */
    override fun onBackPressed() {
        if (mBackToMain) CompanyViewHelper.backToMain(this) else finish()
    }

    /**
     * The window insets, views and toolbar are set up before any data work, so the recycler and
     * toolbar exist before results arrive.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        applyWindowInsets()
        initializeUI()
        initializeToolbar()

        // Load company data
        if (state == null) {
            // On a fresh start, the pinned-attachment table is emptied first, so rows left from a
            // previously viewed company cannot appear before page 1 of this company's attachments
            // is saved.
            resetCompanyPinnedAttachmentsTable()

            // Load the pinned attachments to the table
            loadPinnedAttachments(page)

            // Load the data
            loadCompanyData()
        } else {
            // On recreation, the screen is rebuilt from the saved mData instead of waiting for the
            // loader.
            populateViewData()
        }

        // Perform the general call
        performAPI(GetCompanyCommand(mCompanyId))

        requestCompanyContacts()
        initClickListeners()
    }

    /**
     * Disposing the subscriptions stops the pinned-attachment callbacks from reaching a destroyed
     * activity. The bus and both receivers are released here as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
        CardScannerHelper.getInstance().onDestroy()
        unregisterForEventBus()
        unRegisterBroadCastReceiver()
    }

    /**
     * Stores the returned paginator for the contacts list screen. The contacts are then saved with
     * no link list, and the save-result event reloads the screen.
     */
    fun onEventMainThread(pContactsResult: ContactsResult) {
        if (pContactsResult.list != null && pContactsResult.listingType == LISTING_ID) {
            val contactList: ContactList = pContactsResult.list
            paginator = pContactsResult.list.paginator
            postLoadContacts(contactList, null)
        }
    }

    /**
     * The FAB is collapsed, and the scroll state is written into the activity's own intent so that
     * onResume can restore it.
     */
    override fun onPause() {
        super.onPause()
        binding.activityCompanyViewFab.expandableFabLayout.collapse()
        saveListStatesToIntentExtras()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        CardScannerHelper.getInstance().onRestoreInstanceState(intent, savedInstanceState)
    }

    /**
     * The event bus is registered on every resume. The list position is read back from the intent
     * and applied to the layout manager.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
    }

    /**
     * All fields are written into the bundle returned by the card scanner helper, under the same
     * keys that handleState reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundle = CardScannerHelper.getInstance().onSaveInstanceState(
            outState
        )
        bundle.putString(EXTRA_COMPANY_ID, mCompanyId)
        bundle.putString(EXTRA_PREVIOUS_CONTACT_ID, mPreviousContactId)
        bundle.putBoolean(EXTRA_BACK_TO_MAIN, mBackToMain)
        bundle.putBoolean(EXTRA_LOAD_LINKED_CONTACTS, mLoadLinkedContacts)
        bundle.putBoolean(EXTRA_IMPORT_INITIATED, mImportInitiated)
        bundle.putSerializable(EXTRA_RECENTLY_ADDED_IDS, mRecentlyAddedIds as Serializable?)
        bundle.putSerializable(EXTRA_RECENTLY_LINKED_IDS, mRecentlyLinkedIds as Serializable?)
        bundle.putSerializable(EXTRA_DATA, mData as Serializable?)
        // No layout state is stored when the layout manager was never created.
        bundle.putParcelable(
            EXTRA_STATE,
            if (mLayoutManager != null) {
                mLayoutManager!!.onSaveInstanceState()
            } else {
                null
            }
        )
    }

    /**
     * The card-scan label is recomputed on every start, so scan counts and plan changes made
     * elsewhere show when the user returns.
     */
    override fun onStart() {
        super.onStart()
        setCardScannerInfo()
        registerBroadCastReceiver()
    }

    /**
     * Destroying the loader means the next loadCompanyData goes through initLoader and builds a
     * fresh loader with the current id lists.
     */
    override fun onStop() {
        super.onStop()
        supportLoaderManager.destroyLoader(LISTING_ID)
    }

    /**
     * Used for plain contact clicks only. The "open" option in the long-press menu calls
     * CompanyViewHelper directly and does not go through this method.
     */
    protected open fun openContact(contactId: String?, companyId: String?) {
        CompanyViewHelper.openContact(this, contactId, companyId)
    }

    /**
     * Launches the contact chooser only when the import was started from this screen and
     * permission was granted.
     */
    fun onEventMainThread(pPermissionEvent: ContactsPermissionEvent) {
        if (mImportInitiated && pPermissionEvent.isGranted) {
            ImportHelper.launchContactChooser(this, IMPORT_CONTACT_TO_COMPANY_REQUEST_CODE)
        }
    }

    /**
     * Only a present and valid company is written to the database. The UI waits for the save
     * result.
     */
    fun onEventMainThread(pGetCompanyResult: GetCompanyResult) {
        if (pGetCompanyResult.company != null && pGetCompanyResult.company.isValid) {
            performDB(SaveSingleCompanyCommand(pGetCompanyResult.company))
        }
    }

    /**
     * The flag is set before reloading, so the display that follows this save also starts a single
     * linked-contacts fetch.
     */
    fun onEventMainThread(pSaveSingleCompanyResult: SaveSingleCompanyResult) {
        if (pSaveSingleCompanyResult.isSaved) {
            mLoadLinkedContacts = true
            loadCompanyData()
        }
    }

    /**
     * Events from other listings are ignored. A matching click opens the contact in the context of
     * this company.
     */
    fun onEventMainThread(pContactClickEvent: ContactClickEvent) {
        if (pContactClickEvent.listingId != LISTING_ID) {
            return
        }

        openContact(pContactClickEvent.contactId, mCompanyId)
    }

    /**
     * The long-press reaction depends on whether the item is linked. A linked contact can only be
     * unlinked here, while other contacts get an options menu.
     */
    fun onEventMainThread(pContactLongClickEvent: ContactLongClickEvent) {
        if (pContactLongClickEvent.listingId != LISTING_ID) {
            return
        }

        val contactId = pContactLongClickEvent.contactId
        val position = pContactLongClickEvent.position
        val linked = pContactLongClickEvent.isLinked()
        // Both dialog buttons share one listener, and only the positive button acts. The unlink
        // command carries the item's position along with the contact and company ids.
        if (linked) {
            val alert = OnePageAlertDialog(this)
            alert.setMessage(getString(R.string.alert_contact_unlink))
            val onClickListener = DialogInterface.OnClickListener { _, i ->
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    // Unlink contact
                    performAPIWithProgress(
                        UnlinkContactCommand(LISTING_ID, contactId, mCompanyId, position),
                        R.string.alert_progress_message_unlinking
                    )
                }
            }
            alert.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.btn_unlink),
                onClickListener
            )
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.btn_cancel), onClickListener)
            alert.show()
            return
        }

        // Menu indexes match the entries of the contact_long_click array: 0 opens the contact, 1
        // edits it (8860), 2 clones it (8863), and any other index is ignored. The dialog cannot
        // be cancelled, so it is closed with the close button.
        val dialog: Dialog = AlertDialog.Builder(this, R.style.AppTheme_AlertDialogTheme)
            .setTitle(R.string.contact_extra_options)
            .setItems(R.array.contact_long_click) { dialog1: DialogInterface, which: Int ->
                when (which) {
                    0 -> {
                        CompanyViewHelper.openContact(this, contactId, mCompanyId)
                    }
                    1 -> {
                        startActivityForResult(
                            EditContactCompanyActivity.contactIntent(
                                this,
                                contactId,
                                mCompanyId
                            ), 8860
                        )
                    }
                    2 -> {
                        startActivityForResult(
                                EditContactCompanyActivity.contactCloneIntent(
                                    this,
                                    contactId,
                                    mCompanyId
                                ), 8863
                        )
                    }
                    else -> {
                    }
                }
            }
            .setPositiveButton(R.string.alert_close) { dialog1: DialogInterface?, which: Int ->
            }
            .setCancelable(false)
            .create()

        dialog.show()
    }

    /**
     * Null events and other listings are ignored. Calling is handed to TelephonyHelper.
     */
    fun onEventMainThread(event: PhoneClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            val phoneItem = event.phoneItem
            val phone: Phone = phoneItem.phone
            TelephonyHelper.call(TAG, this, phone)
        }
    }

    /**
     * Same filtering as phone clicks, but this opens messaging for the number.
     */
    fun onEventMainThread(event: MessageClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            val phoneItem = event.phoneItem
            val phone: Phone = phoneItem.phone
            TelephonyHelper.message(TAG, this, phone)
        }
    }

    /**
     * Opens the company's open deals under request code 8853. mAdapter must already be set here,
     * because the !! throws otherwise.
     */
    fun onEventMainThread(event: DealHeaderClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            // Open Company Deals Activity.
            val intent = Intent(this, DealListActivity::class.java).apply {
                putExtra("company_id", mCompanyId)
                putExtra("load_closed_deals", false)
                putExtra("opened_from_company", true)
                putExtra("load_from_contact", false)
                putExtra("previous_activity", "company_view")
                putExtra(
                    "show_contact_info", mAdapter!!.shouldShowContactInfo()
                )
            }
            startActivityForResult(intent, 8853)
        }
    }

    /**
     * Opens the full contacts list with the current paginator under request code 8854, which
     * onActivityResult handles.
     */
    fun onEventMainThread(event: ContactsHeaderClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            val intent = ContactsListActivity.contactsIntent(
                this,
                mCompanyId,
                mPreviousContactId,
                paginator
            )
            startActivityForResult(intent, 8854)
        }
    }

    /**
     * Opens the linked-contacts list without a paginator under request code 8855.
     */
    fun onEventMainThread(event: LinkedContactsHeaderClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            val intent = ContactsListActivity.linkedContactsIntent(
                this,
                mCompanyId,
                mPreviousContactId,
                null
            )
            startActivityForResult(intent, 8855)
        }
    }

    /**
     * Opens a single deal under request code 8852, together with its owner and this company's id.
     */
    fun onEventMainThread(event: DealClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            val intent = Intent(this, DealViewActivity::class.java)
            intent.putExtra("deal_id", event.deal.id)
            intent.putExtra("company_id", mCompanyId)
            intent.putExtra("load_from_contact", false)
            intent.putExtra("opened_from_company", true)
            intent.putExtra("user", event.owner)
            intent.putExtra("previous_activity", "company_view")
            startActivityForResult(intent, 8852)
        }
    }

    /**
     * Unlike most handlers here, this one does not filter by listing id.
     */
    fun onEventMainThread(pDescriptionClickEvent: DescriptionClickEvent) {
        val company: Company? = pDescriptionClickEvent.company
        val intent = Intent(this, ViewDescriptionActivity::class.java).apply {
            putExtra("company", company)
        }
        startActivity(intent)
    }

    fun onEventMainThread(event: WebUrlClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            var uri = Uri.parse(event.url.value)

            if (TextUtils.isEmpty(uri.scheme)) {
                uri = Uri.parse("http://" + event.url.value)
            }

            val intent = Intent(Intent.ACTION_VIEW, uri)
            Utils.startExternal(TAG, this, intent)
        }
    }

    fun onEventMainThread(event: AddressClickEvent?) {
        if (event != null && event.listingId == LISTING_ID) {
            MapsHelper.open(TAG, this, event.address, event.country)
        }
    }

    /**
     * Acts only while the screen is in the foreground. The URL is opened with a plain
     * startActivity.
     */
    fun onEventMainThread(event: CFExternalIdClickedEvent?) {
        if (isInForeground && event != null && event.listingId == LISTING_ID) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(event.url)
            startActivity(intent)
        }
    }

    /**
     * The returned contacts and their links are saved together. The later SaveContactsResult
     * reloads the screen.
     */
    fun onEventMainThread(pLinkedContacts: LinkedContactsResult) {
        if (pLinkedContacts.list != null && pLinkedContacts.listingId == LISTING_ID) {
            val linkedContactsList = pLinkedContacts.list
            val contacts: ContactList = linkedContactsList.contacts
            val links = linkedContactsList.links
            performDB(SaveContactsAndOrLinksCommand(LISTING_ID, contacts, mCompanyId, links, true))
        }
    }

    /**
     * Hides the progress indicator started by the link or unlink commands and reloads the local
     * data.
     */
    fun onEventMainThread(pSaveResult: SaveContactsResult) {
        if (pSaveResult.isSaved && pSaveResult.listingId == LISTING_ID) {
            showProgress(false)
            loadCompanyData()
        }
    }

    /**
     * The contact picked in the search dialog is linked to this company on the server, with a
     * progress indicator shown.
     */
    fun onEventMainThread(pEvent: ContactSelectedEvent) {
        if (pEvent.listingId == LISTING_ID && pEvent.contact != null) {
            val contact: Contact? = pEvent.contact
            performAPIWithProgress(
                LinkContactCommand(LISTING_ID, mCompanyId, contact, mPreviousContactId),
                R.string.alert_progress_message_loading
            )
        }
    }

    /**
     * The single contact and single link are wrapped in lists, so the shared save command can be
     * reused. The caller is told that the company changed.
     */
    fun onEventMainThread(pLinkContactResult: LinkContactResult) {
        if (pLinkContactResult.listingId != LISTING_ID) {
            return
        }

        val contact: Contact? = pLinkContactResult.contact
        val contactList = ContactList()
        contactList.add(contact)
        val linkedContact: LinkedContact = pLinkContactResult.linkedContact
        val linkedContacts: MutableList<LinkedContact> = ArrayList()
        linkedContacts.add(linkedContact)
        // Inserting at index 0 keeps the newest link first in the list handed to the loader.
        recentlyLinkedIds().add(0, linkedContact.contactId)

        performDB(SaveContactsAndOrLinksCommand(LISTING_ID, contactList, mCompanyId, linkedContacts))
        setResult(RESULT_COMPANY_INFO_CHANGED)
    }

    /**
     * An empty contact id is ignored. Otherwise the link is removed locally, and the caller is
     * told that the company changed.
     */
    fun onEventMainThread(pResult: UnlinkContactResult) {
        if (pResult.listingId == LISTING_ID && !TextUtils.isEmpty(pResult.contactId)) {
            performDB(RemoveContactLinksCommand(LISTING_ID, pResult.contactId, mCompanyId))
            setResult(RESULT_COMPANY_INFO_CHANGED)
        }
    }

    /**
     * The id is removed from the recent links before the reload, so the loader no longer treats
     * that contact as newly linked.
     */
    fun onEventMainThread(pResult: RemoveContactLinksResult) {
        if (pResult.isRemoved && pResult.listingId == LISTING_ID) {
            showProgress(false)
            recentlyLinkedIds().remove(pResult.contactId)
            loadCompanyData()
        }
    }

    /**
     * Does nothing while mData is null, for example on a fresh start before the first load.
     * Otherwise it builds a new adapter over a mutable copy and re-applies the saved scroll state.
     */
    private fun populateViewData() {
        if (mData != null) {
            val finalData = mData?.let { it.toMutableList() } ?: ArrayList<ICustomViewItem>()
            mAdapter = CompanyViewAdapter(this, finalData)
            binding.activityCompanyViewRecycler.adapter = mAdapter
            restorePosition()
        }
    }

    /**
     * The reload shows whatever the database holds after a failed server call.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        // Progress is always hidden. The local reload and error message happen only while in the
        // foreground.
        showProgress(false)

        if (isInForeground) {
            loadCompanyData()
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, javaClass, true, pOnePageException)
        }

        pOnePageException.errorMessage
    }

    /**
     * Forwards the contact query's own request code to ImportHelper for this company.
     */
    fun onEventMainThread(pResult: ContactQueryResult) {
        if (pResult.listingId == LISTING_ID && pResult.contact != null) {
            ImportHelper.addContactToCompany(this, pResult.requestCode, mCompanyId)
        }
    }

    /**
     * The listener returns false, so the touch is not consumed. Any touch on the FAB layout
     * collapses it and still reaches the views below.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun listenToFabTouchEvent() {
        binding.activityCompanyViewFab.expandableFabLayout.setOnTouchListener { _, _ ->
            binding.activityCompanyViewFab.expandableFabLayout.collapse()
            false
        }
    }

    /**
     * The first view gets top and side insets, and the other two get bottom and side insets.
     */
    private fun applyWindowInsets() {
        findViewById<View>(2131363211).applyTopAndSideInsets()
        findViewById<View>(2131361923).applyBottomAndSideInsets()
        findViewById<View>(2131362514).applyBottomAndSideInsets()
    }

    /**
     * Sets up the four FAB actions: add a new contact, import one from the device, link an
     * existing contact, and scan a card.
     */
    private fun initClickListeners() {
        binding.activityCompanyViewFab.companyViewFab1AddContact.setOnClickListener {
            startActivityForResult(
                    EditContactCompanyActivity.contactIntent(
                        this,
                        null,
                        mCompanyId
                    ), ADD_CONTACT_TO_COMPANY_REQUEST_CODE
            )
        }

        binding.activityCompanyViewFab.companyViewFab2ImportContact.setOnClickListener {
            // The flag is set before the permission request, so the permission event handler knows
            // the request came from this screen.
            mImportInitiated = true
            ImportHelper.requestPermissionAndLaunchContactChooser(this, IMPORT_CONTACT_TO_COMPANY_REQUEST_CODE)
        }

        binding.activityCompanyViewFab.companyViewFab3LinkContact.setOnClickListener {
            binding.activityCompanyViewFab.expandableFabLayout.collapse()
            // The dialog receives LISTING_ID, which lets the ContactSelectedEvent handler accept
            // its result.
            val contactSearchDialog = ContactSearchDialog.newInstance(LISTING_ID, mCompanyId)
            contactSearchDialog.show(supportFragmentManager, "contact_search")
        }

        binding.activityCompanyViewFab.companyViewFab4CardScan.setOnClickListener { fireCardScanner() }
    }

    /**
     * The checks run in this order and the first match wins: the teaser, the legacy-user upgrade
     * prompt, the upgrade-or-limit prompt, and finally the capture itself. For example, a user who
     * may not upgrade and has hit the limit sees only the limit dialog.
     */
    private fun fireCardScanner() {
        if (CardScannerHelper.getInstance().haveToShowTeaser(this)) {
            showCardScannerTeaser()
            // Set the teaser shown false to show only once.
            SharedPrefs.setShowCardScannerTeaser(this, false)
        } else if (CardScannerHelper.isLegacyUser(this)) {
            val msg =
                getString(R.string.card_scanner_upgrade_plan, SharedPrefs.getSubscriptionPlan(this))
            showUpgradeCardScannerDialog(msg)
        } else if (CardScannerHelper.getInstance().showUpgradeMessageInTitle(this)) {
            if (CardScannerHelper.getInstance().userCanUpgrade(this)) {
                val msg = getString(
                    R.string.card_scanner_upgrade_plan_msg,
                    SharedPrefs.getMaxScanLimit(this).toString()
                )
                showUpgradeCardScannerDialog(msg)
            } else {
                showExceedMonthlyLimitDialog()
            }
        } else {
            // Scanner data is reset and tagged with this company before the camera opens under
            // 8969. The result returns to the same branch as a manually added contact.
            CardScannerHelper.getInstance().resetData()
            CardScannerHelper.getInstance().companyId = mCompanyId
            CardScannerHelper.getInstance().captureImage(this, 8969)
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setCardScannerInfo() {
        if (CardScannerHelper.isLegacyUser(this)) {
            (binding as ActivityCompanyViewBinding).activityCompanyViewFab.companyViewFab4CardScan.label
                .setLabelText(getString(R.string.card_scanner_upgrade))
        } else if (CardScannerHelper.getInstance().showUpgradeMessageInTitle(this)) {
            if (CardScannerHelper.getInstance().userCanUpgrade(this)) {
                (binding as ActivityCompanyViewBinding).activityCompanyViewFab.companyViewFab4CardScan.label
                    .setLabelText(getString(R.string.card_scanner_upgrade))
            } else {
                (binding as ActivityCompanyViewBinding).activityCompanyViewFab.companyViewFab4CardScan.label
                    .setLabelText(getString(R.string.card_scanner_upgrade_plan_title))
            }
        } else if (CardScannerHelper.getInstance().shouldShowCounter(this)) {
            (binding as ActivityCompanyViewBinding).activityCompanyViewFab.companyViewFab4CardScan.label
                .setLabelText(
                    String.format(
                        getString(R.string.card_scanner_month),
                        SharedPrefs.getCurrentScannedCards(this), SharedPrefs.getMaxScanLimit(this)
                    )
                )
        } else {
            (binding as ActivityCompanyViewBinding).activityCompanyViewFab.companyViewFab4CardScan.label
                .setLabelText(getString(R.string.card_scanner_upgrade_plan_title))
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showCardScannerTeaser() {
        val teaserDialog = OnePageAlertDialog(this)
        teaserDialog.setMessage(
            String.format(
                getString(R.string.card_scanner_teaser),
                SharedPrefs.getMaxScanLimit(this)
            )
        )

        val onClickListener = DialogInterface.OnClickListener { _: DialogInterface?, i: Int ->
            if (i == DialogInterface.BUTTON_POSITIVE) {
                openUpgradeWebPage()
            }
        }

        teaserDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.btn_upgrade),
            onClickListener
        )
        teaserDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.btn_close),
            onClickListener
        )
        teaserDialog.show()
    }

    @SuppressLint("StringFormatMatches")
    private fun showExceedMonthlyLimitDialog() {
        val alert = OnePageAlertDialog(this)
        val msg = String.format(
            getString(R.string.card_scanner_upgrade_plan_limit),
            SharedPrefs.getMaxScanLimit(this)
        )
        alert.setMessage(msg)

        val onClickListener = DialogInterface.OnClickListener { _, _ -> }
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.btn_close), onClickListener)
        alert.show()
    }

    /**
     * Shows the given upgrade message. The positive button opens the upgrade page, and cancel
     * closes the dialog.
     */
    private fun showUpgradeCardScannerDialog(s: String) {
        val alert = OnePageAlertDialog(this)

        alert.setMessage(s)

        val onClickListener = DialogInterface.OnClickListener { _: DialogInterface?, i: Int ->
            if (i == DialogInterface.BUTTON_POSITIVE) {
                openUpgradeWebPage()
            }
        }
        alert.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.btn_upgrade),
            onClickListener
        )
        alert.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.btn_cancel),
            onClickListener
        )
        alert.show()
    }

    /**
     * The pricing page is opened through Utils.startExternal, so another app handles it.
     */
    private fun openUpgradeWebPage() {
        val uri = Uri.parse("https://www.vendor.example/crm-pricing/")
        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
        Utils.startExternal(TAG, this, browserIntent)
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.run {
            visibility = View.VISIBLE
            text = getString(R.string.company_view)
        }
        // Mirrors onBackPressed so both back paths behave the same.
        binding.toolbar.imgToolbarBackAction.setOnClickListener {
            if (mBackToMain) CompanyViewHelper.backToMain(this) else finish()
        }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(
            getDrawable(R.drawable.ic_edit_toolbar)
        )

        // Opens the company editor under 8860. Its results are handled with the other edit screens
        // in onActivityResult.
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            startActivityForResult(
                EditContactCompanyActivity.companyIntent(
                    this,
                    mCompanyId,
                    true
                ),
                    8860
            )
        }
    }

    /**
     * Nothing here calls the loader. The screen updates later, through the save-result events from
     * the pinned-attachment save and the company save.
     */
    fun refresh() {
        // Reset Company Pinned Attachments Table
        resetCompanyPinnedAttachmentsTable()

        // Load the pinned attachments to the table
        loadPinnedAttachments(page)

        performAPI(GetCompanyCommand(mCompanyId))
        requestCompanyContacts()
    }

    /**
     * A new paginator set to page 1 is made on every call, so each refresh restarts the contacts
     * from page 1.
     */
    private fun requestCompanyContacts() {
        paginator = Paginator()
        paginator!!.setCurrentPage(1)
        APIManager.perform(this, ContactsCommand(LISTING_ID, mCompanyId, paginator))
    }

    /**
     * Both receivers are registered as not exported, so only broadcasts sent inside the app reach
     * them. ContextCompat applies the flag across API levels.
     */
    private fun registerBroadCastReceiver() {
        ContextCompat.registerReceiver(
            this,
            attachmentUpdated,
            IntentFilter(ATTACHMENT_UPDATED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            this,
            actionSavedReceiver,
            IntentFilter("actions_saved"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unRegisterBroadCastReceiver() {
        unregisterReceiver(attachmentUpdated)
        unregisterReceiver(actionSavedReceiver)
    }

    /**
     * The scroll position is saved before the adapter is replaced, so the rebuild in
     * populateViewData returns to where the user was.
     */
    private fun displayResults(pAdapterData: List<ICustomViewItem>) {
        showProgress(false)
        savePosition()

        mData = pAdapterData

        populateViewData()

        if (mLoadLinkedContacts) {
            performAPI(LinkedContactsCommand(LISTING_ID, mCompanyId, null))

            // No need to load linked contacts this time
            mLoadLinkedContacts = false
        }

    }

    /**
     * Reads the state written by saveListStatesToIntentExtras in onPause. When present, it
     * replaces the state restored from the saved instance.
     */
    private fun restoreListStatesFromIntentExtras() {
        if (intent.extras != null) {
            val bundle = intent.extras
            mListState = bundle!!.getParcelable(EXTRA_STATE)
        }
    }

    /**
     * mLayoutManager must already exist. initializeUI creates it in onCreate, before any caller
     * can reach this method.
     */
    private fun restorePosition() {
        if (mListState != null) {
            mLayoutManager!!.onRestoreInstanceState(mListState)
        }
    }

    private fun saveListStatesToIntentExtras() {
        if (mLayoutManager != null) {
            intent.putExtra(EXTRA_STATE, mLayoutManager!!.onSaveInstanceState())
        }
    }

    private fun savePosition() {
        if (mLayoutManager != null) {
            mListState = mLayoutManager!!.onSaveInstanceState()
        }
    }

    /**
     * Contacts are saved with the optional links. SaveContactsResult then reloads the screen.
     */
    private fun postLoadContacts(pContactList: ContactList, pContactLinkList: List<LinkedContact>?) {
        performDB(SaveContactsAndOrLinksCommand(LISTING_ID, pContactList, mCompanyId, pContactLinkList))
    }

    /**
     * An existing loader is reused and forced to run, which keeps the settings it was created
     * with. Otherwise a loader is created with the current company, previous-contact and recent id
     * lists, and forced to start at once.
     */
    private fun loadCompanyData() {
        if (supportLoaderManager.getLoader<Any?>(LISTING_ID) != null) {
            supportLoaderManager.getLoader<Any?>(LISTING_ID)!!.forceLoad()
        } else {
            supportLoaderManager.initLoader<List<ICustomViewItem>>(
                LISTING_ID,
                null,
                object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ICustomViewItem>> {
                        return CompanyViewLoader(this@CompanyViewActivity).setCompanyId(mCompanyId)
                            .setPreviousContactId(mPreviousContactId)
                            .setRecentlyAddedContactIds(recentlyAddedIds())
                            .setRecentlyLinkedContactIds(recentlyLinkedIds())
                    }

                    override fun onLoadFinished(loader: Loader<List<ICustomViewItem>>, companyData: List<ICustomViewItem>) {
                        displayResults(companyData)
                    }

                    // The current adapter is kept when the loader resets.
                    override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {
                    }
                }).forceLoad()
        }
    }

    /**
     * Creates the composite lazily, so subscriptions started before any other use still have a
     * container to join.
     */
    private fun disposables(): io.reactivex.rxjava3.disposables.CompositeDisposable {
        if (disposables == null) {
            disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        }
        return disposables!!
    }

    /**
     * Unpins on an IO thread and handles the result on the main thread. Success, a failure result
     * and a thrown error all hide the progress indicator and refresh, so the list matches the
     * server. Only success broadcasts the unpin.
     */
    private fun callPinAttachmentRequest(attachment: PinnedAttachment){
        // Init progress bar
        showProgress(true, R.string.alert_progress_message_updating)

        PinAttachmentsAPI.get(MobileAPIConfig.get())
            .unPinAttachment(attachment.getId())
            .asSuccessOrErrorResult()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is Result.Success<*>) {
                    // Hide progress
                    showProgress(false)

                    // Refresh pinned attachments
                    refresh()

                    // Notify that an attachment was unpinned
                    updateContactPinnedAttachments()

                } else if (result is Result.Failure<*>) {
                    // Hide progress
                    showProgress(false)

                    // Handle error
                    handleError(result.error)

                    // Refresh pinned attachments
                    refresh()
                }
            }) { throwable: Throwable ->
                // Hide progress
                showProgress(false)

                // Handle error
                handleError(throwable)

                // Refresh pinned attachments
                refresh()
            }.let {
                // Added to the composite, so onDestroy disposes it.
                disposables().add(it)
            }
    }

    fun onEventMainThread(pinnedAttachmentLongPressEvent: CompanyPinnedAttachmentLongPressEvent) {
        AttachmentHelper.longPressPopup(this, LISTING_ID, pinnedAttachmentLongPressEvent)
    }

    /**
     * The pinned attachment is copied field by field into an Attachment for the delete command.
     * The provider is converted through its string form.
     */
    fun onEventMainThread(event: DeletePinnedAttachmentEvent) {
        val attachment = Attachment().setId(event.attachment.id)
            .setExpiresAt(event.attachment.expiresAt)
            .setUrl(event.attachment.url)
            .setProvider(Attachment.Provider.fromString(event.attachment.provider.toString()))
            .setSize(event.attachment.size)
            .setFilename(event.attachment.filename)

        // Init progress bar
        showProgress(true, R.string.alert_progress_message_updating)

        performAPI(DeleteAttachmentCommand(attachment, LISTING_ID) )
    }

    /**
     * On success, the user sees a toast, the lists are refetched, and the local attachment row is
     * deleted by id. Other screens are then told through the unpin broadcast.
     */
    fun onEventMainThread(deleteAttachmentResul: DeleteAttachmentResult) {
        // Hide progress
        showProgress(false)

        // Show success message
        Utils.shortToast(this, getString(R.string.attachment_deleted))

        // Refresh pinned attachments
        refresh()

        // Delete note, call or deal attachment
        val attachmentId = deleteAttachmentResul.attachment.id
        removeNoteCallDealAttachment(attachmentId)

        // Notify that an attachment was unpinned
        updateContactPinnedAttachments()
    }

    /**
     * Deletes the rows in the attachment table whose id column equals the given id.
     */
    private fun removeNoteCallDealAttachment(attachmentId: String) {
        Application.resolver.delete(AttachmentTable.CONTENT_URI, "id=?", arrayOf(attachmentId))
    }

    fun onEventMainThread(event: AttachmentCompanyClickEvent) {
        val attachment = Attachment().setId(event.attachment.id)
            .setExpiresAt(event.attachment.expiresAt)
            .setUrl(event.attachment.url)
            .setProvider(Attachment.Provider.fromString(event.attachment.provider.toString()))
            .setSize(event.attachment.size)
            .setFilename(event.attachment.filename)

        AttachmentHelper.open(
            TAG,
            this,
            attachment
        )
    }

    fun onEventMainThread(attachmentContactUnPinned: AttachmentCompanyUnPinned) {
        val attachment = attachmentContactUnPinned.attachment

        callPinAttachmentRequest(attachment)
    }

    /**
     * The broadcast is limited to this app's package.
     */
    private fun updateContactPinnedAttachments() {
        sendBroadcast(
            Intent("ATTACHMENT_UN_PINNED").setPackage(
                packageName
            )
        )
    }

    /**
     * Asks for one page of 10 pinned attachments. mCompanyId must be set, because the !! throws
     * otherwise. On success, the rows are saved locally and lastPage is taken from the response's
     * maxPage.
     */
    private fun loadPinnedAttachments(page: Int) {
        PinAttachmentsAPI.get(MobileAPIConfig.get()).getCompanyPinnedAttachments(
            mCompanyId!!,
            page,
            10
        ).asSuccessOrErrorResult()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is Result.Success<*>) {
                    val pinnedAttachments =
                        (result.data as ResponseContactCompanyPinnedAttachments).pinnedAttachments()
                    lastPage = result.data.data!!.maxPage!!.toInt()
                    lastPage = result.data.data!!.maxPage!!.toInt()

                    saveCompanyPinnedAttachments(pinnedAttachments)
                } else if (result is Result.Failure<*>) {
                    // Handle error
                    handleError(result.error)
                }
            }) { throwable: Throwable -> handleError(throwable) }
            .let {
                disposables().add(it)
            }
    }

    /**
     * Opens the full pinned-attachment screen with the current page and the last known maximum
     * page.
     */
    fun onEventMainThread(event: AttachmentsCompanySeeMoreClickEvent?) {
        // Show Pinned Attachment Activity
        startActivity(
            Intent(this, PinnedAttachmentsActivity::class.java).apply {
                putExtra("company_id", mCompanyId)
                putExtra("page", page)
                putExtra("max_page", lastPage)
            })
    }

    private fun resetCompanyPinnedAttachmentsTable() {
        CompanyPinnedAttachmentDAO.clearTable(this)
    }

    /**
     * Null or empty lists are skipped, so the loader only reruns when rows were actually saved.
     */
    protected fun saveCompanyPinnedAttachments(pinnedAttachments: List<PinnedAttachment>?) {
        if (pinnedAttachments == null || pinnedAttachments.isEmpty()) {
            return
        }

        // A successful save reloads the loader, which then shows the new pinned rows.
        CompanyPinnedAttachmentDAO.saveAsync(this, pinnedAttachments, mCompanyId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result: Boolean -> if (result) loadCompanyData() }) { error: Throwable ->
                Objects.toString(error)
            }.let { disposable ->
                disposables().add(disposable)
            }
    }

    /**
     * Creates the list lazily. It is public, while recentlyAddedIds is private.
     */
    fun recentlyLinkedIds(): MutableList<String> {
        if (mRecentlyLinkedIds == null) {
            mRecentlyLinkedIds = ArrayList()
        }

        return mRecentlyLinkedIds!!
    }

    private fun recentlyAddedIds(): MutableList<String?> {
        if (mRecentlyAddedIds == null) {
            mRecentlyAddedIds = ArrayList()
        }

        return mRecentlyAddedIds!!
    }

    /**
     * Request codes 8900 to 8902 are handled, or deliberately not handled, in onActivityResult.
     * The EXTRA_ keys are shared between saved state, intents and handleState.
     */
    companion object {
        const val ADD_CONTACT_TO_COMPANY_REQUEST_CODE = 8900

        const val IMPORT_CONTACT_TO_COMPANY_REQUEST_CODE = 8901

        const val ADD_ACTION_TO_NEW_CONTACT_REQUEST_CODE = 8902

        const val EXTRA_COMPANY_ID = "company_id"
        const val EXTRA_BACK_TO_MAIN = "back_to_main"
        const val EXTRA_PREVIOUS_CONTACT_ID = "contact_id"
        const val EXTRA_LOAD_LINKED_CONTACTS = "load_linked_contacts"
        const val EXTRA_IMPORT_INITIATED = "import_initiated"
        const val EXTRA_RECENTLY_ADDED_IDS = "recently_added_ids"
        const val EXTRA_RECENTLY_LINKED_IDS = "recently_linked_ids"
        const val EXTRA_DATA = "data"
        const val EXTRA_STATE = "state"
        private const val LOADER_ID = 8990

        /**
         * Tags every command and event this screen sends, so handlers can drop results that belong
         * to other screens. It also serves as the loader id in loadCompanyData and onStop.
         */
        const val LISTING_ID = 8990
        private val TAG: String = CompanyViewActivity::class.java.simpleName

        /**
         * Result code set when the company data has changed.
         */
        const val RESULT_COMPANY_INFO_CHANGED = 5998
        /**
         * Extra key with the same value as the literal "opened_from_company" used in the deal
         * intents above.
         */
        const val EXTRA_OPENED_FROM_COMPANY = "opened_from_company"
        /**
         * Action string the attachmentUpdated receiver is registered for.
         */
        const val ATTACHMENT_UPDATED = "ATTACHMENT_UPDATED"
    }
}
