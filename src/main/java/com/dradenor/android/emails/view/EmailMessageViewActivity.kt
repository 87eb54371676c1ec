/*
 * Shows one e-mail message as a list of items and handles its attachment and delete actions. Saved
 * or launch state fills contactId, emailId and email, then onCreate sets up the views and calls
 * getAndDisplayData. That method picks the next step from whatever is loaded: render, fetch the
 * HTML body, or load the message from the database. Each async step (database load, HTML fetch,
 * API re-fetch, database save) ends by calling getAndDisplayData again, until the message has HTML
 * content or the error branch closes the screen. Events arrive through onEventMainThread
 * overloads, most filtered by LISTING_ID, and they share the pending download fields with the
 * download-complete receiver.
 */
package com.dradenor.android.emails.view


import io.reactivex.rxjava3.kotlin.addTo
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.R
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.api.attachments.DownloadAttachmentResult
import com.dradenor.android.api.contacts.email.DeleteEmailMessageCommand
import com.dradenor.android.api.contacts.email.DeleteEmailMessageResult
import com.dradenor.android.api.contacts.email.GetEmailMessageCommand
import com.dradenor.android.api.contacts.email.GetEmailMessageResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.event.DeleteAttachmentEvent
import com.dradenor.android.attachments.view.event.DownloadAttachmentEvent
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.emails.EmailMessageViewHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.android.utilities.permissions.StorageRequest
import com.dradenor.api.core.io.HtmlContent
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Attachment
import com.dradenor.models.EmailMessage

/**
 * Acts as its own event subscriber, so each onEventMainThread overload handles one event or result
 * type; every Rx subscription it starts is tied to the disposables container.
 */
class EmailMessageViewActivity : BaseActivityV2() {

    /**
     * Passed to every API command; the attachment paths force-unwrap it, so they need it set.
     */
    private var contactId: String? = null
    /**
     * Identity of the message when only the id is known; handleState takes it from email.id when
     * the bundle carries no id.
     */
    private var emailId: String? = null
    /**
     * Message being shown; null until it comes from the bundle, the database or an API result, and
     * replaced whenever a new valid copy arrives.
     */
    private var email: EmailMessage? = null

    private lateinit var adapter: EmailMessageViewAdapter

    /**
     * Attachment waiting for storage permission, replayed by the permission event and cleared once
     * its download-complete broadcast matches downloadId.
     */
    private var downloadedAttachment: Attachment? = null
    /**
     * Records which action to resume after storage permission is granted; the permission handler
     * sets it back to null after one use.
     */
    private var storageRequestReason: StorageRequest.Reason? = null
    /**
     * Id returned when a download is requested; the receiver only reacts to broadcasts carrying
     * this same id.
     */
    private var downloadId: Long = 0
    /**
     * Set once the HTML body has been requested, so a later pass through getAndDisplayData with a
     * message still lacking HTML goes to the error branch instead of fetching again.
     */
    private var htmlContentRequested: Boolean = false

    /**
     * Holds every subscription started below; disposing it in onDestroy stops callbacks that would
     * otherwise touch views after the screen is gone.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable by lazy {
        io.reactivex.rxjava3.disposables.CompositeDisposable()
    }
    /**
     * Built on first use, so it keeps the contactId and emailId values of that moment; later
     * changes to those fields do not reach the repository.
     */
    private val repository: EmailMessageViewRepository by lazy {
        EmailMessageViewRepository(contactId = contactId, emailId = emailId)
    }

    // views

    private val recycler: RecyclerView by lazy {
        // Looked up on first access, so it must not be read before the layout is set.
        findViewById(R.id.recycler)
    }

    private val imgToolbarBackAction: AppCompatImageView by lazy {
        findViewById(R.id.imgToolbarBackAction)
    }
    private val imgToolbarActionItem: AppCompatImageView by lazy {
        findViewById(R.id.imgToolbarActionItem)
    }

    private val tvToolbarTitle: TextView by lazy {
        findViewById(R.id.txtToolbarTitle)
    }

// region: Public

    override fun baseLayoutId() = R.layout.activity_email_message_view

    override fun getBaseView(): View = recycler

    override fun logTAG() = TAG

    override fun eventSubscriber(): Any = this

    /**
     * The saved id wins; only when it is null or blank is it taken from the message. Example: the
     * first intent() factory stores only the message, so emailId starts null and becomes email.id.
     */
    override fun handleState(savedInstanceState: Bundle) {
        contactId = savedInstanceState.getString(EXTRA_CONTACT_ID)
        emailId = savedInstanceState.getString(EXTRA_EMAIL_ID)
        email = savedInstanceState.getSerializable(EXTRA_EMAIL_MESSAGE) as EmailMessage?

        if (!emailId.isNullOrBlank()) {
            return
        }

        // Assigns only when the message has a non-null id; otherwise emailId stays blank and
        // getAndDisplayData can end in its error branch.
        email?.id?.let { id ->
            emailId = email?.id
        }
    }

    /**
     * The adapter must exist before getAndDisplayData runs, because populateUI calls adapter.swap
     * on this lateinit field.
     */
    override fun initializeUI() {
        recycler.layoutManager = LinearLayoutManager(this)

        adapter = EmailMessageViewAdapter(this)
        recycler.adapter = adapter

        // Registers the receiver that onDestroy unregisters.
        initDownloadListener()
    }

    /**
     * Order matters: insets and views first, then the toolbar, and only then the data load, which
     * may render straight into the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowInsets()
        initializeUI()
        initializeToolbar()
        getAndDisplayData()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Pairs with the registration in initDownloadListener.
        unregisterReceiver(downloadCompleteReceiver)
    }

    /**
     * Denied permission leaves storageRequestReason as it is; a grant with no recorded reason does
     * nothing.
     */
    fun onEventMainThread(permissionEvent: StoragePermissionEvent) {
        if (permissionEvent.isGranted) {
            storageRequestReason?.let {
                when (it) {
                    StorageRequest.Reason.SELECT_FILE ->
                        AttachmentHelper.launchFileChooser(this)

                    // Replays the download that asked for permission, using the attachment stored
                    // before the request.
                    StorageRequest.Reason.DOWNLOAD_INTERNAL ->
                        downloadAttachment(downloadedAttachment, false)

                    StorageRequest.Reason.DOWNLOAD_EXTERNAL ->
                        downloadAttachment(downloadedAttachment, true)
                    else -> Unit
                }
                // Runs after the branch, so it also clears the reason that downloadAttachment has
                // just set again; a repeated grant event does not start a second download.
                storageRequestReason = null
            }
        }
    }

    /**
     * Stores all three values that handleState reads back; the message goes in as a Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EXTRA_CONTACT_ID, contactId)
        outState.putString(EXTRA_EMAIL_ID, emailId)
        outState.putSerializable(EXTRA_EMAIL_MESSAGE, email)
    }

    // region: Attachments
    fun onEventMainThread(result: AttachmentClickEvent) {
        // Events carrying another listing id are ignored.
        if (result.listingId != LISTING_ID) {
            return
        }

        val attachment = result.attachment
        // shouldDownloadFile starts a download when it returns true, and the && then skips
        // opening. The message is requested again only when no download started and opening fails.
        if (shouldDownloadFile(attachment).not() &&
            AttachmentHelper.open(TAG, this, result.attachment, contactId).not()) {
            // This path needs contactId and a loaded message; the force-unwraps throw otherwise.
            val contactId = contactId!!
            val emailId = email!!.id
            val attachmentId = result.attachment.id

            performAPI(
                GetEmailMessageCommand(
                    LISTING_ID,
                    contactId,
                    emailId,
                    attachmentId
                )
            )
        }
    }

    fun onEventMainThread(result: AttachmentLongPressEvent) {
        if (result.listingId != LISTING_ID) {
            return
        }

        AttachmentHelper.longPressPopup(this, LISTING_ID, result)
    }

    /**
     * Drops parts that are not valid. A valid message is saved, and the save's success re-renders
     * through getAndDisplayData; a valid attachment is downloaded or opened on its own.
     */
    fun onEventMainThread(result: GetEmailMessageResult) {
        if (result.listingId != LISTING_ID) {
            return
        }

        val message = result.email?.takeIf { it.isValid }
        val attachment = result.attachment?.takeIf { it.isValid }

        message?.let {
            this.email = it
            saveEmailInDB(it)
        }

        attachment?.let {
            if (shouldDownloadFile(it).not()) {
                AttachmentHelper.open(TAG, this, it, contactId, true)
            }
        }
    }

    fun onEventMainThread(result: DownloadAttachmentEvent) {
        if (result.listingId != LISTING_ID) {
            return
        }

        downloadAttachment(result.attachment, true)
    }

    /**
     * Not filtered by listing id, only by whether the screen is in the foreground.
     */
    fun onEventMainThread(result: DownloadAttachmentResult) {
        if (isInForeground.not()) {
            return
        }

        Utils.shortToast(this, getString(R.string.attachment_saved))

        if (AttachmentHelper.open(TAG, this, result.attachment, contactId).not()) {
            // The attachment couldn't be opened: request the e-mail message and attachment again
            val contactId = contactId!!
            val emailId = email!!.id
            val attachmentId = result.attachment.id

            performAPI(
                GetEmailMessageCommand(
                    LISTING_ID,
                    contactId,
                    emailId,
                    attachmentId
                )
            )
        }
    }

    fun onEventMainThread(result: DeleteAttachmentEvent) {
        if (result.listingId != LISTING_ID) {
            return
        }
        performAPI(
            DeleteAttachmentCommand(
                result.attachment,
                LISTING_ID
            )
        )
    }

    /**
     * Takes the attachment out of the in-memory list (List.remove matches by equals) and
     * re-renders; with HTML content still present this goes straight to populateUI.
     */
    fun onEventMainThread(result: DeleteAttachmentResult) {
        if (result.listingId != LISTING_ID) {
            return
        }

        Utils.shortToast(this, getString(R.string.deleted_successfully))

        email?.let {
            it.attachments?.let { attachments ->
                attachments.remove(result.attachment)
                getAndDisplayData()
            }
        }
    }

    fun onEventMainThread(result: DeleteEmailMessageResult) {
        // A result that reports no deletion only hides the progress, so the screen stays open.
        if (result.listingId != LISTING_ID) {
            return
        }

        showProgress(false)
        if (result.isDeleted.not()) {
            return
        }

        Utils.shortToast(this, getString(R.string.email_deleted_successfully))

        // Flag the deletion in the result for the calling activity
        setResult(RESULT_OK, Intent().putExtra(EXTRA_EMAIL_DELETED, true))

        finish()
    }

    // endregion

// endregion


// region: Private

    private fun initializeToolbar() {
        initializeActionsToolbar()
        initializeTitleToolbar()
    }

    /**
     * The dialog's positive button sends the delete command with a progress message;
     * DeleteEmailMessageResult then closes the screen or only hides the progress.
     */
    private fun initializeActionsToolbar() {
        imgToolbarActionItem.visibility = View.VISIBLE
        imgToolbarActionItem.setImageDrawable(getDrawable(R.drawable.ic_delete_gray))
        imgToolbarActionItem.setOnClickListener {
            OnePageAlertDialog.Builder(this)
                .setTitle(R.string.delete_email)
                .setPositiveButton(android.R.string.yes) { _, which ->
                    // Check result, launch delete action accordingly
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        performAPIWithProgress(
                            DeleteEmailMessageCommand(
                                LISTING_ID,
                                email,
                                contactId
                            ),
                            R.string.deleting_email
                        )
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun initializeTitleToolbar() {
        imgToolbarBackAction.visibility = View.VISIBLE

        //Title
        tvToolbarTitle.visibility = View.VISIBLE
        tvToolbarTitle.setText(R.string.body)

        //Back
        imgToolbarBackAction.setOnClickListener {
            finish()
        }
    }

    /**
     * Checked in order: full HTML renders; a message that should get HTML fetches it once; an id
     * with no message loads from the database; anything else shows a toast and finishes. Example:
     * launched with an id only, it loads from the database, returns here, fetches the HTML, saves,
     * and returns a third time to render.
     */
    private fun getAndDisplayData() {
        when {
            allDataValid() -> {
                populateUI(email!!)
            }

            validEmailWithoutHtmlContent() && !htmlContentRequested -> {
                requestRemoteHtmlContent(email!!.url)
                // Set right after subscribing; results are observed on the main thread, so the
                // flag is set before any result handler runs.
                htmlContentRequested = true
            }

            // True only while email is null, so a loaded message that needs no HTML fetch and has
            // no HTML falls through to the error branch.
            onlyEmailIdPresent() -> {
                queryEmailFromDB(emailId!!)
            }

            else -> {
                //Display error
                Toast.makeText(this, getString(R.string.email_no_valid_content), Toast.LENGTH_SHORT)
                    .show()

                showProgress(false)

                finish()
            }
        }
    }

    private fun onlyEmailIdPresent(): Boolean {
        return this.email == null && StringExt.notNullOrBlank(emailId)
    }

    private fun validEmailWithoutHtmlContent(): Boolean {
        // A null message counts as not needing HTML.
        return email?.shouldGetHtmlContent() ?: false
    }

    private fun allDataValid(): Boolean {
        // A null message counts as not renderable.
        return email?.hasHtmlContent() ?: false
    }

    private fun populateUI(email: EmailMessage) {
        // Converts the message into adapter items, then hides any progress shown by the fetch
        // steps.
        adapter.swap(EmailMessageViewHelper.from(email))
        showProgress(false)
    }

    private fun downloadAttachment(download: Attachment?, isExternal: Boolean) {
        when {
            // An expired attachment is not downloaded; the message is requested again with the
            // attachment id, and GetEmailMessageResult then handles the fresh attachment.
            AttachmentHelper.expired(download) -> {
                val contactId = contactId!!
                val emailId = email!!.id
                val attachmentId = download!!.id

                performAPI(
                    GetEmailMessageCommand(
                        LISTING_ID,
                        contactId,
                        emailId,
                        attachmentId
                    )
                )
            }

            else -> {
                // The attachment and reason are recorded before the request, so a permission grant
                // that arrives later can replay the same download.
                downloadedAttachment = download
                storageRequestReason = if (isExternal) {
                    StorageRequest.Reason.DOWNLOAD_EXTERNAL
                } else {
                    StorageRequest.Reason.DOWNLOAD_INTERNAL
                }
                downloadId =
                    AttachmentHelper.requestPermissionsBasedOnApiLevel(this, null, download, isExternal)
            }
        }
    }

    /**
     * Returns true after starting an internal download, telling callers not to open the file
     * themselves.
     */
    private fun shouldDownloadFile(attachment: Attachment): Boolean {
        if (AttachmentHelper.shouldDownloadFile(this, attachment)) {
            downloadAttachment(attachment, false)
            return true
        }
        return false
    }

    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                // A missing id extra gives -1 and is rejected; broadcasts for other downloads fail
                // the id match and are ignored.
                if (downloadId > -1 && downloadId == this@EmailMessageViewActivity.downloadId) {
                    Utils.shortToast(
                        this@EmailMessageViewActivity,
                        getString(R.string.attachment_saved)
                    )
                    downloadedAttachment = null
                }
            }
        }
    }

// endregion


// region: Fetch Email Message and parse it

    private fun queryEmailFromDB(emailId: String) {
        // Load on a background scheduler, handle the result on the main thread
        val disposable = repository.loadAsync(emailId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A successful load stores the message and re-enters getAndDisplayData; other
                    // Result states are ignored.
                    when (it) {
                        is Result.Success -> {
                            email = it.data
                            getAndDisplayData()
                        }
                        is Result.Failure -> {
                            handleError(it.error)
                        }
                        else -> Unit
                    }
                }, {
                    handleError(it)
                }
            )
        // Added to the container so onDestroy cancels it.
        disposable.addTo(disposables)
    }

    /** Store [EmailMessage] in the database, then display the data */
    private fun saveEmailInDB(email: EmailMessage) {
        val disposable = repository.saveAsync(msg = email)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A successful save is the point where the HTML fetch and the API re-fetch
                    // both return to getAndDisplayData.
                    when (it) {
                        is Result.Success -> {
                            getAndDisplayData()
                        }
                        is Result.Failure -> {
                            handleError(it.error)
                        }
                        else -> Unit
                    }
                }, {
                    handleError(it)
                }
            )
        disposable.addTo(disposables)
    }

    /** Fetch [EmailMessage] from the API again, then store the result in the database */
    private fun reFetchEmailFromAPI(
        contactId: String? = this.contactId, emailId: String? = this.emailId
    ) {
        // The default arguments read the fields at call time, so a call with no arguments uses the
        // current contactId and emailId.
        val disposable = repository.fetchAsync(contactId = contactId, emailId = emailId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    when (it) {
                        is Result.Success -> {
                            // The fresh message replaces the current one before it is saved, so
                            // the save's re-render works on it.
                            email = it.data
                            saveEmailInDB(it.data)
                        }
                        is Result.Failure -> {
                            handleError(it.error)
                        }
                        else -> Unit
                    }
                }, {
                    handleError(it)
                }
            )
        disposable.addTo(disposables)
    }

    /** Fetch [HtmlContent] from the given url and store it with the email in the database; fetch the email again if the link has expired */
    private fun requestRemoteHtmlContent(url: String) {
        val disposable = repository.fetchHtmlAsync(htmlUrl = url)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The Loading state shows progress; populateUI hides it again once rendering
                    // happens.
                    when (it) {
                        is Result.Loading -> {
                            showProgress(true, R.string.retrieving_individual_email_message)
                        }
                        is Result.Success -> {
                            // The body is written into the current message and saved; if the
                            // message is null by then, the content is dropped.
                            email?.let { email ->
                                email.htmlContent = it.data.content
                                saveEmailInDB(email)
                            }
                        }
                        is Result.Failure -> {
                            val error = it.error
                            // An expired link is handled by fetching the message again, which can
                            // bring a new HTML url; any other failure goes to handleError.
                            if (error is OnePageException && ExceptionHelper.isS3LinkExpiredMessage(error)) {
                                reFetchEmailFromAPI()
                            } else {
                                handleError(error)
                            }
                        }
                    }
                }, {
                    handleError(it)
                }
            )
        disposable.addTo(disposables)
    }

// endregion

    private fun applyWindowInsets() {
        // Top and side insets go on the content layout, bottom and side insets on the list.
        findViewById<View>(R.id.contentLayout).applyTopAndSideInsets()
        findViewById<View>(R.id.recycler).applyBottomAndSideInsets()
    }

    private fun initDownloadListener() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Exported, so the download provider's completion broadcast reaches the receiver.
        ContextCompat.registerReceiver(this, downloadCompleteReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    companion object {
        /**
         * Tags the commands sent from here and is the value the event filters compare against.
         */
        const val LISTING_ID = 1248
        private val TAG = EmailMessageViewActivity::class.java.simpleName

        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_EMAIL_MESSAGE = "email_message"
        private const val EXTRA_EMAIL_ID = "email_id"
        /**
         * Key of the boolean extra set on the result intent when the message has been deleted.
         */
        const val EXTRA_EMAIL_DELETED = "email_deleted"
        const val VIEW_EMAIL_REQUEST_CODE = 5812

        /**
         * View the given e-mail message.
         */
        @JvmStatic
        fun intent(context: Context,
                   contactId: String,
                   email: EmailMessage
        ): Intent {
            // Carries the message but no id; handleState then takes the id from the message.
            return Intent(context, EmailMessageViewActivity::class.java).apply {
                putExtra(EXTRA_CONTACT_ID, contactId)
                putExtra(EXTRA_EMAIL_MESSAGE, email)
            }
        }

        /**
         * View an e-mail message by its id.
         */
        @JvmStatic
        fun intent(context: Context,
                   contactId: String,
                   emailId: String
        ): Intent {
            // Carries only the id, so getAndDisplayData starts by loading the message from the
            // database.
            return Intent(context, EmailMessageViewActivity::class.java).apply {
                putExtra(EXTRA_CONTACT_ID, contactId)
                putExtra(EXTRA_EMAIL_ID, emailId)
            }
        }
    }

}
