/*
 * Saves each contact in a paged ContactList through SaveSingleContactCommand and records its
 * list-wide position in the sort table chosen by the mode. performInternal calls
 * saveContactDetails, which stores the combined flag in mContactListSaved before it is wrapped in
 * a SaveContactsResult with the listing id. The listing id is only carried through to the result
 * and does not choose the table.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.PagingStateManager;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.AzFilterSortTable;
import com.dradenor.android.database.contacts.AzLetterSortTable;
import com.dradenor.android.database.contacts.AzSearchSortTable;
import com.dradenor.android.database.contacts.AzSortTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;

public class SaveContactsCommand extends BaseCommand {

    private static final String TAG = "SaveContactsCommand";

    private final ContactList mContactList;
    private final int mMode;
    private final int mListingId;
    /**
     * Written by saveContactDetails and read right after it in performInternal. It is not
     * parceled, so a restored command starts false until it runs.
     */
    private boolean mContactListSaved;
    public static final Parcelable.Creator<SaveContactsCommand> CREATOR = new Parcelable.Creator<SaveContactsCommand>() {
        public SaveContactsCommand createFromParcel(Parcel in) {
            return new SaveContactsCommand(in);
        }

        public SaveContactsCommand[] newArray(int size) {
            return new SaveContactsCommand[size];
        }
    };

    public SaveContactsCommand(final ContactList contactList) {
        // MODE_ALL writes positions to AzSortTable. The listing id defaults to -1.
        this(PagingStateManager.MODE_ALL, contactList);
    }

    public SaveContactsCommand(final int mode,
                               final ContactList contactList) {
        this(-1, mode, contactList);
    }

    public SaveContactsCommand(final int listingId, final int mode,
                               final ContactList contactList) {
        mListingId = listingId;
        mMode = mode;
        mContactList = contactList;
    }

    private SaveContactsCommand(Parcel in) {
        mListingId = in.readInt();
        mMode = in.readInt();
        mContactList = (ContactList) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Turns an OnePageException into false, so one failing contact does not abort the loop in
     * saveContactDetails.
     */
    private boolean saveContactAndCompany(final Contact contact) {
        SaveSingleContactCommand saveContactCommand = new SaveSingleContactCommand(contact);
        try {
            return saveContactCommand.performInternal().isSaved();
        } catch (OnePageException e) {
            return false;
        }
    }

    private void saveContactDetails() {
        // Starts true, so an empty list reports saved.
        boolean result = true;

        for (int i = 0; i < mContactList.size(); i++) {
            final Contact contact = mContactList.get(i);
            boolean contactSaved = saveContactAndCompany(contact);
            // Converts the index within the current page into a list-wide position: perPage ×
            // (currentPage − 1) + i, which treats pages as 1-based. With 20 per page on page 3,
            // the fifth contact (i = 4) gets 20 × 2 + 4 = 44.
            int position = mContactList.getPaginator().getPerPage() * (mContactList.getPaginator().getCurrentPage() - 1) + i;
            ContentValues sortValues = AzSortTable.contentValues(contact.getId(), position);
            boolean addedToPosition = false;
            // A mode outside MODE_ALL to MODE_NO_MODE leaves addedToPosition false, so the whole
            // list reports unsaved.
            switch (mMode) {
                case PagingStateManager.MODE_ALL:
                    addedToPosition = insert(AzSortTable.CONTENT_URI, sortValues);
                    break;
                case PagingStateManager.MODE_SEARCH:
                    addedToPosition = insert(AzSearchSortTable.CONTENT_URI, sortValues);
                    break;
                case PagingStateManager.MODE_FILTER:
                    addedToPosition = insert(AzFilterSortTable.CONTENT_URI, sortValues);
                    break;
                case PagingStateManager.MODE_LETTER:
                    addedToPosition = insert(AzLetterSortTable.CONTENT_URI, sortValues);
                    break;
                case PagingStateManager.MODE_NO_MODE:
                    // No sort position is stored in this mode
                    addedToPosition = true;
                    break;
            }
            // Both the contact save and the position insert must succeed. &= keeps the loop
            // running past failures, so every contact is still attempted.
            result &= (contactSaved && addedToPosition);
        }

        mContactListSaved = result;
    }

    @Override
    protected SaveContactsResult performInternal() throws OnePageException {
        saveContactDetails();

        return new SaveContactsResult(mListingId, mContactListSaved);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeInt(mMode);
        dest.writeSerializable(mContactList);
    }
}
