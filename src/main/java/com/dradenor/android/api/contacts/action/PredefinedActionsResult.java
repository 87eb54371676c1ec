/*
 * Immutable holder for the predefined action list that PredefinedActionsCommand produces, exposed
 * unchanged through getPredefinedActions.
 */
package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.internal.PredefinedActionList;

public class PredefinedActionsResult extends BaseResult {

    /**
     * Stored exactly as passed, so a null list stays null.
     */
    private final PredefinedActionList mPredefinedActions;

    public PredefinedActionsResult(PredefinedActionList predefinedActions) {
        mPredefinedActions = predefinedActions;
    }

    public PredefinedActionList getPredefinedActions() {
        return mPredefinedActions;
    }
}
