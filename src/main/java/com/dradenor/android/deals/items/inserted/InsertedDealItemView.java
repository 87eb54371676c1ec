/*
 * Adds to BaseActivityView one call that delivers a loaded list of ICustomViewItem objects to the
 * view.
 */
package com.dradenor.android.deals.items.inserted;

import com.dradenor.android.customui.mvp.BaseActivityView;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.util.List;

public interface InsertedDealItemView extends BaseActivityView {

    void viewItemsLoaded(List<? extends ICustomViewItem> viewItems);

}
