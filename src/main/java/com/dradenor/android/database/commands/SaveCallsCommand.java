/*
 * Saves a CallList by running one SaveSingleCallCommand per call through its performInternal. It
 * reports whether all of them succeeded in a SaveCallsResult, together with a listing id. Three
 * constructors take the list plus an optional mode or listing id. Any field a constructor does not
 * set stays 0.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.CallList;

public class SaveCallsCommand extends BaseCommand implements Parcelable {

    private final CallList mList;
    private boolean mSaved;
    private int mListingId;
    private int mMode;

    public SaveCallsCommand(int mode, CallList list) {
        mMode = mode;
        mList = list;
    }

    public SaveCallsCommand(CallList list) {
        mList = list;
    }

    public SaveCallsCommand(CallList list, int listingId) {
        mList = list;
        mListingId = listingId;
    }

    private void saveCalls() throws OnePageException {
        boolean callsSaved = true;

        // Every call is attempted even after a failure. The &= keeps the flag false once any call
        // fails, and an empty list leaves it true.
        for (int i = 0; i < mList.size(); i++) {
            final Call call = mList.get(i);
            final SaveSingleCallCommand saveCallCommand = new SaveSingleCallCommand(call);
            // Runs each single-call save inline. A OnePageException stops the loop and propagates
            // to the caller.
            final SaveSingleCallResult saveCallResult = saveCallCommand.performInternal();
            callsSaved &= saveCallResult.isSaved();
        }

        mSaved = callsSaved;
    }

    @Override
    protected SaveCallsResult performInternal() throws OnePageException {
        saveCalls();
        return new SaveCallsResult(mSaved, mListingId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the listing id, the mode and then the list. The Parcel constructor reads them in
        // this same order.
        dest.writeInt(mListingId);
        dest.writeInt(mMode);
        dest.writeSerializable(mList);
    }

    protected SaveCallsCommand(Parcel in) {
        mListingId = in.readInt();
        mMode = in.readInt();
        mList = (CallList) in.readSerializable();
    }

    public static final Parcelable.Creator<SaveCallsCommand> CREATOR = new Parcelable.Creator<SaveCallsCommand>() {
        @Override
        public SaveCallsCommand createFromParcel(Parcel source) {
            return new SaveCallsCommand(source);
        }

        @Override
        public SaveCallsCommand[] newArray(int size) {
            return new SaveCallsCommand[size];
        }
    };
}
