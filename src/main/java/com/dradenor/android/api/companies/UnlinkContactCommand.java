/*
 * Asks the server to unlink a contact from a company and reports which list row the change belongs
 * to. The command carries a listing id, contact id, company id and adapter position. They survive
 * parceling in a fixed order. performInternal calls Company.unlinkContact and packs the outcome
 * into an UnlinkContactResult.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;

public class UnlinkContactCommand extends BaseCommand {
    private final int mListingId;
    private final String mContactId;
    private final String mCompanyId;
    private final int mAdapterPosition;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor below. Swapping two
        // writes of the same type would silently exchange their values.
        dest.writeInt(mListingId);
        dest.writeString(mContactId);
        dest.writeString(mCompanyId);
        dest.writeInt(mAdapterPosition);
    }

    public UnlinkContactCommand(int listingID, String contactId,
            String companyId, int adapterPostion) {
        this.mListingId = listingID;
        this.mContactId = contactId;
        this.mCompanyId = companyId;
        this.mAdapterPosition = adapterPostion;
    }

    @Override
    protected UnlinkContactResult performInternal() throws OnePageException {
        // With either id empty, no server call is made and the no-argument result is returned,
        // which carries -1 and null values.
        if (TextUtils.isEmpty(mCompanyId) || TextUtils.isEmpty(mContactId))
            return new UnlinkContactResult();
        // The resource id of the object returned by unlinkContact is what the result later exposes
        // through getContactId, not mContactId.
        String contactOwnerId = Company.unlinkContact(mCompanyId, mContactId)
                .getResourceId();
        return new UnlinkContactResult(mListingId, contactOwnerId, mCompanyId,
                mAdapterPosition);
    }

    private UnlinkContactCommand(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them.
        mListingId = in.readInt();
        mContactId = in.readString();
        mCompanyId = in.readString();
        mAdapterPosition = in.readInt();
    }

    public static final Parcelable.Creator<UnlinkContactCommand> CREATOR = new Parcelable.Creator<UnlinkContactCommand>() {
        @Override
        public UnlinkContactCommand createFromParcel(Parcel in) {
            return new UnlinkContactCommand(in);
        }

        @Override
        public UnlinkContactCommand[] newArray(int size) {
            return new UnlinkContactCommand[size];
        }
    };
}
