/*
 * Records a new server status for one action by setting its server_status column. Queued actions
 * are updated in ActionTable and all others in NextActionTable, both matched on the action id. A
 * false return from update becomes a OnePageException, so any ActionResult this command returns
 * carries true. The action and the status cross the parcel as serializables, in that order.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class UpdateActionServerStatusCommand extends BaseCommand {

    private static final String WHERE_CLAUSE_ID = "id=?";
    private static final String WHERE_NEXT_CLAUSE_ID = "id=?";
    private final Action action;
    private final int serverStatus;

    public UpdateActionServerStatusCommand(Action action, int serverStatus) {
        this.action = action;
        this.serverStatus = serverStatus;
    }

    private UpdateActionServerStatusCommand(Parcel in) {
        action = (Action) in.readSerializable();
        // The status was written with writeSerializable, so it comes back as a boxed Integer and
        // must be read the same way to keep the parcel layout aligned.
        serverStatus = (Integer) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(action);
        dest.writeSerializable(serverStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ActionResult performInternal() throws OnePageException {
        // Only server_status is set, so the row's other columns keep their values.
        final ContentValues valuesAction = new ContentValues();

        valuesAction.put("server_status", serverStatus);

        // isQueued picks the table; the same ContentValues and id go to whichever table is chosen.
        if (action.isQueued()) {
            if (!update(
                    ActionTable.CONTENT_URI,
                    valuesAction,
                    WHERE_CLAUSE_ID,
                    new String[] {action.getId()})) {
                // Failure is signalled by throwing, with the same text as both message and error
                // message.
                throw new OnePageException("Error updating action in database.")
                        .setErrorMessage("Error updating action in database.");
            }
        } else {
            if (!update(
                    NextActionTable.CONTENT_URI,
                    valuesAction,
                    WHERE_NEXT_CLAUSE_ID,
                    new String[] {action.getId()})) {
                throw new OnePageException("Error updating action in database.")
                        .setErrorMessage("Error updating action in database.");
            }
        }

        return new ActionResult(true);
    }

    public static final Parcelable.Creator<UpdateActionServerStatusCommand> CREATOR =
            new Parcelable.Creator<UpdateActionServerStatusCommand>() {
                @Override
                public UpdateActionServerStatusCommand createFromParcel(Parcel in) {
                    return new UpdateActionServerStatusCommand(in);
                }

                @Override
                public UpdateActionServerStatusCommand[] newArray(int size) {
                    return new UpdateActionServerStatusCommand[size];
                }
            };
}
