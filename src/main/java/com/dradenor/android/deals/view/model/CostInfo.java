/*
 * Row model pairing a deal with its settings for the cost-info row of a deal screen; an adapter
 * reads both through the getters and picks the row layout from getItemViewType, which returns the
 * cost-info view type constant.
 */
package com.dradenor.android.deals.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.deals.view.IDealViewItem;
import com.dradenor.models.Deal;
import com.dradenor.models.internal.Settings;

public class CostInfo extends IDealViewItem {

    private final Deal mDeal;
    private final Settings mSettings;

    /**
     * Both references are stored as given, with no null check.
     */
    public CostInfo(Deal deal, Settings settings) {
        mDeal = deal;
        mSettings = settings;
    }

    public Deal getDeal() {
        return mDeal;
    }

    public Settings getSettings() {
        return mSettings;
    }

    @Override
    public String toString() {
        return "CostInfo{" +
            "mDeal=" + mDeal +
            ", mSettings=" + mSettings +
            '}';
    }

    @Override
    public int getItemViewType() {
        // Distinct from the view types returned by the other deal rows here.
        return AdapterHelper.VIEW_TYPE_COST_INFO;
    }
}
