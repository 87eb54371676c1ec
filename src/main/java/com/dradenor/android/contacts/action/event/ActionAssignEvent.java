/*
 * Message pairing a chosen ActionAssignUser with the id of the action it applies to; both fields
 * are set only in the constructor and read through getters.
 */
package com.dradenor.android.contacts.action.event;

import com.dradenor.android.contacts.action.entity.ActionAssignUser;

public class ActionAssignEvent {

    private ActionAssignUser actionAssignUser;
    private String actionId;

    public ActionAssignEvent(ActionAssignUser actionAssignUser, String actionId) {
        this.actionAssignUser = actionAssignUser;
        this.actionId = actionId;
    }

    public ActionAssignUser getActionAssignUser() {
        return actionAssignUser;
    }

    public String getActionId() {
        return actionId;
    }
}
