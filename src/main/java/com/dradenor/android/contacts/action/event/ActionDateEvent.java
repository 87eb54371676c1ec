/*
 * Carries a chosen date for one action along with its status and a day count, all fixed at
 * construction and read back through getters.
 */
package com.dradenor.android.contacts.action.event;

public class ActionDateEvent {

    private String actionId;
    /**
     * Date kept as the sender's string; no format is parsed or checked here.
     */
    private String actionDate;
    private String actionStatus;
    /**
     * Day count stored as given; nothing here relates it to actionDate.
     */
    private int actionDays;

    public ActionDateEvent(String actionId, String actionDate, String actionStatus, int actionDays) {
        this.actionId = actionId;
        this.actionDate = actionDate;
        this.actionStatus = actionStatus;
        this.actionDays = actionDays;
    }

    public String getActionDate() {
        return actionDate;
    }

    public int getActionDays() {
        return actionDays;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionStatus() {
        return actionStatus;
    }
}
