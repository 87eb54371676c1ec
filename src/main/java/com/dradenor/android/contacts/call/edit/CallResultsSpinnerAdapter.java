/*
 * Spinner adapter for CallResult items that shows each result's displayable text and uses its id,
 * returning an empty string for both when the item is null.
 */
package com.dradenor.android.contacts.call.edit;

import android.content.Context;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.models.CallResult;

import java.util.List;

public class CallResultsSpinnerAdapter extends BaseSpinnerAdapter<CallResult> {

    public CallResultsSpinnerAdapter(Context context, List<CallResult> dataSource) {
        super(context, dataSource);
    }

    @Override
    public String getDisplay(CallResult result) {
        return null != result ? result.getDisplayableText() : "";
    }

    @Override
    public String getId(CallResult result) {
        return null != result ? result.getId() : "";
    }

}
