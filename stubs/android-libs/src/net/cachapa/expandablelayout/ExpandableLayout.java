// Stand-in for ExpandableLayout (net.cachapa.expandablelayout), which no registry serves. A FrameLayout that shows its
// content when expanded and hides it when collapsed; it starts collapsed.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /** The library animates unless told not to; this stand-in never animates. */
    public void expand(boolean animate) {
        setExpanded(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }
}
