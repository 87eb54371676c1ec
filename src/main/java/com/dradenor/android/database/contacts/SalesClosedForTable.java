package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.internal.SalesCycleClosure;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contracts of local database storage of sales closed for Users.
 */
public class SalesClosedForTable extends BaseTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_NAME = "sales_closed_for";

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
     * Unique identifier for 'user_id' column (foreign key to user table column 'id')
     */
    public static final String COLUMN_USER_ID = "user_id";

    /**
     * Unique identifier for 'closed_at' column
     */
    public static final String COLUMN_CLOSED_AT = "closed_at";

    /**
     * Unique identifier for 'comment' column
     */
    public static final String COLUMN_COMMENT = "comment";

    /**
     * Table create SQL statement, listing all columns, with constraints.
     */
    public static final String TABLE_CREATE = ""
            + "CREATE TABLE " + TABLE_NAME + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTACT_ID + " TEXT NOT NULL, "
            + COLUMN_USER_ID + " TEXT NOT NULL, "
            + COLUMN_CLOSED_AT + " TEXT, "
            + COLUMN_COMMENT + " TEXT, "
            + "UNIQUE (" + COLUMN_CONTACT_ID + ", " + COLUMN_USER_ID + ") ON CONFLICT REPLACE, "
            + "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES "
            + "contact (id), "
            + "FOREIGN KEY (" + COLUMN_USER_ID + ") REFERENCES "
            + "user (id) );";

    /**
     * Table drop SQL statement.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static SalesClosedForTable newInstance() {
        return new SalesClosedForTable();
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
        // closed_at may hold null, unlike contact_id and user_id, which are NOT NULL.
        return COLUMN_CLOSED_AT;
    }

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * => On validation the following items should not be null:
     * - sales closed for user object
     * - user id
     * - contact id
     */
    private static boolean validate(SalesCycleClosure item) {
        return item != null && item.getUserId() != null && item.getContactId() != null;
    }

    /**
     * Builds one row. Items that fail validation give EMPTY_CONTENT_VALUES. The pair of contact_id
     * and user_id is UNIQUE with ON CONFLICT REPLACE, so a second closure for the same contact and
     * user replaces the first.
     */
    public static ContentValues contentValues(SalesCycleClosure item) {

        if (!validate(item)) {
            return EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();

        values.put(COLUMN_CONTACT_ID, item.getContactId());
        values.put(COLUMN_USER_ID, item.getUserId());
        // closed_at is stored as TEXT produced by InstantSerializer. singleFromCursor parses it
        // back with the same serializer, so both sides must keep one format.
        values.put(COLUMN_CLOSED_AT, InstantSerializer.getInstance().format(item.getClosedAt()));
        values.put(COLUMN_COMMENT, item.getComment());

        return values;
    }

    public static ContentValues[] contentValues(List<SalesCycleClosure> items) {
        // The array length equals the list size. Invalid entries keep their index and hold empty
        // values.
        if (items == null || items.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        final int count = items.size();
        ContentValues[] values = new ContentValues[count];

        for (int index = 0; index < count; index++) {
            values[index] = contentValues(items.get(index));
        }

        return values;
    }

    /**
     * Map keys are not stored. Only the values become rows, in the map's iteration order.
     */
    public static ContentValues[] contentValues(Map<String, SalesCycleClosure> items) {
        if (items == null || items.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        ContentValues[] values = new ContentValues[items.size()];

        int index = 0;
        for (Iterator<Map.Entry<String, SalesCycleClosure>> iterator = items.entrySet().iterator(); iterator.hasNext(); ) {
            SalesCycleClosure item = iterator.next().getValue();
            values[index++] = contentValues(item);
            // Each entry is removed from the passed map as it is converted, so the caller's map is
            // empty when this returns.
            iterator.remove();
        }

        return values;
    }

    /**
     * Reads the current row without moving the cursor.
     */
    public static SalesCycleClosure singleFromCursor(Cursor cursor) {

        return new SalesCycleClosure()
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setUserId(ORMHelper.queryString(cursor, COLUMN_USER_ID))
                .setClosedAt(InstantSerializer.getInstance().parse(
                        ORMHelper.queryString(cursor, COLUMN_CLOSED_AT)))
                .setComment(ORMHelper.queryString(cursor, COLUMN_COMMENT));
    }

    /**
     * Reads all rows after the cursor's current position. The cursor is left past the last row and
     * is not closed here.
     */
    public static List<SalesCycleClosure> listFromCursor(Cursor cursor) {

        List<SalesCycleClosure> items = new ArrayList<>();

        while (cursor.moveToNext()) {
            items.add(singleFromCursor(cursor));
        }

        return items;
    }


    /**
     * Keys the result by user id. Rows are unique only per contact and user pair, so if the cursor
     * spans several contacts, a later row replaces an earlier one for the same user.
     */
    public static Map<String, SalesCycleClosure> mapFromCursor(Cursor cursor) {

        Map<String, SalesCycleClosure> items = new HashMap<>();

        while (cursor.moveToNext()) {
            SalesCycleClosure item = singleFromCursor(cursor);
            items.put(item.getUserId(), item);
        }

        return items;
    }
}
