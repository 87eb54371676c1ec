/*
 * Mutable holder of a user's name and id, a selected flag and an int position, with no logic
 * beyond getters and setters.
 */
package com.dradenor.android.contacts.action.actionassign;

public class ActionAssignUserSelected {

    private String actionAssignUserName;
    private String actionAssignUserId;
    private boolean isSelected;
    /**
     * Position is stored as given; nothing here checks it against the size of any list.
     */
    private int position;

    public ActionAssignUserSelected(String actionAssignUserName, String actionAssignUserId, boolean isSelected, int position) {
        this.actionAssignUserName = actionAssignUserName;
        this.actionAssignUserId = actionAssignUserId;
        this.isSelected = isSelected;
        this.position = position;
    }

    /**
     * Returns the user name field; this getter and setActionStatusName below both work on
     * actionAssignUserName.
     */
    public String getActionStatusName() {
        return actionAssignUserName;
    }

    public void setActionStatusName(String actionAssignUserName) {
        this.actionAssignUserName = actionAssignUserName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getActionAssignUserId() {
        return actionAssignUserId;
    }

    public void setActionAssignUserId(String actionAssignUserId) {
        this.actionAssignUserId = actionAssignUserId;
    }
}
