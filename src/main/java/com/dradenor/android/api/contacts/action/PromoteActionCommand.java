/*
 * Parcelable command that promotes one Action by calling its promoteToNA method and wraps the
 * Action that call returns in a PromoteActionResponse. It holds the action plus a Boolean flag,
 * and both are parceled as Serializable values in a fixed order that the private Parcel
 * constructor reads back.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class PromoteActionCommand extends BaseCommand {

    private final Action mAction;
    private final Boolean deleteAfterComplete;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The action is written first and the flag second; the private Parcel constructor reads in
        // this same order, so reordering either side breaks its casts.
        dest.writeSerializable(mAction);
        dest.writeSerializable(deleteAfterComplete);
    }

    public static final Parcelable.Creator<PromoteActionCommand> CREATOR =
            new Parcelable.Creator<PromoteActionCommand>() {
                @Override
                public PromoteActionCommand createFromParcel(Parcel in) {
                    return new PromoteActionCommand(in);
                }

                @Override
                public PromoteActionCommand[] newArray(int size) {
                    return new PromoteActionCommand[size];
                }
            };

    /**
     * The single-argument form sets the flag to true.
     */
    public PromoteActionCommand(Action action) {
        this.mAction = action;
        deleteAfterComplete = true;
    }

    public PromoteActionCommand(Action action, Boolean deleteAfterComplete) {
        this.mAction = action;
        this.deleteAfterComplete = deleteAfterComplete;
    }

    @Override
    protected PromoteActionResponse performInternal() throws OnePageException {
        // A null action given to a constructor surfaces here as a NullPointerException, not at
        // construction.
        Action action = mAction.promoteToNA();
        return new PromoteActionResponse(action);
    }

    private PromoteActionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
        deleteAfterComplete = (Boolean) in.readSerializable();
    }
}
