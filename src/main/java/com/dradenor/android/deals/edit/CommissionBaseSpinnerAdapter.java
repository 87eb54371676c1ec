/*
 * Spinner adapter for commission bases: each Commission.Base is shown through DealHelper's display
 * text and identified by its toString value, and a null item gets an empty string for both.
 */
package com.dradenor.android.deals.edit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.android.deals.DealHelper;
import com.dradenor.models.internal.Commission;

import java.util.List;

public class CommissionBaseSpinnerAdapter extends BaseSpinnerAdapter<Commission.Base> {
    public CommissionBaseSpinnerAdapter(@NonNull Context context, @Nullable List<Commission.Base> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public String getDisplay(@Nullable Commission.Base base) {
        return base != null ? DealHelper.getCommissionBaseDisplayText(base) : "";
    }

    @NonNull
    @Override
    public String getId(@Nullable Commission.Base base) {
        // The id is the value's toString rather than its display text, so it does not depend on
        // how DealHelper formats the label.
        return base != null ? base.toString() : "";
    }
}
