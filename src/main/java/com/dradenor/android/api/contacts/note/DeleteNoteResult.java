/*
 * Immutable outcome of a note delete: the reported id and success flag, or null and false when the
 * note was skipped.
 */
package com.dradenor.android.api.contacts.note;

import com.dradenor.android.api.BaseResult;

public class DeleteNoteResult extends BaseResult {
	private final String mNoteId;
	private final boolean mIsDeleted;

	public DeleteNoteResult(final String noteId, final boolean isDeleted) {
		mNoteId = noteId;
		mIsDeleted = isDeleted;
	}

	public String getNoteId() {
		return mNoteId;
	}

	public boolean isDeleted() {
		return mIsDeleted;
	}
}
