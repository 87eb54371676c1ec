/*
 * Builds a high-priority notification about an updated call that, when tapped, opens
 * CallUpdateNotificationActivity. The constructor copies the title, message, user, contact, call
 * ids and time from the push map, then hands them to the base builder along with a tap
 * PendingIntent, with no large icon. Unlike the other notifications, the unique id and request
 * code are keyed on the call, not the contact, so two calls with the same contact each get their
 * own notification entry.
 */
package com.dradenor.android.notifications.calls;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.models.Call;
import com.dradenor.models.Contact;
import com.dradenor.models.User;

import java.util.Locale;
import java.util.Map;

public class CallUpdateNotification extends OnePageNotification {

    private static final String TAG = CallUpdateNotification.class.getSimpleName();

    private final Context mContext;

    private final Map<String, String> mData;

    private User mUser;

    private Contact mContact;

    private Call mCall;

    private String mTitle;
    private String mMessage;

    /**
     * Forwarded to the tapped activity. The parser's map does not copy this key, so it may be
     * null.
     */
    private String mNotificationId;

    private long mWhen;

    public CallUpdateNotification(Context context, final Map<String, String> data) {
        mContext = context;
        mData = data;
        parseData(data);
        createNotification();
    }

    private void parseData(final Map<String, String> data) {
        if (data != null && !data.isEmpty()) {
            mUser = new User().setId(data.get("user_id"));
            mContact = new Contact().setId(data.get("contact_id"));
            mCall = new Call().setId(data.get("call_id"));
            mTitle = data.get("title");
            mMessage = data.get("message");
            // Seconds to milliseconds: "1700000000" becomes 1700000000000. A missing or
            // non-numeric value throws NumberFormatException.
            mWhen = Long.parseLong(data.get("exact_time")) * 1000;
            mNotificationId = data.get("notification_id");
        }
    }

    private void createNotification() {
        // This notification shows no contact photo.
        Bitmap largeIcon = null;
        PendingIntent pendingIntent = createIntent(mContext);

        setId(getUniqueId())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setSubText(null)
                .setLargeIcon(largeIcon)
                .setPendingIntent(pendingIntent)
                .setChannelId("call_updated");
    }

    @Override
    public int getPriority() {
        return NotificationCompat.PRIORITY_HIGH;
    }

    @Override
    public long getWhen() {
        return mWhen;
    }

    @Override
    public String getUniqueId() {
        // Keyed on the call: call "7" gives "call_updated:7", which also seeds the request code.
        return String.format(Locale.ENGLISH, "%s:%s", "call_updated", mCall.getId());
    }

    private PendingIntent createIntent(Context context) {
        Intent intent = new Intent(context, CallUpdateNotificationActivity.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT refreshes
        // the extras for a repeat about the same call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        intent.putExtra("contact_id", mContact.getId());
        // The call id travels along with the contact id so the activity receives both.
        intent.putExtra("call_id", mCall.getId());
        intent.putExtra("user_id", mUser.getId());
        intent.putExtra("notification_id", mNotificationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Per-call request codes keep separate PendingIntents for different calls, barring
        // hashCode collisions.
        int requestCode = getUniqueId().hashCode();

        // Only API 34 exactly gets the options bundle that allows a background activity start.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            return PendingIntent.getActivity(context, requestCode, intent, flags, options.toBundle());
        } else {
            return PendingIntent.getActivity(context, requestCode, intent, flags);
        }
    }
}
