/*
 * Fetches calls for one contact. performInternal requests the first page when no paginator was
 * given and the paginator's page otherwise. It returns a CallsResult tagged with the listing id so
 * the receiver can match the result to its list. The listing id, the contact id and the paginator
 * are parcelled in that order.
 */
package com.dradenor.android.api.contacts.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.CallList;
import com.dradenor.models.internal.Paginator;

public class CallsCommand extends BaseCommand {

    private int listingId;
    private final String mContactId;
    private Paginator mPaginator;

    public static final Parcelable.Creator<CallsCommand> CREATOR = new Parcelable.Creator<CallsCommand>() {

        @Override
        public CallsCommand createFromParcel(Parcel source) {
            return new CallsCommand(source);
        }

        @Override
        public CallsCommand[] newArray(int size) {
            return new CallsCommand[size];
        }

    };

    @Override
    protected BaseResult performInternal() throws OnePageException {

        final CallList calls;
        // A null paginator, as set by the two-argument constructor or restored from the Parcel,
        // selects the unpaged list call.
        if (mPaginator == null) {
            calls = Call.list(mContactId);
        } else {
            calls = Call.list(mContactId, mPaginator);
        }

        return new CallsResult(calls, listingId);
    }

    public CallsCommand(final String contactId, final int listingId) {
        this.mContactId = contactId;
        this.listingId = listingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listingId);
        dest.writeString(mContactId);
        // Written even when null; writeSerializable accepts null and the Parcel constructor then
        // restores null, which keeps the first-page behaviour.
        dest.writeSerializable(mPaginator);
    }

    public CallsCommand(final String contactId, final Paginator paginator, final int listingId) {
        this.mContactId = contactId;
        this.mPaginator = paginator;
        this.listingId = listingId;

    }

    protected CallsCommand(Parcel in) {
        listingId = in.readInt();
        mContactId = in.readString();
        mPaginator = (Paginator) in.readSerializable();
    }
}
