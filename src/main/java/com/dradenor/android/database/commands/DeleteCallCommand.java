/*
 * Deletes the call rows whose id matches the given call id and returns the outcome as a
 * DeleteCallResult. Only the id string is parcelled: writeString writes it and the protected
 * constructor reads it back.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteCallCommand extends BaseCommand {
    public static final Parcelable.Creator<DeleteCallCommand> CREATOR = new Parcelable.Creator<DeleteCallCommand>() {
        @Override
        public DeleteCallCommand createFromParcel(Parcel source) {
            return new DeleteCallCommand(source);
        }

        @Override
        public DeleteCallCommand[] newArray(int size) {
            return new DeleteCallCommand[size];
        }
    };
    private static final String WHERE_CLAUSE_ID = "id=?";
    private final String mCallId;

    public DeleteCallCommand(String callId) {
        mCallId = callId;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        // The call id is passed as a bound argument to "id=?" rather than concatenated into the
        // SQL text.
        boolean deleted = delete(CallTable.CONTENT_URI, WHERE_CLAUSE_ID, new String[]{mCallId});
        return new DeleteCallResult(deleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCallId);
    }

    protected DeleteCallCommand(Parcel in) {
        mCallId = in.readString();
    }
}
