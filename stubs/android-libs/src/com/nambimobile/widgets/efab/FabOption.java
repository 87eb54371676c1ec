// Stand-in for the expandable FAB (com.nambimobile.widgets:expandable-fab), which no registry serves: one option of an
// ExpandableFabLayout; its label's text is also the button's content description.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabOption extends FloatingActionButton {
    private final Label label;

    public FabOption(Context context) {
        this(context, null);
    }

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new Label(context) {
            @Override
            public void setLabelText(CharSequence text) {
                super.setLabelText(text);
                FabOption.this.setContentDescription(text);
            }
        };
    }

    public Label getLabel() {
        return label;
    }
}
