/*
 * Event for one sub-item inside a group: the sub-item's id and position, the owning group's id and
 * position, the checked state and the group's expanded flag. The six-argument constructor fills
 * these fields. The empty constructor leaves them at false, null, 0 and false. No setters exist.
 */
package com.dradenor.android.contacts.promote.event;

public class SavedActionSubGroupSelectedEvent {
    private boolean isChecked;
    private String id;
    private int position;
    private int groupPosition;

    private String groupId;
    private boolean IsGroupExpanded;

    public SavedActionSubGroupSelectedEvent() {
    }

    public String getGroupId() {
        return groupId;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isGroupExpanded() {
        return IsGroupExpanded;
    }

    /**
     * position and groupPosition are both int parameters, in that order. Swapping them at a call
     * site still compiles but mixes up the sub-item index and the group index.
     */
    public SavedActionSubGroupSelectedEvent(boolean isChecked, String id, int position, int groupPosition, String groupId, boolean IsGroupExpanded) {
        this.isChecked = isChecked;
        this.id = id;
        this.groupPosition = groupPosition;
        this.position = position;
        this.groupId = groupId;
        this.IsGroupExpanded = IsGroupExpanded;
    }
}
