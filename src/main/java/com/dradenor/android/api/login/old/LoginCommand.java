/*
 * Logs in with username and password through User.login and wraps the returned user in a
 * LoginResult; both strings are parceled so the command can be rebuilt.
 */
package com.dradenor.android.api.login.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.User;

public class LoginCommand extends BaseCommand {
    private final String mPassword;
    private final String mUsername;

    @Override
    public BaseResult performInternal() throws OnePageException {
        // No check on the returned user here; it is wrapped as is.
        return new LoginResult(User.login(this.mUsername, this.mPassword));
    }

    // Parcelable

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Password goes first, the reverse of the public constructor's argument order; the Parcel
        // constructor reads in this same order, and changing one side alone would swap the two
        // values.
        out.writeString(this.mPassword);
        out.writeString(this.mUsername);
    }

    public LoginCommand(String username, String password) {
        this.mPassword = password;
        this.mUsername = username;
    }

    private LoginCommand(Parcel in) {
        this.mPassword = in.readString();
        this.mUsername = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LoginCommand> CREATOR = new Parcelable.Creator<LoginCommand>() {
        @Override
        public LoginCommand createFromParcel(Parcel source) {
            return new LoginCommand(source);
        }

        @Override
        public LoginCommand[] newArray(int size) {
            return new LoginCommand[size];
        }
    };
}
