/*
 * Carries a chosen time for one action along with its status and a day count, set only in the
 * constructor and read through getters.
 */
package com.dradenor.android.contacts.action.event;

public class ActionTimeEvent {

    private String actionId;
    /**
     * Time kept as the sender's string; no format is parsed or checked here.
     */
    private String actionTime;
    private String actionStatus;
    /**
     * Day count stored as given; nothing here relates it to actionTime.
     */
    private int actionDays;

    public ActionTimeEvent(String actionId, String actionTime, String actionStatus, int actionDays) {
        this.actionId = actionId;
        this.actionTime = actionTime;
        this.actionStatus = actionStatus;
        this.actionDays = actionDays;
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

    public String getActionTime() {
        return actionTime;
    }
}
