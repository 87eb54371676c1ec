/*
 * Deletes a call through the call model, logs an analytics event for it, and reports the deleted
 * resource id and success flag in a DeleteCallResult. The call is the command's only state and
 * travels through a Parcel as a serialized object.
 */
package com.dradenor.android.api.contacts.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.internal.DeleteResult;

public class DeleteCallCommand extends BaseCommand {

    private static final String TAG = DeleteCallCommand.class.getSimpleName();

    private final Call mCall;

    public DeleteCallCommand(Call call) {
        mCall = call;
    }

    @Override
    public DeleteCallResult performInternal() throws OnePageException {
        // A null or invalid call yields a result with no id and false, without contacting the
        // server or logging analytics.
        if (mCall == null || !mCall.isValid()) {
            return new DeleteCallResult(null, false);
        }

        final DeleteResult deleteResult = mCall.delete();
        // The event is logged once delete returns, whatever its isDeleted flag says, but not if
        // delete throws.
        AnalyticsHelper.logCallDeleteEvent(getContext());

        return new DeleteCallResult(deleteResult.getResourceId(), deleteResult.isDeleted());
    }

    public static final Parcelable.Creator<DeleteCallCommand> CREATOR = new Parcelable.Creator<DeleteCallCommand>() {
        public DeleteCallCommand createFromParcel(Parcel in) {
            return new DeleteCallCommand(in);
        }

        public DeleteCallCommand[] newArray(int size) {
            return new DeleteCallCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mCall);
    }

    private DeleteCallCommand(Parcel in) {
        mCall = (Call) in.readSerializable();
    }
}
