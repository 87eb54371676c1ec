/*
 * Shows one call's details as a list of items in a recycler, and lets the user edit the call,
 * delete it, upload attachments, and pin or unpin them. The list comes from a CallViewLoader keyed
 * by LISTING_ID. User actions go out through performAPI, and the results come back as event-bus
 * events handled by the onEventMainThread overloads. Those handlers write to the local database
 * through performDB and then reload the loader, so the screen always redraws from the local copy.
 * Changes are announced to the rest of the app through broadcasts limited to this package.
 * handleExtras must run before the first loadCallData, because the loader takes mCallId at
 * creation.
 */
package com.dradenor.android.contacts.call.view

import androidx.appcompat.app.AlertDialog
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.attachments.UploadAttachmentCommand
import com.dradenor.android.api.attachments.UploadAttachmentResult
import com.dradenor.android.api.contacts.SaveCallCommand
import com.dradenor.android.api.contacts.call.DeleteCallCommand
import com.dradenor.android.api.contacts.call.DeleteCallResult
import com.dradenor.android.api.contacts.call.GetCallCommand
import com.dradenor.android.api.contacts.call.GetCallResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.contacts.noteCall.AttachmentPinnedClickedEvent
import com.dradenor.android.contacts.noteCall.AttachmentUnPinnedClickedEvent
import com.dradenor.android.contacts.noteCall.BaseNoteCallViewActivity
import com.dradenor.android.contacts.noteCall.EditCallActivity
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveSingleCallCommand
import com.dradenor.android.database.commands.SaveSingleCallResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.api.pinattachments.PinAttachmentsAPI
import com.dradenor.api.pinattachments.ResponsePinnedAttachments
import com.dradenor.databinding.ActivityCallViewBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Call
import com.dradenor.models.Contact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable

class CallViewActivity : BaseNoteCallViewActivity(LISTING_ID) {

    /**
     * Inflated in onCreate before any view is touched; as a lateinit, reading it earlier throws.
     */
    private lateinit var binding: ActivityCallViewBinding

    /**
     * The items currently shown. They are kept in the saved state so that a recreated activity can
     * redraw without waiting for the loader; while null, nothing is drawn.
     */
    private var mData: List<ICustomViewItem>? = null
    /**
     * Replaced by the loader's call after every load. handleExtras replaces null with an empty
     * Call, so later code can read it without a null check.
     */
    private var mCall: Call? = null
    private var mContact: Contact? = null
    private var contactOwnerId: String? = null
    private var mCallId: String? = null

    private var mAdapter: CallViewAdapter? = null
    /**
     * Created on first use by disposables() and disposed in onDestroy.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Pads the toolbar at the top, the list at the sides and the delete button at the bottom.
     */
    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityCallViewRecycler.applySideInsets()
        binding.tvDeleteNote.applyBottomAndSideInsets()
    }

    /**
     * Holds only the most recent pin or unpin request; each call to callPinAttachmentRequest
     * overwrites it.
     */
    private var observable: Observable<ResponsePinnedAttachments>? = null
    /**
     * Picks the pin or unpin endpoint from isPinned and shows a loading state while it runs. On
     * success it refetches the call from the server and broadcasts the pin change. On any failure,
     * whether a Result.Failure or an error in the stream, it reports the error and redraws from
     * local data.
     */
    private fun callPinAttachmentRequest(attachment: Attachment, isPinned: Boolean) {
        observable = when (isPinned) {
            true -> PinAttachmentsAPI.get(MobileAPIConfig.get()).pinAttachment(attachment.id)

            false -> PinAttachmentsAPI.get(MobileAPIConfig.get()).unPinAttachment(attachment.id)
        }
        observable?.let { observer ->
            showLoading(true, getString(R.string.loading))
            // The request runs on the io scheduler, and the results are handled on the main
            // thread, because the handlers touch views.
            disposables().add(
                observer.asSuccessOrErrorResult().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                        when (result) {
                            is Result.Success -> {
                                showLoading(false)
                                // The null attachment id means nothing is opened. The resulting
                                // GetCallResult is saved to the database, and the
                                // SaveSingleCallResult that follows triggers loadCallData, which
                                // refreshes the list.
                                performAPI(
                                    GetCallCommand(
                                        mCallId, LISTING_ID,
                                        null
                                    )
                                )
                                updateContactPinnedAttachments(isPinned)
                                updateCompanyPinnedAttachments()
                            }

                            is Result.Failure -> {
                                showLoading(false)
                                handleError(TAG, result.error)
                                // Redraws from the local copy so that the pin icons match what the
                                // server still holds.
                                loadCallData()
                            }

                            else -> {}
                        }
                    }, { error ->
                        showLoading(false)
                        handleError(TAG, error)
                        loadCallData()
                    })
            )
        }
    }

    /**
     * The order matters: the views and layout manager exist before handleExtras fills the state. A
     * fresh start loads from the loader, while a recreation redraws the saved mData at once.
     * onResume then reloads in either case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        initializeToolbar()
        handleExtras(savedInstanceState)

        if (savedInstanceState == null) {
            loadCallData()
        } else {
            populateViewData()
        }
    }

    /**
     * The broadcast carries the deleted call's id under NOTE_ID. setPackage keeps it inside this
     * app.
     */
    private fun deleteNotes() {
        val intent = Intent("CALL_ACTION_DELETE").apply {
            putExtra("NOTE_ID", this@CallViewActivity.mCallId)
            setPackage(packageName)
        }
        sendBroadcast(intent)
    }

    public override fun analyticsHook() {
        AnalyticsHelper.logCallViewEvent(this)
    }

    override fun getBaseView(): View {
        return binding.activityCallViewRecycler
    }

    override fun initializeUI() {
        val linearLayoutManager = LinearLayoutManager(this)
        // Stored so that onSaveInstanceState can save the scroll state of this same manager.
        mLayoutManager = linearLayoutManager
        binding.activityCallViewRecycler.layoutManager = linearLayoutManager
        binding.activityCallViewRecycler.setHasFixedSize(false)
        initDownloadListener()
    }

    /**
     * savePosition runs before the adapter is replaced, so that restorePosition in
     * populateViewData can return to the same scroll offset.
     */
    private fun displayResults(data: List<ICustomViewItem>) {
        showProgress(false)
        savePosition()
        mData = data
        populateViewData()
    }

    /**
     * Creates the container lazily on first use, so onDestroy disposes it only if a request was
     * ever made.
     */
    private fun disposables(): CompositeDisposable {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        return disposables as CompositeDisposable
    }

    /**
     * If a saved bundle exists, it is used in full and the intent extras are ignored. Any missing
     * key leaves its field null, except mCall and mContact, which fall back to empty objects.
     */
    private fun handleExtras(bundle: Bundle?) {
        val extras = intent.extras ?: Bundle()
        val args = bundle ?: extras

        mCallId = args.getString(EXTRA_CALL_ID)
        mCall = args.getSerializable(EXTRA_CALL) as Call?
        mContact = args.getSerializable(EXTRA_CONTACT) as Contact?
        contactOwnerId = args.getString(EXTRA_CONTACT_OWNER_ID)
        mPhotoUri = args.getParcelable(EXTRA_PHOTO_URI)
        // An unchecked cast: whatever list was stored under EXTRA_DATA is taken as ICustomViewItem
        // items.
        mData = args.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?
        mListState = args.getParcelable(EXTRA_STATE)

        if (mCall == null) {
            mCall = Call()
        }
        if (mContact == null) {
            mContact = Contact()
        }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.run {
            imgToolbarActionItem.visibility = View.VISIBLE
            imgToolbarSecondActionItem.visibility = View.VISIBLE

            imgToolbarActionItem.setImageDrawable(
                getDrawable(R.drawable.ic_edit)
            )
            imgToolbarSecondActionItem.setImageDrawable(
                getDrawable(R.drawable.ic_attachment)
            )

            // The delete button lives in the activity layout, not the toolbar. Inside run, binding
            // still refers to the activity's binding.
            binding.tvDeleteNote.setOnClickListener {
                showDeleteAlert()
            }

            imgToolbarSecondActionItem.setOnClickListener {
                val modalBottomSheet = AttachmentsMenuBottomSheet()
                modalBottomSheet.show(supportFragmentManager, "ModalBottomSheetDialog")
            }

            // Opens the editor with the current call, its contact id and the owner id. Because
            // onResume reloads, returning from the editor shows any changes.
            imgToolbarActionItem.setOnClickListener {
                val intent = Intent(this@CallViewActivity, EditCallActivity::class.java)
                intent.putExtra(EXTRA_CALL, mCall)
                intent.putExtra("contact_id", mCall?.contactId)
                intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
                startActivityForResult(intent, EDIT_CALL_REQUEST_CODE)
            }
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.run {
            imgToolbarBackAction.visibility = View.VISIBLE
            tvToolbarTitle.visibility = View.VISIBLE

            tvToolbarTitle.text = getString(R.string.details)
            imgToolbarBackAction.setOnClickListener {
                finish()
            }
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    /**
     * If a loader with LISTING_ID already exists, forceLoad re-queries it with the call id it was
     * created with. Otherwise initLoader builds a new CallViewLoader for the current mCallId.
     * Either way, the results arrive in onLoadFinished.
     */
    private fun loadCallData() {
        if (supportLoaderManager.getLoader<List<ICustomViewItem>>(LISTING_ID) != null) {
            val loader = supportLoaderManager.getLoader<List<ICustomViewItem>>(
                LISTING_ID
            )
            // The null check just above means this lookup returns a loader.
            loader!!.forceLoad()
        } else {
            supportLoaderManager.initLoader(
                LISTING_ID, null,
                object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                    override fun onCreateLoader(
                        id: Int,
                        args: Bundle?
                    ): Loader<List<ICustomViewItem>> {
                        return CallViewLoader(this@CallViewActivity).setCallId(mCallId)
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<ICustomViewItem>>,
                        data: List<ICustomViewItem>
                    ) {
                        // Keeps mCall in step with what the loader read, so that edit, delete and
                        // upload act on the latest copy.
                        mCall = (loader as CallViewLoader).call
                        displayResults(data)
                    }

                    override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {}
                })
        }
    }

    /**
     * Builds a new adapter over a mutable copy of mData on every call. When mData is null, the
     * current adapter is left as it is.
     */
    private fun populateViewData() {
        if (mData != null) {
            val data: MutableList<ICustomViewItem> =
                mData?.toMutableList() ?: ArrayList<ICustomViewItem>()
            mAdapter = CallViewAdapter(this, data)
            binding.activityCallViewRecycler.adapter = mAdapter
            restorePosition()
        }
    }

    /**
     * A confirmed delete first removes the call on the server. The DeleteCallResult handler then
     * deletes it locally, and the database result closes the screen.
     */
    private fun showDeleteAlert() {
        AlertDialog.Builder(this, R.style.MyConfirmDialogTheme).setTitle(
            getString(R.string.note_details_alert_delete)
        ).setPositiveButton(
            R.string.delete
        )
        { dialog: DialogInterface, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                performAPI(DeleteCallCommand(mCall))
                dialog.dismiss()
            }
        }.setNegativeButton(
            R.string.edit_note_alert_cancel
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss()
            }
        }.show()
    }

    private fun updateCalls() {
        val intent = Intent("CALL_ACTION_UPDATE").apply {
            setPackage(packageName)
        }
        sendBroadcast(intent)
    }

    private fun updateCompanyPinnedAttachments() {
        val intent = Intent("ATTACHMENT_UPDATED").apply {
            setPackage(packageName)
        }
        sendBroadcast(intent)
    }

    /**
     * The action is ATTACHMENT_PINNED when isPinned is true and ATTACHMENT_UN_PINNED otherwise.
     * Both are scoped to this package.
     */
    private fun updateContactPinnedAttachments(isPinned: Boolean) {
        val intent = when (isPinned) {
            true -> Intent("ATTACHMENT_PINNED")
            false -> Intent("ATTACHMENT_UN_PINNED")
        }.apply {
            setPackage(packageName)
        }
        sendBroadcast(intent)
    }

    /**
     * Passes the attachment id through GetCallCommand, so that the GetCallResult handler can open
     * that attachment once the call is refreshed.
     */
    override fun fetchAgain(attachmentId: String?) {
        performAPI(GetCallCommand(mCallId, LISTING_ID, attachmentId))
    }

    /**
     * Wraps a bare Call that carries only mCallId as the attachment's parent. The contact id is
     * taken from mCall, so it is null until a call has been loaded.
     */
    override fun uploadFile(uri: Uri?, requestCode: Int) {
        if (DradeNor.DEBUG) {
            AttachmentHelper.printDebug(uri)
        }
        val contactId = mCall?.contactId
        val attachment = Attachment(Call().setId(mCallId))
        performAPI(
            UploadAttachmentCommand(
                LISTING_ID,
                contactId, uri, attachment, requestCode
            )
        )
    }

    /**
     * Tears down in this order: the loader, the download receiver, the cached attachment files,
     * and any pending pin requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        supportLoaderManager.destroyLoader(LISTING_ID)
        unregisterReceiver(downloadCompleteReceiver)
        AttachmentHelper.clearCachedFiles(this)
        disposables?.dispose()
    }

    /**
     * Reloads on every resume, in addition to the load in onCreate on a fresh start.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
        loadCallData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_CALL_ID, mCallId)
        outState.putSerializable(EXTRA_CALL, mCall)
        outState.putSerializable(EXTRA_CONTACT, mContact)
        outState.putSerializable(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
        outState.putParcelable(EXTRA_PHOTO_URI, mPhotoUri)
        // The list is stored as a Serializable, so the list and its items must be serializable for
        // saving to succeed.
        outState.putSerializable(EXTRA_DATA, mData as Serializable?)
        outState.putParcelable(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
    }

    override fun update() {
    }

    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        if (showMessageEvent.getListingId() == LISTING_ID && showMessageEvent.isToast) {
            Utils.shortToast(this, showMessageEvent.text)
        }
    }

    /**
     * Reacts to any saved upload without checking the listing id. It saves the call through the
     * API, reloads the list and tells other screens that calls changed.
     */
    fun onEventMainThread(pUploadAttachmentResult: UploadAttachmentResult) {
        if (pUploadAttachmentResult.isSaved) {
            Utils.shortToast(
                this,
                getString(R.string.attachment_upload_success)
            )
            performAPI(SaveCallCommand(mCall, this))
            loadCallData()
            updateCalls()
        }
    }

    fun onEventMainThread(attachmentPinnedClickedEvent: AttachmentPinnedClickedEvent) {
        val attachment = attachmentPinnedClickedEvent.attachment
        callPinAttachmentRequest(attachment, true)
    }

    fun onEventMainThread(attachmentUnPinnedClickedEvent: AttachmentUnPinnedClickedEvent) {
        val attachment = attachmentUnPinnedClickedEvent.attachment
        callPinAttachmentRequest(attachment, false)
    }

    /**
     * Ignores deletions from other listings. For this listing, it refreshes the call and
     * broadcasts an unpin, because a deleted attachment can no longer be pinned.
     */
    fun onEventMainThread(pDeleteAttachmentResult: DeleteAttachmentResult) {
        if (pDeleteAttachmentResult.listingId != LISTING_ID) {
            return
        }
        Utils.shortToast(
            this,
            getString(R.string.attachment_delete_success)
        )
        performAPI(SaveCallCommand(mCall, this))
        loadCallData()
        updateCompanyPinnedAttachments()
        updateContactPinnedAttachments(false)
        updateCalls()
    }

    /**
     * Acts only while in the foreground and only for this listing. Saving to the database leads to
     * a SaveSingleCallResult, which reloads the list. An attachment that comes back with the call
     * is opened directly when shouldDownloadFile says no download is needed.
     */
    fun onEventMainThread(pGetCallResult: GetCallResult) {
        if (isInForeground() && pGetCallResult.listingId == LISTING_ID) {
            performDB(
                SaveSingleCallCommand(
                    pGetCallResult.call,
                    pGetCallResult.listingId
                )
            )
            val attachment = pGetCallResult.attachment
            if (attachment != null && !shouldDownloadFile(attachment)) {
                AttachmentHelper.open(TAG, this, attachment, true)
            }
        }
    }

    /**
     * This is the last step of the refresh: it reloads the loader once the database holds the new
     * copy of the call.
     */
    fun onEventMainThread(pSaveSingleCallResult: SaveSingleCallResult) {
        if (isInForeground() && pSaveSingleCallResult.listingId == LISTING_ID) {
            loadCallData()
        }
    }

    /**
     * The server-side result. When the deletion succeeded and the id is known, it removes the call
     * from the local database.
     */
    fun onEventMainThread(pResult: DeleteCallResult) {
        if (pResult.isDeleted && pResult.callId != null) {
            performDB(
                com.dradenor.android.database.commands.DeleteCallCommand(
                    pResult
                        .callId
                )
            )
        }
    }

    /**
     * The database result, fully qualified to tell it apart from the API DeleteCallResult. On
     * success it broadcasts the deleted id and closes the screen.
     */
    fun onEventMainThread(pResult: com.dradenor.android.database.commands.DeleteCallResult) {
        if (pResult.isDeleted) {
            Utils.shortToast(this, getString(R.string.call_deleted_message))
            deleteNotes()
            finish()
        }
    }

    /**
     * Shows the message and logs the error only while in the foreground. Events that arrive in the
     * background are dropped.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(
                this, TAG,
                CallViewActivity::class.java, true, pOnePageException
            )
        }
        pOnePageException.errorMessage
    }

    fun onEventMainThread(pException: Exception) {
        if (isInForeground()) {
            AnalyticsHelper.logException(
                this, TAG,
                CallViewActivity::class.java, true, pException
            )
        }
        pException.message
    }

    override fun populate() {}

    companion object {
        private val TAG: String = CallViewActivity::class.java.simpleName

        /**
         * Serves as both the loader id and LISTING_ID, which the event handlers use to filter
         * events meant for this screen.
         */
        private const val LOADER_ID = 1247
        const val EDIT_CALL_REQUEST_CODE: Int = 33333

        /**
         * These keys are shared by the intent extras and the saved-instance bundle, so
         * handleExtras can read either one.
         */
        const val EXTRA_CALL_ID: String = "call_id"
        const val EXTRA_CALL: String = "call"
        const val EXTRA_CONTACT: String = "contact"
        const val EXTRA_CONTACT_OWNER_ID: String = "contact_owner_id"
        const val EXTRA_PHOTO_URI: String = "photo_uri"
        const val EXTRA_DATA: String = "data"

        const val LISTING_ID: Int = LOADER_ID
    }
}
