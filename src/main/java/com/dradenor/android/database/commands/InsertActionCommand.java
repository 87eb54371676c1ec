/*
 * Parcelable command that stores one Action in one of two tables. Queued actions go to ActionTable
 * and all others go to NextActionTable. Each table builds its own ContentValues from the action,
 * and the insert outcome is wrapped in an InsertActionResult. The action travels through a Parcel
 * as a Serializable.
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

public class InsertActionCommand extends BaseCommand implements Parcelable {

    private final Action mAction;

    public InsertActionCommand(Action action) {
        mAction = action;
    }

    @Override
    public InsertActionResult performInternal() throws OnePageException {
        ContentValues actionValues;
        boolean actionSaved;
        // isQueued alone picks both the target URI and the value mapping. mAction must be
        // non-null, or this line throws a NullPointerException.
        if (mAction.isQueued()) {
            actionValues = ActionTable.contentValues(mAction);
            actionSaved = insert(ActionTable.CONTENT_URI, actionValues);
        } else {
            actionValues = NextActionTable.contentValues(mAction);
            actionSaved = insert(NextActionTable.CONTENT_URI, actionValues);
        }

        return new InsertActionResult(actionSaved);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with writeSerializable, so Action must be Serializable. The Parcel constructor
        // casts it back.
        dest.writeSerializable(mAction);
    }

    protected InsertActionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
    }

    public static final Parcelable.Creator<InsertActionCommand> CREATOR = new Parcelable.Creator<InsertActionCommand>() {
        @Override
        public InsertActionCommand createFromParcel(Parcel source) {
            return new InsertActionCommand(source);
        }

        @Override
        public InsertActionCommand[] newArray(int size) {
            return new InsertActionCommand[size];
        }
    };
}
