/*
 * Reverts the deletion of one Action and keeps the local database in step. performInternal removes
 * the local row for the deleted action, gets the restored action through undoDeletion, logs an
 * analytics event, inserts the restored action locally and returns it in an
 * UndoActionDeletionResponse. Each database step is checked by its result flag, and a failure
 * throws OnePageException. The action is parceled as one Serializable value.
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

public class UndoDeleteActionCommand extends BaseCommand {

    private final Action mAction;

    public UndoDeleteActionCommand(Action action) {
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

    public static final Parcelable.Creator<UndoDeleteActionCommand> CREATOR =
            new Parcelable.Creator<UndoDeleteActionCommand>() {
                @Override
                public UndoDeleteActionCommand createFromParcel(Parcel in) {
                    return new UndoDeleteActionCommand(in);
                }

                @Override
                public UndoDeleteActionCommand[] newArray(int size) {
                    return new UndoDeleteActionCommand[size];
                }
            };

    @Override
    protected UndoActionDeletionResponse performInternal() throws OnePageException {
        //First delete current action from local db
        DeleteActionCommand deleteActionCommand = new DeleteActionCommand(mAction);
        // A failed delete stops here, before undoDeletion runs or any analytics event is logged.
        boolean deletedSuccessfully = deleteActionCommand.performInternal().isSuccess();
        if (!deletedSuccessfully) {
            throw new OnePageException("Error while deleting action in db");
        }

        Action reAction = mAction.undoDeletion();
        AnalyticsHelper.logActionRevertDeletionEvent(getContext());

        //Now insert the restored action into local db
        InsertActionCommand insertActionCommand = new InsertActionCommand(reAction);
        // A failure at this point leaves the deleted row gone while undoDeletion has already run,
        // so the local database lacks the action when the exception propagates.
        boolean insertedSuccessfully = insertActionCommand.performInternal().isActionSaved();
        if (!insertedSuccessfully) {
            throw new OnePageException("Error while saving action in db");
        }
        return new UndoActionDeletionResponse(reAction);
    }

    private UndoDeleteActionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
    }
}
