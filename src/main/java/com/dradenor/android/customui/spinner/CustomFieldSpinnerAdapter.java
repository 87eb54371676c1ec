/*
 * String spinner listing a custom field's choices, copied into a new ArrayList the adapter holds
 * as its own.
 */
package com.dradenor.android.customui.spinner;

import android.content.Context;

import com.dradenor.models.CustomField;

import java.util.ArrayList;

public class CustomFieldSpinnerAdapter extends StringSpinnerAdapter {
    public CustomFieldSpinnerAdapter(Context context, CustomField customField) {
        super(context, new ArrayList<>(customField.getChoices()));
    }
}
