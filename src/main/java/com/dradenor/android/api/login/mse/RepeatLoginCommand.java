/*
 * Logs in again with a user id and auth key. It clears local data through DatabaseHelper and
 * AttachmentHelper, then runs FullRepeatLoginCommand inline with both values and returns its
 * result as is.
 */
package com.dradenor.android.api.login.mse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.DatabaseHelper;
import com.dradenor.exceptions.OnePageException;

public class RepeatLoginCommand extends BaseCommand {

    private final String userId;
    private final String authKey;

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Clearing comes first, so it happens even when the login that follows fails.
        DatabaseHelper.deleteAllRecords(getContext());
        AttachmentHelper.clearCachedFiles(getContext());

        // Exceptions from the inner command are not caught here.
        return FullRepeatLoginCommand.instance(userId, authKey).performInternal();
    }

    public RepeatLoginCommand(String userId, String authKey) {
        this.userId = userId;
        this.authKey = authKey;
    }

    /*
        Parcelable methods
     */

    private RepeatLoginCommand(Parcel in) {
        // Order must mirror writeToParcel: userId, then authKey.
        userId = in.readString();
        authKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(authKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RepeatLoginCommand> CREATOR = new Parcelable.Creator<RepeatLoginCommand>() {
        public RepeatLoginCommand createFromParcel(Parcel in) {
            return new RepeatLoginCommand(in);
        }

        public RepeatLoginCommand[] newArray(int size) {
            return new RepeatLoginCommand[size];
        }
    };
}
