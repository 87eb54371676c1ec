/*
 * Wraps one SalesCycleClosure, set in the constructor and returned unchanged by its getter.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.internal.SalesCycleClosure;

public class EditClosingCommentEvent {
    private final SalesCycleClosure mSalesCycleClosure;

    public EditClosingCommentEvent(SalesCycleClosure salesCycleClosure) {
        mSalesCycleClosure = salesCycleClosure;
    }

    public SalesCycleClosure getSalesCycleClosure() {
        return mSalesCycleClosure;
    }
}
