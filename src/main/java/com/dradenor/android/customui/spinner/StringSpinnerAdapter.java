/*
 * Spinner adapter over plain strings where each string is both id and display text, and null or
 * empty strings become the empty string.
 */
package com.dradenor.android.customui.spinner;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class StringSpinnerAdapter extends BaseSpinnerAdapter<String> {
    public StringSpinnerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public String getId(String item) {
        return !TextUtils.isEmpty(item) ? item : "";
    }

    @Override
    public String getDisplay(String item) {
        return !TextUtils.isEmpty(item) ? item : "";
    }
}
