package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Contact;
import com.dradenor.models.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract of local database storage of contact tag values.
 */
public class TagValueTable extends BaseTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_NAME = "tag_value";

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
     * Unique identifier for 'tag_name' column
     */
    public static final String COLUMN_TAG_NAME = "tag_name";

    /**
     * Table create SQL statement, listing all columns, with constraints.
     */
    public static final String TABLE_CREATE = ""
            + "CREATE TABLE " + TABLE_NAME + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTACT_ID + " TEXT NOT NULL, "
            + COLUMN_TAG_NAME + " TEXT NOT NULL, "
            + "UNIQUE (" + COLUMN_CONTACT_ID + ", " + COLUMN_TAG_NAME + ") ON CONFLICT REPLACE, "
            + "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES "
            + "contact (id), "
            + "FOREIGN KEY (" + COLUMN_TAG_NAME + ") REFERENCES "
            + "tag (name) );";

    /**
     * Table drop SQL statement.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Table custom 'sort by' order statement.
     */
    public static final String SORT_ORDER = COLUMN_TAG_NAME + " COLLATE NOCASE ASC";

    public static TagValueTable newInstance() {
        return new TagValueTable();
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
     * A tag needs only a name, because tag_name is NOT NULL and references tag (name).
     */
    private static boolean validate(Tag item) {
        return item != null && item.getName() != null;
    }

    /**
     * Builds one row linking a contact to a tag. A null contactId or an invalid tag gives
     * EMPTY_CONTENT_VALUES. The pair of contact and tag name is UNIQUE with ON CONFLICT REPLACE,
     * so the same tag added twice for a contact leaves one row.
     */
    public static ContentValues contentValues(String contactId, Tag item) {

        if (!validate(item) || contactId == null) {
            return EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();

        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_TAG_NAME, item.getName());

        return values;
    }

    /**
     * Constructs list of content values from a list.
     *
     * @param contactId unique ID of a contact for whom the tag values are being inserted.
     * @param items     a list of Tag objects.
     * @return list of ContentValues.
     */
    public static ContentValues[] contentValues(String contactId, List<Tag> items) {

        // A null contactId is not checked here. Each slot then holds empty values, while the array
        // still has one entry per tag.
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
     * Returns tag values list as array of ContentValues (database table form), built from a contact object.
     *
     * @param contact a {@link Contact} object, from which tag values item
     *                will be gathered from.
     * @return a list of ContentValues object.
     */
    public static ContentValues[] contentValues(Contact contact) {

        // contact must not be null, because its id is read directly.
        String contactId = contact.getId();
        List<Tag> items = contact.getTags();

        // Unlike the list overload, a missing contact id returns the empty array instead of an
        // array of empty values.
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
     * Only the tag name is read. The contact id column is not set on the Tag, and the cursor is
     * not moved.
     */
    public static Tag singleFromCursor(Cursor cursor) {

        return new Tag().setName(ORMHelper.queryString(cursor, COLUMN_TAG_NAME));
    }

    /**
     * Reads all rows after the cursor's current position, leaving the cursor past the last row and
     * open. Row order is whatever the query used, for example SORT_ORDER for case-insensitive name
     * order.
     */
    public static List<Tag> listFromCursor(Cursor cursor) {

        List<Tag> items = new ArrayList<>();

        while (cursor.moveToNext()) {
            items.add(singleFromCursor(cursor));
        }

        return items;
    }
}
