/*
 * Turns a map of push extras into a ready notification. The constructor parses the extras into
 * fields, builds a tap PendingIntent, and fills the base builder with the id, title, message and
 * channel. Subclasses choose only the launched activity and the channel. The static construct and
 * correct helpers rework the raw title and message text by notification type and filter id; the
 * constructor does not call them. The notification id and the intent request code both come from
 * getUniqueId, which joins the channel with the contact ids.
 */
package com.dradenor.android.notifications.contacts;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dradenor.android.notifications.OnePageNotification;
import com.dradenor.models.Notification;
import com.dradenor.models.helpers.MultipleContactsHelper;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class OpenContactNotification extends OnePageNotification {
    /**
     * Limits how many contact ids go into the intent and the unique id; longer lists are cut to
     * the first 100.
     */
    private final static int MAX_NO_CONTACTS = 100;

    private String notificationId;
    private String userId;
    private String fakeFilterId;
    private List<String> contactIds;
    private String title;
    private String message;
    private long when;

    private final Context context;

    /**
     * parseData must run before createNotification, because the builder reads the fields it fills.
     * getChannelId and launchActivity run during construction, so subclass overrides must not rely
     * on subclass fields.
     */
    OpenContactNotification(final Context context, final Map<String, String> extras) {
        this.context = context;
        parseData(extras);
        createNotification();
    }

    public abstract Class<?> launchActivity();

    @Override
    public abstract String getChannelId();

    /**
     * The contact and company names are merged by Notification.formatContactAndOrCompanyName
     * before the type rules are applied. The extras map must be non-null.
     */
    public static String constructMessage(final Map<String, String> extras) {
        final String notificationParam = extras.get("notification_type");
        final String messageParam = extras.get("message");
        final String fakeFilterParam = extras.get("fake_filter_id");
        final String contactName = extras.get("contact_name");
        final String companyName = extras.get("company_name");
        return correctMessage(notificationParam, messageParam, fakeFilterParam, contactName, companyName);
    }

    /**
     * The title key feeds the notificationTitle parameter. The message and filter id let
     * correctTitle rebuild the title for filtered notifications.
     */
    public static String constructTitle(final Map<String, String> extras) {
        final String notificationParam = extras.get("title");
        final String messageParam = extras.get("message");
        final String fakeFilterParam = extras.get("fake_filter_id");
        return correctTitle(notificationParam, messageParam, fakeFilterParam);
    }

    public static String correctMessage(final String notificationType, final String message,
                                        final String fakeFilterId, final String contactName, final String companyName) {
        return correctMessage(notificationType, message, fakeFilterId,
                Notification.formatContactAndOrCompanyName(contactName, companyName));
    }

    /**
     * Picks the message to show for the given notification type.
     */
    public static String correctMessage(final String notificationType, final String message,
                                        final String fakeFilterId, final String contactAndOrCompanyName) {
        // Nulls become empty strings so the comparisons below cannot throw.
        final String correctNotificationType = notificationType != null ? notificationType : "";
        final String correctMessage = message != null ? message : "";
        final String correctFilterId = fakeFilterId != null ? fakeFilterId : "";
        final String correctContactAndOrCompanyName = contactAndOrCompanyName != null ? contactAndOrCompanyName : "";

        String finalMessage = correctMessage;

        // Assigned-action notifications never show a message body.
        if (correctNotificationType.equals("assigned_action")) {
            return "";
        } else if (correctNotificationType.equals("contact_assigned")) {
            // A contact-assigned notification with a filter id also gets no body.
            if (!correctFilterId.isEmpty()) {
                return "";
            }
            // For contact_assigned: an empty message is replaced by the formatted name; a message
            // with a name present becomes blank; a message with no name is kept. For example,
            // message "" and name "Acme" give "Acme", while message "Hi" and name "Acme" give "".
            if (!correctContactAndOrCompanyName.isEmpty() || correctMessage.isEmpty()) {
                finalMessage = correctMessage.isEmpty() ? correctContactAndOrCompanyName : "";
            }
        }

        // Any other type, including an empty one, passes the message through unchanged.
        return finalMessage;
    }

    public static String correctTitle(final String notificationTitle, final String message, final String fakeFilterId) {
        final String correctTitle = notificationTitle != null ? notificationTitle : "";
        final String correctMessage = message != null ? message : "";
        final String correctFilterId = fakeFilterId != null ? fakeFilterId : "";

        // With a filter id, the title is rebuilt as the message plus the text after '(' in the
        // original title. For example, title "3 contacts (Leads)" and message "New" give "New
        // (Leads)". If the split does not give exactly two pieces, the title is kept.
        if (!correctFilterId.isEmpty()) {
            final String[] words = correctTitle.split("\\(");
            if (words.length == 2) {
                return correctMessage + " (" + words[1];
            }
        }

        return correctTitle;
    }

    /**
     * Sends the user id, joined contact ids, filter id and notification id to the subclass's
     * activity.
     */
    private PendingIntent createIntent(final Context context) {
        final Intent intent = new Intent(context, launchActivity());

        int flags;
        // Android 12 and later require a mutability flag on a PendingIntent. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        intent.putExtra("user_id", userId);
        intent.putExtra("contact_ids", joinedContactIds());
        intent.putExtra("fake_filter_id", fakeFilterId);
        intent.putExtra("notification_id", notificationId);
        // CLEAR_TOP reuses an existing instance of the activity in its task and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is hashed from the unique id, so different channel and contact
        // combinations get separate PendingIntents instead of updating one another's extras.
        final int requestCode = getUniqueId().hashCode();

        // Only on Android 14 is the PendingIntent created with options that allow a background
        // activity start.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            return PendingIntent.getActivity(context, requestCode, intent, flags, options.toBundle());
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    private void createNotification() {
        // The notification id and the PendingIntent request code come from the same unique id.
        final String uniqueId = getUniqueId();
        final PendingIntent intent = createIntent(context);

        setId(uniqueId)
                .setTitle(title)
                .setMessage(message)
                .setSubText(null)
                .setLargeIcon(null)
                .setPendingIntent(intent)
                .setChannelId(getChannelId());
    }

    @Override
    public String getUniqueId() {
        // Gives the channel, a colon, then the contact ids joined by MultipleContactsHelper.
        return String.format(Locale.ENGLISH, "%s:%s", getChannelId(), joinedContactIds());
    }

    private String joinedContactIds() {
        // Contact Ids list is too long
        if (contactIds != null && contactIds.size() > MAX_NO_CONTACTS) {
            // The field is replaced by a subList view of the first 100 ids, so the unique id and
            // the intent extras use the same shortened list.
            contactIds = contactIds.subList(0, MAX_NO_CONTACTS);
        }
        return MultipleContactsHelper.toString(contactIds);
    }

    private void parseData(Map<String, String> extras) {
        // Null or empty extras leave every field at its default: null strings and a when of 0.
        if (extras == null || extras.isEmpty()) {
            return;
        }

        userId = extras.get("user_id");
        title = extras.get("title");
        message = extras.get("message");
        // exact_time is read as seconds and scaled to milliseconds, so 42 becomes 42000. A missing
        // or non-numeric value throws NumberFormatException out of the constructor.
        when = Long.parseLong(extras.get("exact_time")) * 1000;
        contactIds = MultipleContactsHelper.toList(extras.get("contact_ids"));
        fakeFilterId = extras.get("fake_filter_id");
        notificationId = extras.get("notification_id");
    }

    @Override
    public long getWhen() {
        return when;
    }

    @Override
    public int getPriority() {
        return NotificationCompat.PRIORITY_HIGH;
    }

}
