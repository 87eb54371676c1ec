/*
 * A list entry for a queued action: it keeps the Action and, when selected, posts it on the
 * default EventBus as a QueuedActionItemSelected event; it reports the adapter's queued-action
 * view type.
 */
package com.dradenor.android.contacts.promote.item;

import de.greenrobot.event.EventBus;

import com.dradenor.android.contacts.promote.ActionsAdapter;
import com.dradenor.android.contacts.promote.event.QueuedActionItemSelected;
import com.dradenor.models.Action;

public class QueuedActionItem  extends ActionItem {
    /**
     * Set once in the constructor and never replaced.
     */
    private final Action mAction;

    public QueuedActionItem(String displayText, Action action) {
        super(displayText);
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }

    @Override
    public void onSelected() {
        // Selection hands a QueuedActionItemSelected event with this item's action to EventBus.getDefault().post.
        EventBus.getDefault().post(new QueuedActionItemSelected(mAction));
    }
    @Override
    public int getItemViewType() {
        return ActionsAdapter.QUEUED_ACTION_VIEW_TYPE;
    }
}
