/*
 * Edits an existing note's text, linked deal and attachments, then saves it through an API command
 * and a local database command before handing the saved note back to the caller. onCreate reads
 * the note, contact and flags from the intent, builds the deal list and the mention autocomplete,
 * and starts a loader whose result fills the attachment list. New files come from a media picker,
 * a file chooser or a captured image; PickiT turns their Uri into a path, and its completion
 * callback starts the upload. Server and database results arrive as event-bus events handled by
 * the onEventMainThread overloads, which chain SaveNoteResult to GetNoteResult to
 * SaveSingleNoteResult, where the activity finishes. Mutable fields such as fileLocation, code,
 * mStorageRequestReason and mDownloadedAttachment carry state from a request to its later
 * callback, so they must not be overwritten in between.
 */
package com.dradenor.android.contacts.note.edit

import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.res.ResourcesCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.EditActivity
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.DownloadAttachmentResult
import com.dradenor.android.api.attachments.UploadCallNoteAttachmentCommand
import com.dradenor.android.api.attachments.UploadCallNoteAttachmentResult
import com.dradenor.android.api.contacts.SaveNoteCommand
import com.dradenor.android.api.contacts.SaveNoteResult
import com.dradenor.android.api.contacts.note.GetNoteCommand
import com.dradenor.android.api.contacts.note.GetNoteResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentFileClicked
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.AttachmentPhotoClicked
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.contacts.AttachmentsAdapter
import com.dradenor.android.contacts.note.view.NoteAttachmentViewLoader
import com.dradenor.android.contacts.noteCall.NoteDealsActivity
import com.dradenor.android.contacts.noteCall.SelectedDeal
import com.dradenor.android.contacts.noteCall.SelectedNoteDeal
import com.dradenor.android.contacts.noteCall.bottomsheet.AddFileAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddGalleryAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddPhotoAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.dao.deals.ContactDealDAO
import com.dradenor.android.dao.deals.DealDAO
import com.dradenor.android.database.commands.SaveSingleNoteCommand
import com.dradenor.android.database.commands.SaveSingleNoteResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.attachment.createNewAttachment
import com.dradenor.android.utilities.attachment.retrieveSelectedAttachments
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.utilities.mentions.MentionAdapter
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.android.utilities.mentions.MentionTokenizer
import com.dradenor.android.utilities.mentions.MentionValidator
import com.dradenor.android.utilities.notes.call.ContactCallValidationKt.checkIfCallHasAttachments
import com.dradenor.android.utilities.notes.note.checkIfContactExist
import com.dradenor.android.utilities.notes.note.checkIfContactHasCompany
import com.dradenor.android.utilities.notes.note.checkIfNoteHasAttachments
import com.dradenor.android.utilities.notes.note.checkIfNoteHasLinkedDeal
import com.dradenor.android.utilities.notes.note.formateNoteText
import com.dradenor.android.utilities.notes.note.enableNoteScrollable
import com.dradenor.android.utilities.notes.note.retrievePreSelectedDeal
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.databinding.ActivityEditNoteBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Deal
import com.dradenor.models.Note
import com.dradenor.models.User
import com.dradenor.models.helpers.DateTimeHelper
import com.dradenor.models.internal.Utilities

import java.io.File

/**
 * Implements PickiTCallbacks because PickiT is created with this activity as its listener and
 * reports resolved paths back through the PickiTon methods below; the overridden hooks such as
 * populate, update, showProgress and analyticsHook come from EditActivity.
 */
class EditNoteActivity : EditActivity(), PickiTCallbacks {

    private lateinit var binding: ActivityEditNoteBinding

    /**
     * Stays null until the attachment loader delivers its first result; a save before that sends
     * an empty attachment list.
     */
    private var attachmentsCallNoteAdapter: AttachmentsAdapter? = null
    /**
     * initializeEmptyAttachmentList resets this to an empty list, and it is replaced only when
     * checkIfCallHasAttachments accepts the loaded list; setAdapter hands the adapter a mutable
     * copy, so adapter edits do not change this field.
     */
    private var attachmentList: List<Attachment>? = null
    /**
     * Ids of removed attachments that are not flagged isSelected, sent with the next save; while
     * it is still null (before the loader finishes) deletions are not recorded.
     */
    private var deletedAttachments: MutableList<String>? = null

    /**
     * Null when addEditNoteOnly is set, because loadDeals returns early; otherwise the first entry
     * is the placeholder deal with id "-1" that stands for no deal.
     */
    private var deals: MutableList<Deal>? = null
    private var contact: Contact? = null
    private var note: Note? = null
    /**
     * Set from a successful SaveNoteResult and returned to the caller as EXTRA_NOTE when
     * SaveSingleNoteResult arrives.
     */
    private var noteResult: Note? = null
    /**
     * A dealId of "-1" means no deal; extractValues turns it into an empty linkedDealId.
     */
    private var selectedNoteDeal: SelectedNoteDeal? = null
    private var isNoteDealClicked = false
    /**
     * Read from the "deal_id" extra and used only when addEditNoteOnly is set, where it overrides
     * the selected deal.
     */
    private var dealId: String? = null

    private var mentionTokenizer: MentionTokenizer? = null
    private var mentionValidator: MentionValidator? = null
    private var contactOwnerId: String? = null

    /**
     * Set before PickiT.getPath and read again in PickiTonCompleteListener to upload the Uri, so
     * it must stay unchanged until that callback runs.
     */
    private var fileLocation: Uri? = null
    private var filePath: String? = null
    /**
     * Request code of the current pick, 8870 from pickMedia or the requestCode accepted in
     * onActivityResult, forwarded unchanged to UploadCallNoteAttachmentCommand.
     */
    private var code = 0
    private var pickiT: PickiT? = null
    /**
     * Kept across a storage-permission request so the granted event can call downloadAttachment
     * again with the same attachment; cleared when the matching download completes.
     */
    private var mDownloadedAttachment: Attachment? = null
    /**
     * From the "add_note_only" extra; when true the deal chooser is hidden, no deals are loaded
     * and extractValues links the note to dealId.
     */
    private var addEditNoteOnly = false
    /**
     * Id returned by requestPermissionsBasedOnApiLevel for the last download; 0 until a download
     * is requested.
     */
    private var mDownloadId: Long = 0L
    /**
     * Tells the StoragePermissionEvent handler what to do once permission is granted; that handler
     * clears it after one use.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null
    /**
     * Uri returned by captureImage; onActivityResult uses it instead of the result intent's data
     * when requestCode is 8871.
     */
    private var mPhotoUri: Uri? = null
    /**
     * Registered in initDownloadListener and unregistered in onDestroy, so it only listens while
     * the activity exists.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                val downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1
                )
                // The extra defaults to -1 when missing, so such broadcasts are ignored; e.g. with
                // mDownloadId 42, a broadcast carrying 42 shows the toast and clears
                // mDownloadedAttachment, while one carrying 43 does nothing.
                if (downloadId > -1 && downloadId == mDownloadId) {
                    Utils.shortToast(
                        this@EditNoteActivity,
                        getString(R.string.CallNoteTextSaving)
                    )
                    mDownloadedAttachment = null
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires; it is launched from the OPEN_GALLERY branch of the
     * permission handler, and a null result means nothing was picked.
     */
    var pickMedia = registerForActivityResult(PickVisualMedia()) {
        if (it != null) {
            fileLocation = it
            // The upload then carries the same code as a result that onActivityResult accepts with
            // requestCode 8870.
            code = 8870
            // The resolved path arrives later in PickiTonCompleteListener, which performs the
            // upload.
            pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
        }
    }

    companion object {

        /**
         * Tags every command this activity sends and filters incoming events so results for other
         * screens are ignored; it also serves as the loader id.
         */
        const val LISTING_ID = 1466
        const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        const val EXTRA_NOTE = "note"
        private val TAG = EditNoteActivity::class.java.simpleName
        private const val LOADER_ID = LISTING_ID
    }

    override fun populate() {}

    override fun update() {}

    override fun getBaseView() = binding.recycler

    /**
     * Does nothing, so the showProgress(false) calls below have no effect; loading is shown and
     * hidden through showLoading.
     */
    override fun showProgress(show: Boolean) = Unit

    override fun analyticsHook() {
        AnalyticsHelper.logNoteEditEvent(this)
    }

    /**
     * The counter watcher is added before setNoteText, so setting the initial text already updates
     * the counter; the note text needs note, which handleExtras set earlier in onCreate.
     */
    override fun initializeUI() {
        initializeToolbar()
        initializeNoteCounter()
        loadTeamForMentions()
        initializeNoteDealListener()
        setNoteText(note?.text)
        enableNoteScrollable(binding.editNoteAutoEtNote, R.id.editNoteAutoEtNote)
    }

    /**
     * handleExtras must run first because loadDeals reads contact and addEditNoteOnly and
     * initializeUI reads note and contactOwnerId; binding must exist before loadDeals, since
     * assignNoteDeal changes view visibility.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets()
        registerForEventBus()
        handleExtras()
        loadDeals()
        // Only a fresh start clears the mention user cache; a recreated activity keeps it.
        if (savedInstanceState == null) {
            MentionHelper.resetUserCache()
        }

        initializeUI()
        loadNoteData()
        initializePickItDependency()
        initDownloadListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        loaderInstance.destroyLoader(LISTING_ID)
        unregisterForEventBus()
        unregisterReceiver(downloadCompleteReceiver)
        // During a configuration change the temporary file PickiT may have created is kept,
        // because the recreated activity can still need it.
        if (!isChangingConfigurations) {
            pickiT?.deleteTemporaryFile(this@EditNoteActivity)
        }
    }

    /**
     * Paired with addMentionValidator in onResume, so the validator watcher is attached once while
     * the screen is visible and never added twice.
     */
    override fun onPause() {
        super.onPause()
        removeMentionValidator()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
        addMentionValidator()
    }

    /**
     * Only results with requestCode 8870 or 8871 and RESULT_OK are handled; anything else is
     * ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 8870 ||
                    requestCode == 8871) &&
            resultCode == RESULT_OK
        ) {
            if (DradeNor.DEBUG) {
                IntentHelper.printDebug(TAG, data)
            }

            // For 8871 a stored photo Uri wins over the intent data; otherwise a missing intent or
            // empty data string shows CannotGetFile and stops without changing fileLocation or
            // code.
            if (mPhotoUri != null && requestCode == 8871) {
                fileLocation = mPhotoUri
            } else if (data == null || "${data.data}".isEmpty()) {
                Toast.makeText(this, R.string.CannotGetFile, Toast.LENGTH_SHORT).show()
                return
            } else {
                fileLocation = data.data
            }
            // Stored so PickiTonCompleteListener can upload with the code of this result.
            code = requestCode

            // A failure while resolving the path is logged and reported with a toast instead of
            // ending the activity.
            try {
                pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
            } catch (e: Exception) {
                AnalyticsHelper.logException(
                    this,
                    TAG,
                    EditNoteActivity::class.java,
                    true,
                    e
                )
                Toast.makeText(this, R.string.CannotGetFile, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A missing "note" extra leaves note null, which gives an empty text field and a saved note
     * without an id.
     */
    private fun handleExtras() {
        note = intent.getSerializableExtra("note") as Note?
        contactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)
        contact = intent.getSerializableExtra("contact") as Contact?
        dealId = intent.getStringExtra("deal_id")
        addEditNoteOnly = intent.getBooleanExtra("add_note_only", false)
    }

    private fun initializePickItDependency() {
        pickiT = PickiT(this, this, this)
    }

    /**
     * Loading is hidden in every case, but the error message and logging happen only while the
     * activity is in the foreground.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(exception: OnePageException) {
        showLoading(false, "")
        if (isInForeground) {
            ExceptionHelper.printMessage(this, exception)
            AnalyticsHelper.logException(this, TAG, EditNoteActivity::class.java, true, exception)
        }
        exception.errorMessage
    }

    /**
     * Unlike the OnePageException handler, this one only logs and shows nothing to the user.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(exception: Exception) {
        showLoading(false, "")
        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, EditNoteActivity::class.java, true, exception)
        }
        exception.message
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        // Only toast messages tagged with this screen's LISTING_ID are shown.
        if (showMessageEvent.listingId == LISTING_ID && showMessageEvent.isToast) {
            Utils.shortToast(this, showMessageEvent.text)
        }
    }

    /**
     * A result counts as saved only when it carries a note that reports itself valid.
     */
    private fun noteSavedCorrectly(noteResult: SaveNoteResult) =
        noteResult.note != null && noteResult.note.isValid

    /**
     * Any attachment makes the note savable; without attachments, text made only of characters up
     * to space (e.g. "  \n") marks the field with a red border, shows the error label and returns
     * false.
     */
    private fun canSave(attachmentList: List<Attachment>? = null): Boolean {
        if (checkIfNoteHasAttachments(attachmentList)) {
            return true
        } else {
            if (binding.editNoteAutoEtNote.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.editNoteAutoEtNote.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.edittext_red_border,
                    null
                )

                binding.tvNoteError
                    .visibility = View.VISIBLE
                return false
            }
            return true
        }
    }

    /**
     * On success the note is kept in noteResult and fetched again with GetNoteCommand and no
     * attachment id; the GetNoteResult handler then writes it to the database. On failure only the
     * loading indicator is hidden.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(result: SaveNoteResult) {
        showProgress(false)

        if (noteSavedCorrectly(result)) {
            Utils.shortToast(
                this,
                getString(R.string.NoteUpdated)
            )
            noteResult = result.note
            performAPI(GetNoteCommand(result.note.id, LISTING_ID, null))
        } else {
            showLoading(false, getString(R.string.API_SaveNote))
        }
    }

    /**
     * Builds a local Attachment from the server's fileReference and the path PickiT resolved, and
     * adds it to the adapter so the next save includes it; unsaved results are ignored.
     */
    fun onEventMainThread(result: UploadCallNoteAttachmentResult) {
        if (result.isSaved) {
            val file = createNewAttachment(
                result.fileReference,
                filePath
            )
            if (file != null) {
                attachmentsCallNoteAdapter?.addAttachment(file)
                Utils.shortToast(
                    this,
                    getString(R.string.FileSavedSuccessfully)
                )
            } else {
                val e = IllegalStateException("File is not valid: $filePath")
                AnalyticsHelper.logException(this, TAG, EditNoteActivity::class.java, true, e)
            }
        }
    }

    /**
     * Validates, builds the note from the form, adds the selected attachments and the deleted ids
     * (only when there are any), then sends SaveNoteCommand; the reply continues in the
     * SaveNoteResult handler.
     */
    private fun save(
        pAttachmentList: List<Attachment>,
        pDeletedAttachments: List<String>? = null
    ) {
        if (!canSave(pAttachmentList)) return

        val note: Note = extractValues()

        if (checkIfNoteHasAttachments(pAttachmentList)) {
            note.attachments = retrieveSelectedAttachments(pAttachmentList)
        }

        if (!pDeletedAttachments.isNullOrEmpty()) {
            note.deletedAttachments = pDeletedAttachments
        }
        showLoading(true, getString(R.string.API_SaveNote))
        performAPIWithProgress(SaveNoteCommand(note))
    }

    /**
     * The Attachment wraps a Note holding only the current note's id, which ties the upload to
     * this note; the contact id also comes from the note passed in the intent.
     */
    private fun uploadFile(fileUri: Uri?, code: Int) {
        if (DradeNor.DEBUG) {
            AttachmentHelper.printDebug(fileUri)
        }

        val contactId = note?.contactId
        val attachment = Attachment(
            Note().setId(
                note?.id
            )
        )

        performAPI(
            UploadCallNoteAttachmentCommand(
                LISTING_ID,
                contactId,
                fileUri,
                attachment,
                code
            )
        )
    }

    /**
     * The start, progress and Uri-returned callbacks are not used; only the completion callbacks
     * below matter.
     */
    override fun PickiTonUriReturned() {
    }

    override fun PickiTonProgressUpdate(progress: Int) {
    }

    override fun PickiTonStartListener() {
    }

    /**
     * A failed resolution or a null path shows CannotGetFile and uploads nothing; otherwise the
     * path is stored for createNewAttachment and the original Uri in fileLocation is uploaded.
     */
    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String
    ) {
        if (!wasSuccessful || path == null) {
            Toast.makeText(this, R.string.CannotGetFile, Toast.LENGTH_SHORT).show()
            return
        }
        filePath = path
        uploadFile(fileLocation, code)
    }

    override fun PickiTonMultipleCompleteListener(
        paths: ArrayList<String>,
        wasSuccessful: Boolean,
        Reason: String
    ) {
    }

    private fun initDownloadListener() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From API 34 an export flag is needed when registering at runtime. The receiver is
        // registered as exported, so the download provider's completion broadcast reaches it.
        if (Build.VERSION.SDK_INT >= 34) {
            registerReceiver(downloadCompleteReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(downloadCompleteReceiver, filter)
        }
    }

    private val loaderInstance: LoaderManager
        get() = LoaderManager.getInstance(this)

    /**
     * An existing loader is forced to reload; otherwise a new NoteAttachmentViewLoader is started
     * with callbacks that build the attachment list.
     */
    private fun loadNoteData() {
        if (loaderInstance.getLoader<List<Attachment>>(LISTING_ID) != null) {
            val loader = loaderInstance.getLoader<List<Attachment>>(LISTING_ID)
            loader?.forceLoad()
        } else
            loaderInstance.initLoader(LISTING_ID,
                null, object : LoaderManager.LoaderCallbacks<List<Attachment>> {
                // Loads the attachments for the current note id, which is null when no note was
                // passed in.
                override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<List<Attachment>> =
                    NoteAttachmentViewLoader(this@EditNoteActivity).setNoteId(note?.id)

                override fun onLoadFinished(
                    loader: Loader<List<Attachment>>,
                    pAttachmentList: List<Attachment>
                ) {
                    initializeAttachmentRV(pAttachmentList)
                    // Destroying the loader after its first result stops later deliveries from
                    // calling initializeAttachmentRV again, which would reset the adapter and the
                    // deleted-id list.
                    loaderInstance.destroyLoader(LISTING_ID)
                }

                override fun onLoaderReset(loader: Loader<List<Attachment>>) {}
            })
    }

    /**
     * The icon and the text both open the same dropdown, and only when the deal list exists; the
     * card opens NoteDealsActivity, whose choice comes back as a SelectedDeal event.
     */
    private fun initializeNoteDealListener() {
        if (addEditNoteOnly) {
            binding.vgNoteDealText.visibility = View.GONE
        }

        binding.imgNoteDealText.setOnClickListener {
            if (!checkIsDealExist()) return@setOnClickListener

            isNoteDealClicked = true
            binding.vgNoteDealDropDown.vgNoteDealDropDown
                .visibility = View.VISIBLE
            binding.vgNoteDealText
                .visibility = View.GONE
            binding.vgNoteDealDropDown.tvNoteDeal.text = selectedNoteDeal?.dealName
        }

        binding.tvNoteDealText.setOnClickListener {
            if (!checkIsDealExist()) return@setOnClickListener
            isNoteDealClicked = true
            binding.vgNoteDealDropDown.vgNoteDealDropDown
                .visibility = View.VISIBLE
            binding.vgNoteDealText
                .visibility = View.GONE
            binding.vgNoteDealDropDown.tvNoteDeal.text = selectedNoteDeal?.dealName
        }

        // fillDeals marks the current choice in the list sent to NoteDealsActivity, together with
        // the current selection itself.
        binding.vgNoteDealDropDown.cardNoteDeal.setOnClickListener {
            val selectedList = fillDeals()
            val intent = Intent(this, NoteDealsActivity::class.java)
            intent.putParcelableArrayListExtra(
                "SELECTED_LIST_NOTE_DEALS",
                selectedList
            )
            intent.putExtra("SELECTED_NOTE_DEAL", selectedNoteDeal)
            startActivity(intent)
        }
    }

    /**
     * The list always starts with the placeholder, then adds the company's deals when the contact
     * has a company, or else the contact's own linked deals, skipping links without a deal. E.g. a
     * contact without a company and with two linked deals gives three entries, so assignNoteDeal
     * shows the chooser.
     */
    private fun loadDeals() {
        if (addEditNoteOnly) return

        deals = ArrayList()
        val defaultDeal = Deal()
            .setId("-1")
            .setName(getString(R.string.TaskNoDeal))
        deals?.add(defaultDeal)

        if (checkIfContactHasCompany(contact)) {
            deals?.addAll(
                DealDAO.byContactCompany(
                    this,
                    contact?.companyName?.trim() ?: "",
                    true
                )
            )
        } else if (checkIfContactExist(contact)) {
            val contactId = contact?.id ?: ""
            val contactDeals =
                ContactDealDAO.byContactId(this, contactId, true, null, null)
            contactDeals.forEach { contactDeal ->
                contactDeal.deal?.let {
                    deals?.add(it)
                }
            }
        }

        assignNoteDeal()
    }

    /**
     * Returns true even when only the placeholder deal is present.
     */
    private fun checkIsDealExist(): Boolean {
        return deals != null && deals!!.isNotEmpty()
    }

    /**
     * A note with a linked deal shows the dropdown with that deal's name; otherwise the
     * placeholder is selected and the text link is shown only when there is more than the
     * placeholder (sum > 1).
     */
    private fun assignNoteDeal() {
        if (checkIsDealExist() && checkIfNoteHasLinkedDeal(note)) {
            retrievePreSelectedDeal()
            binding.vgNoteDealText.visibility = View.GONE
            binding.vgNoteDealDropDown.vgNoteDealDropDown
                .visibility = View.VISIBLE

            selectedNoteDeal?.let { binding.vgNoteDealDropDown.tvNoteDeal.text = it.dealName }
        } else {
            retrieveDefaultDeal()

            val sum = deals?.size ?: 0
            binding.vgNoteDealText.visibility =
                if (sum > 1)
                    View.VISIBLE
                else
                    View.GONE
        }
    }

    /**
     * Stores the placeholder as the current selection and returns it.
     */
    private fun retrieveDefaultDeal(): SelectedNoteDeal {
        selectedNoteDeal = SelectedNoteDeal("-1", getString(R.string.TaskNoDeal), true)
        return selectedNoteDeal!!
    }

    /**
     * Delegates to the imported two-argument retrievePreSelectedDeal with a copy of the deal list,
     * or an empty list when no deals were loaded; returns null without changing the selection when
     * there is no note.
     */
    private fun retrievePreSelectedDeal(): SelectedNoteDeal? {
        if (note == null) return null

        selectedNoteDeal = if (deals == null) {
            retrievePreSelectedDeal(emptyList(), note!!)
        } else {
            retrievePreSelectedDeal(deals!!.toList(), note!!)
        }

        return selectedNoteDeal
    }

    /**
     * Builds a new Note rather than editing the passed one: id, linked deal and contact id are
     * copied, and the date is kept only when the original note is valid, otherwise it becomes
     * today.
     */
    private fun extractValues(): Note {
        val note = Note()

        if (this.note != null) {
            note.setId(this.note!!.id)
            note.linkedDealId = this.note!!.linkedDealId
            note.contactId = this.note!!.contactId
        }

        if (this.note != null && this.note!!.isValid) {
            note.date = this.note!!.date
        }

        if (note.date == null) {
            note.date = DateTimeHelper.today()
        }

        // The placeholder "-1" clears the link with an empty id; any other selected id, e.g. "d1",
        // becomes linkedDealId.
        if (selectedNoteDeal != null) {
            if (selectedNoteDeal!!.dealId == "-1") {
                note.linkedDealId = ""
            } else {
                note.linkedDealId = selectedNoteDeal!!.dealId
            }
        }

        // Runs after the selection step, so in add-only mode the intent's deal id always wins.
        if (addEditNoteOnly && dealId != null) {
            note.linkedDealId = dealId
        }

        val formattedText = binding.editNoteAutoEtNote.text?.let {
            formateNoteText(it)
        }
        // Mention spans in the formatted text are turned back into email addresses before saving.
        if (Utilities.notNullOrEmpty(formattedText)) {
            note.text = MentionHelper.replaceSpansWithEmails(SpannableStringBuilder((formattedText)))
        }

        // Checked after the formatting step, so whitespace-only text, which canSave allows only
        // with attachments, is replaced by the add_note_sad string.
        if (binding.editNoteAutoEtNote.text.toString().trim { it <= ' ' }.isEmpty()) {
            note.text = getString(R.string.add_note_sad)
        }

        return note
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.tvToolbarDone.visibility = View.VISIBLE
        with(binding.toolbar.imgToolbarActionItem) {
            visibility = View.VISIBLE
            setImageDrawable(getDrawable(R.drawable.ic_add_attachment))
        }

        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }

        // Only completely empty text is rejected here; whitespace-only text reaches canSave, which
        // accepts it only when attachments exist.
        binding.toolbar.tvToolbarDone.setOnClickListener {
            if (binding.editNoteAutoEtNote.text.toString().length == 0) {
                binding.editNoteAutoEtNote.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.edittext_red_border,
                    null
                )
                binding.tvNoteError
                    .visibility = View.VISIBLE
                return@setOnClickListener
            }

            // The adapter's list holds both the loaded and the newly uploaded attachments; before
            // the loader finishes an empty list is sent.
            val attachments: List<Attachment> = attachmentsCallNoteAdapter?.attachments ?: ArrayList()
            save(pAttachmentList = attachments, pDeletedAttachments = deletedAttachments)
        }

        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val attachmentMenuBottomSheet = AttachmentsMenuBottomSheet()
            attachmentMenuBottomSheet.show(
                supportFragmentManager,
                "ModalBottomSheetDialog"
            )
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.apply {
            visibility = View.VISIBLE
        }
        binding.toolbar.tvToolbarTitle.apply {
            visibility = View.VISIBLE
            text = getString(R.string.Note)
        }
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    /**
     * The counter shows the current length over the max_note_length integer, e.g. 12 characters
     * give "12/" followed by that value; the focus listener replaces any red error border with
     * blue or gray on the next focus change.
     */
    private fun initializeNoteCounter() {
        binding.editNoteAutoEtNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val textLength = s.length
                binding.tvNoteCounter.text =
                    textLength.toString() + "/" + resources.getInteger(R.integer.max_note_length)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.editNoteAutoEtNote.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.editNoteAutoEtNote.background = ResourcesCompat.getDrawable(
                        this@EditNoteActivity.resources,
                        R.drawable.edittext_blue_border,
                        null
                    )
                } else {
                    binding.editNoteAutoEtNote.background =
                        ResourcesCompat.getDrawable(
                            this@EditNoteActivity.resources,
                            R.drawable.edittext_gray_border, null
                        )
                }
            }
    }

    /**
     * Both lists are reset first, so deletions recorded before this call are discarded; the loaded
     * list is kept only when checkIfCallHasAttachments accepts it.
     */
    private fun initializeAttachmentRV(attachmentsList: List<Attachment>) {
        initializeEmptyAttachmentList()

        if (checkIfCallHasAttachments(attachmentsList)) {
            attachmentList = attachmentsList
        }

        setAdapter()
    }

    private fun initializeEmptyAttachmentList() {
        deletedAttachments = ArrayList()
        attachmentList = ArrayList()
    }

    /**
     * Creates a new adapter each time and attaches it to the recycler, replacing any earlier one.
     */
    private fun setAdapter() {
        attachmentsCallNoteAdapter = AttachmentsAdapter(
            this,
            attachmentList?.toMutableList() ?: ArrayList()
        )
        binding.recycler.adapter = attachmentsCallNoteAdapter
    }

    private fun setNoteText(noteText: String?) {
        // A null text gives an empty field instead of failing in the HTML formatter.
        if (noteText == null) {
            binding.editNoteAutoEtNote.setText(SpannableString(""))
            return
        }
        // The HTML is read first, so the mention spans set afterwards stay on the text.
        binding.editNoteAutoEtNote.setText(
            MentionHelper.replaceEmailsWithSpans(Utils.formatHtmlViewText(noteText).toString())
        )
    }

    /**
     * The dropdown offers only the users notifiable for this contact owner and current user, while
     * the tokenizer and validator get allUsers, so mentions of any cached user are still
     * recognized.
     */
    private fun loadTeamForMentions() {
        val currentUserId = SharedPrefs.getUserId(this)
        val team = MentionHelper.notifiableUsers(contactOwnerId, currentUserId)
        setupAutoComplete(team)
    }

    private fun setupAutoComplete(users: List<User>) {
        mentionTokenizer = MentionTokenizer(MentionHelper.allUsers())
        mentionValidator = MentionValidator(MentionHelper.allUsers())
        val adapter = MentionAdapter.createFromUsers(this, users)

        // Posted to the view's message queue so the tokenizer and adapter are set after the
        // current work on the main thread.
        binding.editNoteAutoEtNote.post {
            binding.editNoteAutoEtNote.setTokenizer(mentionTokenizer)
            binding.editNoteAutoEtNote.setAdapter(adapter)
        }
    }

    private fun addMentionValidator() {
        if (mentionValidator == null) return
        binding.editNoteAutoEtNote.addTextChangedListener(mentionValidator)
    }

    private fun removeMentionValidator() {
        if (mentionValidator == null || binding.editNoteAutoEtNote == null) return
        binding.editNoteAutoEtNote.removeTextChangedListener(mentionValidator)
    }

    /**
     * Last step of the save chain: when in the foreground and tagged with LISTING_ID, it
     * broadcasts the update, returns noteResult with RESULT_SAVED and closes the screen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(note: SaveSingleNoteResult) {
        showLoading(false, getString(R.string.API_SaveNote))
        if (isInForeground && note.listingId == LISTING_ID) {
            updateNotes()
            val intent = Intent()
            intent.putExtra(EXTRA_NOTE, noteResult)
            setResult(RESULT_SAVED, intent)
            finish()
        }
    }

    /**
     * Only events with listingId 1247 are handled; attachments flagged isSelected open from their
     * local path, others are downloaded first when AttachmentHelper requires it, or opened
     * directly.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: AttachmentClickEvent) {
        if (event.listingId == 1247) {
            if (event.attachment.isSelected) {
                Utils.openFile(File(event.attachment.getPath()), this)
                return
            } else if (event.attachment != null) {
                if (shouldDownloadFile(event.attachment)) return
                AttachmentHelper.open(TAG, this, event.attachment, true)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: AttachmentLongPressEvent) {
        // Only events with listingId 1247 open the delete popup, which is tagged with this
        // screen's LISTING_ID so the resulting DeleteAttachmentEvent passes the check below.
        if (event.listingId != 1247) return
        AttachmentHelper.longPressPopupForDeletingFile(this, LISTING_ID, event)
    }


    fun onEventMainThread(result: DownloadAttachmentResult) {
        Utils.shortToast(
            this,
            getString(R.string.CallNoteTextSaving)
        )
        val attachment: Attachment = result.attachment
        // When the downloaded file cannot be opened, the note is requested again with this
        // attachment's id, and the GetNoteResult handler retries with the fresh attachment.
        if (AttachmentHelper.open(TAG, this, attachment)) return else performAPI(
            GetNoteCommand(
                note?.id,
                LISTING_ID,
                attachment.id
            )
        )
    }

    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.listingId == LISTING_ID) {
            // Only attachments not flagged isSelected are recorded for deletion on the server; the
            // others are just removed from the list.
            if (!event.attachment.isSelected && deletedAttachments != null) {
                deletedAttachments?.add(event.attachment.id)
            }
            attachmentsCallNoteAdapter?.removeActionAtPosition(event.attachment)
        }
    }

    /**
     * Returns true when a download was started, telling the caller not to open the file yet.
     */
    private fun shouldDownloadFile(attachment: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }
        return false
    }

    /**
     * An expired attachment is refreshed by fetching the note with its id; otherwise the
     * attachment and reason are stored and permissions are requested, and the returned id is what
     * the download receiver compares against.
     */
    private fun downloadAttachment(attachment: Attachment?, isExternal: Boolean) {
        val isExpired: Boolean = AttachmentHelper.expired(attachment)
        if (isExpired) {
            val attachmentId = attachment?.id
            performAPI(GetNoteCommand(note?.id, LISTING_ID, attachmentId))
        } else {
            mDownloadedAttachment = attachment
            mStorageRequestReason =
                if (isExternal) StorageRequest.Reason.DOWNLOAD_EXTERNAL else StorageRequest.Reason.DOWNLOAD_INTERNAL
            mDownloadId = AttachmentHelper.requestPermissionsBasedOnApiLevel(
                this,
                null,
                attachment,
                isExternal
            )
        }
    }

    /**
     * A returned attachment is downloaded or opened; unless a download started and returned early,
     * the note is then written with SaveSingleNoteCommand under the same listing id, which the
     * SaveSingleNoteResult handler picks up.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(noteResult: GetNoteResult) {
        if (isInForeground && noteResult.listingId == LISTING_ID) {
            val attachment = noteResult.attachment
            if (attachment != null) {
                val shouldDownloadFile = shouldDownloadFile(attachment)
                if (shouldDownloadFile) {
                    return
                }
                AttachmentHelper.open(TAG, this, attachment, true)
            }

            val note = noteResult.note
            val listingId = noteResult.listingId
            performDB(SaveSingleNoteCommand(note, listingId))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(pPermissionEvent: StoragePermissionEvent) {
        // A denied event changes nothing and leaves the pending reason in place.
        if (pPermissionEvent.isGranted) {
            if (mStorageRequestReason == null) {
                return
            }

            when (mStorageRequestReason) {
                StorageRequest.Reason.SELECT_FILE ->
                    AttachmentHelper.launchFileChooser(this)

                StorageRequest.Reason.DOWNLOAD_INTERNAL ->
                    downloadAttachment(mDownloadedAttachment, false)

                StorageRequest.Reason.DOWNLOAD_EXTERNAL ->
                    downloadAttachment(mDownloadedAttachment, true)

                StorageRequest.Reason.OPEN_GALLERY ->
                    pickMedia.launch(
                        PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly).build()
                    )

                else -> {}
            }
            // The reason is used once; a second granted event without a new request does nothing.
            mStorageRequestReason = null
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(clicked: AttachmentFileClicked) {
        // Choosing a file needs storage permission first; the chooser opens from the granted
        // event.
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(clicked: AttachmentPhotoClicked) {
        // Capturing needs no permission step here; the returned Uri waits in mPhotoUri for
        // onActivityResult.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(action: AddGalleryAction) {
        mStorageRequestReason = StorageRequest.Reason.OPEN_GALLERY
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(action: AddPhotoAction) {
        mPhotoUri = AttachmentHelper.captureImage(this@EditNoteActivity)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(action: AddFileAction) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * Choosing the placeholder "-1" collapses the dropdown back to the text link; any other deal
     * keeps the dropdown showing its name.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(selectedDeal: SelectedDeal) {
        this.selectedNoteDeal = selectedDeal.selectedNoteDeal
        binding.vgNoteDealDropDown.tvNoteDeal.text = this.selectedNoteDeal?.dealName
        if (this.selectedNoteDeal?.dealId == "-1") {
            binding.vgNoteDealDropDown
                .vgNoteDealDropDown.visibility = View.GONE
            binding.vgNoteDealText
                .visibility = View.VISIBLE
        }
    }

    private fun updateNotes() {
        val dataUpdateIntent = Intent("NOTE_ACTION_UPDATE")
        // setPackage limits the broadcast to receivers inside this app.
        dataUpdateIntent.setPackage(packageName)
        sendBroadcast(dataUpdateIntent)
    }

    /**
     * Marks the entry whose id equals the current selection, e.g. selection "-1" marks the
     * placeholder; null ids and names become empty strings, and no deals give an empty list.
     */
    private fun fillDeals(): ArrayList<SelectedNoteDeal> {
        val deals = deals ?: return ArrayList()

        return ArrayList(deals.map {
            SelectedNoteDeal(
                it.id ?: "",
                it.name ?: "",
                selectedNoteDeal?.dealId == it.id
            )
        })
    }

    /**
     * Top insets go to the toolbar, bottom insets to the recycler, and side insets to every
     * section.
     */
    private fun applyWindowInsets() {
        with(binding) {
            toolbar.layoutToolbar.applyTopAndSideInsets()
            vgNoteDeal.applySideInsets()
            vgNoteInput.applySideInsets()
            recycler.applyBottomAndSideInsets()
        }
    }
}
