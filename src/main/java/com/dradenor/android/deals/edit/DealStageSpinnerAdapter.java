/*
 * Adapts deal stages to a spinner by supplying each stage's label and identifier. The pipeline
 * type, fixed at construction, picks which label a stage shows.
 */
package com.dradenor.android.deals.edit;

import android.content.Context;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.models.Pipeline;
import com.dradenor.models.internal.DealStage;

import java.util.List;

public class DealStageSpinnerAdapter extends BaseSpinnerAdapter<DealStage> {

    private Pipeline.Type type;

    public DealStageSpinnerAdapter(Context context, List<DealStage> items, Pipeline.Type type) {
        super(context, items);
        this.type = type;
    }

    @Override
    public String toString() {
        return "[@" + String.valueOf(hashCode()) + "]";
    }

    @Override
    public String getDisplay(DealStage item) {
        // For example, with type DELIVERY a stage shows getDisplayTextForDeliveryPipeline(); any
        // other type, including null, shows getDisplayText(). A null item shows an empty string.
        if (item != null)
            return (type == Pipeline.Type.DELIVERY) ? item.getDisplayTextForDeliveryPipeline() : item.getDisplayText();
        return "";
    }

    @Override
    public String getId(DealStage item) {
        if (item != null)
            return item.getUniqueIdentifier();
        return "";
    }

}
