/*
 * Calls a load-more callback once when a linear list is scrolled to its last item, then stays
 * quiet until enable is called again. It starts disabled, so no callback happens before the first
 * enable.
 */
package com.dradenor.android.deals.list.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollForLoadMoreListener extends RecyclerView.OnScrollListener{

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final OnLoadMoreListener mLoadMoreListener;
    private boolean mHandleScrolls;

    private int mVisibleItemCount;
    private int mTotalItemCount;
    private int mPastVisibleItems;


    public ScrollForLoadMoreListener(OnLoadMoreListener listener) {
        super();
        mLoadMoreListener = listener;
    }

    public void disable() {
        mHandleScrolls = false;
    }

    public void enable() {
        mVisibleItemCount = 0;
        mTotalItemCount = 0;
        mPastVisibleItems = 0;
        mHandleScrolls = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The RecyclerView must use a LinearLayoutManager, or this cast throws ClassCastException.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        mVisibleItemCount = layoutManager.getChildCount();
        mTotalItemCount = layoutManager.getItemCount();
        mPastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        // Example: 6 visible rows from position 14 give 6 + 14 = 20 >= 20 items. Handling is
        // turned off before the callback, so the scroll events that follow cannot fire a second
        // load for the same page.
        if (mHandleScrolls && (mVisibleItemCount + mPastVisibleItems) >= mTotalItemCount) {
            mHandleScrolls = false;
            if(mLoadMoreListener != null){
                mLoadMoreListener.onLoadMore();
            }
        }
    }
}
