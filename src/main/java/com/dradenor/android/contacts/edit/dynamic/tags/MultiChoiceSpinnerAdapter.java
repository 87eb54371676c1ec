/*
 * Renders each string item of a spinner into a row whose layout depends on whether the spinner is
 * in the CLOSED state, reusing a passed-in view when one is given.
 */
package com.dradenor.android.contacts.edit.dynamic.tags;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenor.android.R;
import com.dradenor.android.customui.spinner.StringSpinnerAdapter;

import java.util.List;

public class MultiChoiceSpinnerAdapter extends StringSpinnerAdapter {

    public MultiChoiceSpinnerAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getCustomView(int position, View view, ViewGroup parent, int state) {
        if (view == null) {
            // The layout is chosen only when inflating. A recycled view keeps its layout even if
            // state changes.
            int layout = (state == CLOSED) ? R.layout.item_spinner_static : R.layout.item_spinner_tags;
            view = getInflater().inflate(layout, parent, false);
        }

        // Both layouts are read through the same tv_item id, so the text lookup works for either.
        final TextView textView = view.findViewById(R.id.tv_item);

        // With a null or empty item list the text is left unchanged, so a recycled view keeps its
        // previous text.
        if (getItems() != null && !getItems().isEmpty()) {
            textView.setText(getItems().get(position));
        }

        return view;
    }
}
