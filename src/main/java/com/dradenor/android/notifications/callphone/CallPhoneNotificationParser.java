/*
 * Turns call-phone push data from a Bundle or Intent into a flat string map and checks that the
 * map is complete and marked for opening the dialer.
 */
package com.dradenor.android.notifications.callphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CallPhoneNotificationParser {

    /**
     * Absent keys map to null. A null or empty bundle gives an empty map.
     */
    public static Map<String, String> fromBundle(Bundle data) {
        Map<String, String> parsed = new HashMap<>();

        if (data != null && !data.isEmpty()) {
            parsed.put("title", data.getString("title"));
            parsed.put("message", data.getString("message"));
            parsed.put("contact_id", data.getString("contact_id"));
            parsed.put("action_type", data.getString("action_type"));
            parsed.put("user_id", data.getString("user_id"));
            parsed.put("exact_time", data.getString("exact_time"));
            parsed.put("number", data.getString("number"));
        }

        return parsed;
    }

    public static Map<String, String> fromIntent(final Intent intent) {
        // An intent with no extras gives an empty map, which isValid rejects.
        if (intent != null && intent.getExtras() != null) {
            return CallPhoneNotificationParser.fromBundle(intent.getExtras());
        } else {
            return new HashMap<>();
        }
    }

    /**
     * All listed keys must be non-empty, and action_type must equal "open_dial_app" exactly; any
     * other type, or null, fails the check.
     */
    public static boolean isValid(final Map<String, String> data) {
        return data != null && !data.isEmpty()
                && !TextUtils.isEmpty(data.get("title"))
                && !TextUtils.isEmpty(data.get("message"))
                && !TextUtils.isEmpty(data.get("number"))
                && !TextUtils.isEmpty(data.get("contact_id"))
                && !TextUtils.isEmpty(data.get("user_id"))
                && !TextUtils.isEmpty(data.get("exact_time"))
                && "open_dial_app".equals(data.get("action_type"));
    }
}
