/*
 * Carries the current status and date strings of a clicked saved-action list entry; both are set
 * in the constructor and read through getters.
 */
package com.dradenor.android.contacts.action.event;

public class SavedActionListClickedEvent {

    private String currentStatus;
    private String currentDate;

    public SavedActionListClickedEvent(String currentStatus, String currentDate) {
        this.currentStatus = currentStatus;
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

}
