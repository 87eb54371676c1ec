/*
 * Describes one notification: its display text, large icon, style, tap intent, channel id and id.
 * Fluent setters return this so calls can be chained. NotificationHelper.show reads these values
 * into a builder. The channel id picks the channel on API 26+, and the hashCode of getId becomes
 * the system notification id. Subclasses supply the timestamp, priority and unique id through the
 * abstract getWhen, getPriority and getUniqueId.
 */
package com.dradenor.android.notifications;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.io.Serializable;

public abstract class OnePageNotification implements Serializable {

    public static final String ACTION_DATE_TAG = "action_date";
    public static final String ACTION_ID_TAG = "action_id";
    public static final String ACTION_TEXT_TAG = "action_text";
    public static final String CONTACT_PHOTO_URL_TAG = "contact_photo_url";

    public static final String SUB_TEXT_TAG = "sub_text";
    private Bitmap mLargeIcon;
    private String mTitle;
    private String mMessage;
    private String mSubText;

    private NotificationCompat.Style style;
    private PendingIntent mPendingIntent;
    private String mChannelId;
    /**
     * Distinct from getUniqueId. show hashes this value into the notification id, so two
     * notifications with equal ids replace each other.
     */
    private String mId;

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * Returns the base type, so a chain that also calls subclass setters must call those first or
     * cast.
     */
    public OnePageNotification setChannelId(String channelId) {
        mChannelId = channelId;
        return this;
    }

    public String getId() {
        return mId;
    }

    public OnePageNotification setId(String id) {
        mId = id;
        return this;
    }

    public PendingIntent getPendingIntent() {
        return mPendingIntent;
    }

    public OnePageNotification setPendingIntent(PendingIntent pendingIntent) {
        mPendingIntent = pendingIntent;
        return this;
    }

    /**
     * May be null; show passes the value straight to the builder's setStyle.
     */
    @Nullable
    public NotificationCompat.Style getStyle() {
        return style;
    }

    public OnePageNotification setStyle(NotificationCompat.Style style) {
        this.style = style;
        return this;
    }

    /**
     * Timestamp in milliseconds since the epoch shown on the notification; each subclass decides
     * it.
     */
    public abstract long getWhen();

    public Bitmap getLargeIcon() {
        return mLargeIcon;
    }

    public OnePageNotification setLargeIcon(Bitmap largeIcon) {
        mLargeIcon = largeIcon;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public OnePageNotification setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getMessage() {
        return mMessage;
    }

    public OnePageNotification setMessage(String message) {
        mMessage = message;
        return this;
    }

    public String getSubText() {
        return mSubText;
    }

    public OnePageNotification setSubText(String subText) {
        mSubText = subText;
        return this;
    }

    /**
     * Passed to the builder priority in show, which matters only below API 26, where no channel
     * sets the importance.
     */
    public abstract int getPriority();

    public abstract String getUniqueId();
}
