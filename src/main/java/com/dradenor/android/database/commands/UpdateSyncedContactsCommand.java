/*
 * Copies a company's chosen status and tag set onto the locally stored contacts of that company.
 * performInternal first checks the company through shouldSync, loads the company's contacts once
 * with inCompany, then runs a status pass and a tag pass, writing through the BaseCommand update,
 * delete and bulkInsert helpers. Both passes fold their per-contact outcomes into one flag, which
 * is returned in an UpdateSyncedContactsResult. The command is Parcelable and only the company is
 * written, so a rebuilt command runs against the same company data.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.StatusTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.internal.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UpdateSyncedContactsCommand extends BaseCommand {

    private static final String TAG = UpdateSyncedContactsCommand.class.getSimpleName();

    /**
     * Company whose sync settings drive the run; it may be null, in which case shouldSync returns
     * false and nothing is written.
     */
    private final Company company;

    public UpdateSyncedContactsCommand(Company company) {

        this.company = company;
    }

    @Override
    public UpdateSyncedContactsResult performInternal() throws OnePageException {

        if (DradeNor.DEBUG) {
            Objects.toString(company);
        }

        // A null or invalid company, or one with neither sync flag set, ends the run with a false
        // result before any query is made.
        if (!shouldSync(company)) {
            return new UpdateSyncedContactsResult(false);
        }

        // Starts true and is only ever ANDed, so one failed write makes the whole result false;
        // with no contacts it stays true.
        boolean result = true;

        // Loaded once and shared by both passes, so each contact gets both treatments.
        ContactList contacts = inCompany(company.getId());

        if (company.isSyncingStatus()) {

            // Statuses are looked up by id, and the map is rebuilt from the whole status table on
            // each run.
            Map<String, Status> statusList = statusMap();
            String statusId = company.getSyncedStatusId();

            Status status = statusList.get(statusId);
            // If the synced status id is missing from the status table, the text is null and is
            // written as NULL next to the id.
            String statusText = status != null ? status.getText() : null;

            for (int i = 0; i < contacts.size(); i++) {

                Contact contact = contacts.get(i);
                String contactId = contact.getId();

                ArrayList<String> conditions = new ArrayList<>();
                conditions.add(contactId);

                ContentValues values = new ContentValues();
                values.put("id", contactId);
                values.put("status_id", statusId);
                values.put("status", statusText);

                // Matches the row by the contact's id; the id column is unchanged because the same
                // value is put back in values.
                boolean isUpdated = update(ContactTable.CONTENT_URI, values, "id=?", conditions.toArray(new String[0]));

                if (DradeNor.DEBUG) {
                    Utilities.repeatedString("*", 20);
                    contact.toString();
                    values.toString();
                }

                // Example: if three contacts are updated and the second returns false, result goes
                // true, false, false, and the third contact is still updated.
                result &= isUpdated;
            }
        }

        if (company.isSyncingTags()) {

            // The same tag list is written to every contact.
            List<Tag> tags = company.getSyncedTags();

            for (int i = 0; i < contacts.size(); i++) {

                Contact contact = contacts.get(i);
                String contactId = contact.getId();

                ArrayList<String> conditions = new ArrayList<>();
                conditions.add(contactId);

                // The contact's old tag rows are removed before the new set goes in, so it ends
                // with exactly the company's synced tags rather than a merge; swapping the two
                // steps would delete the fresh rows.
                boolean isDeleted = delete(TagValueTable.CONTENT_URI, "contact_id=?", conditions.toArray(new String[0]));
                ContentValues[] values = TagValueTable.contentValues(contactId, tags);
                boolean isInserted = bulkInsert(TagValueTable.CONTENT_URI, values);

                if (DradeNor.DEBUG) {
                    Utilities.repeatedString("*", 20);
                    contact.toString();
                    Arrays.toString(values);
                }

                // A contact counts as done only if both the delete and the insert report success.
                result &= isDeleted && isInserted;
            }
        }

        if (DradeNor.DEBUG) {
            Utilities.repeatedString("*", 20);
        }

        return new UpdateSyncedContactsResult(result);
    }

    /**
     * Gate for performInternal: requires a non-null, valid company with at least one of the two
     * sync flags on.
     */
    private boolean shouldSync(Company company) {

        return company != null && company.isValid() && (company.isSyncingStatus() || company.isSyncingTags());
    }

    /**
     * Returns an empty list for an empty or null company id or a null cursor; only the id column
     * is fetched, since both passes use nothing from a contact but getId.
     */
    private ContactList inCompany(String companyId) {
        ContactList contacts = new ContactList();

        if (TextUtils.isEmpty(companyId)) {
            return contacts;
        }

        Cursor cursor = Application.getResolver().query(ContactTable.CONTENT_URI, new String[]{"id"}, "company_id=?", new String[]{companyId}, null);
        if (cursor == null) {
            return contacts;
        }

        contacts = ContactTable.listFromCursor(cursor);
        // The cursor is closed here once the list has been built.
        cursor.close();

        return contacts;
    }

    /**
     * Keyed by status id; if two statuses share an id, the later row in the cursor wins.
     */
    private Map<String, Status> statusMap() {
        List<Status> statuses = statusList();

        Map<String, Status> resultMap = new HashMap<>();

        for (Status status : statuses) {
            resultMap.put(status.getId(), status);
        }

        return resultMap;
    }

    private List<Status> statusList() {
        List<Status> statuses = new ArrayList<>();

        // Sorted by text ignoring case; statusMap does not depend on this order.
        Cursor cursor = Application.getResolver().query(StatusTable.CONTENT_URI, null, null, null, "text COLLATE NOCASE ASC");
        if (cursor == null) {
            return statuses;
        }

        statuses = StatusTable.listFromCursor(cursor);
        cursor.close();

        return statuses;
    }

    /**
     * Lists the company's contacts whose status_id differs from the given one, passing statusId
     * through nullToEmpty first. Under SQL rules a row whose status_id is NULL fails the <> test
     * and is not returned.
     */
    private ContactList statusNeedsSync(String companyId, String statusId) {

        ContactList contacts = new ContactList();

        if (TextUtils.isEmpty(companyId)) {
            return contacts;
        }

        Cursor cursor = Application.getResolver().query(ContactTable.CONTENT_URI,
                new String[]{"id"},
                "company_id=? AND status_id<>?",
                new String[]{companyId, ExceptionHelper.nullToEmpty(statusId)},
                null);

        if (cursor == null) {
            return contacts;
        }

        contacts = ContactTable.listFromCursor(cursor);
        cursor.close();

        return contacts;
    }

    /**
     * Only the company is parcelled, as a Serializable, and the Parcel constructor reads it back
     * from the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeSerializable(company);
    }

    private UpdateSyncedContactsCommand(Parcel in) {

        company = (Company) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the command from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<UpdateSyncedContactsCommand> CREATOR = new Parcelable.Creator<UpdateSyncedContactsCommand>() {
        public UpdateSyncedContactsCommand createFromParcel(Parcel source) {
            return new UpdateSyncedContactsCommand(source);
        }

        public UpdateSyncedContactsCommand[] newArray(int size) {
            return new UpdateSyncedContactsCommand[size];
        }
    };
}
