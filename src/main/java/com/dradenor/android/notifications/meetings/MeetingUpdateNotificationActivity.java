/*
 * Passes a tapped meeting-update notification's data on as a sticky
 * MeetingUpdateNotificationEvent, with the user, contact and meeting ids as its required extras.
 */
package com.dradenor.android.notifications.meetings;

import com.dradenor.android.main.event.MeetingUpdateNotificationEvent;
import com.dradenor.android.notifications.OpenNotificationActivity;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Opens the updated meeting (MeetingUpdateNotification) in the main screen.
 */
public class MeetingUpdateNotificationActivity extends OpenNotificationActivity {

    @Override
    public String[] requiredExtras() {
        return new String[]{"user_id", "contact_id", "meeting_id"};
    }

    @Override
    public void sendStickyEvent(Map<String, String> data) {
        // Sticky, so EventBus keeps this event and still delivers it to a subscriber that
        // registers after the post.
        EventBus.getDefault().postSticky(new MeetingUpdateNotificationEvent(data));
    }
}
