/*
 * Turns next-action push data from a Bundle or Intent into the flat string map that
 * NextActionNotification reads, and checks that map before a notification is built from it.
 */
package com.dradenor.android.notifications.actions;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradenor.android.notifications.NotificationHelper;

import java.util.HashMap;
import java.util.Map;

public class NextActionNotificationParser {

    /**
     * Copies a fixed set of keys. Absent keys map to null, and a null or empty bundle gives an
     * empty map. notification_id is not among the copied keys.
     */
    public static Map<String, String> fromBundle(Bundle data) {
        Map<String, String> parsed = new HashMap<>();

        if (data != null && !data.isEmpty()) {
            parsed.put("user_id", data.getString("user_id"));
            parsed.put("contact_id", data.getString("contact_id"));
            parsed.put("action_id", data.getString("action_id"));
            parsed.put("contact_photo_url", data.getString("contact_photo_url"));
            parsed.put("contact_name", data.getString("contact_name"));
            parsed.put("action_date", data.getString("action_date"));
            parsed.put("action_text", data.getString("action_text"));
            parsed.put("exact_time", data.getString("exact_time"));
        }

        return parsed;
    }

    public static Map<String, String> fromIntent(final Intent intent) {
        return NotificationHelper.fromIntent(intent);
    }

    /**
     * Requires every key the notification needs to be non-empty. contact_photo_url is left
     * optional, because a missing photo only drops the large icon.
     */
    public static boolean isValid(final Map<String, String> data) {
        return data != null && !data.isEmpty()
                && !TextUtils.isEmpty(data.get("contact_id"))
                && !TextUtils.isEmpty(data.get("user_id"))
                && !TextUtils.isEmpty(data.get("action_id"))
                && !TextUtils.isEmpty(data.get("contact_name"))
                && !TextUtils.isEmpty(data.get("action_date"))
                && !TextUtils.isEmpty(data.get("action_text"))
                && !TextUtils.isEmpty(data.get("exact_time"));
    }
}
