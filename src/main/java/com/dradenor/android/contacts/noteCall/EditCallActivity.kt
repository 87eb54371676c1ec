/*
 * Edits a call passed in as an intent extra. It shows the call's date, time, phone, result and
 * note text, lets the user add or remove attachments, and saves the edited call through a chain of
 * bus events. onCreate reads the extras and saved state, fills the UI from the call, loads phones
 * and attachments through loaders, and queries call results directly. Pressing Done builds a fresh
 * Call from the widgets and sends SaveCallCommand. SaveCallResult then triggers GetCallCommand
 * with listing id 1247, and its result is saved to the database; SaveSingleCallResult broadcasts
 * an update, returns the saved call and finishes. Picked or captured files are resolved to a path
 * by PickiT, uploaded, and added to the adapter when the upload result arrives.
 */
package com.dradenor.android.contacts.noteCall

import androidx.core.content.res.ResourcesCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks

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
import com.dradenor.android.contacts.call.view.CallAttachmentViewLoader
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
import com.dradenor.android.utilities.notes.call.ContactCallValidationKt.checkIfCallHasAttachments
import com.dradenor.android.utilities.notes.call.ContactCallValidationKt.checkIfCallHasResult
import com.dradenor.android.utilities.notes.call.enableNoteScrollable
import com.dradenor.android.utilities.notes.call.formateNoteText
import com.dradenor.android.utilities.notes.call.retrieveDefaultCallResult
import com.dradenor.android.utilities.notes.call.retrieveDefaultPhone
import com.dradenor.android.utilities.notes.call.retrievePreSelectedCallResult
import com.dradenor.android.utilities.notes.call.retrievePreSelectedPhone
import com.dradenor.android.utilities.notes.convertDateStringToLong
import com.dradenor.android.utilities.notes.convertTimeStringToDate
import com.dradenor.android.utilities.notes.getSelectedDate
import com.dradenor.android.utilities.notes.getTime
import com.dradenor.android.utilities.notes.retrieveDateFromInstantFormat
import com.dradenor.android.utilities.notes.retrieveTimeFromInstantFormat
import com.dradenor.android.utilities.notes.retrieveUnixTime
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.android.utilities.time.ZoneInfo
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

import java.io.File
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Objects

/**
 * Implements PickiTCallbacks so PickiT can hand the resolved path of a picked or captured URI back
 * to this screen, where it starts the upload.
 */
class EditCallActivity : BaseActivity(), PickiTCallbacks {
    private lateinit var binding: ActivityAddCallLayoutBinding
    private var contact: Contact? = null
    private var deal: Deal? = null
    /**
     * Copied from the phones loader in displayCallPhones. Each phone's index here becomes
     * SelectedCallPhone.position in fillCallPhones, so the order must not change while a selection
     * is held.
     */
    private var phones: MutableList<Phone>? = null
    private var callResults: List<CallResult>? = null
    /**
     * hours and minutes hold a 24-hour clock time. They are seeded from the call in
     * setCurrentTime, changed by the time picker, and read by extractValues on save.
     */
    private var hours = 0
    private var minutes = 0
    /**
     * Milliseconds of the chosen day. It comes from the call's time, or from today in UTC if
     * parsing fails, and it seeds the date picker's selection.
     */
    private var todayInMillis: Long = 0
    /**
     * Current phone choice. It is set by default or pre-selection, or by a SelectedPhone event.
     * When it is null, the phone card is hidden and the call is saved with an empty phone string.
     */
    private var selectedDefaulCallPhone: SelectedCallPhone? = null
    private var selectedDefaultCallResult: SelectedCallResult? = null
    /**
     * call is the record being edited and is read from the intent. callResult holds the call
     * returned by a successful SaveCallResult, and it is sent back in the activity result.
     */
    private var call: Call? = null
    private var callResult: Call? = null
    private var addNoteOnly: Boolean? = null
    private var preselectedTabPosition = 0

    /**
     * Ids of attachments that were already on the call and were removed in this session. They are
     * sent with the save and kept across recreation through onSaveInstanceState.
     */
    private var deletedAttachments: MutableList<String>? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    /**
     * Non-null only after a restore from saved state or after initializeAttachmentRV has run. A
     * non-null value makes initializeAttachmentRV keep it and ignore freshly loaded attachments.
     */
    private var attachmentList: List<Attachment>? = null

    /**
     * Remembers which action asked for storage permission, so the StoragePermissionEvent handler
     * knows what to resume. It is cleared after a granted result.
     */
    private var mStorageRequestReason: StorageRequest.Reason? = null
    /**
     * URI returned by AttachmentHelper.captureImage. onActivityResult uses it instead of the
     * returned intent for request code 8871.
     */
    private var mPhotoUri: Uri? = null

    private var mDownloadId: Long = 0
    private var mDownloadedAttachment: Attachment? = null

    private var mentionTokenizer: MentionTokenizer? = null
    private var mentionValidator: MentionValidator? = null
    private var pickiT: PickiT? = null
    var contactId: String? = null
    var dealId: String? = null
    var phoneNumber: String? = null
    private var contactOwnerId: String? = null

    /**
     * filePath is the path PickiT resolved; it is used to build the Attachment once the upload
     * succeeds. fileLocation is the URI that is uploaded. code is passed along with the upload.
     */
    private var filePath: String? = null
    private var fileLocation: Uri? = null
    private var code: Int = 0

    /**
     * Registered in a property initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. A null uri from a cancelled pick
     * does nothing. Otherwise the flow continues in PickiTonCompleteListener.
     */
    var pickMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            uri?.let {
                fileLocation = it
                // Gallery picks reuse 8870, the same value onActivityResult accepts, so the upload
                // carries the same code for both paths.
                code = 8870

                // pickiT is created at the end of onCreate, so the safe call only skips when a
                // result arrives before it is set.
                pickiT?.getPath(it, Build.VERSION.SDK_INT)
            }
        }

    override fun populate() {}
    override fun getBaseView(): View? = null
    override fun showProgress(show: Boolean) {}
    override fun update() {}

    /**
     * Logs NOTE when the tab position extra is missing or 0, otherwise CALL.
     */
    override fun analyticsHook() {
        AnalyticsHelper.logAddNoteCallEvent(
            this,
            if (preselectedTabPosition == ADD_NOTE_TAB_POSITION) "NOTE" else "CALL"
        )
    }

    /**
     * Runs after handleExtras in onCreate, because the mention setup reads contactOwnerId and the
     * note text reads call.
     */
    override fun initializeUI() {
        initializeToolbar()
        initializeCallCounter()
        loadTeamForMentions()
        initializeCallListeners()

        // With no call the note starts empty. A call whose text is null also ends up empty through
        // setNoteText.
        val text = if (call != null) call!!.text else ""
        setNoteText(text)

        enableNoteScrollable(binding.editNoteAutoEtNote, R.id.scrollable)
    }

    private fun getLoaderInstance(): LoaderManager = LoaderManager.getInstance(this)

    private fun applyWindowInsets() {
        binding.toolbar.layoutToolbar.applyTopAndSideInsets()
        binding.mainLayout.applyBottomAndSideInsets()
    }

    /**
     * Stores a copy of the loaded phones, then picks a selection. A call with a phone number is
     * matched by retrievePreSelectedPhone. A call without one, or no call at all, uses
     * retrieveDefaultPhone. For example, a call with an empty phoneNumber and two loaded phones
     * takes whatever retrieveDefaultPhone returns for that list.
     */
    private fun displayCallPhones(phones: List<Phone>) {
        this.phones = ArrayList()
        this.phones!!.addAll(phones)

        call?.let {
            if (!TextUtils.isEmpty(it.phoneNumber)) {
                retrievePreSelectedPhone()
            } else {
                retrieveDefaultPhone()
            }
        } ?: retrieveDefaultPhone()

        // Every path except a non-null selection hides the card, so the phone card and its icon
        // are visible only when a phone is selected.
        if (this.phones != null && this.phones!!.isNotEmpty() && selectedDefaulCallPhone == null) {
            toggleCallPhoneDropDown(View.GONE, View.GONE)
        } else {
            if (selectedDefaulCallPhone != null) {
                val phoneNumber = getPhoneString(
                    selectedDefaulCallPhone?.phoneType,
                    selectedDefaulCallPhone?.phoneValue
                )

                setCallPhone(phoneNumber.orEmpty())
                toggleCallPhoneDropDown(View.VISIBLE, View.VISIBLE)
            } else {
                toggleCallPhoneDropDown(View.GONE, View.GONE)
            }
        }
    }

    /**
     * A non-empty owner id from the intent wins. Otherwise it falls back to the loaded contact's
     * owner, and it is null when neither exists.
     */
    fun getContactOwnerId(): String? {
        if (!TextUtils.isEmpty(contactOwnerId)) {
            return contactOwnerId
        }

        return contact?.ownerId
    }

    /**
     * Builds the same label shown on the phone card and stored on save. An empty type yields the
     * value alone; otherwise the format is "value (Type)", with the type passed through
     * Utilities.capitalize.
     */
    fun getPhoneString(phoneType: String?, phoneValue: String?): String? {
        return if (TextHelper.isEmpty(phoneType)) {
            phoneValue
        } else {
            String.format("%s (%s)", phoneValue, Utilities.capitalize(phoneType))
        }
    }

    /**
     * The PhonesLoader is keyed by the contactId extra. It is destroyed after its first delivery,
     * so a later initLoader call builds a fresh loader instead of redelivering cached data.
     * onDestroy also destroys it.
     */
    fun loadCallPhones() {
        getLoaderInstance().initLoader(
            PHONES_LOADER_ID,
            null,
            object : LoaderManager.LoaderCallbacks<List<Phone>> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Phone>> {
                    val loader = PhonesLoader(this@EditCallActivity)
                    loader.setContactId(contactId)

                    return loader
                }

                override fun onLoadFinished(loader: Loader<List<Phone>>, phones: List<Phone>) {
                    displayCallPhones(phones)
                    getLoaderInstance().destroyLoader(PHONES_LOADER_ID)
                }

                override fun onLoaderReset(loader: Loader<List<Phone>>) {}
            }
        )
    }

    private fun displayFormattedTime(time: String?) {
        binding.tvCallTime.text = time
    }

    private fun displayFormattedDate(date: String?) {
        binding.tvCallDate.text = date
    }

    private fun setCallResult(info: String?) {
        binding.vgCallResult.tvCallResults.text = info
    }

    /**
     * First step of the save chain. For a valid returned call it shows a toast, keeps that call
     * for the activity result and re-fetches it with listing id 1247 and no attachment id. On
     * failure only the loading view is hidden, and the screen stays open for another try.
     */
    fun onEventMainThread(result: SaveCallResult) {
        showProgress(false)
        if (callSavedCorrectly(result)) {
            Utils.shortToast(this, resources.getString(R.string.successfully_updated))

            callResult = result.call
            performAPI(GetCallCommand(result.call.id, 1247, null))
        } else {
            showLoading(false, getString(R.string.loading_please_wait))
        }
    }

    /**
     * Second step. LISTING_ID results re-fetch an expired attachment and are saved without closing
     * the screen. Results with any other listing id, or that arrive while in the background, are
     * ignored. If the fetched attachment still has to be downloaded, the handler returns before
     * the database save, so the chain does not go on from this result.
     */
    fun onEventMainThread(result: GetCallResult) {
        if (isInForeground) {
            if (result.listingId == 1247 || result.listingId == LISTING_ID) {
                val attachment: Attachment? = result.attachment

                attachment?.let {
                    if (shouldDownloadFile(it)) return
                    AttachmentHelper.open(TAG, this, it, true)
                }

                // The listing id is passed through so SaveSingleCallResult can tell the closing
                // save (1247) from an attachment re-fetch (LISTING_ID).
                performDB(SaveSingleCallCommand(result.call, result.listingId))
            }
        }
    }

    /**
     * Final step. Loading is hidden for every result. Only a 1247 result in the foreground
     * broadcasts the update, returns RESULT_SAVED with the call kept from SaveCallResult, and
     * closes the screen.
     */
    fun onEventMainThread(result: SaveSingleCallResult) {
        showLoading(false, getString(R.string.loading_please_wait))

        if (isInForeground && result.listingId == 1247) {
            updateCalls()
            val callResultIntent = Intent()
            callResultIntent.putExtra(EXTRA_CALL, callResult)
            setResult(RESULT_SAVED, callResultIntent)
            finish()
        }
    }

    /**
     * Loading is always hidden so the spinner never stays up. The message is shown and logged only
     * in the foreground.
     */
    fun onEventMainThread(error: OnePageException) {
        showLoading(false, "")
        if (isInForeground) {
            ExceptionHelper.printMessage(this, error)
            AnalyticsHelper.logException(this, TAG, EditCallActivity::class.java, true, error)
        }
        error.errorMessage
    }

    /**
     * Generic failures are only logged and show no message to the user.
     */
    fun onEventMainThread(exception: Exception) {
        showLoading(false, "")
        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, EditCallActivity::class.java, true, exception)
        }
        exception.message
    }

    /**
     * The reason is stored before the permission request, because the picker is launched only
     * later, when a granted StoragePermissionEvent arrives.
     */
    fun onEventMainThread(action: AddGalleryAction) {
        mStorageRequestReason = StorageRequest.Reason.OPEN_GALLERY
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * No permission step here. The returned URI is kept for onActivityResult.
     */
    fun onEventMainThread(action: AddPhotoAction) {
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    fun onEventMainThread(action: AddFileAction) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    /**
     * A denied result leaves the reason set. A granted one dispatches on it and clears it, so a
     * repeated grant does nothing. DOWNLOAD_EXTERNAL and a null reason fall into the empty branch.
     */
    fun onEventMainThread(permissionEvent: StoragePermissionEvent) {
        if (permissionEvent.isGranted) {
            when (mStorageRequestReason) {
                StorageRequest.Reason.OPEN_GALLERY -> pickMedia.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                )
                StorageRequest.Reason.SELECT_FILE -> AttachmentHelper.launchFileChooser(this)
                StorageRequest.Reason.DOWNLOAD_INTERNAL -> downloadAttachment(mDownloadedAttachment, false)
                else -> {}
            }
            mStorageRequestReason = null
        }
    }

    /**
     * Handles only request codes 8870 and 8871 with RESULT_OK. It picks the source URI, records
     * the code, and hands the URI to PickiT; the upload continues in PickiTonCompleteListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 8870 || requestCode == 8871) &&
            resultCode == RESULT_OK
        ) {
            if (DradeNor.DEBUG) {
                IntentHelper.printDebug(TAG, data)
            }

            // For 8871 with a stored photo URI, the returned intent is not read at all. Every
            // other case needs intent data, or the user sees a toast and nothing is uploaded.
            if (mPhotoUri != null && requestCode == 8871) {
                fileLocation = mPhotoUri
            } else {
                if (data == null || data.data.toString().isEmpty()) {
                    Toast.makeText(this, R.string.file_not_generated, Toast.LENGTH_SHORT).show()
                    return
                } else {
                    fileLocation = data.data
                }
            }

            // Recorded so PickiTonCompleteListener can pass the original request code to the
            // upload.
            code = requestCode

            // Any failure while resolving the path is logged and reported with the same toast as a
            // missing file.
            try {
                pickiT?.apply {
                    this.getPath(fileLocation, Build.VERSION.SDK_INT)
                }
            } catch (ex: Exception) {
                AnalyticsHelper.logException(this, TAG, EditCallActivity::class.java, true, ex)
                Toast.makeText(this, R.string.file_not_generated, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Order matters. The binding must exist before the insets and the UI are set. The bus is
     * registered before any command is sent. handleExtras must run before initializeUI and the
     * loaders, because they read call, contactId and contactOwnerId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCallLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()

        registerForEventBus()
        handleExtras(savedInstanceState)

        if (savedInstanceState == null) {
            // Reset only on a fresh start, so a recreated screen keeps the cached users.
            MentionHelper.resetUserCache()
        }

        initializeUI()
        loadCallData()
        setListeners()
        initializeCurrentDate()
        setTodayDate()
        setCurrentTime()
        loadCallPhones()
        loadCallResults()
        initializePickItDependency()
    }

    private fun initializePickItDependency() {
        pickiT = PickiT(this, this, this)
    }

    /**
     * Both loaders are destroyed, along with the event bus registration. PickiT's temporary file
     * is deleted only on a real finish, not during a configuration change, so a rotation in the
     * middle of a pick keeps it.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        getLoaderInstance().destroyLoader(LISTING_ID)
        getLoaderInstance().destroyLoader(PHONES_LOADER_ID)

        if (!isChangingConfigurations) {
            pickiT?.let {
                it.deleteTemporaryFile(this)
            }
        }
    }

    /**
     * The mention validator is attached only while the screen is resumed. Removing it here and
     * adding it in onResume keeps it from being attached twice.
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
     * Saves the adapter's current list, including attachments added in this session, together with
     * the deleted ids. handleExtras restores both, and initializeAttachmentRV then prefers this
     * list over a reload.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("ATTACHMENTS", attachmentsAdapter?.attachments?.let { ArrayList(it) })
        outState.putStringArrayList("DELETED_ATTACHMENTS", deletedAttachments?.let { ArrayList(it) })
    }

    fun onEventMainThread(clicked: AttachmentFileClicked) {
        mStorageRequestReason = StorageRequest.Reason.SELECT_FILE
        AttachmentHelper.requestPermissionsBasedOnApiLevel(this)
    }

    fun onEventMainThread(clicked: AttachmentPhotoClicked) {
        mPhotoUri = AttachmentHelper.captureImage(this)
    }

    /**
     * Only events for listing 1247 are handled. Attachments flagged isSelected are opened as local
     * files by path. Others are downloaded first if AttachmentHelper says so; otherwise they are
     * opened directly.
     */
    fun onEventMainThread(event: AttachmentClickEvent) {
        if (event.listingId == 1247) {
            if (event.attachment.isSelected) {
                Utils.openFile(File(event.attachment.path), this)
            } else {
                event.attachment?.let {
                    if (shouldDownloadFile(it)) return
                    AttachmentHelper.open(TAG, this, event.attachment, true)
                }
            }
        }
    }

    fun onEventMainThread(event: AttachmentLongPressEvent) {
        if (event.listingId != 1247) return
        AttachmentHelper.longPressPopupForDeletingFile(this, 1247, event)
    }

    /**
     * Only attachments that are not flagged isSelected record their id for deletion on the server.
     * Selected ones are just removed from the adapter. If deletedAttachments is still null, the id
     * is silently dropped.
     */
    fun onEventMainThread(event: DeleteAttachmentEvent) {
        if (event.listingId == 1247) {
            if (!event.attachment.isSelected) deletedAttachments?.add(event.attachment.id)

            attachmentsAdapter?.removeActionAtPosition(event.attachment)
        }
    }

    /**
     * Replaces the phone choice and its label. extractValues reads the choice again on save.
     */
    fun onEventMainThread(selectedPhone: SelectedPhone) {
        selectedDefaulCallPhone = selectedPhone.selectedCallPhone
        val phoneNumber = getPhoneString(
            selectedPhone.selectedCallPhone.phoneType,
            selectedPhone.selectedCallPhone.phoneValue
        )

        setCallPhone(phoneNumber.orEmpty())
    }

    /**
     * Replaces the result choice. Its resultId is what extractValues sends on save.
     */
    fun onEventMainThread(selectedResult: SelectedResult) {
        selectedDefaultCallResult = selectedResult.selectedResult
        setCallResult(selectedDefaultCallResult?.callResult)
    }

    /**
     * Only toast messages for listing 1247 are shown here.
     */
    fun onEventMainThread(showMessageEvent: ShowMessageEvent) {
        if (showMessageEvent.listingId == 1247 && showMessageEvent.isToast) {
            Utils.shortToast(this, showMessageEvent.text)
        }
    }

    /**
     * Unsaved uploads are ignored. A saved one is turned into an Attachment from the server
     * reference and the filePath stored by PickiTonCompleteListener. If that fails, it is only
     * logged as an IllegalStateException and the user sees nothing.
     */
    fun onEventMainThread(result: UploadCallNoteAttachmentResult) {
        if (result.isSaved) {
            val fileReference = result.fileReference

            val attachment = createNewAttachment(fileReference, filePath)

            if (attachment != null) {
                attachmentsAdapter?.addAttachment(attachment)
                Utils.shortToast(this, getString(R.string.attachment_added))
            } else {
                val message = "File is not valid: $filePath"
                val exception = IllegalStateException(message)
                AnalyticsHelper.logException(this, TAG, EditCallActivity::class.java, true, exception)
            }
        }
    }

    /**
     * Copies attachmentList into a mutable list, so the adapter's adds and removals never touch
     * attachmentList. A null list gives an empty adapter.
     */
    private fun setAdapter() {
        val adapterAttachmentList = attachmentList?.toMutableList() ?: ArrayList()

        attachmentsAdapter = AttachmentsAdapter(this, adapterAttachmentList)
        binding.recycler.adapter = attachmentsAdapter
    }

    /**
     * A list restored from saved state is kept with its deleted ids. Otherwise resets the
     * deleted-id list and the attachment list, then keeps the loaded attachments only
     * when checkIfCallHasAttachments accepts them, so the adapter always gets a non-null list.
     */
    private fun initializeAttachmentRV(attachmentList: List<Attachment>) {
        if (this.attachmentList != null) {
            deletedAttachments = deletedAttachments ?: mutableListOf()
            setAdapter()
            return
        }

        initializeEmptyAttachmentList()

        if (checkIfCallHasAttachments(attachmentList)) {
            this.attachmentList = attachmentList
        }

        setAdapter()
    }

    private fun initializeEmptyAttachmentList() {
        deletedAttachments = mutableListOf()
        attachmentList = mutableListOf()
    }

    /**
     * The counter shows the current length against the R.integer.call_max_length resource. With 12
     * characters typed, for example, it reads "12/" followed by that value.
     */
    private fun initializeCallCounter() {
        binding.editNoteAutoEtNote.addTextChangedListener(
            object : TextWatcher {

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    val length = p0?.length ?: 0
                    binding.tvCallCounter.text =
                        length.toString().plus("/").plus(resources.getInteger(R.integer.call_max_length))
                }

                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }
        )

        // Swaps between a bordered and a plain background so the focused state of the note field
        // is visible.
        binding.editNoteAutoEtNote.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.background_border_call_edittext, null)
            } else {
                binding.editNoteAutoEtNote.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.background_call_edittext, null)
            }
        }
    }

    /**
     * If the attachment loader is still alive it is forced to reload. Otherwise a
     * CallAttachmentViewLoader is created for the call's id, which is null when there is no call.
     * The loader is destroyed after delivery, so each later call takes the init branch.
     */
    private fun loadCallData() {
        if (getLoaderInstance().getLoader<List<Attachment>>(LISTING_ID) != null) {
            val loader = getLoaderInstance().getLoader<List<Attachment>>(LISTING_ID)
            loader?.forceLoad()
        } else {
            getLoaderInstance().initLoader(
                LISTING_ID,
                null,
                object : LoaderManager.LoaderCallbacks<List<Attachment>> {
                    override fun onCreateLoader(
                        id: Int,
                        args: Bundle?
                    ): Loader<List<Attachment>> {
                        return CallAttachmentViewLoader(this@EditCallActivity).setCallId(call?.id)
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<Attachment>>,
                        attachments: List<Attachment>
                    ) {
                        initializeAttachmentRV(attachments)
                        getLoaderInstance().destroyLoader(LISTING_ID)
                    }

                    override fun onLoaderReset(loader: Loader<List<Attachment>>) {
                    }
                }
            )
        }
    }

    /**
     * Sorted by position, then by display text ignoring case, then by _id. If the query returns no
     * cursor, callResults stays the empty list set first. The selection is still made, and the
     * label is set only when there is both a selection and at least one result.
     */
    private fun loadCallResults() {
        callResults = mutableListOf()
        val cursor = contentResolver.query(
            CallResultTable.CONTENT_URI,
            null,
            null,
            null,
            "position ASC, display COLLATE NOCASE ASC, _id ASC "
        )

        if (cursor != null) {
            callResults = CallResultTable.listFromCursor(cursor)

            // MANUALLY_SORT_CALL_RESULTS is a false constant, so this block is skipped. When
            // enabled, it replaces the query order with a case-insensitive sort by displayable
            // text alone.
            if (MANUALLY_SORT_CALL_RESULTS) {
                val comparator = { c1: CallResult, c2: CallResult ->
                    c1.displayableText.compareTo(c2.displayableText, true)
                }
                callResults = callResults?.sortedWith(Comparator(comparator))
            }

            callResults?.size
            cursor.close()
        }

        if (checkIfCallHasResult(call)) {
            retrievePreSelectedCallResult()
        } else {
            retrieveDefaultCallResult()
        }

        if (selectedDefaultCallResult != null &&
            !callResults.isNullOrEmpty()
        ) {
            setCallResult(selectedDefaultCallResult!!.callResult)
        }
    }

    /**
     * The call with an argument resolves to the imported top-level function, because this member
     * takes no parameters. The member stores the pick and returns it. The same pattern holds for
     * the three wrappers below.
     */
    private fun retrieveDefaultCallResult(): SelectedCallResult? {
        selectedDefaultCallResult = retrieveDefaultCallResult(callResults?.toList() ?: emptyList())

        return selectedDefaultCallResult
    }

    /**
     * Returns null and leaves the current selection untouched when there is no call.
     */
    private fun retrievePreSelectedPhone(): SelectedCallPhone? {
        return call?.let {
            selectedDefaulCallPhone = retrievePreSelectedPhone(phones?.toList() ?: emptyList(), it)

            selectedDefaulCallPhone
        }
    }

    private fun retrieveDefaultPhone(): SelectedCallPhone? {
        selectedDefaulCallPhone = retrieveDefaultPhone(phones?.toList() ?: emptyList())

        return selectedDefaulCallPhone
    }

    private fun retrievePreSelectedCallResult(): SelectedCallResult? {
        return call?.let {
            selectedDefaultCallResult = retrievePreSelectedCallResult(callResults?.toList() ?: emptyList(), it)

            selectedDefaultCallResult
        }
    }

    /**
     * Parses the call's time into a date string and then into milliseconds in the ZoneInfo zone.
     * With no call, toString yields the text "null". Any exception falls back to today in UTC and
     * is logged.
     */
    private fun initializeCurrentDate() {
        try {
            todayInMillis = convertDateStringToLong(
                retrieveDateFromInstantFormat(call?.time.toString()),
                ZoneInfo.getTimeZone().toString()
            )
        } catch (ex: Exception) {
            todayInMillis = MaterialDatePicker.todayInUtcMilliseconds()
            AnalyticsHelper.logException(this, TAG, EditCallActivity::class.java, true, ex)
        }
    }

    /**
     * The validator accepts only days up to today, so future dates cannot be picked. The picker
     * opens on todayInMillis. A confirmed selection is stored and shown formatted in the time zone
     * from SharedPrefs.
     */
    private fun setDefaultCallDate() {
        val constraintsBuilderRange = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()))
            .build()

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.Theme_OnePage_Material3_DatePicker)
            .setSelection(todayInMillis)
            .setCalendarConstraints(constraintsBuilderRange)
            .build()

        datePicker.show(supportFragmentManager, TAG)

        datePicker.addOnPositiveButtonClickListener { selection: Long ->
            todayInMillis = selection
            val activity = this@EditCallActivity
            val timeZone = SharedPrefs.getTimeZone(activity)
            val selectedDate = getSelectedDate(timeZone, selection)
            displayFormattedDate(selectedDate)
        }
    }

    /**
     * The clock opens on the stored hours and minutes. Confirming updates both and shows the time
     * in 12- or 24-hour form, following the military-time preference.
     */
    private fun setDefaultCallTime() {
        val timePicker = MaterialTimePicker.Builder()
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setHour(hours)
            .setMinute(minutes)
            .setTheme(R.style.Theme_OnePage_Material3_TimePicker)
            .build()

        timePicker.show(supportFragmentManager, TAG)

        timePicker.addOnPositiveButtonClickListener {
            hours = timePicker.hour
            minutes = timePicker.minute

            val militaryTime = SharedPrefs.getMilitaryTime(Application.getContext())
            val time = getTime(hours, minutes, militaryTime)
            displayFormattedTime(time)
        }
    }

    private fun setTodayDate() {
        displayFormattedDate(retrieveDateFromInstantFormat(call?.time.toString()))
    }

    /**
     * Shows the call's formatted time and seeds hours and minutes from it in the ZoneInfo zone.
     * Only a ParseException is caught; it leaves hours and minutes at their previous values, 0 on
     * first run. Other exceptions propagate.
     */
    private fun setCurrentTime() {
        try {
            val militaryTime = SharedPrefs.getMilitaryTime(Application.getContext())
            val time = retrieveTimeFromInstantFormat(call?.time.toString(), militaryTime)

            val calendar = Calendar.getInstance(ZoneInfo.getTimeZone())
            calendar.time = convertTimeStringToDate(call?.time.toString(), ZoneInfo.getTimeZone().toString())

            hours = calendar[Calendar.HOUR_OF_DAY]
            minutes = calendar[Calendar.MINUTE]
            displayFormattedTime(time)
        } catch (ex: ParseException) {
            AnalyticsHelper.logException(this, TAG, EditCallActivity::class.java, true, ex)
        }
    }

    private fun setCallPhone(info: String?) {
        binding.vgCallPhones.tvCallPhones.text = info
    }

    private fun setListeners() {
        binding.tvCallDate.setOnClickListener { setDefaultCallDate() }
        binding.tvCallTime.setOnClickListener { setDefaultCallTime() }
    }

    /**
     * Each card starts a picker screen with the full option list and the current choice. It uses
     * startActivity, so no activity result comes back here; the SelectedPhone and SelectedResult
     * handlers update the choice.
     */
    private fun initializeCallListeners() {
        binding.vgCallPhones.cardCallPhones.setOnClickListener {
            val options = fillCallPhones()

            val intent = Intent(this@EditCallActivity, CallPhonesActivity::class.java)
            intent.putParcelableArrayListExtra(SELECTED_LIST_CALL_PHONE, options)
            intent.putExtra(SELECTED_CALL_PHONE, selectedDefaulCallPhone)
            startActivity(intent)
        }

        binding.vgCallResult.cardCallResults.setOnClickListener {
            val options = fillCallResults()

            val intent = Intent(this@EditCallActivity, CallResultsActivity::class.java)
            intent.putParcelableArrayListExtra(
                SELECTED_LIST_CALL_RESULT,
                options
            )

            intent.putExtra(
                SELECTED_CALL_RESUL,
                selectedDefaultCallResult
            )

            startActivity(intent)
        }
    }

    /**
     * Suggestions come from notifiableUsers for the contact owner and the current user. The
     * tokenizer and validator use all users, so any user's mention is recognised even when that
     * user is not suggested.
     */
    private fun loadTeamForMentions() {
        val userId = SharedPrefs.getUserId(this)
        val teammates = MentionHelper.notifiableUsers(contactOwnerId, userId)

        setupAutoComplete(teammates)
    }

    private fun setupAutoComplete(teammates: List<User>) {
        mentionTokenizer = MentionTokenizer(MentionHelper.allUsers())
        mentionValidator = MentionValidator(MentionHelper.allUsers())
        val adapter = MentionAdapter.createFromUsers(this, teammates)

        // The tokenizer and adapter are applied in a later main-thread pass through post, not
        // during initializeUI itself.
        binding.editNoteAutoEtNote.post {
            binding.editNoteAutoEtNote.apply {
                setTokenizer(mentionTokenizer)
                setAdapter(adapter)
            }
        }
    }

    /**
     * Builds one option per phone, with its index as the position. An option is checked when its
     * index equals the selected position. For example, with phones [A, B] and a selection at
     * position 1, only B is checked. When there is no selection, none is checked.
     */
    private fun fillCallPhones(): ArrayList<SelectedCallPhone> {
        val options = ArrayList<SelectedCallPhone>()

        val callPhones = phones ?: emptyList()
        val callPhonesSelected = selectedDefaulCallPhone.takeIf { Objects.nonNull(it) }

        for (index in callPhones.indices) {
            val phoneValue = callPhones[index].value
            val phoneType = callPhones[index].type

            val checked = callPhonesSelected?.position == index

            val selectedCallPhone = SelectedCallPhone(
                index,
                phoneValue,
                phoneType,
                checked
            )

            options.add(selectedCallPhone)
        }
        return options
    }

    /**
     * Options are checked by matching the result id against the selected resultId. A null text
     * becomes an empty string.
     */
    private fun fillCallResults(): ArrayList<SelectedCallResult> {
        val options = ArrayList<SelectedCallResult>()

        val callResults = callResults ?: emptyList()

        for (result in callResults) {
            val callResult = result.text ?: ""
            val checked =
                selectedDefaultCallResult?.resultId == result.id
            val callResultId = result.id
            val callResultDisplay = result.displayableText
            val selectedCallResult = SelectedCallResult(
                callResultId,
                callResultDisplay,
                callResult,
                checked
            )

            options.add(selectedCallResult)
        }
        return options
    }

    /**
     * Reads every extra, then loads the contact and deal rows by id when those ids are non-empty.
     * Saved state, when present, restores the attachment list and the deleted ids used by
     * initializeAttachmentRV.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        preselectedTabPosition = intent.getIntExtra(SELECTED_TAB_POSITION, ADD_NOTE_TAB_POSITION)
        contactId = intent.getStringExtra(EXTRA_CONTACT_ID)
        contactOwnerId = intent.getStringExtra(EXTRA_CONTACT_OWNER_ID)
        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER)
        dealId = intent.getStringExtra(EXTRA_DEAL_ID)
        addNoteOnly = intent.getBooleanExtra(EXTRA_ADD_NOTE_ONLY, false)
        call = intent.getSerializableExtra(EXTRA_CALL) as Call?
        contactOwnerId = intent
            .getStringExtra(EXTRA_CONTACT_OWNER_ID)

        if (!TextUtils.isEmpty(contactId)) {
            val contactCursor =
                contentResolver.query(
                    ContactTable.CONTENT_URI, null, "id=?",
                    arrayOf(contactId), null
                )

            if (contactCursor != null) {
                contactCursor.moveToFirst()
                contact = ContactTable.singleFromCursor(contactCursor)
                contactCursor.close()
            }
        }

        if (!TextUtils.isEmpty(dealId)) {
            val dealCursor = contentResolver.query(
                DealTable.CONTENT_URI, null,
                "id=?", arrayOf(dealId), null
            )

            if (dealCursor != null) {
                dealCursor.moveToFirst()
                deal = DealTable.singleFromCursor(dealCursor)
                dealCursor.close()
            }
        }

        savedInstanceState?.let {
            attachmentList = it.getSerializable("ATTACHMENTS") as List<Attachment>?
            deletedAttachments = it.getStringArrayList("DELETED_ATTACHMENTS")
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.call)

        binding.toolbar.imgToolbarBackAction.setOnClickListener({ finish() })
    }

    /**
     * Done saves the adapter's current attachments together with the deleted ids. The add icon
     * opens the attachments bottom sheet.
     */
    private fun initializeActionsToolbar() {
        binding.toolbar.tvToolbarDone.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        binding.toolbar.imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_add))

        binding.toolbar.imgToolbarBackAction.setOnClickListener({ finish() })

        binding.toolbar.tvToolbarDone.setOnClickListener {
            val list = attachmentsAdapter?.attachments ?: emptyList()
            save(list, deletedAttachments)
        }

        binding.toolbar.imgToolbarActionItem.setOnClickListener {
            val bottomSheet = AttachmentsMenuBottomSheet()
            bottomSheet.show(
                supportFragmentManager,
                "ModalBottomSheetDialog"
            )
        }
    }

    /**
     * The first argument controls the phone icon and the second the phone card.
     */
    private fun toggleCallPhoneDropDown(imgVisibility: Int, cardVisibility: Int) {
        binding.vgCallPhones.cardCallPhones.visibility = cardVisibility
        binding.imgCallPhones.visibility = imgVisibility
    }

    /**
     * Builds the call from the widgets. Only attachments picked out by retrieveSelectedAttachments
     * are sent, and deleted ids only when there are any. The result arrives as SaveCallResult.
     */
    private fun save(attachments: List<Attachment>, deleted: List<String>?) {
        val call = extractValues()

        if (checkIfCallHasAttachments(attachments)) {
            call.attachments = retrieveSelectedAttachments(attachments)
        }

        if (!deleted.isNullOrEmpty()) {
            call.deletedAttachments = deleted
        }
        showLoading(true, getString(R.string.loading_please_wait))
        performAPIWithProgress(SaveCallCommand(call, this))
    }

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

    /**
     * Starts from a new Call rather than the edited one. Only the id, contactId and time are
     * carried over, and only when a call exists. The time is rebuilt from the date label plus the
     * hours and minutes, formatted by the military-time preference and parsed by retrieveUnixTime.
     */
    private fun extractValues(): Call {
        val call = Call()

        this.call?.let {
            call.id = it.id
            call.contactId = this.call?.contactId
        }

        this.call?.let {
            val date = retrieveUnixTime(
                binding.tvCallDate.text.toString(),
                getTime(hours, minutes, SharedPrefs.getMilitaryTime(Application.getContext())),
                SharedPrefs.getMilitaryTime(this)
            )
            call.time = date?.toInstant()
        }

        // Uses the same "value (Type)" format as the card label. With no selection the phone is
        // saved as an empty string.
        val phoneNumber = if (selectedDefaulCallPhone != null) {
            getPhoneString(
                selectedDefaulCallPhone?.phoneType,
                selectedDefaulCallPhone?.phoneValue
            )
        } else {
            ""
        }

        call.phoneNumber = phoneNumber
        // The result id is null when no result is selected.
        call.callResult = CallResult().setId(selectedDefaultCallResult?.resultId)

        // An empty note skips formatting and leaves call.text unset, not empty. Any other note has
        // its mention spans turned back into emails.
        val formattableNote = if (binding.editNoteAutoEtNote.text.toString().isEmpty())
            ""
        else
            formateNoteText(binding.editNoteAutoEtNote.text)

        if (Utilities.notNullOrEmpty(formattableNote)) {
            call.text = MentionHelper.replaceSpansWithEmails(
                SpannableString(formattableNote)
            )
        }

        return call
    }

    /**
     * Success needs both a returned call and its isValid flag.
     */
    private fun callSavedCorrectly(result: SaveCallResult): Boolean {
        return result.call != null && result.call.isValid
    }

    /**
     * Turns stored emails into mention spans, the reverse of the conversion in extractValues.
     */
    private fun setNoteText(text: String?) {
        if (text == null) {
            binding.editNoteAutoEtNote.setText(SpannableString(""))
            return
        }

        val spannable = MentionHelper.replaceEmailsWithSpans(text)
        binding.editNoteAutoEtNote.setText(spannable)
    }

    /**
     * setPackage limits the broadcast to receivers in this app.
     */
    private fun updateCalls() {
        val intent = Intent("CALL_ACTION_UPDATE")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * An expired attachment is re-fetched with GetCallCommand under LISTING_ID and its id, and the
     * GetCallResult handler then opens it. Otherwise the attachment and reason are stored so a
     * granted permission event can resume the download. The id returned by AttachmentHelper is
     * kept in mDownloadId.
     */
    private fun downloadAttachment(attachment: Attachment?, external: Boolean) {
        val expired = AttachmentHelper.expired(attachment)

        if (expired) {
            performAPI(GetCallCommand(call?.id, LISTING_ID, attachment?.id))
        } else {
            mDownloadedAttachment = attachment
            mStorageRequestReason =
                if (external) StorageRequest.Reason.DOWNLOAD_EXTERNAL else StorageRequest.Reason.DOWNLOAD_INTERNAL

            mDownloadId =
                AttachmentHelper.requestPermissionsBasedOnApiLevel(
                    this,
                    null,
                    attachment,
                    external
                )
        }
    }

    /**
     * Returns true once a download has been started, telling the caller to stop. It returns false
     * when the file can be opened directly.
     */
    private fun shouldDownloadFile(attachment: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }

        return false
    }

    /**
     * A failed resolve or a null path shows a toast and stops. Otherwise the path is kept for
     * building the Attachment later, and the original URI is uploaded with the stored request
     * code.
     */
    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String
    ) {
        if (!wasSuccessful || path == null) {
            Toast.makeText(this, R.string.file_not_generated, Toast.LENGTH_SHORT).show()
            return
        }
        filePath = path
        uploadFile(fileLocation, code)
    }

    /**
     * The filePath parameter is the source URI and shadows the filePath field. The upload is
     * tagged with listing 1247 and the intent's contactId.
     */
    private fun uploadFile(filePath: Uri?, code: Int) {
        performAPI(UploadCallNoteAttachmentCommand(1247, contactId, filePath, Attachment(), code))
    }

    /**
     * Only single-file completion is handled. Progress, start, URI-returned and multiple-file
     * callbacks do nothing.
     */
    override fun PickiTonProgressUpdate(progress: Int) {}

    override fun PickiTonStartListener() {}

    override fun PickiTonUriReturned() {}

    override fun PickiTonMultipleCompleteListener(paths: ArrayList<String>, wasSuccessful: Boolean, Reason: String) {}

    companion object {
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_CONTACT_OWNER_ID = "contact_owner_id"
        private const val EXTRA_PHONE_NUMBER = "phone_number"
        private const val EXTRA_DEAL_ID = "deal_id"
        private const val SELECTED_TAB_POSITION = "selected_tab_position"
        const val EXTRA_ADD_NOTE_ONLY = "add_note_only"
        const val EXTRA_CALL = "call"
        /**
         * Used both as the attachment loader id and as the listing id for attachment re-fetches,
         * which GetCallResult and SaveSingleCallResult check.
         */
        const val LISTING_ID = 1366
        private const val LOADER_ID = 1366
        const val PHONES_LOADER_ID = 1001
        const val ADD_NOTE_TAB_POSITION = 0
        const val ADD_CALL_TAB_POSITION = 1
        private val TAG = EditCallActivity::class.java.simpleName
        const val SELECTED_CALL_PHONE = "SELECTED_CALL_PHONE"
        const val SELECTED_CALL_RESUL = "SELECTED_CALL_RESUL"
        const val SELECTED_LIST_CALL_PHONE = "SELECTED_LIST_CALL_PHONE"
        const val SELECTED_LIST_CALL_RESULT = "SELECTED_LIST_CALL_RESULT"
        private const val MANUALLY_SORT_CALL_RESULTS = false
    }
}
