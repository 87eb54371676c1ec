/*
 * Turns a Bundle, or an Intent's extras, into the string map that MeetingUpdateNotification is
 * built from. It also checks whether that map is a complete meeting update with action type
 * "open_meeting".
 */
package com.dradenor.android.notifications.meetings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MeetingUpdateNotificationParser {

    public static Map<String, String> fromBundle(Bundle bundle) {

        Map<String, String> map = new HashMap<>();

        if (bundle == null || bundle.isEmpty()) {
            return map;
        }

        // Each key is put even when the bundle lacks it, with the null that getString returns. As
        // a result the map is non-empty for any non-empty bundle, and isValid does the real
        // checking.
        map.put("title", bundle.getString("title"));
        map.put("message", bundle.getString("message"));
        map.put("meeting_id", bundle.getString("meeting_id"));
        map.put("contact_id", bundle.getString("contact_id"));
        map.put("action_type", bundle.getString("action_type"));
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

        // All seven fields must be non-empty and action_type must be exactly "open_meeting". The
        // equals call comes last, so action_type is already known to be non-null there.
        return data != null && !data.isEmpty()
                && !TextUtils.isEmpty(data.get("title"))
                && !TextUtils.isEmpty(data.get("message"))
                && !TextUtils.isEmpty(data.get("meeting_id"))
                && !TextUtils.isEmpty(data.get("contact_id"))
                && !TextUtils.isEmpty(data.get("action_type"))
                && !TextUtils.isEmpty(data.get("user_id"))
                && !TextUtils.isEmpty(data.get("exact_time"))
                && data.get("action_type").equals("open_meeting");
    }
}
