/*
 * Supplies the spinner label for each lead source through the shared API resource adapter's
 * display hook.
 */
package com.dradenor.android.contacts.edit.standard.secondary;

import android.content.Context;

import com.dradenor.android.customui.spinner.ApiResourceSpinnerAdapter;
import com.dradenor.models.LeadSource;

import java.util.List;

public class LeadSourceSpinnerAdapter extends ApiResourceSpinnerAdapter<LeadSource> {
    public LeadSourceSpinnerAdapter(Context context, List<LeadSource> adapterList) {
        super(context, adapterList);
    }

    @Override
    public String getDisplay(LeadSource item) {
        // A null item shows as an empty label instead of throwing.
        return item != null ? item.getText() : "";
    }
}
