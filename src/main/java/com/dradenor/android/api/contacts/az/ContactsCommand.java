/*
 * Fetches the logged-in user's contact list with a query built from optional caller parameters,
 * and wraps it in a ContactsResult tagged with the command's mode. A rejected request becomes a
 * NoMorePagesEvent instead of an error. Both outcomes carry the same code, 9912. The command is
 * Parcelable: it writes the mode and then a HashMap copy of the parameters, in the order the
 * Parcel constructor reads them back.
 */
package com.dradenor.android.api.contacts.az;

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

public class ContactsCommand extends BaseCommand {

    private final int mMode;
    private final Map<String, Object> mParams;

    public ContactsCommand(int mode, Map<String, Object> params) {
        mMode = mode;
        mParams = params;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        final User loggedUser = Application.getLoggedUser();

        Map<String, Object> map;
        // With no caller parameters the default query is used. Otherwise the paginator parameters
        // go in first, so putAll lets any caller key with the same name replace them.
        if (mParams == null) {
            map = Query.paramsDefault();
        } else {
            map = Query.params(new Paginator());
            map.putAll(mParams);
        }

        try {
            ContactList list = loggedUser.contacts(map);
            return new ContactsResult(9912, mMode, list);
        } catch (BadRequestException ignore) {
            return new NoMorePagesEvent(9912);
        }
    }

    public static final Parcelable.Creator<ContactsCommand> CREATOR = new Parcelable.Creator<ContactsCommand>() {
        public ContactsCommand createFromParcel(Parcel in) {
            return new ContactsCommand(in);
        }

        public ContactsCommand[] newArray(int size) {
            return new ContactsCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMode);
        // Copying into a HashMap lets writeSerializable take any Map. A null map is written as
        // null and read back as null, and every value in the map must be Serializable.
        Map<String, Object> copyParams = null;
        if (mParams != null) {
            copyParams = new HashMap<>();
            copyParams.putAll(mParams);
        }
        dest.writeSerializable((HashMap) copyParams);
    }

    @SuppressWarnings("unchecked")
    protected ContactsCommand(Parcel in) {
        mMode = in.readInt();
        mParams = (HashMap) in.readSerializable();
    }
}
