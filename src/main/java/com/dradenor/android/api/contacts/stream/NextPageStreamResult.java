/*
 * Immutable result that pairs a contact list with an integer mode, with the same getters as
 * StreamResult; the final class and final getters prevent overriding.
 */
package com.dradenor.android.api.contacts.stream;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.ContactList;

public final class NextPageStreamResult extends BaseResult {
    private final ContactList list;
    private final int mode;

    public NextPageStreamResult(ContactList list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    public final ContactList getList() {
        return list;
    }

    public final int getMode() {
        return mode;
    }
}
