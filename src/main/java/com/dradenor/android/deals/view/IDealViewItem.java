/*
 * Item type whose compareTo returns 0 for every argument, so it compares equal to any item.
 */
package com.dradenor.android.deals.view;

import com.dradenor.android.customui.view.ICustomViewItem;

public class IDealViewItem extends ICustomViewItem implements Comparable<ICustomViewItem> {
    @Override
    public int compareTo(ICustomViewItem o) {
        return 0;
    }
}
