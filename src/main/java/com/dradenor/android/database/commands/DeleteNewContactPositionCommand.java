/*
 * Removes the rows with a negative position from one contact sort table, chosen by a listing id
 * and a paging mode. performInternal resolves the pair to a table URI in a nested switch. When no
 * table matches, it returns a false result without touching the database; otherwise it deletes by
 * the position selection. Both ints are parcelled in listing-then-mode order and echoed in the
 * DeleteNewContactPositionResult, so the result identifies which listing and mode it belongs to.
 */
package com.dradenor.android.database.commands;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.PagingStateManager;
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

public class DeleteNewContactPositionCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteNewContactPositionCommand> CREATOR = new Parcelable.Creator<DeleteNewContactPositionCommand>() {
        @Override
        public DeleteNewContactPositionCommand createFromParcel(Parcel source) {
            return new DeleteNewContactPositionCommand(source);
        }

        @Override
        public DeleteNewContactPositionCommand[] newArray(int size) {
            return new DeleteNewContactPositionCommand[size];
        }
    };
    private static final String TAG = DeleteNewContactPositionCommand.class.getSimpleName();

    // $members

    private final int mListingId;
    /**
     * Holds one of the PagingStateManager modes. Which values are usable depends on the listing,
     * since the letter mode has a table only for listing 8662.
     */
    private final int mMode;

    // $constructor

    public DeleteNewContactPositionCommand(int listingId) {
        // Defaults to MODE_ALL, the plain sort table for either listing.
        this(listingId, PagingStateManager.MODE_ALL);
    }

    /**
     * No check is made here; an unknown listing id or mode is only caught in performInternal,
     * where it leaves the table null.
     */
    public DeleteNewContactPositionCommand(int listingId, int mode) {
        mListingId = listingId;
        mMode = mode;
    }

    protected DeleteNewContactPositionCommand(Parcel source) {
        mListingId = source.readInt();
        mMode = source.readInt();
    }

    // $accessors

    public int getListingId() {
        return mListingId;
    }

    public int getMode() {
        return mMode;
    }

    // $protected methods

    @Override
    protected BaseResult performInternal() throws OnePageException {

        // Stays null for any listing id other than 8662 or 1219, and for any mode outside the
        // inner cases.
        Uri table = null;

        // mode: MODE_ALL normal, MODE_SEARCH search, MODE_FILTER filter, MODE_LETTER letter
        switch (mListingId) {
            case 8662: { // listing backed by the Az* sort tables
                switch (mMode) {
                    case PagingStateManager.MODE_ALL:
                        table = AzSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_SEARCH:
                        table = AzSearchSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_FILTER:
                        table = AzFilterSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_LETTER:
                        table = AzLetterSortTable.CONTENT_URI;
                        break;
                }
                break;
            }
            // This listing has no letter table, so MODE_LETTER falls through with table still
            // null.
            case 1219: { // listing backed by the As* sort tables
                switch (mMode) {
                    case PagingStateManager.MODE_ALL:
                        table = AsSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_SEARCH:
                        table = AsSearchSortTable.CONTENT_URI;
                        break;
                    case PagingStateManager.MODE_FILTER:
                        table = AsFilterSortTable.CONTENT_URI;
                        break;
                }
                break;
            }
        }

        // Built first with a false flag so that the no-table path below can return it as it is.
        DeleteNewContactPositionResult result = new DeleteNewContactPositionResult(mListingId, mMode, false);

        if (table == null) {
            return result;
        }

        // Targets only rows whose position is below zero. For example, rows at -1 and -5 are
        // removed, while a row at 0 or 3 is kept.
        final String selection = "position < 0";
        boolean isDeletedAffected = delete(table, selection, null);
        // A new result replaces the default, so the delete's outcome is reported with the same
        // listing and mode.
        result = new DeleteNewContactPositionResult(mListingId, mMode, isDeletedAffected);

        return result;
    }

    // $public methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in listing-then-mode order, which the Parcel constructor reads back in the same
        // order; swapping either side would mix up the two ints.
        dest.writeInt(mListingId);
        dest.writeInt(mMode);
    }
}
