/*
 * Saves a note in the same steps as meetings. For a valid note the local copy is deleted, then
 * mentions are processed and the note is saved to the server. An analytics event records whether
 * it was an update, and the server's copy is added locally. A delete failure throws before any
 * server call; an add failure throws after it.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.contacts.note.view.helper.NoteHelper;
import com.dradenor.android.database.commands.AddNoteCommand;
import com.dradenor.android.database.commands.AddNoteResult;
import com.dradenor.android.database.commands.DeleteNoteCommand;
import com.dradenor.android.database.commands.DeleteNoteResult;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Note;

public class SaveNoteCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveNoteCommand> CREATOR = new Parcelable.Creator<SaveNoteCommand>() {
        @Override
        public SaveNoteCommand createFromParcel(final Parcel parcel) {
            return new SaveNoteCommand(parcel);
        }

        @Override
        public SaveNoteCommand[] newArray(final int size) {
            return new SaveNoteCommand[size];
        }
    };
    private final Note note;

    public SaveNoteCommand(final Note note) {
        this.note = note;
    }

    private SaveNoteCommand(final Parcel in) {
        note = (Note) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(this.note);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {

        // A note that is not valid is new; the analytics call receives the inverse, true for an
        // edit.
        final boolean isNewNote = !note.isValid();

        if (!isNewNote) {
            // Delete the stored note before adding the updated one
            final DeleteNoteCommand deleteNoteCommand = new DeleteNoteCommand(
                    note.getId());
            final DeleteNoteResult deleteResult = (DeleteNoteResult) deleteNoteCommand
                    .performInternal();

            if (!deleteResult.isDeleted()) {
                throw new OnePageException(
                        "Error deleting note from database!")
                        .setErrorMessage("Error deleting note from database!");
            }
        }

        Note saveNote = NoteHelper.processMentionsForSave(note);
        saveNote = saveNote.save();

        // Logged after the server save but before the local add, so it is recorded even if the add
        // fails.
        AnalyticsHelper.logNoteSaveEvent(getContext(), !isNewNote);

        final AddNoteCommand addNoteCommand = new AddNoteCommand(saveNote);
        final AddNoteResult addResult = (AddNoteResult) addNoteCommand.performInternal();

        final boolean isNoteUpdated = addResult.isNoteAdded();

        if (!isNoteUpdated) {
            throw new OnePageException(
                    "Error adding note to database!")
                    .setErrorMessage("Error adding note to database!");
        }

        // Returns the server's copy of the note.
        return new SaveNoteResult(saveNote);
    }
}
