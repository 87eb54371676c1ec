/*
 * Consumes a stream of Result pages, feeds them into a RecyclerView adapter and decides after each
 * page whether more pages exist. Loading marks a request in flight. Success replaces the adapter
 * content on the first page and appends it on later pages. Failure stops paging. While paging
 * continues, a Paginate loading footer is attached and the PaginationHelper is enabled. When
 * paging ends, the footer is removed, the helper is disabled and an all-items-loaded message is
 * added. Next-page requests are posted to a main-thread Handler that calls
 * pagingHelper.nextPage(), and Paginate reads the currentlyLoading and allItemsLoaded flags
 * through its callbacks.
 */
package com.dradenor.android.reactive.pagination

import com.paginate.Paginate
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.reactive.DataObserver
import com.dradenor.android.reactive.Result

/**
 * firstLoad starts true so the first Success swaps the adapter content; passing false makes even
 * the first page append.
 */
open class PagingResultObserver @JvmOverloads constructor(
    private val TAG: String = DEFAULT,
    private val adapter: ICustomAdapter,
    private val pagingHelper: PaginationHelper,
    private val recycler: RecyclerView,
    private val errorAction: ((Exception) -> Unit)? = null,
    private val beforeLoadAction: (() -> Unit)? = null,
    private val postLoadAction: (() -> Unit)? = null,
    private var firstLoad: Boolean = true
) : DataObserver<Result<List<ICustomViewItem>>>(TAG) {

    companion object {
        private const val DEFAULT_PAGE_SIZE = 10
        private val DEFAULT = PagingResultObserver::class.java.simpleName
    }

    /**
     * Non-null only while the footer is attached, which keeps it from being built or torn down
     * twice.
     */
    private var paginate: Paginate? = null
    private var currentlyLoading: Boolean = false
    private var allItemsLoaded: Boolean = false
    /**
     * Captured on first use, so the recycler needs its layout manager before
     * requestNextPageIfNeeded first runs.
     */
    private val layoutManager: RecyclerView.LayoutManager? by lazy {
        recycler.layoutManager
    }
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        // Loads are started through nextPageRunnable and PaginationHelper, so this callback does
        // nothing; Paginate only reads the two flags below.
        override fun onLoadMore() = Unit

        override fun isLoading() = currentlyLoading

        override fun hasLoadedAllItems() = allItemsLoaded
    }

    private val nextPageRunnable = Runnable {
        pagingHelper.nextPage()
    }

    private fun addAllItemsLoadedMessage() {
        logTAG()
        adapter.addAllItemsLoadedMessage()
    }

    /**
     * True when every item has a child view, for example 4 children for 4 items, meaning the list
     * may be too short for scrolling to ask for more.
     */
    private fun allItemsAreVisible(layoutManager: RecyclerView.LayoutManager?): Boolean {
        return layoutManager != null && layoutManager.childCount == layoutManager.itemCount
    }

    private fun disablePaging() {
        removePagingAnimations()
        disablePagingListener()
        addAllItemsLoadedMessage()
    }

    private fun disablePagingListener() {
        logTAG()
        pagingHelper.disable()
    }

    private fun enableOrDisablePaging(allItemsLoaded: Boolean) {
        if (!allItemsLoaded) {
            enablePaging()
        } else {
            disablePaging()
        }
        this.allItemsLoaded = allItemsLoaded
    }

    /**
     * Reapplies whatever allItemsLoaded already holds; handleNext sets the flag just before
     * calling this.
     */
    private fun enableOrDisablePaging() = enableOrDisablePaging(allItemsLoaded)

    private fun enablePaging() {
        enablePagingAnimations()
        enablePagingListener()
    }

    private fun enablePagingAnimations() {
        // Builds the footer at most once; with no adapter on the recycler nothing is built, and a
        // later call tries again.
        if (paginate != null) return

        logTAG()
        if (recycler.adapter == null) {
            logTAG()
            return
        }

        paginate = Paginate.with(recycler, paginateCallbacks)
            .addLoadingListItem(true)
            .build()
    }

    private fun enablePagingListener() {
        logTAG()
        pagingHelper.enable()
    }

    private fun getNextPage(delay: Long) {
        // Posting to the main looper runs nextPage on the UI thread, whichever thread delivered
        // the page.
        handler.postDelayed(nextPageRunnable, delay)
    }

    private fun getNextPageDelayed(delay: Long = 500) {
        getNextPage(delay)
    }

    private fun getNextPageImmediately() {
        getNextPage(0)
    }

    private fun handleError(e: Throwable?) {
        // Only Exception subtypes reach errorAction; other Throwables skip it.
        when (e) {
            null -> {
            }
            is Exception -> {
                errorAction?.invoke(e) ?: logTAG().apply {
                    e.message
                }
            }
            else -> {
                logTAG().apply {
                    e.message
                }
            }
        }
        // Any failure, even a null error, ends paging: flags are set to not-loading and
        // all-loaded, then the footer and listener are removed.
        onFinishedLoading()
        disablePaging()
    }

    private fun handleNext(data: List<ICustomViewItem>?) {
        // A null list leaves the adapter and flags unchanged.
        if (data == null) return

        beforeLoadAction?.invoke()

        if (firstLoad) {
            adapter.swap(data)
        } else {
            adapter.addAll(data)
        }

        val emptyResult = data.isEmpty()
        // a partly filled last page means there is nothing more to load
        val partlyFilledPage = data.size % DEFAULT_PAGE_SIZE != 0

        currentlyLoading = false

        // Cases: an empty first page means all loaded; a first page of 3 or 10 items schedules
        // another page after 500 ms and keeps paging on; a later page of 7 items gives 7 % 10 = 7,
        // so all loaded; a later page of 20 gives 0, so paging continues.
        val hasLoadedAllItems: Boolean = when {
            firstLoad and emptyResult -> true
            firstLoad and !emptyResult -> {
                getNextPageDelayed()
                false
            }
            else -> emptyResult || partlyFilledPage
        }

        // Cleared before the paging update so that every later Success appends.
        firstLoad = false
        allItemsLoaded = hasLoadedAllItems
        enableOrDisablePaging()

        postLoadAction?.invoke()
    }

    private fun logTAG() = TAG

    private fun onFinishedLoading() {
        currentlyLoading = false
        allItemsLoaded = true
    }

    private fun onStartLoading() {
        currentlyLoading = true
        allItemsLoaded = false
    }

    private fun removePagingAnimations() {
        if (paginate != null) {
            logTAG()
            paginate?.setHasMoreDataToLoad(false)
            // The footer is unbound only when the adapter holds fewer than 10 items; otherwise
            // Paginate is just told there is no more data before the reference is dropped.
            if (adapter.itemCount < DEFAULT_PAGE_SIZE) {
                paginate?.unbind()
            }
            paginate = null
        }
    }

    /**
     * Completion sets the flags to finished and all-loaded but, unlike an error, leaves the footer
     * and listener in place.
     */
    override fun onComplete() {
        super.onComplete()
        onFinishedLoading()
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        handleError(error)
    }

    /**
     * Runs on subscription, before any item, so the first request already counts as loading.
     */
    override fun onStart() {
        super.onStart()
        onStartLoading()
    }

    /**
     * For subclasses to call after the content changes: when the whole list fits on screen,
     * scrolling cannot trigger the next page, so it is fetched at once.
     */
    protected fun requestNextPageIfNeeded() {
        if (allItemsAreVisible(layoutManager)) {
            getNextPageImmediately()
        }
    }

    /**
     * Stops paging from outside the stream, using the same steps that follow an error.
     */
    fun terminatePaging() {
        onFinishedLoading()
        disablePaging()
    }

    override fun onNext(next: Result<List<ICustomViewItem>>) {
        super.onNext(next)
        // Loading only marks a request in flight; the adapter changes only on Success.
        when (next) {
            is Result.Loading -> {
                onStartLoading()
            }
            is Result.Success -> {
                handleNext(next.data)
            }
            is Result.Failure -> {
                handleError(next.error)
            }
        }
    }
}
