/*
 * Starts a username-and-password login. It clears local data through
 * DatabaseHelper.deleteAllRecords and AttachmentHelper.clearCachedFiles, passes the username
 * through LoginHelper.processUsername, then runs FullInitialLoginCommand in the same thread with
 * the processed username, password, mfaType and mfaCode, returning its result unchanged.
 */
package com.dradenor.android.api.login.mse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.database.DatabaseHelper;
import com.dradenor.android.login.LoginHelper;
import com.dradenor.exceptions.OnePageException;

public class InitialLoginCommand extends BaseCommand {

    private final String username;
    private final String password;
    private final String mfaType;
    private final String mfaCode;

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Both clearing calls run before any network request, so they run even when the login that
        // follows fails.
        DatabaseHelper.deleteAllRecords(getContext());
        AttachmentHelper.clearCachedFiles(getContext());

        String processedUsername = LoginHelper.processUsername(username);

        // The inner command's performInternal is called directly, so any exception it throws
        // leaves this method as thrown.
        return FullInitialLoginCommand.instance(processedUsername, password, mfaType, mfaCode).performInternal();
    }

    public InitialLoginCommand(String username, String password, String mfaType, String mfaCode) {
        this.username = username;
        this.password = password;
        this.mfaType = mfaType;
        this.mfaCode = mfaCode;
    }

    /*
        Parcelable methods
     */

    private InitialLoginCommand(Parcel in) {
        // Read order must match writeToParcel: username, password, mfaType, mfaCode.
        username = in.readString();
        password = in.readString();
        mfaType = in.readString();
        mfaCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(mfaType);
        dest.writeString(mfaCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InitialLoginCommand> CREATOR = new Parcelable.Creator<InitialLoginCommand>() {
        public InitialLoginCommand createFromParcel(Parcel in) {
            return new InitialLoginCommand(in);
        }

        public InitialLoginCommand[] newArray(int size) {
            return new InitialLoginCommand[size];
        }
    };
}
