/*
 * Lets the user write a note for a contact, optionally linked to a deal, with @-mention
 * autocompletion and file or photo attachments, and saves it through the server and then the local
 * database. onCreate runs in a fixed order: handleExtras reads the intent and loads the contact
 * and deal rows, loadDeals builds the deal choices, and initializeUI wires the views, which read
 * the values those two steps set. Results arrive as event-bus calls to the onEventMainThread
 * overloads, which chain each step: SaveNoteResult starts a fetch tagged 1246, GetNoteResult
 * stores it, and SaveSingleNoteResult broadcasts, returns the note and finishes. An attachment
 * passes from a bottom-sheet action through a storage-permission event, a chooser, picker or
 * camera result and a PickiT path lookup to an upload tagged 1247, and the upload result adds it
 * to the adapter.
 */
package com.dradenor.android.contacts.noteCall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.res.ResourcesCompat
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.ShowMessageEvent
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
import com.dradenor.android.contacts.noteCall.bottomsheet.AddFileAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddGalleryAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddPhotoAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.dao.deals.ContactDealDAO
import com.dradenor.android.dao.deals.DealDAO
import com.dradenor.android.database.commands.SaveSingleNoteCommand
import com.dradenor.android.database.commands.SaveSingleNoteResult
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.android.database.deals.DealTable
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.attachment.createNewAttachment
import com.dradenor.android.utilities.attachment.retrieveSelectedAttachments
import com.dradenor.android.utilities.debug.IntentHelper
import com.dradenor.android.utilities.mentions.MentionAdapter
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.android.utilities.mentions.MentionTokenizer
import com.dradenor.android.utilities.mentions.MentionValidator
import com.dradenor.android.utilities.notes.note.checkIfContactExist
import com.dradenor.android.utilities.notes.note.checkIfContactHasCompany
import com.dradenor.android.utilities.notes.note.checkIfNoteHasAttachments
import com.dradenor.android.utilities.notes.note.enableNoteScrollable
import com.dradenor.android.utilities.notes.note.formateNoteText
import com.dradenor.android.utilities.notes.note.retrieveDefaultDeal
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.databinding.ActivityAddNoteLayoutBinding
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
 * Implements PickiTCallbacks so the PickiT instance built in initializePickItDependency reports
 * the resolved local path of a picked file back to PickiTonCompleteListener.
 */
class AddNoteActivity() : BaseActivity(), PickiTCallbacks {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every view reference
     * in this class goes through this one binding.
     */
    private val binding: ActivityAddNoteLayoutBinding by lazy {
        ActivityAddNoteLayoutBinding.inflate(layoutInflater)
    }

    override fun showProgress(isShowing: Boolean) {
    }

    override fun getBaseView(): View? {
        return null
    }

    /**
     * Called from onCreate after handleExtras and loadDeals, because the mention setup reads
     * contactOwnerId and the deal listener reads addNoteOnly.
     */
    override fun initializeUI() {
        initializeToolbar()
        initializeNoteCounter()
        loadTeamForMentions()
        initializeNoteDealListener()
        enableNoteScrollable(binding.editNoteAutoEtNote, R.id.edit_note_auto_et_note)
    }

    /**
     * A tab position of 0 logs "NOTE" and any other value logs "CALL"; both companion factory
     * methods pass ADD_NOTE_TAB_POSITION, so starts through them log "NOTE".
     */
    override fun analyticsHook() {
        AnalyticsHelper.logAddNoteCallEvent(
            this, if (preselectedTabPosition == 0) "NOTE" else "CALL"
        )
    }

    override fun update() {
    }

    override fun populate() {
    }

    /**
     * The toolbar takes the top inset and the bottom image takes the bottom inset, so content is
     * not drawn under the system bars.
     */
    private fun applyWindowInsets() {
        findViewById<View>(R.id.vg_toolbar).applyTopAndSideInsets()
        findViewById<View>(R.id.add_note_call_image_view).applyBottomAndSideInsets()
    }

    /**
     * The deal the note will be linked to; an id of "-1" stands for no deal. It is set by
     * retrieveDefaultDeal during loadDeals and later by the SelectedDeal event.
     */
    private var selectedNoteDeal: SelectedNoteDeal? = null
    private var contact: Contact? = null
    private var deal: Deal? = null
    private var isNoteDealClicked = false
    /**
     * Request code of the pending pick, kept because PickiT reports the path asynchronously and
     * PickiTonCompleteListener must pass the same code on to uploadFile.
     */
    private var code = 0
    /**
     * Uri of the pending pick, uploaded once PickiT has resolved a path for it.
     */
    private var fileLocation: Uri? = null
    /**
     * Local path from the latest successful PickiT lookup, used to build the Attachment when the
     * upload result arrives.
     */
    private var filePath: String? = null
    private var pickiT: PickiT? = null
    /**
     * Uri returned when a camera capture starts; onActivityResult uses it for results coded 8871
     * because that result may carry no data uri.
     */
    private var mPhotoUri: Uri? = null
    private var attachmentList: List<Attachment>? = null
    /**
     * Remembers which action asked for storage permission, so the StoragePermissionEvent handler
     * knows whether to open the file chooser or the media picker.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    /**
     * Deal choices for linking. When loadDeals builds this list, its first element is the "-1"
     * no-deal entry. It stays null when addNoteOnly is true.
     */
    private var deals: MutableList<Deal?>? = null
    private var mentionTokenizer: MentionTokenizer? = null
    /**
     * Added as a text watcher in onResume and removed in onPause, so it is registered at most once
     * at a time.
     */
    private var mentionValidator: MentionValidator? = null

    fun getContactId(): String? {
        return contactId
    }

    fun setContactId(contactId: String?) {
        this.contactId = contactId
    }

    /**
     * A non-empty owner id from the intent takes priority; otherwise the loaded contact's ownerId
     * is used, and the result is null when neither is available.
     */
    fun getContactOwnerId(): String? {
        if (!TextUtils.isEmpty(contactOwnerId)) {
            return contactOwnerId
        }
        return contact?.ownerId
    }

    fun getDealId(): String? {
        return dealId
    }

    fun setDealId(dealId: String?) {
        this.dealId = dealId
    }

    fun getPhoneNumber(): String? {
        return phoneNumber
    }

    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    /**
     * handleExtras must come before loadDeals and initializeUI, since both read contact,
     * contactId, contactOwnerId and addNoteOnly set there. initializePickItDependency runs last,
     * but before any pick result can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        applyWindowInsets()
        registerForEventBus()
        handleExtras(savedInstanceState)

        // The mention user cache is reset only on a fresh start, so a rotation keeps the cached
        // users.
        if (savedInstanceState == null) {
            MentionHelper.resetUserCache()
        }
        loadDeals()
        initializeUI()
        initializePickItDependency()
    }


    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE

        binding.toolbar.tvToolbarTitle.text = getString(R.string.add_note_title)

        binding.toolbar.imgToolbarBackAction.setOnClickListener {
            finish()
        }
    }

    /**
     * Shows the Done text and the attachment icon, and wires Done to validate and save and the
     * icon to open the attachment menu.
     */
    private fun initializeActionsToolbar() {
        binding.toolbar.tvToolbarDone.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_add_noted))

        binding.toolbar.imgToolbarBackAction.setOnClickListener {
            finish()
        }

        binding.toolbar.tvToolbarDone.setOnClickListener {
            // The first check uses the untrimmed text. For example, "   " with no attachments
            // passes here, but canSave then trims it to empty and shows the same error, so both
            // paths end in the error border.
            if (binding.editNoteAutoEtNote.text.toString().isEmpty() &&
                !checkIfNoteHasAttachments(attachmentsAdapter?.getAttachments() ?: arrayListOf())
            ) {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.border_add_note_error, null
                    )
                binding.tvNoteError.visibility = View.VISIBLE
            } else {
                val selectedAttachmentList: List<Attachment> =
                    attachmentsAdapter?.getAttachments() ?: arrayListOf()

                // The deleted-attachments list is always empty from this button, so save never
                // sets deletedAttachments from here.
                save(selectedAttachmentList, ArrayList())
            }
        }

        // Opens AttachmentsMenuBottomSheet. The AddGalleryAction, AddPhotoAction and AddFileAction
        // events handled below are types from the same bottomsheet package.
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val modalBottomSheet = AttachmentsMenuBottomSheet()

            supportFragmentManager.let {
                modalBottomSheet
                    .show(
                        it,
                        "ModalBottomSheetDialog"
                    )
            }
        }
    }


    /**
     * The counter shows the current length over the integer resource limit; for example, with a
     * limit of 1000, typing 12 characters shows "12/1000". It is updated only on text changes, so
     * it keeps its layout text until the first edit.
     */
    private fun initializeNoteCounter() {
        binding.editNoteAutoEtNote
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val stringSize = s.length
                    binding.tvNoteCounter.text =
                        stringSize.toString() + "/" +
                                resources.getInteger(R.integer.actionNotesLimit).toString()
                }

                override fun afterTextChanged(s: Editable) {}
            })
        // Focus changes replace the background, so an error border set by Done or canSave is
        // cleared as soon as focus moves.
        binding.editNoteAutoEtNote.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.border_add_note_focused, null
                    )
            } else {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.border_add_note, null
                    )
            }
        }
    }

    /**
     * The suggestion list holds the users that MentionHelper considers notifiable for this contact
     * owner and the signed-in user. The tokenizer and validator, however, are built from all
     * users, so mentions of other known users are still recognised.
     */
    private fun loadTeamForMentions() {
        val userId = SharedPrefs.getUserId(this)
        val users = MentionHelper.notifiableUsers(contactOwnerId, userId)
        setupAutoComplete(users)
    }

    private fun setupAutoComplete(users: List<User>) {
        mentionTokenizer = MentionTokenizer(MentionHelper.allUsers())
        mentionValidator = MentionValidator(MentionHelper.allUsers())
        val adapter = MentionAdapter.createFromUsers(this, users)
        // The tokenizer and adapter are set in a post to the view's message queue, so they take
        // effect after onCreate returns.
        binding.editNoteAutoEtNote.post {
            binding.editNoteAutoEtNote.setTokenizer(mentionTokenizer)
            binding.editNoteAutoEtNote.setAdapter(adapter)
        }
    }

    /**
     * Registers for the event bus again, on top of the registration in onCreate, and re-adds the
     * mention validator that onPause removed.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        addMentionValidator()
    }

    override fun onPause() {
        super.onPause()
        removeMentionValidator()
    }

    /**
     * The PickiT temporary copy is deleted only when the activity is really finishing, so a
     * rotation keeps the file a pending upload may still need.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()

        if (!isChangingConfigurations()) {
            pickiT?.deleteTemporaryFile(this)
        }
    }

    /**
     * Builds the Note sent to the server from the contact id, any held note, the selected deal and
     * the editor text.
     */
    private fun extractValues(): Note {
        val entity = Note()
        entity.contactId = contactId

        note?.let {
            entity.id = it.id
            entity.linkedDealId = it.linkedDealId
        }

        // The held note's date is kept only when that note is valid; in every other case the date
        // falls back to today.
        if (note != null && note!!.isValid) {
            entity.date = note!!.date
        }
        if (entity.date == null) {
            entity.date = DateTimeHelper.today()
        }

        // A selected deal other than "-1" becomes the link. A "-1" selection skips this block, so
        // linkedDealId keeps whatever was copied from a held note.
        if (selectedNoteDeal != null && selectedNoteDeal!!.dealId != "-1") {
            if (selectedNoteDeal?.dealId == "-1") {
                entity.linkedDealId = ""
            } else {
                entity.linkedDealId = selectedNoteDeal?.dealId
            }
        }
        // In add-note-only mode the intent's dealId overrides any selection, since the deal
        // selector is hidden in that mode.
        if (addNoteOnly == true) {
            dealId?.let {
                entity.linkedDealId = it
            }
        }

        // The text is reformatted by formateNoteText, and then MentionHelper replaces mentions
        // with emails before the result is stored as the note text.
        val text = binding.editNoteAutoEtNote.text
        val formateText = formateNoteText(text)
        if (Utilities.notNullOrEmpty(formateText.toString())) {
            val replaceSpan = MentionHelper.replaceSpansWithEmails(
                SpannableStringBuilder(formateText.toString())
            )
            entity.text = replaceSpan
        }

        // Whitespace-only text, which is possible only when attachments allowed the save, is
        // replaced by a placeholder string, so the note never goes out with blank text.
        if (binding.editNoteAutoEtNote.text.toString().trim { it <= ' ' }
                .isEmpty()) {
            entity.text = getString(R.string.empty_note_text)
        }
        return entity
    }

    /**
     * Validates, builds the entity, attaches the selected and deleted attachments, and starts the
     * API call; the outcome returns as SaveNoteResult or an exception event.
     */
    private fun save(list: List<Attachment>, deleteList: List<String>?) {
        if (!canSave(list)) return
        val entity = extractValues()
        if (checkIfNoteHasAttachments(list)) {
            val attachments: List<Attachment> = retrieveSelectedAttachments(list);
            entity.attachments = attachments
        }
        // deletedAttachments is set only for a non-empty list; the Done button passes an empty
        // one.
        if (deleteList != null && deleteList.isNotEmpty()) {
            entity.deletedAttachments = deleteList
        }
        showLoading(true, getString(R.string.action_loading_saving))
        performAPIWithProgress(SaveNoteCommand(entity))
    }

    /**
     * Any attachment is enough to save. Otherwise the trimmed text must be non-empty, or the error
     * border and message are shown and false is returned.
     */
    private fun canSave(list: List<Attachment>): Boolean {
        if (checkIfNoteHasAttachments(list)) {
            return true
        }
        if (binding.editNoteAutoEtNote.text.toString().trim { it <= ' ' }.isEmpty()) {
            binding.editNoteAutoEtNote.background =
                ResourcesCompat.getDrawable(resources, R.drawable.border_add_note_error, null)
            binding.tvNoteError.visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * Reads all intent extras into fields and loads the contact and deal rows from the content
     * provider by id. It then restores or creates the attachment list and builds the adapter from
     * it.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        attachmentList = ArrayList()
        preselectedTabPosition = intent.getIntExtra(SELECTED_TAB_POSITION, ADD_NOTE_TAB_POSITION)
        contactId = intent.getStringExtra(EXTRA_CONTACT_ID)
        contactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)
        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER)
        dealId = intent.getStringExtra(EXTRA_DEAL_ID)
        addNoteOnly = intent.getBooleanExtra(EXTRA_ADD_NOTE_ONLY, false)

        if (!TextUtils.isEmpty(contactId)) {
            // Each query filters on a single id, and only the first row is read before the cursor
            // is closed.
            val cursor = contentResolver.query(
                ContactTable.CONTENT_URI,
                null,
                "id=?",
                arrayOf(contactId),
                null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                contact = ContactTable.singleFromCursor(cursor)
                cursor.close()
            }
        }

        if (!TextUtils.isEmpty(dealId)) {
            val cursor = contentResolver.query(
                DealTable.CONTENT_URI,
                null,
                "id=?",
                arrayOf(dealId),
                null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                deal = DealTable.singleFromCursor(cursor)
                cursor.close()
            }
        }

        // Restores the list that onSaveInstanceState stored under "ATTACHMENTS", so picked
        // attachments survive recreation.
        if (savedInstanceState != null) {
            attachmentList =
                savedInstanceState.getSerializable("ATTACHMENTS") as List<Attachment>?
        }
        initializeAttachmentRV(attachmentList)
    }

    /**
     * Copies the list into a fresh mutable list, because the adapter adds and removes items in
     * place.
     */
    private fun initializeAttachmentRV(attachmentList: List<Attachment>?) {
        var attachmentList = attachmentList
        if (attachmentList == null) {
            attachmentList = ArrayList()
        } else {
            attachmentList = attachmentList.toMutableList()
        }

        attachmentsAdapter = AttachmentsAdapter(this, attachmentList)
        binding.recycler.adapter = attachmentsAdapter
    }

    /**
     * In add-note-only mode the deal text row is hidden. The dropdown opens only when deals is
     * non-empty, which is false while deals is null.
     */
    private fun initializeNoteDealListener() {
        if(addNoteOnly == true) binding.vgNoteDealText.visibility = View.GONE

        // The icon and the text row do the same thing: they swap the text row for the dropdown and
        // show the current selection's name.
        binding.imgNoteDealText.setOnClickListener {
            if (!checkIsDealExist()) {
                return@setOnClickListener
            }
            isNoteDealClicked = true
            binding.vgNoteDealDropDown.vgNoteDealDropDown.visibility = View.VISIBLE
            binding.vgNoteDealText.visibility = View.GONE
            binding.vgNoteDealDropDown.tvNoteDeal.text = selectedNoteDeal?.dealName
        }

        binding.tvNoteDealText.setOnClickListener {
            if (!checkIsDealExist()) {
                return@setOnClickListener
            }
            isNoteDealClicked = true
            binding.vgNoteDealDropDown.vgNoteDealDropDown.visibility = View.VISIBLE
            binding.vgNoteDealText.visibility = View.GONE
            binding.vgNoteDealDropDown.tvNoteDeal.text = selectedNoteDeal?.dealName
        }

        // Opens NoteDealsActivity with every choice and the current selection. No activity result
        // is read here; the SelectedDeal handler below updates the selection instead.
        binding.vgNoteDealDropDown.cardNoteDeal.setOnClickListener {
            val selectedDeals = fillDeals()
            val intent = Intent(this@AddNoteActivity, NoteDealsActivity::class.java)

            intent.putParcelableArrayListExtra(
                SELECTED_LIST_NOTE_DEALS, selectedDeals
            )
            intent.putExtra(SELECTED_NOTE_DEAL, selectedNoteDeal)
            startActivity(intent)
        }
    }


    private fun checkIsDealExist(): Boolean {
        return deals?.isNotEmpty() == true
    }

    /**
     * Maps each deal to a SelectedNoteDeal whose flag is true when its id matches the current
     * selection; a null deal becomes empty id and name. For example, with the selection at "-1",
     * only the no-deal entry is flagged.
     */
    private fun fillDeals(): ArrayList<SelectedNoteDeal> {
        return ArrayList(deals?.let { dealList ->
            dealList.map { deal ->
                SelectedNoteDeal(
                    deal?.id ?: "",
                    deal?.name ?: "",
                    selectedNoteDeal?.dealId == deal?.id
                )
            }
        } ?: arrayListOf())
    }

    private fun initializePickItDependency() {
        pickiT = PickiT(this, this, this)
    }

    /**
     * A valid saved note is kept in noteResult and fetched again with listing id 1246. An invalid
     * or missing note only hides the loading view and leaves the screen open.
     */
    fun onEventMainThread(result: SaveNoteResult) {
        showProgress(false)
        if (noteSavedCorrectly(result)) {
            Utils.shortToast(this, getString(R.string.action_saved))
            noteResult = result.note
            performAPI(GetNoteCommand(result.note.id, 1246, null))
        } else {
            showLoading(false, getString(R.string.action_loading_saving))
        }
    }


    /**
     * Only a result carrying the same 1246 listing id, received while in the foreground, is
     * written to the local database, again tagged 1246.
     */
    fun onEventMainThread(pGetNoteResult: GetNoteResult) {
        if (isInForeground() && pGetNoteResult.listingId == 1246) {
            val note = pGetNoteResult.note
            performDB(SaveSingleNoteCommand(note, pGetNoteResult.listingId))
        }
    }

    private fun noteSavedCorrectly(result: SaveNoteResult): Boolean {
        if (result.note == null) {
            return false
        }
        if (!result.note.isValid) {
            return false
        }
        return true
    }

    /**
     * Loading is always hidden. When the tag matches, it broadcasts the update, returns noteResult
     * under "note" with RESULT_SAVED, and finishes.
     */
    fun onEventMainThread(pSaveSingleNoteResult: SaveSingleNoteResult) {
        showLoading(false, getString(R.string.action_loading_saving))
        if (isInForeground() && pSaveSingleNoteResult.listingId == 1246) {
            updateNotes()
            val intent = Intent()
            intent.putExtra(
                "note",
                noteResult
            )
            setResult(
                RESULT_SAVED,
                intent
            )
            finish()
        }
    }

    /**
     * The message is shown and logged only while the activity is in the foreground; in either case
     * the loading view is hidden.
     */
    fun onEventMainThread(exception: OnePageException) {
        showLoading(false, "")
        if (isInForeground()) {
            ExceptionHelper.printMessage(this, exception)
            AnalyticsHelper.logException(this, TAG, AddNoteActivity::class.java, true, exception)
        }
        exception.errorMessage
    }

    /**
     * General failures hide loading and are logged while in the foreground, with no message shown
     * to the user.
     */
    fun onEventMainThread(exception: Exception) {
        showLoading(false, "")
        if (isInForeground()) {
            AnalyticsHelper.logException(this, TAG, AddNoteActivity::class.java, true, exception)
        }
        exception.message
    }


    /**
     * setPackage limits the broadcast to receivers in this app's package.
     */
    private fun updateNotes() {
        val i = Intent("NOTE_ACTION_UPDATE")
        i.setPackage(packageName)
        sendBroadcast(i)
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started as registerForActivityResult requires. A null uri, which the picker
     * returns when nothing is chosen, is ignored.
     */
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(PickVisualMedia()) { uri ->
            if (uri != null) {
                fileLocation = uri
                code = 8870
                pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
            }
        }

    /**
     * Only results coded 8870 or 8871 with RESULT_OK are handled; all others are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 8870 ||
                    requestCode == 8871) && resultCode == RESULT_OK
        ) {
            if (DradeNor.DEBUG) {
                IntentHelper.printDebug(TAG, data)
            }
            // Results coded 8871 use the uri stored when capture started. Any other result uses
            // the returned intent's data. If both are missing, the error toast shows and nothing
            // is uploaded.
            if (mPhotoUri != null && requestCode == 8871) {
                fileLocation = mPhotoUri
            } else {
                // An empty uri string counts as missing, the same as a null intent or null data.
                if (data != null && data.data != null && data.data.toString().length != 0) {
                    fileLocation = data.data
                } else {
                    Toast.makeText(this, R.string.action_error_happened, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // The code is stored so the asynchronous PickiTonCompleteListener can pass it on;
            // getPath failures that throw are logged and shown as a toast.
            code = requestCode
            try {
                pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
            } catch (e: Exception) {
                AnalyticsHelper.logException(this, TAG, AddNoteActivity::class.java, true, e)
                Toast.makeText(this, R.string.action_error_happened, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uploads tagged with listing id 1247; the message, click, long-press and delete handlers
     * below accept only events with that id.
     */
    private fun uploadFile(uri: Uri?, requestCode: Int) {
        val command = UploadCallNoteAttachmentCommand(
            1247,
            contactId,
            uri,
            Attachment(),
            requestCode
        )
        performAPI(command)
    }

    override fun PickiTonUriReturned() {
    }

    override fun PickiTonStartListener() {
    }

    override fun PickiTonProgressUpdate(progress: Int) {

    }

    /**
     * On failure or a null path, a toast is shown and nothing is uploaded. Otherwise the path is
     * kept for createNewAttachment and the stored fileLocation and code are uploaded.
     */
    override fun PickiTonCompleteListener(
        path: String?, wasDriveFile: Boolean, wasUnknownProvider: Boolean,
        wasSuccessful: Boolean, Reason: String
    ) {
        if (!wasSuccessful || path == null) {
            Toast.makeText(this, R.string.action_error_happened, Toast.LENGTH_SHORT).show()
            return
        }
        filePath = path
        uploadFile(fileLocation, code)
    }

    override fun PickiTonMultipleCompleteListener(
        paths: java.util.ArrayList<String>,
        wasSuccessful: Boolean,
        Reason: String
    ) {
    }

    /**
     * Records the reason before asking for permission; the StoragePermissionEvent handler then
     * opens the media picker.
     */
    fun onEventMainThread(action: AddGalleryAction?) {
        mStorageRequestReason = StorageRequest.Reason.OPEN_GALLERY
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * Starts a capture and keeps its uri for the result coded 8871.
     */
    fun onEventMainThread(action: AddPhotoAction?) {
        mPhotoUri = AttachmentHelper.captureImage(this)
    }


    fun onEventMainThread(action: AddFileAction?) {
        mStorageRequestReason =
            StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * Acts only on a grant with a recorded reason, then clears the reason so one grant opens one
     * chooser. A denial leaves the reason set.
     */
    fun onEventMainThread(permissionEvent: StoragePermissionEvent) {
        if (permissionEvent.isGranted) {
            if (mStorageRequestReason != null) {
                when (mStorageRequestReason) {
                    StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                    StorageRequest.Reason.OPEN_GALLERY -> {
                        pickMedia.launch(
                            PickVisualMediaRequest.Builder()
                                .setMediaType(PickVisualMedia.ImageAndVideo)
                                .build()
                        )
                    }

                    else -> {}
                }
                mStorageRequestReason = null
            }
        }
    }

    /**
     * Toasts only messages tagged 1247 whose isToast flag is set.
     */
    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        if (showMessageEvent.listingId != 1247) return
        if (showMessageEvent.isToast) {
            Utils.shortToast(this, showMessageEvent.text)
        }
    }

    /**
     * Builds the attachment from the server reference and the last PickiT path. A null result is
     * logged as an IllegalStateException and gives the user no toast.
     */
    fun onEventMainThread(uploadResult: UploadCallNoteAttachmentResult) {
        if (uploadResult.isSaved) {
            val fileReference = uploadResult.fileReference
            val newAttachment: Attachment? = createNewAttachment(fileReference, filePath)

            newAttachment?.let {
                attachmentsAdapter?.addAttachment(it)
                Utils.shortToast(this, getString(R.string.success_action_reason_fil_uploaded))
            }?: run {
                val ex = IllegalStateException("File is not valid: $filePath")
                AnalyticsHelper.logException(this, TAG, AddNoteActivity::class.java, true, ex)
            }
        }
    }

    /**
     * Clicking a file placeholder in the list follows the same permission path as the menu's file
     * action.
     */
    fun onEventMainThread(clicked: AttachmentFileClicked?) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * Clicking a photo placeholder starts a capture just like the menu's photo action.
     */
    fun onEventMainThread(clicked: AttachmentPhotoClicked?) {
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    /**
     * Opens the tapped attachment from its local path.
     */
    fun onEventMainThread(event: AttachmentClickEvent) {
        if (event.listingId != 1247) return

        Utils.openFile(File(event.attachment.path), this)
    }

    /**
     * Shows the delete popup with listing id 1247; the DeleteAttachmentEvent handler below applies
     * the same id check before removing.
     */
    fun onEventMainThread(event: AttachmentLongPressEvent) {
        if (event.listingId != 1247) return
       AttachmentHelper.longPressPopupForDeletingFile(this, 1247, event)
    }

    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.listingId != 1247) return
        attachmentsAdapter?.removeActionAtPosition(event.attachment)
    }

    /**
     * Takes the choice sent back from NoteDealsActivity's flow. Choosing "-1" collapses the
     * dropdown back to the text row.
     */
    fun onEventMainThread(selectedDeal: SelectedDeal) {
        selectedNoteDeal = selectedDeal.selectedNoteDeal
        binding.vgNoteDealDropDown.tvNoteDeal.text = selectedNoteDeal?.dealName
        if (selectedNoteDeal?.dealId == "-1") {
            binding.vgNoteDealDropDown.vgNoteDealDropDown.visibility = View.GONE
            binding.vgNoteDealText.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the choices as the no-deal entry followed by the company's deals when the contact has
     * a company, or else the contact's linked deals. For example, two linked deals give a size of
     * 3 and a visible row, while none gives a size of 1 and a hidden row.
     */
    private fun loadDeals() {
        if (addNoteOnly == true) return

        // The "-1" entry stands for linking the note to no deal
        deals = arrayListOf(Deal().setId("-1").setName(getString(R.string.action_no_deals)))

        if (checkIfContactHasCompany(contact)) {
            deals?.also {
                val companyName = contact?.companyName?.trim() ?: ""
                it.addAll(DealDAO.byContactCompany(this, companyName, true))
            }
        } else if (checkIfContactExist(contact)) {
            val contactDeals = ContactDealDAO.byContactId(this, contactId ?: "", true, null, null)
            for (contactDeal in contactDeals) {
                this.deals?.add(contactDeal.deal)
            }
        }

        retrieveDefaultDeal()
        binding.vgNoteDealText.visibility =
            if ((deals?.size ?: 0) > 1) View.VISIBLE else View.GONE
    }

    /**
     * The call passes a String, so it resolves to the imported top-level retrieveDefaultDeal
     * rather than this no-argument member.
     */
    private fun retrieveDefaultDeal(): SelectedNoteDeal? {
        selectedNoteDeal = retrieveDefaultDeal(getString(R.string.action_no_deals))
        return selectedNoteDeal
    }

    /**
     * Wrapped in an ArrayList so it can be stored with putSerializable; handleExtras reads it back
     * on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("ATTACHMENTS", attachmentsAdapter?.attachments?.let { ArrayList(it) })
    }

    private fun addMentionValidator() {
        mentionValidator
            ?.let { binding.editNoteAutoEtNote.addTextChangedListener(it) }
    }

    private fun removeMentionValidator() {
        mentionValidator
            ?.let { binding.editNoteAutoEtNote.removeTextChangedListener(it) }
    }

    /**
     * Intent extra keys and tab positions shared by the factory methods and handleExtras.
     */
    companion object {
        private val TAG = AddNoteActivity::class.java.simpleName
        private const val SELECTED_TAB_POSITION = "selected_tab_position"
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        private const val EXTRA_PHONE_NUMBER = "phone_number"
        private const val EXTRA_DEAL_ID = "deal_id"
        const val EXTRA_ADD_NOTE_ONLY: String = "add_note_only"
        const val ADD_NOTE_TAB_POSITION: Int = 0
        const val ADD_CALL_TAB_POSITION: Int = 1
        const val SELECTED_NOTE_DEAL: String = "SELECTED_NOTE_DEAL"
        const val SELECTED_LIST_NOTE_DEALS: String = "SELECTED_LIST_NOTE_DEALS"

        /**
         * Starts in add-note-only mode: the deal selector is hidden and the given dealId becomes
         * the note's link in extractValues.
         */
        @JvmStatic
        fun startAddDealNote(
            activity: Activity,
            contact: Contact,
            contactId: String,
            contactOwnerId: String,
            dealId: String
        ) {
            activity.startActivity(
                addDealNoteIntent(activity, contact, contactId, contactOwnerId, dealId)
            )
        }

        /**
         * Starts without a deal and with add-note-only off, so the deal row appears when at least
         * one real deal exists.
         */
        @JvmStatic
        fun startAddNote(activity: Activity, contactId: String, contactOwnerId: String) {
            activity.startActivity(addNoteIntent(activity, contactId, contactOwnerId))
        }

        private fun addDealNoteIntent(
            activity: Activity,
            contact: Contact,
            contactId: String,
            contactOwnerId: String,
            dealId: String
        ): Intent {
            return intent(activity, ADD_NOTE_TAB_POSITION, contactId, contactOwnerId, null, dealId, true)
        }

        private fun addNoteIntent(activity: Activity, contactId: String, contactOwnerId: String): Intent {
            return intent(activity, ADD_NOTE_TAB_POSITION, contactId, contactOwnerId, null, null, false)
        }

        /**
         * The phone number is added only when non-null; the other extras are put even when null
         * and read back as null.
         */
        private fun intent(
            activity: Activity,
            tabPosition: Int,
            contactId: String?,
            contactOwnerId: String?,
            phoneNumber: String?,
            dealId: String?,
            addNoteOnly: Boolean
        ): Intent {
            val i = Intent(activity, AddNoteActivity::class.java)
            i.putExtra(SELECTED_TAB_POSITION, tabPosition)
            i.putExtra(EXTRA_CONTACT_ID, contactId)
            i.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
            if (phoneNumber != null) {
                i.putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            }
            i.putExtra(EXTRA_DEAL_ID, dealId)
            i.putExtra(EXTRA_ADD_NOTE_ONLY, addNoteOnly)
            return i
        }
    }

    /**
     * Filled from the intent in handleExtras.
     */
    private var contactId: String? = null
    private var contactOwnerId: String? = null
    private var phoneNumber: String? = null
    private var dealId: String? = null
    /**
     * Nullable and compared with == true, so null acts as false.
     */
    private var addNoteOnly: Boolean? = null
    private var preselectedTabPosition = 0
    /**
     * A note whose id, linked deal and date extractValues copies into the entity when it is
     * present.
     */
    private var note: Note? = null
    /**
     * The note from a valid SaveNoteResult, returned to the caller under the "note" extra.
     */
    private var noteResult: Note? = null

}
