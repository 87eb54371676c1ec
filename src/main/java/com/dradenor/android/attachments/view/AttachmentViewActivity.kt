/*
 * Shows one attachment inside a WebView, picking how to render it from the attachment's provider
 * and file type, and lets the user download or refresh it. onCreate reads the attachment from
 * saved state or the launching intent, initializeUI wires the WebView clients and download hooks,
 * and populate then loads the content or shows an error layout. When the user asks for a download
 * of an expired attachment, a refresh runs first: an API command chosen by reference type is sent,
 * and its result returns through an event-bus callback filtered by LISTING_ID. That callback saves
 * the record, copies the new URL in, reloads, and resumes the pending download. Menu visibility is
 * recorded in a map and reapplied once the menu exists, and completion broadcasts are matched
 * against mDownloadId.
 */
package com.dradenor.android.attachments.view

import android.annotation.TargetApi
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.BaseActivity
import com.dradenor.android.api.contacts.call.GetCallCommand
import com.dradenor.android.api.contacts.call.GetCallResult
import com.dradenor.android.api.contacts.email.GetEmailMessageCommand
import com.dradenor.android.api.contacts.email.GetEmailMessageResult
import com.dradenor.android.api.contacts.note.GetNoteCommand
import com.dradenor.android.api.contacts.note.GetNoteResult
import com.dradenor.android.api.deals.GetDealCommand
import com.dradenor.android.api.deals.GetDealResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.AttachmentHelper.Type
import com.dradenor.android.dao.emails.EmailMessageDAO
import com.dradenor.android.database.commands.SaveSingleCallCommand
import com.dradenor.android.database.commands.SaveSingleDealCommand
import com.dradenor.android.database.commands.SaveSingleNoteCommand
import com.dradenor.android.utilities.ActivityHelper
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.WebViewHelper
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.permissions.StoragePermissionEvent
import com.dradenor.databinding.ActivityAttachmentViewBinding
import com.dradenor.models.Attachment
import com.dradenor.models.internal.Utilities

import java.net.URISyntaxException
import java.util.HashMap
import java.util.Locale
import java.util.Objects

/**
 * Overrides the BaseActivity hooks (initializeUI, populate, update, showProgress, getBaseView) and
 * registers for the event bus in both onCreate and onResume.
 */
class AttachmentViewActivity : BaseActivity() {

    private lateinit var binding: ActivityAttachmentViewBinding
    /**
     * The attachment being shown. When it is null, populate only shows a failure toast and refresh
     * does nothing; a refresh replaces its url in place.
     */
    private var mAttachment: Attachment? = null
    /**
     * Used only when refreshing an email attachment. A null value reaches the API as "" through
     * contactId.
     */
    private var mContactId: String? = null
    /**
     * Id returned by AttachmentHelper for the most recent download request, compared with the id
     * in the DownloadManager completion broadcast. It restores to -1 when absent, which the
     * receiver never accepts.
     */
    private var mDownloadId: Long = 0
    /**
     * Set when a download is asked for on an expired attachment. It is consumed once, after the
     * refreshed attachment arrives.
     */
    private var mDownloadPending: Boolean = false
    /**
     * Null until onCreateOptionsMenu runs, so visibility changes made earlier are only recorded in
     * the map.
     */
    private var mMenu: Menu? = null
    /**
     * Menu item id mapped to its desired visibility. It is created lazily by menuVisibility.
     */
    private var mMenuVisibility: MutableMap<Int, Boolean>? = null
    /**
     * Main-thread handler created at the end of onCreate. shouldInterceptRequest uses it because
     * WebView calls that method off the UI thread.
     */
    private var mUiHandler: Handler? = null

    /**
     * Reacts only to download-complete broadcasts that carry the id of the download this activity
     * started.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                // A missing extra yields -1, which the check below rejects even if mDownloadId
                // also holds -1.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                if (downloadId > -1 && downloadId == mDownloadId) {
                    Utils.shortToast(this@AttachmentViewActivity, getString(R.string.attachment_download_complete))
                    // For Evernote attachments the viewer closes once the file has been saved.
                    if (isEvernote) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Expired attachments cannot be downloaded directly. The request is deferred by setting
     * mDownloadPending and refreshing, and downloadIfPending restarts it when the refreshed result
     * arrives. Otherwise the download is requested at once, and its id is kept for
     * downloadCompleteReceiver.
     */
    private fun downloadAttachment() {
        if (AttachmentHelper.expired(mAttachment)) {
            mDownloadPending = true
            refreshResourceAndAttachment()
        } else {
            mDownloadId = AttachmentHelper.requestPermissionsBasedOnApiLevel(this, null, mAttachment, true)
        }
    }

    private fun downloadIfPending() {
        if (mDownloadPending) {
            // Cleared before downloading, so a second refresh result does not start a second
            // download.
            mDownloadPending = false
            mDownloadId = AttachmentHelper.requestPermissionsBasedOnApiLevel(this, null, mAttachment, true)
        }
    }

    private val contactId: String
        get() = mContactId ?: ""

    /**
     * Allocates the map on first use, so hideOption and showOption can record state before the
     * menu is created.
     */
    private val menuVisibility: MutableMap<Int, Boolean>
        get() {
            if (mMenuVisibility == null) mMenuVisibility = HashMap()
            return mMenuVisibility!!
        }

    /**
     * Null or empty reference ids both become "", so the API commands never receive null.
     */
    private val referenceId: String
        get() = if (mAttachment != null)
            if (!TextUtils.isEmpty(mAttachment!!.referenceId)) mAttachment!!.referenceId else ""
        else
            ""

    /**
     * A missing attachment or a null type falls back to OTHER. In refreshResourceAndAttachment,
     * OTHER takes the else branch and only repopulates from the current URL.
     */
    private val referenceType: Attachment.ReferenceType
        get() = if (mAttachment != null)
            if (mAttachment!!.referenceType != null) mAttachment!!.referenceType else Attachment.ReferenceType.OTHER
        else
            Attachment.ReferenceType.OTHER

    private val isEvernote: Boolean
        get() = if (mAttachment != null)
            mAttachment!!.provider == Attachment.Provider.EVERNOTE
        else
            false

    /**
     * The WebView serves as the base view that BaseActivity works with.
     */
    override fun getBaseView(): View =
        binding.activityAttachmentViewWebView

    /**
     * Watches page console output for the PDF-load failure and mirrors page progress into the
     * progress bar.
     */
    private inner class ChromeClient : WebChromeClient() {

        private val TAG = ChromeClient::class.java.simpleName

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            String.format(
                Locale.ENGLISH,
                "\"%s\", source: %s (%d)",
                consoleMessage.message(),
                consoleMessage.sourceId(),
                consoleMessage.lineNumber()
            )

            // Only ERROR messages are acted on. An error whose text contains "Missing PDF file"
            // shows "Invalid URL" and replaces the page with the blank view.
            when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.WARNING, ConsoleMessage.MessageLevel.LOG, ConsoleMessage.MessageLevel.DEBUG, ConsoleMessage.MessageLevel.TIP -> {
                }
                ConsoleMessage.MessageLevel.ERROR -> {
                    val message = consoleMessage.message()
                    if (message.contains(JS_ERROR_MISSING_PDF)) {
                        Utils.shortToast(this@AttachmentViewActivity, USER_ERROR_INVALID_URL)
                        showBlankWebView()
                    }
                }
            }

            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The animated setProgress overload exists from API 24; older devices set the value
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.activityAttachmentWebViewProgressBar.setProgress(newProgress, true)
            } else
                binding.activityAttachmentWebViewProgressBar.progress = newProgress
        }

    }

    /**
     * Shows the progress bar during page loads and hides it on finish or on any error. It keeps
     * web and one-page download links inside the WebView, hands other URIs to external activities,
     * and recovers from errors caused by URLs that must open in another app.
     */
    private inner class WebClient : WebViewClient() {

        private val TAG = WebClient::class.java.simpleName

        /**
         * API 23+ overload. A null error becomes code -1 and empty text, and a null request
         * becomes an empty URL, before sharing handleReceivedError with the older overload.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            binding.activityAttachmentWebViewProgressBar.visibility = View.GONE

            val errorCode = error?.errorCode ?: -1
            var description = ""
            if (error != null && error.description != null) {
                description = error.description.toString()
            }
            var failingUrl = ""
            if (request != null && request.url != null) {
                failingUrl = request.url.toString()
            }

            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
            }

            handleReceivedError(errorCode, description, failingUrl)
        }

        /**
         * Older overload that supplies code, description and URL directly. Both overloads end in
         * handleReceivedError.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            binding.activityAttachmentWebViewProgressBar.visibility = View.GONE

            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
            }

            handleReceivedError(errorCode, description, failingUrl)
        }

        /**
         * Acts only when AttachmentHelper.isOpenExtAppError accepts the code and description. The
         * failing URL is parsed as an intent: URI, and its data URI decides the next step.
         */
        fun handleReceivedError(errorCode: Int, description: String, failingUrl: String) {
            if (AttachmentHelper.isOpenExtAppError(errorCode, description)) {
                try {
                    val intent = Intent.parseUri(failingUrl, Intent.URI_INTENT_SCHEME)
                    // Adding BROWSABLE and clearing component and selector means the intent
                    // resolves only by action, category and data, not by a component named inside
                    // the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    val uri = intent.data

                    // A web data URI is reloaded in this WebView. Any other URI blanks the page
                    // and closes the activity.
                    if (AttachmentHelper.isWebUri(uri)) {
                        if (DradeNor.DEBUG) {
                            Objects.toString(uri)
                        }
                        binding.activityAttachmentViewWebView.loadUrl(uri.toString())
                    } else {
                        if (DradeNor.DEBUG) {
                            Objects.toString(uri)
                        }
                        showBlankWebView()
                        finish()
                    }

                    // Runs in both branches, so the parsed intent is also handed to an external
                    // app. A URL that fails to parse is swallowed, and nothing further happens.
                    Utils.startExternal(AttachmentViewActivity.TAG, this@AttachmentViewActivity, intent)
                } catch (ignored: URISyntaxException) {
                }
            }
        }

        /**
         * HTTP errors only hide the progress bar; whatever the page rendered stays on screen.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            binding.activityAttachmentWebViewProgressBar.visibility = View.GONE

            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)

                Objects.toString(request.url)
                errorResponse.statusCode
                errorResponse.reasonPhrase
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // The default WebViewClient handling cancels the load on any SSL error; afterwards the
            // progress bar is hidden.
            super.onReceivedSslError(view, handler, error)
            binding.activityAttachmentWebViewProgressBar.visibility = View.GONE

            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)

                error.url
                error.primaryError
                Objects.toString(error.certificate)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(Uri.parse(url))
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The bar stays visible from page start until onPageFinished or one of the error
            // callbacks hides it.
            binding.activityAttachmentWebViewProgressBar.visibility = View.VISIBLE

            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(Uri.parse(url))
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.activityAttachmentWebViewProgressBar.visibility = View.GONE

            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(Uri.parse(url))
            }
        }

        /**
         * API 24+ overload. Both overloads normalise to a nullable Uri and share
         * handleInterceptScenario.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            val uri = if (request != null) request.url else null
            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(uri)
            }

            return handleInterceptScenario(view, uri)
        }

        @Suppress("deprecation")
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            val uri = Uri.parse(url)
            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(uri)
            }

            return handleInterceptScenario(view, uri)
        }

        /**
         * Always returns null, so every resource is loaded by the WebView as usual, whatever the
         * URI.
         */
        fun handleInterceptScenario(view: WebView?, uri: Uri?): WebResourceResponse? {
            val standalone = AttachmentHelper.isDriveStandaloneWebUri(uri)
            // mAttachment is dereferenced only when the URI is a one-page download URI, thanks to
            // && short-circuiting.
            val oPCDownload = AttachmentHelper.isOnePageDownloadUri(uri) && Attachment.Provider.DRIVE == mAttachment!!.provider

            if (standalone || oPCDownload) {
                // Posts to the main looper because this runs on a WebView background thread.
                mUiHandler!!.post {
                }
            }

            return null
        }

        /**
         * API 24+ overload. It and the deprecated string overload both delegate to
         * handleOverrideScenario.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = if (request != null) request.url else null
            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(uri)
            }

            return handleOverrideScenario(view, uri)
        }

        @Suppress("deprecation")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val uri = Uri.parse(url)
            if (DradeNor.DEBUG) {
                Utilities.repeatedString("*", 3)
                Utilities.repeatedString("*", 3)
                AttachmentHelper.printDebug(uri)
            }

            return handleOverrideScenario(view, uri)
        }

        /**
         * Returns false, so the WebView keeps loading, for one-page download URIs and web URIs.
         * Any other URI is tried as an ACTION_VIEW intent. If an activity resolves, it is started,
         * loading stops and true is returned. If none resolves, false lets the WebView attempt the
         * URL itself.
         */
        fun handleOverrideScenario(view: WebView?, uri: Uri?): Boolean {
            if (AttachmentHelper.isOnePageDownloadUri(uri)) {
                if (DradeNor.DEBUG) {
                    Objects.toString(uri)
                }
                return false
            } else if (AttachmentHelper.isWebUri(uri)) {
                if (DradeNor.DEBUG) {
                    Objects.toString(uri)
                }
                return false
            } else {
                val intent = Intent(Intent.ACTION_VIEW, uri)

                if (DradeNor.DEBUG) {
                    intent.toString()
                }

                if (intent.resolveActivity(packageManager) != null) {
                    view?.context?.startActivity(intent)
                    view?.stopLoading()
                    return true
                }

                return false
            }
        }

    }

    /**
     * Records the item as hidden and applies it at once if the menu already exists.
     */
    private fun hideOption(resId: Int) {
        menuVisibility[resId] = false
        processMenuVisibilityMap()
    }

    /**
     * The error layout offers opening the file in another app through AttachmentHelper's chooser,
     * or the same download path used by the menu item.
     */
    private fun initClickListeners() {
        binding.activityAttachmentViewErrorBtnMyApps.setOnClickListener {
            AttachmentHelper.launchChooser(
                TAG,
                this@AttachmentViewActivity,
                mAttachment
            )
        }
        binding.activityAttachmentViewErrorBtnDownload.setOnClickListener { downloadAttachment() }
    }

    private fun initDownloadListener() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered as exported so the completion broadcast sent by the system download service
        // can reach it.
        ContextCompat.registerReceiver(
            this,
            downloadCompleteReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )

        // Downloads started by the page go through the same helper, but with the page's URL
        // instead of null. For Evernote the page is then blanked.
        binding.activityAttachmentViewWebView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            mDownloadId = AttachmentHelper.requestPermissionsBasedOnApiLevel(
                this@AttachmentViewActivity, url, mAttachment, true
            )
            if (isEvernote) {
                showBlankWebView()
            }
        }
    }

    /**
     * Applies every recorded entry to the menu. Ids the menu lacks give a null findItem and are
     * skipped. Iteration runs over a copy made by toList.
     */
    private fun processMenuVisibilityMap() {
        if (mMenu != null && menuVisibility.isNotEmpty()) {
            menuVisibility
                .toList()
                .forEach { entry ->
                    val menuItem = mMenu!!.findItem(entry.first)
                    menuItem?.isVisible = entry.second
                }
        }
    }

    /**
     * Applies only to a non-null, valid attachment. It sends the API command for its reference
     * type, each tagged with LISTING_ID so only this activity's result callbacks accept the reply.
     * Email additionally needs contactId; every other type reloads with the current URL. Analytics
     * is logged for each refresh that passes the check.
     */
    private fun refreshResourceAndAttachment() {
        if (mAttachment != null && mAttachment!!.isValid) {
            val referenceType = referenceType

            when (referenceType) {
                Attachment.ReferenceType.DEAL -> {
                    performAPI(GetDealCommand(referenceId, LISTING_ID, mAttachment!!.id))
                }
                Attachment.ReferenceType.CALL -> {
                    performAPI(GetCallCommand(referenceId, LISTING_ID, mAttachment!!.id))
                }
                Attachment.ReferenceType.NOTE -> {
                    performAPI(GetNoteCommand(referenceId, LISTING_ID, mAttachment!!.id))
                }
                Attachment.ReferenceType.EMAIL -> {
                    performAPI(
                        GetEmailMessageCommand(
                            LISTING_ID,
                            contactId,
                            referenceId,
                            mAttachment!!.id
                        )
                    )
                }
                else -> {
                    populate()
                }
            }

            AnalyticsHelper.logAttachmentRefreshEvent(this@AttachmentViewActivity, mAttachment)
        }
    }

    /**
     * Exactly one of WebView and error layout is visible: true shows the WebView, false shows the
     * error layout.
     */
    private fun setSupported(supported: Boolean) {
        binding.activityAttachmentViewWebView.visibility = if (supported) View.VISIBLE else View.GONE
        binding.activityAttachmentViewErrorLayout.visibility = if (supported) View.GONE else View.VISIBLE
    }

    /**
     * Loads AttachmentHelper's blank HTML on the op_blue background with no base URL.
     */
    private fun showBlankWebView() {
        binding.activityAttachmentViewWebView.setBackgroundColor(
            ContextCompat.getColor(this, R.color.op_blue)
        )
        binding.activityAttachmentViewWebView.loadDataWithBaseURL(
            null,
            AttachmentHelper.blankHTML(),
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun showOption(resId: Int) {
        menuVisibility[resId] = true
        processMenuVisibilityMap()
    }

    /**
     * The WebView clients and the download listener are set before populate, so the first load is
     * already observed by them.
     */
    override fun initializeUI() {
        supportActionBar?.title = ActivityHelper.actionBarText(getString(R.string.toolbar_attachment_viewer))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        WebViewHelper.applySettings(this, binding.activityAttachmentViewWebView)
        binding.activityAttachmentViewWebView.webViewClient = WebClient()
        binding.activityAttachmentViewWebView.webChromeClient = ChromeClient()

        initDownloadListener()
        populate()
        initClickListeners()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The binding must exist and handleExtras must run before initializeUI, because populate reads
     * mAttachment and the binding views. mUiHandler is created only after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAttachmentViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        registerForEventBus()
        handleExtras(savedInstanceState)
        initializeUI()

        mUiHandler = Handler(Looper.getMainLooper())
    }
    
    /**
     * Saved state wins over intent extras, so after recreation the refreshed URL and download id
     * survive. With neither present, the attachment is null and the download id is -1.
     */
    private fun handleExtras(savedInstanceState: Bundle?) {
        val args = intent.extras ?: Bundle()
        val from = savedInstanceState ?: args

        mAttachment = from.getSerializable(EXTRA_ATTACHMENT) as Attachment?
        mContactId = from.getString(EXTRA_CONTACT_ID)
        mDownloadId = from.getLong(EXTRA_DOWNLOAD_ID, -1)
    }

    /**
     * populate runs during onCreate, before the menu exists, so the visibility it recorded is
     * replayed here after inflation.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        menuInflater.inflate(R.menu.activity_attachment_view, menu)
        processMenuVisibilityMap()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        // The WebView is destroyed after super.onDestroy, so it is not used after this point.
        binding.activityAttachmentViewWebView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves like the back key.
                onBackPressed()
                return true
            }
            R.id.menu_attachment_download -> {
                downloadAttachment()
                return true
            }
            R.id.menu_attachment_refresh -> {
                refreshResourceAndAttachment()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Writes the same three keys that handleExtras reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_ATTACHMENT, mAttachment)
        outState.putString(EXTRA_CONTACT_ID, mContactId)
        outState.putLong(EXTRA_DOWNLOAD_ID, mDownloadId)
    }

    /**
     * The URL is parsed and re-stringified. Its encoded form is used only when embedded as a query
     * value in the Drive viewer URL. Dropbox, Drive and Evernote links load directly with download
     * hidden. Amazon files are rendered by type, and anything else goes to handleDefaultCase.
     */
    override fun populate() {
        if (mAttachment != null && !TextUtils.isEmpty(mAttachment!!.url)) {
            val attachment = mAttachment
            val url = Uri.parse(attachment!!.url).toString()
            val urlEncoded = Utils.encodeUrl(url)
            when (attachment.provider) {
                Attachment.Provider.DROPBOX, Attachment.Provider.DRIVE, Attachment.Provider.EVERNOTE -> {
                    setSupported(true)
                    hideOption(R.id.menu_attachment_download)
                    binding.activityAttachmentViewWebView.loadUrl(url)
                }
                Attachment.Provider.AMAZON -> {
                    binding.activityAttachmentViewWebView.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.op_blue)
                    )
                    when (AttachmentHelper.type(mAttachment)) {
                        // Images are wrapped in HTML from AttachmentHelper.imageHTML, with zoom
                        // controls enabled.
                        Type.IMAGE -> {
                            binding.activityAttachmentViewWebView.getSettings().setSupportZoom(true)
                            binding.activityAttachmentViewWebView.getSettings().setBuiltInZoomControls(true)

                            setSupported(true)
                            showOption(R.id.menu_attachment_download)
                            val AWSFullUrl = AttachmentHelper.imageHTML(url)
                            binding.activityAttachmentViewWebView.loadDataWithBaseURL(
                                null, AWSFullUrl, "text/html", "UTF-8", null
                            )
                        }
                        // Audio and video cannot be shown here, so the error layout with its
                        // download and open-with buttons is used.
                        Type.AUDIO, Type.VIDEO -> {
                            setSupported(false)
                            showOption(R.id.menu_attachment_download)
                        }
                        Type.PDF, Type.DOC, Type.EXCEL, Type.PPT, Type.TEXT -> {
                            val drive = "https://drive.google.com/viewerng/viewer?url=" + urlEncoded
                            setSupported(true)
                            showOption(R.id.menu_attachment_download)
                            binding.activityAttachmentViewWebView.loadUrl(drive)
                        }
                        else -> {
                            handleDefaultCase(urlEncoded)
                        }
                    }
                }
                else -> {
                    handleDefaultCase(urlEncoded)
                }
            }
        } else {
            // A null attachment or an empty URL only shows this toast; the layout is left as it
            // was.
            Toast.makeText(this, "Failed to load attachment!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress(show: Boolean) {

    }

    /**
     * Chooses by file extension alone: listed extensions open in the Drive viewer, and the rest
     * show the error layout. Download stays visible either way. mAttachment is non-null here
     * because populate checked it first.
     */
    private fun handleDefaultCase(urlEncoded: String) {
        if (AttachmentHelper.onSupportedInternallyList(mAttachment!!.fileExtension)) {
            val url = "https://drive.google.com/viewerng/viewer?url=" + urlEncoded
            setSupported(true)
            showOption(R.id.menu_attachment_download)
            binding.activityAttachmentViewWebView.loadUrl(url)
        } else {
            setSupported(false)
            showOption(R.id.menu_attachment_download)
        }
    }

    override fun update() {
    }

    /**
     * The result is accepted only if it equals the current attachment, by Attachment's own
     * equality. Only its url is copied into the existing object before reloading and resuming any
     * pending download.
     */
    private fun handleRefreshedAttachment(attachment: Attachment?) {
        if (attachment != null && attachment == mAttachment) {
            mAttachment!!.url = attachment.url

            populate()
            downloadIfPending()
        }
    }

    // EVENT BUS CALLBACKS

    fun onEventMainThread(pGetDealResult: GetDealResult) {
        // Results are ignored unless the activity is in the foreground and the listing id matches.
        // The deal is saved before the attachment is reloaded.
        if (isInForeground && pGetDealResult.listingId == LISTING_ID) {
            val deal = pGetDealResult.deal
            val listingId = pGetDealResult.listingId
            performDB(SaveSingleDealCommand(deal, listingId))

            val attachment = pGetDealResult.attachment

            showProgress(false)
            handleRefreshedAttachment(attachment)
        }
    }

    fun onEventMainThread(pGetCallResult: GetCallResult) {
        // Same pattern as the deal result: save the call, then reload its refreshed attachment.
        if (isInForeground && pGetCallResult.listingId == LISTING_ID) {
            val call = pGetCallResult.call
            val listingId = pGetCallResult.listingId
            performDB(SaveSingleCallCommand(call, listingId))

            val attachment = pGetCallResult.attachment

            showProgress(false)
            handleRefreshedAttachment(attachment)
        }
    }

    fun onEventMainThread(pGetNoteResult: GetNoteResult) {
        // Same pattern for notes: save the note, then reload its refreshed attachment.
        if (isInForeground && pGetNoteResult.listingId == LISTING_ID) {
            val note = pGetNoteResult.note
            val listingId = pGetNoteResult.listingId
            performDB(SaveSingleNoteCommand(note, listingId))

            val attachment = pGetNoteResult.attachment

            showProgress(false)
            handleRefreshedAttachment(attachment)
        }
    }

    fun onEventMainThread(pGetEmailResult: GetEmailMessageResult) {
        // Emails are saved through EmailMessageDAO.saveAsync rather than a performDB command.
        if (isInForeground && pGetEmailResult.listingId == LISTING_ID) {
            val email = pGetEmailResult.email
            val attachment = pGetEmailResult.attachment

            EmailMessageDAO.saveAsync(this@AttachmentViewActivity, email, true)

            showProgress(false)
            handleRefreshedAttachment(attachment)
        }
    }

    fun onEventMainThread(pPermissionEvent: StoragePermissionEvent) {

        // Once storage permission is granted the download starts directly, and its id is kept for
        // downloadCompleteReceiver.
        if (pPermissionEvent.isGranted) {
            mDownloadId = AttachmentHelper.download(this@AttachmentViewActivity, null, mAttachment, true)
        }
    }

    companion object {
        const val EXTRA_ATTACHMENT = "attachment"
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_DOWNLOAD_ID = "download_id"

        /**
         * Tag put on every refresh command and checked in each result callback, so results
         * requested by other screens are ignored.
         */
        const val LISTING_ID = 1244

        const val CACHE_MAX_SIZE_BYTES = 5 * 1024 * 1024 // 5 MB

        /**
         * Substring searched for in console ERROR messages to detect a failed PDF load.
         */
        private const val JS_ERROR_MISSING_PDF = "Missing PDF file"
        private const val USER_ERROR_INVALID_URL = "Invalid URL"

        private val TAG = AttachmentViewActivity::class.java.simpleName

    }

}
