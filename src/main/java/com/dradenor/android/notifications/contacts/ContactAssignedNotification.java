/*
 * Builds the contact-assigned notification on the shared open-contact base, which sends taps to
 * ContactAssignedActivity and posts on the contact_assigned channel.
 */
package com.dradenor.android.notifications.contacts;

import android.content.Context;

import java.util.Map;

public class ContactAssignedNotification extends OpenContactNotification {

    public ContactAssignedNotification(final Context context, final Map<String, String> extras) {
        super(context, extras);
    }

    @Override
    public Class<?> launchActivity() {
        return ContactAssignedActivity.class;
    }

    @Override
    public String getChannelId() {
        return "contact_assigned";
    }

    /**
     * Null becomes an empty string. A title starting with "1 contact" has every occurrence of that
     * phrase replaced, so "1 contact assigned" becomes "Contact assigned".
     */
    public static String correctTitle(final String title) {
        String correctTitle = title != null ? title : "";
        if (correctTitle.startsWith("1 contact")) {
            correctTitle = correctTitle.replace("1 contact", "Contact");
        }
        return correctTitle;
    }
}
