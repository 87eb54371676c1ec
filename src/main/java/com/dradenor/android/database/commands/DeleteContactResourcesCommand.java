/*
 * Clears every row linked to one contact id across thirteen tables: phones, emails, urls,
 * addresses, custom field values, tags, actions, next actions, sales-closed-for, contact deals,
 * notes, calls and contact emails. performInternal runs the deletes in sequence with the same
 * contact_id selection and returns a DeleteContactResourcesResult holding their combined outcome.
 * DeleteContactAndResourcesCommand runs it nested and reads that flag through isDeleted.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.EmailTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.database.contacts.PhoneTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.database.contacts.UrlTable;
import com.dradenor.android.database.deals.ContactDealTable;
import com.dradenor.android.database.emails.ContactEmailTable;
import com.dradenor.exceptions.OnePageException;

public class DeleteContactResourcesCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeleteContactResourcesCommand> CREATOR = new Parcelable.Creator<DeleteContactResourcesCommand>() {
        @Override
        public DeleteContactResourcesCommand createFromParcel(Parcel source) {
            return new DeleteContactResourcesCommand(source);
        }

        @Override
        public DeleteContactResourcesCommand[] newArray(int size) {
            return new DeleteContactResourcesCommand[size];
        }
    };
    /**
     * Every table here is filtered on contact_id, with the id bound as a selection argument.
     */
    private static final String WHERE_CLAUSE_CONTACT_ID = "contact_id=?";

    // $members

    private final String mContactId;
    /**
     * Despite its name, this holds only the combined outcome of the dependent-row deletes; no
     * contact row is deleted here. It is not parcelled, so it starts false in a rebuilt command.
     */
    private boolean mContactDeleted;

    // $constructor

    public DeleteContactResourcesCommand(String contactId) {
        mContactId = contactId;
    }

    private DeleteContactResourcesCommand(Parcel source) {
        mContactId = source.readString();
    }

    // $private methods

    private void deleteContactResources() {
        boolean phonesDeleted = delete(PhoneTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean emailsDeleted = delete(EmailTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean urlsDeleted = delete(UrlTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean addressesDeleted = delete(AddressTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean cfValuesDeleted = delete(CfValueTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean tagsDeleted = delete(TagValueTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean actionsDeleted = delete(ActionTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean nextActionsDeleted = delete(NextActionTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean salesClosedForDeleted = delete(SalesClosedForTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        // Contact deals are reached through ContactDealTable.INSTANCE.getContentUri() rather than
        // through a static CONTENT_URI field like the other tables.
        boolean contactDealsDeleted = delete(ContactDealTable.INSTANCE.getContentUri(), WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean notesDeleted = delete(NoteTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean callsDeleted = delete(CallTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});
        boolean contactEmailsDeleted = delete(ContactEmailTable.CONTENT_URI, WHERE_CLAUSE_CONTACT_ID, new String[]{mContactId});

        // Each delete above runs regardless of earlier results, and the flag is true only if all
        // thirteen report true. For example, if the notes delete reports false, the contact's
        // phones are still removed but the result is false.
        mContactDeleted = (phonesDeleted && emailsDeleted && urlsDeleted
                && addressesDeleted && cfValuesDeleted && tagsDeleted
                && actionsDeleted && nextActionsDeleted && salesClosedForDeleted
                && contactDealsDeleted && notesDeleted && callsDeleted
                && contactEmailsDeleted);
    }

    // $public methods

    @Override
    public DeleteContactResourcesResult performInternal() throws OnePageException {
        deleteContactResources();
        // Returns the concrete result type, so the nested caller can call isDeleted without a
        // cast.
        return new DeleteContactResourcesResult(mContactDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContactId);
    }
}
