/*
 * Empties one of the four A-Z contact sort tables as a whole, picking the table from a
 * PagingStateManager mode constant. The mode is the only state. It is parcelled as an int and read
 * back by the Parcel constructor, and performInternal wraps the delete's outcome in a
 * DeleteContactsResult.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.PagingStateManager;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.contacts.AzFilterSortTable;
import com.dradenor.android.database.contacts.AzLetterSortTable;
import com.dradenor.android.database.contacts.AzSearchSortTable;
import com.dradenor.android.database.contacts.AzSortTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteContactsCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteContactsCommand> CREATOR = new Parcelable.Creator<DeleteContactsCommand>() {
        @Override
        public DeleteContactsCommand createFromParcel(Parcel source) {
            return new DeleteContactsCommand(source);
        }

        @Override
        public DeleteContactsCommand[] newArray(int size) {
            return new DeleteContactsCommand[size];
        }
    };

    // $members

    private final int mMode;

    // $constructor

    public DeleteContactsCommand() {
        // Defaults to MODE_ALL, which is AzSortTable.
        this(PagingStateManager.MODE_ALL);
    }

    /**
     * Any int is accepted here; an unmatched mode only shows up when performInternal finds no case
     * for it.
     */
    public DeleteContactsCommand(int mode) {
        mMode = mode;
    }

    protected DeleteContactsCommand(Parcel source) {
        mMode = source.readInt();
    }

    // $protected methods

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // The flag stays false for any mode outside MODE_ALL to MODE_LETTER, so such a command
        // deletes nothing and reports failure.
        boolean deleted = false;
        // mode: MODE_ALL normal, MODE_SEARCH search, MODE_FILTER filter, MODE_LETTER letter
        switch (mMode) {
            case PagingStateManager.MODE_ALL:
                // Null selection and arguments put no row filter on the delete, so the whole table
                // is targeted. The other cases do the same to their own tables.
                deleted = delete(AzSortTable.CONTENT_URI, null, null);
                break;
            case PagingStateManager.MODE_SEARCH:
                deleted = delete(AzSearchSortTable.CONTENT_URI, null, null);
                break;
            case PagingStateManager.MODE_FILTER:
                deleted = delete(AzFilterSortTable.CONTENT_URI, null, null);
                break;
            case PagingStateManager.MODE_LETTER:
                deleted = delete(AzLetterSortTable.CONTENT_URI, null, null);
                break;
        }

        return new DeleteContactsResult(deleted);
    }

    // $public methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the Parcel constructor, which reads this single int back as
        // the mode.
        dest.writeInt(mMode);
    }
}
