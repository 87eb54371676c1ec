// Stand-in for MaterialScrollBar (com.turingtechnologies.materialscrollbar), which no registry serves. A bar that shows
// its indicator; the indicator is added as its child.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchScrollBar extends FrameLayout {
    private Indicator indicator;
    private boolean addSpaceSide;

    public TouchScrollBar(Context context) {
        super(context);
    }

    public TouchScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchScrollBar setIndicator(Indicator indicator, boolean addSpaceSide) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        this.addSpaceSide = addSpaceSide;
        if (indicator.getParent() == null) {
            addView(indicator);
        }
        return this;
    }
}
