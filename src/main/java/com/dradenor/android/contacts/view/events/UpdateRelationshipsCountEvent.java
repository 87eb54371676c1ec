/*
 * Holds a single int count. The constructor accepts any value, zero or negative included.
 */
package com.dradenor.android.contacts.view.events;

public final class UpdateRelationshipsCountEvent {

    private final int count;

    public UpdateRelationshipsCountEvent(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}
