/*
 * Meeting view item whose compareTo returns 0 for any argument, ranking every pair as equal.
 */
package com.dradenor.android.contacts.meeting;

import com.dradenor.android.customui.view.ICustomViewItem;

public class IMeetingViewItem extends ICustomViewItem implements Comparable<ICustomViewItem> {
    @Override
    public int compareTo(ICustomViewItem another) {
        return 0;
    }
}
