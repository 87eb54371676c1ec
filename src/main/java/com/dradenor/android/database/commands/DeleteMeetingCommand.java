/*
 * Deletes a single meeting row matched by its id column and reports the outcome in a
 * DeleteMeetingResult. Only the meeting id is written to the parcel, so a rebuilt command runs the
 * same delete.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteMeetingCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteMeetingCommand> CREATOR = new Parcelable.Creator<DeleteMeetingCommand>() {
        @Override
        public DeleteMeetingCommand createFromParcel(Parcel source) {
            return new DeleteMeetingCommand(source);
        }

        @Override
        public DeleteMeetingCommand[] newArray(int size) {
            return new DeleteMeetingCommand[size];
        }
    };
    /**
     * The id is bound as a selection argument, so only rows whose id equals mMeetingId are
     * targeted.
     */
    private static final String WHERE_CLAUSE_ID = "id=?";

    // $members

    private final String mMeetingId;

    // $constructor

    public DeleteMeetingCommand(String meetingId) {
        mMeetingId = meetingId;
    }

    protected DeleteMeetingCommand(Parcel source) {
        mMeetingId = source.readString();
    }

    // $public methods

    @Override
    public BaseResult performInternal() throws OnePageException {
        // The local only carries the delete's outcome into the result. The command keeps no state
        // after this call, so running it twice issues the same delete again.
        boolean mMeetingDeleted = delete(MeetingTable.CONTENT_URI, WHERE_CLAUSE_ID, new String[]{mMeetingId});
        return new DeleteMeetingResult(mMeetingDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMeetingId);
    }
}
