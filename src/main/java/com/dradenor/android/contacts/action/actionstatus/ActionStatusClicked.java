/*
 * Mutable holder pairing an ActionAssignUser with an id string and an action status string, each
 * replaceable after construction.
 */
package com.dradenor.android.contacts.action.actionstatus;

import com.dradenor.android.contacts.action.entity.ActionAssignUser;

public class ActionStatusClicked {
    /**
     * The ActionAssignUser reference is stored as passed, so later changes made to that object
     * through other references show through here.
     */
    private ActionAssignUser actionAssignUser;
    private String id;
    private String actionStatus;

    public ActionStatusClicked(ActionAssignUser actionAssignUser, String id, String actionStatus) {
        this.actionAssignUser = actionAssignUser;
        this.id = id;
        this.actionStatus = actionStatus;
    }

    public ActionAssignUser getActionAssignUser() {
        return actionAssignUser;
    }

    public void setActionAssignUser(ActionAssignUser actionAssignUser) {
        this.actionAssignUser = actionAssignUser;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
