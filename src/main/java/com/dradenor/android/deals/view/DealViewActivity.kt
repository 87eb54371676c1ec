/*
 * Shows one deal as a list of view items and lets the user edit or delete the deal, add notes, and
 * upload, download, open, pin or delete its attachments. On create it reads ids from the saved
 * state or the launch intent. It then either starts a DealViewLoader or rebuilds the list from
 * saved items, and in both cases sends GetDealCommand for a fresh copy. Results come back through
 * the onEventMainThread overloads, many of which ignore events whose listing id differs from
 * LISTING_ID. A fetched deal is saved to the database, and that save event reloads the loader,
 * which rebuilds the adapter. List scroll states are saved around each rebuild and carried across
 * pause and resume in the activity's own intent, while broadcasts tell other screens about deleted
 * deals and pin changes.
 */
package com.dradenor.android.deals.view

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.FullRefreshNeededEvent
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.attachments.DownloadAttachmentResult
import com.dradenor.android.api.attachments.UploadAttachmentCommand
import com.dradenor.android.api.attachments.UploadAttachmentResult
import com.dradenor.android.api.deals.DeleteDealCommand
import com.dradenor.android.api.deals.DeleteDealResult
import com.dradenor.android.api.deals.GetDealCommand
import com.dradenor.android.api.deals.GetDealResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.attachments.view.event.DownloadAttachmentEvent
import com.dradenor.android.contacts.note.view.NoteViewActivity
import com.dradenor.android.contacts.noteCall.AddNoteActivity
import com.dradenor.android.contacts.noteCall.AttachmentPinnedClickedEvent
import com.dradenor.android.contacts.noteCall.AttachmentUnPinnedClickedEvent
import com.dradenor.android.contacts.view.ContactViewActivity
import com.dradenor.android.contacts.view.events.CFExternalIdClickedEvent
import com.dradenor.android.contacts.view.events.DealContactOwnerClickEvent
import com.dradenor.android.contacts.view.events.DealItemClickEvent
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.events.NoteClickEvent
import com.dradenor.android.dao.contacts.ContactDAO
import com.dradenor.android.database.commands.SaveSingleDealCommand
import com.dradenor.android.database.commands.SaveSingleDealResult
import com.dradenor.android.deals.edit.EditDealActivity
import com.dradenor.android.deals.items.DealItemViewActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.extensions.ObservableExt.asSuccessResult
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.api.pinattachments.PinAttachmentsAPI
import com.dradenor.api.pinattachments.ResponsePinnedAttachments
import com.dradenor.databinding.ActivityDealViewBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Deal
import java.io.Serializable

/**
 * Commands go out through BaseActivity's performAPI, performAPIWithProgress and
 * performDBWithProgress. The event bus is registered in onResume and unregistered in onStop.
 */
class DealViewActivity : BaseActivity() {
    private lateinit var binding: ActivityDealViewBinding

    /**
     * Read by handleExtras. After each load, mContactId is replaced by the loader's contactId, so
     * note creation and uploads use the loaded deal's contact.
     */
    private var mDealId: String? = null
    private var mContactId: String? = null
    private var mCompanyId: String? = null

    /**
     * Defaults to PREVIOUS_PIPELINE when absent. It decides whether the company id goes to the
     * edit screen and what happens after a successful delete.
     */
    private var mPreviousScreen: String? = null
    private var mShowContactInfo: Boolean = false

    /**
     * The last list from the loader, or the list restored from saved state. It is stored through a
     * Serializable cast in onSaveInstanceState.
     */
    private var mData: List<ICustomViewItem>? = null

    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * mListState is the layout manager's scroll state. mNestedListState is the adapter's own saved
     * state, which is reapplied after every adapter rebuild.
     */
    private var mListState: Parcelable? = null
    private var mNestedListState: Parcelable? = null

    private var mAdapter: DealViewAdapter? = null

    private var mProgressDialog: OnePageProgressDialog? = null

    /**
     * Remembers why storage permission was requested, so the StoragePermissionEvent handler can
     * resume that action. It is cleared once the event is handled.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null

    /**
     * Target URI returned by captureImage. It is kept across recreation and used in place of the
     * result data for request code 8871.
     */
    private var mPhotoUri: Uri? = null

    /**
     * Id returned when a download is requested, matched against EXTRA_DOWNLOAD_ID in
     * downloadCompleteReceiver. It stays 0 until a download is requested.
     */
    private var mDownloadId: Long = 0
    private var mDownloadedAttachment: Attachment? = null

    /**
     * Reads the binding on each access, so it is usable only after onCreate has assigned binding.
     */
    private val recylcer: RecyclerView
        get() {
            return binding.activityDealViewRecycler
        }

    override fun getBaseView(): View {
        return recylcer
    }

    /**
     * Created lazily by disposables() and disposed in onDestroy, which cancels pending contact
     * lookups and pin requests.
     */
    private var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable? = null

    override fun analyticsHook() {
        AnalyticsHelper.logDealViewEvent(this)
    }

    /**
     * The toolbar takes top insets, the list takes side insets and the floating action menu takes
     * bottom insets, so each clears the system bars.
     */
    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityDealViewRecycler.applySideInsets()
        binding.activityDealViewFam.expandableFab.applyBottomAndSideInsets()
    }

    /**
     * Called once from onCreate, which also makes it the place where the download-complete
     * receiver is registered.
     */
    override fun initializeUI() {
        mLayoutManager = LinearLayoutManager(this)

        recylcer.layoutManager = mLayoutManager
        // The list's height follows its content, so RecyclerView must remeasure when the adapter
        // changes.
        recylcer.setHasFixedSize(false)

        listenToFabTouchEvent()
        initDownloadListener()
        initClickListeners()
    }

    private fun initClickListeners() {
        // The reason is set before asking for permission. The resulting StoragePermissionEvent
        // then opens the file chooser.
        binding.activityDealViewFam.dealViewFab1SelectFile.setOnClickListener {
            mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
            AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
        }

        binding.activityDealViewFam.dealViewFab2CaptureImage.setOnClickListener {
            // The returned URI is kept so onActivityResult can upload the captured photo.
            mPhotoUri = AttachmentHelper.captureImage(this)
        }
        // Needs both a contact id and a deal id; if either is null the tap does nothing. The
        // contact is loaded off the main thread, and its ownerId is passed to AddNoteActivity as
        // the sales person.
        binding.activityDealViewFam.dealViewFab3AddNote.setOnClickListener {
            val contactId = mContactId ?: return@setOnClickListener
            val dealId = mDealId ?: return@setOnClickListener
            // The map assumes each emitted result is a Result.Success carrying a Contact. A failed
            // cast goes to the error consumer and then to handleError.
            val d = ContactDAO.byIdAsync(this, contactId)
                .asSuccessResult()
                .map { result -> (result as Result.Success<*>).data as Contact }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ contact ->
                    val salesPersonId = contact.ownerId
                    AddNoteActivity.startAddDealNote(
                        this,
                        contact,
                        contactId,
                        salesPersonId,
                        dealId
                    )
                }, { e ->
                    handleError(TAG, e)
                }
                )

            // Tracked so onDestroy can dispose it if the activity closes before the lookup
            // finishes.
            disposables().add(d)
        }
    }

    override fun populate() {}

    override fun update() {}

    @SuppressLint("ClickableViewAccessibility")
    private fun listenToFabTouchEvent() {
        // Any touch on the layout collapses the menu. Returning false lets the touch continue to
        // normal handling.
        binding.activityDealViewFam.expandableFabLayout.setOnTouchListener { _, _ ->
            binding.activityDealViewFam.expandableFabLayout.collapse()
            false
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.deal)
        // Back closes the screen without setting a result.
        binding.toolbar.imgToolbarBackAction.setOnClickListener {
            finish()
        }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarSecondActionItem.visibility = View.VISIBLE

        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_edit_toolbar))
        binding.toolbar.imgToolbarSecondActionItem.setImageDrawable(getDrawable(R.drawable.ic_delete_toolbar))

        // Delete asks for confirmation first; the deletion itself is handled in the
        // DeleteDealResult handler.
        binding.toolbar.imgToolbarSecondActionItem.setOnClickListener {
            showDeleteAlert()
        }
        // Opens the editor with request code 8861. A company id is added only when this screen was
        // opened from the company view. A 5998 result from any child screen is passed up in
        // onActivityResult.
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val editDealIntent = Intent(this, EditDealActivity::class.java)
            editDealIntent.putExtra(EXTRA_CONTACT_ID, mContactId)
            editDealIntent.putExtra(EXTRA_DEAL_ID, mDealId)
            val fromCompanyView = PREVIOUS_COMPANY_VIEW == mPreviousScreen
            editDealIntent.putExtra(
                "opened_from_company",
                fromCompanyView
            )
            if (fromCompanyView) {
                editDealIntent.putExtra(EXTRA_COMPANY_ID, mCompanyId)
            }
            startActivityForResult(
                editDealIntent,
                8861
            )
        }
    }

    private fun initDownloadListener() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From API 34 a context-registered receiver must declare whether it is exported. Exported
        // lets the completion broadcast from the system download manager reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.registerReceiver(downloadCompleteReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(downloadCompleteReceiver, filter)
        }
    }

    /**
     * The first call creates the loader. Later calls, including the one from onResume right after
     * onCreate, find it and call forceLoad. The deal id and previous screen are bound only when
     * the loader is created, so later changes to mDealId do not reach it.
     */
    private fun loadDealData() {
        if (supportLoaderManager.getLoader<List<ICustomViewItem>>(LOADER_ID) != null) {
            val contactsLoader = supportLoaderManager
                .getLoader<List<ICustomViewItem>>(LOADER_ID)
            contactsLoader?.forceLoad()
        } else {
            supportLoaderManager.initLoader(
                LOADER_ID,
                null,
                object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ICustomViewItem>> {
                        return DealViewLoader(this@DealViewActivity)
                            .setDealId(mDealId)
                            .setPreviousScreen(mPreviousScreen)
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<ICustomViewItem>>,
                        data: List<ICustomViewItem>
                    ) {
                        // The cast assumes the loader is the DealViewLoader built above. Its
                        // contactId becomes the contact used for notes and uploads.
                        mContactId = (loader as DealViewLoader).contactId
                        displayResults(data)
                    }

                    override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {}
                })
        }
    }

    /**
     * Order matters here: the progress dialog is hidden, the scroll state is read from the old
     * adapter, and only then is the data replaced and the adapter rebuilt.
     */
    private fun displayResults(data: List<ICustomViewItem>) {
        showProgress(false)

        // Must run before the adapter is replaced; otherwise the state would be read from the new,
        // unscrolled list.
        savePosition()

        mData = data

        populateViewData()
    }

    /**
     * Builds a new adapter over a mutable copy of mData each time, applies the nested state before
     * attaching it, then reapplies both saved states. If no data is loaded or restored yet,
     * nothing is shown.
     */
    private fun populateViewData() {
        if (mData != null) {
            mAdapter = DealViewAdapter(this, mData!!.toMutableList())
            mAdapter!!.onRestoreState(mNestedListState)
            recylcer.adapter = mAdapter
            restorePosition()
        }
    }

    /**
     * The positive button sends DeleteDealCommand with the current deal id; cancel only closes the
     * dialog.
     */
    private fun showDeleteAlert() {
        val builder = OnePageAlertDialog(this)
        builder.setMessage(getString(R.string.do_u_want_to_del_deal))
        val dialogClickListener =
            DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE ->
                        //Yes button clicked
                        performAPI(DeleteDealCommand(mDealId))

                    DialogInterface.BUTTON_NEGATIVE -> {}
                }
            }

        builder.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "Yes",
            dialogClickListener
        )
        builder.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            "Cancel",
            dialogClickListener
        )
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the insets, UI and toolbar steps below touch its views.
        binding = ActivityDealViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()
        initializeUI()
        initializeToolbar()

        // Must run before loadDealData, because onCreateLoader reads mDealId and mPreviousScreen.
        handleExtras(savedInstanceState)

        // On recreation the list is rebuilt from the saved items without loading. The loader still
        // runs later from onResume.
        if (savedInstanceState == null) {
            loadDealData()
        } else {
            populateViewData()
        }

        // Sent in every case. Its GetDealResult saves the deal to the database, and the save event
        // triggers a reload.
        performAPI(GetDealCommand(mDealId, LISTING_ID))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete and edit item ids used in onOptionsItemSelected come from this menu.
        menuInflater.inflate(R.menu.menu_contact_view, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Disposes Rx subscriptions, destroys the loader, clears cached attachment files and
     * unregisters both receivers.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
        supportLoaderManager.destroyLoader(LOADER_ID)
        AttachmentHelper.clearCachedFiles(this)
        unRegisterBroadCastReceiver()
    }

    /**
     * This handler and the unpin handler do not filter by listing id; any pin click event on the
     * bus reaches callPinAttachmentRequest.
     */
    fun onEventMainThread(attachmentPinnedClickedEvent: AttachmentPinnedClickedEvent) {
        val attachment = attachmentPinnedClickedEvent.attachment
        callPinAttachmentRequest(attachment, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // Shows the same confirmation and DeleteDealCommand as showDeleteAlert.
            R.id.action_delete_lead -> {
                val builder = OnePageAlertDialog(this)
                builder.setMessage(getString(R.string.do_u_want_to_del_deal))
                val dialogClickListener =
                    DialogInterface.OnClickListener { _, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE ->
                                //Yes button clicked
                                performAPI(DeleteDealCommand(mDealId))

                            DialogInterface.BUTTON_NEGATIVE -> {}
                        }
                    }

                builder.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "Yes",
                    dialogClickListener
                )
                builder.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    "Cancel",
                    dialogClickListener
                )
                builder.show()
                true
            }

            // Builds the same intent as the toolbar edit action, including the company id rule and
            // request code 8861.
            R.id.action_edit -> {
                val editDealIntent = Intent(this, EditDealActivity::class.java)
                editDealIntent.putExtra(EXTRA_CONTACT_ID, mContactId)
                editDealIntent.putExtra(EXTRA_DEAL_ID, mDealId)
                val fromCompanyView = PREVIOUS_COMPANY_VIEW == mPreviousScreen
                editDealIntent.putExtra(
                    "opened_from_company",
                    fromCompanyView
                )
                if (fromCompanyView) {
                    editDealIntent.putExtra(EXTRA_COMPANY_ID, mCompanyId)
                }
                startActivityForResult(
                    editDealIntent,
                    8861
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.activityDealViewFam.expandableFabLayout.collapse()
        // The activity's own intent carries these states until restoreListStatesFromIntentExtras
        // reads them in onResume.
        saveListStatesToIntentExtras()
    }

    /**
     * Restores the states saved in onPause before reloading. displayResults then saves them from
     * the current adapter and reapplies them to the rebuilt one.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
        loadDealData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_PREVIOUS_SCREEN, mPreviousScreen)
        outState.putString(EXTRA_CONTACT_ID, mContactId)
        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putString(EXTRA_DEAL_ID, mDealId)
        outState.putBoolean(EXTRA_SHOW_CONTACT_INFO, mShowContactInfo)
        outState.putParcelable(EXTRA_PHOTO_URI, mPhotoUri)
        // The list must be Serializable for this cast; a null list is stored as null.
        outState.putSerializable(EXTRA_DATA, mData as Serializable?)
        outState.putParcelable(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
        // Calls onSaveState only when an adapter exists; otherwise a null state is saved.
        outState.putParcelable(EXTRA_NESTED_STATE, mAdapter?.onSaveState(recylcer))
    }

    override fun onStart() {
        super.onStart()
        // The DEAL_DELETED receiver is registered here. Its only unregistration is in onDestroy.
        registerBroadCastReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterForEventBus()
    }

    /**
     * The dialog is created on first show and reused afterwards. Hiding before any show does
     * nothing.
     */
    override fun showProgress(visibility: Boolean) {
        if (visibility) {
            if (mProgressDialog == null) {
                mProgressDialog =
                    OnePageProgressDialog(this, getString(R.string.loading))
            }
            mProgressDialog!!.show()
        } else {
            if (mProgressDialog != null) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    fun onEventMainThread(attachmentUnPinnedClickedEvent: AttachmentUnPinnedClickedEvent) {
        val attachment = attachmentUnPinnedClickedEvent.attachment
        callPinAttachmentRequest(attachment, false)
    }

    /**
     * Acts only when permission was granted and a reason is pending. A denial leaves the reason
     * set for the next grant.
     */
    fun onEventMainThread(pPermissionEvent: StoragePermissionEvent) {
        if (pPermissionEvent.isGranted && mStorageRequestReason != null) {
            when (mStorageRequestReason) {
                // A capture needs no follow-up here, because captureImage already returned the
                // photo URI.
                StorageRequest.Reason.CAPTURE_IMAGE -> {}
                StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                StorageRequest.Reason.OPEN_GALLERY, StorageRequest.Reason.OTHER -> TODO()
                // Retries with the attachment stored by downloadAttachment. The internal or
                // external choice matches the reason set there.
                StorageRequest.Reason.DOWNLOAD_INTERNAL -> downloadAttachment(mDownloadedAttachment, false)
                StorageRequest.Reason.DOWNLOAD_EXTERNAL -> downloadAttachment(mDownloadedAttachment, true)
                null -> TODO()
            }

            // Reset reason
            mStorageRequestReason = null
        }
    }

    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        // Only toasts addressed to this screen are shown; non-toast messages are ignored.
        if (showMessageEvent.listingId != LISTING_ID || !showMessageEvent.isToast) return

        Utils.shortToast(this, showMessageEvent.text)
    }

    /**
     * This result is not filtered by listing id. A saved upload triggers a reload so the new
     * attachment appears.
     */
    fun onEventMainThread(pUploadAttachmentResult: UploadAttachmentResult) {
        if (!pUploadAttachmentResult.isSaved) return

        Utils.shortToast(this, getString(R.string.attachment_uploaded_successfully))

        loadDealData()
    }

    /**
     * Tries three steps in order: start a download if the file must be fetched, open it locally if
     * possible, and otherwise refetch the deal with this attachment id so the GetDealResult
     * handler can open it.
     */
    fun onEventMainThread(pAttachmentClickEvent: AttachmentClickEvent) {
        if (pAttachmentClickEvent.listingId != LISTING_ID) return

        val attachment = pAttachmentClickEvent.attachment

        if (shouldDownloadFile(attachment)) return

        if (AttachmentHelper.open(
                TAG, this,
                attachment
            )
        ) return

        val dealId = mDealId

        val attachmentId = attachment.id
        performAPIWithProgress(
            GetDealCommand(
                dealId,
                LISTING_ID,
                attachmentId
            )
        )
    }

    /**
     * Delegates the popup to AttachmentHelper. The download and delete choices come back as
     * DownloadAttachmentEvent and DeleteAttachmentEvent.
     */
    fun onEventMainThread(pAttachmentLongPressEvent: AttachmentLongPressEvent) {
        if (pAttachmentLongPressEvent.listingId != LISTING_ID) return

        AttachmentHelper.longPressPopup(
            this,
            LISTING_ID,
            pAttachmentLongPressEvent
        )
    }

    fun onEventMainThread(pDownloadAttachmentEvent: DownloadAttachmentEvent) {
        if (pDownloadAttachmentEvent.listingId != LISTING_ID) return

        // Downloads started from the popup always use external storage, unlike the internal
        // download in shouldDownloadFile.
        downloadAttachment(pDownloadAttachmentEvent.attachment, true)
    }

    fun onEventMainThread(pDeleteAttachmentEvent: DeleteAttachmentEvent) {
        if (pDeleteAttachmentEvent.listingId != LISTING_ID) return

        val attachment = pDeleteAttachmentEvent.attachment

        // The matching DeleteAttachmentResult reloads the list and notifies other screens.
        performAPI(DeleteAttachmentCommand(attachment, LISTING_ID))
    }

    /**
     * This result is not filtered by listing id. If the file cannot be opened, the deal is
     * refetched with the attachment id, without a progress dialog.
     */
    fun onEventMainThread(pDownloadAttachmentResult: DownloadAttachmentResult) {
        Utils.shortToast(this, getString(R.string.downloaded_successfully))

        val attachment = pDownloadAttachmentResult.attachment

        if (AttachmentHelper.open(TAG, this, attachment)) return

        performAPI(
            GetDealCommand(
                mDealId,
                LISTING_ID,
                attachment.id
            )
        )
    }

    fun onEventMainThread(pDeleteAttachmentResult: DeleteAttachmentResult) {
        if (pDeleteAttachmentResult.listingId != LISTING_ID) return

        Utils.shortToast(this, getString(R.string.attachment_deleted))

        loadDealData()

        // ATTACHMENT_UPDATED and ATTACHMENT_UN_PINNED are sent so screens showing pinned
        // attachments can refresh.
        updateCompanyPinnedAttachments()
        updateContactPinnedAttachments(shouldPin = false)
    }

    /**
     * Results arriving while the screen is in the background are dropped.
     */
    fun onEventMainThread(pGetDealResult: GetDealResult) {
        if (!isInForeground() || pGetDealResult.listingId != LISTING_ID) return

        val deal = pGetDealResult.deal
        // Saves the fetched deal. The SaveSingleDealResult handler then reloads the list from the
        // database.
        performDBWithProgress(
            SaveSingleDealCommand(
                deal,
                pGetDealResult.listingId
            )
        )

        val attachment = pGetDealResult.attachment

        showProgress(false)

        // Wait for database save event
        if (attachment == null) return

        // When the fetch was made for an attachment, it is downloaded if needed and opened
        // otherwise.
        if (shouldDownloadFile(attachment)) return

        AttachmentHelper.open(TAG, this, attachment, true)
    }

    fun onEventMainThread(pSaveSingleDealResult: SaveSingleDealResult) {
        // Reloads only for this screen's own saves, and only while in the foreground.
        if (!isInForeground() || pSaveSingleDealResult.listingId != LISTING_ID) return

        loadDealData()
    }

    fun onEventMainThread(event: NoteClickEvent?) {
        // Notes are matched on listingType rather than listingId.
        if (event == null || event.listingType != LISTING_ID) return

        val note = event.note

        val noteIntent = Intent(this, NoteViewActivity::class.java)
        noteIntent.putExtra("note_id", note.id)
        noteIntent.putExtra(EXTRA_NOTE, note)
        noteIntent.putExtra(EXTRA_DEAL_ID, mDealId)
        // The note id, the note itself, the deal id and the add_note_only flag are all passed to
        // the note screen.
        noteIntent.putExtra("add_note_only", true)
        startActivity(noteIntent)
    }

    fun onEventMainThread(event: DealItemClickEvent?) {
        if (event == null || event.listingId != LISTING_ID) return

        val dealItem = event.dealItem

        startActivity(DealItemViewActivity.intent(this, dealItem))
    }

    fun onEventMainThread(event: DealContactOwnerClickEvent?) {
        if (event == null) return

        // The contact carries only its id; ContactViewActivity also gets the id separately under
        // EXTRA_CONTACT_ID.
        val contact = Contact().setId(event.deal.contactId)

        val contactViewIntent = Intent(this, ContactViewActivity::class.java)
        contactViewIntent.putExtra("contact", contact)
        contactViewIntent.putExtra(EXTRA_CONTACT_ID, event.deal.contactId)
        startActivity(contactViewIntent)
    }

    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // A missing extra gives -1, which fails the id > -1 test. A completion with id 0
                // cannot match, because the test requires id > -1 and the same id as mDownloadId.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id > -1 && id == mDownloadId) {
                    Utils.shortToast(this@DealViewActivity, getString(R.string.downloaded_successfully))
                    // Clears the pending attachment only when the completed download is the one
                    // this screen requested.
                    mDownloadedAttachment = null
                }
            }
        }
    }

    /**
     * An expired attachment is not downloaded. The deal is refetched with its id instead, and the
     * GetDealResult handler decides again.
     */
    private fun downloadAttachment(attachment: Attachment?, isExternal: Boolean) {
        val expired = AttachmentHelper.expired(attachment)
        if (expired) {
            performAPI(GetDealCommand(mDealId, LISTING_ID, attachment?.id))
            return
        }
        // The attachment and reason are stored first, so a StoragePermissionEvent arriving after
        // the permission prompt can retry this download.
        mDownloadedAttachment = attachment
        val reason = if (isExternal) StorageRequest.Reason.DOWNLOAD_EXTERNAL else StorageRequest.Reason.DOWNLOAD_INTERNAL
        mStorageRequestReason = reason
        // The returned id is what downloadCompleteReceiver compares against.
        mDownloadId = AttachmentHelper.requestPermissionsBasedOnApiLevel(this, null, attachment, isExternal)
    }

    /**
     * Returns true when a download was started, telling callers to stop instead of opening the
     * file.
     */
    private fun shouldDownloadFile(attachment: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }
        return false
    }

    /**
     * When deletion succeeded, the result is routed by previous screen. The company view gets
     * result 5998 with the company id, while the note and contact views get a DEAL_DELETED
     * broadcast. For any other screen only finish is called. A failed delete leaves the screen
     * open.
     */
    fun onEventMainThread(pDeleteDealResult: DeleteDealResult) {
        if (pDeleteDealResult.isDeleted) {
            Utils.shortToast(this, getString(R.string.deal_deleted))

            if (PREVIOUS_COMPANY_VIEW == mPreviousScreen) {
                val resultIntent = Intent()
                resultIntent.putExtra(EXTRA_COMPANY_ID, mCompanyId)
                setResult(5998, resultIntent)
            } else if (PREVIOUS_NOTE_VIEW == mPreviousScreen) {
                // DEAL_DELETED also reaches this screen's own dealDeleted receiver while it is
                // registered, which calls finish as well.
                updateNoteView()
            } else if (PREVIOUS_CONTACT_VIEW == mPreviousScreen) {
                updateContactView()
            }
            finish()
        }
    }

    fun onEventMainThread(event: CFExternalIdClickedEvent?) {
        // Opens the field's URL with ACTION_VIEW, and only while in the foreground.
        if (!isInForeground() || event == null || event.listingId != LISTING_ID) return

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(event.url)
        startActivity(intent)
    }

    fun onEventMainThread(event: FullRefreshNeededEvent?) {
        if (!isInForeground() || event == null) return
        if (event.listingId != LISTING_ID) return

        // A true return records the warning. That flag is passed back to notifyUser on later
        // events.
        if (event.notifyUser(TAG, wasWarnedReFullRefresh())) {
            setWarnedReFullRefresh(true)
        }
    }

    fun onEventMainThread(pOnePageException: OnePageException) {
        // Errors are shown and logged only while this screen is in the foreground.
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(
                this, TAG, DealViewActivity::class.java, true,
                pOnePageException
            )
        }
        pOnePageException.errorMessage
    }

    fun onEventMainThread(pException: Exception) {
        // Only logs, and only while in the foreground; nothing is shown to the user.
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, DealViewActivity::class.java, true, pException)
        }
        pException.message
    }

    /**
     * Saved state wins over intent extras. data is never null here, because missing extras become
     * an empty Bundle. Absent keys then give null ids, false for mShowContactInfo and
     * PREVIOUS_PIPELINE for the previous screen.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        val extras = if (intent.extras != null)
            intent.extras!!
        else
            Bundle()
        val data: Bundle? = savedInstanceState ?: extras
        mPreviousScreen = data?.getString(EXTRA_PREVIOUS_SCREEN, PREVIOUS_PIPELINE)

        mContactId = data?.getString(EXTRA_CONTACT_ID)
        mCompanyId = data?.getString(EXTRA_COMPANY_ID)
        mDealId = data?.getString(EXTRA_DEAL_ID)

        mShowContactInfo = data?.getBoolean(EXTRA_SHOW_CONTACT_INFO, false) ?: false

        mPhotoUri = data?.getParcelable(EXTRA_PHOTO_URI)
        // Unchecked cast of the saved list; it is null when the key is absent.
        mData = data?.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?

        mListState = data?.getParcelable(EXTRA_STATE)
        mNestedListState = data?.getParcelable(EXTRA_NESTED_STATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 8870 and 8871 with RESULT_OK lead to an upload; other results skip this
        // block.
        if ((requestCode == 8870 || requestCode == 8871) && resultCode == RESULT_OK) {

            if (DradeNor.DEBUG) IntentHelper.printDebug(TAG, data)

            var uri: Uri? = data?.data
            // For 8871 with a stored photo URI, that URI replaces the result data. For example, a
            // capture returning null data still uploads mPhotoUri.
            if (mPhotoUri != null && requestCode == 8871) uri = mPhotoUri

            uploadFile(uri, requestCode)
        }

        // Any child's 5998 result is passed on as this activity's own result, whatever the request
        // code.
        if (resultCode == 5998) {
            setResult(5998, data)
        }
    }

    private fun uploadFile(uri: Uri?, requestCode: Int) {
        if (DradeNor.DEBUG) AttachmentHelper.printDebug(uri)

        // The new attachment is linked to a Deal carrying only the current id. The outcome arrives
        // as UploadAttachmentResult.
        val attachment = Attachment(Deal().setId(mDealId))

        performAPI(
            UploadAttachmentCommand(
                LISTING_ID,
                mContactId,
                uri,
                attachment,
                requestCode
            )
        )
    }

    private fun registerBroadCastReceiver() {
        // Not exported, so only broadcasts from this app, such as those from updateNoteView, reach
        // it.
        ContextCompat.registerReceiver(
            this,
            dealDeleted,
            IntentFilter("DEAL_DELETED"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unRegisterBroadCastReceiver() {
        unregisterReceiver(dealDeleted)
        unregisterReceiver(downloadCompleteReceiver)
    }

    /**
     * Closes the screen on any DEAL_DELETED broadcast sent within the app.
     */
    var dealDeleted: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Picks the pin or unpin request and stores it in observable, then runs it on the io
     * scheduler. On success it refetches the deal without an attachment id and broadcasts the pin
     * change. A failure result or stream error shows the error and reloads the list.
     */
    private fun callPinAttachmentRequest(attachment: Attachment, shouldPin: Boolean) {
        val api: PinAttachmentsAPI
        if (shouldPin) {
            api = PinAttachmentsAPI.get(MobileAPIConfig.get())
            observable = api.pinAttachment(attachment.id)
        } else {
            api = PinAttachmentsAPI.get(MobileAPIConfig.get())
            observable = api.unPinAttachment(attachment.id)
        }
        if (observable == null) return
        showLoading(true, getString(R.string.loading))
        val d: io.reactivex.rxjava3.disposables.Disposable

        // Result types other than Success and Failure are ignored without hiding the loading
        // indicator.
        d = observable!!.asSuccessOrErrorResult()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is Result.Success<*> -> {
                        showLoading(false)
                        // A null attachment id means the GetDealResult handler only saves the deal
                        // and does not open anything.
                        performAPI(GetDealCommand(mDealId, LISTING_ID, null))
                        updateContactPinnedAttachments(shouldPin)
                        updateCompanyPinnedAttachments()
                    }

                    is Result.Failure -> {
                        showLoading(false)
                        val e = result.error
                        handleError(TAG, e)
                        loadDealData()
                    }
                    else -> {}
                }
            }, { e ->
                showLoading(false)
                handleError(TAG, e)
                loadDealData()
            })
        disposables().add(d)
    }

    /**
     * Holds the most recent pin or unpin request; each call to callPinAttachmentRequest overwrites
     * it.
     */
    private var observable: io.reactivex.rxjava3.core.Observable<ResponsePinnedAttachments>? = null

    private fun updateContactPinnedAttachments(shouldPin: Boolean) {
        val intentAction: String =
            if (shouldPin) "ATTACHMENT_PINNED" else "ATTACHMENT_UN_PINNED"
        val intent = Intent(intentAction)
        // Limiting the broadcast to this package keeps it inside the app.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun updateCompanyPinnedAttachments() {
        val intentAction: String = "ATTACHMENT_UPDATED"
        val intent = Intent(intentAction)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Creates the composite on first use, so add calls never meet a null container.
     */
    private fun disposables(): io.reactivex.rxjava3.disposables.CompositeDisposable {
        if (disposables == null) {
            disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        }
        return disposables!!
    }

    /**
     * Sends the same DEAL_DELETED broadcast as updateContactView.
     */
    private fun updateNoteView() {
        val intent = Intent("DEAL_DELETED")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun updateContactView() {
        val intent = Intent("DEAL_DELETED")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Each state is applied only when both its holder and its state exist. When called from
     * onResume before any adapter exists, only the scroll position is restored.
     */
    private fun restorePosition() {
        if (mLayoutManager != null && mListState != null) mLayoutManager!!.onRestoreInstanceState(mListState)
        if (mAdapter != null && mNestedListState != null) mAdapter!!.onRestoreState(mNestedListState)
    }

    private fun savePosition() {
        if (mLayoutManager != null) mListState = mLayoutManager!!.onSaveInstanceState()
        // Reads the nested state from the current adapter; it is null when no adapter exists yet.
        mNestedListState = mAdapter?.onSaveState(recylcer)
    }

    private fun saveListStatesToIntentExtras() {
        // Written into the activity's intent, which lasts as long as this instance, unlike a
        // saved-state Bundle.
        if (mLayoutManager != null) intent.putExtra(
            EXTRA_STATE,
            mLayoutManager!!.onSaveInstanceState()
        )
        if (mAdapter != null) intent.putExtra(
            EXTRA_NESTED_STATE,
            mAdapter!!.onSaveState(recylcer)
        )
    }

    /**
     * Overwrites the in-memory states with whatever the intent holds, including null when nothing
     * was saved.
     */
    private fun restoreListStatesFromIntentExtras() {
        if (intent.extras != null) {
            mListState = intent.extras!!.getParcelable(EXTRA_STATE)
            mNestedListState = intent.extras!!.getParcelable(EXTRA_NESTED_STATE)
        }
    }

    /**
     * The extra keys here are shared with screens that start or are started by this one.
     * LISTING_ID tags this screen's commands and events, and it also serves as the loader id.
     */
    companion object {
        private val TAG: String = DealViewActivity::class.java.simpleName

        const val EXTRA_PREVIOUS_SCREEN = "previous_activity"
        const val EXTRA_COMPANY_ID = "company_id"
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_DEAL_ID = "deal_id"
        const val EXTRA_SHOW_CONTACT_INFO = "show_contact_info"
        const val EXTRA_PHOTO_URI = "photo_uri"
        const val EXTRA_DATA = "data"
        const val EXTRA_STATE = "state"
        const val EXTRA_NESTED_STATE = "nested_state"
        const val EXTRA_NOTE = "note"

        const val PREVIOUS_PIPELINE = "pipeline"
        const val PREVIOUS_COMPANY_VIEW = "company_view"
        const val PREVIOUS_NOTE_VIEW = "note_view"
        const val PREVIOUS_CONTACT_VIEW = "contact_view"
        const val LISTING_ID: Int = 1245
        private const val LOADER_ID = LISTING_ID
    }
}
