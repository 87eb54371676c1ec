/*
 * Saves a batch of calls by first deleting any stored rows with the same ids, then bulk inserting
 * the whole list. It returns only whether the bulk insert succeeded. The list travels through a
 * Parcel as one Serializable.
 */
package com.dradenor.android.database.commands;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.CallList;

public class AddCallsCommand extends BaseCommand {
    public static final Parcelable.Creator<AddCallsCommand> CREATOR = new Parcelable.Creator<AddCallsCommand>() {
        @Override
        public AddCallsCommand createFromParcel(Parcel source) {
            return new AddCallsCommand(source);
        }

        @Override
        public AddCallsCommand[] newArray(int size) {
            return new AddCallsCommand[size];
        }
    };
    private final CallList mCalls;

    public AddCallsCommand(CallList calls) {
        mCalls = calls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCalls);
    }

    @Override
    protected AddCallsResult performInternal() throws OnePageException {
        // Builds one "?" per call, joined with ", ", so three calls give "?, ?, ?". callIds holds
        // the ids in the same order as their placeholders.
        int size = mCalls.size();
        String[] callIds = new String[size];
        String placeholdersString = "";
        for (int i = 0; i < size; i++) {
            if (!placeholdersString.isEmpty()) placeholdersString += ", ";
            placeholdersString += "?";
            callIds[i] = mCalls.get(i).getId();
        }

        Uri callUri = CallTable.CONTENT_URI;
        // The delete must come before the insert, because in the reverse order it would remove the
        // rows just written. The delete's own result is not checked.
        delete(callUri, "id IN (" + placeholdersString + ")", callIds);

        boolean saved = bulkInsert(callUri, CallTable.contentValues(mCalls));
        return new AddCallsResult(saved);
    }

    protected AddCallsCommand(Parcel in) {
        mCalls = (CallList) in.readSerializable();
    }
}
