/*
 * Event describing a group row: checked state, sub-items, id, position, type and an expanded flag.
 * Only the six-argument constructor fills the fields. The no-argument constructor leaves them at
 * false, null and 0. There are no setters, so the values are fixed once the event is built.
 */
package com.dradenor.android.contacts.promote.event;

import com.dradenor.android.contacts.promote.item.SubSavedActionItem;

import java.util.List;

public class SavedActionSemiCheckedGroupSelectedEvent {
    private boolean isChecked;

    private List<SubSavedActionItem> subSavedActionItems;

    private String id;

    private int position;

    private String type;

    private boolean IsGroupExpanded;

    public SavedActionSemiCheckedGroupSelectedEvent() {
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public List<SubSavedActionItem> getSubSavedActionItems() {
        return subSavedActionItems;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isGroupExpanded() {
        return IsGroupExpanded;
    }

    public SavedActionSemiCheckedGroupSelectedEvent(boolean isChecked, List<SubSavedActionItem> subSavedActionItems, String id, int position, String type, boolean IsGroupExpanded) {
        this.isChecked = isChecked;
        // Keeps the caller's list by reference, so later edits to it show through
        // getSubSavedActionItems.
        this.subSavedActionItems = subSavedActionItems;
        this.id = id;
        this.position = position;
        this.type = type;
        this.IsGroupExpanded = IsGroupExpanded;
    }
}
