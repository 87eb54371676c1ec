/*
 * Wraps one Deal. The field is not final, but nothing here reassigns it.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Deal;

public class DealContactOwnerClickEvent {
    private Deal deal;

    public DealContactOwnerClickEvent(Deal deal) {
        this.deal = deal;
    }

    public Deal getDeal() {
        return deal;
    }
}
