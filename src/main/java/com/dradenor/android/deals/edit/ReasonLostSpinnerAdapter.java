/*
 * Adapts lost-deal reasons to a spinner, showing each reason's name and using its id as the
 * identifier.
 */
package com.dradenor.android.deals.edit;

import android.content.Context;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.models.ReasonLost;

import java.util.List;

public class ReasonLostSpinnerAdapter extends BaseSpinnerAdapter<ReasonLost> {

    public ReasonLostSpinnerAdapter(Context context, List<ReasonLost> items) {
        super(context, items);
    }

    @Override
    public String toString() {
        return "[@" + String.valueOf(hashCode()) + "]";
    }

    @Override
    public String getDisplay(ReasonLost item) {
        // A null item yields an empty string here and in getId, so a blank entry never throws.
        if (item != null) {
            return item.getName();
        }
        return "";
    }

    @Override
    public String getId(ReasonLost item) {
        if (item != null) {
            return item.getId();
        }
        return "";
    }

}
