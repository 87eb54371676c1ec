/*
 * Saves a list of notes one by one by running a SaveSingleNoteCommand per note in the current
 * thread, and reports whether all succeeded along with the listing id given at construction.
 * saveNotes fills mSaved and performInternal reads it, so the flag only holds a meaningful value
 * after performInternal runs.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Note;
import com.dradenor.models.NoteList;

public class SaveNotesCommand extends BaseCommand {

    private final NoteList mList;
    private boolean mSaved;
    private int mMode;
    private int mListingId;

    public SaveNotesCommand(int mode, NoteList list) {
        mMode = mode;
        mList = list;
    }

    public SaveNotesCommand(NoteList list) {
        mList = list;
    }

    private void saveNotes() throws OnePageException {
        boolean notesInserted = true;

        for (int position = 0; position < mList.size(); position++) {
            Note note = mList.get(position);
            SaveSingleNoteCommand saveSingleNoteCommand = new SaveSingleNoteCommand(note);
            boolean isSaved = saveSingleNoteCommand.performInternal().isSaved();

            // The non-short-circuit & still saves every later note after a failure; the flag turns
            // false and stays false. An empty list leaves it true.
            notesInserted = notesInserted & isSaved;
        }

        mSaved = notesInserted;
    }

    /**
     * Without this constructor the listing id stays at 0, which is what the result then reports.
     */
    public SaveNotesCommand(NoteList list, int listingId) {
        mList = list;
        this.mListingId = listingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: listing id, mode, list.
        dest.writeInt(mListingId);
        dest.writeInt(mMode);
        dest.writeSerializable(mList);
    }

    protected SaveNotesCommand(Parcel in) {
        mListingId = in.readInt();
        mMode = in.readInt();
        mList = (NoteList) in.readSerializable();
    }

    public static final Parcelable.Creator<SaveNotesCommand> CREATOR = new Parcelable.Creator<SaveNotesCommand>() {
        @Override
        public SaveNotesCommand createFromParcel(Parcel source) {
            return new SaveNotesCommand(source);
        }

        @Override
        public SaveNotesCommand[] newArray(int size) {
            return new SaveNotesCommand[size];
        }
    };

    @Override
    protected SaveNotesResult performInternal() throws OnePageException {
        saveNotes();
        return new SaveNotesResult(mSaved, mListingId);
    }
}
