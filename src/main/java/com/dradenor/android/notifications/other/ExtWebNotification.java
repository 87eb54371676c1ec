/*
 * Builds a notification from a push payload whose action_type is open_web_ext, and opens the
 * payload's URL in whatever app handles a view of it. The static isValid and valid checks decide
 * whether a payload qualifies, and create builds the notification without checking. The URL is the
 * notification's identity: it forms getUniqueId, which gives both the notification id and the
 * PendingIntent request code.
 */
package com.dradenor.android.notifications.other;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.dradenor.android.notifications.NotificationHelper;
import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.android.preferences.SharedPrefs;

import java.util.Locale;
import java.util.Map;

/**
 * An announcement of the app's makers (action_type "open_web_ext"): a title, a message and a web page that a tap
 * opens in the browser, on the onepage_updates channel.
 */
public class ExtWebNotification extends OnePageNotification {

    /**
     * Read by getUniqueId and createIntent, so it is assigned before anything else in the
     * constructor.
     */
    private final String mUrl;
    private final long mWhen;

    private ExtWebNotification(Context context, Map<String, String> data) {
        mUrl = data.get("url");
        // exact_time is in seconds
        mWhen = Long.parseLong(data.get("exact_time")) * 1000;
        // getUniqueId and createIntent both read mUrl, which is why this chain runs after mUrl is
        // set.
        setId(getUniqueId())
                .setTitle(data.get("title"))
                .setMessage(data.get("message"))
                .setPendingIntent(createIntent(context))
                .setChannelId(NotificationHelper.CHANNEL_ONEPAGE_UPDATES);
    }

    /**
     * Does no checks of its own; a payload that fails isValid can throw in the constructor.
     */
    public static OnePageNotification create(Context context, Map<String, String> data) {
        return new ExtWebNotification(context, data);
    }

    public static boolean isValid(Map<String, String> data) {
        return data != null && !data.isEmpty()
                && "open_web_ext".equals(data.get("action_type"))
                && !TextUtils.isEmpty(data.get("title"))
                && !TextUtils.isEmpty(data.get("message"))
                && !TextUtils.isEmpty(data.get("url"))
                && !TextUtils.isEmpty(data.get("user_id"))
                && !TextUtils.isEmpty(data.get("exact_time"));
    }

    /** A valid announcement that is meant for the signed-in user. */
    public static boolean valid(Context context, Map<String, String> data) {
        // isValid runs first and has already checked that user_id is non-empty, so this equals
        // call never sees a null.
        return isValid(data) && data.get("user_id").equals(SharedPrefs.getUserId(context));
    }

    private PendingIntent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        // FLAG_UPDATE_CURRENT lets a new payload replace the extras of an existing PendingIntent
        // with the same request code.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 (S) a PendingIntent must declare its mutability, and this intent never
        // needs changing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the hash of channel plus URL, so two announcements for the same URL
        // share and update one PendingIntent.
        return PendingIntent.getActivity(context, getUniqueId().hashCode(), intent, flags);
    }

    @Override
    public long getWhen() {
        return mWhen;
    }

    @Override
    public int getPriority() {
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    @Override
    public String getUniqueId() {
        // Gives the channel id, a colon, then the URL; the same URL always yields the same id, so
        // a repeat announcement replaces the earlier one.
        return String.format(Locale.ENGLISH, "%s:%s", NotificationHelper.CHANNEL_ONEPAGE_UPDATES, mUrl);
    }
}
