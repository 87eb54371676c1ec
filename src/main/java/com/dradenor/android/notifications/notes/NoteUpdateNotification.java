/*
 * Builds a high-priority notification for an updated note from a string map of push data.
 * parseData fills the user, contact and note ids, text, time and notification id.
 * createNotification then builds a PendingIntent that opens NoteUpdateNotificationActivity with
 * those ids and applies it through the OnePageNotification setters on channel "note_updated". The
 * note id, formatted as "note_updated:<id>", is both the notification id and, hashed, the request
 * code, so each note has one notification slot.
 */
package com.dradenor.android.notifications.notes;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.models.Contact;
import com.dradenor.models.Note;
import com.dradenor.models.User;

import java.util.Locale;
import java.util.Map;

public class NoteUpdateNotification extends OnePageNotification {

    private static final String TAG = NoteUpdateNotification.class.getSimpleName();

    private final Context mContext;
    private final Map<String, String> mData;

    private String mTitle;
    private String mMessage;
    private String mNotificationId;
    private long mWhen;

    private User mUser;
    private Contact mContact;
    private Note mNote;

    public NoteUpdateNotification(Context context, Map<String, String> data) {
        mContext = context;
        mData = data;

        // parseData must run first, since createIntent reads mNote, mContact and mUser and
        // getUniqueId formats mNote's id.
        parseData(mData);
        createNotification();
    }

    private PendingIntent createIntent(Context context) {

        Intent notificationIntent = new Intent(context, NoteUpdateNotificationActivity.class);

        int intentFlags;
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // combined with FLAG_UPDATE_CURRENT there. Older levels only update the extras of a
        // matching intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            intentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        notificationIntent.putExtra("contact_id", mContact.getId());
        notificationIntent.putExtra("note_id", mNote.getId());
        notificationIntent.putExtra("user_id", mUser.getId());
        notificationIntent.putExtra("notification_id", mNotificationId);
        // CLEAR_TOP reuses the activity's place in the task by closing whatever sits above it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // For note id 9 the request code is "note_updated:9".hashCode(). A later update for the
        // same note therefore matches the earlier pending intent and overwrites its extras.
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
                setChannelId("note_updated");
    }

    private void parseData(Map<String, String> data) {

        if (data == null || data.isEmpty()) {
            return;
        }

        mUser = new User().setId(data.get("user_id"));
        mContact = new Contact().setId(data.get("contact_id"));
        mNote = new Note().setId(data.get("note_id"));

        mTitle = data.get("title");
        mMessage = data.get("message");
        // exact_time arrives in seconds and is multiplied by 1000 for milliseconds, e.g. "60"
        // gives 60000. A null or non-numeric value makes parseLong throw NumberFormatException.
        mWhen = Long.parseLong(data.get("exact_time")) * 1000L;
        mNotificationId = data.get("notification_id");
    }

    @Override
    public String getUniqueId() {
        return String.format(Locale.ENGLISH, "%s:%s", "note_updated", mNote.getId());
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
