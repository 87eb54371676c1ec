package com.dradenor.android.utilities.paging;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last item comes within visibleThreshold items of the first visible
 * one, then holds off until the item count grows.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    private LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    private int currentPage = 0;

    /**
     * offset is the page already loaded, so the first onLoadMore call receives offset + 1.
     */
    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, int offset) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.currentPage = offset;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = mLinearLayoutManager.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // loading starts true with previousTotal 0, so nothing is requested until the list first
        // holds items. If a load adds no items, loading stays true and no further page is
        // requested.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 40 items, 10 visible, first visible 25 gives 30 <= 30, so the next page is
        // requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {

            // End has been reached
            ++currentPage;
            onLoadMore(currentPage);

            loading = true;
        }
    }

    public abstract void onLoadMore(int offset);
}
