/*
 * A single lazily created parser that adds notification_type to the base extras and accepts only
 * payloads whose type is exactly assigned_action.
 */
package com.dradenor.android.notifications.contacts;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

public class ActionAssignedParser extends OpenContactParser {
    private static volatile ActionAssignedParser INSTANCE;
    private static final Object LOCK = new Object();

    private ActionAssignedParser() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * instance, and the second check under LOCK stops two threads from each creating one.
     */
    public static ActionAssignedParser getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ActionAssignedParser();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Map<String, String> fromBundle(Bundle bundle) {
        final Map<String, String> extras = super.fromBundle(bundle);
        // The type is read straight from the bundle, so the bundle must be non-null here even
        // though the base method accepts null.
        extras.put("notification_type", bundle.getString("notification_type"));
        return extras;
    }

    @Override
    public boolean isValid(Map<String, String> extras) {
        // Unlike the contact parsers, a missing or empty type fails validation here.
        return super.isValid(extras) && !TextUtils.isEmpty(extras.get("notification_type")) &&
                extras.get("notification_type").equals("assigned_action");
    }
}
