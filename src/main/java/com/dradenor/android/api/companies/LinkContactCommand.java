/*
 * Links a contact to a company, passing along a previous contact id, and returns the link together
 * with the listing id and the contact. All four fields are parcelled in a fixed order for
 * rebuilding from a Parcel.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.LinkedContact;

public class LinkContactCommand extends BaseCommand {

    public static final Parcelable.Creator<LinkContactCommand> CREATOR =
        new Parcelable.Creator<LinkContactCommand>() {
            @Override public LinkContactCommand createFromParcel(Parcel in) {
                return new LinkContactCommand(in);
            }

            @Override public LinkContactCommand[] newArray(int size) {
                return new LinkContactCommand[size];
            }
        };

    private final int mListingId;
    private final String mCompanyId;
    private final Contact mContact;
    /**
     * Handed unchanged to Company.linkContact as its third argument.
     */
    private final String mPreviousContactId;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Order must match the private Parcel constructor; Contact goes through Java serialization.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeString(mCompanyId);
        dest.writeSerializable(mContact);
        dest.writeString(mPreviousContactId);
    }

    public LinkContactCommand(int listingId, String companyId, Contact contact,
                              String previousContactId) {

        mListingId = listingId;
        mCompanyId = companyId;
        mContact = contact;
        mPreviousContactId = previousContactId;
    }

    @Override protected LinkContactResult performInternal() throws OnePageException {
        // mContact must be non-null, since getId is called on it unguarded. An empty company or
        // contact id yields the no-argument result, with listing id -1 and blank objects.
        if (TextUtils.isEmpty(mCompanyId) || TextUtils.isEmpty(mContact.getId())) {

            return new LinkContactResult();
        }

        LinkedContact linkedContact =
            Company.linkContact(mCompanyId, mContact.getId(), mPreviousContactId);

        return new LinkContactResult(mListingId, linkedContact, mContact);
    }

    private LinkContactCommand(Parcel in) {
        mListingId = in.readInt();
        mCompanyId = in.readString();
        mContact = (Contact) in.readSerializable();
        mPreviousContactId = in.readString();
    }
}
