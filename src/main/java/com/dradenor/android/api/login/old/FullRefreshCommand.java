/*
 * Reloads data from scratch. It clears local data through DatabaseHelper and AttachmentHelper,
 * reads the saved user id and auth key from SharedPrefs, and runs FullRepeatLoginCommand with them
 * in the same thread, returning its result.
 */
package com.dradenor.android.api.login.old;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.DatabaseHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.exceptions.OnePageException;

/**
 * Manually refresh all data.
 */
public class FullRefreshCommand extends BaseCommand {

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Uses the application-wide context from Application instead of the command's own
        // getContext().
        Context context = Application.getContext();

        DatabaseHelper.deleteAllRecords(context, true);
        AttachmentHelper.clearCachedFiles(context);

        // Read after the clearing calls; the values go to FullRepeatLoginCommand exactly as
        // returned.
        String userId = SharedPrefs.getUserId(context);
        String authKey = SharedPrefs.getAuthKey(context);

        return new FullRepeatLoginCommand(userId, authKey).performInternal();
    }

    /*
        Parcelable methods
     */

    public FullRefreshCommand() {

    }

    /**
     * The command holds no fields, so nothing is read here and writeToParcel writes nothing.
     */
    private FullRefreshCommand(Parcel in) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FullRefreshCommand> CREATOR = new Parcelable.Creator<FullRefreshCommand>() {
        public FullRefreshCommand createFromParcel(Parcel in) {
            return new FullRefreshCommand(in);
        }

        public FullRefreshCommand[] newArray(int size) {
            return new FullRefreshCommand[size];
        }
    };
}
