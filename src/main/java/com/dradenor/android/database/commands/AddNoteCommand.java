/*
 * Inserts one Note into the note table and reports whether the insert succeeded. performInternal
 * converts the note with NoteTable.contentValues, passes it to the inherited insert, and wraps the
 * outcome in an AddNoteResult. The note is parcelled as a Serializable and restored by the
 * protected constructor that CREATOR calls.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Note;

public class AddNoteCommand extends BaseCommand {
    public static final Parcelable.Creator<AddNoteCommand> CREATOR = new Parcelable.Creator<AddNoteCommand>() {
        @Override
        public AddNoteCommand createFromParcel(Parcel source) {
            return new AddNoteCommand(source);
        }

        @Override
        public AddNoteCommand[] newArray(int size) {
            return new AddNoteCommand[size];
        }
    };
    private final Note mNote;

    public AddNoteCommand(Note note) {
        mNote = note;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        ContentValues values = NoteTable.contentValues(mNote);
        boolean inserted = insert(NoteTable.CONTENT_URI, values);
        return new AddNoteResult(inserted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The note is the only field written, so the Parcel constructor must read back exactly one
        // Serializable.
        dest.writeSerializable(mNote);
    }

    protected AddNoteCommand(Parcel in) {
        mNote = (Note) in.readSerializable();
    }
}
