/*
 * Parcelable command that deletes the LinkedContactTable rows whose contact_id equals the given
 * contact id. It returns a RemoveContactLinksResult that carries the listing id and contact id
 * alongside the delete outcome.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.companies.LinkedContactTable;
import com.dradenor.exceptions.OnePageException;

public class RemoveContactLinksCommand extends BaseCommand implements Parcelable {

    /**
     * The contact id is bound to the placeholder as a selection argument, not concatenated into
     * the SQL text.
     */
    private static final String SELECTION_CONTACT_ID = "contact_id=?";

    private final int mListingId;
    private final String mContactId;
    private final String mCompanyId;

    public RemoveContactLinksCommand(int listingId, String contactId, String companyId) {
        mListingId = listingId;
        mContactId = contactId;
        mCompanyId = companyId;
    }

    @Override
    public RemoveContactLinksResult performInternal() throws OnePageException {
        final boolean removed = delete(
                LinkedContactTable.CONTENT_URI, SELECTION_CONTACT_ID,
                new String[] { mContactId });

        // mListingId plays no part in the delete. It is copied into the result next to the contact
        // id.
        return new RemoveContactLinksResult(mListingId, mContactId, removed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order listingId, contactId, companyId must match the reads in the private Parcel
        // constructor.
        dest.writeInt(mListingId);
        dest.writeString(mContactId);
        dest.writeString(mCompanyId);
    }

    private RemoveContactLinksCommand(Parcel in) {
        mListingId = in.readInt();
        mContactId = in.readString();
        mCompanyId = in.readString();
    }

    /**
     * Recreates commands through the private Parcel constructor, which only code inside this class
     * can call.
     */
    public static final Parcelable.Creator<RemoveContactLinksCommand> CREATOR = new Parcelable.Creator<RemoveContactLinksCommand>() {
        @Override
        public RemoveContactLinksCommand createFromParcel(Parcel source) {
            return new RemoveContactLinksCommand(source);
        }

        @Override
        public RemoveContactLinksCommand[] newArray(int size) {
            return new RemoveContactLinksCommand[size];
        }
    };
}
