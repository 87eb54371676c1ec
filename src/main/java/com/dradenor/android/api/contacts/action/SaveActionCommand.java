/*
 * Saves one Action, mirrors the result into the local database and reopens the contact's sales
 * cycle if it was closed for the action's assignee. performInternal first captures the closure
 * state, the pre-save status and validity, then saves, logs an analytics event and fails on a null
 * save. Depending on the statuses before and after saving, it either inserts the single saved
 * action locally or reloads the contact's actions and bulk-inserts them into one of two tables.
 * The result holds either the contact's first action or the saved action.
 */
package com.dradenor.android.api.contacts.action;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.contacts.action.SalesCycleHelper;
import com.dradenor.android.database.commands.InsertActionCommand;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;
import com.dradenor.models.Contact;

import java.util.List;

public class SaveActionCommand extends BaseCommand {

    private static final String TAG = "SaveActionCommand";

    private final Action mAction;

    public SaveActionCommand(Action action) {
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

    public static final Parcelable.Creator<SaveActionCommand> CREATOR =
            new Parcelable.Creator<SaveActionCommand>() {
                @Override
                public SaveActionCommand createFromParcel(Parcel in) {
                    return new SaveActionCommand(in);
                }

                @Override
                public SaveActionCommand[] newArray(int size) {
                    return new SaveActionCommand[size];
                }
            };

    @Override
    protected SaveActionResult performInternal() throws OnePageException {
        String contactId = mAction.getContactId();
        String assigneeId = mAction.getAssigneeId();
        // Read before the save, so it reflects the closure state as it was before this call.
        boolean contactWasClosed = SalesCycleHelper.isClosedFor(contactId, assigneeId);

        // True when the action being saved is not QUEUED; it is combined with the saved status
        // below to pick the storage branch.
        boolean saveNext = mAction.getStatus() != Action.Status.QUEUED;

        Action nextAction = null;

        boolean isValid = mAction.isValid();

        Action actionSaved = mAction.save();

        // Logged before the null check, so a failed save is still recorded, with a null
        // after-status.
        AnalyticsHelper.logActionSaveEvent(
            getContext(), isValid,
            mAction != null ? mAction.getStatus() : null,
            actionSaved != null ? actionSaved.getStatus() : null
        );

        if (actionSaved == null)
            throw new OnePageException("Error while saving action")
                .setErrorMessage("Error while saving action");

        boolean isQueued = actionSaved.getStatus() == Action.Status.QUEUED;

        // The single insert runs when the input was QUEUED or the saved action is not QUEUED; only
        // non-QUEUED input that comes back QUEUED takes the bulk path. Example: input QUEUED and
        // saved QUEUED makes saveNext false, so the single insert runs.
        if (!saveNext || !isQueued) {

            InsertActionCommand insertActionCommand =
                    new InsertActionCommand(actionSaved);
            boolean insertedSuccessfully =
                    insertActionCommand.performInternal().isActionSaved();
            if (!insertedSuccessfully) {
                throw new OnePageException("Error while saving action in db")
                        .setErrorMessage("Error while saving action in db");
            }

        } else {
            List<Action> actions = Contact.byId(mAction.getContactId()).getActions();
            // The bulk path reports the contact's first listed action when there is one; otherwise
            // it falls back to the saved action below.
            if (actions != null && !actions.isEmpty()) {
                nextAction = actions.get(0);
            }
            ContentValues contentValues[];
            if (mAction.isQueued()) {
                contentValues = ActionTable.contentValues(actions);
                Application.getResolver().bulkInsert(
                        ActionTable.CONTENT_URI, contentValues);
            } else {
                // sync the contact's next actions with db
                contentValues = NextActionTable.contentValues(actions);
                Application.getResolver().bulkInsert(
                        NextActionTable.CONTENT_URI, contentValues);
            }

            nextAction = nextAction != null ? nextAction : actionSaved;
        }

        // Reached in either branch once the action is stored locally.
        if (contactWasClosed) {
            // Reopen contact and log new sales cycle event
            SalesCycleHelper.deleteClosure(contactId, assigneeId);
            AnalyticsHelper.logSalesCycleReopeningEvent(getContext());
        }

        // The insert branch leaves nextAction null, so its result is the saved action.
        return new SaveActionResult(nextAction != null ? nextAction : actionSaved);
    }

    private SaveActionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
    }

}
