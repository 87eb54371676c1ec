/*
 * Saves a batch of notes by first deleting any stored rows with the same ids, then bulk inserting
 * the whole list. It returns only whether the bulk insert succeeded. The list travels through a
 * Parcel as one Serializable.
 */
package com.dradenor.android.database.commands;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.NoteList;

public class AddNotesCommand extends BaseCommand {
    public static final Parcelable.Creator<AddNotesCommand> CREATOR = new Parcelable.Creator<AddNotesCommand>() {
        @Override
        public AddNotesCommand createFromParcel(Parcel source) {
            return new AddNotesCommand(source);
        }

        @Override
        public AddNotesCommand[] newArray(int size) {
            return new AddNotesCommand[size];
        }
    };
    private final NoteList mNotes;

    public AddNotesCommand(NoteList notes) {
        mNotes = notes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mNotes);
    }

    @Override
    protected AddNotesResult performInternal() throws OnePageException {
        // Builds one "?" per note, joined with ", ", so two notes give "?, ?". noteIds holds the
        // ids in the same order as their placeholders.
        int size = mNotes.size();
        String[] noteIds = new String[size];
        String placeholdersString = "";
        for (int i = 0; i < size; i++) {
            if (!placeholdersString.isEmpty()) placeholdersString += ", ";
            placeholdersString += "?";
            noteIds[i] = mNotes.get(i).getId();
        }

        Uri noteUri = NoteTable.CONTENT_URI;
        // The delete must come before the insert, because in the reverse order it would remove the
        // rows just written. The delete's own result is not checked.
        delete(noteUri, "id IN (" + placeholdersString + ")", noteIds);

        boolean saved = bulkInsert(noteUri, NoteTable.contentValues(mNotes));
        return new AddNotesResult(saved);
    }

    protected AddNotesCommand(Parcel in) {
        mNotes = (NoteList) in.readSerializable();
    }
}
