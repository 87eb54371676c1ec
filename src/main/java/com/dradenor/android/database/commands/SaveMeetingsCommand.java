/*
 * Saves each meeting in a MeetingList through SaveSingleMeetingCommand and returns a
 * SaveMeetingsResult holding the combined flag and the listing id. The listing id and mode are
 * only carried and parceled; they do not change how meetings are stored.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Meeting;
import com.dradenor.models.MeetingList;

public class SaveMeetingsCommand extends BaseCommand {

    private final MeetingList mList;
    private int mMode;
    private boolean mSaved;
    /**
     * Stays 0 when the command is built through either constructor that does not take a listing
     * id.
     */
    private int mListingId;

    public SaveMeetingsCommand(final int mode, final MeetingList list) {
        mMode = mode;
        mList = list;
    }

    public SaveMeetingsCommand(final MeetingList list) {
        mList = list;
    }

    public SaveMeetingsCommand(final MeetingList list, int listingId) {
        mList = list;
        mListingId = listingId;
    }

    /**
     * Reads the listing id, the mode and then the list, the order writeToParcel writes them.
     */
    protected SaveMeetingsCommand(Parcel in) {
        mListingId = in.readInt();
        mMode = in.readInt();
        mList = (MeetingList) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private void saveMeetings() throws OnePageException {

        // Starts true, so an empty list reports saved. An OnePageException from one meeting
        // propagates, the remaining meetings are left unsaved, and performInternal returns no
        // result.
        boolean result = true;

        for (int i = 0; i < mList.size(); i++) {
            final Meeting meeting = mList.get(i);
            SaveSingleMeetingCommand saveMeetingCommand = new SaveSingleMeetingCommand(meeting);
            result &= saveMeetingCommand.performInternal().isSaved();
        }

        mSaved = result;
    }

    @Override
    protected SaveMeetingsResult performInternal() throws OnePageException {
        saveMeetings();

        return new SaveMeetingsResult(mSaved, mListingId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeInt(mMode);
        dest.writeSerializable(mList);
    }

    public static final Parcelable.Creator<SaveMeetingsCommand> CREATOR = new Parcelable.Creator<SaveMeetingsCommand>() {
        public SaveMeetingsCommand createFromParcel(Parcel in) {
            return new SaveMeetingsCommand(in);
        }

        public SaveMeetingsCommand[] newArray(int size) {
            return new SaveMeetingsCommand[size];
        }
    };

}
