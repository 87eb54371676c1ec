/*
 * Immutable event carrying the index of the tab to switch to.
 */
package com.dradenor.android.contacts.edit;

public class ApplyTabSwitchEvent {

    private final int mDestination;

    public ApplyTabSwitchEvent(int tab) {
        mDestination = tab;
    }

    public int getDestination() {
        return mDestination;
    }

}
