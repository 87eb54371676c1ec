/*
 * Fetches notes for one contact. performInternal calls the unpaged Note.list when no paginator is
 * held and the paged overload otherwise, and returns a NotesResult that carries the caller's
 * listing id. The listing id, the contact id and the paginator cross the Parcel in that order.
 */
package com.dradenor.android.api.contacts.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Note;
import com.dradenor.models.NoteList;
import com.dradenor.models.internal.Paginator;

public class NotesCommand extends BaseCommand {

    /**
     * Passed through untouched to NotesResult to tell receivers which listing requested the notes.
     */
    private int listingId;
    private final String mContactId;
    private Paginator mPaginator;

    public static final Parcelable.Creator<NotesCommand> CREATOR = new Parcelable.Creator<NotesCommand>() {

        @Override
        public NotesCommand createFromParcel(Parcel source) {
            return new NotesCommand(source);
        }

        @Override
        public NotesCommand[] newArray(int size) {
            return new NotesCommand[size];
        }

    };

    @Override
    protected BaseResult performInternal() throws OnePageException {

        final NoteList notes;
        // With a null paginator, as from the two-argument constructor, the first page is
        // requested.
        if (mPaginator == null) {
            notes = Note.list(mContactId);
        } else {
            notes = Note.list(mContactId, mPaginator);
        }
        return new NotesResult(notes, listingId);
    }

    public NotesCommand(final String contactId, final int listingId) {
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
        // The paginator is serialized, so the restored command pages from the same position; null
        // round-trips as null.
        dest.writeSerializable(mPaginator);
    }

    public NotesCommand(final String contactId, final Paginator paginator, final int listingId) {
        this.mContactId = contactId;
        this.mPaginator = paginator;
        this.listingId = listingId;

    }

    protected NotesCommand(Parcel in) {
        listingId = in.readInt();
        mContactId = in.readString();
        mPaginator = (Paginator) in.readSerializable();
    }
}
