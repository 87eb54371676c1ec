/*
 * Reverts the completion of one Action and keeps the local database in step. performInternal
 * deletes the stored row for the completed action, gets its uncompleted form through
 * undoCompletion, logs an analytics event, inserts the uncompleted action locally and returns it
 * in an UndoActionCompletionResponse. Each database step is checked, and a failure throws
 * OnePageException. The action is parceled as a single Serializable value.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.commands.DeleteActionCommand;
import com.dradenor.android.database.commands.InsertActionCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class UndoActionCompletionCommand extends BaseCommand {

    private final Action mAction;

    public UndoActionCompletionCommand(Action action) {
        mAction = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mAction);
    }

    public static final Parcelable.Creator<UndoActionCompletionCommand> CREATOR =
            new Parcelable.Creator<UndoActionCompletionCommand>() {
                @Override
                public UndoActionCompletionCommand createFromParcel(Parcel in) {
                    return new UndoActionCompletionCommand(in);
                }

                @Override
                public UndoActionCompletionCommand[] newArray(int size) {
                    return new UndoActionCompletionCommand[size];
                }
            };

    @Override
    protected UndoActionCompletionResponse performInternal() throws OnePageException {
        DeleteActionCommand deleteActionCommand = new DeleteActionCommand(mAction);
        // Deletion runs first; if it fails the method throws at once, so undoCompletion is never
        // called and no analytics event is logged.
        boolean deletedSuccessfully = deleteActionCommand.performInternal().isSuccess();
        if (!deletedSuccessfully) {
            throw new OnePageException("Error while deleting action in db");
        }
        Action uncompletedAction = mAction.undoCompletion();
        AnalyticsHelper.logActionRevertCompletionEvent(getContext());

        InsertActionCommand insertActionCommand = new InsertActionCommand(uncompletedAction);
        // If this insert fails, the old row is already gone and undoCompletion has already run, so
        // the exception leaves the action absent from the local database.
        boolean insertedSuccessfully = insertActionCommand.performInternal().isActionSaved();
        if (!insertedSuccessfully) {
            throw new OnePageException("Error while saving action in db");
        }
        return new UndoActionCompletionResponse(uncompletedAction);
    }

    private UndoActionCompletionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
    }
}
