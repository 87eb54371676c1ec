/*
 * Fetches a page of the logged-in user's contact action stream. performInternal builds a query
 * map, calls actionStream, and returns a StreamResult tagged with the caller's mode; when the
 * server rejects the request it returns a NoMorePagesEvent for the listing instead. The mode, the
 * listing id and the optional parameter map are carried through a Parcel.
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

public class StreamCommand extends BaseCommand {

    private final int mMode;
    /**
     * Optional caller overrides; null means the default query is sent unchanged.
     */
    private final Map<String, Object> mParams;
    private final int listingId;

    public static final Parcelable.Creator<StreamCommand> CREATOR = new Parcelable.Creator<StreamCommand>() {

        @Override
        public StreamCommand createFromParcel(Parcel source) {
            return new StreamCommand(source);
        }

        @Override
        public StreamCommand[] newArray(int size) {
            return new StreamCommand[size];
        }

    };

    public StreamCommand(int mode, Map<String, Object> contactParams, int listingId) {
        mMode = mode;
        mParams = contactParams;
        this.listingId = listingId;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        final User user = Application.getLoggedUser();
        Map<String, Object> parameters;
        if (mParams == null) {
            parameters = Query.paramsDefault();
        } else {
            // Caller entries are applied after the fresh paginator's parameters, so on a duplicate
            // key the caller's value wins.
            parameters = Query.params(new Paginator());
            parameters.putAll(this.mParams);
        }

        try {
            ContactList contacts = user.actionStream(parameters);
            return new StreamResult(mMode, contacts);
        } catch (BadRequestException e) {
            return new NoMorePagesEvent(listingId, e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
        dest.writeInt(listingId);

        // The map is copied into a HashMap because writeSerializable needs a Serializable object.
        // Null stays null, so the reader restores a null map, and every value must itself be
        // serializable for the write to succeed.
        HashMap<String, Object> parameters = this.mParams == null ? null : new HashMap<>(this.mParams);

        dest.writeSerializable(parameters);
    }

    protected StreamCommand(Parcel in) {
        mMode = in.readInt();
        listingId = in.readInt();
        mParams = (HashMap) in.readSerializable();
    }
}
