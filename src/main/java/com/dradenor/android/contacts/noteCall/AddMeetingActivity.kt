/*
 * Logs a meeting for a contact. The user picks a date (today or earlier) and a time, enters an
 * optional place and a note with @-mentions, and adds attachments from files, the gallery or the
 * camera. Each attachment is uploaded as soon as PickiT resolves its path, and it then joins the
 * adapter's list. Tapping Done starts a chain of event-bus round trips: SaveMeetingCommand, then
 * GetMeetingCommand on a valid result, then SaveSingleMeetingCommand. After that a package-local
 * broadcast is sent and the activity finishes with RESULT_SAVED. Listing id 1247 tags every
 * command, and events carrying another id are ignored.
 */
package com.dradenor.android.contacts.noteCall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.UploadCallNoteAttachmentCommand
import com.dradenor.android.api.attachments.UploadCallNoteAttachmentResult
import com.dradenor.android.api.contacts.SaveMeetingCommand
import com.dradenor.android.api.contacts.SaveMeetingResult
import com.dradenor.android.api.contacts.meeting.GetMeetingCommand
import com.dradenor.android.api.contacts.meeting.GetMeetingResult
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
import com.dradenor.android.database.commands.SaveSingleMeetingCommand
import com.dradenor.android.database.commands.SaveSingleMeetingResult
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
import com.dradenor.android.utilities.notes.retrieveUnixTime
import com.dradenor.android.utilities.notes.getTime
import com.dradenor.android.utilities.notes.getCurrentTime
import com.dradenor.android.utilities.notes.getCurrentTimeAsDate
import com.dradenor.android.utilities.notes.getSelectedDate
import com.dradenor.android.utilities.notes.getCurrentDate
import com.dradenor.android.utilities.notes.meeting.ContactMeetingValidationKt.checkIfMeetingHasAttachments
import com.dradenor.android.utilities.notes.meeting.formateNoteText
import com.dradenor.android.utilities.notes.meeting.enableNoteScrollable
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.databinding.ActivityAddMeetingLayoutBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Deal
import com.dradenor.models.Meeting
import com.dradenor.models.User
import com.dradenor.models.internal.Utilities

import java.io.File
import java.text.ParseException
import java.util.Calendar

/**
 * Also acts as the PickiT callback target, so path resolution for picked or captured files reports
 * back here, and the upload starts from PickiTonCompleteListener.
 */
class AddMeetingActivity : BaseActivity(), PickiTCallbacks {

    private lateinit var binding: ActivityAddMeetingLayoutBinding

    /**
     * A non-empty owner id from the intent wins. Otherwise it falls back to the owner of the
     * contact loaded in handleExtras, and returns null when neither is available (for example,
     * before handleExtras has run).
     */
    val contactOwnerId: String?
        get() {
            if (!TextUtils.isEmpty(extraContactOwnerId)) return extraContactOwnerId
            if (contact != null) contact?.run { return ownerId }
            return null
        }

    /**
     * Created in setupAutoComplete. It is attached to the note field as a text watcher only
     * between onResume and onPause.
     */
    private var mentionValidator: MentionValidator? = null
    private var mentionTokenizer: MentionTokenizer? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null

    private var contact: Contact? = null
    private var deal: Deal? = null
    private var meeting: Meeting? = null

    /**
     * Seeds the adapter once, in handleExtras. After that the adapter's own list holds the
     * attachments that save() and onSaveInstanceState read.
     */
    private var attachmentList: List<Attachment>? = null

    /**
     * Read from the intent. It is used to look up the contact, is stamped onto the built Meeting
     * and is sent with each attachment upload.
     */
    var contactId: String? = null
    var dealId: String? = null
    var meetingPlace: String? = null

    /**
     * Output URI returned by captureImage. onActivityResult reads it for request code 8871,
     * because the camera result carries no data URI of its own here.
     */
    private var mPhotoUri: Uri? = null
    /**
     * Remembers whether the pending storage permission request was for a file chooser or the
     * gallery. StoragePermissionEvent consumes it and clears it.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null

    //Added for PickiT
    private var pickiT: PickiT? = null
    /**
     * fileLocation, filePath and code carry one pick across three steps: the pick result, PickiT's
     * asynchronous path callback and uploadFile. A second pick before the callback overwrites
     * them.
     */
    private var fileLocation: Uri? = null
    private var filePath: String? = null
    /**
     * Request code of the latest pick (8870 or 8871). It is forwarded unchanged into the upload
     * command.
     */
    private var code = 0

    private var preselectedTabPosition = 0
    private var extraContactOwnerId: String? = null
    private var addNoteOnly: Boolean? = null

    /**
     * Chosen time in 24-hour terms. It is seeded by setCurrentTime, changed by the time picker and
     * read by extractValues.
     */
    private var hours: Int = 0
    private var minutes: Int = 0
    /**
     * UTC-midnight milliseconds of the date picker's selection. It starts as today and is used to
     * preselect the picker the next time it opens.
     */
    private var todayInMillis: Long = 0

    /**
     * Registered in a property initializer, which runs during construction, before the activity
     * reaches STARTED as registerForActivityResult requires. A photo-picker result is treated as a
     * gallery pick (8870) and goes straight to PickiT, bypassing onActivityResult.
     */
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                fileLocation = uri
                code = 8870
                pickiT?.getPath(uri, Build.VERSION.SDK_INT)
            }
        }

    /**
     * Called from onResume. It does nothing if setupAutoComplete has not created the validator
     * yet.
     */
    private fun addMentionValidator() {
        mentionValidator?.let {
            binding.editNoteAutoEtNote.addTextChangedListener(it)
        }
    }

    /**
     * Intents built by startAddMeeting carry ADD_CALL_TAB_POSITION and so log CALL. An intent
     * without the extra defaults to the note tab and logs NOTE.
     */
    override fun analyticsHook() {
        AnalyticsHelper.logAddNoteCallEvent(
            this,
            if (preselectedTabPosition == ADD_NOTE_TAB_POSITION) "NOTE" else "CALL"
        )
    }

    private fun applyWindowInsets() {
        binding.toolbar.layoutToolbar.applyTopAndSideInsets()

        binding.mainLayout.applyBottomAndSideInsets()
    }

    private fun displayFormattedDate(date: String) {
        binding.tvMeetingDate.text = date
    }

    private fun displayFormattedTime(time: String) {
        binding.tvMeetingTime.text = time
    }

    /**
     * The base-class hooks are left empty. This screen sets up its UI in onCreate and reacts
     * through event callbacks.
     */
    override fun populate() {}

    override fun update() {}

    override fun showProgress(show: Boolean) {
    }

    override fun getBaseView(): View? = null

    /**
     * Builds a fresh Meeting from the current screen state on every save, copying the id and
     * contact id from this.meeting when one is present. The timestamp comes from two pieces: the
     * date label's text and a time string formatted from hours and minutes. retrieveUnixTime
     * parses these back with the same 24-hour preference. For example, picking 9:30 gives hours=9
     * and minutes=30, which getTime formats and retrieveUnixTime turns into an Instant. A null
     * parse leaves the time null.
     */
    private fun extractValues(): Meeting {
        val meeting = Meeting().apply {
            contactId = this@AddMeetingActivity.contactId
        }
        this.meeting?.run {
            meeting.id = id
            meeting.contactId = contactId
        }

        // Fills the time only when the meeting does not already carry one.
        val time = meeting.time
        if (time == null) {
            val timestamp = retrieveUnixTime(
                    binding.tvMeetingDate.text.toString(),
                    getTime(hours, minutes, SharedPrefs.getMilitaryTime(Application.getContext())),
                    SharedPrefs.getMilitaryTime(this)
            )?.toInstant()

            meeting.time = timestamp
        }

        val meetingPlace = binding.vgMeetingPlace.etMeetingPlace.text.toString()
        // A blank place field is not assigned, so the Meeting keeps its own default rather than
        // getting an empty string.
        if (meetingPlace.isNotEmpty()) meeting.meetingPlace = meetingPlace

        binding.editNoteAutoEtNote.text?.run {
            // The note is formatted first. Then mention spans are converted to the users' emails,
            // so the saved text refers to people by email rather than by the displayed token.
            val noteText = if (isNotEmpty()) formateNoteText(this) else ""
            // Text is assigned only when Utilities.notNullOrEmpty accepts the formatted note.
            if (Utilities.notNullOrEmpty("$noteText")) {
                val text = SpannableString(noteText.toString())
                meeting.text = MentionHelper.replaceSpansWithEmails(text)
            }
        }
        return meeting
    }

    /**
     * Must run after the binding is inflated, since it writes the place field and the recycler. It
     * must also run before initializeUI, because loadTeamForMentions reads extraContactOwnerId set
     * here.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        //Initialize attachment list
        attachmentList = ArrayList()

        preselectedTabPosition = intent.getIntExtra(SELECTED_TAB_POSITION, ADD_NOTE_TAB_POSITION)
        contactId = intent.getStringExtra(EXTRA_CONTACT_ID)
        extraContactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)
        meetingPlace = intent.getStringExtra(EXTRA_MEETING_PLACE)
        meetingPlace?.let { binding.vgMeetingPlace.etMeetingPlace.setText(it) }
        addNoteOnly = intent.getBooleanExtra(EXTRA_ADD_NOTE_ONLY, false)

        // Loads the contact row by id from the local content provider. The cursor is positioned on
        // its first row, read once and closed.
        if (!TextUtils.isEmpty(contactId)) {
            val resolver = contentResolver
            resolver.query(ContactTable.CONTENT_URI, null, "id=?", arrayOf(contactId), null)?.let {
                it.moveToFirst()
                contact = ContactTable.singleFromCursor(it)
                it.close()
            }
        }

        if (!TextUtils.isEmpty(dealId)) {
            val resolver = contentResolver
            resolver.query(DealTable.CONTENT_URI, null, "id=?", arrayOf(dealId), null)?.let {
                it.moveToFirst()
                deal = DealTable.singleFromCursor(it)
                it.close()
            }
        }

        // On recreation, the list saved by onSaveInstanceState replaces the empty one, so
        // attachments uploaded before a rotation are shown again.
        savedInstanceState?.run { attachmentList = getSerializable("ATTACHMENTS") as List<Attachment>? }

        initializeAttachmentRV(attachmentList)
    }

    private fun initializeActionsToolbar() {
        binding.toolbar.tvToolbarDone.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_add_attachment))
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }

        // Done saves whatever the adapter currently holds and passes an empty deletion list, so
        // save() never sets deletedAttachments from this path.
        binding.toolbar.tvToolbarDone.setOnClickListener {
            val list: List<Attachment> = attachmentsAdapter?.attachments ?: ArrayList()

            save(list, ArrayList())
        }

        //Click listener on toolbar image to open bottom sheet with list of attachment options
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val modalBottomSheet = AttachmentsMenuBottomSheet()
            modalBottomSheet.show(supportFragmentManager, "ModalBottomSheetDialog")
        }
    }

    //Initializes list of attachments
    private fun initializeAttachmentRV(list: List<Attachment>?) {
        // toMutableList makes a new list, so the adapter can add and remove entries without
        // changing the list it was given.
        val attachments: MutableList<Attachment> = list?.toMutableList() ?: ArrayList()

        attachmentsAdapter = AttachmentsAdapter(this, attachments)
        binding.recycler.adapter = attachmentsAdapter
    }

    /**
     * The toolbar, counter and focus styling come first. loadTeamForMentions then relies on the
     * extras and the user cache already being prepared in onCreate.
     */
    override fun initializeUI() {
        initializeToolbar()
        initializeMeetingCounter()
        initializeMeetingWatcher()
        loadTeamForMentions()

        enableNoteScrollable(binding.editNoteAutoEtNote, R.id.edit_note_auto_et_note)
    }

    private fun initializeCurrentDate() {
        // Today's date at UTC midnight, the same basis the Material date picker uses for its
        // selections.
        todayInMillis = MaterialDatePicker.todayInUtcMilliseconds()
    }

    private fun initializeMeetingCounter() {
        binding.editNoteAutoEtNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val count = charSequence.length
                // Shows characters typed over the configured maximum. For example, 42 characters
                // show "42/" followed by the note_text_length_max value. It only displays the
                // count and does not limit input.
                binding.tvMeetingCounter.text = "$count/" + resources.getInteger(R.integer.note_text_length_max)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun initializeMeetingWatcher() {
        // The two listeners swap backgrounds, so only the focused field shows the enabled style
        // and the other one is dimmed.
        binding.vgMeetingPlace.etMeetingPlace.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.vgMeetingPlace.etMeetingPlace.background = ResourcesCompat.getDrawable(resources, R.drawable.et_enabled_bg, null)
                binding.editNoteAutoEtNote.background = ResourcesCompat.getDrawable(resources, R.drawable.et_disabled_bg, null)

            } else
                binding.vgMeetingPlace.etMeetingPlace.background = ResourcesCompat.getDrawable(resources, R.drawable.et_disabled_bg, null)
        }

        binding.editNoteAutoEtNote.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.editNoteAutoEtNote.background = ResourcesCompat.getDrawable(resources, R.drawable.et_enabled_bg, null)
                binding.vgMeetingPlace.etMeetingPlace.background = ResourcesCompat.getDrawable(resources, R.drawable.et_disabled_bg, null)
            } else
                binding.editNoteAutoEtNote.background = ResourcesCompat.getDrawable(resources, R.drawable.et_disabled_bg, null)
        }
    }

    private fun initializePickItDependency() {
        // Created last in onCreate. Picks that arrive through onActivityResult or pickMedia reach
        // it via the nullable call.
        pickiT = PickiT(this, this, this)
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.log_meeting)
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun loadTeamForMentions() {
        val userId = SharedPrefs.getUserId(this)
        // Mention suggestions are limited to users MentionHelper considers notifiable for this
        // contact owner and the signed-in user.
        val team = MentionHelper.notifiableUsers(extraContactOwnerId, userId)
        setupAutoComplete(team)
    }

    private fun meetingSavedCorrectly(result: SaveMeetingResult): Boolean {
        // A save counts as successful only if a meeting came back and reports itself valid.
        // Anything else just clears the loading state.
        return result.meeting != null && result.meeting.isValid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 8870: gallery/file pick, 8871: camera capture
        if ((requestCode == 8870 || requestCode == 8871) && resultCode == Activity.RESULT_OK) {
            if (DradeNor.DEBUG) IntentHelper.printDebug(TAG, data)
            // For a camera capture, the URI handed to captureImage is used in preference to the
            // returned data. Otherwise the data URI is used. If neither is available, a toast is
            // shown and nothing is uploaded.
            if (mPhotoUri != null && requestCode == 8871) {
                fileLocation = mPhotoUri
            } else if (data != null && data.data.toString().isNotEmpty()) {
                fileLocation = data.data
            } else {
                Toast.makeText(this, R.string.error_unexpected_action, Toast.LENGTH_SHORT).show()
                return
            }
            // The code is stored before getPath, because PickiT answers asynchronously and
            // PickiTonCompleteListener reads it to build the upload.
            code = requestCode

            try {
                // Any exception from path resolution is logged and surfaced as a toast instead of
                // crashing the screen.
                pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
            } catch (e: Exception) {
                AnalyticsHelper.logException(this, TAG, AddMeetingActivity::class.java, true, e)
                Toast.makeText(this, R.string.error_unexpected_action, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun PickiTonUriReturned() {}

    override fun PickiTonStartListener() {}

    override fun PickiTonProgressUpdate(progress: Int) {}

    override fun PickiTonCompleteListener(path: String?, wasDriveFile: Boolean, wasUnknownProvider: Boolean, wasSuccessful: Boolean, Reason: String) {
        // A failed resolution or a null path stops here with a toast. On success, the resolved
        // path is kept for createNewAttachment, and the URI and code stored earlier go to
        // uploadFile.
        if (!wasSuccessful || path == null) {
            Toast.makeText(this, R.string.error_unexpected_action, Toast.LENGTH_SHORT).show()
            return
        }
        filePath = path
        uploadFile(fileLocation, code)
    }

    override fun PickiTonMultipleCompleteListener(paths: ArrayList<String>, wasSuccessful: Boolean, Reason: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMeetingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()
        //Initialize event listener
        registerForEventBus()
        handleExtras(savedInstanceState)
        // The user cache is reset only on a fresh launch, so a recreated screen keeps the users
        // already cached. This happens before initializeUI builds the mention lists.
        if (savedInstanceState == null) {
            MentionHelper.resetUserCache()
        }
        initializeUI()
        setListeners()
        // The date and time must be seeded before the user can open the pickers, which read
        // todayInMillis, hours and minutes.
        initializeCurrentDate()
        setTodayDate()
        setCurrentTime()
        initializePickItDependency()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()

        // PickiT's temporary file is deleted only when the activity is not being recreated for a
        // configuration change, so a rotation does not remove it.
        if (!isChangingConfigurations) {
            pickiT?.deleteTemporaryFile(this)
        }
    }

    fun onEventMainThread(result: SaveMeetingResult) {
        showProgress(false)

        // On a valid save, the stored meeting is fetched back by id under listing 1247. Its result
        // continues the chain in the GetMeetingResult handler.
        if (meetingSavedCorrectly(result)) {
            Utils.shortToast(this, getString(R.string.meeting_saved_successfully))

            performAPI(GetMeetingCommand(result.meeting.id, 1247, null))
        } else {
            showLoading(false, "")
        }
    }

    override fun onPause() {
        super.onPause()
        // The mention validator is detached while paused and re-attached in onResume, so it
        // watches the note only while the screen is active.
        removeMentionValidator()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
        addMentionValidator()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList so it can be stored as Serializable. handleExtras restores it
        // under the same "ATTACHMENTS" key.
        outState.putSerializable("ATTACHMENTS", attachmentsAdapter?.attachments?.let { ArrayList(it) })
    }

    fun onEventMainThread(getMeetingResult: GetMeetingResult) {
        // Results for other listings, or results arriving while the screen is in the background,
        // are ignored. Otherwise the fetched meeting is written to the local database.
        if (isInForeground && getMeetingResult.listingId == 1247) {
            performDB(SaveSingleMeetingCommand(getMeetingResult.meeting, getMeetingResult.listingId))
        }
    }

    fun onEventMainThread(saveSingleMeetingResult: SaveSingleMeetingResult) {
        // Loading is cleared for any SaveSingleMeetingResult. Only this screen's listing, while in
        // the foreground, triggers the broadcast, the RESULT_SAVED result and finish().
        showLoading(false, getString(R.string.message_saving_item))
        if (isInForeground && saveSingleMeetingResult.listingId == 1247) {
            updateMeetings()
            setResult(RESULT_SAVED, Intent())
            finish()
        }
    }

    fun onEventMainThread(exception: OnePageException) {
        // Loading is always cleared. The message and the log happen only while in the foreground.
        showLoading(false, "")
        if (isInForeground) {
            ExceptionHelper.printMessage(this, exception)
            AnalyticsHelper.logException(this, TAG, AddMeetingActivity::class.java, true, exception)
        }
        exception.errorMessage
    }

    fun onEventMainThread(exception: Exception) {
        // Any other exception posted on the bus also clears loading and is logged only while in
        // the foreground.
        showLoading(false, "")
        if (isInForeground) AnalyticsHelper.logException(this, TAG, AddMeetingActivity::class.java, true, exception)
        exception.message
    }

    fun onEventMainThread(action: AddGalleryAction?) {
        // Only the reason is recorded here. The gallery opens later, when a granted
        // StoragePermissionEvent arrives.
        mStorageRequestReason = StorageRequest.Reason.OPEN_GALLERY
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(action: AddPhotoAction?) {
        // Opens the camera. The URI it returns is kept for the 8871 result.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(action: AddFileAction?) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(permissionEvent: StoragePermissionEvent) {
        if (permissionEvent.isGranted) {
            // After dispatching, the reason is cleared, so a later, unrelated grant does not
            // reopen a chooser. A denial keeps the reason until the next request overwrites it.
            mStorageRequestReason?.let {
                when (it) {
                    StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                    StorageRequest.Reason.OPEN_GALLERY -> pickMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                            .build()
                    )
                    else -> {}
                }
                mStorageRequestReason = null
            }
        }
    }

    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        // Only messages tagged with this screen's listing id are shown, and only when they ask for
        // a toast.
        if (showMessageEvent.listingId != 1247) return
        if (showMessageEvent.isToast) {
            Utils.shortToast(this, showMessageEvent.text)
        }
    }

    private fun uploadFile(fileLocation: Uri?, resultCode: Int) {
        // The upload carries listing 1247, the contact id, the picked URI, an empty Attachment and
        // the pick's request code. Its result arrives as UploadCallNoteAttachmentResult.
        performAPI(
            UploadCallNoteAttachmentCommand(
                1247,
                contactId,
                fileLocation,
                Attachment(),
                resultCode
            )
        )
    }

    fun onEventMainThread(result: UploadCallNoteAttachmentResult) {
        // Unsaved uploads are dropped without a message. A saved one is turned into an Attachment
        // from the server's file reference plus the local path. If that fails, it is logged
        // instead of being added.
        if (result.isSaved) {
            val attachment: Attachment? = createNewAttachment(result.fileReference, filePath)

            if (attachment != null) {
                attachmentsAdapter?.addAttachment(attachment)
                Utils.shortToast(this, getString(R.string.attachment_uploaded_successfully))
            } else {
                val exception = IllegalStateException("File is not valid: $filePath")
                AnalyticsHelper.logException(this, TAG, AddMeetingActivity::class.java, true, exception)
            }
        }
    }

    fun onEventMainThread(clicked: AttachmentFileClicked?) {
        // Same flow as AddFileAction: record the reason, then request storage permission.
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(clicked: AttachmentPhotoClicked?) {
        // Same flow as AddPhotoAction.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(event: AttachmentClickEvent) {
        if (event.listingId != 1247) return
        // Opens the locally stored file behind the clicked attachment.
        Utils.openFile(File(event.attachment.path), this)
    }

    fun onEventMainThread(event: AttachmentLongPressEvent) {
        if (event.listingId != 1247) return
        // Shows the delete popup for a long-pressed attachment from this screen, tagged with the
        // same listing id.
        AttachmentHelper.longPressPopupForDeletingFile(this, 1247, event)
    }

    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.listingId != 1247) return

        // Removes the attachment only from the adapter's list, so it is simply absent from the
        // next save.
        attachmentsAdapter?.run { removeActionAtPosition(event.attachment) }
    }


    private fun removeMentionValidator() {
        mentionValidator?.let {
            binding.editNoteAutoEtNote.removeTextChangedListener(it)
        }
    }

    private fun save(attachments: List<Attachment>, attachmentsToDelete: List<String>?) {
        // Builds the Meeting first, then sets attachments only when checkIfMeetingHasAttachments
        // accepts the list, and sets deletions only when the list is non-empty.
        val meeting = extractValues()
        if (checkIfMeetingHasAttachments(attachments)) {
            meeting.attachments = retrieveSelectedAttachments(attachments)
        }
        if (!attachmentsToDelete.isNullOrEmpty()) {
            meeting.deletedAttachments = attachmentsToDelete
        }

        // showProgress does nothing here; the loading state is cleared by the final database
        // result, an unsuccessful save result or an error event.
        showLoading(true, getString(R.string.message_saving_item))
        performAPIWithProgress(SaveMeetingCommand(meeting, this))
    }

    private fun setCurrentTime() {
        try {
            // If getCurrentTime throws ParseException, hours and minutes are not updated and the
            // label is not set. The picker then opens at whatever values the fields already held
            // (0:00 on first launch).
            val militaryTime = SharedPrefs.getMilitaryTime(Application.getContext())
            val currentTime = getCurrentTime(militaryTime)
            val calendar = Calendar.getInstance().apply { time = getCurrentTimeAsDate() }
            hours = calendar[Calendar.HOUR_OF_DAY]
            minutes = calendar[Calendar.MINUTE]
            displayFormattedTime(currentTime)
        } catch (e: ParseException) {
            AnalyticsHelper.logException(this, TAG, AddMeetingActivity::class.java, true, e)
        }
    }

    private fun setDefaultMeetingDate() {
        // Limits choices to today and earlier, based on today's UTC midnight.
        val cancelMinusOne = DateValidatorPointBackward.before(
            MaterialDatePicker.todayInUtcMilliseconds()
        )
        val builder = CalendarConstraints.Builder().setValidator(
            cancelMinusOne
        ).build()

        //Use static method to create a builder instance of the class
        val materialDatePicker = MaterialDatePicker
                .Builder.datePicker()
                .setTitleText(R.string.select_date)
                .setSelection(todayInMillis)
                .setCalendarConstraints(builder)
                .build()

        materialDatePicker.show(supportFragmentManager, TAG)

        materialDatePicker.addOnPositiveButtonClickListener {
            // The Material date picker reports its selection as a Long of UTC milliseconds.
            todayInMillis = it as Long
            // The selection is shown as the day picked (in UTC), while todayInMillis keeps the
            // raw UTC value.
            val timeZone = SharedPrefs.getTimeZone(this)
            val date = getSelectedDate(timeZone, it)
            displayFormattedDate(date)
        }
    }

    /**
     * The clock face is always 12-hour, but MaterialTimePicker.hour is 0–23. For example, 2:15 PM
     * stores hours=14 and minutes=15. The label is then formatted according to the 24-hour
     * preference.
     */
    private fun setDefaultMeetingTime() {
        val materialTimePicker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(hours)
                .setMinute(minutes)
                .setTitleText(R.string.select_time)
                .build()

        materialTimePicker.show(supportFragmentManager, TAG)

        materialTimePicker.addOnPositiveButtonClickListener {
            hours = materialTimePicker.hour
            minutes = materialTimePicker.minute
            val militaryTime = SharedPrefs.getMilitaryTime(Application.getContext())
            val time = getTime(hours, minutes, militaryTime)
            displayFormattedTime(time)
        }
    }

    private fun setListeners() {
        binding.tvMeetingDate.setOnClickListener {
            setDefaultMeetingDate()
        }
        binding.tvMeetingTime.setOnClickListener {
            setDefaultMeetingTime()
        }
    }

    private fun setTodayDate() {
        // This label text is what extractValues later parses, so it has to stay in the form
        // retrieveUnixTime accepts.
        val date = getCurrentDate()
        displayFormattedDate(date)
    }

    private fun setupAutoComplete(team: List<User>) {
        // The tokenizer and validator know every cached user, while the dropdown offers only the
        // team list.
        mentionTokenizer = MentionTokenizer(MentionHelper.allUsers())
        mentionValidator = MentionValidator(MentionHelper.allUsers())

        val adapter = MentionAdapter.createFromUsers(this, team)
        // Posting to the view's queue defers attaching the tokenizer and adapter until the view
        // processes its message queue.
        binding.editNoteAutoEtNote.post {
            binding.editNoteAutoEtNote.run {
                setTokenizer(mentionTokenizer)
                setAdapter(adapter)
            }
        }
    }

    private fun updateMeetings() {
        val intent = Intent("MEETING_ACTION_UPDATE")
        // Setting the package keeps the update broadcast inside this app.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    companion object {

        private val TAG = AddMeetingActivity::class.java.simpleName

        const val PHONES_LOADER_ID = 1001

        /**
         * ADD_NOTE_TAB_POSITION and ADD_CALL_TAB_POSITION are only compared in analyticsHook,
         * where they pick the logged label.
         */
        const val ADD_NOTE_TAB_POSITION = 0
        const val ADD_CALL_TAB_POSITION = 1
        const val EXTRA_ADD_NOTE_ONLY = "add_note_only"
        private const val SELECTED_TAB_POSITION = "selected_tab_position"
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        private const val EXTRA_MEETING_PLACE = "place"

        private const val MANUALLY_SORT_CALL_RESULTS = false

        /**
         * JvmOverloads also generates a Java overload without meetingPlace, which then passes
         * null.
         */
        @JvmOverloads
        fun startAddMeeting(activity: Activity, contactId: String, contactOwnerId: String, meetingPlace: String? = null) {
            activity.startActivity(addCallIntent(activity, contactId, contactOwnerId, meetingPlace))
        }

        /**
         * Opens on the call tab with addNoteOnly false and no deal id.
         */
        private fun addCallIntent(activity: Activity, contactId: String?, contactOwnerId: String?, meetingPlace: String?): Intent {
            val addNoteOnly = false
            return intent(activity, ADD_CALL_TAB_POSITION, contactId, contactOwnerId, meetingPlace, null, addNoteOnly)
        }

        /**
         * Writes every extra that handleExtras reads back, using the same keys.
         */
        private fun intent(activity: Activity, preSelectedTabPosition: Int, contactId: String?, contactOwnerId: String?, place: String?, dealId: String?, addNoteOnly: Boolean): Intent {
            val intent = Intent(activity, AddMeetingActivity::class.java)
            intent.putExtra(SELECTED_TAB_POSITION, preSelectedTabPosition)
            intent.putExtra(EXTRA_CONTACT_ID, contactId)
            intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
            intent.putExtra(EXTRA_MEETING_PLACE, place)
            intent.putExtra(EXTRA_ADD_NOTE_ONLY, addNoteOnly)
            return intent
        }
    }

}
