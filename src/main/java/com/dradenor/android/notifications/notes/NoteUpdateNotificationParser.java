/*
 * Reads note-update push data from a Bundle, or an Intent's extras, into a string map. It also
 * checks that the map is a complete update with action type "open_note".
 */
package com.dradenor.android.notifications.notes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradenor.android.notifications.NotificationHelper;

import java.util.HashMap;
import java.util.Map;

public class NoteUpdateNotificationParser {

    public static Map<String, String> fromBundle(Bundle bundle) {

        // A null or empty bundle yields a new empty map without calling
        // NotificationHelper.bundleToMap.
        if (bundle == null || bundle.isEmpty()) {
            return new HashMap<>();
        }

        return NotificationHelper.bundleToMap(bundle);
    }

    public static Map<String, String> fromIntent(Intent intent) {

        // An intent without extras is treated like an empty bundle.
        if (intent == null || intent.getExtras() == null) {
            return new HashMap<>();
        }

        return fromBundle(intent.getExtras());
    }

    public static boolean isValid(Map<String, String> data) {

        // Every required field must be non-empty, with note_id in place of a meeting id, and
        // action_type must equal "open_note". The equals call runs only after action_type is known
        // to be non-null.
        return data != null && !data.isEmpty()
                && !TextUtils.isEmpty(data.get("title"))
                && !TextUtils.isEmpty(data.get("message"))
                && !TextUtils.isEmpty(data.get("note_id"))
                && !TextUtils.isEmpty(data.get("contact_id"))
                && !TextUtils.isEmpty(data.get("action_type"))
                && !TextUtils.isEmpty(data.get("user_id"))
                && !TextUtils.isEmpty(data.get("exact_time"))
                && data.get("action_type").equals("open_note");
    }
}
