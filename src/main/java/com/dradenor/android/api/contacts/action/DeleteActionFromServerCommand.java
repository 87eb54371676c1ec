/*
 * Deletes an action, sets its server status to 3, and mirrors the change locally. For a valid
 * action, performInternal calls delete and logs an analytics event only for one particular listing
 * id. It then either removes the action from the local store or updates its stored server status
 * to 3, depending on deleteAfterComplete. An invalid action is left untouched, and the result
 * still carries the listing id and action.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.commands.DeleteActionCommand;
import com.dradenor.android.database.commands.UpdateActionServerStatusCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class DeleteActionFromServerCommand extends BaseCommand {

    private final Action mAction;
    private final int mListingId;
    /**
     * Defaults to true in the two-argument constructor. It is parcelled as a Serializable value
     * after the listing id, matching the read order in the Parcel constructor, and a null value
     * throws when unboxed for a valid action.
     */
    private final Boolean deleteAfterComplete;

    public DeleteActionFromServerCommand(Action action, int listingId) {
        mAction = action;
        mListingId = listingId;
        this.deleteAfterComplete = true;
    }

    public DeleteActionFromServerCommand(Action action, int listingId, Boolean deleteAfterComplete) {
        mAction = action;
        mListingId = listingId;
        this.deleteAfterComplete = deleteAfterComplete;
    }

    @Override
    protected DeleteActionFromServerResult performInternal() throws OnePageException {
        // mAction must be non-null, since isValid is called on it without a check.
        if (mAction.isValid()) {
            mAction.delete();
            mAction.setServerStatus(3);

            // The analytics event is sent only when the listing id equals 8989; every other id
            // skips it.
            if (mListingId == 8989) {
                AnalyticsHelper.logActionDeleteEvent(getContext(), mAction.getStatus());
            }

            // There is no status check here: every valid action takes one of the two local paths,
            // and a failed path throws after the remote delete has already happened.
            if (this.deleteAfterComplete) {
                DeleteActionCommand deleteActionCommand = new DeleteActionCommand(mAction);
                if (!deleteActionCommand.performInternal().isSuccess()) {
                    throw new OnePageException("Error while deleting action in db").setErrorMessage("Error while deleting action in db");
                }
            }
            else {
                UpdateActionServerStatusCommand updateCmd = new UpdateActionServerStatusCommand(mAction, 3);
                if (!updateCmd.performInternal().isSuccess()) {
                    throw new OnePageException("Error while updating action in db.").setErrorMessage("Error while updating action in db.");
                }
            }
        }

        return new DeleteActionFromServerResult(mListingId, mAction);
    }

    public static final Parcelable.Creator<DeleteActionFromServerCommand> CREATOR = new Parcelable.Creator<DeleteActionFromServerCommand>() {
        @Override
        public DeleteActionFromServerCommand createFromParcel(Parcel in) {
            return new DeleteActionFromServerCommand(in);
        }

        @Override
        public DeleteActionFromServerCommand[] newArray(int size) {
            return new DeleteActionFromServerCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mAction);
        dest.writeInt(mListingId);
        dest.writeSerializable(this.deleteAfterComplete);
    }

    protected DeleteActionFromServerCommand(final Parcel in) {
        mAction = (Action) in.readSerializable();
        mListingId = in.readInt();
        this.deleteAfterComplete = (Boolean) in.readSerializable();
    }
}
