/*
 * Saves a contact list with its companies detached, then records contact-to-contact links under
 * one company id, optionally clearing that company's existing links first. performInternal runs
 * the optional delete, then hands the contacts to SaveContactsCommand in MODE_NO_MODE so no sort
 * position is written, then inserts one LinkedContactTable row per link. The two outcomes are
 * ANDed into a SaveContactsResult tagged with the listing id. The Parcel constructor reads fields
 * in the order writeToParcel writes them.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.PagingStateManager;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.companies.LinkedContactTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;
import com.dradenor.models.LinkedContact;

import java.io.Serializable;
import java.util.List;

public class SaveContactsAndOrLinksCommand extends BaseCommand {

    private static final String TAG = "SaveContactsAndOrLinksCommand";

    public static final Parcelable.Creator<SaveContactsAndOrLinksCommand> CREATOR = new Parcelable.Creator<SaveContactsAndOrLinksCommand>() {
        public SaveContactsAndOrLinksCommand createFromParcel(Parcel in) {
            return new SaveContactsAndOrLinksCommand(in);
        }

        public SaveContactsAndOrLinksCommand[] newArray(int size) {
            return new SaveContactsAndOrLinksCommand[size];
        }
    };
    /**
     * Selection for the delete in resetLinks; the single placeholder is bound to mCompanyId.
     */
    private static final String SELECTION_COMPANY_ID = "company_id=?";
    private final int mListingId;
    private final ContactList mContacts;
    private final String mCompanyId;
    private final List<LinkedContact> mLinks;
    /**
     * When true, existing links for mCompanyId are deleted before the new ones are inserted; the
     * two shorter constructors pass false.
     */
    private final boolean mResetLinks;

    public SaveContactsAndOrLinksCommand(final int listingId,
                                         final ContactList contacts) {
        this(listingId, contacts, null, null, false);
    }

    public SaveContactsAndOrLinksCommand(final int listingId,
                                         final ContactList contacts,
                                         final String companyId,
                                         final List<LinkedContact> links) {
        this(listingId, contacts, companyId, links, false);
    }

    public SaveContactsAndOrLinksCommand(final int listingId,
                                         final ContactList contacts,
                                         final String companyId,
                                         final List<LinkedContact> links,
                                         final boolean resetLinks) {
        mListingId = listingId;
        mContacts = contacts;
        mCompanyId = companyId;
        mLinks = links;
        mResetLinks = resetLinks;
    }

    /**
     * Reads int, serializable, string, serializable, int, the same order as writeToParcel;
     * changing one side without the other shifts every later field.
     */
    private SaveContactsAndOrLinksCommand(Parcel in) {
        mListingId = in.readInt();
        mContacts = (ContactList) in.readSerializable();
        mCompanyId = in.readString();
        //noinspection unchecked
        mLinks = (List<LinkedContact>) in.readSerializable();
        // The boolean travels as an int: 1 means true and any other value means false.
        mResetLinks = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Runs first in performInternal, so the links this command inserts afterwards are not removed
     * by the delete.
     */
    private void resetLinks() {
        if (mResetLinks) {
            delete(LinkedContactTable.CONTENT_URI, SELECTION_COMPANY_ID, new String[]{mCompanyId});
        }
    }

    /**
     * Mutates the Contact objects held in mContacts, so a caller keeping a reference to the list
     * sees their company cleared. An OnePageException from the nested command propagates, and
     * performInternal then skips the link inserts.
     */
    private boolean saveContactsWithoutCompanies() throws OnePageException {
        // Make sure all contacts are detached before saving
        // without companies
        for (final Contact contact : mContacts) {
            contact.setCompany(null);
        }

        // MODE_NO_MODE: linked contacts
        return new SaveContactsCommand(mListingId, PagingStateManager.MODE_NO_MODE, mContacts).performInternal().isSaved();
    }

    /**
     * Returns true when mLinks is null or empty. The non-short-circuiting &= inserts every link
     * even after one fails; with three links where the second insert fails, the result is false
     * yet the third is still attempted.
     */
    private boolean saveLinkedContacts() {
        boolean result = true;
        if (mLinks != null && !mLinks.isEmpty()) {
            for (int i = 0; i < mLinks.size(); i++) {
                final LinkedContact link = mLinks.get(i);
                ContentValues values = LinkedContactTable.contentValues(link.getContactId(), mCompanyId, link.getLinkedWithId());
                result &= insert(LinkedContactTable.CONTENT_URI, values);
            }
        }

        return result;
    }

    @Override
    protected SaveContactsResult performInternal() throws OnePageException {
        resetLinks();

        boolean contactsSaved = saveContactsWithoutCompanies();
        boolean linksSaved = saveLinkedContacts();

        // Both steps have already run by this point; a contact failure does not stop the links
        // from being saved.
        return new SaveContactsResult(mListingId, contactsSaved && linksSaved);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeSerializable(mContacts);
        dest.writeString(mCompanyId);
        // The cast is needed because writeSerializable takes a Serializable, so the list's runtime
        // type must implement it.
        dest.writeSerializable((Serializable) mLinks);
        dest.writeInt(mResetLinks ? 1 : 0);
    }
}
