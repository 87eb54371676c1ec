// Stand-in for the expandable FAB (com.nambimobile.widgets:expandable-fab), which no registry serves. A
// CoordinatorLayout whose ExpandableFab shows or hides the FabOptions beside it; collapse hides them.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Options appear and disappear at once here, with no animation, overlay or orientation settings,
 * unlike the library.
 */
public class ExpandableFabLayout extends CoordinatorLayout {
    private boolean expanded;

    public ExpandableFabLayout(Context context) {
        super(context);
    }

    public ExpandableFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableFabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ExpandableFab) {
            child.setOnClickListener(v -> setExpanded(!expanded));
        } else if (child instanceof FabOption) {
            child.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FabOption) {
                child.setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }
}
