/*
 * Deletes one Action by id from one of two tables, chosen by whether the action is queued, and
 * returns the outcome as an ActionResult. The action travels through a Parcel as a Serializable.
 * It is read back by the private constructor that CREATOR calls, so the command can only be
 * rebuilt from a Parcel through CREATOR.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class DeleteActionCommand extends BaseCommand {
    public static final Parcelable.Creator<DeleteActionCommand> CREATOR = new Parcelable.Creator<DeleteActionCommand>() {
        @Override
        public DeleteActionCommand createFromParcel(Parcel source) {
            return new DeleteActionCommand(source);
        }

        @Override
        public DeleteActionCommand[] newArray(int size) {
            return new DeleteActionCommand[size];
        }
    };
    /**
     * Both clauses are the same "id = ?" filter, and each is bound to the action's id.
     */
    private static final String WHERE_CLAUSE_ID = "id = ?";
    private static final String WHERE_NEXT_CLAUSE_ID = "id = ?";
    private final Action mAction;

    public DeleteActionCommand(Action action) {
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

    @Override
    public ActionResult performInternal() throws OnePageException {
        boolean deleted;

        // A queued action is deleted from ActionTable and any other action from NextActionTable.
        // Because of the if/else, a single call never deletes from both tables.
        if (mAction.isQueued()) {
            deleted = delete(
                    ActionTable.CONTENT_URI,
                    WHERE_CLAUSE_ID,
                    new String[]{
                            mAction.getId()
                    });
        } else {
            deleted = delete(
                    NextActionTable.CONTENT_URI,
                    WHERE_NEXT_CLAUSE_ID,
                    new String[]{
                            mAction.getId()
                    });
        }

        return new ActionResult(deleted);
    }

    private DeleteActionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
    }
}
