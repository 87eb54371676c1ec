/*
 * Builds the ownership-change notification on the shared open-contact base, which sends taps to
 * ContactStolenActivity and posts on the ownership_change channel.
 */
package com.dradenor.android.notifications.contacts;

import android.content.Context;

import java.util.Map;

public class ContactStolenNotification extends OpenContactNotification {

    public ContactStolenNotification(final Context context, final Map<String, String> extras) {
        super(context, extras);
    }

    @Override
    public Class<?> launchActivity() {
        return ContactStolenActivity.class;
    }

    @Override
    public String getChannelId() {
        return "ownership_change";
    }
}
