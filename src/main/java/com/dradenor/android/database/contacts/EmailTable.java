package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Contact;
import com.dradenor.models.Email;

import java.util.ArrayList;
import java.util.List;

/**
 * Email table database model representing Email fields and useful methods to interact with database
 */
public class EmailTable extends com.dradenor.android.database.BaseTable {

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS email";
    /**
     * The only unique key is _id. Inserting the same contact's emails twice stores duplicate rows,
     * and each email row is tied to a contact only by contact_id.
     */
    public static final String TABLE_CREATE = "CREATE TABLE email(_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id TEXT NOT NULL, type TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (contact_id) REFERENCES contact (id) );";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/email";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/email";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath("email").build();

    // Table columns
    /**
     * CONTACT_ID
     */
    public static final String COLUMN_CONTACT_ID = "contact_id";
    /**
     * TYPE
     */
    public static final String COLUMN_TYPE = "type";
    /**
     * VALUE
     */
    public static final String COLUMN_VALUE = "value";

    public static final String TABLE_NAME = "email";

    /**
     * Email contentValues.
     *
     * @param contactId the contact id
     * @param email     the email
     * @return the contentValues
     */
    public static ContentValues contentValues(String contactId, Email email) {

        // All three columns are NOT NULL. Rejecting a null contactId, type or value here keeps
        // them satisfied.
        if (validate(email) && contactId != null) {
            ContentValues contentValues = new ContentValues();

            contentValues.put(COLUMN_CONTACT_ID, contactId);
            contentValues.put(COLUMN_TYPE, email.getType());
            contentValues.put(COLUMN_VALUE, email.getValue());

            return contentValues;

        } else {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }
    }

    /**
     * Emails contentValues.
     *
     * @param contactId the contact id
     * @param emails    the emails
     * @return array of the contentValues
     */
    public static ContentValues[] contentValues(String contactId, List<Email> emails) {
        // contactId is not checked here. If it is null, every slot becomes the shared empty values
        // instead of the array itself being empty.
        if (emails == null || emails.isEmpty()) {
            return BaseTable.EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] contentValues = new ContentValues[emails.size()];

        for (int i = 0; i < emails.size(); ++i) {
            contentValues[i] = contentValues(contactId, emails.get(i));
        }

        return contentValues;
    }

    /**
     * Emails contentValues.
     *
     * @param contact the contact
     * @return array of the contentValues
     */
    public static ContentValues[] contentValues(Contact contact) {
        // contact must be non-null. A contact without an id gives no rows at all.
        String contactId = contact.getId();
        List<Email> emails = contact.getEmails();

        if (contactId == null || emails == null || emails.isEmpty()) {
            return BaseTable.EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] contentValues = new ContentValues[emails.size()];

        for (int i = 0; i < emails.size(); ++i) {
            contentValues[i] = contentValues(contactId, emails.get(i));
        }

        return contentValues;
    }

    /**
     * Email list from cursor.
     *
     * @param cursor cursor from query
     * @return the email list
     */
    public static List<Email> listFromCursor(Cursor cursor) {
        List<Email> emails = new ArrayList<>();

        while (cursor.moveToNext()) {
            emails.add(singleFromCursor(cursor));
        }

        return emails;
    }

    /**
     * New email table.
     *
     * @return the email table
     */
    public static com.dradenor.android.database.contacts.EmailTable newInstance() {
        return new EmailTable();
    }

    /**
     * Single email from cursor.
     *
     * @param cursor current cursor
     * @return the email
     */
    public static Email singleFromCursor(Cursor cursor) {
        // contact_id is not read back, so the returned Email carries only type and value.
        return new Email()
                .setType(ORMHelper.queryString(cursor, COLUMN_TYPE))
                .setValue(ORMHelper.queryString(cursor, COLUMN_VALUE));
    }

    /**
     * Validate email.
     *
     * @param email the email
     * @return true if valid
     */
    private static boolean validate(Email email) {
        return email != null && email.getType() != null && email.getValue() != null;
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public String getNullColumnHack() {
        // There is no null-column hack, so an empty ContentValues cannot form an INSERT into this
        // table.
        return null;
    }

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
