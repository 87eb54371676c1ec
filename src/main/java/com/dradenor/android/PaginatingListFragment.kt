/*
 * Base fragment for a paged list of API resources. Subclasses supply the list, the adapter, an
 * empty-row item and a validity test. After data changes, propagateNewListToUi runs in this order.
 * preLayoutChecks may append an empty row and decides whether pagination is removed. The first
 * call then builds the adapter, and later calls swap the list. postLayoutChecks removes or creates
 * pagination last. Flags and the paginator are saved under keys that begin with listType and a
 * dot, and a restored, initialized fragment propagates its list again once its activity is
 * created.
 */
package com.dradenor.android

import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.arlib.floatingsearchview.FloatingSearchView
import com.dradenor.android.filters.base.FilterButton
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.models.ResourceList
import com.dradenor.models.internal.Paginator
import com.dradenor.models.serializers.RequestMetadataSerializer
import com.dradenor.net.ApiResource
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

abstract class PaginatingListFragment<T : ApiResource> : ResourceListFragment() {

    companion object {

        private val TAG = PaginatingListFragment::class.java.simpleName

        private const val EXTRA_CONTACTS = "contacts"
        private const val EXTRA_INITIALIZED = "initialized"
        private const val EXTRA_RESTORING = "restoring"
        private const val EXTRA_PAGINATOR = "paginator"
        private const val EXTRA_FIRST_PAGE_LOADED = "first_loaded"
        private const val EXTRA_ALL_PAGES_LOADED = "all_loaded"
        private const val EXTRA_PAGINATOR_HAS_NO_MORE_PAGES = "no_more_pages"
    }

    /**
     * While mPaginator is null, each read returns a new Paginator that is never stored.
     */
    protected val paginator: Paginator
        get() = mPaginator ?: Paginator()

    protected var mFilterButton: FilterButton? = null
    protected var mSearchBar: FloatingSearchView? = null
    protected var mExtraBase: String? = null
    protected var mRestoring: Boolean = false

    protected fun setupViews(savedState: Bundle) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a fragment that was initialized before its state was saved redraws its restored
        // list here.
        if (initialized && mRestoring) {
            propagateNewListToUi()
        }
    }

    /**
     * Returns true when pagination should be removed. An empty list gets one empty row and returns
     * true. A valid last item with all items loaded gets an empty row appended and returns true.
     * An invalid last item returns true without changes. A valid last item while more pages remain
     * returns false.
     */
    private fun preLayoutChecks(): Boolean {
        if (itemsList!!.isEmpty()) {
            itemsList?.add(createEmptyItem())
            return true
        }

        val resource: T = itemsList!![itemsList!!.size - 1]
        if (isItemValid(resource)) {
            if (itemsList!!.size < 10 && hasLoadedAllItems()) {
                itemsList!!.add(createEmptyItem())
                return true
            }
            if (hasLoadedAllItems()) {
                itemsList!!.add(createEmptyItem())
                return true
            }
        } else {
            val lastRes: T = itemsList!![itemsList!!.size - 1]
            if (!isItemValid(lastRes)) {
                return true
            }
        }

        return false
    }

    private fun postLayoutChecks(removePaginate: Boolean) {
        if (removePaginate) {
            removePaginateIfExists()
        } else {
            createPaginateIfNeeded(1, true)
        }
    }

    /**
     * Builds and attaches a new adapter, then restarts pagination and the scroll listener. It does
     * nothing while itemsList is null.
     */
    override fun populate() {
        if (itemsList != null) {
            initializeAdapter()
            mRecyclerView.adapter = mRecyclerAdapter
            resetPaginate(1, true)
            resetScrollListener()
        }
    }

    fun propagateNewListToUi() {
        val remPaginate = preLayoutChecks()

        // This flag is also restored from saved state, so a restored fragment takes the update
        // path instead of building a new adapter.
        if (!mFirstPageLoaded) {
            populate()
            mFirstPageLoaded = true
        } else {
            update()
        }

        postLayoutChecks(remPaginate)
    }

    abstract fun initializeAdapter()

    abstract fun createEmptyItem(): T

    abstract fun isItemValid(resource: T): Boolean

    protected abstract fun stripEmpties(itemsList: ResourceList<T>): ResourceList<T>?

    protected abstract val itemsList: ResourceList<T>?

    protected abstract fun restoreResourcesList(savedItems: Serializable)

    abstract val listType: String

    /**
     * Only the tag and the accent color are set; with no filter button the call has no effect.
     */
    protected fun applySimpleFilter(tag: String?) {
        val filterModel = FilterModel(tag, null, null, ContextCompat.getColor(requireContext(), R.color.accent), -1)
        if (mFilterButton != null) {
            mFilterButton!!.applyFilter(filterModel)
        }
    }

    /**
     * Keys must match onSaveInstanceState, so listType must stay the same between save and
     * restore. The list itself is read from the key listType.listType. A key that is absent leaves
     * its field unchanged.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mExtraBase = listType + "."

            if (savedInstanceState.containsKey(mExtraBase + EXTRA_INITIALIZED)) {
                initialized = savedInstanceState.getBoolean(mExtraBase + EXTRA_INITIALIZED)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_RESTORING)) {
                mRestoring = savedInstanceState.getBoolean(mExtraBase + EXTRA_RESTORING)
            }
            if (savedInstanceState.containsKey(mExtraBase + listType)) {
                restoreResourcesList(savedInstanceState.getSerializable(mExtraBase + listType)!!)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_FIRST_PAGE_LOADED)) {
                mFirstPageLoaded = savedInstanceState.getBoolean(mExtraBase + EXTRA_FIRST_PAGE_LOADED)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_ALL_PAGES_LOADED)) {
                mAllPagesLoaded = savedInstanceState.getBoolean(mExtraBase + EXTRA_ALL_PAGES_LOADED)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_PAGINATOR_HAS_NO_MORE_PAGES)) {
                mPaginatorHasNoMorePages = savedInstanceState.getBoolean(mExtraBase + EXTRA_PAGINATOR_HAS_NO_MORE_PAGES)
            }
            // Comes after the list restore because restorePaginator also attaches the paginator to
            // the rebuilt list.
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_PAGINATOR)) {
                val paginatorString = savedInstanceState.getString(mExtraBase + EXTRA_PAGINATOR)
                restorePaginator(paginatorString)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mExtraBase = listType + "."
        outState.putBoolean(mExtraBase + EXTRA_INITIALIZED, initialized)
        // Always true, so any fragment restored from this bundle knows it came from saved state.
        outState.putBoolean(mExtraBase + EXTRA_RESTORING, true)
        outState.putBoolean(mExtraBase + EXTRA_FIRST_PAGE_LOADED, mFirstPageLoaded)
        outState.putBoolean(mExtraBase + EXTRA_ALL_PAGES_LOADED, mAllPagesLoaded)
        outState.putBoolean(
            mExtraBase + EXTRA_PAGINATOR_HAS_NO_MORE_PAGES, mPaginatorHasNoMorePages
        )
        // Stores mPaginator, or a fresh Paginator if none was set, as serialized JSON.
        outState.putString(
            mExtraBase + EXTRA_PAGINATOR,
            RequestMetadataSerializer.toJsonObject(paginator)
        )
    }

    override fun update() {
        if (itemsList != null) {
            itemsList?.paginator = paginator
            mRecyclerAdapter.swapList(itemsList)
            resetScrollListener()
        }
    }

    /**
     * Adds a new listener after the call to super; update and populate both call this on every
     * refresh.
     */
    override fun resetScrollListener() {
        super.resetScrollListener()
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is only allowed while the list is scrolled to the top.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                // A negative top means the first visible child is partly off screen, so refresh is
                // disabled. An empty list counts as being at the top.
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0)
            }
        })
    }

    /**
     * Null or empty text leaves the paginator unchanged. Invalid JSON is caught and dropped, so
     * the previous paginator stays.
     */
    private fun restorePaginator(paginatorString: String?) {
        if (!TextUtils.isEmpty(paginatorString)) {
            try {
                val jsonObject = JSONObject(paginatorString)
                val restoredPaginator = RequestMetadataSerializer.fromJsonObject(jsonObject)
                itemsList?.paginator = restoredPaginator
                mPaginator = restoredPaginator
            } catch (e: JSONException) {
                StringBuilder().append("String could not be converted into JSONObject : ").append(
                    paginatorString
                )
            }

        }
    }
}
