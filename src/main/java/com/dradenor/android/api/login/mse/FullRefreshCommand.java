/*
 * Wipes locally stored records and cached attachment files for the current context, then runs a
 * repeat login built from stored preferences and returns its result, all within one
 * performInternal call.
 */
package com.dradenor.android.api.login.mse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.DatabaseHelper;
import com.dradenor.exceptions.OnePageException;

public class FullRefreshCommand extends BaseCommand {

    public static final Parcelable.Creator<FullRefreshCommand> CREATOR = new Parcelable.Creator<FullRefreshCommand>() {
        public FullRefreshCommand createFromParcel(Parcel in) {
            return new FullRefreshCommand(in);
        }

        public FullRefreshCommand[] newArray(int size) {
            return new FullRefreshCommand[size];
        }
    };

    @Override
    protected BaseResult performInternal() throws OnePageException {
        DatabaseHelper.deleteAllRecords(getContext(), true);
        AttachmentHelper.clearCachedFiles(getContext());
        // The inner command comes from FullRepeatLoginCommand.instance(), which reads the user id,
        // auth key and pipeline id from preferences, and is run directly inside this call rather
        // than dispatched separately.
        return FullRepeatLoginCommand.instance().performInternal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write: the command holds no state, and the parcel constructor reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public FullRefreshCommand() {
    }

    private FullRefreshCommand(Parcel in) {
    }
}
