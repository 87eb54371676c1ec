/*
 * Deletes one Note as a parcelable command. The note crosses a Parcel as a Serializable, and
 * performInternal has it delete itself, logs an analytics event and wraps the outcome in a
 * DeleteNoteResult. A null or invalid note gives a result with no id and false.
 */
package com.dradenor.android.api.contacts.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Note;
import com.dradenor.models.internal.DeleteResult;

public class DeleteNoteCommand extends BaseCommand {
	private static final String TAG = "DeleteNoteCommand";

	private final Note mNote;

	public static final Parcelable.Creator<DeleteNoteCommand> CREATOR = new Parcelable.Creator<DeleteNoteCommand>() {
		@Override
		public DeleteNoteCommand createFromParcel(final Parcel source) {
			return new DeleteNoteCommand(source);
		}

		@Override
		public DeleteNoteCommand[] newArray(final int size) {
			return new DeleteNoteCommand[size];
		}
	};

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// Only the note is written, and the private Parcel constructor reads this one Serializable
		// back.
		dest.writeSerializable(mNote);
	}

	public DeleteNoteCommand(final Note note) {
		mNote = note;
	}

	@Override
	public DeleteNoteResult performInternal() throws OnePageException {
		final DeleteResult deleteResult;
		if (mNote != null && mNote.isValid()) {
			deleteResult = mNote.delete();
			// Logged after delete returns, whatever isDeleted reports; if delete throws, no event
			// is logged.
			AnalyticsHelper.logNoteDeleteEvent(getContext());
		} else {
			return new DeleteNoteResult(null, false);
		}

		return new DeleteNoteResult(deleteResult.getResourceId(), deleteResult.isDeleted());
	}

	private DeleteNoteCommand(final Parcel in) {
		mNote = (Note) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
