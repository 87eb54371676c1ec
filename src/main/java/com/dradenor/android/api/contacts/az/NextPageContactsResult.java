/*
 * Immutable holder pairing a page of contacts with its mode; the class and its getters are final,
 * so nothing can override them.
 */
package com.dradenor.android.api.contacts.az;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.ContactList;

public final class NextPageContactsResult extends BaseResult {

    private final ContactList list;
    private final int mode;

    public NextPageContactsResult(ContactList list, int mode) {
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
