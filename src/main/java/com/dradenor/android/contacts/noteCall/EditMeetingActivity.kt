/*
 * Edits one contact's meeting. It fills the date, time, place and note fields from the meeting
 * passed in the intent and lists the meeting's attachments. Saving runs as a chain of bus events:
 * SaveMeetingCommand, then GetMeetingCommand with listing id 1247, then SaveSingleMeetingCommand,
 * and the screen closes with RESULT_SAVED. A new attachment starts as a bottom-sheet action event.
 * It then needs a storage permission event, then a picker or camera result, then PickiT resolving
 * the file path, and finally an upload whose result adds the file to the adapter. The order in
 * onCreate matters because later steps read the meeting, contact and owner id that handleExtras
 * sets.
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
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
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
import com.dradenor.android.contacts.meeting.view.MeetingAttachmentViewLoader
import com.dradenor.android.contacts.noteCall.bottomsheet.AddFileAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddGalleryAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddPhotoAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.database.commands.SaveSingleMeetingCommand
import com.dradenor.android.database.commands.SaveSingleMeetingResult
import com.dradenor.android.database.contacts.ContactTable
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
import com.dradenor.android.utilities.notes.convertDateStringToLong
import com.dradenor.android.utilities.notes.convertTimeStringToDate
import com.dradenor.android.utilities.notes.getSelectedDate
import com.dradenor.android.utilities.notes.getTime
import com.dradenor.android.utilities.notes.retrieveDateFromInstantFormat
import com.dradenor.android.utilities.notes.retrieveTimeFromInstantFormat
import com.dradenor.android.utilities.notes.retrieveUnixTime
import com.dradenor.android.utilities.notes.meeting.ContactMeetingValidationKt.checkIfMeetingHasAttachments
import com.dradenor.android.utilities.notes.meeting.enableNoteScrollable
import com.dradenor.android.utilities.notes.meeting.formateNoteText
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.android.utilities.time.ZoneInfo
import com.dradenor.databinding.ActivityAddMeetingLayoutBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Meeting
import com.dradenor.models.User
import com.dradenor.models.internal.Utilities
import java.io.File
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements PickiTCallbacks so PickiT reports resolved file paths back here; the
 * onEventMainThread overloads receive results and UI events from the event bus registered in
 * onCreate and onResume.
 */
class EditMeetingActivity : BaseActivity(), PickiTCallbacks {
    /**
     * Local path that PickiT resolved for the latest pick. It is read again when
     * UploadCallNoteAttachmentResult arrives, so a second pick before that result replaces it.
     */
    private var filePath: String? = null
    /**
     * Content Uri of the latest chosen file, set by the photo picker callback or onActivityResult,
     * then handed to PickiT and later to the upload command.
     */
    private var fileLocation: Uri? = null
    /**
     * Request code of the pick that produced fileLocation, passed unchanged into
     * UploadCallNoteAttachmentCommand by uploadFile.
     */
    private var code: Int = 0
    private lateinit var binding: ActivityAddMeetingLayoutBinding

    /**
     * Millisecond value that seeds the date picker's selection; set from the meeting's date in
     * initializeCurrentDate and replaced by each confirmed pick.
     */
    private var todayInMillis: Long = 0

    /**
     * Meeting being edited, read from EXTRA_MEETING; when absent the fields stay empty and
     * extractValues builds a meeting without an id.
     */
    private var meeting: Meeting? = null
    /**
     * Row read from ContactTable by contactId; getContactOwnerId falls back to its ownerId.
     */
    private var contact: Contact? = null
    private var contactOwnerId: String? = null
    /**
     * 24-hour clock values taken from the meeting time; they seed the time picker and feed
     * retrieveUnixTime at save.
     */
    private var hours: Int = 0
    private var minutes: Int = 0
    /**
     * Initial attachment list handed to the adapter; replaced by the saved list when the activity
     * is recreated.
     */
    private var attachmentList: MutableList<Attachment>? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    private var pickiT: PickiT? = null

    /**
     * Built in setupAutoComplete from the whole user cache; the validator is attached to the note
     * field only between onResume and onPause.
     */
    private var mentionTokenizer: MentionTokenizer? = null
    private var mentionValidator: MentionValidator? = null

    /**
     * Ids of already stored attachments removed on this screen, sent with the save.
     * initializeAttachmentRV resets it to an empty list every time it runs.
     */
    private var deletedAttachments: MutableList<String>? = null

    var contactId: String? = null

    // Permissions
    private var mStorageRequestReason: StorageRequest.Reason? = null
    /**
     * Holds what requestPermissionsBasedOnApiLevel returns for a download request.
     */
    private var mDownloadId: Long = 0
    /**
     * Attachment waiting for the storage permission before downloadAttachment runs again for
     * DOWNLOAD_INTERNAL.
     */
    private var mDownloadedAttachment: Attachment? = null
    /**
     * Uri returned by captureImage; onActivityResult uses it for request code 8871 instead of the
     * result intent's data.
     */
    private var mPhotoUri: Uri? = null

    /**
     * Registered as a field initializer because an activity result launcher has to be registered
     * before the activity reaches STARTED; it is launched only for the OPEN_GALLERY reason with
     * images only.
     */
    var pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                fileLocation = uri
                // Same value that onActivityResult accepts, so the upload gets the code it would
                // get from that path.
                code = 8870
                // PickiT resolves the path and answers through PickiTonCompleteListener, which
                // starts the upload.
                pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMeetingLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()
        registerForEventBus()
        // Must come before initializeUI, because loadTeamForMentions reads contactOwnerId, and
        // before the field setters below, which read meeting.
        handleExtras(savedInstanceState)
        if (savedInstanceState == null) {
            // The user cache is cleared only on a fresh start, so a recreated screen keeps the
            // users already loaded for mentions.
            MentionHelper.resetUserCache()
        }
        initializeUI()
        // A recreated activity keeps the attachments and deletions restored from its saved state.
        if (savedInstanceState == null) loadMeetingData()
        setListeners()
        // Runs before the date picker can open, so todayInMillis already holds the meeting's date
        // when setDefaultMeetingDate seeds its selection.
        initializeCurrentDate()
        setTodayDate()
        setCurrentTime()
        setMeetingPlace()
        setMeetingText()
        // Created last; PickiT is first used only when a pick returns.
        initializePickItDependency()
    }

    private fun applyWindowInsets() {
        binding.toolbar.layoutToolbar.applyTopAndSideInsets()
        binding.mainLayout.applyBottomAndSideInsets()
    }

    private fun initializePickItDependency() {
        pickiT = PickiT(this, this, this)
    }

    /**
     * Loads the stored HTML note into the editor with e-mail addresses turned back into mention
     * spans; extractValues reverses this on save.
     */
    private fun setMeetingText() {
        meeting?.let { existingMeeting ->
            if (existingMeeting.text != null) {
                // The HTML is read first, so the mention spans set afterwards stay on the text.
                val noteSpannable = MentionHelper.replaceEmailsWithSpans(
                    Utils.formatHtmlViewText(existingMeeting.text).toString()
                )
                binding.editNoteAutoEtNote.setText(noteSpannable)
            }
        }
    }

    private fun setMeetingPlace() {
        meeting?.let { existingMeeting ->
            if (existingMeeting.meetingPlace != null) {
                binding.vgMeetingPlace.etMeetingPlace.setText(existingMeeting.meetingPlace)
            }
        }
    }

    //region PICKIT LISTENERS
    override fun PickiTonUriReturned() {
        // required
    }

    /**
     * Called by PickiT once a path is resolved. On failure or a null path it shows a toast and
     * uploads nothing; otherwise it keeps the path for the later upload result and uploads the Uri
     * and code set before getPath was called.
     */
    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String
    ) {
        if (!wasSuccessful || path == null) {
            Toast.makeText(this, R.string.error_getting_file, Toast.LENGTH_SHORT).show()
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
        // required
    }

    override fun PickiTonProgressUpdate(progress: Int) {
        // required
    }

    override fun PickiTonStartListener() {
        // required
    }
    //endregion

    private fun handleExtras(bundle: Bundle?) {
        // Starts with an empty list so the adapter always gets a list on a fresh start.
        attachmentList = ArrayList()
        contactId = intent.getStringExtra(EXTRA_CONTACT_ID)
        contactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)
        meeting = intent.getSerializableExtra(EXTRA_MEETING) as Meeting?
        contactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)

        if (!TextUtils.isEmpty(contactId)) {
            // Looks the contact up by its id and takes the first row; with an empty contactId no
            // query runs and contact stays null.
            val cursor = contentResolver.query(
                ContactTable.CONTENT_URI, null, "id=?", arrayOf(contactId), null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                contact = ContactTable.singleFromCursor(cursor)
                cursor.close()
            }
        }
        if (bundle != null) {
            // On recreation the saved list replaces the empty one; a missing key gives null, and
            // initializeAttachmentRV then uses an empty list.
            attachmentList = bundle.getSerializable("ATTACHMENTS") as MutableList<Attachment>?
        }
        initializeAttachmentRV(attachmentList)
        // Has to follow initializeAttachmentRV, which clears deletedAttachments; restoring earlier
        // would lose the saved ids.
        bundle?.getStringArrayList("DELETED_ATTACHMENTS")?.let { deletedAttachments = it }
    }

    /**
     * The toolbar, counter, focus borders, mention setup and note scrolling are wired here; the
     * meeting values are filled later in onCreate.
     */
    override fun initializeUI() {
        initializeToolbar()
        initializeMeetingCounter()
        initializeMeetingWatcher()
        loadTeamForMentions()
        enableNoteScrollable(binding.editNoteAutoEtNote, R.id.edit_note_auto_et_note)
    }

    /**
     * Gives the focused field a blue border and the other field the gray background; a field that
     * loses focus turns gray itself.
     */
    private fun initializeMeetingWatcher() {
        binding.vgMeetingPlace.etMeetingPlace.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.vgMeetingPlace.etMeetingPlace.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.drawable_border_blue, null)
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.input_box_bg_gray, null)
            } else {
                binding.vgMeetingPlace.etMeetingPlace.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.input_box_bg_gray, null)
            }
        }
        binding.editNoteAutoEtNote.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.drawable_border_blue, null)
                binding.vgMeetingPlace.etMeetingPlace.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.input_box_bg_gray, null)
            } else {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.input_box_bg_gray, null)
            }
        }
    }

    override fun populate() {
        // Already populated in OnCreate.
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    /**
     * Shows the note length against the maxLength integer resource on every change; for example,
     * 12 characters show as "12/" followed by that integer.
     */
    private fun initializeMeetingCounter() {
        binding.editNoteAutoEtNote.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val count = charSequence.length

                    binding.tvMeetingCounter.text = "$count/" +
                        resources.getInteger(R.integer.maxLength)
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            }
        )
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.meeting)
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    /**
     * Shows Done and the paperclip action; the back action gets the same finish listener as in
     * initializeTitleToolbar.
     */
    private fun initializeActionsToolbar() {
        binding.toolbar.tvToolbarDone.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_paperclip))
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
        binding.toolbar.tvToolbarDone.setOnClickListener {
            // Uses the adapter's current list, including newly uploaded files, or an empty list
            // when no adapter exists.
            val attachments = attachmentsAdapter?.attachments ?: ArrayList()
            save(attachments, deletedAttachments)
        }
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            // The sheet's choices come back as AddGalleryAction, AddPhotoAction or AddFileAction
            // events on the bus.
            val sheet = AttachmentsMenuBottomSheet()
            sheet.show(supportFragmentManager, "ModalBottomSheetDialog")
        }
    }

    override fun showProgress(show: Boolean) {
        // PlaceHolder
    }

    /**
     * Builds a new adapter over a mutable copy of the given list. It also clears
     * deletedAttachments, so deletions recorded before the loader finishes are dropped when
     * onLoadFinished calls this.
     */
    private fun initializeAttachmentRV(attachments: List<Attachment>?) {
        deletedAttachments = ArrayList()
        attachmentsAdapter = AttachmentsAdapter(
            this,
            attachments?.toMutableList() ?: ArrayList<Attachment>()
        )
        binding.recycler.adapter = attachmentsAdapter
    }

    private val loaderInstance: LoaderManager
        private get() = LoaderManager.getInstance(this)

    /**
     * Loads the meeting's stored attachments through the loader with id LISTING_ID, or forces a
     * reload when one already exists. onCreate calls it only on a fresh start.
     */
    private fun loadMeetingData() {
        if (loaderInstance.getLoader<List<Attachment>>(LISTING_ID) != null) {
            val loader = loaderInstance.getLoader<List<Attachment>>(LISTING_ID)
            loader?.forceLoad()
        } else {
            loaderInstance.initLoader(
                LISTING_ID, null,
                object : LoaderManager.LoaderCallbacks<List<Attachment>> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Attachment>> {
                        return MeetingAttachmentViewLoader(this@EditMeetingActivity).setMeetingId(
                            meeting?.id
                        )
                    }

                    override fun onLoadFinished(loader: Loader<List<Attachment>>, data: List<Attachment>) {
                        // Replaces the adapter with the loaded list, then destroys the loader so
                        // the next call builds a new one for the current meeting id.
                        initializeAttachmentRV(data)
                        loaderInstance.destroyLoader(LISTING_ID)
                    }

                    override fun onLoaderReset(loader: Loader<List<Attachment>>) {
                        // nothing
                    }
                }
            )
        }
    }

    /**
     * Handles picks started elsewhere with request codes 8870 or 8871; other codes, and any result
     * other than RESULT_OK, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 8870 || requestCode == 8871) &&
            resultCode == Activity.RESULT_OK
        ) {
            if (DradeNor.DEBUG) IntentHelper.printDebug(TAG, data)
            // For 8871 the Uri saved by captureImage is used, not the intent data; any other
            // accepted result needs a non-empty data Uri, or it ends with the error toast.
            if (mPhotoUri != null && requestCode == 8871) {
                fileLocation = mPhotoUri
            } else if (data != null && data.data.toString().isNotEmpty()) {
                fileLocation = data.data
            } else {
                Toast.makeText(this, R.string.error_getting_file, Toast.LENGTH_SHORT).show()
                return
            }
            this.code = requestCode
            try {
                // Errors from PickiT are logged and shown as a toast, and no upload starts.
                pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
            } catch (e: Exception) {
                AnalyticsHelper.logException(this, TAG, EditMeetingActivity::class.java, true, e)
                Toast.makeText(this, R.string.error_getting_file, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The owner id from the intent wins; otherwise the loaded contact's ownerId is used, and null
     * when neither exists.
     */
    fun getContactOwnerId(): String? = when {
        !TextUtils.isEmpty(contactOwnerId) -> contactOwnerId
        contact != null -> contact!!.ownerId
        else -> null
    }

    private fun setListeners() {
        binding.tvMeetingDate.setOnClickListener { setDefaultMeetingDate() }
        binding.tvMeetingTime.setOnClickListener { setDefaultMeetingTime() }
    }

    private fun setTodayDate() {
        val dateString = retrieveDateFromInstantFormat(meeting?.time.toString())
        displayFormattedDate(dateString)
    }

    private fun displayFormattedDate(dateString: String?) {
        binding.tvMeetingDate.text = dateString
    }

    /**
     * Turns the meeting's date into milliseconds in the app's time zone. Any failure, including a
     * missing meeting time, falls back to today's UTC midnight and is logged.
     */
    private fun initializeCurrentDate() {
        try {
            todayInMillis =
                convertDateStringToLong(
                    retrieveDateFromInstantFormat(meeting?.time.toString()),
                    ZoneInfo.getTimeZone().toString()
                )
        } catch (e: Exception) {
            // todayInMillis as the current date will cover the case
            todayInMillis = MaterialDatePicker.todayInUtcMilliseconds()
            AnalyticsHelper.logException(this, TAG, EditMeetingActivity::class.java, true, e)
        }
    }

    /**
     * Fills the time label and the hours and minutes fields from the meeting time. Only
     * ParseException is caught; then hours and minutes stay 0 and the label is left unchanged.
     */
    private fun setCurrentTime() {
        try {
            val time = retrieveTimeFromInstantFormat(
                meeting?.time.toString(),
                SharedPrefs.getMilitaryTime(Application.getContext())
            )
            val cal = Calendar.getInstance(ZoneInfo.getTimeZone())
            cal.time =
                convertTimeStringToDate(meeting?.time.toString(), ZoneInfo.getTimeZone().toString())
            hours = cal[Calendar.HOUR_OF_DAY]
            minutes = cal[Calendar.MINUTE]
            displayFormattedTime(time)
        } catch (e: ParseException) {
            AnalyticsHelper.logException(this, TAG, EditMeetingActivity::class.java, true, e)
        }
    }

    private fun displayFormattedTime(time: String?) {
        binding.tvMeetingTime.text = time
    }

    private fun setDefaultMeetingDate() {
        // DateValidatorPointBackward.before accepts dates up to and including the given point, so
        // no day after today can be chosen.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()))
        val datePicker: MaterialDatePicker<Long> =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.pick_date)
                .setSelection(todayInMillis)
                .setCalendarConstraints(constraintsBuilder.build())
                .build()
        datePicker.show(supportFragmentManager, TAG)
        datePicker.addOnPositiveButtonClickListener { selection ->
            todayInMillis = selection
            // The selection is UTC midnight in milliseconds; it is formatted in UTC for display,
            // so the day picked shows.
            displayFormattedDate(getSelectedDate(SharedPrefs.getTimeZone(this), selection))
        }
    }

    /**
     * The picker opens at the stored hours and minutes; a confirmed pick updates both and the
     * label, formatted per the 24-hour preference.
     */
    private fun setDefaultMeetingTime() {
        // Create the timepicker that will be put into the dialog
        val picker =
            MaterialTimePicker.Builder()
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setHour(hours)
                .setMinute(minutes)
                .setTitleText(R.string.pick_time)
                .build()
        picker.show(supportFragmentManager, TAG)
        picker.addOnPositiveButtonClickListener {
            hours = picker.hour
            minutes = picker.minute
            displayFormattedTime(getTime(hours, minutes, SharedPrefs.getMilitaryTime(Application.getContext())))
        }
    }

    /**
     * Builds a new Meeting from the screen rather than changing the one passed in. Its id and
     * contactId come from the edited meeting when there is one, otherwise contactId comes from the
     * extra. For example, hours 14 and minutes 5 are formatted by getTime and joined with the date
     * label's text into one unix time. The place and the note are set only when they are not
     * empty.
     */
    private fun extractValues(): Meeting {
        val meeting = Meeting()
        meeting.contactId = contactId
        if (this.meeting != null) {
            meeting.id = this.meeting!!.id
            meeting.contactId = this.meeting!!.contactId
        }
        if (meeting.time == null) {
            // add date time
            val unixTime = retrieveUnixTime(
                binding.tvMeetingDate.text.toString(),
                getTime(hours, minutes, SharedPrefs.getMilitaryTime(Application.getContext())),
                SharedPrefs.getMilitaryTime(this)
            )
            // A null result from retrieveUnixTime leaves time null.
            meeting.time = unixTime?.toInstant()
        }
        val meetingPlace = binding.vgMeetingPlace.etMeetingPlace.text.toString()
        if (meetingPlace.isNotEmpty()) meeting.meetingPlace = meetingPlace
        val note = if (binding.editNoteAutoEtNote.text.toString().isNotEmpty()) {
            formateNoteText(binding.editNoteAutoEtNote.text)
        } else ""
        if (Utilities.notNullOrEmpty(note.toString())) {
            // Mention spans become plain e-mail addresses in the stored text.
            meeting.text = MentionHelper.replaceSpansWithEmails(SpannableString(note.toString()))
        }
        return meeting
    }

    /**
     * Sets attachments only when checkIfMeetingHasAttachments accepts them, and deletions only
     * when there are any. The reply arrives as SaveMeetingResult.
     */
    private fun save(attachments: List<Attachment?>, deletedAttachments: MutableList<String>?) {
        val meeting = extractValues();

        if (checkIfMeetingHasAttachments(attachments)) {
            meeting.attachments = retrieveSelectedAttachments(attachments)
        }
        if (deletedAttachments != null && deletedAttachments.isNotEmpty()) {
            meeting.deletedAttachments = deletedAttachments
        }

        showLoading(true, getString(R.string.saving))
        performAPIWithProgress(SaveMeetingCommand(meeting, this))
    }

    private fun meetingSavedCorrectly(result: SaveMeetingResult): Boolean {
        // A save counts as correct only when a meeting came back and it reports itself valid.
        return result.meeting != null && result.meeting.isValid
    }

    private fun updateMeetings() {
        val intent = Intent("MEETING_ACTION_UPDATE")
        // Limited to this app's own package, so only receivers inside the app get the update.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * On success the meeting is fetched again with listing id 1247, which leads to
     * GetMeetingResult; on failure the loading view is hidden and the screen stays open.
     * showProgress does nothing here.
     */
    fun onEventMainThread(result: SaveMeetingResult) {
        showProgress(false)
        if (meetingSavedCorrectly(result)) {
            Utils.shortToast(this, getString(R.string.meeting_saved))
            performAPI(GetMeetingCommand(result.meeting.id, 1247, null))
        } else {
            showLoading(false, getString(R.string.saving))
        }
    }

    /**
     * Accepts 1247 after a save and LISTING_ID after an expired attachment was fetched again. When
     * the result carries an attachment, it is opened, or a download starts; in that case the
     * method returns early and skips the local database save.
     */
    fun onEventMainThread(result: GetMeetingResult) {
        if (isInForeground && (result.listingId == 1247 || result.listingId == LISTING_ID)) {
            result.attachment?.let {
                val shouldDownload = shouldDownloadFile(it)
                if (shouldDownload) return
                AttachmentHelper.open(TAG, this, it, true)
            }
            // The listing id is passed on so SaveSingleMeetingResult can tell a save from a
            // download refresh.
            performDB(SaveSingleMeetingCommand(result.meeting, result.listingId))
        }
    }

    /**
     * Hides loading for every result. Only a foreground result for 1247 broadcasts the update,
     * sets RESULT_SAVED and closes, so a LISTING_ID refresh stores the meeting and keeps the
     * screen open.
     */
    fun onEventMainThread(result: SaveSingleMeetingResult) {
        showLoading(false, getString(R.string.saving))
        if (isInForeground && result.listingId == 1247) {
            updateMeetings()
            setResult(RESULT_SAVED, Intent())
            finish()
        }
    }

    /**
     * Loading is always hidden; the message and the log happen only while the screen is in the
     * foreground.
     */
    fun onEventMainThread(e: OnePageException) {
        showLoading(false, "")
        if (isInForeground) {
            ExceptionHelper.printMessage(this, e)
            AnalyticsHelper.logException(this, TAG, EditMeetingActivity::class.java, true, e)
        }
        e.errorMessage
    }

    fun onEventMainThread(e: Exception) {
        showLoading(false, "")
        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, EditMeetingActivity::class.java, true, e)
        }
        e.message
    }

    /**
     * Records why storage access is asked for; the StoragePermissionEvent handler then opens the
     * gallery.
     */
    fun onEventMainThread(action: AddGalleryAction?) {
        mStorageRequestReason = StorageRequest.Reason.OPEN_GALLERY
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * The camera needs no storage reason; its result comes back through onActivityResult with the
     * Uri kept in mPhotoUri.
     */
    fun onEventMainThread(action: AddPhotoAction?) {
        // use standard intent to capture an image
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(action: AddFileAction?) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * Runs the action recorded before the permission request and clears the reason, so a later
     * grant does not repeat it. A denial leaves the reason in place, and DOWNLOAD_EXTERNAL falls
     * into the empty branch.
     */
    fun onEventMainThread(e: StoragePermissionEvent) {
        if (e.isGranted && mStorageRequestReason != null) {
            when (mStorageRequestReason) {
                StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)

                StorageRequest.Reason.DOWNLOAD_INTERNAL -> downloadAttachment(
                    mDownloadedAttachment,
                    false
                )

                StorageRequest.Reason.OPEN_GALLERY -> {
                    pickMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }

                else -> {}
            }
            mStorageRequestReason = null
        }
    }

    fun onEventMainThread(e: ShowMessageEvent) {
        if (e.listingId == 1247 && e.isToast()) {
            Utils.shortToast(this, e.text)
        }
    }

    /**
     * A saved upload becomes an attachment built from the file reference and the resolved path. If
     * none can be built, the path is logged as an IllegalStateException; an unsaved result does
     * nothing.
     */
    fun onEventMainThread(result: UploadCallNoteAttachmentResult) {
        if (result.isSaved()) {
            result.fileReference.let {
                val file = createNewAttachment(it, filePath)
                if (file != null) {
                    attachmentsAdapter?.addAttachment(file)
                    Utils.shortToast(this, getString(R.string.attachment_added))
                } else {
                    val ex = IllegalStateException("File is not valid: $filePath")
                    AnalyticsHelper.logException(
                        this,
                        TAG,
                        EditMeetingActivity::class.java,
                        true,
                        ex
                    )
                }
            }
        }
    }

    /**
     * Items that are not selected are stored ones, so their ids are recorded for the server to
     * delete; selected items are local files and are only dropped from the list.
     */
    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.listingId == 1247) {
            if (!event.attachment.isSelected) {
                deletedAttachments?.add(event.attachment.id)
            }
            attachmentsAdapter?.removeActionAtPosition(event.attachment)
        }
    }

    fun onEventMainThread(clicked: AttachmentFileClicked?) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(clicked: AttachmentPhotoClicked?) {
        // use standard intent to capture an image
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    /**
     * A selected attachment is a local file and opens from its path. Others are downloaded first
     * when needed, and opened directly otherwise.
     */
    fun onEventMainThread(event: AttachmentClickEvent) {
        if (event.listingId != 1247) return
        if (event.attachment.isSelected) {
            Utils.openFile(File(event.attachment.path), this)
            return
        }
        event.attachment?.let {
            val shouldDownload = shouldDownloadFile(it)
            if (shouldDownload) return
            AttachmentHelper.open(TAG, this, event.attachment, true)
        }
    }

    fun onEventMainThread(event: AttachmentLongPressEvent) {
        if (event.listingId != 1247) return
        AttachmentHelper.longPressPopupForDeletingFile(this, 1247, event)
    }

    override fun analyticsHook() {
    }

    /**
     * An expired attachment is fetched again with the meeting under LISTING_ID, and
     * GetMeetingResult then retries the download. Otherwise the attachment and reason are stored
     * and the permission is requested; previous chooses DOWNLOAD_EXTERNAL over DOWNLOAD_INTERNAL.
     */
    private fun downloadAttachment(
        attachment: Attachment?,
        previous: Boolean
    ) {
        val shouldDownload = AttachmentHelper.expired(attachment)
        // the expiryDate is before the current date
        if (shouldDownload) {
            performAPI(GetMeetingCommand(meeting?.id, LISTING_ID, attachment?.id))
        } else {
            mDownloadedAttachment = attachment
            mStorageRequestReason =
                if (previous) StorageRequest.Reason.DOWNLOAD_EXTERNAL else StorageRequest.Reason.DOWNLOAD_INTERNAL
            mDownloadId =
                AttachmentHelper.requestPermissionsBasedOnApiLevel(this, null, mDownloadedAttachment, previous)
        }
    }

    private fun uploadFile(fileLocation: Uri?, code: Int) {
        // Sends an empty Attachment with listing id 1247; the reply comes back as
        // UploadCallNoteAttachmentResult.
        performAPI(
            UploadCallNoteAttachmentCommand(
                1247,
                contactId,
                fileLocation,
                Attachment(),
                code
            )
        )
    }

    /**
     * True means a download has started and the caller must not open the file yet.
     */
    private fun shouldDownloadFile(file: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, file)) {
            downloadAttachment(file, false)
            return true
        }
        return false
    }

    /**
     * Paired with removeMentionValidator in onPause, so the validator is attached only once while
     * the screen is resumed.
     */
    private fun addMentionValidator() {
        mentionValidator?.let {
            binding.editNoteAutoEtNote.addTextChangedListener(it)
        }
    }

    private fun removeMentionValidator() {
        mentionValidator?.let {
            binding.editNoteAutoEtNote.removeTextChangedListener(it)
        }
    }

    private fun loadTeamForMentions() {
        val currentUserId = SharedPrefs.getUserId(this)

        // Suggestions come from users who can be notified for this contact's owner, leaving out
        // the current user id.
        val users = MentionHelper.notifiableUsers(contactOwnerId, currentUserId)
        setupAutoComplete(users)
    }

    /**
     * The tokenizer and validator know every cached user, so existing mentions of anyone are still
     * recognised, while the adapter suggests only the given users.
     */
    private fun setupAutoComplete(users: List<User>) {
        // Prepare autocomplete adapter
        mentionTokenizer = MentionTokenizer(MentionHelper.allUsers())
        mentionValidator = MentionValidator(MentionHelper.allUsers())
        val adapter = MentionAdapter.createFromUsers(this, users)

        // Set up the autocomplete view
        binding.editNoteAutoEtNote.post {
            binding.editNoteAutoEtNote.setTokenizer(mentionTokenizer)
            binding.editNoteAutoEtNote.setAdapter(adapter)
        }
    }

    companion object {
        const val EXTRA_ADD_NOTE_ONLY = "add_note_only"
        /**
         * Also used as the loader id and as the listing id for download refreshes, which
         * GetMeetingResult accepts.
         */
        const val LISTING_ID = 1366
        private val TAG: String = EditMeetingActivity::class.java.simpleName
        private const val SELECTED_TAB_POSITION = "selected_tab_position"

        private const val LOADER_ID = 1366

        const val ADD_CALL_TAB_POSITION = 1
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        const val EXTRA_MEETING = "meeting"
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
        addMentionValidator()
    }

    override fun onPause() {
        super.onPause()
        removeMentionValidator()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        // Keeps PickiT's temporary copy across rotation and deletes it only when the activity is
        // really finishing.
        if (!isChangingConfigurations) {
            pickiT?.deleteTemporaryFile(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies into ArrayList because Bundle needs a Serializable and an ArrayList of strings;
        // handleExtras reads both keys back.
        outState.putSerializable("ATTACHMENTS", attachmentsAdapter?.attachments?.let { ArrayList(it) })
        outState.putStringArrayList("DELETED_ATTACHMENTS", deletedAttachments?.let { ArrayList(it) })
    }

    override fun getBaseView(): View? {
        // Placeholder
        return null
    }

    override fun update() {
        // Placeholder
    }
}
