/*
 * Immutable event that carries an updated action tab name.
 */
package com.dradenor.android.contacts.action;

public class UpdatedActionTabNameEvent {
    private final String mActionTabName;

    public UpdatedActionTabNameEvent(String actionTabName) {
        this.mActionTabName = actionTabName;
    }

    public String getActionTabName() {
        return mActionTabName;
    }
}
