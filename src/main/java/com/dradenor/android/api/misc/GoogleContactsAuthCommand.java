/*
 * Sends an authorization code to the Google Contacts part of the server API and wraps whether it
 * was accepted in a GoogleContactsAuthResult. The code is the command's only state, so it is the
 * only value written to a Parcel and read back from one.
 */
package com.dradenor.android.api.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.net.API;

public class GoogleContactsAuthCommand extends BaseCommand {

    private final String mAuthCode;

    public GoogleContactsAuthCommand(final String authCode) {
        mAuthCode = authCode;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // The boolean from API.GoogleContacts.authorize becomes the result as is; a thrown
        // OnePageException propagates to the caller and no result is built.
        final boolean successful = API.GoogleContacts.authorize(mAuthCode);
        return new GoogleContactsAuthResult(successful);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAuthCode);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any added field needs a matching write
     * and read at the same position.
     */
    private GoogleContactsAuthCommand(Parcel in) {
        mAuthCode = in.readString();
    }

    public static final Parcelable.Creator<GoogleContactsAuthCommand> CREATOR = new Parcelable.Creator<GoogleContactsAuthCommand>() {
        @Override
        public GoogleContactsAuthCommand createFromParcel(Parcel source) {
            return new GoogleContactsAuthCommand(source);
        }

        @Override
        public GoogleContactsAuthCommand[] newArray(int size) {
            return new GoogleContactsAuthCommand[size];
        }
    };
}
