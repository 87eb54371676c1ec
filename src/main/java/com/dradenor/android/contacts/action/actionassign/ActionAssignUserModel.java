/*
 * Mutable holder of a user's name and id with a selected flag, plus a focused flag that can only
 * be set through the constructor.
 */
package com.dradenor.android.contacts.action.actionassign;

public class ActionAssignUserModel {
    private String actionAssignUserName;
    private boolean isSelected;
    private String actionAssignUserId;
    private boolean isFocused;

    public ActionAssignUserModel(String actionAssignUserName, boolean isSelected, String actionAssignUserId, boolean isFocused) {
        this.actionAssignUserName = actionAssignUserName;
        this.isSelected = isSelected;
        this.actionAssignUserId = actionAssignUserId;
        this.isFocused = isFocused;
    }

    public String getActionAssignUserName() {
        return actionAssignUserName;
    }

    /**
     * Replaces the same user name field that getActionAssignUserName returns.
     */
    public void setActionStatusName(String actionAssignUserName) {
        this.actionAssignUserName = actionAssignUserName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getActionAssignUserId() {
        return actionAssignUserId;
    }

    public void setActionAssignUserId(String actionAssignUserId) {
        this.actionAssignUserId = actionAssignUserId;
    }

    /**
     * No setter exists for this flag, so it keeps the value passed to the constructor for the life
     * of the object.
     */
    public boolean isFocused() {
        return isFocused;
    }
}
