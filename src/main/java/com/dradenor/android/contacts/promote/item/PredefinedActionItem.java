/*
 * A list entry for a predefined action: it keeps the action and, when selected, broadcasts it on
 * the default EventBus as a PredefinedActionItemSelected event for any subscriber to that type; it
 * reports the adapter's predefined-action view type.
 */
package com.dradenor.android.contacts.promote.item;

import de.greenrobot.event.EventBus;

import com.dradenor.android.contacts.promote.ActionsAdapter;
import com.dradenor.android.contacts.promote.event.PredefinedActionItemSelected;
import com.dradenor.models.internal.PredefinedAction;

public class PredefinedActionItem extends ActionItem {

    /**
     * Fixed at construction; the same instance is returned by the getter and wrapped in every
     * selection event.
     */
    private final PredefinedAction mPredefinedAction;

    public PredefinedActionItem(String displayText, PredefinedAction predefinedAction) {
        super(displayText);
        mPredefinedAction = predefinedAction;
    }

    public PredefinedAction getPredefinedAction() {
        return mPredefinedAction;
    }

    @Override
    public void onSelected() {
        // Selection hands a PredefinedActionItemSelected event wrapping this item's action to
        // EventBus.getDefault().post; no state here changes.
        EventBus.getDefault().post(new PredefinedActionItemSelected(mPredefinedAction));
    }

    @Override
    public int getItemViewType() {
        return ActionsAdapter.PREDEFINED_ACTION_VIEW_TYPE;
    }
}
