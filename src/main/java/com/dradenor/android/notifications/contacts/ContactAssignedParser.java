/*
 * A single lazily created parser that keeps the base bundle parsing and adds a notification-type
 * check on top of the base validation.
 */
package com.dradenor.android.notifications.contacts;

import android.text.TextUtils;

import java.util.Map;

public class ContactAssignedParser extends OpenContactParser {
    private static volatile ContactAssignedParser INSTANCE;
    private static final Object LOCK = new Object();

    private ContactAssignedParser() {
    }

    /**
     * Double-checked locking on LOCK, with a volatile field, gives one shared instance across
     * threads.
     */
    public static ContactAssignedParser getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ContactAssignedParser();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean isValid(Map<String, String> extras) {
        boolean isTypeValid = true;

        // An absent or empty type is tolerated. Only a type that is present and is not
        // contact_assigned rejects the payload.
        if (!TextUtils.isEmpty(extras.get("notification_type"))) {
            isTypeValid = extras.get("notification_type").equals("contact_assigned");
        }

        return super.isValid(extras) && isTypeValid;
    }
}
