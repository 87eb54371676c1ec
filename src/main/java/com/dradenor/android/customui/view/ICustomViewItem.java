package com.dradenor.android.customui.view;

import java.io.Serializable;

/**
 * Simple implementation of view item used in ICustomAdapter for RecyclerView
 * <p>
 * Holder mapping at
 *
 * @see ICustomAdapter#onCreateViewHolder(android.view.ViewGroup, int)
 */

public class ICustomViewItem implements Serializable, Comparable<ICustomViewItem> {

    /**
     * Returns 0, which onCreateViewHolder rejects, so displayed items must override this.
     */
    public int getItemViewType() {
        return 0;
    }

    public String getItemId() {
        return "";
    }

    /**
     * Every item compares as equal, so sorting leaves the order unchanged.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        return 0;
    }

}
