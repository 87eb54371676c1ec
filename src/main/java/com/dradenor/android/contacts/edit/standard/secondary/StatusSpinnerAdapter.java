/*
 * Supplies the spinner label for each status, using its text, through the shared API resource
 * adapter's display hook.
 */
package com.dradenor.android.contacts.edit.standard.secondary;

import android.content.Context;

import com.dradenor.android.customui.spinner.ApiResourceSpinnerAdapter;
import com.dradenor.models.Status;

import java.util.List;

public class StatusSpinnerAdapter extends ApiResourceSpinnerAdapter<Status> {
    public StatusSpinnerAdapter(Context context, List<Status> adapterList) {
        super(context, adapterList);
    }

    @Override
    public String getDisplay(Status item) {
        // A null item shows as an empty string.
        return item != null ? item.getText() : "";
    }
}
