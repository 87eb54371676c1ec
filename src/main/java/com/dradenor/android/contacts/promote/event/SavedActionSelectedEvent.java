/*
 * Event carrying checked state, a row position, an id and a single-action flag. The four-argument
 * constructor fills these fields. The no-argument one leaves them at false, 0, null and false. No
 * setters exist, so a built event keeps its values.
 */
package com.dradenor.android.contacts.promote.event;

public class SavedActionSelectedEvent {
    private boolean isChecked;
    private int position;
    private String id;
    private boolean isSingleAction;

    public SavedActionSelectedEvent() {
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

    public SavedActionSelectedEvent(boolean isChecked, int position, String id, boolean isSingleAction) {
        this.isChecked = isChecked;
        this.position = position;
        this.id = id;
        this.isSingleAction = isSingleAction;
    }
}
