/*
 * Fetches meetings for one contact. performInternal uses the unpaged Meeting.list when no
 * paginator is held and the paged overload otherwise, then wraps the list with the listing id in a
 * MeetingsResult. The Parcel carries the listing id, the contact id and the paginator in that
 * fixed order, which the Parcel constructor mirrors.
 */
package com.dradenor.android.api.contacts.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Meeting;
import com.dradenor.models.MeetingList;
import com.dradenor.models.internal.Paginator;

public class MeetingsCommand extends BaseCommand {

    /**
     * Identifies which listing the result belongs to; it is copied unchanged into MeetingsResult.
     */
    private int listingId;
    private final String mContactId;
    private Paginator mPaginator;

    public static final Parcelable.Creator<MeetingsCommand> CREATOR = new Parcelable.Creator<MeetingsCommand>() {

        @Override
        public MeetingsCommand createFromParcel(Parcel source) {
            return new MeetingsCommand(source);
        }

        @Override
        public MeetingsCommand[] newArray(int size) {
            return new MeetingsCommand[size];
        }

    };

    @Override
    protected BaseResult performInternal() throws OnePageException {

        final MeetingList mMeetings;
        // A null paginator means the first page; the two-argument constructor always leaves it
        // null.
        if (mPaginator == null) {
            mMeetings = Meeting.list(mContactId);
        } else {
            mMeetings = Meeting.list(mContactId, mPaginator);
        }

        return new MeetingsResult(mMeetings, listingId);
    }

    public MeetingsCommand(final String contactId, final int listingId) {
        this.mContactId = contactId;
        this.listingId = listingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes would break MeetingsCommand(Parcel), which reads the int first,
        // then the string, then the serialized paginator.
        dest.writeInt(listingId);
        dest.writeString(mContactId);
        dest.writeSerializable(mPaginator);
    }

    public MeetingsCommand(final String contactId, final Paginator paginator, final int listingId) {
        this.mContactId = contactId;
        this.mPaginator = paginator;
        this.listingId = listingId;

    }

    protected MeetingsCommand(Parcel in) {
        listingId = in.readInt();
        mContactId = in.readString();
        mPaginator = (Paginator) in.readSerializable();
    }
}
