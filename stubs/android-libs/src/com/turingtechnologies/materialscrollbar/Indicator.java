// Stand-in for MaterialScrollBar (com.turingtechnologies.materialscrollbar), which no registry serves: the bubble that
// shows where a scroll bar stands.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class Indicator extends AppCompatTextView {
    protected Indicator(Context context) {
        super(context);
    }
}
