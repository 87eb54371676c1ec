/*
 * Fetches a page of the logged-in user's team stream. performInternal merges optional caller
 * parameters over a fresh paginator's query, calls teamStream, and wraps the list in a
 * StreamResult with mode 2; when the request is rejected it returns a NoMorePagesEvent for the
 * listing instead. Only the parameter map and the listing id are parcelled.
 */
package com.dradenor.android.api.contacts.stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.NoMorePagesEvent;
import com.dradenor.exceptions.BadRequestException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.Query;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.Map;

public class TeamStreamCommand extends BaseCommand {

    private final Map<String, Object> mParams;
    private final int listingId;

    public static final Parcelable.Creator<TeamStreamCommand> CREATOR = new Parcelable.Creator<TeamStreamCommand>() {

        @Override
        public TeamStreamCommand createFromParcel(Parcel source) {
            return new TeamStreamCommand(source);
        }

        @Override
        public TeamStreamCommand[] newArray(int size) {
            return new TeamStreamCommand[size];
        }

    };

    public TeamStreamCommand(final Map<String, Object> params, final int listingId) {
        this.mParams = params;
        this.listingId = listingId;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        final User user = Application.getLoggedUser();
        Map<String, Object> parameters;
        if (mParams == null) {
            // With no caller parameters, the default query is sent as is.
            parameters = Query.paramsDefault();
        } else {
            parameters = Query.params(new Paginator());
            // Applied last, so caller keys override the paginator's keys on a collision.
            parameters.putAll(mParams);
        }

        try {
            ContactList contacts = user.teamStream(parameters);
            // mode 2: team stream
            return new StreamResult(2, contacts);
        } catch (BadRequestException e) {
            // A bad request ends paging for this listing instead of propagating the exception.
            return new NoMorePagesEvent(listingId, e);
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        // The Parcel order is the map first, then the listing id, which is the reverse of
        // StreamCommand; the Parcel constructor must read in this same order. The HashMap copy
        // makes the map Serializable for writeSerializable.
        final HashMap<String, Object> params = mParams == null ? null : new HashMap<>(mParams);

        dest.writeSerializable(params);
        dest.writeInt(listingId);
    }

    protected TeamStreamCommand(final Parcel in) {
        mParams = (HashMap<String, Object>) in.readSerializable();
        this.listingId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
