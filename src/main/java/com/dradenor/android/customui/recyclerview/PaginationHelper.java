package com.dradenor.android.customui.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.models.internal.Paginator;

import java.util.List;

public class PaginationHelper extends RecyclerView.OnScrollListener {
    /**
     * Scroll listener that asks for the next page once a list backed by a LinearLayoutManager has
     * been scrolled down to its last item. Tracking starts off, so enable() must be called before
     * anything can fire. After firing, the listener disables itself, and the caller enables it
     * again once more data is in place. fromList separately derives a Paginator's counters from a
     * list that is already loaded.
     */
    @SuppressWarnings("unused")
    private static final String TAG = "PaginationHelper";

    private static final float NEXT_PAGE_TRIGGER_PERCENTAGE = 0.7f;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private int nextPageTriggerIndex;
    /**
     * Defaults to false, so scrolling triggers nothing until enable() is called.
     */
    private boolean trackingEnabled;

    private LinearLayoutManager layoutManager;
    private final OnNextPageListener nextPageListener;

    /**
     * The page count is the list size divided by the page size, rounded up. For example, if
     * getPerPage() returns 20 and there are 45 items, then 45 / 20 = 2 and 45 % 20 = 5, so pages =
     * 3, the current page is 3 and the max page is 4.
     */
    public static Paginator fromList(List list) {
        Paginator paginator = new Paginator();

        if (list != null && !list.isEmpty()) {
            int remainder = list.size() % paginator.getPerPage();
            int pages = list.size() / paginator.getPerPage();
            if (remainder != 0) {
                pages++;
            }

            paginator.setTotalCount(list.size());
            paginator.setCurrentPage(pages);
            paginator.setMaxPage(paginator.getCurrentPage() + 1);
        } else {
            // A null or empty list gives a total of 0, current page 1 and max page 2.
            paginator.setTotalCount(0);
            paginator.setCurrentPage(1);
            paginator.setMaxPage(2);
        }

        return paginator;
    }

    public interface OnNextPageListener {
        void onNextPage();
    }

    public PaginationHelper(OnNextPageListener listener) {
        this.nextPageListener = listener;
    }

    /**
     * Enabling resets all counters; disabling only clears the flag and keeps the last values.
     */
    private void initScrollVars(boolean enabled) {
        if (enabled) {
            visibleItemCount = 0;
            totalItemCount = 0;
            pastVisibleItems = 0;
            nextPageTriggerIndex = 0;
        }

        trackingEnabled = enabled;
    }

    public void disable() {
        initScrollVars(false);
    }

    public void enable() {
        initScrollVars(true);
    }

    /**
     * Calls the listener directly, without checking or changing the tracking flag.
     */
    public void nextPage() {
        if (nextPageListener != null) {
            nextPageListener.onNextPage();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward or idle scrolls (dy <= 0) never trigger a page request.
        boolean downDirection = dy > 0;

        if (trackingEnabled && downDirection) {
            if (layoutManager == null) {
                // Cached on the first tracked scroll; the cast assumes a LinearLayoutManager.
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            visibleItemCount = layoutManager.getChildCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            totalItemCount = layoutManager.getItemCount();
            nextPageTriggerIndex = Math.round(totalItemCount * NEXT_PAGE_TRIGGER_PERCENTAGE);

            // Example: 10 attached children, first visible position 40 and 50 items in total give
            // 10 + 40 = 50 >= 50, so the end has been reached.
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                // Disabling before notifying stops further scroll events from firing again while
                // the next page loads.
                disable();

                if (nextPageListener != null) {
                    nextPageListener.onNextPage();
                }
            }
        }
    }
}
