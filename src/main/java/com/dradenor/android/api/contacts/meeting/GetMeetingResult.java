/*
 * Immutable carrier for a fetched Meeting, the caller's listing id and an optional matched
 * attachment.
 */
package com.dradenor.android.api.contacts.meeting;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;
import com.dradenor.models.Meeting;

public class GetMeetingResult extends BaseResult {
	private final Meeting mMeeting;
	private final int mListingId;
	private final Attachment mAttachment;

	public GetMeetingResult(final Meeting meeting, final int listingId, final Attachment attachment) {
		mMeeting = meeting;
		mListingId = listingId;
		mAttachment = attachment;
	}

	/**
	 * Leaves the attachment null; the one-argument form below also sets the listing id to -1.
	 */
	public GetMeetingResult(final Meeting meeting, final int listingId) {
		this(meeting, listingId, null);
	}

	public GetMeetingResult(final Meeting meeting) {
		this(meeting, -1, null);
	}

	/**
	 * Null when no attachment id was asked for or none matched.
	 */
	public Attachment getAttachment() {
		return mAttachment;
	}

	public int getListingId() {
		return mListingId;
	}

	public Meeting getMeeting() {
		return mMeeting;
	}
}
