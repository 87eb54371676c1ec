/*
 * Immutable carrier for a fetched Note, the listing id from the command and an optional matched
 * attachment.
 */
package com.dradenor.android.api.contacts.note;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;
import com.dradenor.models.Note;

public class GetNoteResult extends BaseResult {
	private final Note mNote;
	private final int mListingId;
	private final Attachment mAttachment;

	public GetNoteResult(final Note note, final int listingId, final Attachment attachment) {
		mNote = note;
		mListingId = listingId;
		mAttachment = attachment;
	}

	/**
	 * The attachment stays null; the single-argument form below also uses -1 for the listing id.
	 */
	public GetNoteResult(final Note note, final int listingId) {
		this(note, listingId, null);
	}

	public GetNoteResult(final Note note) {
		this(note, -1, null);
	}

	/**
	 * Null unless an attachment id matched.
	 */
	public Attachment getAttachment() {
		return mAttachment;
	}

	public int getListingId() {
		return mListingId;
	}

	public Note getNote() {
		return mNote;
	}
}
