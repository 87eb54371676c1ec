/*
 * Builds and posts app notifications from OnePageNotification objects and, on API 26 and above,
 * registers the ten channels they post to. show reads the notification's channel id, text, icon,
 * intent and style into a NotificationCompat builder and posts it under an id derived from getId.
 * show returns early when the user's notifications preference is off. The per-channel settings
 * come from private lookups, and the importance, name and vibration lookups throw
 * IllegalStateException for an empty or unknown id. All posting and channel creation go through
 * one NotificationManager that is cached lazily in a static field.
 */
package com.dradenor.android.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dradenor.android.R;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.MapHelper;

import java.util.Map;

/**
 * <p>All channel ids used must be defined in {@link #initChannels(Context)}</p>
 */
public class NotificationHelper {

    /**
     * The string values, not the constant names, are the registered ids. For example,
     * CHANNEL_CONTACT_STOLEN registers as ownership_change, and changing a value creates a new
     * channel rather than renaming the old one.
     */
    public static final String CHANNEL_ACTION_ASSIGNED = "action_assigned";
    public static final String CHANNEL_CALL_PHONE = "call_phone_dial";
    public static final String CHANNEL_CALL_UPDATED = "call_updated";
    public static final String CHANNEL_CONTACT_ASSIGNED = "contact_assigned";
    public static final String CHANNEL_CONTACT_STOLEN = "ownership_change";
    public static final String CHANNEL_DAILY_REMINDER = "daily_reminder";
    public static final String CHANNEL_MEETING_UPDATED = "meeting_updated";
    public static final String CHANNEL_NEXT_ACTION = "next_action";
    public static final String CHANNEL_NOTE_UPDATED = "note_updated";
    public static final String CHANNEL_ONEPAGE_UPDATES = "onepage_updates";

    private static final String ERROR_INVALID_CHANNEL_ID = "Invalid channel id";
    /**
     * Serve as the LED on and off times in show; TIME_ON_MS is also every entry of the vibration
     * pattern.
     */
    private static final int TIME_OFF_MS = 2000;
    private static final int TIME_ON_MS = 1000;
    private static final boolean SHOULD_BYPASS_DND = false;
    private static final boolean SHOULD_ENABLE_LIGHTS = true;
    private static final boolean SHOULD_SHOW_BADGE = true;
    /**
     * Shared NotificationManager used by show, notify and initChannels. It is volatile so the
     * double-checked setup in getManager publishes it across threads.
     */
    private static volatile NotificationManager INSTANCE;

    public static void show(Context context, OnePageNotification onePageNotification) {
        // Returns before building anything, so a disabled preference drops the notification
        // entirely.
        if (!SharedPrefs.getWantsNotifications(context)) {
            return;
        }

        NotificationCompat.Builder builder;
        //noinspection ConstantConditions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, onePageNotification.getChannelId());
        } else {
            @SuppressWarnings("deprecation")
            NotificationCompat.Builder tempBuilder = new NotificationCompat.Builder(context);
            builder = tempBuilder;
        }

        // Auto-cancel removes the notification when it is tapped. The accent color tints both the
        // small icon and the LED.
        builder.setSmallIcon(R.drawable.ic_stat_dradenor)
                .setColor(getColor(context))
                .setLargeIcon(onePageNotification.getLargeIcon())
                .setContentTitle(onePageNotification.getTitle())
                .setContentText(onePageNotification.getMessage())
                .setSubText(onePageNotification.getSubText())
                .setAutoCancel(true)
                .setLights(getColor(context), TIME_ON_MS, TIME_OFF_MS)
                .setSound(getSoundUri())
                .setVibrate(getVibrationPattern())
                .setPriority(onePageNotification.getPriority())
                .setWhen(onePageNotification.getWhen())
                .setContentIntent(onePageNotification.getPendingIntent())
                .setStyle(onePageNotification.getStyle());

        // Uses the hashCode of the string id, so posting again with the same string id replaces
        // the earlier notification instead of adding another. A null getId throws here.
        int id = onePageNotification.getId().hashCode();
        notify(context, id, builder);
    }

    /**
     * Lets callers post a builder they prepared themselves. Equal ids update the existing
     * notification in place.
     */
    public static void notify(Context context, int id, NotificationCompat.Builder builder) {
        getManager(context).notify(id, builder.build());
    }

    /**
     * <p>Enables notifications and creates every notification channel (API 26 and above).</p>
     *
     * @param context
     */
    public static void initChannels(Context context) {
        // Below API 26 nothing happens, including the preference write, so the stored preference
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Sets the in-app preference to true every time this runs on API 26+, even if it was
            // false before.
            SharedPrefs.setWantsNotifications(context, true);

            // Creating a channel that already exists only updates its name and description, while
            // importance, sound and vibration keep their first values. So calling initChannels
            // repeatedly does not reset user changes.
            NotificationChannel nextAction = channel(context, CHANNEL_NEXT_ACTION);
            getManager(context).createNotificationChannel(nextAction);

            NotificationChannel actionAssigned = channel(context, CHANNEL_ACTION_ASSIGNED);
            getManager(context).createNotificationChannel(actionAssigned);

            NotificationChannel contactAssigned = channel(context, CHANNEL_CONTACT_ASSIGNED);
            getManager(context).createNotificationChannel(contactAssigned);

            NotificationChannel noteUpdated = channel(context, CHANNEL_NOTE_UPDATED);
            getManager(context).createNotificationChannel(noteUpdated);

            NotificationChannel callUpdated = channel(context, CHANNEL_CALL_UPDATED);
            getManager(context).createNotificationChannel(callUpdated);

            NotificationChannel meetingUpdated = channel(context, CHANNEL_MEETING_UPDATED);
            getManager(context).createNotificationChannel(meetingUpdated);

            NotificationChannel onePageUpdates = channel(context, CHANNEL_ONEPAGE_UPDATES);
            getManager(context).createNotificationChannel(onePageUpdates);

            NotificationChannel ownershipChange = channel(context, CHANNEL_CONTACT_STOLEN);
            getManager(context).createNotificationChannel(ownershipChange);

            NotificationChannel dailyReminder = channel(context, CHANNEL_DAILY_REMINDER);
            getManager(context).createNotificationChannel(dailyReminder);

            NotificationChannel callPhoneDial = channel(context, CHANNEL_CALL_PHONE);
            getManager(context).createNotificationChannel(callPhoneDial);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel channel(Context context, String channelId) {
        NotificationChannel channel = new NotificationChannel(
                channelId,
                getName(context, channelId),
                getImportance(channelId));

        channel.enableLights(shouldEnableLights());
        channel.enableVibration(shouldEnableVibration(channelId));
        channel.setBypassDnd(shouldBypassDnd());
        // The description reuses the display name, so both show the same text in system settings.
        channel.setDescription(getName(context, channelId));
        channel.setLightColor(getColor(context));
        channel.setLockscreenVisibility(getLockScreenVisibility());
        channel.setShowBadge(shouldShowBadge());
        channel.setSound(getSoundUri(), getAudioAttributes(channelId));
        channel.setVibrationPattern(getVibrationPattern());
        return channel;
    }

    /**
     * Starts from plain notification usage. Reminder, dialing and next-action channels are tagged
     * as event usage, and the update-type channels as delayed communication. CHANNEL_CALL_UPDATED
     * has no case and keeps USAGE_NOTIFICATION, as does any unknown id.
     */
    private static AudioAttributes getAudioAttributes(String channelId) {

        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION);

        // Unlike the importance, name and vibration lookups, an empty id is not an error here; it
        // just gets the plain attributes.
        if (TextUtils.isEmpty(channelId)) {
            return builder.build();
        }

        switch (channelId) {

            case CHANNEL_CALL_PHONE:
            case CHANNEL_DAILY_REMINDER:
            case CHANNEL_NEXT_ACTION:
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT);
                break;

            case CHANNEL_CONTACT_ASSIGNED:
            case CHANNEL_CONTACT_STOLEN:
            case CHANNEL_MEETING_UPDATED:
            case CHANNEL_ACTION_ASSIGNED:
            case CHANNEL_NOTE_UPDATED:
            case CHANNEL_ONEPAGE_UPDATES:
                builder.setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED);
                break;
        }

        return builder.build();
    }

    @TargetApi(Build.VERSION_CODES.N)
    @AnyThread
    private static int getImportance(String id) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalStateException(ERROR_INVALID_CHANNEL_ID);
        }
        switch (id) {
            case CHANNEL_CONTACT_STOLEN:
            case CHANNEL_MEETING_UPDATED:
            case CHANNEL_ONEPAGE_UPDATES:
            case CHANNEL_CONTACT_ASSIGNED:
            case CHANNEL_NOTE_UPDATED:
            case CHANNEL_ACTION_ASSIGNED:
                return NotificationManager.IMPORTANCE_DEFAULT;
            case CHANNEL_DAILY_REMINDER:
            case CHANNEL_CALL_PHONE:
            case CHANNEL_NEXT_ACTION:
                return NotificationManager.IMPORTANCE_HIGH;
            case CHANNEL_CALL_UPDATED:
                return NotificationManager.IMPORTANCE_DEFAULT;
        }
        throw new IllegalStateException(ERROR_INVALID_CHANNEL_ID);
    }

    @AnyThread
    private static boolean shouldEnableVibration(String id) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalStateException(ERROR_INVALID_CHANNEL_ID);
        }
        return id.equals(CHANNEL_NEXT_ACTION);
    }

    @NonNull
    @WorkerThread
    private static String getName(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalStateException(ERROR_INVALID_CHANNEL_ID);
        }
        switch (id) {
            case CHANNEL_ONEPAGE_UPDATES:
                return context.getString(R.string.settings_onepage_updates);
            case CHANNEL_NOTE_UPDATED:
                return context.getString(R.string.settings_new_note);
            case CHANNEL_MEETING_UPDATED:
                return context.getString(R.string.settings_new_meeting);
            case CHANNEL_NEXT_ACTION:
                return context.getString(R.string.settings_new_action);
            case CHANNEL_DAILY_REMINDER:
                return context.getString(R.string.settings_daily_reminder);
            case CHANNEL_CONTACT_STOLEN:
                return context.getString(R.string.settings_contact_stolen);
            case CHANNEL_CONTACT_ASSIGNED:
                return context.getString(R.string.settings_contact_assigned);
            case CHANNEL_CALL_UPDATED:
                return context.getString(R.string.settings_call_updated);
            case CHANNEL_CALL_PHONE:
                return context.getString(R.string.push_dialing);
            case CHANNEL_ACTION_ASSIGNED:
                return context.getString(R.string.settings_action_assigned);
        }
        throw new IllegalStateException(ERROR_INVALID_CHANNEL_ID);
    }

    /**
     * Returns the system default notification sound, used by both the channel and the builder in
     * show.
     */
    private static Uri getSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Builds five 1000 ms entries. Android reads the pattern as delay, on, off, on, off, so it
     * waits 1 s, vibrates 1 s, pauses 1 s, vibrates 1 s and pauses 1 s.
     */
    private static long[] getVibrationPattern() {
        return new long[]{TIME_ON_MS, TIME_ON_MS, TIME_ON_MS, TIME_ON_MS, TIME_ON_MS};
    }

    private static boolean shouldBypassDnd() {
        return SHOULD_BYPASS_DND;
    }

    private static boolean shouldEnableLights() {
        return SHOULD_ENABLE_LIGHTS;
    }

    /**
     * Public visibility lets the full content show on the lock screen.
     */
    private static int getLockScreenVisibility() {
        return NotificationCompat.VISIBILITY_PUBLIC;
    }

    private static boolean shouldShowBadge() {
        return SHOULD_SHOW_BADGE;
    }

    /**
     * Supplies the single accent color used for the small icon tint, the builder's LED and the
     * channel light.
     */
    private static int getColor(Context context) {
        return ContextCompat.getColor(context, R.color.opc_colorAccent);
    }

    /**
     * Uses double-checked lazy setup. The first caller's context supplies the service, and
     * contexts passed later are ignored.
     */
    private static NotificationManager getManager(Context context) {
        if (INSTANCE == null) {
            synchronized (NotificationHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * These three methods only delegate to MapHelper and add no logic of their own.
     */
    public static Map<String, String> fromBundle(Bundle extras) {
        return MapHelper.fromBundle(extras);
    }

    public static Map<String, String> fromIntent(Intent intent) {
        return MapHelper.fromIntent(intent);
    }

    public static Map<String, String> bundleToMap(Bundle extras) {
        return MapHelper.bundleToMap(extras);
    }
}
