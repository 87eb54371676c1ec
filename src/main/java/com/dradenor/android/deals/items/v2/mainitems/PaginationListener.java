/*
 * Scroll listener that asks a subclass to load the next page once the last item of a linear list
 * comes into view. It does nothing while the subclass reports that it is already loading or is on
 * the last page.
 */
package com.dradenor.android.deals.items.v2.mainitems;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    public static final int PAGE_START = 1;

    private static final int PAGE_SIZE = 10;

    public PaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Example: 4 visible rows starting at position 6 give 4 + 6 = 10 >= 10 items, so a load
        // starts. A first position of -1 (no visible row) never triggers one, and neither does a
        // list of fewer than PAGE_SIZE items.
        if (!isLoading() && !isLastPage() && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >=0 && totalItemCount >= PAGE_SIZE) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
