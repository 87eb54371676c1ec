/*
 * Opens the app from the daily reminder notification, posting its data as a sticky
 * DailyReminderUpdateNotificationEvent once the base class finds user_id present.
 */
package com.dradenor.android.notifications.settings;

import com.dradenor.android.main.event.DailyReminderUpdateNotificationEvent;
import com.dradenor.android.notifications.OpenNotificationActivity;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Opens the main screen for the daily reminder (DailyReminderNotification).
 */
public class DailyReminderNotificationActivity extends OpenNotificationActivity {

    @Override
    public String[] requiredExtras() {
        // A missing or empty user_id means nothing is posted or opened; the activity just
        // finishes.
        return new String[]{"user_id"};
    }

    @Override
    public void sendStickyEvent(Map<String, String> data) {
        // Sticky, so a subscriber that registers later, once Main or Login has started, still gets
        // the data.
        EventBus.getDefault().postSticky(new DailyReminderUpdateNotificationEvent(data));
    }
}
