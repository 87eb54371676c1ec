/*
 * Reports an action id with its checked state and, when the three-argument constructor is used,
 * whether its group is expanded.
 */
package com.dradenor.android.contacts.action.event;

public class SavedActionEditModeEvent {

    /**
     * Stays false after the two-argument constructor, since only the three-argument constructor
     * assigns it.
     */
    private boolean isGroupExpanded;

    public boolean isGroupExpanded() {
        return isGroupExpanded;
    }

    private String actionId;
    private boolean isChecked;

    public SavedActionEditModeEvent(String actionId, boolean isChecked) {
        this.actionId = actionId;
        this.isChecked = isChecked;
    }

    public String getActionId() {
        return actionId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only constructor that sets the group-expanded flag.
     */
    public SavedActionEditModeEvent(String actionId, boolean isChecked, boolean isGroupExpanded) {
        this.actionId = actionId;
        this.isChecked = isChecked;
        this.isGroupExpanded = isGroupExpanded;
    }
}
