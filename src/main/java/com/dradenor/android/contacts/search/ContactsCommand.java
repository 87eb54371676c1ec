/*
 * Fetches the logged-in user's contacts for one listing and wraps them in a result.
 * performInternal builds query parameters from the paginator, search text and company id, then
 * calls User.contacts. It returns a first-page ContactsResult when there is no paginator and a
 * NextPageContactsResult otherwise. The command is Parcelable and writes and reads its five fields
 * in one fixed order.
 */
package com.dradenor.android.contacts.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.contacts.az.ContactsResult;
import com.dradenor.android.api.contacts.az.NextPageContactsResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.Query;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;

import java.util.Map;

public class ContactsCommand extends BaseCommand {

    private final int listingType;

    /**
     * Passed only to NextPageContactsResult; a first-page result does not use it.
     */
    private final int mode;

    private final String search;

    private final String companyId;

    /**
     * Null means a first-page request, and it also decides which result type is returned.
     */
    private Paginator paginator;

    public ContactsCommand(int listingType, int mode, String search, String companyId, Paginator paginator) {
        this.listingType = listingType;
        this.mode = mode;
        this.search = search;
        this.companyId = companyId;
        this.paginator = paginator;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        User user = Application.getLoggedUser();
        Map<String, Object> q = paginator == null ? Query.paramsDefault() : Query.params(paginator);
        q.put("team", true);

        // A null or blank search or company id is left out of the query. For example, search "ann"
        // with an empty company id adds only search=ann next to team=true.
        if (!TextUtils.isEmpty(search)) {
            q.put("search", search);
        }

        if (!TextUtils.isEmpty(companyId)) {
            q.put("not_linked_with", companyId);
        }

        ContactList result = user.contacts(q);

        if (paginator != null) {
            return new NextPageContactsResult(result, mode);
        } else {
            // A first-page result always carries page number 1.
            return new ContactsResult(listingType, 1, result);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactsCommand> CREATOR = new Parcelable.Creator<ContactsCommand>() {
        public ContactsCommand createFromParcel(Parcel in) {
            return new ContactsCommand(in);
        }

        public ContactsCommand[] newArray(int size) {
            return new ContactsCommand[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them, so changing one order without the
     * other puts values into the wrong fields.
     */
    private ContactsCommand(Parcel in) {
        listingType = in.readInt();
        mode = in.readInt();
        search = in.readString();
        companyId = in.readString();
        // The paginator travels as a Serializable, so a null paginator comes back null and the
        // command stays a first-page request.
        paginator = (Paginator) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listingType);
        dest.writeInt(mode);
        dest.writeString(search);
        dest.writeString(companyId);
        dest.writeSerializable(paginator);
    }
}
