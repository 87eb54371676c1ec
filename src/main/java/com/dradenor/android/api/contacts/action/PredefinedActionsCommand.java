/*
 * Parcelable command that, when run, fetches the list of predefined actions through
 * Action.listPredefined and returns it wrapped in a PredefinedActionsResult. Its one int value is
 * carried across parceling: writeToParcel writes it, and the protected Parcel constructor reads it
 * back so the CREATOR can rebuild the command on the other side.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;
import com.dradenor.models.internal.PredefinedActionList;

public class PredefinedActionsCommand extends BaseCommand {

    private final int mValue;

    public PredefinedActionsCommand(int value) {
        super();
        mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is a single int, and the protected Parcel constructor must read
        // exactly this back, so the two must change together.
        dest.writeInt(mValue);
    }

    public static final Parcelable.Creator<PredefinedActionsCommand> CREATOR =
            new Parcelable.Creator<PredefinedActionsCommand>() {
                @Override
                public PredefinedActionsCommand createFromParcel(Parcel in) {
                    return new PredefinedActionsCommand(in);
                }

                @Override
                public PredefinedActionsCommand[] newArray(int size) {
                    return new PredefinedActionsCommand[size];
                }
            };

    @Override
    protected PredefinedActionsResult performInternal() throws OnePageException {
        PredefinedActionList preActions = Action.listPredefined();
        return new PredefinedActionsResult(preActions);
    }

    protected PredefinedActionsCommand(Parcel in) {
        mValue = in.readInt();
    }
}
