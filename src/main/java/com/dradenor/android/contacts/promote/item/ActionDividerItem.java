/*
 * A separator entry in the action list: selecting it does nothing, and it reports the adapter's
 * divider view type.
 */
package com.dradenor.android.contacts.promote.item;

import com.dradenor.android.contacts.promote.ActionsAdapter;

public class ActionDividerItem extends ActionItem{
    public ActionDividerItem(String mDisplayText) {
        super(mDisplayText);
    }

    @Override
    public void onSelected() {
    }

    @Override
    public int getItemViewType() {
        return ActionsAdapter.DIVIDER_VIEW_TYPE;
    }
}
