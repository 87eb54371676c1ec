/*
 * Persists one page of a contact list. For each contact, saveContactAndCompany runs
 * SaveSingleContactCommand inline. Then a row with the contact id and its position across all
 * pages goes into the sort table picked by mMode. The page succeeds only when every contact save
 * and every sort write succeed; a failure is recorded but the loop keeps going. Only the mode and
 * the list are parcelled, so mContactListSaved is set afresh by performInternal.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.PagingStateManager;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.AsFilterSortTable;
import com.dradenor.android.database.contacts.AsSearchSortTable;
import com.dradenor.android.database.contacts.AsSortTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;

public class SaveStreamCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveStreamCommand> CREATOR =
            new Parcelable.Creator<SaveStreamCommand>() {
                @Override
                public SaveStreamCommand createFromParcel(Parcel source) {
                    return new SaveStreamCommand(source);
                }

                @Override
                public SaveStreamCommand[] newArray(int size) {
                    return new SaveStreamCommand[size];
                }
            };
    private static final String TAG = SaveStreamCommand.class.getSimpleName();
    private final int mMode;
    private final ContactList mContactList;
    /**
     * False until saveContactDetails runs; it then holds the AND of every per-contact outcome.
     */
    private boolean mContactListSaved;

    /**
     * MODE_ALL writes positions to AsSortTable.
     */
    public SaveStreamCommand(ContactList contactList) {
        this(PagingStateManager.MODE_ALL, contactList);
    }

    public SaveStreamCommand(int mode, ContactList contactList) {
        mMode = mode;
        mContactList = contactList;
    }

    private SaveStreamCommand(Parcel source) {
        mMode = source.readInt();
        mContactList = (ContactList) source.readSerializable();
    }

    /**
     * Calls the nested command's performInternal directly in the same thread. Its OnePageException
     * is caught and counted as a failed save, so the remaining contacts are still written.
     */
    private boolean saveContactAndCompany(Contact contact) {
        SaveSingleContactCommand command = new SaveSingleContactCommand(contact);
        try {
            return command.performInternal().isSaved();
        } catch (OnePageException e) {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
        dest.writeSerializable(mContactList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private void saveContactDetails() {

        // Starts true, so an empty page writes nothing and still reports success.
        boolean result = true;
        int iSortPos;

        for (int i = 0; i < mContactList.size(); i++) {
            Contact contact = mContactList.get(i);

            boolean isAllSaved =
                    saveContactAndCompany(contact);

            // Position across pages: offset of the current page plus index within it
            iSortPos =
                    (mContactList.getPaginator().getPerPage())
                            * ((mContactList.getPaginator().getCurrentPage()) - 1);

            // Example: 20 per page on page 3 gives 20 * (3 - 1) = 40, and index 5 then yields 45;
            // page 1 starts at 0.
            iSortPos += i;

            final ContentValues valuesSort =
                    AsSortTable.contentValues(contact.getId(), iSortPos);

            boolean mSaved = false;
            // MODE_SEARCH and MODE_FILTER write to the search and filter sort tables. Any mode not
            // listed, including MODE_LETTER, leaves mSaved false.
            switch (mMode) {
                case PagingStateManager.MODE_ALL:
                    mSaved = insert(AsSortTable.CONTENT_URI, valuesSort);
                    break;
                case PagingStateManager.MODE_SEARCH:
                    mSaved = insert(AsSearchSortTable.CONTENT_URI, valuesSort);
                    break;
                case PagingStateManager.MODE_FILTER:
                    mSaved = insert(AsFilterSortTable.CONTENT_URI, valuesSort);
                    break;
                case PagingStateManager.MODE_NO_MODE:
                    // No sort table is written for this mode
                    mSaved = true;
                    break;
            }
            // &= keeps a single failure sticky while letting later contacts run.
            result &= (isAllSaved && mSaved);
        }
        mContactListSaved = result;
    }

    @Override
    protected SaveStreamResult performInternal() throws OnePageException {
        saveContactDetails();
        return new SaveStreamResult(mContactListSaved);
    }
}
