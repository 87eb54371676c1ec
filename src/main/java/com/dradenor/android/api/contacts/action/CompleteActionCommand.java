/*
 * Marks an action complete, then either deletes it from the local store or records a server status
 * on it. performInternal calls markComplete, sets server status 2 on both the original and the
 * returned action, and logs the completion. Only when the returned status is DONE does it run the
 * local delete or status update chosen by deleteAfterComplete.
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

public class CompleteActionCommand extends BaseCommand {

    private final Action mAction;
    /**
     * This is a boxed Boolean so it can be parcelled with writeSerializable; the one-argument
     * constructor sets it to true. A null passed to the two-argument constructor throws
     * NullPointerException when it is unboxed for a DONE action.
     */
    private final Boolean deleteAfterComplete;

    public CompleteActionCommand(Action action) {
        mAction = action;
        this.deleteAfterComplete = true;
    }

    public CompleteActionCommand(Action action, Boolean deleteAfterComplete) {
        mAction = action;
        this.deleteAfterComplete = deleteAfterComplete;
    }

    @Override
    protected CompleteActionResponse performInternal() throws OnePageException {
        Action responseAction = mAction.markComplete();
        // Both objects receive status 2 so the original, which the local commands use, and the
        // returned action, which goes to the caller, agree.
        mAction.setServerStatus(2);
        responseAction.setServerStatus(2);

        AnalyticsHelper.logActionCompletionEvent(getContext());

        // If the returned status is not DONE, nothing in the local store changes, but the response
        // still carries the returned action.
        if (responseAction.getStatus() == Action.Status.DONE) {
            if (this.deleteAfterComplete) {
                // Both local commands receive mAction rather than responseAction.
                DeleteActionCommand deleteActionCommand = new DeleteActionCommand(mAction);
                if (!deleteActionCommand.performInternal().isSuccess()) {
                    throw new OnePageException("Error while deleting action in db.").setErrorMessage("Error while deleting action in db.");
                }
            }
            else {
                UpdateActionServerStatusCommand updateCmd = new UpdateActionServerStatusCommand(mAction, 2);
                if (!updateCmd.performInternal().isSuccess()) {
                    throw new OnePageException("Error while updating action in db.").setErrorMessage("Error while updating action in db.");
                }
            }
        }

        return new CompleteActionResponse(responseAction);
    }

    public static final Parcelable.Creator<CompleteActionCommand> CREATOR = new Parcelable.Creator<CompleteActionCommand>() {
        public CompleteActionCommand createFromParcel(Parcel src) {
            return new CompleteActionCommand(src);
        }

        public CompleteActionCommand[] newArray(int size) {
            return new CompleteActionCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mAction);
        // The parcel order, action then flag, must match the private constructor's read order.
        dest.writeSerializable(deleteAfterComplete);
    }

    private CompleteActionCommand(Parcel source) {
        mAction = (Action)source.readSerializable();
        this.deleteAfterComplete = (Boolean)source.readSerializable();
    }
}
