/*
 * Replaces every stored note and call of one contact with the given lists. performInternal first
 * deletes all rows in the note and call tables whose contact_id matches, then converts each list
 * to ContentValues and bulk-inserts them, reporting both insert outcomes in a Result. The command
 * is Parcelable, so the contact id and both lists travel through a Parcel in a fixed order shared
 * by writeToParcel and the Parcel constructor.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.Note;

import java.io.Serializable;
import java.util.List;

public class SaveNotesAndCallsCommand extends BaseCommand {

    private final String mContactId;
    private final List<Note> mNotes;
    private final List<Call> mCalls;

    public SaveNotesAndCallsCommand(String contactId, List<Note> notes, List<Call> calls) {
        mContactId = contactId;
        mNotes = notes;
        mCalls = calls;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        Uri notesUri = NoteTable.CONTENT_URI;
        // Deleting before inserting makes the save a full replacement: a note absent from the new
        // list also disappears from the table. Both deletes run before either insert.
        delete(notesUri, "contact_id=?", new String[]{mContactId});

        Uri callsUri = CallTable.CONTENT_URI;
        delete(callsUri, "contact_id=?", new String[]{mContactId});

        ContentValues[] notesData = NoteTable.contentValues(mNotes);
        ContentValues[] callsData = CallTable.contentValues(mCalls);

        boolean notesSaved =
                bulkInsert(notesUri, notesData);
        boolean callsSaved =
                bulkInsert(callsUri, callsData);

        // The delete outcomes are not reported; only the two bulk inserts decide the flags.
        return new Result(notesSaved, callsSaved);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContactId);
        // The lists are cast to Serializable, so callers must pass list instances that implement
        // it or writing fails with a ClassCastException.
        dest.writeSerializable((Serializable) mNotes);
        dest.writeSerializable((Serializable) mCalls);
    }

    public static final Parcelable.Creator<SaveNotesAndCallsCommand>
            CREATOR =
            new Parcelable.Creator<SaveNotesAndCallsCommand>() {
                @Override
                public SaveNotesAndCallsCommand createFromParcel(Parcel source) {
                    return new SaveNotesAndCallsCommand(source);
                }

                @Override
                public SaveNotesAndCallsCommand[] newArray(int size) {
                    return new SaveNotesAndCallsCommand[size];
                }
            };

    /**
     * Reads fields in the same order writeToParcel wrote them: contact id, notes, calls.
     */
    public SaveNotesAndCallsCommand(Parcel source) {
        mContactId = source.readString();
        mNotes = (List<Note>) source.readSerializable();
        mCalls = (List<Call>) source.readSerializable();
    }

    /**
     * Carries the two insert outcomes separately so a caller can tell which half failed.
     */
    public static class Result extends BaseResult {

        private final boolean mNotesSaved;
        private final boolean mCallsSaved;

        public Result(boolean notesSaved, boolean callsSaved) {
            this.mNotesSaved = notesSaved;
            this.mCallsSaved = callsSaved;
        }

        public boolean callsSaved() {
            return mCallsSaved;
        }

        public boolean notesSaved() {
            return mNotesSaved;
        }
    }
}
