/*
 * Parcelable command that swaps one Action through its swapWithNA method and wraps the Action that
 * call returns in a PromoteActionResponse. It parcels the action and a Boolean flag as
 * Serializable values, action first, and the private Parcel constructor reads them back in that
 * order.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class SwapActionCommand extends BaseCommand {

    private final Action mAction;
    private final Boolean deleteAfterComplete;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the reads in the private Parcel constructor.
        dest.writeSerializable(mAction);
        dest.writeSerializable(deleteAfterComplete);
    }

    public static final Parcelable.Creator<SwapActionCommand> CREATOR =
            new Parcelable.Creator<SwapActionCommand>() {
                @Override
                public SwapActionCommand createFromParcel(Parcel in) {
                    return new SwapActionCommand(in);
                }

                @Override
                public SwapActionCommand[] newArray(int size) {
                    return new SwapActionCommand[size];
                }
            };

    /**
     * The single-argument form sets the flag to true.
     */
    public SwapActionCommand(Action action) {
        this.mAction = action;
        deleteAfterComplete = true;
    }

    public SwapActionCommand(Action action, Boolean deleteAfterComplete) {
        this.mAction = action;
        this.deleteAfterComplete = deleteAfterComplete;
    }

    @Override
    protected PromoteActionResponse performInternal() throws OnePageException {
        // A null action given to a constructor fails here with a NullPointerException.
        Action action = mAction.swapWithNA();
        return new PromoteActionResponse(action);
    }

    private SwapActionCommand(Parcel in) {
        mAction = (Action) in.readSerializable();
        deleteAfterComplete = (Boolean) in.readSerializable();
    }
}
