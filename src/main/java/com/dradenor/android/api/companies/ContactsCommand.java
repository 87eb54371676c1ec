/*
 * Loads the logged-in user's contacts for one company, paged when a paginator is supplied, and
 * returns them in a ContactsResult tagged with the listing id. Its fields are parcelled in a fixed
 * order so the command can be rebuilt from a Parcel.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.contacts.az.ContactsResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;

public class ContactsCommand extends BaseCommand {

    public static final Parcelable.Creator<ContactsCommand> CREATOR = new Parcelable.Creator<ContactsCommand>() {
        @Override public ContactsCommand createFromParcel(Parcel in) {
            return new ContactsCommand(in);
        }

        @Override public ContactsCommand[] newArray(int size) {
            return new ContactsCommand[size];
        }
    };

    private final int mListingId;
    private final String mCompanyId;
    /**
     * May be null; performInternal then calls the overload without paging.
     */
    private final Paginator mPaginator;

    @Override protected BaseResult performInternal() throws OnePageException {
        final User loggedUser = Application.getLoggedUser();
        final ContactList contacts =
            mPaginator == null ? loggedUser.contactsByCompany(mCompanyId)
                : loggedUser.contactsByCompany(mPaginator, mCompanyId);

        // Echoes the listing id back unchanged alongside the loaded list.
        return new ContactsResult(
            mListingId,
            4,
            contacts);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor; a null paginator is written and read back as null
     * by the serializable calls.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeString(mCompanyId);
        dest.writeSerializable(mPaginator);
    }

    public ContactsCommand(int listingId, String companyId, Paginator paginator) {
        mListingId = listingId;
        mCompanyId = companyId;
        mPaginator = paginator;
    }

    private ContactsCommand(Parcel in) {
        mListingId = in.readInt();
        mCompanyId = in.readString();
        mPaginator = (Paginator) in.readSerializable();
    }
}
