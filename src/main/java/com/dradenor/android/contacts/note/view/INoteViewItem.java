/*
 * View item that is Comparable, but compareTo always returns 0, so every item ranks equal and a
 * stable sort keeps their order.
 */
package com.dradenor.android.contacts.note.view;

import com.dradenor.android.customui.view.ICustomViewItem;

public class INoteViewItem extends ICustomViewItem
    implements Comparable<ICustomViewItem> {

    @Override
    public int compareTo(ICustomViewItem another) {
        return 0;
    }
}
