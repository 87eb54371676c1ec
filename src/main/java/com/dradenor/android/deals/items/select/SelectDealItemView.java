/*
 * Declares the screen operations a presenter drives beyond BaseActivityView: toggling the search
 * icon and search view, setting search text, and showing loaded items.
 */
package com.dradenor.android.deals.items.select;

import com.dradenor.android.customui.mvp.BaseActivityView;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

public interface SelectDealItemView extends BaseActivityView {

    void updateSearchIconVisibility(boolean visible);

    void updateSearchViewVisibility(boolean visible);

    void updateSearchViewText(String term);

    void viewItemsLoaded(List<? extends ICustomViewItem> items);
}
