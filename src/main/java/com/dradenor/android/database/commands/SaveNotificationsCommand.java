/*
 * Stores a page of notifications, giving each one an absolute position across pages, and updates
 * the unread counter. The starting position comes from the page size and page number, or is zero;
 * performInternal normalises each notification through NotificationExt, stamps its position, saves
 * it with SaveSingleNotificationCommand, and counts those not read. currentPosition advances with
 * each stored item and is also what writeToParcel writes, so its value depends on whether the
 * command has already run.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.extensions.models.NotificationExt;
import com.dradenor.android.notifications.list.helper.NotificationCounter;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Notification;
import com.dradenor.models.NotificationList;
import com.dradenor.models.internal.Paginator;

public class SaveNotificationsCommand extends BaseCommand {
    private static final String TAG = "SaveNotificationsCommand";

    private final NotificationList notifications;
    private int currentPosition;

    public SaveNotificationsCommand(NotificationList list) {
        this(list, 0);
    }

    public SaveNotificationsCommand(NotificationList list, Paginator paginator) {
        this(list, paginator.getPerPage(), paginator.getCurrentPage());
    }

    public SaveNotificationsCommand(NotificationList list, int perPage, int currentPage) {
        // Page numbers start at 1: with perPage 20 and currentPage 3 the first item gets position
        // 20 * (3 - 1) = 40, the next 41, and so on.
        this(list, perPage * (currentPage - 1));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(notifications);
        dest.writeInt(currentPosition);
    }

    @Override
    protected SaveNotificationsResult performInternal()
            throws OnePageException {
        boolean isSaved = true;
        int noReadCount = 0;
        for (int position = 0; position < notifications.size(); position++) {
            Notification notification = notifications.get(position);

            // Fields are corrected before the position is set and before saving, so the stored row
            // holds the corrected values.
            NotificationExt.INSTANCE.correctFields(notification);

            notification.setPosition(currentPosition++);

            // & keeps saving the rest of the page after one failure; the result is false if any
            // single save failed.
            isSaved = isSaved & new SaveSingleNotificationCommand(notification)
                    .performInternal().isSaved();
            if (!notification.isRead()) {
                noReadCount++;
            }
        }
        // A page with no unread items leaves the counter untouched rather than setting it to zero.
        if (noReadCount > 0) {
            NotificationCounter.INSTANCE.setCounter(noReadCount);
        }
        return new SaveNotificationsResult(isSaved);
    }

    private SaveNotificationsCommand(NotificationList list, int currentPosition) {
        this.notifications = list;
        this.currentPosition = currentPosition;
    }

    private SaveNotificationsCommand(Parcel in) {
        notifications = (NotificationList) in.readSerializable();
        currentPosition = in.readInt();
    }

    public static final Parcelable.Creator<SaveNotificationsCommand> CREATOR =
            new Parcelable.Creator<SaveNotificationsCommand>() {
                @Override
                public SaveNotificationsCommand createFromParcel(Parcel in) {
                    return new SaveNotificationsCommand(in);
                }

                @Override
                public SaveNotificationsCommand[] newArray(int size) {
                    return new SaveNotificationsCommand[size];
                }
            };
}
