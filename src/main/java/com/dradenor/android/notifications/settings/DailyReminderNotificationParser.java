/*
 * Copies daily reminder fields from a Bundle, or an Intent's extras, into a string map. It accepts
 * only maps whose notification_type is "mobile_reminder".
 */
package com.dradenor.android.notifications.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DailyReminderNotificationParser {

    public static Map<String, String> fromBundle(Bundle bundle) {

        Map<String, String> map = new HashMap<>();

        if (bundle == null || bundle.isEmpty()) {
            return map;
        }

        // All five keys are always put, null when the bundle lacks them, so a non-empty bundle
        // never yields an empty map and isValid decides.
        map.put("title", bundle.getString("title"));
        map.put("message", bundle.getString("message"));
        map.put("notification_type", bundle.getString("notification_type"));
        map.put("user_id", bundle.getString("user_id"));
        map.put("exact_time", bundle.getString("exact_time"));

        return map;
    }

    public static Map<String, String> fromIntent(Intent intent) {

        if (intent == null || intent.getExtras() == null) {
            return new HashMap<>();
        }

        return fromBundle(intent.getExtras());
    }

    public static boolean isValid(Map<String, String> data) {

        // Unlike the meeting and note parsers, this check keys on notification_type rather than
        // action_type. All five fields must be non-empty before the equals call runs.
        return data != null && !data.isEmpty()
                && !TextUtils.isEmpty(data.get("title"))
                && !TextUtils.isEmpty(data.get("message"))
                && !TextUtils.isEmpty(data.get("notification_type"))
                && !TextUtils.isEmpty(data.get("user_id"))
                && !TextUtils.isEmpty(data.get("exact_time"))
                && data.get("notification_type").equals("mobile_reminder");
    }
}
