/*
 * Provides the screen for logging a call against a contact. The screen collects the call's date,
 * time, phone, call result, a note with @mentions, and attachments, then saves them through an API
 * command. onCreate reads the launch extras, looks up the contact and deal rows, builds the UI,
 * fills the phones through a loader and fills the call results from the content provider. Phone
 * and result choices come back as SelectedPhone and SelectedResult events on the event bus, and
 * attachments are resolved to a path by PickiT before upload. Saving runs as a chain of event
 * handlers keyed by listing id 1247: SaveCallResult fetches the call again, GetCallResult stores
 * it in the database, and SaveSingleCallResult broadcasts an update, sets RESULT_SAVED and
 * finishes.
 */
package com.dradenor.android.contacts.noteCall

import android.annotation.SuppressLint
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
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.attachments.UploadCallNoteAttachmentCommand
import com.dradenor.android.api.attachments.UploadCallNoteAttachmentResult
import com.dradenor.android.api.contacts.SaveCallCommand
import com.dradenor.android.api.contacts.SaveCallResult
import com.dradenor.android.api.contacts.call.GetCallCommand
import com.dradenor.android.api.contacts.call.GetCallResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentFileClicked
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.AttachmentPhotoClicked
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.contacts.AttachmentsAdapter
import com.dradenor.android.contacts.call.edit.PhonesLoader
import com.dradenor.android.contacts.noteCall.bottomsheet.AddFileAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddGalleryAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AddPhotoAction
import com.dradenor.android.contacts.noteCall.bottomsheet.AttachmentsMenuBottomSheet
import com.dradenor.android.database.account.CallResultTable
import com.dradenor.android.database.commands.SaveSingleCallCommand
import com.dradenor.android.database.commands.SaveSingleCallResult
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
import com.dradenor.android.utilities.notes.getCurrentDate
import com.dradenor.android.utilities.notes.getCurrentTime
import com.dradenor.android.utilities.notes.getCurrentTimeAsDate
import com.dradenor.android.utilities.notes.getSelectedDate
import com.dradenor.android.utilities.notes.getTime
import com.dradenor.android.utilities.notes.retrieveUnixTime
import com.dradenor.android.utilities.notes.call.ContactCallValidationKt.checkIfCallHasAttachments
import com.dradenor.android.utilities.notes.call.enableNoteScrollable
import com.dradenor.android.utilities.notes.call.formateNoteText
import com.dradenor.android.utilities.notes.call.retrieveDefaultCallResult
import com.dradenor.android.utilities.notes.call.retrieveDefaultPhone
import com.dradenor.android.utilities.notes.call.retrievePreSelectedPhone
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.databinding.ActivityAddCallLayoutBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.Call
import com.dradenor.models.CallResult
import com.dradenor.models.Contact
import com.dradenor.models.Deal
import com.dradenor.models.Phone
import com.dradenor.models.User
import com.dradenor.models.helpers.TextHelper
import com.dradenor.models.internal.Utilities
import androidx.core.content.res.ResourcesCompat
import java.io.File
import java.text.ParseException
import java.util.Calendar

/**
 * Implements the PickiT callbacks, so the path lookups started by pickMedia and onActivityResult
 * end in PickiTonCompleteListener, which starts the upload.
 */
class AddCallActivity :
    BaseActivity(),
    com.hbisoft.pickit.PickiTCallbacks {

    /**
     * Holds the attachments restored from saved state under the ATTACHMENTS key. It only seeds the
     * adapter in handleExtras; after that, the adapter's own list is what gets saved, restored and
     * sent.
     */
    private var attachmentList: List<Attachment>? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    /**
     * Holds the Call passed in the "call" extra. When it carries a phone number, displayCallPhones
     * preselects that phone instead of the default one. This object is not the one that gets
     * saved: extractValues always builds a fresh Call.
     */
    private var call: Call? = null
    /**
     * Holds the call returned in SaveCallResult. After the database step finishes, it goes back to
     * the caller in the result intent under the "call" key.
     */
    private var callResult: Call? = null

    private var pickiT: com.hbisoft.pickit.PickiT? = null
    /**
     * Uri of the file being attached, stored before PickiT resolves it. uploadFile sends this Uri,
     * not the resolved path.
     */
    private var fileLocation: Uri? = null
    /**
     * Local path from the last successful PickiT lookup. It is used to build the Attachment after
     * the upload succeeds, and it appears in the logged message when that step fails.
     */
    private var filePath: String? = null
    /**
     * Request code stored with fileLocation and passed into the upload command. It is 8870 for
     * photo-picker results; for onActivityResult it is whichever request code delivered the file.
     */
    private var code: Int = 0

    private var deal: Deal? = null
    private var contact: Contact? = null

    private var addNoteOnly: Boolean? = null

    var phoneNumber: String? = null
    var contactId: String? = null
    /**
     * Owner id taken from the intent. loadTeamForMentions reads this field directly, while
     * getContactOwnerId falls back to the contact row when the field is empty.
     */
    private var contactOwnerId: String? = null
    var dealId: String? = null
    private var phones: List<Phone> = emptyList()
    /**
     * Phone chosen at the moment. Its position is an index into phones, which fillCallPhones uses
     * to mark the selected row. It is set by the default or preselection logic, or by a
     * SelectedPhone event.
     */
    private var selectedDefaulCallPhone: SelectedCallPhone? = null
    /**
     * Call result chosen at the moment, matched to CallResult rows by resultId. When it is null,
     * the saved call gets a result whose id is null.
     */
    private var selectedDefaultCallResult: SelectedCallResult? = null
    private var callResults: List<CallResult>? = null

    /**
     * Date picker selection in UTC milliseconds. It starts at today and is overwritten on each
     * confirmed pick, so reopening the picker shows the last chosen day.
     */
    private var todayInMillis: Long = 0L

    /**
     * Read from SELECTED_TAB_POSITION, with ADD_NOTE_TAB_POSITION as the default. Here it only
     * decides which label analytics logs.
     */
    private var preselectedTabPosition: Int = 0
    /**
     * Capture Uri returned by AttachmentHelper.captureImage. For request code 8871,
     * onActivityResult prefers it over the returned data.
     */
    private var mPhotoUri: Uri? = null
    /**
     * Picker to open once storage permission is granted. It is cleared after the launch, so a
     * later permission event does not open the picker again.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null
    private var isNoteDealClicked = false
    private var mentionTokenizer: MentionTokenizer? = null
    private var mentionValidator: MentionValidator? = null
    /**
     * Chosen time as 24-hour hour and minute. The values are seeded from the current time,
     * replaced by the time picker, and turned into time text again in extractValues.
     */
    private var hours: Int = 0
    private var minutes: Int = 0
    private lateinit var binding: ActivityAddCallLayoutBinding

    /**
     * Logs NOTE only when the tab extra equals ADD_NOTE_TAB_POSITION. Any other value, including
     * the call tab that startAddCall always passes, logs CALL.
     */
    public override fun analyticsHook() {
        AnalyticsHelper.logAddNoteCallEvent(
            this,
            if (preselectedTabPosition == Companion.ADD_NOTE_TAB_POSITION) {
                "NOTE"
            } else {
                "CALL"
            }
        )
    }

    /**
     * Runs from onCreate after handleExtras, so contactOwnerId and contactId are already filled in
     * when the mention setup reads them.
     */
    override fun initializeUI() {
        initializeToolbar()
        initializeCallCounter()
        loadTeamForMentions()
        initializeCallListeners()
        enableNoteScrollable(binding.editNoteAutoEtNote, R.id.edit_note_auto_et_note)
    }

    /**
     * Order matters here. The binding must exist before any view is touched. handleExtras must
     * fill contactId, call and the attachment list before the UI, the phone loader and the mention
     * setup read them. The mention user cache is reset only on a fresh start, not when the
     * activity is recreated with saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCallLayoutBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        applyWindowInsets()
        registerForEventBus()
        handleExtras(savedInstanceState)
        if (savedInstanceState == null) {
            MentionHelper.resetUserCache()
        }
        initializeUI()
        setListeners()
        initializeCurrentDate()
        setTodayDate()
        setCurrentTime()
        loadCallPhones()
        loadCallResults()
        initializePickItDependency()
    }

    private fun initializePickItDependency() {
        // PickiT receives this activity as its context, its callback and its activity. Its results
        // arrive in the PickiTon methods at the end of the class.
        pickiT = com.hbisoft.pickit.PickiT(this, this, this)
    }

    private fun applyWindowInsets() {
        binding.toolbar.layoutToolbar.applyTopAndSideInsets()
        binding.mainLayout.applyBottomAndSideInsets()
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires. A null Uri, when nothing was picked, is ignored.
     * Otherwise the Uri and code 8870 are stored before the path lookup, because
     * PickiTonCompleteListener reads both.
     */
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()) { fileUri ->
        fileUri?.let {
            fileLocation = fileUri
            code = 8870
            pickiT?.getPath(fileUri, Build.VERSION.SDK_INT)
        }
    }

    /**
     * Returns the owner id from the intent when it is non-empty. Otherwise it falls back to the
     * ownerId of the contact loaded in handleExtras, or null when no contact was loaded.
     */
    fun getContactOwnerId(): String? {
        if (!TextUtils.isEmpty(contactOwnerId)) {
            return contactOwnerId
        }
        return contact?.ownerId
    }

    private fun loaderManager(): LoaderManager {
        return supportLoaderManager
    }

    private fun initializeCallCounter() {
        // Shows the typed length against the max_note_length resource. For example, 42 characters
        // with a limit of 500 reads "42/500". This listener only updates the counter; it does not
        // trim or block text.
        binding.editNoteAutoEtNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val textLen = s.length
                binding.tvCallCounter.text = "$textLen/${resources.getInteger(R.integer.max_note_length)}"
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Swaps the note field's background between the focused and unfocused drawables each time
        // focus changes.
        binding.editNoteAutoEtNote.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.editNoteAutoEtNote.setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.bg_add_note_call_edittext_focus,
                        null
                    )
                )
            } else {
                binding.editNoteAutoEtNote.setBackground(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.bg_add_note_call_edittext,
                        null
                    )
                )
            }
        }
    }

    private fun initializeCallListeners() {
        // Sends every phone and the current choice to CallPhonesActivity. No activity result is
        // awaited here; the choice is applied when a SelectedPhone event reaches the handler
        // further down.
        binding.vgCallPhones.cardCallPhones.setOnClickListener {
            val selectedallPhones = fillCallPhones()

            val intent = Intent(this, CallPhonesActivity::class.java)
            intent.putParcelableArrayListExtra(Companion.SELECTED_LIST_CALL_PHONE, selectedallPhones)
            intent.putExtra(Companion.SELECTED_CALL_PHONE, selectedDefaulCallPhone)

            startActivity(intent)
        }

        // Sends every call result and the current choice to CallResultsActivity. A new choice is
        // applied by the SelectedResult event handler.
        binding.vgCallResult.cardCallResults.setOnClickListener {
            val selectedallResults = fillCallResults()

            val intent = Intent(this, CallResultsActivity::class.java)
            intent.putParcelableArrayListExtra(Companion.SELECTED_LIST_CALL_RESULT, selectedallResults)
            intent.putExtra(Companion.SELECTED_CALL_RESUL, selectedDefaultCallResult)

            startActivity(intent)
        }
    }

    /**
     * Builds one row per phone and uses its list index as the row's position. Only the row whose
     * index equals the current choice's position is marked. With phones [A, B] and a choice at
     * position 1, only B is selected; with no choice, no row is marked.
     */
    private fun fillCallPhones(): ArrayList<SelectedCallPhone> {
        val selectedCallPhones = ArrayList<SelectedCallPhone>()
        for (i in phones.indices) {
            val phoneValue = phones[i].value
            val phoneType = phones[i].type
            val selected = selectedDefaulCallPhone != null && selectedDefaulCallPhone!!.position == i
            selectedCallPhones.add(SelectedCallPhone(i, phoneValue, phoneType, selected))
        }

        return selectedCallPhones
    }

    /**
     * Marks the row whose id equals the current resultId. A null callResults list produces an
     * empty list, and a missing text becomes an empty string.
     */
    private fun fillCallResults(): ArrayList<SelectedCallResult> {
        val selectedCallResult = ArrayList<SelectedCallResult>()

        (callResults ?: ArrayList()).forEach {
            selectedCallResult.add(
                SelectedCallResult(
                    it!!.id,
                    it.displayableText,
                    it.text ?: "",
                    selectedDefaultCallResult?.resultId == it.id
                )
            )
        }
        return selectedCallResult
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(com.dradenor.R.string.call)
        binding.toolbar.imgToolbarBackAction.setOnClickListener { v ->
            finish()
        }
    }

    /**
     * The back listener set here replaces the one from initializeTitleToolbar; both simply finish
     * the screen.
     */
    private fun initializeActionsToolbar() {
        binding.toolbar.tvToolbarDone.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(this@AddCallActivity.getDrawable(R.drawable.vector_attachments))
        binding.toolbar.imgToolbarBackAction.setOnClickListener { v -> finish() }
        // Done saves whatever attachments the adapter holds at that moment. The deleted list
        // passed from here is always empty, so save does not set deletedAttachments on this path.
        binding.toolbar.tvToolbarDone.setOnClickListener { v ->

            val attachments = attachmentsAdapter?.attachments ?: arrayListOf()

            val deletedAttachments: MutableList<String> = ArrayList()
            save(attachments, deletedAttachments)
        }

        // The sheet's gallery, photo and file choices are handled by the AddGalleryAction,
        // AddPhotoAction and AddFileAction event handlers below.
        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val modalBottomSheet = AttachmentsMenuBottomSheet()
            modalBottomSheet.show(supportFragmentManager, "ModalBottomSheetDialog")
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun setCallResult(text: String?) {
        binding.vgCallResult.tvCallResults.text = text
    }

    private fun setCallPhone(text: String?) {
        binding.vgCallPhones.tvCallPhones.text = text
    }

    private fun setListeners() {
        // Tapping the date or time label opens its picker. The label text is what extractValues
        // later parses into the call time.
        binding.tvCallDate.setOnClickListener { v -> setDefaultCallDate() }
        binding.tvCallTime.setOnClickListener { v -> setDefaultCallTime() }
    }

    private fun initializeCurrentDate() {
        // Kept in UTC milliseconds, matching the form that MaterialDatePicker uses for its
        // selection.
        todayInMillis = MaterialDatePicker.todayInUtcMilliseconds()
    }

    private fun setTodayDate() {
        // The date label text, not todayInMillis, is what extractValues parses back into the call
        // time.
        displayFormattedDate(getCurrentDate())
    }

    /**
     * Formats the displayed time with the 24-hour preference, and separately fills hours and
     * minutes from the current time. On ParseException the error is only logged, and hours,
     * minutes and the label keep their earlier values.
     */
    private fun setCurrentTime() {
        try {
            val mComposeCallTimeDisplayed = getCurrentTime(
                SharedPrefs.getMilitaryTime(
                    Application.getContext()
                )
            )
            val calendar = Calendar.getInstance()
            calendar.setTime(getCurrentTimeAsDate())
            hours = calendar[Calendar.HOUR_OF_DAY]
            minutes = calendar[Calendar.MINUTE]
            displayFormattedTime(mComposeCallTimeDisplayed)
        } catch (pe: ParseException) {
            AnalyticsHelper.logException(this, TAG, AddCallActivity::class.java, true, pe)
        }
    }

    private fun displayFormattedDate(formattedDate: String?) {
        binding.tvCallDate.text = formattedDate
    }

    private fun displayFormattedTime(formattedTime: String?) {
        binding.tvCallTime.text = formattedTime
    }

    private fun setDefaultCallDate() {
        // DateValidatorPointBackward.before(today) allows dates up to today's UTC start, so future
        // days cannot be chosen.
        val validator = DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds())
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setTitleText(R.string.dialog_new_event_select_date)
            .setSelection(todayInMillis)
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(validator).build()).build()

        datePicker.show(supportFragmentManager, TAG)
        // Stores the confirmed UTC day, so the picker reopens on it. The label is then formatted
        // using the user's timezone preference.
        datePicker.addOnPositiveButtonClickListener { selection: Long? ->
            todayInMillis = selection!!
            val timeZoneName = SharedPrefs.getTimeZone(this)
            displayFormattedDate(getSelectedDate(timeZoneName, selection))
        }
    }

    private fun setDefaultCallTime() {
        // Opens on the last chosen hour and minute. On confirm, the fields are updated and the
        // label is redrawn in 12-hour or 24-hour form, following the preference.
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(0)
            .setHour(hours)
            .setMinute(minutes)
            .setTitleText(R.string.dialog_new_event_select_time)
            .build()

        timePicker.show(supportFragmentManager, TAG)
        timePicker.addOnPositiveButtonClickListener { v: View? ->
            hours = timePicker.hour
            minutes = timePicker.minute
            displayFormattedTime(
                getTime(
                    hours,
                    minutes,
                    SharedPrefs.getMilitaryTime(
                        Application.getContext()
                    )
                )
            )
        }
    }

    // Load the call phones list
    fun loadCallPhones() {
        // Uses the loader only once. A PhonesLoader is created for contactId; when it delivers,
        // the phones are displayed and the loader is destroyed so it does not deliver again.
        // onDestroy destroys the same loader id as well.
        loaderManager()
            .initLoader(
                PHONES_LOADER_ID, null,
                object : LoaderManager.LoaderCallbacks<List<Phone>> {
                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Phone>> {
                        val loader = PhonesLoader(this@AddCallActivity)
                        loader.setContactId(contactId)
                        return loader
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<Phone>>, data: List<Phone>
                    ) {
                        displayCallPhones(data)
                        loaderManager().destroyLoader(PHONES_LOADER_ID)
                    }

                    override fun onLoaderReset(loader: Loader<List<Phone>>) {}
                })
    }

    // Load the call results list
    private fun loadCallResults() {
        // Starts with an empty list, so callResults stays non-null even when the query returns no
        // cursor.
        callResults = ArrayList()
        // Sorts by position, then by display name ignoring case, then by _id. Rows with equal
        // positions therefore sort alphabetically, and the id settles full ties.
        val cursor = contentResolver.query(
            CallResultTable.CONTENT_URI,
            null,
            null,
            null,
            "position ASC, display COLLATE NOCASE ASC, _id ASC "
        )
        if (cursor != null) {
            callResults = CallResultTable.listFromCursor(cursor)
            callResults?.size
            cursor.close()
        }

        // Picks the default result from the loaded list. The label is set only when a default
        // exists and the list is non-empty.
        retrieveDefaultCallResult()

        if (selectedDefaultCallResult != null) {
            // set default call result
            val callResultList = callResults
            if (callResultList != null && !callResultList.isEmpty()) {
                setCallResult(selectedDefaultCallResult?.callResult)
            }
        }
    }

    // Display the call phones returned by the loader
    private fun displayCallPhones(phoneList: List<Phone>) {
        // Copies the loader's list into a new ArrayList before choosing a phone from it.
        phones = ArrayList(phoneList)

        // A passed-in call that carries a phone number takes priority over the default phone.
        if (call != null && !TextUtils.isEmpty(call!!.phoneNumber)) {
            retrievePreSelectedPhone()
        } else {
            retrieveDefaultPhone()
        }

        if (phones.isNotEmpty() && selectedDefaulCallPhone == null) {
            // call phone dropdown should display passed call phone or
            // the first default phone from the list
            toggleCallPhoneDropDown(View.GONE, View.GONE)
        } else if (selectedDefaulCallPhone != null) {
            // When a phone is chosen, its label is shown and both the card and the icon become
            // visible. With no phones at all, both stay hidden.
            val phoneString = getPhoneString(
                selectedDefaulCallPhone!!.phoneType,
                selectedDefaulCallPhone!!.phoneValue
            )

            setCallPhone(phoneString ?: "")
            toggleCallPhoneDropDown(View.VISIBLE, View.VISIBLE)
        } else {
            toggleCallPhoneDropDown(View.GONE, View.GONE)
        }
    }

    /**
     * Returns the bare value when the type is empty. Otherwise it returns "value (type)", with the
     * type passed through Utilities.capitalize. The same string is shown in the UI and saved as
     * the call's phone number.
     */
    private fun getPhoneString(phoneType: String?, phoneValue: String?): String? {
        // check if exists phone type
        return if (TextHelper.isEmpty(phoneType)) {
            phoneValue
        } else {
            String.format("%s (%s)", phoneValue, Utilities.capitalize(phoneType))
        }
    }

    // Retrieve the default phone from the list
    private fun retrieveDefaultPhone(): SelectedCallPhone? {
        // Calls the top-level retrieveDefaultPhone helper with a copy of phones. The member
        // function takes no arguments, so the list argument is what picks the imported helper
        // rather than this function.
        selectedDefaulCallPhone = retrieveDefaultPhone(phones.toList())
        return selectedDefaulCallPhone
    }

    // Retrieve passed phone
    private fun retrievePreSelectedPhone(): SelectedCallPhone? {
        val call = this.call
        if (call != null) {
            // Calls the top-level helper with the same name. It is reached only when a call was
            // passed; otherwise this member returns null and leaves the current choice unchanged.
            selectedDefaulCallPhone = retrievePreSelectedPhone(phones.toList(), call)
            return selectedDefaulCallPhone
        }
        return null
    }

    private fun retrieveDefaultCallResult(): SelectedCallResult? {
        // Calls the imported top-level helper, not this member, and passes an empty list when no
        // results were loaded.
        selectedDefaultCallResult =
            retrieveDefaultCallResult(callResults ?: emptyList())
        return selectedDefaultCallResult
    }

    /**
     * Reads every launch extra and looks up the contact and deal rows by id. It must run before
     * anything that reads these fields. When saved state exists, the attachment list comes from
     * it, so attachments survive recreation.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        attachmentList = ArrayList()
        preselectedTabPosition = intent.getIntExtra(Companion.SELECTED_TAB_POSITION, Companion.ADD_NOTE_TAB_POSITION)
        contactId = intent.getStringExtra(EXTRA_CONTACT_ID)
        contactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)
        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER)
        dealId = intent.getStringExtra(EXTRA_DEAL_ID)
        addNoteOnly = intent.getBooleanExtra(EXTRA_ADD_NOTE_ONLY, false)
        // The cast uses as Call?, so a missing extra yields null, while a value of another type
        // would throw.
        call = intent.getSerializableExtra("call") as Call?

        if (!TextUtils.isEmpty(contactId)) {
            val cursor = contentResolver.query(
                ContactTable.CONTENT_URI,
                null,
                "id=?",
                arrayOf(contactId),
                null
            )
            if (cursor != null) {
                // Moves to the first matching row before it is read, and the cursor is closed
                // right after.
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

        if (savedInstanceState != null) {
            // Reads back the ArrayList that onSaveInstanceState stored under the same key.
            attachmentList =
                savedInstanceState.getSerializable("ATTACHMENTS") as List<Attachment>?
        }
        initializeAttachmentRV(attachmentList)
    }

    private fun initializeAttachmentRV(list: List<Attachment>?) {
        // Gives the adapter its own mutable copy of the list; a null list yields an empty adapter.
        val tempList: MutableList<Attachment> =
            list?.let { it.toMutableList() } ?: ArrayList()
        attachmentsAdapter = AttachmentsAdapter(this, tempList)
        binding.recycler.adapter = attachmentsAdapter
    }

    override fun showProgress(show: Boolean) {}
    override fun populate() {
    }

    override fun update() {
    }

    /**
     * The phone loader is destroyed along with the screen. PickiT's temporary file is deleted only
     * when the activity is really going away, and is kept across a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        loaderManager().destroyLoader(PHONES_LOADER_ID)
        if (!isChangingConfigurations) {
            pickiT?.deleteTemporaryFile(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the adapter's current attachments as an ArrayList, which is Serializable, under
        // the key that handleExtras reads back.
        outState.putSerializable("ATTACHMENTS", attachmentsAdapter?.attachments?.let { ArrayList(it) })
    }

    /**
     * Builds a new Call from the screen state: the contact id, the time from the date label plus
     * hours and minutes, the phone label, the result id, and the note text with mention spans
     * replaced by emails.
     */
    private fun extractValues(): Call {
        val call = Call()
        call.contactId = contactId
        if (call.time == null) {
            // Parses the date label together with a time string formatted with the same 24-hour
            // preference. If retrieveUnixTime returns null, the time stays null.
            val dateTime = retrieveUnixTime(
                binding.tvCallDate.getText().toString(),
                getTime(hours, minutes, SharedPrefs.getMilitaryTime(Application.getContext())),
                SharedPrefs.getMilitaryTime(this)
            )
            call.time = dateTime?.toInstant()
        }

        // call phone
        val callPhoneNumber = if (selectedDefaulCallPhone != null) {
            getPhoneString(
                selectedDefaulCallPhone!!.phoneType,
                selectedDefaulCallPhone!!.phoneValue
            )
        } else {
            ""
        }
        call.phoneNumber = callPhoneNumber

        // call result
        val callCallResult = CallResult()
        // Only the result id is set; it is null when no result is chosen.
        callCallResult.setId(
            if (selectedDefaultCallResult?.resultId != null) {
                selectedDefaultCallResult!!.resultId
            } else {
                null
            }
        )
        call.callResult = callCallResult

        // call notes
        var callNotes = ""
        // The note is formatted only when the field has text. The call text is set only when the
        // formatted note is non-empty, so a blank note leaves the text unset.
        if (binding.editNoteAutoEtNote.text.toString().isNotEmpty()) {
            val noteText = binding.editNoteAutoEtNote.getText()
            callNotes = formateNoteText(noteText)
        }

        if (Utilities.notNullOrEmpty(callNotes.toString())) {
            val text = SpannableString(callNotes.toString())
            call.setText(MentionHelper.replaceSpansWithEmails(text))
        }
        return call
    }

    private fun callSavedCorrectly(result: SaveCallResult?): Boolean {
        // A save counts as successful only when a call came back and it reports itself as valid.
        return result?.call != null && result.call.isValid
    }

    override fun getBaseView(): View? {
        return null
    }

    /**
     * First step of the save chain. On success it shows a toast, keeps the returned call and
     * fetches it again with listing id 1247. On failure it only hides the loading state, and the
     * screen stays open.
     */
    fun onEventMainThread(result: SaveCallResult) {
        showProgress(false)
        if (callSavedCorrectly(result)) {
            Utils.shortToast(this, getString(R.string.added_call))
            callResult = result.call
            performAPI(GetCallCommand(result.call.id, 1247, null))
        } else {
            showLoading(false, getString(R.string.adding_call))
        }
    }

    fun onEventMainThread(pGetCallResult: GetCallResult) {
        // Acts only for listing id 1247 and only while the screen is in the foreground; any other
        // result is ignored. The fetched call is then stored through the database command.
        if (isInForeground && pGetCallResult.getListingId() == 1247) {
            performDB(
                SaveSingleCallCommand(
                    pGetCallResult.call,
                    pGetCallResult.getListingId()
                )
            )
        }
    }

    fun onEventMainThread(pSaveSingleCallResult: SaveSingleCallResult) {
        // Final step of the save chain. Loading is hidden in every case. For listing 1247 in the
        // foreground, the handler broadcasts the update, returns the call kept from SaveCallResult
        // with RESULT_SAVED, and finishes.
        showLoading(false, getString(R.string.adding_call))

        if (isInForeground && pSaveSingleCallResult.getListingId() == 1247) {
            updateCalls()
            val intent = Intent()
            intent.putExtra("call", callResult)
            setResult(RESULT_SAVED, intent)
            finish()
        }
    }

    fun onEventMainThread(exception: OnePageException) {
        // Loading is hidden even when the screen is in the background. An OnePageException is also
        // shown to the user, while the general Exception handler below only logs.
        showLoading(false, "")
        if (isInForeground) {
            ExceptionHelper.printMessage(this, exception)
            AnalyticsHelper.logException(
                this, TAG, AddCallActivity::class.java, true, exception
            )
        }
    }

    fun onEventMainThread(exception: Exception) {
        showLoading(false, "")
        if (isInForeground) {
            AnalyticsHelper.logException(
                this, TAG, AddCallActivity::class.java, true, exception
            )
        }
    }

    fun onEventMainThread(action: AddGalleryAction?) {
        // Gallery and file requests record the reason and ask for storage permission first; the
        // picker itself opens in the StoragePermissionEvent handler. The camera does not go
        // through this step.
        mStorageRequestReason = StorageRequest.Reason.OPEN_GALLERY
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(action: AddPhotoAction?) {
        // Keeps the capture Uri, because onActivityResult uses it for request code 8871.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(action: AddFileAction?) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(permissionEvent: StoragePermissionEvent) {
        // Does nothing when permission is denied or no request is waiting. The reason is cleared
        // after one launch.
        if (permissionEvent.isGranted) {
            if (mStorageRequestReason != null) {
                when (mStorageRequestReason) {
                    StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                    // Gallery picks go through the photo picker, limited to images, and its result
                    // arrives in pickMedia.
                    StorageRequest.Reason.OPEN_GALLERY -> pickMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                    else -> {}
                }
                mStorageRequestReason = null
            }
        }
    }

    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        // Shows only toast messages tagged with listing id 1247.
        if (showMessageEvent.getListingId() == 1247 && showMessageEvent.isToast()) {
            Utils.shortToast(this, showMessageEvent.getText())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request codes 8870 and 8871, and only on RESULT_OK. For 8871 with a stored
        // photo Uri, the captured image is used; otherwise the returned data Uri is used. With
        // neither, a toast is shown and nothing is uploaded.
        if (requestCode == 8870 ||
            requestCode == 8871
        ) {
            if (resultCode == RESULT_OK) {
                if (DradeNor.DEBUG) {
                    IntentHelper.printDebug(TAG, data)
                }
                if (mPhotoUri != null &&
                    requestCode == 8871
                ) {
                    fileLocation = mPhotoUri
                } else if (data != null && data.data.toString().isNotEmpty()) {
                    fileLocation = data.data
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.attachment_invalid_media_file),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Stored once a new location was found, so the upload code always matches
                // the latest request.
                code = requestCode

                try {
                    // PickiT turns the Uri into a local path and reports through
                    // PickiTonCompleteListener, which starts the upload. If starting the lookup
                    // throws, the error is logged and the user sees the same invalid-file toast.
                    pickiT?.getPath(fileLocation, Build.VERSION.SDK_INT)
                } catch (e: Exception) {
                    AnalyticsHelper.logException(
                        this,
                        TAG,
                        AddCallActivity::class.java,
                        true,
                        e
                    )
                    Toast.makeText(
                        this,
                        getString(R.string.attachment_invalid_media_file),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Sends the original Uri, not the resolved path, with a blank Attachment, the contact id and
     * the stored code. The UploadCallNoteAttachmentResult handler below then adds the file to the
     * list.
     */
    private fun uploadFile(fileData: Uri?, code: Int) {
        val attachment = Attachment()
        performAPI(
            UploadCallNoteAttachmentCommand(
                1247,
                contactId,
                fileData,
                attachment,
                code
            )
        )
    }

    fun onEventMainThread(result: UploadCallNoteAttachmentResult) {
        // A result that is not saved is ignored. On success, the attachment is built from the
        // server's file reference and the last resolved filePath; if that returns null, the
        // failure is only logged and nothing is added.
        if (result.isSaved()) {
            val fileReference = result.getFileReference()
            val attachment =
                createNewAttachment(fileReference, filePath)
            if (attachment != null) {
                attachmentsAdapter?.addAttachment(attachment)
                Utils.shortToast(this, getString(R.string.ls_comment_attached_file_success))
            } else {
                val e = IllegalStateException(
                    "File is not valid: $filePath"
                )
                AnalyticsHelper.logException(
                    this, TAG, AddCallActivity::class.java, true, e
                )
            }
        }
    }

    fun onEventMainThread(clicked: AttachmentFileClicked?) {
        // Same permission-first flow as AddFileAction, started from the attachment list.
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(clicked: AttachmentPhotoClicked?) {
        // Same capture flow as AddPhotoAction; the Uri is kept for request code 8871.
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(event: AttachmentClickEvent) {
        // Events carry a listing id; any event not tagged 1247 is skipped.
        if (event.getListingId() != 1247) {
            return
        }
        Utils.openFile(File(event.attachment.path), this)
    }

    fun onEventMainThread(event: AttachmentLongPressEvent) {
        if (event.getListingId() != 1247) {
            return
        }
        // Shows the delete popup tagged with 1247, so the resulting DeleteAttachmentEvent passes
        // the filter below.
        AttachmentHelper.longPressPopupForDeletingFile(this, 1247, event)
    }

    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.getListingId() != 1247) {
            return
        }
        attachmentsAdapter?.removeActionAtPosition(event.attachment)
    }

    /**
     * Replaces the current phone with the chosen one and redraws the label; the next Done uses it
     * in extractValues.
     */
    fun onEventMainThread(selectedPhone: SelectedPhone) {
        selectedDefaulCallPhone = selectedPhone.selectedCallPhone
        val phoneString = getPhoneString(
            selectedPhone.selectedCallPhone.phoneType,
            selectedPhone.selectedCallPhone.phoneValue
        )
        setCallPhone(phoneString ?: "")
    }

    fun onEventMainThread(selectedResult: SelectedResult) {
        val result = selectedResult.selectedResult
        // Stores the chosen result; a null result clears both the choice and the label.
        selectedDefaultCallResult = result
        setCallResult(result?.callResult)
    }

    override fun onResume() {
        super.onResume()
        // Registers with the event bus on every resume as well as in onCreate. The mention
        // validator is attached only while the screen is resumed and removed in onPause, so it is
        // not added twice.
        registerForEventBus()
        addMentionValidator()
    }

    override fun onPause() {
        super.onPause()
        removeMentionValidator()
    }

    private fun addMentionValidator() {
        if (mentionValidator != null) {
            binding.editNoteAutoEtNote.addTextChangedListener(mentionValidator)
        }
    }

    private fun removeMentionValidator() {
        if (mentionValidator != null) {
            binding.editNoteAutoEtNote.removeTextChangedListener(mentionValidator)
        }
    }

    private fun loadTeamForMentions() {
        // Suggestions come from notifiableUsers for the intent's owner id and the signed-in user,
        // while the tokenizer and the validator work on all users.
        val myId = SharedPrefs.getUserId(this)
        val notifiableUsers = MentionHelper.notifiableUsers(contactOwnerId, myId)
        setupAutoComplete(notifiableUsers)
    }

    private fun setupAutoComplete(suggestions: List<User>) {
        mentionTokenizer = MentionTokenizer(MentionHelper.allUsers())
        mentionValidator = MentionValidator(MentionHelper.allUsers())
        val adapter = MentionAdapter.createFromUsers(this, suggestions)
        // Deferred with post, so the tokenizer and adapter are set on a later main-thread pass
        // instead of during onCreate.
        binding.editNoteAutoEtNote.post {
            binding.editNoteAutoEtNote.setTokenizer(mentionTokenizer)
            binding.editNoteAutoEtNote.setAdapter(adapter)
        }
    }

    private fun updateCalls() {
        val intent = Intent("CALL_ACTION_UPDATE")
        // setPackage limits the CALL_ACTION_UPDATE broadcast to receivers in this app's package.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Attachments are added only when checkIfCallHasAttachments allows it, and are filtered
     * through retrieveSelectedAttachments. Loading is shown before the API call, and the outcome
     * arrives in the SaveCallResult handler.
     */
    private fun save(
        attachmentsToUpload: List<Attachment>,
        deletedAttachments: List<String>?
    ) {
        val call: Call = extractValues()
        if (checkIfCallHasAttachments(attachmentsToUpload)) {
            val selectedAttachments =
                retrieveSelectedAttachments(attachmentsToUpload)
            call.attachments = selectedAttachments
        }

        if (deletedAttachments != null && !deletedAttachments.isEmpty()) {
            call.deletedAttachments = deletedAttachments
        }

        showLoading(true, getString(R.string.adding_call))

        performAPIWithProgress(SaveCallCommand(call, this))
    }

    /**
     * The first argument sets the icon's visibility, the second the card's.
     */
    private fun toggleCallPhoneDropDown(imgVisibility: Int, cardVisibility: Int) {
        binding.vgCallPhones.cardCallPhones.visibility = cardVisibility
        binding.imgCallPhones.visibility = imgVisibility
    }

    override fun PickiTonUriReturned() {
    }

    override fun PickiTonStartListener() {
    }

    override fun PickiTonProgressUpdate(progress: Int) {
    }

    /**
     * Needs a successful lookup with a non-empty path; otherwise it shows a toast and uploads
     * nothing. On success it stores the path and uploads fileLocation with the stored code, so
     * both must be set before getPath is called.
     */
    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String
    ) {
        if (!wasSuccessful || path.isNullOrEmpty()) {
            Toast.makeText(this, R.string.attachment_invalid_media_file, Toast.LENGTH_SHORT).show()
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
    /**
     * The extra keys are written in intent() and read in handleExtras, so both must use the same
     * constants.
     */
    companion object {

        private val TAG: String = AddCallActivity::class.java.simpleName

        private const val SELECTED_TAB_POSITION: String = "selected_tab_position"
        const val ADD_NOTE_TAB_POSITION: Int = 0
        const val ADD_CALL_TAB_POSITION: Int = 1

        const val PHONES_LOADER_ID: Int = 1001

        private const val EXTRA_CONTACT_ID: String = "contact_id"
        private const val EXTRA_CONTACT_OWNER_ID: String = "contact_owner_id"
        private const val EXTRA_PHONE_NUMBER: String = "phone_number"
        private const val EXTRA_DEAL_ID: String = "deal_id"
        const val EXTRA_ADD_NOTE_ONLY: String = "add_note_only"
        const val SELECTED_CALL_PHONE: String = "SELECTED_CALL_PHONE"
        const val SELECTED_CALL_RESUL: String = "SELECTED_CALL_RESUL"
        const val SELECTED_LIST_CALL_PHONE: String = "SELECTED_LIST_CALL_PHONE"
        const val SELECTED_LIST_CALL_RESULT: String = "SELECTED_LIST_CALL_RESULT"
        private const val MANUALLY_SORT_CALL_RESULTS = false
        /**
         * Always opens the call tab, with no deal and addNoteOnly set to false.
         */
        private fun addCallIntent(
            activity: Activity,
            contactId: String?, contactOwnerId: String?, phoneNumber: String?,
            call: Call?
        ): Intent {
            return intent(
                activity, ADD_CALL_TAB_POSITION, contactId,
                contactOwnerId, phoneNumber,
                null, false, call
            )
        }

        /**
         * phoneNumber is put only when it is non-null; the other extras are put even when null and
         * read back as null.
         */
        private fun intent(
            activity: Activity, selectedPosition: Int,
            contactId: String?, contactOwnerId: String?,
            phoneNumber: String?, dealId: String?,
            addNoteOnly: Boolean, call: Call?
        ): Intent {
            val intent = Intent(activity, AddCallActivity::class.java)
            intent.putExtra(SELECTED_TAB_POSITION, selectedPosition)
            intent.putExtra(EXTRA_CONTACT_ID, contactId)
            intent.putExtra(EXTRA_CONTACT_OWNER_ID, contactOwnerId)
            if (phoneNumber != null) {
                intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            }
            intent.putExtra(EXTRA_DEAL_ID, dealId)
            intent.putExtra(EXTRA_ADD_NOTE_ONLY, addNoteOnly)

            intent.putExtra("call", call)
            return intent
        }

        @JvmStatic
        fun startAddCall(
            activity: Activity, contactId: String?,
            contactOwnerId: String?, call: Call?
        ) {
            startAddCall(activity, contactId, contactOwnerId, null, call)
        }

        /**
         * Builds the call-tab intent and starts the screen with startActivity.
         */
        fun startAddCall(
            activity: Activity, contactId: String?,
            contactOwnerId: String?, phoneNumber: String?,
            call: Call?
        ) {
            activity.startActivity(
                addCallIntent(
                    activity, contactId,
                    contactOwnerId, phoneNumber, call
                )
            )
        }
    }
}
