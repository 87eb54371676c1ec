/*
 * Loads a Meeting by id inside a parcelable command and, when an attachment id is given, picks
 * that attachment out of the meeting's list. An empty meeting id short-circuits to a blank
 * Meeting. A fetched meeting that is missing or invalid raises OnePageException. The listing id is
 * carried through untouched into GetMeetingResult.
 */
package com.dradenor.android.api.contacts.meeting;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Attachment;
import com.dradenor.models.Meeting;

public class GetMeetingCommand extends BaseCommand {
	private final String mMeetingId;
	private final int mListingId;
	private final String mAttachmentId;

	public static final Parcelable.Creator<GetMeetingCommand> CREATOR = new Parcelable.Creator<GetMeetingCommand>() {
		@Override
		public GetMeetingCommand createFromParcel(final Parcel source) {
			return new GetMeetingCommand(source);
		}

		@Override
		public GetMeetingCommand[] newArray(final int size) {
			return new GetMeetingCommand[size];
		}
	};

	public GetMeetingCommand(final String meetingId, final int listingId, final String attachmentId) {
		mMeetingId = meetingId;
		mListingId = listingId;
		mAttachmentId = attachmentId;
	}

	/**
	 * The field order string, int, string must match the Parcel constructor below.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(mMeetingId);
		dest.writeInt(mListingId);
		dest.writeString(mAttachmentId);
	}

	@Override
	protected GetMeetingResult performInternal() throws OnePageException {
		// A null or empty id returns a new, blank Meeting without calling byId, and keeps the
		// listing id.
		if (TextUtils.isEmpty(mMeetingId)) {
			return new GetMeetingResult(new Meeting(), mListingId);
		}

		Meeting meeting = Meeting.byId(mMeetingId);
		if (meeting == null || !meeting.isValid()) {
			throw new OnePageException("Error getting Meeting from server")
					.setErrorMessage("Error getting Meeting from server");
		}

		Attachment attachment = null;
		// Matching ignores case and keeps scanning, so if two attachments share an id the last one
		// wins; with no match, attachment stays null.
		if (!TextUtils.isEmpty(mAttachmentId) && meeting.getAttachments() != null) {
			for (Attachment item : meeting.getAttachments()) {
				if (mAttachmentId.equalsIgnoreCase(item.getId())) {
					attachment = item;
				}
			}
		}

		return new GetMeetingResult(meeting, mListingId, attachment);
	}

	public GetMeetingCommand(final String meetingId, final int listingId) {
		this(meetingId, listingId, null);
	}

	public GetMeetingCommand(final String meetingId, final String attachmentId) {
		// -1 is the default listing id here and in GetMeetingResult.
		this(meetingId, -1, attachmentId);
	}

	public GetMeetingCommand(final String meetingId) {
		this(meetingId, -1);
	}

	protected GetMeetingCommand(final Parcel in) {
		mMeetingId = in.readString();
		mListingId = in.readInt();
		mAttachmentId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
