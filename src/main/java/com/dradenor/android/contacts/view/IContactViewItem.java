/*
 * Adds a comparison to ICustomViewItem that returns 0 for every argument, so all items rank as
 * equal.
 */
package com.dradenor.android.contacts.view;

import com.dradenor.android.customui.view.ICustomViewItem;

public class IContactViewItem extends ICustomViewItem implements Comparable<ICustomViewItem> {
    @Override
    public int compareTo(ICustomViewItem iCustomViewItem) {
        return 0;
    }
}
