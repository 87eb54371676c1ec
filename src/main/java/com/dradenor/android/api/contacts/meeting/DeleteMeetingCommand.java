/*
 * Deletes one Meeting as a parcelable command. The meeting travels through a Parcel as a
 * Serializable, and performInternal asks it to delete itself, then turns the outcome into a
 * DeleteMeetingResult. A null or invalid meeting yields a result with no id and false rather than
 * an exception.
 */
package com.dradenor.android.api.contacts.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Meeting;
import com.dradenor.models.internal.DeleteResult;

public class DeleteMeetingCommand extends BaseCommand {
	private static final String TAG = "DeleteMeetingCommand";

	private final Meeting mMeeting;

	public static final Parcelable.Creator<DeleteMeetingCommand> CREATOR = new Parcelable.Creator<DeleteMeetingCommand>() {
		@Override
		public DeleteMeetingCommand createFromParcel(final Parcel source) {
			return new DeleteMeetingCommand(source);
		}

		@Override
		public DeleteMeetingCommand[] newArray(final int size) {
			return new DeleteMeetingCommand[size];
		}
	};

	/**
	 * Writes only the meeting, so the private Parcel constructor must read back this same single
	 * Serializable.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeSerializable(mMeeting);
	}

	public DeleteMeetingCommand(final Meeting meeting) {
		mMeeting = meeting;
	}

	@Override
	public DeleteMeetingResult performInternal() throws OnePageException {
		final DeleteResult deleteResult;
		// Null or invalid meetings skip the branch entirely, so delete is never called for them.
		if (mMeeting != null && mMeeting.isValid()) {
			deleteResult = mMeeting.delete();
		} else {
			return new DeleteMeetingResult(null, false);
		}

		return new DeleteMeetingResult(deleteResult.getResourceId(), deleteResult.isDeleted());
	}

	private DeleteMeetingCommand(final Parcel in) {
		mMeeting = (Meeting) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
