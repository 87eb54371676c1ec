package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.internal.PredefinedAction;

import java.util.LinkedList;
import java.util.List;

/**
 * Local database storage of predefined actions.
 */
@SuppressWarnings("unused")
public class PredefinedActionTable extends BaseTable {

    /**
     * Name of the table.
     */
    public static final String TABLE_NAME = "predefined_action";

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
     * Unique identifier for 'id' column
     */
    @SuppressWarnings("WeakerAccess")
    public static final String COLUMN_ID = "id";

    /**
     * Unique identifier for 'text' column
     */
    public static final String COLUMN_TEXT = "text";

    /**
     * Unique identifier for 'days' column
     */
    public static final String COLUMN_DAYS = "days";

    /**
     * Table create SQL statement, listing all columns, with constraints.
     */
    public static final String TABLE_CREATE = ""
            + "CREATE TABLE " + TABLE_NAME + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_ID + " TEXT NOT NULL, "
            + COLUMN_TEXT + " TEXT NOT NULL, "
            + COLUMN_DAYS + " INTEGER NOT NULL, "
            + "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE );";

    /**
     * Table drop SQL statement.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static PredefinedActionTable newInstance() {
        return new PredefinedActionTable();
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
     * An item is stored only when it is non-null, passes isValid and has text and days, since the
     * table declares id, text and days NOT NULL.
     */
    private static boolean validate(PredefinedAction item) {
        return item != null && item.isValid() && item.getText() != null && item.getDays() != null;
    }

    /**
     * Builds one row from an item. An item that fails validation gives EMPTY_CONTENT_VALUES rather
     * than null, so callers always get an object back.
     */
    public static ContentValues contentValues(PredefinedAction item) {

        if (!validate(item)) {
            return EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();

        // The id column is UNIQUE with ON CONFLICT REPLACE, so inserting an id already stored
        // replaces the old row instead of failing.
        values.put(COLUMN_ID, item.getId());
        values.put(COLUMN_TEXT, item.getText());
        values.put(COLUMN_DAYS, item.getDays());

        return values;
    }

    /**
     * Constructs list of content values from a list.
     *
     * @param items a list of PredefinedAction objects.
     * @return list of ContentValues.
     */
    public static ContentValues[] contentValues(List<PredefinedAction> items) {

        // Null and empty lists give EMPTY_CONTENT_VALUES_ARRAY. Otherwise the array has one entry
        // per list item at the same index. Invalid items, including null ones, keep their slot
        // with empty values.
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
     * Reads the cursor's current row without moving the cursor.
     */
    private static PredefinedAction singleFromCursor(Cursor cursor) {

        return new PredefinedAction()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setDays(ORMHelper.queryInt(cursor, COLUMN_DAYS));
    }

    /**
     * Reads every row after the cursor's current position. A fresh cursor sits before the first
     * row, so all rows are read. The cursor is left past the last row and is not closed here.
     */
    public static List<PredefinedAction> listFromCursor(Cursor cursor) {

        List<PredefinedAction> items = new LinkedList<>();

        while (cursor.moveToNext()) {
            items.add(singleFromCursor(cursor));
        }

        return items;
    }
}
