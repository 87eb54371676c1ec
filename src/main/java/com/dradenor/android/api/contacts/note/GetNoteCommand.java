/*
 * Fetches a Note by id within a parcelable command and, given an attachment id, selects that
 * attachment from the note's list. A null or empty note id returns a blank Note instead. A fetched
 * note that is missing or invalid raises OnePageException. The listing id passes straight through
 * to GetNoteResult.
 */
package com.dradenor.android.api.contacts.note;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Attachment;
import com.dradenor.models.Note;

public class GetNoteCommand extends BaseCommand {
	private final String mNoteId;
	private final int mListingId;
	private final String mAttachmentId;

	public static final Parcelable.Creator<GetNoteCommand> CREATOR = new Parcelable.Creator<GetNoteCommand>() {
		@Override
		public GetNoteCommand createFromParcel(final Parcel source) {
			return new GetNoteCommand(source);
		}

		@Override
		public GetNoteCommand[] newArray(final int size) {
			return new GetNoteCommand[size];
		}
	};

	public GetNoteCommand(final String noteId, final int listingId, final String attachmentId) {
		mNoteId = noteId;
		mListingId = listingId;
		mAttachmentId = attachmentId;
	}

	/**
	 * Writes string, int, string, and the protected Parcel constructor reads them back in this
	 * order.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(mNoteId);
		dest.writeInt(mListingId);
		dest.writeString(mAttachmentId);
	}

	@Override
	protected GetNoteResult performInternal() throws OnePageException {
		// There is no byId call for an empty id; the caller gets a fresh Note paired with the
		// listing id.
		if (TextUtils.isEmpty(mNoteId)) {
			return new GetNoteResult(new Note(), mListingId);
		}

		Note note = Note.byId(mNoteId);
		if (note == null || !note.isValid()) {
			throw new OnePageException("Error getting Note from server")
					.setErrorMessage("Error getting Note from server");
		}

		Attachment attachment = null;
		// The match is case-insensitive with no early exit, so the last matching attachment is
		// kept; with no match, attachment stays null.
		if (!TextUtils.isEmpty(mAttachmentId) && note.getAttachments() != null) {
			for (Attachment item : note.getAttachments()) {
				if (mAttachmentId.equalsIgnoreCase(item.getId())) {
					attachment = item;
				}
			}
		}

		return new GetNoteResult(note, mListingId, attachment);
	}

	public GetNoteCommand(final String noteId, final int listingId) {
		this(noteId, listingId, null);
	}

	public GetNoteCommand(final String noteId, final String attachmentId) {
		// Without a listing id, -1 is used.
		this(noteId, -1, attachmentId);
	}

	public GetNoteCommand(final String noteId) {
		this(noteId, -1, null);
	}

	protected GetNoteCommand(final Parcel in) {
		mNoteId = in.readString();
		mListingId = in.readInt();
		mAttachmentId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
