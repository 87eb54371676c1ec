/*
 * Starts a fresh username-and-password login by wiping local database records and cached
 * attachment files. It then normalises the username with LoginHelper.processUsername and delegates
 * the real work to FullInitialLoginCommand, whose result is returned unchanged. Only the raw
 * username and password are parceled.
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
import com.dradenor.android.login.LoginHelper;
import com.dradenor.exceptions.OnePageException;

public class InitialLoginCommand extends BaseCommand {
    private final String mUsername;
    private final String mPassword;

    @Override
    protected BaseResult performInternal() throws OnePageException {

        Context context = Application.getContext();

        // Clearing happens before any login request, so the old local data is gone even if the
        // login below throws.
        DatabaseHelper.deleteAllRecords( context );
        AttachmentHelper.clearCachedFiles(context);

        // The cleaned form from processUsername, not the raw input, is what the delegate receives;
        // mUsername itself stays raw.
        String cleanedUsername = LoginHelper.processUsername(mUsername);
        FullInitialLoginCommand fullInitialLoginCommand =
                new FullInitialLoginCommand(cleanedUsername, mPassword);

        // Calls the delegate's performInternal directly, so it runs within this command's
        // execution.
        return fullInitialLoginCommand.performInternal();
    }

    // Parcelable

    @Override
    public void writeToParcel( Parcel out, int flags ) {
        out.writeString( mUsername );
        out.writeString( mPassword );
    }

    public InitialLoginCommand( String username, String password ) {
        this.mUsername = username;
        this.mPassword = password;
    }

    private InitialLoginCommand( Parcel in ) {
        this.mUsername = in.readString();
        this.mPassword = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InitialLoginCommand> CREATOR = new Parcelable.Creator<InitialLoginCommand>() {
        @Override
        public InitialLoginCommand createFromParcel( Parcel source ) {
            return new InitialLoginCommand( source );
        }

        @Override
        public InitialLoginCommand[] newArray( int size ) {
            return new InitialLoginCommand[size];
        }
    };
}
