/*
 * Spinner adapter for commission types: each Commission.Type is shown through DealHelper together
 * with the user's currency symbol from SharedPrefs, ids are the enum's toString, and a null item
 * maps to empty strings.
 */
package com.dradenor.android.deals.edit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.android.deals.DealHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.internal.Commission;

import java.util.List;

public class CommissionTypeSpinnerAdapter extends BaseSpinnerAdapter<Commission.Type> {
    private String currencySymbol;

    public CommissionTypeSpinnerAdapter(@NonNull Context context, @Nullable List<Commission.Type> data) {
        super(context, data);
        // The symbol is read once here, and getCurrencySymbol reads it again later if this
        // returned nothing.
        currencySymbol = SharedPrefs.getCurrencySymbol(context);
    }

    private String getCurrencySymbol() {
        // A null or empty cached symbol is fetched again on each call, so a symbol saved after
        // construction is still picked up.
        if (TextUtils.isEmpty(currencySymbol)) {
            currencySymbol = SharedPrefs.getCurrencySymbol(getContext());
        }
        return currencySymbol;
    }

    @NonNull
    @Override
    public String getDisplay(@Nullable Commission.Type commissionType) {
        return commissionType != null ? DealHelper.getDisplayText(commissionType, getCurrencySymbol()) : "";
    }

    @NonNull
    @Override
    public String getId(@Nullable Commission.Type commissionType) {
        return commissionType != null ? commissionType.toString() : "";
    }
}
