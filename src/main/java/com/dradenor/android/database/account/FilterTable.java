/*
 * Maps Filter records, each an id and a name, to and from the SQLite filter table, where each id
 * appears once. Reading walks a cursor into a list of Filter objects. Writing validates each
 * filter and builds ContentValues, and the overrides give BaseTable the table name, the SQL and
 * the URIs.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Filter;

import java.util.LinkedList;
import java.util.List;

public class FilterTable extends BaseTable {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/filter";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/filter";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    /**
     * Sorting ignores case, so "alpha" and "Beta" come out as alpha, Beta rather than in raw
     * character order, where Beta would come first.
     */
    public static final String SORT_ORDER = COLUMN_NAME + " COLLATE NOCASE ASC";
    public static final String TABLE_NAME = "filter";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
    /**
     * Because of ON CONFLICT REPLACE, a repeated id replaces the stored row.
     */
    public static final String TABLE_CREATE =
            "CREATE TABLE filter(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_ID + " TEXT NOT NULL, " +
                    COLUMN_NAME + " TEXT NOT NULL, " +
                    "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE );";
    public static final String TABLE_DROP =
            "DROP TABLE IF EXISTS filter";

    public static FilterTable newInstance() {
        return new FilterTable();
    }

    /**
     * Reads from the current cursor position to the end and leaves the cursor open.
     */
    public static List<Filter> listFromCursor(final Cursor cursor) {

        final List<Filter> list = new LinkedList<>();

        while (cursor.moveToNext()) {
            list.add(singleFromCursor(cursor));
        }

        return list;
    }

    public static Filter singleFromCursor(final Cursor cursor) {

        return new Filter()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setName(ORMHelper.queryString(cursor, COLUMN_NAME));
    }

    /**
     * Both fields map to NOT NULL columns, so validate requires both. A filter that fails gives
     * EMPTY_CONTENT_VALUES.
     */
    public static ContentValues contentValues(final Filter filter) {

        if (validate(filter)) {

            final ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_ID, filter.getId());
            contentValues.put(COLUMN_NAME, filter.getName());
            return contentValues;
        }

        return EMPTY_CONTENT_VALUES;
    }

    /**
     * Index i of the result matches element i of the input. A null or empty input returns
     * EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(final List<Filter> filterList) {

        if (filterList != null && !filterList.isEmpty()) {

            final ContentValues[] contentValues = new ContentValues[filterList.size()];

            for (int i = 0; i < filterList.size(); i++) {
                contentValues[i] = contentValues(filterList.get(i));
            }

            return contentValues;
        }

        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    private static boolean validate(final Filter filter) {

        return filter != null
                && filter.getId() != null
                && filter.getName() != null;
    }

    @Override
    public String getName() {

        return TABLE_NAME;
    }

    /**
     * Returns null because both data columns are NOT NULL, so no column in this table can be left
     * NULL.
     */
    @Override
    public String getNullColumnHack() {

        return null;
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
    public Uri buildResourceUri(final long rowId) {

        //noinspection ConstantConditions
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
