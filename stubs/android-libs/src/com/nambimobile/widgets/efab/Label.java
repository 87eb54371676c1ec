// Stand-in for the expandable FAB (com.nambimobile.widgets:expandable-fab), which no registry serves: an option's label.
package com.nambimobile.widgets.efab;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class Label extends AppCompatTextView {
    public Label(Context context) {
        super(context);
    }

    public CharSequence getLabelText() {
        return getText();
    }

    public void setLabelText(CharSequence text) {
        setText(text);
    }
}
