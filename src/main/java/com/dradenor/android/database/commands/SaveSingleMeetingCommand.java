/*
 * Saves one Meeting row and its attachments, then returns the meeting together with the saved flag
 * and listing id. For a valid meeting with a non-empty id, attachment rows whose reference_id
 * equals that id are deleted first. The meeting row is then inserted and its attachments are
 * bulk-inserted, so the earlier attachment rows under that reference are removed before the new
 * ones are written.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Meeting;

public class SaveSingleMeetingCommand extends BaseCommand {

    private static final String TAG = SaveSingleCallCommand.class.getSimpleName();
    /**
     * The single placeholder is bound to the meeting id; for example, an id of "42" deletes the
     * attachment rows whose reference_id is "42".
     */
    private static final String WHERE_CLAUSE_REFERENCE_ID = "reference_id=?";

    private final Meeting mMeeting;
    private final int mListingId;

    private boolean mSaved;


    public static final Parcelable.Creator<SaveSingleMeetingCommand> CREATOR = new Parcelable.Creator<SaveSingleMeetingCommand>() {
        @Override
        public SaveSingleMeetingCommand createFromParcel(Parcel source) {
            return new SaveSingleMeetingCommand(source);
        }

        @Override
        public SaveSingleMeetingCommand[] newArray(int size) {
            return new SaveSingleMeetingCommand[size];
        }
    };


    public SaveSingleMeetingCommand(final Meeting meeting) {
        this(meeting, -1);
    }


    public SaveSingleMeetingCommand(final Meeting meeting, final int listingId) {
        this.mMeeting = meeting;
        this.mListingId = listingId;
    }


    protected SaveSingleMeetingCommand(final Parcel in) {
        // Must read in the same order writeToParcel writes: the Serializable meeting, then the int
        // listing id.
        mMeeting = (Meeting) in.readSerializable();
        mListingId = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public SaveSingleMeetingResult performInternal() throws OnePageException {

        saveMeetingDetails();

        // mSaved is set by saveMeetingDetails, so that call must come first.
        return new SaveSingleMeetingResult(mMeeting, mSaved, mListingId);
    }


    private void deleteMeetingResources(final String meetingId) {

        // A null or empty id returns early, so no delete runs with a blank reference.
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }

        delete(AttachmentTable.CONTENT_URI, WHERE_CLAUSE_REFERENCE_ID, new String[]{meetingId});
    }


    private void saveMeetingDetails() {

        // Only a meeting that reports isValid() has its old attachments deleted; any other meeting
        // is inserted with no prior delete.
        if (mMeeting.isValid()) {
            deleteMeetingResources(mMeeting.getId());
        }

        final ContentValues meetingValues = MeetingTable.contentValues(mMeeting);
        final boolean meetingInserted = insert(MeetingTable.CONTENT_URI, meetingValues);

        final ContentValues[] attachmentValues = AttachmentTable.contentValues(mMeeting);
        final boolean attachmentInserted = bulkInsert(AttachmentTable.CONTENT_URI, attachmentValues);

        // Both inserts run before this line, and either one returning false marks the meeting
        // unsaved.
        mSaved = meetingInserted && attachmentInserted;
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mMeeting);
        dest.writeInt(mListingId);
    }
}
