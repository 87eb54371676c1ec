/*
 * Maps links between two contacts within a company to and from the linked_contact table. Each row
 * joins a contact, the contact it is linked with and a company. contentValues builds rows from
 * LinkedContact objects or from raw ids, and listFromCursor and singleFromCursor read them back.
 * Both directions share the column constants, so a rename changes both.
 */
package com.dradenor.android.database.companies;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.LinkedContact;

import java.util.ArrayList;
import java.util.List;

public class LinkedContactTable extends BaseTable {

  public static final String TABLE_NAME = "linked_contact";

    public static LinkedContactTable newInstance() {

        return new LinkedContactTable();
    }

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_COMPANY_ID = "company_id";
    public static final String COLUMN_LINKED_WITH = "linked_with";

    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    /**
     * The three ids together are unique, so inserting the same link twice replaces the earlier row
     * rather than adding a duplicate, while the same contact can still link to other contacts or
     * under other companies. Both contact columns refer to contact ids, and company_id refers to
     * the company table's id.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_CONTACT_ID + " TEXT, " +
            COLUMN_LINKED_WITH + " TEXT, " +
            COLUMN_COMPANY_ID + " TEXT, " +

            "UNIQUE (" + COLUMN_CONTACT_ID + ", " + COLUMN_LINKED_WITH + ", " + COLUMN_COMPANY_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES contact (id) " +
            "FOREIGN KEY (" + COLUMN_LINKED_WITH + ") REFERENCES contact (id) " +
            "FOREIGN KEY (" + COLUMN_COMPANY_ID + ") REFERENCES " + CompanyTable.TABLE_NAME + " (" + CompanyTable.COLUMN_ID + ") " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Null or empty input returns the shared empty array; otherwise each link is placed at the
     * position indexOf reports for it.
     */
    public static ContentValues[] contentValues(List<LinkedContact> values) {

        ContentValues[] contentValues;
        if (values == null || values.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;

        contentValues = new ContentValues[values.size()];
        LinkedContact value;
        for (Object object: values) {

            value = (LinkedContact) object;
            contentValues[values.indexOf(value)] = contentValues(value);
        }

        return contentValues;
    }

    public static ContentValues contentValues(String contactId, String companyId, String linkedWithId) {

        ContentValues values;
        // All three ids are required; if any of them is null, the shared empty values are returned
        // and no row is built.
        if (contactId == null || companyId == null || linkedWithId == null) return EMPTY_CONTENT_VALUES;

        values = new ContentValues();

        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_COMPANY_ID, companyId);
        values.put(COLUMN_LINKED_WITH, linkedWithId);

        return values;
    }

    public static ContentValues contentValues(LinkedContact value) {

        ContentValues values = EMPTY_CONTENT_VALUES;
        // A null link yields the shared empty values; the null checks on each id are left to the
        // three-argument overload.
        if (value == null) return values;

        String contactId = value.getContactId();
        String companyId = value.getCompanyId();
        String linkedWithId = value.getLinkedWithId();

        values = contentValues(contactId, companyId, linkedWithId);
        return values;
    }

    /**
     * Reads every row after the cursor's current position and leaves the cursor open.
     */
    public static List<LinkedContact> listFromCursor(Cursor cursor) {

        List<LinkedContact> values = new ArrayList<>();
        LinkedContact value;

        while (cursor.moveToNext()) {

            value = singleFromCursor(cursor);
            values.add(value);
        }

        return values;
    }

    /**
     * Reads only the current row; the caller is responsible for moving the cursor.
     */
    public static LinkedContact singleFromCursor(Cursor cursor) {

        LinkedContact value;

        value = new LinkedContact();
        String text;

        text = ORMHelper.queryString(cursor, COLUMN_CONTACT_ID);
        value.setContactId(text);

        text = ORMHelper.queryString(cursor, COLUMN_LINKED_WITH);
        value.setLinkedWithId(text);

        text = ORMHelper.queryString(cursor, COLUMN_COMPANY_ID);
        value.setCompanyId(text);

        return value;
    }

    /**
     * No column is named for SQLite to fill with NULL when the values are empty.
     */
    @Override
    public String getNullColumnHack() {
        return null;
    }

    /**
     * Appends the number as the last path segment of the linked contact URI.
     */
    @Override
    public Uri buildResourceUri(long id) {

        return ContentUris.withAppendedId(CONTENT_URI, id);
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
    public String getName() {
        return TABLE_NAME;
    }
}
