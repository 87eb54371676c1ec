/*
 * Base for action list entries: it holds the display text fixed at construction, while each
 * subclass defines what selection does and which view type it reports.
 */
package com.dradenor.android.contacts.promote.item;

public abstract class ActionItem {

    private final String mDisplayText;

    public ActionItem(String displayText) {
        mDisplayText = displayText;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public abstract void onSelected();
    public abstract int getItemViewType();
}
