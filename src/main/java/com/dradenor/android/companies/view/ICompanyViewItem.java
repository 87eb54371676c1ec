/*
 * Base view item whose comparison treats every item as equal, so sorting keeps the existing order.
 */
package com.dradenor.android.companies.view;

import com.dradenor.android.customui.view.ICustomViewItem;

public class ICompanyViewItem extends ICustomViewItem implements Comparable<ICustomViewItem> {

    @Override
    public int compareTo(ICustomViewItem another) {
        return 0;
    }
}
