/*
 * Immutable outcome of a meeting delete: the id reported by the delete and whether it succeeded,
 * or null and false when the meeting was skipped.
 */
package com.dradenor.android.api.contacts.meeting;

import com.dradenor.android.api.BaseResult;

public class DeleteMeetingResult extends BaseResult {
	private final String mMeetingId;
	private final boolean mIsDeleted;

	public DeleteMeetingResult(final String meetingId, final boolean isDeleted) {
		mMeetingId = meetingId;
		mIsDeleted = isDeleted;
	}

	public String getMeetingId() {
		return mMeetingId;
	}

	public boolean isDeleted() {
		return mIsDeleted;
	}
}
