/*
 * Supplies the assigned-action parser and posts the extras as a sticky
 * ActionAssignedNotificationEvent on the default EventBus, so a subscriber that registers later
 * still receives it.
 */
package com.dradenor.android.notifications.contacts;

import com.dradenor.android.main.event.ActionAssignedNotificationEvent;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class ActionAssignedActivity extends OpenContactActivity {
    @Override
    public OpenContactParser parser() {
        return ActionAssignedParser.getInstance();
    }

    @Override
    public void sendStickyEvent(Map<String, String> extras) {
        EventBus.getDefault().postSticky(new ActionAssignedNotificationEvent(extras));
    }
}
