/*
 * Shows a paged list of email messages for one contact. The first page comes from loadAll, and
 * later pages from getNextPage, which PaginationHelper triggers while scrolling. Both loads query
 * the repository on the io scheduler and hand results to a PagingResultObserver on the main
 * thread, which fills the adapter. Subscriptions collect in disposables and are released with the
 * repository in onDestroy. Click events filtered by LISTING_ID open the viewer for a result, and a
 * reported deletion reloads everything. The scroll position travels as listState through the saved
 * bundle and intent extras, and is reapplied after each full load.
 */
package com.dradenor.android.emails.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.BaseActivityV2
import com.dradenor.android.R
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.emails.EmailMessageClickEvent
import com.dradenor.android.emails.view.EmailMessageViewActivity
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.reactive.pagination.PagingResultObserver
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class EmailMessageListActivity : BaseActivityV2() {

    companion object {
        private val TAG = EmailMessageListActivity::class.java.simpleName

        // Listing id helps separating events for distinct listing views or adapters
        private val LISTING_ID = TAG.hashCode()

        /**
         * Both keys serve the launch intent, the saved bundle and the pause/resume round trip, and
         * handleState reads them back under the same names.
         */
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_STATE = "list_state"

        fun intent(context: Context, contactId: String): Intent =
            Intent(context, EmailMessageListActivity::class.java).apply {
                putExtra(EXTRA_CONTACT_ID, contactId)
            }
    }

    /**
     * Layout manager state, filled by handleState, by resume or by savePosition; restorePosition
     * applies it only after a full load.
     */
    private var listState: Parcelable? = null

    override fun baseLayoutId(): Int = R.layout.view_messages_list

    /**
     * These views are looked up on first use, so they must not be touched before the content view
     * holds these ids.
     */
    private val base by lazy { findViewById<View>(R.id.base) }
    private val recycler by lazy { findViewById<RecyclerView>(R.id.recycler) }

    private val imgToolbarBackAction by lazy { findViewById<AppCompatImageView>(R.id.imgToolbarBackAction) }
    private val tvToolbarTitle by lazy { findViewById<TextView>(R.id.tvToolbarTitle) }

    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val adapter by lazy { EmailMessageListAdapter(this) }

    /**
     * pagingListener is declared below but is lazy, so it is created here on first access; both
     * load observers share this helper.
     */
    private val pagingHelper by lazy { PaginationHelper(pagingListener) }

    private var contactId: String? = null

    /**
     * Lazy, so it captures whatever contactId holds at first access (the loadAll from onCreate);
     * later changes to contactId do not reach it.
     */
    private val repository by lazy { EmailMessageListRepository(contactId, LISTING_ID) }

    private val disposables by lazy { CompositeDisposable() }

    private val pagingListener by lazy {
        PaginationHelper.OnNextPageListener { getNextPage() }
    }

    /**
     * These lambdas are built once and reused for every observer created below.
     */
    private val restoreListStateAction: () -> Unit = { restorePosition() }
    private val loadAllErrorAction: (Exception) -> Unit = { handleError(it) }

    private val nextPageErrorAction: (Exception) -> Unit = { handleError(it) }

    override fun logTAG(): String = TAG

    override fun eventSubscriber(): EmailMessageListActivity = this

    override fun getBaseView(): View = base

    /**
     * The recycler gets its adapter and scroll listener in initializeUI before getAndDisplayData
     * starts loading into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowInsets()
        initializeUI()
        initializeToolbar()

        getAndDisplayData()
    }

    private fun applyWindowInsets() {
        findViewById<View>(R.id.containerToolbar).applyTopAndSideInsets()
        findViewById<View>(R.id.recycler).applyBottomAndSideInsets()
    }

    override fun handleState(state: Bundle) {
        contactId = state.getString(EXTRA_CONTACT_ID)
        listState = state.getParcelable(EXTRA_STATE)
    }

    override fun initializeUI() {
        recycler.apply {
            layoutManager = this@EmailMessageListActivity.layoutManager
            setHasFixedSize(false)
            // Clearing first keeps a repeated initializeUI call from registering pagingHelper
            // twice.
            clearOnScrollListeners()

            addOnScrollListener(pagingHelper)
            adapter = this@EmailMessageListActivity.adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first stops pending observers from writing into the adapter while the
        // repository shuts down.
        disposables.dispose()
        repository.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the whole list only when the viewer opened here reports a deletion, and passes
        // the deletion on to the contact screen that opened this list.
        if (requestCode == EmailMessageViewActivity.VIEW_EMAIL_REQUEST_CODE
            && resultCode == RESULT_OK && data?.getBooleanExtra(EmailMessageViewActivity.EXTRA_EMAIL_DELETED, false) == true
        ) {
            setResult(resultCode, data)
            loadAll()
        }
    }

    @Suppress("unused")
    fun onEventMainThread(event: EmailMessageClickEvent?) {
        // A null event also returns here, because its listingId reads as null and never equals
        // LISTING_ID.
        if (!isInForeground() || event?.listingId != LISTING_ID) return

        try {
            requireNotNull(event) { "Non-null email event required!" }
            requireNotNull(event.email) { "Non-null email message required!" }

            // Both require and requireNotNull throw IllegalArgumentException, so any failed check
            // lands in the first catch: a generic toast plus a logged exception.
            require(StringExt.notNullOrBlank(contactId)) { "Non-null contact id required!" }

            // The request code must match the check in onActivityResult, or returning from the
            // viewer will not refresh the list.
            startActivityForResult(
                EmailMessageViewActivity.intent(
                    this@EmailMessageListActivity,
                    contactId!!,
                    event.email.id
                ), EmailMessageViewActivity.VIEW_EMAIL_REQUEST_CODE
            )
        } catch (iae: IllegalArgumentException) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            AnalyticsHelper.logException(
                this,
                TAG,
                EmailMessageListActivity::class.java,
                true,
                iae
            )
        } catch (npe: NullPointerException) {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show()
            AnalyticsHelper.logException(
                this,
                TAG,
                EmailMessageListActivity::class.java,
                true,
                npe
            )
        }
    }

    /**
     * handleState reads both values back, so the contact and scroll position survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_CONTACT_ID, contactId)
        outState.putParcelable(EXTRA_STATE, layoutManager.onSaveInstanceState())
    }

    /**
     * On pause, the current scroll state goes into the intent extras, so it is available again on
     * resume even without a saved bundle.
     */
    override fun onPause() {
        super.onPause()
        saveListStatesToIntentExtras()
    }

    override fun onResume() {
        super.onResume()
        restoreListStatesFromIntentExtras()
    }

    private fun restoreListStatesFromIntentExtras() {
        // Extras win when present; otherwise the existing listState is kept, whether from
        // handleState or an earlier pause.
        listState = (intent?.extras?.getParcelable<Parcelable>(EXTRA_STATE) ?: listState)
    }

    private fun saveListStatesToIntentExtras() {
        intent?.putExtra(EXTRA_STATE, layoutManager.onSaveInstanceState())
    }

    /**
     * Later pages use firstLoad = false and no postLoadAction, so appending a page never jumps the
     * list back to a saved position.
     */
    private fun getNextPage() {
        repository.getNextPageAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                PagingResultObserver(
                    TAG = TAG,
                    adapter = adapter,
                    pagingHelper = pagingHelper,
                    recycler = recycler,
                    errorAction = nextPageErrorAction,
                    firstLoad = false
                )
            ).addTo(disposables)
    }

    private fun getAndDisplayData() {
        // Loads only into an empty adapter, so a list that already has rows is not fetched again.
        if (adapter.itemCount == 0) {
            loadAll()
        }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
    }

    private fun initializeTitleToolbar() {
        imgToolbarBackAction.visibility = View.VISIBLE
        tvToolbarTitle.visibility = View.VISIBLE
        tvToolbarTitle.setText(R.string.emails)

        // The back arrow simply closes this screen; this screen sets no result unless a deletion
        // was reported.
        imgToolbarBackAction.setOnClickListener { finish() }
    }

    /**
     * Used on create and after a deletion; firstLoad = true plus restoreListStateAction reapplies
     * listState once the rows are in.
     */
    private fun loadAll() {
        repository.loadAllAsync()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                PagingResultObserver(
                    TAG = TAG,
                    adapter = adapter,
                    pagingHelper = pagingHelper,
                    recycler = recycler,
                    errorAction = loadAllErrorAction,
                    postLoadAction = restoreListStateAction,
                    firstLoad = true
                )
            ).addTo(disposables)
    }

    private fun savePosition() {
        listState = layoutManager.onSaveInstanceState()
    }

    private fun restorePosition() {
        // Does nothing while listState is null, leaving the list at its top.
        listState?.let(layoutManager::onRestoreInstanceState)
    }
}
