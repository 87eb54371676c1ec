/*
 * Routes attachment work for a screen subclass. Bus events carrying this listing id start an
 * upload, open, download or delete, and picker, camera and file results end in the subclass's
 * uploadFile. Downloads pass through a storage-permission step: mStorageRequestReason and
 * mDownloadedAttachment remember what was asked, the StoragePermissionEvent handler replays it
 * once permission is granted, and the broadcast receiver matches a finished download against
 * mDownloadId. An expired or unopenable attachment sends the subclass to fetchAgain. The list's
 * layout state is written into the activity's intent on pause and read back through the restore
 * helpers, and restorePosition needs mLayoutManager set first.
 */
package com.dradenor.android.contacts.noteCall

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Parcelable
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.customui.OnePageProgressDialog
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DownloadAttachmentResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.attachments.view.event.DownloadAttachmentEvent
import com.dradenor.android.contacts.noteCall.bottomsheet.AddFileAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddGalleryAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddPhotoAction
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.models.Attachment

/**
 * The attachment handling of the call screen (CallViewActivity), shared with the note screen: a file,
 * photo or gallery image attached, and an attachment opened, downloaded or deleted. Events are taken
 * only when they carry this screen's listing id. Also the list's scroll position kept across reloads
 * and pauses, the progress dialog, and the event bus left on stop.
 */
abstract class BaseNoteCallViewActivity(private val listingId: Int) : BaseActivity() {

    /**
     * Takes the simple name of the runtime subclass, not of this base class, and is used for debug
     * output and for AttachmentHelper.open.
     */
    private val TAG: String = javaClass.simpleName

    /**
     * Set by the AddPhotoAction handler and preferred over the returned data when request 8871
     * comes back OK.
     */
    protected var mPhotoUri: Uri? = null
    /**
     * Layout-manager state, filled by savePosition or from the intent's EXTRA_STATE extra, and
     * applied by restorePosition.
     */
    protected var mListState: Parcelable? = null
    /**
     * Set by the subclass. While it is null, both save helpers do nothing, but restorePosition
     * would throw if a state is present.
     */
    protected var mLayoutManager: LinearLayoutManager? = null
    /**
     * Created on the first showProgress(true) and reused after that.
     */
    private var mProgressDialog: OnePageProgressDialog? = null
    /**
     * Holds whatever id the permission helper returned for the last download, so the receiver
     * reacts only to that download. It starts at 0.
     */
    private var mDownloadId: Long = 0
    /**
     * Remembers the attachment across the permission request so a grant can restart the same
     * download. It is cleared when that download completes.
     */
    private var mDownloadedAttachment: Attachment? = null
    /**
     * Records why storage permission was requested, and this decides what a granted
     * StoragePermissionEvent does. It is cleared after each dispatch.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null

    /** Uploads the file at uri for this screen's item, tagged with requestCode. */
    protected abstract fun uploadFile(uri: Uri?, requestCode: Int)

    /** Fetches this screen's item from the server again, for the attachment with this id. */
    protected abstract fun fetchAgain(attachmentId: String?)

    /**
     * The image-only photo picker, launched by the AddGalleryAction handler. A cancelled pick
     * gives a null uri, which is skipped.
     */
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(PickVisualMedia()) { uri ->
            uri?.let {
                // Picked images are uploaded directly with request code 8871 and do not pass
                // through onActivityResult.
                uploadFile(
                    it,
                    8871
                )
            }
        }

    // Notifies the user once the download started from this screen has finished
    protected val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("android.intent.action.DOWNLOAD_COMPLETE" == intent.action) {
                val downloadId = intent.getLongExtra("extra_download_id", -1)
                // A missing extra reads as -1 and fails the first check. Any other download, such
                // as one started by another screen, fails the id match.
                if (downloadId > -1 && downloadId == this@BaseNoteCallViewActivity.mDownloadId) {
                    Utils.shortToast(this@BaseNoteCallViewActivity, getString(R.string.attachment_download_success))
                    this@BaseNoteCallViewActivity.mDownloadedAttachment = null
                }
            }
        }
    }

    private fun downloadAttachment(pAttachment: Attachment?, checkPermission: Boolean) {
        // An expired attachment is not downloaded. Instead the item is refetched with the
        // attachment id, and its Get result handler resumes the open or download. pAttachment
        // is assumed non-null on this path.
        if (AttachmentHelper.expired(pAttachment)) {
            fetchAgain(pAttachment!!.id)
        } else {
            this.mDownloadedAttachment = pAttachment
            // true maps to DOWNLOAD_EXTERNAL and false to DOWNLOAD_INTERNAL. The grant handler
            // maps them back, so a grant repeats the same kind of download.
            this.mStorageRequestReason =
                when (checkPermission) {
                    true -> StorageRequest.Reason.DOWNLOAD_EXTERNAL
                    false -> StorageRequest.Reason.DOWNLOAD_INTERNAL
                }
            this.mDownloadId =
                AttachmentHelper.requestPermissionsBasedOnApiLevel(
                    this,
                    null,
                    pAttachment,
                    checkPermission
                )
        }
    }

    protected fun initDownloadListener() {
        // The receiver is registered exported, as the completion broadcast comes from the download provider app.
        val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
        ContextCompat.registerReceiver(this, downloadCompleteReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Returns the helper's decision and, when it is true, starts a download with checkPermission
     * false. Callers read false as a cue to try opening the file instead.
     */
    protected fun shouldDownloadFile(attachment: Attachment): Boolean {
        val result =
            AttachmentHelper.shouldDownloadFile(this@BaseNoteCallViewActivity, attachment)
        if (result) {
            downloadAttachment(attachment, false)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request codes 8870 and 8871 are handled here. Results that are not OK are ignored.
        if (requestCode == 8870 ||
            requestCode == 8871
        ) {
            if (resultCode == RESULT_OK) {
                if (DradeNor.DEBUG) {
                    IntentHelper.printDebug(TAG, intent)
                }
                // Prefer the stored photo uri for request 8871, otherwise take the returned data
                var uri: Uri? = null
                if (mPhotoUri != null && requestCode == 8871) {
                    uri = mPhotoUri
                } else if (intent != null) {
                    uri = intent.data
                }
                // The uri can still be null when there is no stored photo uri and no returned
                // intent. uploadFile accepts that null.
                uploadFile(uri, requestCode)
            }
        }
    }

    /**
     * Does nothing on a denial or when no reason is stored. A later grant event does nothing until
     * a new request sets a reason.
     */
    fun onEventMainThread(pPermissionEvent: StoragePermissionEvent) {
        if (!pPermissionEvent.isGranted) {
            return
        } else if (this.mStorageRequestReason == null) {
            return
        } else {
            when (this.mStorageRequestReason) {
                StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                StorageRequest.Reason.DOWNLOAD_INTERNAL -> downloadAttachment(
                    mDownloadedAttachment,
                    false
                )

                StorageRequest.Reason.DOWNLOAD_EXTERNAL -> downloadAttachment(
                    mDownloadedAttachment,
                    true
                )

                else -> {}
            }
            mStorageRequestReason = null
        }
    }

    fun onEventMainThread(pAttachmentClickEvent: AttachmentClickEvent) {
        if (pAttachmentClickEvent.listingId == listingId) {
            // The attachment is asserted non-null, so a click event without one throws here.
            val attachment = pAttachmentClickEvent.attachment!!
            // Order matters here. Download if the helper asks for it, otherwise try to open the
            // file locally. If neither works, refetch the item, which also renews an expired link.
            if (!shouldDownloadFile(attachment) && !AttachmentHelper.open(
                    TAG,
                    this,
                    attachment
                )
            ) {
                fetchAgain(attachment.id)
            }
        }
    }

    fun onEventMainThread(pAttachmentLongPressEvent: AttachmentLongPressEvent) {
        if (pAttachmentLongPressEvent.listingId == listingId) {
            // Hands the listing id and the whole event to the helper's popup, which decides what
            // the long press offers.
            AttachmentHelper.NoteslongPressPopup(
                this,
                listingId,
                pAttachmentLongPressEvent
            )
        }
    }

    fun onEventMainThread(pDownloadAttachmentEvent: DownloadAttachmentEvent) {
        if (pDownloadAttachmentEvent.listingId != listingId) {
            return
        }
        // checkPermission true means the download is recorded as DOWNLOAD_EXTERNAL, so a
        // permission grant retries it the same way.
        downloadAttachment(pDownloadAttachmentEvent.attachment, true)
    }

    fun onEventMainThread(pDeleteAttachmentEvent: DeleteAttachmentEvent) {
        if (pDeleteAttachmentEvent.listingId != listingId) {
            return
        }
        val attachment = pDeleteAttachmentEvent.attachment
        // Deletion goes through performAPI. This screen only builds the command from the
        // attachment and its own listing id.
        performAPI(
            DeleteAttachmentCommand(
                attachment,
                listingId
            )
        )
    }

    /**
     * Unlike the other attachment events, this one is not filtered by listing id. Any such result
     * that reaches this screen shows the toast and tries to open the file.
     */
    fun onEventMainThread(pDownloadAttachmentResult: DownloadAttachmentResult) {
        Utils.shortToast(
            this,
            getString(R.string.attachment_download_success)
        )
        val attachment = pDownloadAttachmentResult.attachment
        if (!AttachmentHelper.open(TAG, this, attachment)) {
            fetchAgain(attachment.id)
        }
    }

    fun onEventMainThread(action: AddGalleryAction?) {
        pickMedia.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(PickVisualMedia.ImageOnly)
                .build()
        )
    }

    fun onEventMainThread(action: AddPhotoAction?) {
        // The returned uri is kept so that the 8871 result in onActivityResult uploads the
        // captured photo.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(action: AddFileAction?) {
        // Set before the permission request so that the grant handler launches the file chooser.
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    protected fun restoreListStatesFromIntentExtras() {
        if (intent.extras != null) {
            val extras = intent.extras
            // Reads the state that saveListStatesToIntentExtras wrote under the same EXTRA_STATE
            // key.
            mListState = extras?.getParcelable(EXTRA_STATE)
        }
    }

    protected fun restorePosition() {
        if (mListState != null) {
            mLayoutManager!!.onRestoreInstanceState(mListState)
        }
    }

    protected fun saveListStatesToIntentExtras() {
        if (mLayoutManager != null) {
            val listView = mLayoutManager!!.onSaveInstanceState()
            intent.putExtra(EXTRA_STATE, listView)
        }
    }

    /**
     * Keeps the state in memory only. saveListStatesToIntentExtras is the variant that writes it
     * to the intent.
     */
    protected fun savePosition() {
        if (mLayoutManager != null) {
            mListState = mLayoutManager!!.onSaveInstanceState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Writing the list state into the activity's own intent lets
        // restoreListStatesFromIntentExtras find it later from that intent.
        saveListStatesToIntentExtras()
    }

    override fun onStop() {
        super.onStop()
        // Once the screen has stopped, none of the onEventMainThread handlers receive events until
        // registration happens again.
        unregisterForEventBus()
    }

    /**
     * Hiding before any dialog has been created does nothing. Showing reuses the same dialog every
     * time.
     */
    override fun showProgress(pShow: Boolean) {
        if (pShow) {
            if (mProgressDialog == null) {
                mProgressDialog =
                    OnePageProgressDialog(this, this.getString(R.string.loading))
            }
            if (mProgressDialog != null) {
                mProgressDialog!!.show()
            }
        } else if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * The single intent-extra key shared by the save and restore helpers.
         */
        const val EXTRA_STATE: String = "state"
    }
}
