/*
 * Shows one meeting's details as a list of items built by a loader, and lets the user edit or
 * delete the meeting and add, open, download, pin or delete its attachments. Server and database
 * work goes out as performAPI and performDB commands. Their results come back to the
 * onEventMainThread handlers, which mostly filter on LISTING_ID. Those handlers reload the list
 * through loadMeetingData and send package-scoped broadcasts so other screens refresh. Pinning
 * instead calls an RxJava API directly, and its subscriptions are kept in a CompositeDisposable.
 * Downloads and file picking first ask for storage permission; mStorageRequestReason and
 * mDownloadedAttachment hold the pending step until a StoragePermissionEvent arrives.
 */
package com.dradenor.android.contacts.meeting.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Observable
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.R.string
import com.dradenor.android.BaseActivity
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.attachments.DownloadAttachmentResult
import com.dradenor.android.api.attachments.UploadAttachmentCommand
import com.dradenor.android.api.attachments.UploadAttachmentResult
import com.dradenor.android.api.contacts.SaveMeetingCommand
import com.dradenor.android.api.contacts.meeting.DeleteMeetingCommand
import com.dradenor.android.api.contacts.meeting.DeleteMeetingResult
import com.dradenor.android.api.contacts.meeting.GetMeetingCommand
import com.dradenor.android.api.contacts.meeting.GetMeetingResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.attachments.view.event.DownloadAttachmentEvent
import com.dradenor.android.contacts.noteCall.AttachmentPinnedClickedEvent
import com.dradenor.android.contacts.noteCall.AttachmentUnPinnedClickedEvent
import com.dradenor.android.contacts.noteCall.EditMeetingActivity
import com.dradenor.android.contacts.noteCall.bottomsheet.AddFileAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddGalleryAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddPhotoAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveSingleMeetingCommand
import com.dradenor.android.database.commands.SaveSingleMeetingResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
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
import com.dradenor.databinding.ActivityMeetingViewBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Meeting
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable

class MeetingViewActivity : BaseActivity() {

    /**
     * Created the first time showProgress(true) runs, then reused for every later show and
     * dismiss.
     */
    private var mProgressDialog: OnePageProgressDialog? = null
    /**
     * Id of the shown meeting. It is bound into the loader, sent with GetMeetingCommand and
     * uploads, and carried in the MEETING_ACTION_DELETE broadcast.
     */
    private var mMeetingId: String? = null
    /**
     * handleExtras defaults this to an empty Meeting, and each finished load replaces it with the
     * loader's meeting. Edit, delete and save therefore work on the last loaded copy.
     */
    private var mMeeting: Meeting? = null
    private var mContact: Contact? = null
    /**
     * Never read here except to pass it on: it is saved in the Bundle and forwarded to
     * EditMeetingActivity.
     */
    private var contactOwnerId: String? = null
    private var mAdapter: MeetingViewAdapter? = null
    /**
     * Last loaded list. It is kept in the Bundle so populateViewData can rebuild the adapter right
     * after recreation, without waiting for the loader.
     */
    private var mData: List<ICustomViewItem>? = null
    private lateinit var binding: ActivityMeetingViewBinding
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Scroll state of mLayoutManager. restorePosition applies it after a new adapter is set, so a
     * reload keeps the user's place.
     */
    private var mListState: Parcelable? = null
    /**
     * Saved under EXTRA_PHOTO_URI so the capture target survives recreation while the camera is
     * open.
     */
    private var mPhotoUri: Uri? = null
    /**
     * Matched against the id in each ACTION_DOWNLOAD_COMPLETE broadcast; stays 0 until a download
     * is requested.
     */
    private var mDownloadId: Long = 0
    /**
     * Attachment waiting for a permission grant or for its download to finish; the matching
     * completion broadcast clears it.
     */
    private var mDownloadedAttachment: Attachment? = null
    /**
     * Step to run once storage permission is granted; the StoragePermissionEvent handler sets it
     * back to null after dispatching.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null
    /**
     * Holds the last pin or unpin request built by callPinAttachmentRequest.
     */
    private var observable: Observable<ResponsePinnedAttachments>? = null
    /**
     * Every pin subscription is added here, and all of them are disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. A picked image is uploaded with request code 8871; a cancelled pick
     * yields null and uploads nothing.
     */
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                uploadFile(uri, 8871)
            }
        }

    // <editor-fold defaultstate="collapsed" desc="API">
    fun onEventMainThread(pUploadAttachmentResult: UploadAttachmentResult) {
        // Only a saved upload triggers follow-up work: save the meeting back, reload the list, and
        // broadcast MEETING_ACTION_UPDATE.
        if (pUploadAttachmentResult.isSaved) {
            Utils.shortToast(this, getString(string.upload_success))
            performAPI(SaveMeetingCommand(mMeeting, this))
            loadMeetingData()
            updateMeetings()
        }
    }

    fun onEventMainThread(pAttachmentClickEvent: AttachmentClickEvent) {
        // Events carry the listing id of the screen that raised them, so events for other
        // listeners on the same bus are dropped.
        if (pAttachmentClickEvent.listingId != LISTING_ID) {
            return
        }
        val attachment = pAttachmentClickEvent.attachment
        // If the file must be fetched first, a download is started and opening stops here.
        if (shouldDownloadFile(attachment)) {
            return
        }
        // When the file cannot be opened, the meeting is fetched again with this attachment id,
        // and the GetMeetingResult handler retries the open.
        if (!AttachmentHelper.open(TAG, this, attachment)) {
            performAPI(GetMeetingCommand(mMeetingId, LISTING_ID, attachment.id))
        }
    }

    /**
     * Unlike most attachment events, pin and unpin events are not filtered by listing id.
     */
    fun onEventMainThread(attachmentPinnedClickedEvent: AttachmentPinnedClickedEvent) {
        val attachment = attachmentPinnedClickedEvent.attachment
        callPinAttachmentRequest(attachment, true)
    }

    fun onEventMainThread(attachmentUnPinnedClickedEvent: AttachmentUnPinnedClickedEvent) {
        val attachment = attachmentUnPinnedClickedEvent.attachment
        callPinAttachmentRequest(attachment, false)
    }

    fun onEventMainThread(pAttachmentLongPressEvent: AttachmentLongPressEvent) {
        if (pAttachmentLongPressEvent.listingId != LISTING_ID) {
            return
        }
        AttachmentHelper.NoteslongPressPopup(this, LISTING_ID, pAttachmentLongPressEvent)
    }

    fun onEventMainThread(pDownloadAttachmentEvent: DownloadAttachmentEvent) {
        if (pDownloadAttachmentEvent.listingId != LISTING_ID) {
            return
        }
        // Passing true makes downloadAttachment record DOWNLOAD_EXTERNAL as the permission reason.
        downloadAttachment(pDownloadAttachmentEvent.attachment, true)
    }

    fun onEventMainThread(pDeleteAttachmentEvent: DeleteAttachmentEvent) {
        if (pDeleteAttachmentEvent.listingId != LISTING_ID) {
            return
        }
        val attachment = pDeleteAttachmentEvent.attachment
        // The outcome arrives as DeleteAttachmentResult, handled further down.
        performAPI(DeleteAttachmentCommand(attachment, LISTING_ID))
    }

    /**
     * This result is not filtered by listing id, so every download result on the bus is toasted
     * and opened here.
     */
    fun onEventMainThread(pDownloadAttachmentResult: DownloadAttachmentResult) {
        Utils.shortToast(this, getString(string.file_downloaded))
        val attachment = pDownloadAttachmentResult.attachment
        if (!AttachmentHelper.open(TAG, this, attachment)) {
            performAPI(GetMeetingCommand(mMeetingId, LISTING_ID, attachment.id))
        }
    }

    fun onEventMainThread(pDeleteAttachmentResult: DeleteAttachmentResult) {
        if (pDeleteAttachmentResult.listingId != LISTING_ID) {
            return
        }
        Utils.shortToast(this, getString(string.file_deleted))
        // After a deletion the meeting is saved and reloaded.
        // updateContactPinnedAttachments(false) sends ATTACHMENT_UN_PINNED alongside
        // ATTACHMENT_UPDATED and MEETING_ACTION_UPDATE.
        performAPI(SaveMeetingCommand(mMeeting, this))

        loadMeetingData()
        updateCompanyPinnedAttachments()
        updateContactPinnedAttachments(false)
        updateMeetings()
    }

    fun onEventMainThread(getMeetingResult: GetMeetingResult) {
        // Ignored while in the background; onResume reloads the list anyway.
        if (!isInForeground
                || getMeetingResult.listingId != LISTING_ID
        ) {
            return
        }
        val meeting = getMeetingResult.meeting
        // The fetched meeting is stored locally first; the SaveSingleMeetingResult handler then
        // reloads the list from the database.
        performDB(SaveSingleMeetingCommand(meeting, getMeetingResult.listingId))
        val attachment = getMeetingResult.attachment
        // A null attachment means the fetch was a plain refresh, as after a 400 error or a pin
        // change, so nothing is opened.
        if (attachment == null || shouldDownloadFile(attachment)) {
            return
        }
        AttachmentHelper.open(TAG, this, attachment, true)
    }

    fun onEventMainThread(pSaveSingleMeetingResult: SaveSingleMeetingResult) {
        if (!isInForeground
                || pSaveSingleMeetingResult.listingId != LISTING_ID
        ) {
            return
        }
        loadMeetingData()
    }

    fun onEventMainThread(pResult: DeleteMeetingResult) {
        // A successful server delete is followed by the database delete. The fully qualified names
        // tell apart the API and database classes that share simple names.
        if (pResult.isDeleted && null != pResult.meetingId) {
            performDB(com.dradenor.android.database.commands.DeleteMeetingCommand(pResult.meetingId))
        }
    }

    fun onEventMainThread(pResult: com.dradenor.android.database.commands.DeleteMeetingResult) {
        if (pResult.isDeleted) {
            Utils.shortToast(this, getString(string.info_meeting_deleted))
            // MEETING_ACTION_DELETE is broadcast with the meeting id before the screen closes.
            deleteNotes()
            finish()
        }
    } // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Actions">
    fun onEventMainThread(action: AddGalleryAction) {
        // Restricted to images; the chosen Uri comes back to the pickMedia callback.
        pickMedia.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly).build()
        )
    }

    fun onEventMainThread(action: AddPhotoAction) {
        // Stored so onActivityResult can take the capture target from here for request code 8871
        // rather than from the result intent.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(action: AddFileAction) {
        // The file chooser is not opened yet; it is launched only after the grant, by the
        // StoragePermissionEvent handler.
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Errors">
    fun onEventMainThread(pOnePageException: OnePageException) {
        // Loading is hidden for every error, even in the background, so no progress dialog is left
        // open.
        showLoading(false)
        if (isInForeground) {
            // On a 400 status the meeting is fetched again without an attachment id, so the list
            // is rebuilt from the server's copy.
            if (pOnePageException.status == 400) {
                performAPI(GetMeetingCommand(mMeetingId, LISTING_ID, null))
            }
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(
                    this,
                    TAG,
                    MeetingViewActivity::class.java,
                    true,
                    pOnePageException
            )
        }
        pOnePageException.errorMessage
    }

    fun onEventMainThread(pException: Exception) {
        // Generic exceptions only hide the loading UI and are logged when in the foreground; no
        // message is shown.
        showLoading(false)
        if (isInForeground) {
            AnalyticsHelper.logException(
                    this,
                    TAG,
                    MeetingViewActivity::class.java,
                    true,
                    pException
            )
        }
        pException.message
    } // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Scaffold functions">
    override fun update() {
    }

    override fun analyticsHook() {
    }

    override fun populate() {
    } // </editor-fold>

    override fun getBaseView(): View {
        // The recycler is the view handed to BaseActivity as this screen's base view.
        return binding.activityMeetingViewRecycler
    }

    override fun initializeUI() {
        mLayoutManager = LinearLayoutManager(this)
        binding.activityMeetingViewRecycler.setLayoutManager(mLayoutManager)
        binding.activityMeetingViewRecycler.setHasFixedSize(false)
        // The download receiver is registered once here and unregistered in onDestroy.
        initDownloadListener()
    }

    override fun onActivityResult(
        pRequestCode: Int,
        pResultCode: Int,
        pData: Intent?,
    ) {
        super.onActivityResult(pRequestCode, pResultCode, pData)
        // Only the two upload request codes are handled. EDIT_MEETING_REQUEST_CODE results are
        // ignored, since onResume reloads the list.
        if (pRequestCode != 8870 &&
            pRequestCode != 8871
        ) {
            return
        }
        // A cancelled result uploads nothing.
        if (pResultCode == RESULT_OK) {
            if (DradeNor.DEBUG) {
                IntentHelper.printDebug(TAG, pData)
            }
            var uri: Uri?
            // A captured photo is stored at mPhotoUri; other results carry their Uri in the intent
            if (pRequestCode == 8871 && mPhotoUri != null) {
                uri = mPhotoUri
            } else {
                uri = pData?.data
            }
            uploadFile(uri, pRequestCode)
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the insets, UI and toolbar use it. handleExtras must fill
        // mMeetingId before any load.
        binding = ActivityMeetingViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        initializeToolbar()
        handleExtras(savedInstanceState)
        // On first start the loader fetches data. After recreation the saved mData is shown at
        // once. onResume forces a reload in both cases.
        if (savedInstanceState == null) {
            loadMeetingData()
            return
        }
        populateViewData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the loader stops further onLoadFinished calls into this finished activity.
        supportLoaderManager.destroyLoader(LISTING_ID)
        unregisterReceiver(downloadCompleteReceiver)
        AttachmentHelper.clearCachedFiles(this)
        // Disposing cancels pending pin requests so their callbacks do not touch the destroyed
        // screen.
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The scroll state goes into the activity's own intent, and onResume reads it back.
        saveListStatesToIntentExtras()
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and unregistered in onStop, so bus handlers run only while the
        // screen is started.
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
        // A reload on every resume picks up changes made in EditMeetingActivity.
        loadMeetingData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys match the ones handleExtras reads, so recreation restores the same fields the
        // launch intent supplied.
        outState.putSerializable(EXTRA_MEETING_ID, mMeetingId)
        outState.putSerializable(EXTRA_MEETING, mMeeting)
        outState.putSerializable(EXTRA_CONTACT, mContact)
        outState.putSerializable(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
        outState.putParcelable(EXTRA_PHOTO_URI, mPhotoUri)
        outState.putSerializable(EXTRA_DATA, mData as Serializable?)
        // EXTRA_STATE is the same "state" key the intent-based save and restore use.
        outState.putParcelable(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
    }

    override fun onStop() {
        super.onStop()
        unregisterForEventBus()
    }

    override fun showProgress(pShow: Boolean) {
        if (pShow) {
            // The dialog is created once with the loading text; a hide request before any show
            // does nothing.
            if (null == mProgressDialog) {
                mProgressDialog = OnePageProgressDialog(this, getString(string.loading))
            }
            mProgressDialog!!.show()
        } else {
            mProgressDialog?.dismiss()
        }
    }

    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        // Only toast-type messages for this listing are shown.
        if (showMessageEvent.listingId != LISTING_ID || !showMessageEvent.isToast) {
            return
        }
        Utils.shortToast(this, showMessageEvent.text)
    } // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Private functions">
    private fun loadMeetingData() {
        // An existing loader is re-run with forceLoad and keeps the meeting id it was built with.
        // initLoader builds a loader only when none exists yet.
        val loader = supportLoaderManager.getLoader<List<ICustomViewItem>>(LISTING_ID)
        if (loader != null) {
            loader.forceLoad()
            return
        }

        supportLoaderManager.initLoader(
                LISTING_ID,
                null,
                object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                    override fun onCreateLoader(
                        id: Int,
                        args: Bundle?
                    ): Loader<List<ICustomViewItem>> {
                        // mMeetingId is read once, when the loader is created.
                        return MeetingViewLoader(this@MeetingViewActivity).setMeetingId(mMeetingId)
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<ICustomViewItem>>,
                        data: List<ICustomViewItem>
                    ) {
                        // The cast holds because onCreateLoader returns a MeetingViewLoader. Its
                        // meeting replaces mMeeting, so edit and delete use the loaded copy.
                        mMeeting = (loader as MeetingViewLoader).meeting
                        displayResults(data)
                    }

                    override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {}
                })
    }

    private fun handleExtras(pSavedInstanceState: Bundle?) {
        // A saved Bundle wins over the intent. On first launch the intent extras are used, or an
        // empty Bundle if there are none, so every lookup simply returns null.
        val extras = this.intent.extras ?: Bundle()
        val b = pSavedInstanceState ?: extras
        mMeetingId = b.getString(EXTRA_MEETING_ID)
        mMeeting = b.getSerializable(EXTRA_MEETING) as Meeting?
        mContact = b.getSerializable(EXTRA_CONTACT) as Contact?
        contactOwnerId = b.getString(EXTRA_CONTACT_OWNER_ID)
        mPhotoUri = b.getParcelable(EXTRA_PHOTO_URI) as Uri?
        mData = b.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?
        mListState = b.getParcelable(EXTRA_STATE)

        // Empty defaults keep later uses such as mMeeting!!.contactId in the edit action from
        // meeting a null meeting.
        if (mMeeting == null) {
            mMeeting = Meeting()
        }
        if (mContact == null) {
            mContact = Contact()
        }
    }

    private fun displayResults(pData: List<ICustomViewItem>?) {
        showProgress(false)
        // Scroll state is captured before the adapter is replaced, so populateViewData can restore
        // the same position.
        savePosition()
        mData = pData
        populateViewData()
    }

    private fun populateViewData() {
        mData?.let {
            // A new adapter is built for every result.
            mAdapter = MeetingViewAdapter(this, it.toMutableList())
            binding.activityMeetingViewRecycler.setAdapter(mAdapter)
            restorePosition()
        }
    }

    private fun savePosition() {
        if (null != mLayoutManager) {
            mListState = mLayoutManager!!.onSaveInstanceState()
        }
    }

    private fun restorePosition() {
        if (null != mListState && null != mLayoutManager) {
            mLayoutManager!!.onRestoreInstanceState(mListState)
        }
    }

    private fun saveListStatesToIntentExtras() {
        if (null != mLayoutManager) {
            // "state" is the same key as EXTRA_STATE.
            intent.putExtra("state", mLayoutManager!!.onSaveInstanceState())
        }
    }

    private fun restoreListStatesFromIntentExtras() {
        val extras = intent.extras
        if (null != extras) {
            // Overwrites the state handleExtras restored with the one saved in onPause; if none
            // was saved, this yields null and restorePosition does nothing.
            mListState = extras.getParcelable("state")
        }
    }

    private fun showDeleteAlert() {
        MaterialAlertDialogBuilder(
                this,
                com.google.android.material.R.style.Theme_MaterialComponents_Dialog_Alert
        )
                .setTitle(getString(string.confirm_delete_meeting))
                .setPositiveButton(string.delete, DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Starts the delete chain: DeleteMeetingResult leads to the database
                        // delete, whose result shows a toast, broadcasts and finishes.
                        performAPI(DeleteMeetingCommand(mMeeting))
                        dialog.dismiss()
                    }
                })
                .setNegativeButton(string.cancel, DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.dismiss()
                    }
                })
                .show()
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(string.meeting_details)
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarSecondActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_edit_contact))
        binding.toolbar.imgToolbarSecondActionItem.setImageDrawable(getDrawable(R.drawable.ic_clip))
        binding.tvDeleteNote.setOnClickListener { showDeleteAlert() }
        binding.toolbar.imgToolbarSecondActionItem.setOnClickListener {
            AttachmentsMenuBottomSheet().show(supportFragmentManager, "ModalBottomSheetDialog")
        }
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val intent = Intent(this, EditMeetingActivity::class.java)
            intent.putExtra(EXTRA_MEETING, mMeeting)
            // mMeeting is non-null here because handleExtras defaults it and loads only replace
            // it.
            intent.putExtra("contact_id", mMeeting!!.contactId)
            intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
            // The result returns to onActivityResult, which ignores this code; the reload happens
            // in onResume.
            startActivityForResult(intent, EDIT_MEETING_REQUEST_CODE)
        }
    }

    /**
     * Returns true when a download was started instead, telling the caller not to open the file
     * yet.
     */
    private fun shouldDownloadFile(attachment: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }
        return false
    }

    private fun uploadFile(uri: Uri?, pRequestCode: Int) {
        if (DradeNor.DEBUG) {
            AttachmentHelper.printDebug(uri)
        }
        // The contact id comes from the loaded meeting, not from mContact.
        val contactId = mMeeting?.contactId
        performAPI(
                UploadAttachmentCommand(
                        LISTING_ID,
                        contactId,
                        uri,
                        Attachment(Meeting().setId(mMeetingId)),
                        pRequestCode
                )
        )
    }

    private fun initDownloadListener() {
        // The receiver hears every DownloadManager completion, and onReceive filters by
        // mDownloadId. It is exported so broadcasts from the system download service can reach it.
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        ContextCompat.registerReceiver(
                this,
                downloadCompleteReceiver,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun updateMeetings() {
        val intent = Intent("MEETING_ACTION_UPDATE")
        // setPackage limits delivery to receivers inside this app; the same holds for the other
        // broadcasts below.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun deleteNotes() {
        val intent = Intent("MEETING_ACTION_DELETE")
        intent.putExtra("NOTE_ID", mMeetingId)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun callPinAttachmentRequest(attachment: Attachment, isPinning: Boolean) {
        observable = if (isPinning) {
            // Both branches use the same API instance; only the endpoint differs.
            PinAttachmentsAPI.INSTANCE.get(MobileAPIConfig.get()).pinAttachment(attachment.id)
        } else {
            PinAttachmentsAPI.INSTANCE.get(MobileAPIConfig.get()).unPinAttachment(attachment.id)
        }
        observable?.let {
            // Loading stays shown until handlePinResult or the error callback hides it.
            showLoading(true, getString(string.loading))
            // Emissions are wrapped as Result values. The request runs on the io scheduler, and
            // both callbacks run on the main thread.
            val call = it.asSuccessOrErrorResult()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

            disposables.add(
                call.subscribe(
                    { result -> handlePinResult(isPinning, result) },
                    { error ->
                        showLoading(false)
                        handleError(TAG, error)
                        // A thrown error also reloads the list from local data.
                        loadMeetingData()
                    }
                )
            )
        }
    }

    private fun handlePinResult(isPinning: Boolean, result: Result<out Any>) {
        when (result) {
            is Result.Success -> {
                showLoading(false)
                // After success the meeting is fetched without an attachment id, so the list shows
                // the new pin state. Two broadcasts then tell other screens.
                performAPI(GetMeetingCommand(mMeetingId, LISTING_ID, null))
                updateContactPinnedAttachments(isPinning)
                updateCompanyPinnedAttachments()
            }

            is Result.Failure -> {
                showLoading(false)
                handleError(TAG, result.error)
                loadMeetingData()
            }

            else -> Unit
        }
    }

    private fun updateContactPinnedAttachments(isPinning: Boolean) {
        // isPinning picks the broadcast action: true sends ATTACHMENT_PINNED, false sends
        // ATTACHMENT_UN_PINNED.
        val action = if (isPinning) {
            "ATTACHMENT_PINNED"
        } else {
            "ATTACHMENT_UN_PINNED"
        }

        val intent = Intent(action)
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun updateCompanyPinnedAttachments() {
        val intent = Intent("ATTACHMENT_UPDATED")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun downloadAttachment(attachment: Attachment?, openOnComplete: Boolean) {
        // An expired attachment is fetched again by id. The GetMeetingResult handler then opens it
        // or comes back here through shouldDownloadFile.
        val expired = AttachmentHelper.expired(attachment)
        if (expired) {
            val requestKey = attachment?.id
            performAPI(GetMeetingCommand(mMeetingId, LISTING_ID, requestKey))
        } else {
            mDownloadedAttachment = attachment
            // Recorded so a permission grant can rerun this same download with the same
            // openOnComplete value.
            mStorageRequestReason = when (openOnComplete) {
                true -> StorageRequest.Reason.DOWNLOAD_EXTERNAL
                else -> StorageRequest.Reason.DOWNLOAD_INTERNAL
            }

            // The returned value is kept as the download id to match against completion
            // broadcasts.
            mDownloadId =
                AttachmentHelper.requestPermissionsBasedOnApiLevel(this, null, attachment, openOnComplete)
        }
    }

    fun onEventMainThread(pPermissionEvent: StoragePermissionEvent) {
        // Runs the step recorded before the permission request, then clears the reason so one
        // grant runs it once.
        if (pPermissionEvent.isGranted && mStorageRequestReason != null) {
            when (mStorageRequestReason) {
                StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                StorageRequest.Reason.DOWNLOAD_INTERNAL -> downloadAttachment(
                        mDownloadedAttachment,
                        false
                )

                StorageRequest.Reason.DOWNLOAD_EXTERNAL -> downloadAttachment(
                        mDownloadedAttachment,
                        true
                )

                else -> Unit
            }
            mStorageRequestReason = null
        }
    }

    private val downloadCompleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                // -1 stands in when the extra is absent, and the > -1 check rejects it before the
                // id comparison.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId > -1 && downloadId == mDownloadId) {
                    Utils.shortToast(this@MeetingViewActivity, getString(string.file_downloaded))
                    // Clearing it marks that no download is pending any more.
                    mDownloadedAttachment = null
                }
            }
        }
    }

    private fun applyWindowInsets() {
        // The toolbar takes the top insets, the list only the side insets, and the delete button
        // the bottom insets.
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityMeetingViewRecycler.applySideInsets()
        binding.tvDeleteNote.applyBottomAndSideInsets()
    } // </editor-fold>

    companion object {
        private val TAG: String = MeetingViewActivity::class.java.simpleName
        /**
         * Used both as the loader id and as the listing id that event handlers filter on.
         */
        const val LISTING_ID = 1247
        const val EDIT_MEETING_REQUEST_CODE = 33333
        private const val LOADER_ID = LISTING_ID
        /**
         * Keys shared by the launch intent, the saved Bundle and EditMeetingActivity's intent.
         */
        const val EXTRA_MEETING_ID = "meeting_id"
        const val EXTRA_MEETING = "meeting"
        const val EXTRA_CONTACT = "contact"
        const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        const val EXTRA_PHOTO_URI = "photo_uri"
        const val EXTRA_DATA = "data"
        const val EXTRA_STATE = "state"
    }
}
