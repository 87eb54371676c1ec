/*
 * Builds a high-priority notification for an updated meeting from a string map of push data. The
 * constructor first reads the map into user, contact and meeting ids, title, message, time and
 * notification id. It then builds a PendingIntent that opens MeetingUpdateNotificationActivity
 * with those ids and passes everything to the OnePageNotification setters on channel
 * "meeting_updated". A string built from the meeting id serves as the notification id and, hashed,
 * as the request code, so the meeting must be parsed before anything is built.
 */
package com.dradenor.android.notifications.meetings;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.models.Contact;
import com.dradenor.models.Meeting;
import com.dradenor.models.User;

import java.util.Locale;
import java.util.Map;

public class MeetingUpdateNotification extends OnePageNotification {

    private static final String TAG = MeetingUpdateNotification.class.getSimpleName();

    private final Context mContext;
    private final Map<String, String> mData;

    private String mTitle;
    private String mMessage;
    private String mNotificationId;
    private long mWhen;

    private User mUser;
    private Contact mContact;
    private Meeting mMeeting;

    public MeetingUpdateNotification(Context context, Map<String, String> data) {
        mContext = context;
        mData = data;

        // The order matters, because createNotification and getUniqueId read the meeting id and
        // the other fields that parseData sets.
        parseData(mData);
        createNotification();
    }

    private PendingIntent createIntent(Context context) {

        Intent notificationIntent = new Intent(context, MeetingUpdateNotificationActivity.class);

        // Apps targeting Android 12 (S) and later must state PendingIntent mutability, so
        // FLAG_IMMUTABLE is added there; FLAG_UPDATE_CURRENT makes an existing matching pending
        // intent take the new extras.
        int intentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        notificationIntent.putExtra("contact_id", mContact.getId());
        notificationIntent.putExtra("meeting_id", mMeeting.getId());
        notificationIntent.putExtra("user_id", mUser.getId());
        notificationIntent.putExtra("notification_id", mNotificationId);
        // If the activity is already in the task, CLEAR_TOP closes the activities above it instead
        // of stacking another one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Each meeting gets its own request code, e.g. meeting id 42 gives
        // "meeting_updated:42".hashCode(). Different meetings keep separate pending intents, while
        // a second update for the same meeting replaces the first one's extras.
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
                setChannelId("meeting_updated");
    }

    private void parseData(Map<String, String> data) {

        if (data == null || data.isEmpty()) {
            return;
        }

        mUser = new User().setId(data.get("user_id"));
        mContact = new Contact().setId(data.get("contact_id"));
        mMeeting = new Meeting().setId(data.get("meeting_id"));

        mTitle = data.get("title");
        mMessage = data.get("message");
        // exact_time is read as seconds and scaled to milliseconds, e.g. "120" becomes 120000; a
        // null or non-numeric value makes Long.parseLong throw NumberFormatException.
        mWhen = Long.parseLong(data.get("exact_time")) * 1000L;
        mNotificationId = data.get("notification_id");
    }

    @Override
    public String getUniqueId() {
        // Locale.ENGLISH keeps the formatted id the same whatever the device locale.
        return String.format(Locale.ENGLISH, "%s:%s", "meeting_updated", mMeeting.getId());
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
