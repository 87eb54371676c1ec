/*
 * Converts a notification Intent or Bundle into a string map and checks that it carries the fields
 * an open-contact notification needs. Subclasses narrow the validation by notification type.
 */
package com.dradenor.android.notifications.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradenor.android.notifications.NotificationHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class OpenContactParser {
    public Map<String, String> fromIntent(final Intent intent) {
        // A missing intent or missing extras yield an empty map rather than null, and isValid then
        // rejects that map.
        if (intent != null && intent.getExtras() != null) {
            return fromBundle(intent.getExtras());
        }
        return new HashMap<>();
    }

    public Map<String, String> fromBundle(final Bundle bundle) {
        // A non-empty bundle is flattened by NotificationHelper.fromBundle. A null or empty bundle
        // gives a new, writable HashMap.
        if (bundle != null && !bundle.isEmpty()) {
            return NotificationHelper.fromBundle(bundle);
        }
        return new HashMap<>();
    }

    public boolean isValid(final Map<String, String> extras) {
        // Title, message, user_id and exact_time must all be non-empty, and action_type must equal
        // open_contact.
        return extras != null
                && !extras.isEmpty()
                && !TextUtils.isEmpty(extras.get("title"))
                && !TextUtils.isEmpty(extras.get("message"))
                && !TextUtils.isEmpty(extras.get("user_id"))
                && !TextUtils.isEmpty(extras.get("exact_time"))
                && !TextUtils.isEmpty(extras.get("action_type"))
                && "open_contact".equals(extras.get("action_type"));
    }
}
