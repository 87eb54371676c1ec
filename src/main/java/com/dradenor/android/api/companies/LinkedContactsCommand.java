/*
 * Fetches the contacts linked to a company, paged when a paginator is given, and returns them with
 * the listing id. Fields are parcelled in a fixed order for rebuilding.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.LinkedContactList;
import com.dradenor.models.internal.Paginator;

public class LinkedContactsCommand extends BaseCommand {

    public static final Parcelable.Creator<LinkedContactsCommand> CREATOR =
        new Parcelable.Creator<LinkedContactsCommand>() {
            @Override public LinkedContactsCommand createFromParcel(Parcel in) {
                return new LinkedContactsCommand(in);
            }

            @Override public LinkedContactsCommand[] newArray(int size) {
                return new LinkedContactsCommand[size];
            }
        };

    private final int mListingId;
    private final String mCompanyId;
    private final Paginator mPaginator;

    public LinkedContactsCommand(int listingId, String companyId, Paginator paginator) {
        mListingId = listingId;
        mCompanyId = companyId;
        mPaginator = paginator;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor's read order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeString(mCompanyId);
        dest.writeSerializable(mPaginator);
    }

    @Override protected LinkedContactsResult performInternal() throws OnePageException {
        // With no company id, the result has listing id -1 and an empty list, not the requested
        // listing id.
        if (TextUtils.isEmpty(mCompanyId)) {
            return new LinkedContactsResult();
        }

        // A null paginator selects the unpaged overload; here the company id comes first, unlike
        // in ContactsCommand.
        LinkedContactList items =
            mPaginator == null ? Company.getLinkedContacts(mCompanyId)
                : Company.getLinkedContacts(mCompanyId, mPaginator);
        return new LinkedContactsResult(mListingId, items);
    }

    protected LinkedContactsCommand(Parcel in) {
        mListingId = in.readInt();
        mCompanyId = in.readString();
        mPaginator = (Paginator) in.readSerializable();
    }
}
