/*
 * Base fragment that shows a paged list in a RecyclerView with swipe-to-refresh. initializeUI
 * prepares the scroll counters, a scroll listener, the refresh listener, the colours and the
 * layout. The scroll listener asks the adapter for the next page when the end of the list comes
 * into view, then latches so it does not ask again until resetScrollListener builds a fresh one.
 * The fragment also serves as the Paginate callbacks, reporting loading from mCurrentlyLoading
 * (set by showProgress) and completion from two flags. mSwipeRefreshLayout, mRecyclerView and
 * mRecyclerAdapter must be assigned before these methods run.
 */
package com.dradenor.android;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dradenor.android.customui.recyclerview.DividerItemDecoration;
import com.dradenor.android.customui.recyclerview.RecyclerLayoutManager;
import com.dradenor.models.internal.Paginator;

import java.util.Map;

public abstract class ResourceListFragment extends BaseFragment
    implements com.paginate.Paginate.Callbacks {

    private static final String TAG = "ResourceListFragment";

    protected boolean mCurrentlyLoading;
    protected boolean mFirstPageLoaded;
    protected boolean mAllPagesLoaded;
    /**
     * Latch set when the listener requests a page; only initializeScrollVars clears it.
     */
    protected boolean mNextPageTriggerEventCaptured;
    protected boolean mPaginatorHasNoMorePages;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected RecyclerLayoutManager mLayoutManager;
    protected RecyclerView.OnScrollListener mScrollListener;
    protected ResourceListAdapter mRecyclerAdapter;

    protected com.paginate.Paginate mPaginate;
    protected Paginator mPaginator;

    protected int mVisibleItemCount;
    protected int mTotalItemCount;
    protected int mPastVisibleItems;

    public abstract void refresh();
    public abstract void resetState();
    protected abstract Map<String, Object> getParams();

    public abstract void initializeRefreshColors();

    /**
     * Each swipe-to-refresh gesture calls the subclass's refresh.
     */
    private void initializeRefreshListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void initializeScrollVars() {
        mVisibleItemCount = 0;
        mTotalItemCount = 0;
        mPastVisibleItems = 0;
        mNextPageTriggerEventCaptured = false;
    }

    /**
     * This only builds the listener. resetScrollListener is what attaches it to mRecyclerView.
     */
    private void initializeScrollListener() {
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) are checked, so scrolling up never requests
                // a page.
                if (dy > 0) {
                    mVisibleItemCount = mLayoutManager.getChildCount();
                    mTotalItemCount = mLayoutManager.getItemCount();
                    mPastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!mNextPageTriggerEventCaptured) {
                        // Fires when the visible children reach the last item: 10 children shown
                        // from position 40 of 50 items gives 50 ≥ 50 and triggers nextPage.
                        if ((mVisibleItemCount + mPastVisibleItems) >= mTotalItemCount) {
                            mNextPageTriggerEventCaptured = true;
                            nextPage();
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds Paginate only once. Later calls keep the existing instance and ignore new arguments,
     * which is why resetPaginate removes the old one first.
     */
    protected void createPaginateIfNeeded(int loadingThreshold, boolean addLoadingListItem) {
        if (mPaginate == null) {
            mPaginate = com.paginate.Paginate.with(mRecyclerView, this)
                    .setLoadingTriggerThreshold(loadingThreshold)
                    .addLoadingListItem(addLoadingListItem)
                    .build();
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Either flag tells Paginate to stop asking for more items.
        return mAllPagesLoaded || mPaginatorHasNoMorePages;
    }

    public void initializeRecyclerView() {
        // The scroll listener reads counts from this manager, so it must be set before scrolling
        // starts.
        mLayoutManager = new RecyclerLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), false));
    }

    @Override
    public void initializeUI() {
        initializeScrollVars();
        initializeScrollListener();
        initializeRefreshListener();
        initializeRefreshColors();
        initializeRecyclerView();
    }

    @Override
    public boolean isLoading() {
        return mCurrentlyLoading;
    }

    protected void nextPage() {
        mRecyclerAdapter.nextPage(getParams());
    }

    protected void nextPage(int listingId) {
        mRecyclerAdapter.nextPage(getParams(), listingId);
    }

    @Override
    public void onLoadMore() {
        // no-op
    }

    protected void removePaginateIfExists() {
        if (mPaginate != null) {
            // Paginate is told no data remains. It is unbound only when fewer than 10 items are
            // shown, and the reference is always dropped so createPaginateIfNeeded can rebuild it.
            mPaginate.setHasMoreDataToLoad(false);

            if (mRecyclerAdapter.getItemCount() < 10) {
                mPaginate.unbind();
            }
            mPaginate = null;
        }
    }

    protected void resetPaginate(int loadingThreshold, boolean addLoadingListItem) {
        removePaginateIfExists();
        createPaginateIfNeeded(loadingThreshold, addLoadingListItem);
    }

    /**
     * The old listener is removed before the new one is added; otherwise both would stay attached
     * and each could request a page.
     */
    public void resetScrollListener() {
        mRecyclerView.removeOnScrollListener(mScrollListener);
        initializeScrollVars();
        initializeScrollListener();
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void showProgress(boolean show) {
        // Drives both isLoading for Paginate and the refresh spinner.
        mCurrentlyLoading = show;
        mSwipeRefreshLayout.setRefreshing(show);
    }

}
