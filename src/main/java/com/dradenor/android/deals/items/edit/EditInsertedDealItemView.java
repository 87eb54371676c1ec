/*
 * Extends the base activity view with a single method taking a DealItem.
 */
package com.dradenor.android.deals.items.edit;

import com.dradenor.android.customui.mvp.BaseActivityView;
import com.dradenor.models.DealItem;

public interface EditInsertedDealItemView extends BaseActivityView {
    void reload(DealItem dealItem);
}
