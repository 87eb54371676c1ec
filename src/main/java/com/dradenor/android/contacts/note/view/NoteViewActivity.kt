package com.dradenor.android.contacts.note.view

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
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.attachments.UploadAttachmentCommand
import com.dradenor.android.api.attachments.UploadAttachmentResult
import com.dradenor.android.api.contacts.SaveNoteCommand
import com.dradenor.android.api.contacts.note.DeleteNoteCommand
import com.dradenor.android.api.contacts.note.DeleteNoteResult
import com.dradenor.android.api.contacts.note.GetNoteCommand
import com.dradenor.android.api.contacts.note.GetNoteResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.contacts.note.edit.EditNoteActivity
import com.dradenor.android.contacts.noteCall.BaseNoteCallViewActivity
import com.dradenor.android.contacts.noteCall.DealClickedEvent
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveSingleNoteCommand
import com.dradenor.android.database.commands.SaveSingleNoteResult
import com.dradenor.android.deals.view.DealViewActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.ActivityNoteViewBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Note
import java.io.Serializable

/**
 * Shows one note: its date, text and linked deal, then its attachments. The toolbar edits the note
 * (EditNoteActivity) and attaches files; the bottom text deletes it. Opened from the contact screen,
 * the all-notes list and the deal screen (with deal_id and add_note_only).
 */
class NoteViewActivity : BaseNoteCallViewActivity(LISTING_ID) {

    private lateinit var binding: ActivityNoteViewBinding

    private var mData: List<ICustomViewItem>? = null
    private var mNote: Note? = null
    private var mContact: Contact? = null
    private var contactOwnerId: String? = null
    private var mNoteId: String? = null
    private var mDealId: String? = null
    private var addNoteOnly = false

    private var mAdapter: NoteViewAdapter? = null

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.activityNoteViewRecycler.applySideInsets()
        binding.tvDeleteNote.applyBottomAndSideInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        initializeUI()
        initializeToolbar()
        handleExtras(savedInstanceState)

        if (savedInstanceState == null) {
            loadNoteData()
        } else {
            populateViewData()
        }
    }

    private fun deleteNotes() {
        val intent = Intent("NOTE_ACTION_DELETE").apply {
            putExtra("NOTE_ID", this@NoteViewActivity.mNoteId)
            setPackage(packageName)
        }
        sendBroadcast(intent)
    }

    private fun updateNotes() {
        val intent = Intent("NOTE_ACTION_UPDATE").apply {
            setPackage(packageName)
        }
        sendBroadcast(intent)
    }

    public override fun analyticsHook() {
        AnalyticsHelper.logNoteViewEvent(this)
    }

    override fun getBaseView(): View {
        return binding.activityNoteViewRecycler
    }

    override fun initializeUI() {
        val linearLayoutManager = LinearLayoutManager(this)
        mLayoutManager = linearLayoutManager
        binding.activityNoteViewRecycler.layoutManager = linearLayoutManager
        binding.activityNoteViewRecycler.setHasFixedSize(false)
        initDownloadListener()
    }

    private fun displayResults(data: List<ICustomViewItem>) {
        showProgress(false)
        savePosition()
        mData = data
        populateViewData()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleExtras(bundle: Bundle?) {
        val args = bundle ?: intent.extras ?: Bundle()

        mNoteId = args.getString(EXTRA_NOTE_ID)
        mNote = args.getSerializable(EXTRA_NOTE) as Note?
        mContact = args.getSerializable(EXTRA_CONTACT) as Contact?
        contactOwnerId = args.getString(EXTRA_CONTACT_OWNER_ID)
        mDealId = args.getString(EXTRA_DEAL_ID)
        addNoteOnly = args.getBoolean(EXTRA_ADD_NOTE_ONLY, false)
        mPhotoUri = args.getParcelable(EXTRA_PHOTO_URI)
        mData = args.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?
        mListState = args.getParcelable(EXTRA_STATE)

        if (mNoteId == null) {
            mNoteId = mNote?.id
        }
        if (mNote == null) {
            mNote = Note().setId(mNoteId)
        }
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.run {
            imgToolbarActionItem.visibility = View.VISIBLE
            imgToolbarSecondActionItem.visibility = View.VISIBLE
            imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_edit))
            imgToolbarSecondActionItem.setImageDrawable(getDrawable(R.drawable.ic_attachment))

            binding.tvDeleteNote.setOnClickListener {
                showDeleteAlert()
            }

            imgToolbarSecondActionItem.setOnClickListener {
                AttachmentsMenuBottomSheet().show(supportFragmentManager, "ModalBottomSheetDialog")
            }

            imgToolbarActionItem.setOnClickListener {
                val intent = Intent(this@NoteViewActivity, EditNoteActivity::class.java)
                intent.putExtra(EXTRA_NOTE, mNote)
                intent.putExtra(EXTRA_CONTACT, mContact)
                intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
                intent.putExtra(EXTRA_DEAL_ID, mDealId)
                intent.putExtra(EXTRA_ADD_NOTE_ONLY, addNoteOnly)
                startActivityForResult(intent, EDIT_NOTE_REQUEST_CODE)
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

    private fun loadNoteData() {
        // A live loader is force-loaded: initLoader would only hand back its cached result.
        val loader = supportLoaderManager.getLoader<List<ICustomViewItem>>(LISTING_ID)
        if (loader != null) {
            loader.forceLoad()
        } else {
            supportLoaderManager.initLoader(
                LISTING_ID, null,
                object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ICustomViewItem>> {
                        return NoteViewLoader(this@NoteViewActivity).setNoteId(mNoteId)
                    }

                    override fun onLoadFinished(loader: Loader<List<ICustomViewItem>>, data: List<ICustomViewItem>?) {
                        // No stored note yet (opened before the note reached the database): it is
                        // fetched from the server and stored, and the loader runs again.
                        if (data == null) {
                            performAPI(GetNoteCommand(mNoteId, LISTING_ID, null))
                            return
                        }
                        mNote = (loader as NoteViewLoader).note
                        displayResults(data)
                    }

                    override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {}
                })
        }
    }

    private fun populateViewData() {
        mData?.let {
            mAdapter = NoteViewAdapter(this, it.toMutableList())
            binding.activityNoteViewRecycler.adapter = mAdapter
            restorePosition()
        }
    }

    private fun showDeleteAlert() {
        AlertDialog.Builder(this, R.style.MyConfirmDialogTheme)
            .setTitle(getString(R.string.note_details_alert_delete))
            .setPositiveButton(R.string.delete) { dialog: DialogInterface, _: Int ->
                performAPI(DeleteNoteCommand(mNote))
                dialog.dismiss()
            }
            .setNegativeButton(R.string.edit_note_alert_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun fetchAgain(attachmentId: String?) {
        performAPI(GetNoteCommand(mNoteId, LISTING_ID, attachmentId))
    }

    override fun uploadFile(uri: Uri?, requestCode: Int) {
        if (DradeNor.DEBUG) {
            AttachmentHelper.printDebug(uri)
        }
        val contactId = mNote?.contactId ?: mContact?.id
        // The attachment names only the note that owns it.
        val attachment = Attachment(Note().setId(mNoteId))
        performAPI(UploadAttachmentCommand(LISTING_ID, contactId, uri, attachment, requestCode))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == EDIT_NOTE_REQUEST_CODE && resultCode == RESULT_SAVED) {
            (intent?.getSerializableExtra(EXTRA_NOTE) as Note?)?.let {
                mNote = it
                mDealId = it.linkedDealId ?: mDealId
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportLoaderManager.destroyLoader(LISTING_ID)
        unregisterReceiver(downloadCompleteReceiver)
        AttachmentHelper.clearCachedFiles(this)
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
        loadNoteData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_NOTE_ID, mNoteId)
        outState.putSerializable(EXTRA_NOTE, mNote)
        outState.putSerializable(EXTRA_CONTACT, mContact)
        outState.putString(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
        outState.putString(EXTRA_DEAL_ID, mDealId)
        outState.putBoolean(EXTRA_ADD_NOTE_ONLY, addNoteOnly)
        outState.putParcelable(EXTRA_PHOTO_URI, mPhotoUri)
        outState.putSerializable(EXTRA_DATA, mData?.let { ArrayList(it) } as Serializable?)
        outState.putParcelable(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
    }

    override fun update() {}

    override fun populate() {}

    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        if (showMessageEvent.getListingId() == LISTING_ID && showMessageEvent.isToast) {
            Utils.shortToast(this, showMessageEvent.text)
        }
    }

    fun onEventMainThread(event: DealClickedEvent) {
        val dealId = event.note.linkedDealId
        if (!isInForeground() || dealId.isNullOrEmpty()) return
        val intent = Intent(this, DealViewActivity::class.java)
        intent.putExtra(DealViewActivity.EXTRA_DEAL_ID, dealId)
        intent.putExtra(DealViewActivity.EXTRA_CONTACT_ID, event.note.contactId)
        startActivity(intent)
    }

    fun onEventMainThread(pUploadAttachmentResult: UploadAttachmentResult) {
        if (pUploadAttachmentResult.isSaved) {
            Utils.shortToast(this, getString(R.string.attachment_upload_success))
            loadNoteData()
            updateNotes()
        }
    }

    fun onEventMainThread(pDeleteAttachmentResult: DeleteAttachmentResult) {
        if (pDeleteAttachmentResult.listingId != LISTING_ID) {
            return
        }
        Utils.shortToast(this, getString(R.string.attachment_delete_success))
        loadNoteData()
        updateNotes()
    }

    fun onEventMainThread(pGetNoteResult: GetNoteResult) {
        // The fetched note is stored first; SaveSingleNoteResult then reloads the screen.
        if (isInForeground() && pGetNoteResult.listingId == LISTING_ID) {
            performDB(SaveSingleNoteCommand(pGetNoteResult.note, pGetNoteResult.listingId))
            val attachment = pGetNoteResult.attachment
            if (attachment != null && !shouldDownloadFile(attachment)) {
                AttachmentHelper.open(TAG, this, attachment, true)
            }
        }
    }

    fun onEventMainThread(pSaveSingleNoteResult: SaveSingleNoteResult) {
        if (isInForeground() && pSaveSingleNoteResult.listingId == LISTING_ID) {
            loadNoteData()
        }
    }

    fun onEventMainThread(pResult: DeleteNoteResult) {
        // The deletion on the server is mirrored in the database; the screen closes after that.
        if (pResult.isDeleted && pResult.noteId != null) {
            performDB(com.dradenor.android.database.commands.DeleteNoteCommand(pResult.noteId))
        }
    }

    fun onEventMainThread(pResult: com.dradenor.android.database.commands.DeleteNoteResult) {
        if (pResult.isDeleted) {
            Utils.shortToast(this, getString(R.string.note_deleted_message))
            deleteNotes()
            finish()
        }
    }

    fun onEventMainThread(pOnePageException: OnePageException) {
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, NoteViewActivity::class.java, true, pOnePageException)
        }
    }

    fun onEventMainThread(pException: Exception) {
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, NoteViewActivity::class.java, true, pException)
        }
    }

    companion object {
        private val TAG: String = NoteViewActivity::class.java.simpleName

        /** The loader id is the listing id that tags this screen's commands and events. */
        const val LISTING_ID: Int = 1246
        const val EDIT_NOTE_REQUEST_CODE: Int = 33333

        const val EXTRA_NOTE_ID: String = "note_id"
        const val EXTRA_NOTE: String = "note"
        const val EXTRA_CONTACT: String = "contact"
        const val EXTRA_CONTACT_OWNER_ID: String = "contact_owner_id"
        const val EXTRA_DEAL_ID: String = "deal_id"
        const val EXTRA_ADD_NOTE_ONLY: String = "add_note_only"
        const val EXTRA_PHOTO_URI: String = "photo_uri"
        const val EXTRA_DATA: String = "data"
    }
}
