/*
 * Hosts a quick-edit screen where a paged list of deals is edited in place and then saved to the
 * API in one batch. Loading starts from a loader registered under LISTING_ID, and further pages
 * are requested by the adapter as the list scrolls. Results, save confirmations and errors arrive
 * through the event-bus handlers, which receive them only between onResume and onPause. Edited
 * copies are held in mEditedDeals until a SaveDealResult removes them, and the screen closes once
 * that list is empty. All paging and edit state round-trips through the same extras keys in
 * onSaveInstanceState and handleExtras.
 */
package com.dradenor.android.deals.quickEdit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.R
import com.dradenor.android.EditActivity
import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.api.deals.NextPagePipelineResult
import com.dradenor.android.api.deals.SaveDealCommand
import com.dradenor.android.api.deals.SaveDealResult
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.database.commands.SavePipelineCommand
import com.dradenor.android.deals.EditedDealInfo
import com.dradenor.android.deals.list.helper.ScrollForLoadMoreListener
import com.dradenor.android.deals.pipeline.PipelineLoaderCallback
import com.dradenor.android.deals.pipeline.event.DealsLoadResult
import com.dradenor.android.deals.quickEdit.event.DealEditedEvent
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.deal.retrieveAccountReasonLostEnable
import com.dradenor.databinding.ActivityQuickEditBinding
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Account
import com.dradenor.models.Deal
import com.dradenor.models.DealList
import com.dradenor.models.internal.Paginator
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements OnLoadMoreListener so the scroll listener attached in initializeUI can ask for the
 * next page when the list nears its end.
 */
class QuickEditActivity : EditActivity(), ScrollForLoadMoreListener.OnLoadMoreListener {
    private lateinit var binding: ActivityQuickEditBinding
    private var mMode: Int = MODE_ALL
    /**
     * Request parameters that are passed to the adapter for each next-page fetch, and later
     * switched to closed deals.
     */
    private var mParams: MutableMap<String, Any>? = null
    private var mPaginator: Paginator? = null
    private var mAdapter: QuickEditDealAdapter? = null
    private var mPipelineLoaderCallback: PipelineLoaderCallback? = null
    private var mScrollListener: ScrollForLoadMoreListener? = null
    /**
     * Set once the open-deal pages are used up and paging has moved on to closed deals; after
     * that, reaching the last page shows a message instead of paging further.
     */
    private var mClosedDealsLoaded: Boolean = false
    /**
     * Ids of listed deals whose save result has come back.
     */
    private var mEditedDealsIds: MutableList<String>? = null
    /**
     * Locally edited deals that are still waiting for a save confirmation; matching relies on Deal
     * equality through indexOf and remove.
     */
    private var mEditedDeals: MutableList<Deal>? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Handed to each new adapter.
     */
    private var mPreviousEditedDeals: Map<String, EditedDealInfo>? = null
    /**
     * Read once from the account settings when the activity is constructed.
     */
    private val reasonLostEnabled = retrieveAccountReasonLostEnable(Account.getSettings())

    /**
     * Falls back to a fresh Paginator when none has been restored or loaded yet, so callers never
     * handle null.
     */
    private val paginator: Paginator
        get() = if (mPaginator != null) {
            mPaginator!!
        } else {
            Paginator()
        }

    override fun analyticsHook() {
        AnalyticsHelper.logQuickEditDealsEvent(this)
    }

    override fun getBaseView(): View? {
        return binding.quickEditDealsList
    }

    override fun initializeUI() {
        mScrollListener = ScrollForLoadMoreListener(this)
        binding.quickEditDealsList.apply {
            // The listener starts disabled in effect until a load result calls enable().
            addOnScrollListener(mScrollListener!!)
            layoutManager = LinearLayoutManager(this@QuickEditActivity)
        }
    }

    override fun populate() {
        //Nothing to populate here
    }

    override fun update() {
        //Nothing to update here
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityQuickEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets()

        handleExtras(bundle)
        initializeUI()
        initializeToolbar()
        // LISTING_ID serves both as the loader id and as the filter that the result handlers
        // check.
        mPipelineLoaderCallback = PipelineLoaderCallback(this, LISTING_ID)
        mPipelineLoaderCallback?.run {
            setMode(mMode)
        }
        // A fresh start creates the loader here; on recreation, onRestoreInstanceState restarts it
        // with the saved bundle instead.
        if (bundle == null) {
            initLoaders()
        }
        initRLWarningDialog()
    }

    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.quickEditDealsList.applyBottomAndSideInsets()
    }

    private fun handleExtras(bundle: Bundle?) {
        // Saved state wins over the launching intent's extras, and an empty bundle is the last
        // resort, so every getter below falls back to its default.
        val args: Bundle = bundle ?: intent.extras ?: Bundle()
        args.run {
            mMode = getInt(EXTRA_MODE, MODE_ALL)
            mPaginator = getSerializable(EXTRA_PAGINATOR) as Paginator?
            mParams = getSerializable(EXTRA_PARAMS) as MutableMap<String, Any>?
            mClosedDealsLoaded = getBoolean(EXTRA_CLOSED_LOADED)
            mEditedDeals = getSerializable(EXTRA_EDITED_DEALS) as MutableList<Deal>?
            mEditedDealsIds = getSerializable(EXTRA_EDITED_DEAL_IDS) as MutableList<String>?
            mPreviousEditedDeals =
                getSerializable(EXTRA_PREVIOUS_EDITED_DEALS) as Map<String, EditedDealInfo>?
            if (mEditedDeals == null) {
                mEditedDeals = ArrayList()
            }
            if (mEditedDealsIds == null) {
                mEditedDealsIds = ArrayList()
            }
            if (mPreviousEditedDeals == null) {
                mPreviousEditedDeals = HashMap()
            }
        }
    }

    private fun initLoaders() {
        supportLoaderManager.initLoader(LISTING_ID, intent.extras, mPipelineLoaderCallback!!)
    }

    /**
     * Progress stays visible until the NextPagePipelineResult or an exception handler hides it.
     */
    override fun onLoadMore() {
        showProgress(true)
        mAdapter?.nextPage(mParams)
    }

    fun onEventMainThread(result: DealsLoadResult) {
        val mode = result.mode
        val listingType = result.listingId
        // A result is taken only when both the listing id and the mode match.
        if (listingType == LISTING_ID && mode == mMode) {
            val dealList = DealList()
            // Prefer the locally edited copy of a deal over the loaded one
            for (deal in result.dealItems) {
                // The elvis yields -1 when mEditedDeals is null, so the loaded deal is used.
                val idx = mEditedDeals?.indexOf(deal) ?: -1
                if (idx != -1) {
                    dealList.add(mEditedDeals!![idx])
                } else {
                    dealList.add(deal)
                }
            }
            dealList.setPaginator(result.dealItems.paginator)
            // Each load result replaces the adapter, which discards any pages appended before.
            mAdapter = QuickEditDealAdapter(this, dealList, mPreviousEditedDeals)
            binding.quickEditDealsList.adapter = mAdapter
            // For example, with closed deals loaded and currentPage 3 of maxPage 3, the end
            // message is added and scrolling stays disabled.
            if (mClosedDealsLoaded && paginator.currentPage >= paginator.maxPage) {
                mAdapter?.addMessageToList()
            } else {
                mScrollListener?.enable()
            }
        }
    }

    fun onEventMainThread(event: DealEditedEvent) {
        // Removing then adding keeps a single copy per equal deal, with the latest edit at the
        // end.
        mEditedDeals?.remove(event.deal)
        mEditedDeals?.add(event.deal)
    }

    /**
     * A save result records the id of the matching valid listed deal, drops that deal from the
     * pending list and closes the screen once none are left.
     */
    fun onEventMainThread(result: SaveDealResult) {
        mAdapter?.run {
            dealList?.forEach { deal ->
                if (deal.isValid && deal.id == result.deal.id) {
                    mEditedDealsIds?.add(deal.id)
                }
            }
        }

        mEditedDeals?.remove(result.deal)
        finishIfNoDealsToBeEdited()
    }

    fun onEventMainThread(result: NextPagePipelineResult) {
        val listingType = result.listingType
        if (listingType == LISTING_ID) {
            showProgress(false)
            val dealItems = result.deals
            if (dealItems != null && !dealItems.isEmpty()) {
                // Each appended page is also written to the database under the current mode.
                performDB(SavePipelineCommand(mMode, dealItems))
                mPaginator = dealItems.paginator
                mAdapter?.addItems(dealItems)

                // Three outcomes: more pages re-enables scrolling; no more pages after closed
                // deals shows the end message; no more pages before closed deals switches paging
                // to closed deals.
                if (!paginator.hasNoMorePages()) {
                    mScrollListener?.enable()
                } else {
                    if (mClosedDealsLoaded) {
                        mAdapter?.addMessageToList()
                    } else {
                        // Restarts paging at page 0 for closed deals, and the "status" param makes
                        // the next onLoadMore request them.
                        prepareNextClosedPage()
                        mAdapter?.setPaginator(mPaginator)
                        mParams?.put("status", "closed")
                        mScrollListener?.enable()
                    }
                }
            }
        }
    }

    private fun prepareNextClosedPage() {
        mPaginator = Paginator().setCurrentPage(0)
        mClosedDealsLoaded = true
    }

    fun onEventMainThread(e: NoMorePagesException) {
        showProgress(false)
    }

    /**
     * The error is shown and logged only while the activity is in the foreground; progress is
     * hidden in every case.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)
        if (isInForeground) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, QuickEditActivity::class.java, true, pOnePageException)
        }
        pOnePageException.errorMessage
    }

    /**
     * General exceptions are only logged, with no message to the user.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)
        if (isInForeground) {
            AnalyticsHelper.logException(this, TAG, QuickEditActivity::class.java, true, pException)
        }
        pException.message
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        handleExtras(savedInstanceState)
        // Reloads with the saved bundle because initLoaders is skipped when onCreate receives
        // saved state.
        supportLoaderManager.restartLoader(
            LISTING_ID,
            savedInstanceState,
            mPipelineLoaderCallback!!
        )
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here stops the onEventMainThread handlers from receiving events while the
        // screen is paused.
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Writes under the same keys that handleExtras reads, so paging position, params and pending
     * edits survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt(EXTRA_MODE, mMode)
            putSerializable(EXTRA_PAGINATOR, mPaginator)
            putSerializable(EXTRA_PARAMS, mParams as Serializable?)
            putBoolean(EXTRA_CLOSED_LOADED, mClosedDealsLoaded)
            putSerializable(EXTRA_EDITED_DEALS, mEditedDeals as Serializable?)
            putSerializable(EXTRA_EDITED_DEAL_IDS, mEditedDealsIds as Serializable?)
            putSerializable(EXTRA_PREVIOUS_EDITED_DEALS, mPreviousEditedDeals as Serializable?)
        }
    }

    override fun showProgress(show: Boolean) {
        binding.progressLoadMore.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeActionsToolbar() {
        val saveItem = binding.toolbar.imgToolbarActionItem
        saveItem.visibility = View.VISIBLE
        saveItem.setImageDrawable(getDrawable(R.drawable.tick))
        saveItem.setOnClickListener {
            // If any pending deal is lost while the lost-reason setting is on, the warning dialog
            // is shown and nothing is sent; saving then happens only from its Proceed button.
            for (deal in mEditedDeals!!) {
                if ("lost" == deal.status && reasonLostEnabled) {
                    alertDialog!!.show()
                    return@setOnClickListener
                }
            }
            finishIfNoDealsToBeEdited()
            for (deal in mEditedDeals!!) {
                // When cost is required, a missing cost is sent as 0.0.
                if (SharedPrefs.getCostRequired(this@QuickEditActivity) && deal.cost == null) {
                    deal.setCost(0.0)
                }
                performAPI(SaveDealCommand.quickEdit(deal))
            }
        }

        val closeItem = binding.toolbar.imgToolbarSecondActionItem
        closeItem.visibility = View.VISIBLE
        closeItem.setImageDrawable(getDrawable(R.drawable.cancel_white))
        closeItem.setOnClickListener { finish() }
    }

    private fun finishIfNoDealsToBeEdited() {
        // True for both null and empty. For example, null gives null != false, so true; an empty
        // list gives true; a list with one deal gives false, so the screen stays open.
        if (mEditedDeals?.isEmpty() != false) {
            onBackPressed()
        }
    }

    private fun initRLWarningDialog() {
        alertDialog = OnePageAlertDialog(this).apply {

            setMessage(getString(R.string.lost_message))
            setTitle(R.string.reason_lost_title)
            // Both buttons share this listener, but only the positive button saves; the negative
            // button does nothing in it.
            val listener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finishIfNoDealsToBeEdited()
                    for (deal in mEditedDeals!!) {
                        if (SharedPrefs.getCostRequired(this@QuickEditActivity) && deal.cost == null) {
                            deal.setCost(0.0)
                        }
                        performAPI(SaveDealCommand.quickEdit(deal))
                    }
                }

            }
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.proceed),
                listener
            )
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                listener
            )
        }
    }

    private fun initializeTitleToolbar() {
        val title = binding.toolbar.tvToolbarTitle
        title.visibility = View.VISIBLE
        title.text = getString(R.string.quick_edit_title_toolbar)
        binding.toolbar.imgToolbarBackAction.apply {
            visibility = View.VISIBLE
            setOnClickListener {finish()}
        }

    }

    companion object {
        private val TAG = QuickEditActivity::class.java.simpleName
        const val EXTRA_MODE = "mode"
        const val EXTRA_PAGINATOR = "paginator"
        const val EXTRA_PARAMS = "params"
        const val EXTRA_CLOSED_LOADED = "closed_loaded"
        const val EXTRA_EDITED_DEALS = "edited_deals"
        const val EXTRA_EDITED_DEAL_IDS = "edited_deal_ids"
        const val EXTRA_PREVIOUS_EDITED_DEALS = "previous_edited_deals"
        /**
         * Sent as the loader id and compared against listingId and listingType in the result
         * handlers.
         */
        const val LISTING_ID = 2152
    }
}
