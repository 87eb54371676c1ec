/*
 * Deletes a single note row matched by its id and wraps the outcome in a DeleteNoteResult. The
 * note id is the only parcelled state, written by writeToParcel and read back by the Parcel
 * constructor.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteNoteCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteNoteCommand> CREATOR = new Parcelable.Creator<DeleteNoteCommand>() {
        @Override
        public DeleteNoteCommand createFromParcel(Parcel source) {
            return new DeleteNoteCommand(source);
        }

        @Override
        public DeleteNoteCommand[] newArray(int size) {
            return new DeleteNoteCommand[size];
        }
    };
    /**
     * Matches the note table's own id column; DeleteContactResourcesCommand instead removes a
     * contact's notes through contact_id.
     */
    private static final String WHERE_CLAUSE_ID = "id=?";

    // $members

    private final String mNoteId;

    // $constructor

    public DeleteNoteCommand(String noteId) {
        mNoteId = noteId;
    }

    protected DeleteNoteCommand(Parcel source) {
        mNoteId = source.readString();
    }

    // $public methods

    @Override
    public BaseResult performInternal() throws OnePageException {
        // The command holds no state after this call; the local flag goes straight into the
        // result.
        boolean mNoteDeleted = delete(NoteTable.CONTENT_URI, WHERE_CLAUSE_ID, new String[]{mNoteId});
        return new DeleteNoteResult(mNoteDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNoteId);
    }
}
