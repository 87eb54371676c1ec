/*
 * Builds the notification for a contact's upcoming timed action from a flat string map of push
 * data. The constructor parses the map into user, contact and action models, then feeds a title, a
 * formatted message, a downloaded contact photo and a tap intent into the base builder's setters.
 * The static constructMessage overloads all end in the same formatting call, so other callers can
 * get the same message text from raw push data or from a text and an instant without building a
 * notification.
 */
package com.dradenor.android.notifications.actions;

import org.threeten.bp.Instant;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.dradenor.android.Application;
import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.api.text.Regexes;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;
import com.dradenor.models.User;
import com.dradenor.models.helpers.ActionHelper;
import com.dradenor.models.serializers.DateTimeSerializer;
import com.dradenor.models.serializers.InstantSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * createNotification reads the contact, user and action that parseData sets, so the map passed in
 * must be non-empty and carry exact_time, action_date and the contact fields.
 */
@Instrumented
public class NextActionNotification extends OnePageNotification {

    private static final String TAG = NextActionNotification.class.getSimpleName();

    private final Context mContext;

    private final Map<String, String> mData;

    private User mUser;

    private Contact mContact;

    private Action mAction;

    /**
     * Passed through to the tapped activity as an extra; stays null when the map has no
     * notification_id.
     */
    private String mNotificationId;

    /**
     * Epoch milliseconds, used both as the notification time and as the action's exact time.
     */
    private long mWhen;

    public NextActionNotification(Context context, final Map<String, String> data) {
        mContext = context;
        mData = data;
        // Parsing must come first because every step of createNotification reads the fields it
        // fills.
        parseData(data);
        createNotification();
    }

    private void parseData(final Map<String, String> data) {
        if (data != null && !data.isEmpty()) {
            // Parsed before the action so that getWhen and the action's exact time hold the same
            // value.
            mWhen = parseWhen(data);
            mUser = new User().setId(data.get("user_id"));
            mContact = new Contact()
                    .setId(data.get("contact_id"))
                    .setPhotoUrl(data.get("contact_photo_url"))
                    .setFirstName(data.get("contact_name"));
            mAction = parseAction(data, mWhen);
            mNotificationId = data.get("notification_id");
        }
    }

    private void createNotification() {
        // Keyed on the contact: contact "42" gives "next_action:42", and the same string seeds the
        // PendingIntent request code.
        String id = getUniqueId();
        String title = mContact.getFirstName();

        // The action's time and text are formatted in the device zone, using the user's 24-hour
        // preference.
        String message = constructMessage(mContext, mAction);

        LocalDateSerializer.getInstance()
                .format(mAction.getDate(), DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR);
        // Fetches the photo over the network on the calling thread; null when there is no URL or
        // the fetch fails.
        Bitmap largeIcon = getLargeIcon(mContact.getPhotoUrl());
        PendingIntent pendingIntent = createIntent(mContext);

        setId(id)
                .setTitle(title)
                .setMessage(message)
                .setSubText(null)
                .setLargeIcon(largeIcon)
                .setPendingIntent(pendingIntent)
                .setChannelId("next_action");
    }

    @Override
    public int getPriority() {
        // Maximum priority, above the HIGH used by the call notifications.
        return NotificationCompat.PRIORITY_MAX;
    }

    @Override
    public long getWhen() {
        return mWhen;
    }

    @Override
    public String getUniqueId() {
        return String.format(Locale.ENGLISH, "%s:%s", "next_action", mContact.getId());
    }

    /**
     * @param message notification message.
     * @see #correctMessageRegexImpl(String) implementation.
     */
    public static String correctMessage(String message) {
        return correctMessageRegexImpl(message);
    }

    /**
     * Regexp implementation.
     */
    private static String correctMessageRegexImpl(String message) {
        // A null message becomes "" so the regex step never sees null.
        return Regexes.removeUnwantedColonFromNextActionNotificationTitle(Objects.toString(message, ""));
    }

    private PendingIntent createIntent(Context context) {
        Intent intent = new Intent(context, NextActionNotificationActivity.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 a PendingIntent must declare mutability. FLAG_UPDATE_CURRENT lets a
        // newer notification for the same contact replace the extras of the existing intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        intent.putExtra("contact_id", mContact.getId());
        intent.putExtra("user_id", mUser.getId());
        intent.putExtra("notification_id", mNotificationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Same contact, same request code, so its intent is reused and updated. Different contacts
        // get distinct intents unless their id strings collide on hashCode.
        int requestCode = getUniqueId().hashCode();

        // Only on API 34 exactly is an options bundle attached that allows the activity to start
        // from the background.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            return PendingIntent.getActivity(context, requestCode, intent, flags, options.toBundle());
        } else {
            return PendingIntent.getActivity(context, requestCode, intent, flags);
        }
    }

    private Bitmap getLargeIcon(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        } else {
            URLConnection connection = null;
            try {
                URL url = new URL(imageUrl);
                // The connection is wrapped by the performance instrumentation and cast back to
                // URLConnection so it can be used as a plain connection.
                connection = (URLConnection) FirebasePerfUrlConnection.
                        instrument(URLConnectionInstrumentation.openConnection(url.openConnection()));
                // Try-with-resources closes the stream. decodeStream returns null for data it
                // cannot decode.
                try (InputStream inputStream = connection.getInputStream()) {
                    return BitmapFactoryInstrumentation.decodeStream(inputStream);
                }
            } catch (final Exception e) {
                return null;
            } finally {
                // Only HTTP connections have disconnect(), which releases the socket after the
                // read.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }
    }

    private static long parseWhen(final Map<String, String> data) {
        // exact_time is in seconds: "1700000000" becomes 1700000000000 ms. A missing or
        // non-numeric value throws NumberFormatException.
        return Long.parseLong(data.get("exact_time")) * 1000;
    }

    /**
     * For callers that hold only the map, the time is parsed again here from exact_time.
     */
    private static Action parseAction(final Map<String, String> data) {
        return parseAction(data, parseWhen(data));
    }

    private static Action parseAction(final Map<String, String> data, final long when) {
        return new Action()
                .setId(data.get("action_id"))
                .setDate(LocalDateSerializer.getInstance()
                        .parse(data.get("action_date")))
                .setText(data.get("action_text"))
                .setStatus(Action.Status.DATE_TIME)
                .setExactTime(InstantSerializer.getInstance()
                        .ofMillis(when));
    }

    /**
     * Uses the application context, so callers need no Context of their own.
     */
    public static String constructMessage(final Map<String, String> data) {
        return constructMessage(Application.getContext(), data);
    }

    private static String constructMessage(final Context context, final Map<String, String> data) {
        Action action = parseAction(data);

        return constructMessage(context, action);
    }

    public static String constructMessage(final String actionText, final Instant exactTime) {
        return constructMessage(Application.getContext(), actionText, exactTime);
    }

    private static String constructMessage(final Context context,
                                           final String actionText,
                                           final Instant exactTime) {
        // Only text and time are set, which is all the formatting call needs.
        Action action = new Action()
                .setText(actionText)
                .setExactTime(exactTime);

        return constructMessage(context, action);
    }

    private static String constructMessage(final Context context, final Action action) {
        // Every constructMessage overload ends here, so the message format is decided in one
        // place.
        return ActionHelper.formatTimeAndActionText(ZoneInfo.getZoneId(),
                SharedPrefs.getMilitaryTime(context), action);
    }
}
