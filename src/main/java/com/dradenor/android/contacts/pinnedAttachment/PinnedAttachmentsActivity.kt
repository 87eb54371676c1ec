/*
 * Shows a grid of pinned attachments for the contact or company whose id comes in the launching
 * intent. The first batch comes from a PinnedAttachmentsViewLoader run through LoaderManager. When
 * that load finishes, the adapter and grid are built, and an endless-scroll listener then asks
 * PinAttachmentsAPI for further pages and appends them. Event bus handlers, active only between
 * onResume and onPause, open, long-press, delete and unpin items. Delete and unpin remove the row
 * from the adapter and send two package-scoped broadcasts. All Rx subscriptions share one lazily
 * created CompositeDisposable, which is disposed in onDestroy.
 */
package com.dradenor.android.contacts.pinnedAttachment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.getInstance
import androidx.loader.content.Loader

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.BaseActivity
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.api.attachments.DeleteAttachmentCommand
import com.dradenor.android.api.attachments.DeleteAttachmentResult
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentContactClickEvent
import com.dradenor.android.attachments.view.event.AttachmentContactUnPinned
import com.dradenor.android.attachments.view.event.DeletePinnedAttachmentEvent
import com.dradenor.android.attachments.view.event.PinnedAttachmentLongPressEvent
import com.dradenor.android.database.account.AttachmentTable
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.paging.EndlessRecyclerOnScrollListener
import com.dradenor.api.pinattachments.PinAttachmentsAPI
import com.dradenor.api.pinattachments.ResponseContactCompanyPinnedAttachments
import com.dradenor.databinding.ActivityPinnedAttachmentsBinding
import com.dradenor.models.Attachment
import com.dradenor.models.PinnedAttachment

class PinnedAttachmentsActivity : BaseActivity() {

    private lateinit var view: View
    private lateinit var binding: ActivityPinnedAttachmentsBinding
    private var contactId: String? = null
    private var companyId: String? = null
    /**
     * Adapter index of the item whose deletion is pending, or -1 when none; it is set by
     * DeletePinnedAttachmentEvent and read when DeleteAttachmentResult arrives.
     */
    private var position = -1
    private var disposables: CompositeDisposable? = null
    /**
     * Seeded from the "page" and "max_page" extras, then overwritten by each page response that
     * carries those values; lastPage caps which pages onLoadMore may request.
     */
    private var currentPage = 0
    private var lastPage = 0
    private lateinit var pinnedAttachmentsAdapter: PinnedAttachmentsAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Request for the most recent page; when both ids are set, the company request replaces the
     * contact one before subscribing.
     */
    private lateinit var observable: Observable<ResponseContactCompanyPinnedAttachments>

    /**
     * BaseActivity hooks are left empty because layout and loading are driven from onCreate.
     */
    override fun initializeUI() {
    }

    override fun populate() {
    }

    override fun update() {
    }

    override fun showProgress(show: Boolean) {
    }

    override fun getBaseView(): View {
        return binding.rvAllPinnedAttachments
    }

    /**
     * The binding must be inflated before the insets and toolbar code touch its views; getExtra
     * runs last because it starts loading into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityPinnedAttachmentsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        initializeToolbar()
        getExtra(savedInstanceState)
    }

    /**
     * Destroys the loader in case it has not finished yet, since onLoadFinished only destroys it
     * after delivery, and cancels pending page and unpin requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        getInstance(this).destroyLoader(LOADER_ID)
        disposables()?.dispose()
    }

    private fun applyWindowInsets() {
        binding.appToolbar.toolbarParent.applyTopAndSideInsets()
        binding.rvAllPinnedAttachments.applyBottomAndSideInsets()
    }

    fun onEventMainThread(event: PinnedAttachmentLongPressEvent) {
        AttachmentHelper.longPressPopup(this, LISTING_ID, event)
    }

    /**
     * Event bus delivery is tied to the resumed state, so events posted while the screen is paused
     * are not handled here.
     */
    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * The position is kept for the result handler, and the pinned attachment's fields are copied
     * into an Attachment because DeleteAttachmentCommand takes that type.
     */
    fun onEventMainThread(event: DeletePinnedAttachmentEvent) {
        position = event.position
        val attachment = Attachment()
            .setId(event.attachment.id)
            .setExpiresAt(event.attachment.expiresAt)
            .setUrl(event.attachment.url)
            .setProvider(
                Attachment.Provider.fromString(
                    event.attachment.provider.toString()
                )
            )
            .setSize(event.attachment.size)
            .setFilename(event.attachment.filename)
        performAPI(DeleteAttachmentCommand(attachment, LISTING_ID))
    }

    /**
     * After a successful delete, the remembered row is removed from the grid, matching local rows
     * are deleted, and both broadcasts are sent so other screens can refresh.
     */
    fun onEventMainThread(event: DeleteAttachmentResult) {
        Utils.shortToast(this, this.getString(R.string.attachment_deleted))
        val position = position
        if (position != -1) {
            removeAttachment(position)
        }
        val attachmentId = event.attachment.id
        removeNoteCallDealAttachment(attachmentId)
        updateContactPinnedAttachments()
        updateCompanyPinnedAttachments()
    }

    /**
     * Unpinning goes straight to the API; the row is removed only after the server reports
     * success.
     */
    fun onEventMainThread(event: AttachmentContactUnPinned) {
        val attachment = event.attachment
        val position = event.position
        val attachmentsCount = event.attachmentsCount
        callPinAttachmentRequest(attachment, position, attachmentsCount)
    }

    /**
     * Converts to Attachment, the type AttachmentHelper.open accepts, using the same field copy as
     * the delete handler.
     */
    fun onEventMainThread(event: AttachmentContactClickEvent) {
        val attachment = Attachment()
            .setId(event.attachment.id)
            .setExpiresAt(event.attachment.expiresAt)
            .setUrl(event.attachment.url)
            .setProvider(
                Attachment.Provider.fromString(
                    event.attachment.provider.toString()
                )
            )
            .setSize(event.attachment.size)
            .setFilename(event.attachment.filename)
        AttachmentHelper.open(TAG, this, attachment)
    }

    private fun initializeToolbar() {
        binding.appToolbar.toolbarBackIcon.setOnClickListener { finish() }
    }

    /**
     * With no extras, both ids stay null and nothing is loaded; a non-null id starts the matching
     * first-page load.
     */
    private fun getExtra(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            contactId = extras.getString("contact_id", null)
            companyId = extras.getString("company_id", null)
            currentPage = extras.getInt("page", 0)
            lastPage = extras.getInt("max_page", 0)
        }
        if (contactId != null) {
            loadContactPinnedAttachments()
        }
        if (companyId != null) {
            loadCompanyPinnedAttachments()
        }
    }

    /**
     * Chooses the endpoint from whichever id is set, runs it on the io scheduler and handles the
     * result on the main thread. A Success updates the page counters only when the response
     * carries them, then appends the items. A Failure and a stream error both go to handleError.
     */
    private fun loadPinnedAttachments(page: Int) {
        val contactId = contactId
        if (contactId != null) {
            observable = PinAttachmentsAPI[MobileAPIConfig.get()]
                .getContactPinnedAttachments(contactId, page, PAGING_PAGE_SIZE)
        }
        val companyId = companyId
        if (companyId != null) {
            observable = PinAttachmentsAPI[MobileAPIConfig.get()]
                .getCompanyPinnedAttachments(companyId, page, PAGING_PAGE_SIZE)
        }
        observable.asSuccessOrErrorResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result is Result.Success) {
                        val response = result.component1()
                        val pinnedAttachments: List<PinnedAttachment> = response.pinnedAttachments()
                        // For example, a response with maxPage 5 sets lastPage to 5, so a later
                        // onLoadMore(6) makes no request.
                        val responsePage = response.data?.page
                        if (responsePage != null) {
                            currentPage = responsePage.toInt()
                        }
                        val maxPage = response.data?.maxPage
                        if (maxPage != null) {
                            lastPage = maxPage.toInt()
                        }
                        // The adapter already exists here, because pagination only starts after
                        // inflatePinnedAttachmentRV has created it.
                        insertAttachments(pinnedAttachments)
                    } else if (result is Result.Failure) {
                        val fastError = result.component1()
                        handleError(
                            TAG,
                            fastError
                        )
                    }
                },
                { error: Throwable -> handleError(TAG, error) })
            .also { disposables()?.add(it) }
    }

    /**
     * If a loader with LOADER_ID is already registered, it is reloaded; otherwise a new one is
     * created for the contact id.
     */
    private fun loadContactPinnedAttachments() {
        if (getInstance(this).getLoader<List<PinnedAttachment>>(LOADER_ID) != null) {
            val loader =
                getInstance(this).getLoader<List<PinnedAttachment>>(LOADER_ID)
            loader?.forceLoad()
        } else {
            val contactId = contactId
            contactId?.let {
                getInstance(this@PinnedAttachmentsActivity).initLoader(LOADER_ID,
                    null,
                    object : LoaderManager.LoaderCallbacks<List<PinnedAttachment>> {
                        override fun onCreateLoader(
                            id: Int,
                            args: Bundle?,
                        ): Loader<List<PinnedAttachment>> {
                            return PinnedAttachmentsViewLoader(this@PinnedAttachmentsActivity)
                                .setContactId(contactId)
                        }

                        override fun onLoadFinished(
                            loader: Loader<List<PinnedAttachment>>,
                            data: List<PinnedAttachment>?,
                        ) {
                            // The grid is built from the delivered list, and the loader is then
                            // destroyed so the next call creates a fresh one.
                            inflatePinnedAttachmentRV(data)
                            getInstance(this@PinnedAttachmentsActivity).destroyLoader(
                                LOADER_ID
                            )
                        }

                        override fun onLoaderReset(loader: Loader<List<PinnedAttachment>>) {}
                    })
            }
        }
    }

    /**
     * Same flow as the contact load, but the loader is configured with the company id.
     */
    private fun loadCompanyPinnedAttachments() {
        if (getInstance(this).getLoader<List<PinnedAttachment>>(LOADER_ID) != null) {
            val loader =
                getInstance(this).getLoader<List<PinnedAttachment>>(LOADER_ID)
            loader?.forceLoad()
        } else {
            val companyId = companyId
            companyId?.let {
                getInstance(this@PinnedAttachmentsActivity).initLoader(LOADER_ID,
                    null,
                    object : LoaderManager.LoaderCallbacks<List<PinnedAttachment>> {
                        override fun onCreateLoader(
                            id: Int,
                            args: Bundle?,
                        ): Loader<List<PinnedAttachment>> {
                            return PinnedAttachmentsViewLoader(this@PinnedAttachmentsActivity)
                                .setCompanyId(companyId)
                        }

                        override fun onLoadFinished(
                            loader: Loader<List<PinnedAttachment>>,
                            data: List<PinnedAttachment>?,
                        ) {
                            // Builds the grid and then destroys the loader, as in the contact
                            // path.
                            inflatePinnedAttachmentRV(data)
                            getInstance(this@PinnedAttachmentsActivity).destroyLoader(
                                LOADER_ID
                            )
                        }

                        override fun onLoaderReset(loader: Loader<List<PinnedAttachment>>) {}
                    })
            }
        }
    }

    /**
     * Replaces any previous adapter and layout manager with new ones, using a span count from
     * AttachmentHelper, and then attaches the scroll listener for later pages.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun inflatePinnedAttachmentRV(data: List<PinnedAttachment>?) {
        // A null result becomes an empty list, and the data is copied into a mutable list so the
        // adapter can add and remove rows.
        val pinnedAttachments = data?.toMutableList() ?: ArrayList()
        pinnedAttachmentsAdapter = PinnedAttachmentsAdapter(this, pinnedAttachments)
        val spanCount = AttachmentHelper.spanCount(this)
        layoutManager = GridLayoutManager(this, spanCount)
        binding.rvAllPinnedAttachments.layoutManager = layoutManager
        binding.rvAllPinnedAttachments.adapter = pinnedAttachmentsAdapter
        binding.rvAllPinnedAttachments.setHasFixedSize(true)
        pinnedAttachmentsAdapter.notifyDataSetChanged()

        // Fetching more records...
        triggerPagination()
    }

    /**
     * Appends a fetched page to the existing adapter; it needs inflatePinnedAttachmentRV to have
     * run first, because the adapter is lateinit.
     */
    private fun insertAttachments(attachments: List<PinnedAttachment>) {
        pinnedAttachmentsAdapter.addAttachments(attachments)
    }

    /**
     * The listener is seeded with currentPage as it stands when the grid is built. Pages beyond
     * lastPage are ignored: with lastPage 3, onLoadMore(4) does nothing.
     */
    private fun triggerPagination() {
        binding.rvAllPinnedAttachments.addOnScrollListener(
            object : EndlessRecyclerOnScrollListener(layoutManager, currentPage) {
                override fun onLoadMore(page: Int) {
                    if (page <= lastPage) {
                        loadPinnedAttachments(page)
                    }
                }
            })
    }

    /**
     * Creates the container on first use, so subscriptions can be added from any callback without
     * a null check.
     */
    private fun disposables(): CompositeDisposable? {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        return disposables
    }

    /**
     * Deletes the rows in AttachmentTable whose id column equals the deleted attachment's id,
     * through the application's content resolver.
     */
    private fun removeNoteCallDealAttachment(attachmentId: String) {
        val attachmentUri =
            AttachmentTable.CONTENT_URI
        Application.getResolver().delete(attachmentUri, "id=?", arrayOf(attachmentId))
    }

    /**
     * Sends the unpin request off the main thread. On success, the row at the event's position is
     * removed, both broadcasts are sent, and the screen may close. Failures go to handleError.
     */
    private fun callPinAttachmentRequest(
        attachment: PinnedAttachment,
        position: Int,
        attachmentsCount: Int,
    ) {
        val id = attachment.id
        val observable =
            PinAttachmentsAPI[MobileAPIConfig.get()].unPinAttachment(id)
        observable.asSuccessOrErrorResult()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result is Result.Success) {
                        removeAttachment(position)
                        updateContactPinnedAttachments()
                        updateCompanyPinnedAttachments()
                        navigateToContactView(attachmentsCount)
                    } else if (result is Result.Failure) {
                        val fastError = result.component1()
                        handleError(TAG, fastError)
                    }
                },
                { error: Throwable -> handleError(TAG, error) })
            .also { disposables()?.add(it) }
    }

    /**
     * The count comes from the unpin event; a value of 1 closes the screen, and any other value
     * leaves it open.
     */
    private fun navigateToContactView(attachmentsCount: Int) {
        if (attachmentsCount == 1) {
            finish()
        }
    }

    private fun removeAttachment(index: Int) {
        pinnedAttachmentsAdapter.removeAttachment(index)
    }

    /**
     * Restricted to this app's package with setPackage, so only receivers inside the app get it;
     * it carries no extras.
     */
    private fun updateContactPinnedAttachments() {
        val intent = Intent("ATTACHMENT_UN_PINNED")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Same package-scoped broadcast as above, with a different action; both are sent after every
     * delete and every unpin.
     */
    private fun updateCompanyPinnedAttachments() {
        val intent = Intent("ATTACHMENT_UPDATED")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    companion object {
        private val TAG = PinnedAttachmentsActivity::class.java.simpleName
        /**
         * LISTING_ID is passed to the long-press popup and to DeleteAttachmentCommand. LOADER_ID
         * is shared by the contact and company loaders, so at most one of them is registered at a
         * time. PAGING_PAGE_SIZE is the item count requested per page.
         */
        private const val LISTING_ID = 2001
        private const val LOADER_ID = 4001
        private const val PAGING_PAGE_SIZE = 10
        private const val GRID_LAYOUT_SPAN_COUNT = 2
    }
}
