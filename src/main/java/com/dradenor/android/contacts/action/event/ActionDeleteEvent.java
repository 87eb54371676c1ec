/*
 * Names an action to delete by id together with the adapter position of its row, both set only in
 * the constructor.
 */
package com.dradenor.android.contacts.action.event;

public class ActionDeleteEvent {

    private String id;
    private int adapterPosition;

    public ActionDeleteEvent(String id, int adapterPosition) {
        this.id = id;
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getId() {
        return id;
    }
}
