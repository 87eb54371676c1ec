/*
 * Saves one Note row and its attachments, then returns the note with the saved flag and listing
 * id. For a valid note with a non-empty id, attachment rows whose reference_id equals that id are
 * deleted first. The note row is then inserted and its attachments are bulk-inserted, so the
 * earlier attachment rows under that reference are removed before the new ones are written.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Note;

public class SaveSingleNoteCommand extends BaseCommand {

    private static final String TAG = SaveSingleNoteCommand.class.getSimpleName();
    /**
     * Bound to the note id; for example, an id of "7" deletes the attachment rows whose
     * reference_id is "7".
     */
    private static final String WHERE_CLAUSE_REFERENCE_ID = "reference_id=?";

    private final Note mNote;
    private final int mListingId;

    private boolean mSaved;


    public static final Parcelable.Creator<SaveSingleNoteCommand> CREATOR = new Parcelable.Creator<SaveSingleNoteCommand>() {
        @Override
        public SaveSingleNoteCommand createFromParcel(Parcel source) {
            return new SaveSingleNoteCommand(source);
        }

        @Override
        public SaveSingleNoteCommand[] newArray(int size) {
            return new SaveSingleNoteCommand[size];
        }
    };


    public SaveSingleNoteCommand(final Note note) {
        this(note, -1);
    }


    public SaveSingleNoteCommand(final Note note, final int listingId) {
        this.mNote = note;
        this.mListingId = listingId;
    }


    protected SaveSingleNoteCommand(final Parcel in) {
        // Reads the Serializable note and then the int, in the order writeToParcel writes them.
        this.mNote = (Note) in.readSerializable();
        this.mListingId = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public SaveSingleNoteResult performInternal() throws OnePageException {

        saveNoteDetails();

        // saveNoteDetails has set mSaved by this point, so the result reflects both inserts.
        return new SaveSingleNoteResult(mNote, mSaved, mListingId);
    }


    private void deleteNoteResources(final String noteId) {

        // A null or empty id returns early, so no delete runs with a blank reference.
        if (TextUtils.isEmpty(noteId)) {
            return;
        }

        delete(AttachmentTable.CONTENT_URI, WHERE_CLAUSE_REFERENCE_ID, new String[]{noteId});
    }


    private void saveNoteDetails() {

        // The attachment delete runs only for a note that reports isValid().
        if (mNote.isValid()) {
            deleteNoteResources(mNote.getId());
        }

        final ContentValues noteValues = NoteTable.contentValues(mNote);
        final boolean noteInserted = insert(NoteTable.CONTENT_URI, noteValues);

        final ContentValues[] attachmentValues = AttachmentTable.contentValues(mNote);
        final boolean attachmentInserted = bulkInsert(AttachmentTable.CONTENT_URI, attachmentValues);

        // Both the note insert and the attachment bulk insert must succeed for the note to count
        // as saved.
        mSaved = noteInserted && attachmentInserted;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mNote);
        dest.writeInt(mListingId);
    }
}
