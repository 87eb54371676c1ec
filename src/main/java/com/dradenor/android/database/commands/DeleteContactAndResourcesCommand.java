/*
 * Deletes one contact row by its id, then clears that contact's dependent rows by running a
 * DeleteContactResourcesCommand in place, and reports one flag for both. Only the id is parcelled;
 * the result flag is rebuilt by performInternal.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteContactAndResourcesCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteContactAndResourcesCommand> CREATOR = new Parcelable.Creator<DeleteContactAndResourcesCommand>() {
        @Override
        public DeleteContactAndResourcesCommand createFromParcel(Parcel source) {
            return new DeleteContactAndResourcesCommand(source);
        }

        @Override
        public DeleteContactAndResourcesCommand[] newArray(int size) {
            return new DeleteContactAndResourcesCommand[size];
        }
    };
    private static final String TAG = DeleteContactAndResourcesCommand.class.getSimpleName();
    /**
     * Matches the contact table's own id column, unlike the contact_id filter the nested command
     * uses on the dependent tables.
     */
    private static final String WHERE_CLAUSE_ID = "id=?";

    // $members

    private final String contactId;
    private boolean contactDeleted;

    private DeleteContactAndResourcesCommand(Parcel source) {
        contactId = source.readString();
    }

    // $constructor

    public DeleteContactAndResourcesCommand(String contactId) {
        this.contactId = contactId;
    }

    // $private methods

    private void deleteContactAndResources() {

        // The contact row is deleted first and is not restored if the dependent-row delete later
        // reports false.
        boolean isContactDeleted = delete(ContactTable.CONTENT_URI, WHERE_CLAUSE_ID, new String[]{contactId});
        final DeleteContactResourcesCommand deleteResourcesCommand = new DeleteContactResourcesCommand(contactId);
        boolean isResourcesDeleted = false;
        try {
            // The nested command's performInternal is called directly, so its thirteen deletes run
            // inside this command's own run.
            isResourcesDeleted = deleteResourcesCommand.performInternal().isDeleted();
        } catch (OnePageException ignored) {
        }
        // A OnePageException from the nested command is swallowed and leaves isResourcesDeleted
        // false. The combined flag then becomes false without the exception reaching the caller.
        contactDeleted = (isContactDeleted && isResourcesDeleted);
    }

    // $public methods

    @Override
    public DeleteContactAndResourcesResult performInternal() throws OnePageException {
        deleteContactAndResources();
        return new DeleteContactAndResourcesResult(contactDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactId);
    }
}
