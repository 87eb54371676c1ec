/*
 * Repeats a login for a known user id and auth key: it wipes all local database records and cached
 * attachment files, then hands the id and key to FullRepeatLoginCommand and returns its result
 * unchanged. Unlike InitialLoginCommand, nothing is normalised first.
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
import com.dradenor.exceptions.OnePageException;

public class RepeatLoginCommand extends BaseCommand {

    private final String mUserId;
    private final String mAuthKey;

    @Override
    protected BaseResult performInternal() throws OnePageException {

        Context context = Application.getContext();

        // The wipe comes first, so local data is already cleared if the nested login fails or
        // throws.
        DatabaseHelper.deleteAllRecords( context );
        AttachmentHelper.clearCachedFiles(context);

        FullRepeatLoginCommand fullRepeatLoginCommand = new FullRepeatLoginCommand(mUserId, mAuthKey);

        // Calls the delegate's performInternal directly, within this command's own execution.
        return fullRepeatLoginCommand.performInternal();
    }

    // Parcelable

    @Override
    public void writeToParcel( Parcel out, int flags ) {
        // Written as user id, then auth key; the Parcel constructor reads in this same order.
        out.writeString( mUserId );
        out.writeString( mAuthKey );
    }

    public RepeatLoginCommand( String userId, String authKey ) {
        this.mUserId = userId;
        this.mAuthKey = authKey;
    }

    private RepeatLoginCommand( Parcel in ) {
        this.mUserId = in.readString();
        this.mAuthKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RepeatLoginCommand> CREATOR = new Parcelable.Creator<RepeatLoginCommand>() {
        @Override
        public RepeatLoginCommand createFromParcel( Parcel source ) {
            return new RepeatLoginCommand( source );
        }

        @Override
        public RepeatLoginCommand[] newArray( int size ) {
            return new RepeatLoginCommand[size];
        }
    };
}
