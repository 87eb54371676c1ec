/*
 * Tells OpenNotificationActivity which three extras it needs and posts CallPhoneNotificationEvent
 * as a sticky event, so a subscriber that registers later, such as the main screen opened after
 * the activity finishes, still receives it.
 */
package com.dradenor.android.notifications.callphone;

import com.dradenor.android.main.event.CallPhoneNotificationEvent;
import com.dradenor.android.notifications.OpenNotificationActivity;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Opens the contact of a dial request (CallPhoneNotification) in the main screen.
 */
public class CallPhoneNotificationActivity extends OpenNotificationActivity {

    @Override
    public String[] requiredExtras() {
        // All three must be non-empty, or the base class finishes without posting anything.
        return new String[]{"user_id", "contact_id", "number"};
    }

    @Override
    public void sendStickyEvent(Map<String, String> data) {
        // EventBus keeps the last sticky event of this type for subscribers that register after it
        // was posted.
        EventBus.getDefault().postSticky(new CallPhoneNotificationEvent(data));
    }
}
