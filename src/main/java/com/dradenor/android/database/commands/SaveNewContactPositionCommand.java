/*
 * Places one contact at the front of a listing's sort table by inserting it at a position one
 * below the current first row. performInternal picks the table URI from the listing id and paging
 * mode, queries that table in ascending position order, reads the first row and inserts the
 * contact at that value minus one. An unmatched listing/mode pair or a null cursor yields a result
 * with saved false. Every result echoes the listing id, contact id and mode.
 */
package com.dradenor.android.database.commands;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.PagingStateManager;
import com.dradenor.android.api.contacts.SaveContactCompanyCommand;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.AsFilterSortTable;
import com.dradenor.android.database.contacts.AsSearchSortTable;
import com.dradenor.android.database.contacts.AsSortTable;
import com.dradenor.android.database.contacts.AzFilterSortTable;
import com.dradenor.android.database.contacts.AzLetterSortTable;
import com.dradenor.android.database.contacts.AzSearchSortTable;
import com.dradenor.android.database.contacts.AzSortTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Contact;
import com.dradenor.models.ResourceList;

public class SaveNewContactPositionCommand extends BaseCommand {

    private static final String TAG = SaveContactCompanyCommand.class.getSimpleName();

    private final int mListingId;
    private final String mContactId;
    private final int mMode;


    public SaveNewContactPositionCommand(final int listingId, final String contactId,
                                         final int mode) {
        mListingId = listingId;
        mContactId = contactId;
        mMode = mode;
    }

    public SaveNewContactPositionCommand(final int listingId, final String contactId) {
        // MODE_ALL selects the main sort table for the listing.
        this(listingId, contactId, PagingStateManager.MODE_ALL);
    }

    protected SaveNewContactPositionCommand(Parcel in) {
        mListingId = in.readInt();
        mContactId = in.readString();
        mMode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContactId() {
        return mContactId;
    }

    public int getListingId() {
        return mListingId;
    }

    public int getMode() {
        return mMode;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {

        Uri sortUri = null;
        // Built up front and returned from every path that does not reach the insert.
        SaveNewContactPositionResult errorResult = new SaveNewContactPositionResult(mListingId, mContactId, mMode, false);

        // Only these two listing ids have sort tables. MODE_LETTER exists only for the second one;
        // any other combination leaves sortUri null.
        switch (mListingId) {
            case 1219:
                switch (mMode) {
                    case PagingStateManager.MODE_ALL:
                        sortUri = AsSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_SEARCH:
                        sortUri = AsSearchSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_FILTER:
                        sortUri = AsFilterSortTable.CONTENT_URI;
                        break;
                }
                break;
            case 8662:
                switch (mMode) {
                    case PagingStateManager.MODE_ALL:
                        sortUri = AzSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_SEARCH:
                        sortUri = AzSearchSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_FILTER:
                        sortUri = AzFilterSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_LETTER:
                        sortUri = AzLetterSortTable.CONTENT_URI;
                        break;
                }
                break;
        }

        if (sortUri != null) {
            // Updating sort table by writing new contact at the top
            Cursor cursor = Application.getResolver().query(sortUri, null, null, null,
                    "position ASC");
            if (cursor != null) {
                // AsSortTable's cursor reader is used for every table choice, including the Az
                // tables, so all of them are read as the same row shape.
                ResourceList cursorList = AsSortTable.listFromCursor(cursor);
                // The cursor is closed right after conversion, so it is not held open during the
                // insert.
                cursor.close();

                // An empty table leaves 0 here, so the first contact inserted lands at -1.
                int topPosition = 0;
                if (!cursorList.isEmpty()) {
                    Contact topContact = (Contact) cursorList.get(0);
                    // The first row's getIntId value is the number the new position is derived
                    // from. A top value of 5 puts the new contact at 4, and a later call on the
                    // same table then uses 3.
                    topPosition = topContact.getIntId();
                }
                // One less than the smallest value sorts ahead of every row under "position ASC",
                // and repeated calls keep moving further negative.
                int newPosition = topPosition - 1;
                // AsSortTable's content values build the row for every table choice, the Az tables
                // included.
                boolean saved = insert(sortUri, AsSortTable.contentValues(mContactId, newPosition));

                return new SaveNewContactPositionResult(mListingId, mContactId, mMode, saved);
            }
        }

        return errorResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mListingId);
        dest.writeString(mContactId);
        dest.writeInt(mMode);
    }

    public static final Parcelable.Creator<SaveNewContactPositionCommand> CREATOR = new Parcelable.Creator<SaveNewContactPositionCommand>() {
        public SaveNewContactPositionCommand createFromParcel(Parcel in) {
            return new SaveNewContactPositionCommand(in);
        }

        public SaveNewContactPositionCommand[] newArray(int size) {
            return new SaveNewContactPositionCommand[size];
        }
    };

}
