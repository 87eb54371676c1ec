/*
 * Loads the logged-in user's deal pipeline and wraps the returned DealList in a PipelineResult
 * tagged with the listing type. Without caller params the default query is used. Otherwise it
 * starts from the query params built from a new Paginator and lays the caller's params over them.
 * Mode and params are parcelled, and the params are copied into a HashMap so they can be written
 * as a Serializable.
 */
package com.dradenor.android.api.deals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.DealList;
import com.dradenor.models.Query;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.Map;

public class PipelineCommand extends BaseCommand {

    private final int mode;
    private final Map<String, Object> params;

    public static final Parcelable.Creator<PipelineCommand> CREATOR = new Parcelable.Creator<PipelineCommand>() {

        @Override
        public PipelineCommand createFromParcel(Parcel source) {
            return new PipelineCommand(source);
        }

        @Override
        public PipelineCommand[] newArray(int size) {
            return new PipelineCommand[size];
        }
    };

    public PipelineCommand(int listingType, Map<String, Object> params) {
        mode = listingType;
        this.params = params;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        User user = Application.getLoggedUser();

        Map<String, Object> params;
        if (this.params == null) {
            params = Query.paramsDefault();
        } else {
            // putAll runs after the defaults are built, so for any key in both maps the caller's
            // value wins.
            params = Query.params(new Paginator());
            params.putAll(this.params);
        }

        DealList data = user.pipeline(params);
        return new PipelineResult(mode, data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The copy gives writeSerializable a Serializable map; null stays null, so the rebuilt
        // command also falls back to Query.paramsDefault.
        HashMap<String, Object> map = params != null ? new HashMap<>(params) : null;
        dest.writeInt(mode);
        dest.writeSerializable(map);
    }

    @SuppressWarnings("unchecked")
    private PipelineCommand(Parcel in) {
        mode = in.readInt();
        // The cast matches the HashMap (or null) written by writeToParcel.
        params = (HashMap<String, Object>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
