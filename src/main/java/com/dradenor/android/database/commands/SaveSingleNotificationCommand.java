/*
 * Saves one Notification by handing it to NotificationDAO with the command's context. The DAO's
 * boolean becomes the saved flag in the result, together with the listing id given at
 * construction, or -1 when none was given.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.dao.notifications.NotificationDAO;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Notification;

public class SaveSingleNotificationCommand extends BaseCommand {

    private static final String TAG = SaveSingleNotificationCommand.class.getSimpleName();

    private final Notification notification;
    private final int listingId;

    private boolean saved;


    public static final Parcelable.Creator<SaveSingleNotificationCommand> CREATOR = new Parcelable.Creator<SaveSingleNotificationCommand>() {
        @Override
        public SaveSingleNotificationCommand createFromParcel(final Parcel source) {
            return new SaveSingleNotificationCommand(source);
        }

        @Override
        public SaveSingleNotificationCommand[] newArray(final int size) {
            return new SaveSingleNotificationCommand[size];
        }
    };


    public SaveSingleNotificationCommand(final Notification notification) {
        this(notification, -1);
    }


    public SaveSingleNotificationCommand(final Notification notification, final int listingId) {
        this.notification = notification;
        this.listingId = listingId;
    }


    private SaveSingleNotificationCommand(final Parcel in) {
        // Reads the Serializable notification and then the int, matching writeToParcel.
        this.notification = (Notification) in.readSerializable();
        this.listingId = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    protected SaveSingleNotificationResult performInternal() throws OnePageException {

        // saved is only set by this call, so it must run before the result is built.
        saveNotificationDetails();

        return new SaveSingleNotificationResult(saved, listingId);
    }


    private void saveNotificationDetails() {
        // The DAO does all the writing; unlike the other single-save commands here, this one has
        // no delete step and no child tables.
        saved = NotificationDAO.INSTANCE.save(getContext(), notification);
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the notification and then the listing id, the order the Parcel constructor reads
        // them back.
        dest.writeSerializable(notification);
        dest.writeInt(listingId);
    }

}
