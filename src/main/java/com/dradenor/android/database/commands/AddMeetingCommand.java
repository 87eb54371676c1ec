/*
 * Inserts one Meeting into the meeting table and reports whether the insert succeeded.
 * performInternal converts the meeting with MeetingTable.contentValues, passes it to the inherited
 * insert, and wraps the outcome in an AddMeetingResult. The meeting is parcelled as a Serializable
 * and restored by the protected constructor that CREATOR calls.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Meeting;

public class AddMeetingCommand extends BaseCommand {
    public static final Parcelable.Creator<AddMeetingCommand> CREATOR = new Parcelable.Creator<AddMeetingCommand>() {
        @Override
        public AddMeetingCommand createFromParcel(Parcel source) {
            return new AddMeetingCommand(source);
        }

        @Override
        public AddMeetingCommand[] newArray(int size) {
            return new AddMeetingCommand[size];
        }
    };
    private final Meeting mMeeting;

    public AddMeetingCommand(Meeting meeting) {
        mMeeting = meeting;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        ContentValues values = MeetingTable.contentValues(mMeeting);
        boolean inserted = insert(MeetingTable.CONTENT_URI, values);
        return new AddMeetingResult(inserted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The meeting is the only field written, so the Parcel constructor must read back exactly
        // one Serializable.
        dest.writeSerializable(mMeeting);
    }

    protected AddMeetingCommand(Parcel in) {
        mMeeting = (Meeting) in.readSerializable();
    }
}
