/*
 * Event carrying checked state, a row position, an id and a single-action flag. The constructor
 * sets all four fields, and with no setters they never change afterwards.
 */
package com.dradenor.android.contacts.promote.event;

public class SavedActionQueuedSelectedEvent {
    private boolean isChecked;
    private int position;
    private String id;
    private boolean isSingleAction;

    public SavedActionQueuedSelectedEvent(boolean isChecked, int position, String id, boolean isSingleAction) {
        this.isChecked = isChecked;
        this.position = position;
        // A null id is stored as given, since the constructor does no checks.
        this.id = id;
        this.isSingleAction = isSingleAction;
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


    public boolean isSingleAction() {
        return isSingleAction;
    }
}
