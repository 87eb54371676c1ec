/*
 * Builds a high-priority daily reminder notification from push data that carries only a user id
 * besides title, message, time and notification id. parseData fills those fields.
 * createNotification then builds a PendingIntent that opens DailyReminderNotificationActivity with
 * the user and notification ids and sets the OnePageNotification fields on channel
 * "daily_reminder". The id is keyed on the user, so a new reminder for the same user reuses both
 * the notification id and the request code.
 */
package com.dradenor.android.notifications.settings;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.models.User;

import java.util.Locale;
import java.util.Map;

public class DailyReminderNotification extends OnePageNotification {

    private static final String TAG = DailyReminderNotification.class.getSimpleName();

    private final Context mContext;
    private final Map<String, String> mData;

    private String mTitle;
    private String mMessage;
    private String mNotificationId;
    private long mWhen;

    private User mUser;

    public DailyReminderNotification(Context context, Map<String, String> data) {
        mContext = context;
        mData = data;

        // parseData must come first, because createIntent and getUniqueId read mUser.
        parseData(mData);
        createNotification();
    }

    private PendingIntent createIntent(Context context) {

        Intent notificationIntent = new Intent(context, DailyReminderNotificationActivity.class);

        int intentFlags;
        // Android 12 (S) and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // there alongside FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Only the user and notification ids travel to the activity; this reminder has no contact
        // or item id.
        notificationIntent.putExtra("user_id", mUser.getId());
        notificationIntent.putExtra("notification_id", mNotificationId);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code depends only on the user, e.g. user "7" gives
        // "daily_reminder:7".hashCode(). With FLAG_UPDATE_CURRENT, a later reminder for that user
        // overwrites the earlier intent's extras.
        int requestCode = getUniqueId().hashCode();

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 needs an explicit opt-in to start the activity from the background.
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            return PendingIntent.getActivity(context, requestCode, notificationIntent, intentFlags, options.toBundle());
        }

        return PendingIntent.getActivity(context, requestCode, notificationIntent, intentFlags);
    }

    private void createNotification() {

        PendingIntent pendingIntent = createIntent(mContext);

        setId(getUniqueId()).
                setTitle(mTitle).
                setMessage(mMessage).
                setSubText(null).
                setLargeIcon(null).
                setPendingIntent(pendingIntent).
                setChannelId("daily_reminder");
    }

    private void parseData(Map<String, String> data) {

        if (data == null || data.isEmpty()) {
            return;
        }

        mUser = new User().setId(data.get("user_id"));

        mTitle = data.get("title");
        mMessage = data.get("message");
        // Seconds become milliseconds, e.g. "30" gives 30000. A null or non-numeric exact_time
        // makes Long.parseLong throw NumberFormatException.
        mWhen = Long.parseLong(data.get("exact_time")) * 1000L;
        mNotificationId = data.get("notification_id");
    }

    @Override
    public String getUniqueId() {
        return String.format(Locale.ENGLISH, "%s:%s", "daily_reminder", mUser.getId());
    }

    @Override
    public long getWhen() {
        return mWhen;
    }

    @Override
    public int getPriority() {
        return NotificationCompat.PRIORITY_HIGH;
    }
}
