/*
 * Builds the assigned-action notification on the shared open-contact base, which sends taps to
 * ActionAssignedActivity and posts on the action_assigned channel.
 */
package com.dradenor.android.notifications.contacts;

import android.content.Context;

import java.util.Map;

public class ActionAssignedNotification extends OpenContactNotification {

    public ActionAssignedNotification(final Context context, final Map<String, String> extras) {
        super(context, extras);
    }

    @Override
    public Class<?> launchActivity() {
        return ActionAssignedActivity.class;
    }

    @Override
    public String getChannelId() {
        return "action_assigned";
    }

    /**
     * Null becomes an empty string. A title starting with "1 action" has every occurrence of that
     * phrase replaced, so "1 action assigned" becomes "Action assigned".
     */
    public static String correctTitle(final String title) {
        String correctTitle = title != null ? title : "";
        if (correctTitle.startsWith("1 action")) {
            correctTitle = correctTitle.replace("1 action", "Action");
        }
        return correctTitle;
    }
}
