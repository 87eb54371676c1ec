/*
 * Saves a meeting to the server and replaces its local copy. For a meeting that is already valid,
 * the stored local copy is deleted first. Mentions are then processed, the meeting is saved to the
 * server, and the server's copy is added to the local database. A failed delete throws before any
 * server call, while a failed add throws after the server save has already happened. Only the
 * meeting is written to a Parcel.
 */
package com.dradenor.android.api.contacts;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.contacts.meeting.view.helper.MeetingHelper;
import com.dradenor.android.database.commands.AddMeetingCommand;
import com.dradenor.android.database.commands.AddMeetingResult;
import com.dradenor.android.database.commands.DeleteMeetingCommand;
import com.dradenor.android.database.commands.DeleteMeetingResult;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Meeting;

public class SaveMeetingCommand extends BaseCommand {

    public static final String TAG = SaveMeetingCommand.class.getSimpleName();

    public static final Parcelable.Creator<SaveMeetingCommand> CREATOR = new Parcelable.Creator<SaveMeetingCommand>() {
        @Override
        public SaveMeetingCommand createFromParcel(final Parcel parcel) {
            return new SaveMeetingCommand(parcel);
        }

        @Override
        public SaveMeetingCommand[] newArray(final int size) {
            return new SaveMeetingCommand[size];
        }
    };
    private Meeting meeting;
    /**
     * Set only by the public constructor; writeToParcel does not include it.
     */
    private Context context;

    public SaveMeetingCommand(final Meeting meeting, Context context) {
        this.meeting = meeting;
        this.context = context;
    }

    /**
     * A BadParcelableException while reading leaves the meeting null and is reported instead of
     * failing the unparcel.
     */
    private SaveMeetingCommand(final Parcel in) {
        try {
            meeting = (Meeting) in.readSerializable();
        } catch (BadParcelableException bpex) {
            meeting = null;
            AnalyticsHelper.logException(context, TAG, getClass(), true, bpex);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(meeting);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {

        boolean isMeetingUpdated = false;

        // Invalid meetings are treated as new and skip the delete.
        if (meeting.isValid()) {
            // Delete the stored meeting before adding the updated one
            final DeleteMeetingCommand deleteMeetingCommand = new DeleteMeetingCommand(
                    meeting.getId());
            final DeleteMeetingResult deleteResult = (DeleteMeetingResult) deleteMeetingCommand
                    .performInternal();

            // The flag is reused: first for the delete outcome, then for the add outcome.
            isMeetingUpdated = deleteResult.isDeleted();

            if (!isMeetingUpdated) {
                throw new OnePageException(
                        "Error cannot delete meeting from database!")
                        .setErrorMessage("Error cannot delete meeting from database!");
            }
        }

        // The server copy returned by save, not the processed meeting, is what gets stored locally
        // and returned.
        Meeting saveMeeting = MeetingHelper.processMentionsForSave(meeting);
        saveMeeting = saveMeeting.save();

        final AddMeetingCommand addMeetingCommand = new AddMeetingCommand(
                saveMeeting);
        final AddMeetingResult addResult = (AddMeetingResult) addMeetingCommand
                .performInternal();

        isMeetingUpdated = addResult.isMeetingAdded();

        if (!isMeetingUpdated) {
            throw new OnePageException(
                    "Error cannot add meeting to database!")
                    .setErrorMessage("Error cannot add meeting to database!");
        }

        // Holds the meeting as returned by the server save.
        return new SaveMeetingResult(saveMeeting);
    }
}
