/*
 * Event carrying one PredefinedAction. The final field is set once by the constructor, and the
 * getter returns that same reference, null included.
 */
package com.dradenor.android.contacts.promote.event;

import com.dradenor.models.internal.PredefinedAction;

public class PredefinedActionItemSelected {
    private final PredefinedAction mPredefinedAction;

    public PredefinedActionItemSelected(PredefinedAction predefinedAction) {
        mPredefinedAction = predefinedAction;
    }

    public PredefinedAction getPredefinedAction() {
        return mPredefinedAction;
    }
}
