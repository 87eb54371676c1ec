/*
 * Restores a deleted contact by id and reports which id was restored. performInternal builds a
 * blank Contact holding only the id, calls undoDeletion on it, and returns a Result echoing that
 * id. Only the id string is written to and read from the Parcel.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;

public class UndoContactDeletionCommand extends BaseCommand {

    private final static String TAG = "UndoContactDeletionCommand";

    private final String mContactId;

    public UndoContactDeletionCommand(String contactId) {
        mContactId = contactId;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // No other contact fields are set. If undoDeletion throws, the exception propagates and no
        // Result is created.
        new Contact().setId(mContactId).undoDeletion();
        return new Result(mContactId);
    }

    /**
     * This is an inner, non-static class, so each Result holds a reference to the command instance
     * that created it.
     */
    public class Result extends BaseResult {

        private final String mRestoredId;

        public Result(String contactId) {
            mRestoredId = contactId;
        }

        public String getRestoredId() {
            return mRestoredId;
        }
    }

    public static final Parcelable.Creator<UndoContactDeletionCommand> CREATOR = new Parcelable.Creator<UndoContactDeletionCommand>() {

        @Override
        public UndoContactDeletionCommand createFromParcel(final Parcel source) {
            return new UndoContactDeletionCommand(source);
        }

        @Override
        public UndoContactDeletionCommand[] newArray(final int size) {
            return new UndoContactDeletionCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mContactId);
    }

    protected UndoContactDeletionCommand(final Parcel in) {
        mContactId = in.readString();
    }
}
