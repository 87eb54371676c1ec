package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Contact;
import com.dradenor.models.Url;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract of local database storage of contact url items.
 */
public class UrlTable extends BaseTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_NAME = "url";

    /**
     * Unique identifier for URI that points to the table.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME)
            .build();

    /**
     * Unique identifier for MIME type used by {@link android.content.ContentProvider} for
     * retrieving multiple items. Uses the format of
     * {@link android.content.ContentResolver#CURSOR_DIR_BASE_TYPE}.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;

    /**
     * Unique identifier for MIME type used by {@link android.content.ContentProvider} for
     * retrieving single item. Uses the format of
     * {@link android.content.ContentResolver#CURSOR_ITEM_BASE_TYPE}.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    /**
     * Unique identifier for 'contact_id' column (foreign key to contact table column 'id')
     */
    public static final String COLUMN_CONTACT_ID = "contact_id";

    /**
     * Unique identifier for 'type' column
     */
    public static final String COLUMN_TYPE = "type";

    /**
     * Unique identifier for 'value' column
     */
    public static final String COLUMN_VALUE = "value";

    /**
     * Table create SQL statement, listing all columns, with constraints.
     */
    public static final String TABLE_CREATE = ""
            + "CREATE TABLE " + TABLE_NAME + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTACT_ID + " TEXT NOT NULL, "
            + COLUMN_TYPE + " TEXT NOT NULL, "
            + COLUMN_VALUE + " TEXT NOT NULL, "
            + "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES "
            + "contact (id) );";

    /**
     * Table drop SQL statement.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static UrlTable newInstance() {
        return new UrlTable();
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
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
    public String getNullColumnHack() {
        return null;
    }

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * type and value are both NOT NULL in the table, so either one being null rejects the item.
     */
    private static boolean validate(Url item) {
        return item != null && item.getType() != null && item.getValue() != null;
    }

    /**
     * Builds one row. A null contactId or an invalid url gives EMPTY_CONTENT_VALUES. The table has
     * no UNIQUE constraint, so inserting the same url twice for a contact stores two rows.
     */
    public static ContentValues contentValues(String contactId, Url item) {

        if (!validate(item) || contactId == null) {
            return EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();

        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_TYPE, item.getType());
        values.put(COLUMN_VALUE, item.getValue());

        return values;
    }

    /**
     * Constructs list of content values from a list.
     *
     * @param contactId unique ID of a contact for whom the urls are being inserted.
     * @param items     a list of Url objects.
     * @return list of ContentValues.
     */
    public static ContentValues[] contentValues(String contactId, List<Url> items) {

        // A null contactId passes this check. Every slot then holds empty values, one per list
        // item.
        if (items == null || items.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        final int count = items.size();
        ContentValues[] values = new ContentValues[count];

        for (int index = 0; index < count; index++) {
            values[index] = contentValues(contactId, items.get(index));
        }

        return values;
    }

    /**
     * Returns urls as array of ContentValues (database table form), built from a contact object.
     *
     * @param contact a {@link Contact} object, from which urls item
     *                will be gathered from.
     * @return a list of ContentValues object.
     */
    public static ContentValues[] contentValues(Contact contact) {

        // contact must not be null, because its id is read directly.
        String contactId = contact.getId();
        List<Url> items = contact.getUrls();

        // A missing contact id returns the empty array here, not an array of empty values as in
        // the list overload.
        if (contactId == null || items == null || items.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        final int count = items.size();
        ContentValues[] values = new ContentValues[count];

        for (int index = 0; index < count; index++) {
            values[index] = contentValues(contactId, items.get(index));
        }

        return values;
    }

    /**
     * Reads type and value from the current row. contact_id is not read and the cursor is not
     * moved.
     */
    public static Url singleFromCursor(Cursor cursor) {

        return new Url()
                .setType(ORMHelper.queryString(cursor, COLUMN_TYPE))
                .setValue(ORMHelper.queryString(cursor, COLUMN_VALUE));
    }

    /**
     * Reads all rows after the cursor's current position, leaving the cursor past the last row and
     * open.
     */
    public static List<Url> listFromCursor(Cursor cursor) {

        List<Url> items = new ArrayList<>();

        while (cursor.moveToNext()) {
            items.add(singleFromCursor(cursor));
        }

        return items;
    }
}
