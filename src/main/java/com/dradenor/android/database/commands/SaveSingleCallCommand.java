/*
 * Writes one call and its attachments to the local tables. For a call that reports itself valid,
 * attachments whose reference_id equals the call id are deleted first, then the call row is
 * inserted and its attachments bulk-inserted; the result carries the call, both outcomes combined,
 * and the listing id passed in.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;

public class SaveSingleCallCommand extends BaseCommand {
    private static final String TAG = SaveSingleCallCommand.class.getSimpleName();

    private static final String WHERE_CLAUSE_REFERENCE_ID
            = "reference_id=?";

    private final Call mCall;
    private boolean mSaved;
    /**
     * Is -1 when the single-argument constructor is used; it is passed through to the result
     * unchanged.
     */
    private final int mListingId;

    public SaveSingleCallCommand(Call call) {
        this(call, -1);
    }

    public SaveSingleCallCommand(Call call, int listingId) {
        mCall = call;
        this.mListingId = listingId;
    }

    private void deleteCallResources(String callId) {
        // A null or empty id skips the delete entirely.
        if(TextUtils.isEmpty(callId))
            return;

        delete(AttachmentTable.CONTENT_URI, WHERE_CLAUSE_REFERENCE_ID, new String[] {callId});
    }

    private void saveCallDetails() {
        Call call = mCall;

        if(call.isValid()) {
            // Clearing old attachments first keeps stale ones from staying beside the freshly
            // inserted set. The call row itself is not deleted here.
            deleteCallResources(call.getId());
        }

        ContentValues cv = CallTable.contentValues(call);
        boolean callSaved = insert(CallTable.CONTENT_URI, cv);

        ContentValues[] attachmentsCv = AttachmentTable.contentValues(call);
        boolean attachmentsSaved = bulkInsert(AttachmentTable.CONTENT_URI, attachmentsCv);

        // Both inserts always run; the call counts as saved only if both succeeded.
        mSaved = callSaved && attachmentsSaved;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCall);
        dest.writeInt(mListingId);
    }

    @Override
    public SaveSingleCallResult performInternal() throws OnePageException {
        saveCallDetails();

        return new SaveSingleCallResult(mCall, mSaved, mListingId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mSaved is not parceled, so a recreated command reports false until performInternal runs
     * again.
     */
    protected SaveSingleCallCommand(Parcel in) {
        mCall = (Call) in.readSerializable();
        mListingId = in.readInt();
    }

    public static final Parcelable.Creator<SaveSingleCallCommand> CREATOR = new Parcelable.Creator<SaveSingleCallCommand>() {
        @Override
        public SaveSingleCallCommand createFromParcel(Parcel source) {
            return new SaveSingleCallCommand(source);
        }

        @Override
        public SaveSingleCallCommand[] newArray(int size) {
            return new SaveSingleCallCommand[size];
        }
    };
}
