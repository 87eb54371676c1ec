/*
 * Maps LeadSource records, each an id, a text and three counts, to and from the SQLite lead_source
 * table, where each id appears once. A cursor is read row by row into LeadSource objects. A
 * LeadSource that passes validation becomes ContentValues, with each count passed through the
 * inherited checkInteger. The overrides give BaseTable the table name, the SQL and the URIs.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.LeadSource;

import java.util.ArrayList;
import java.util.List;

public class LeadSourceTable extends BaseTable {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/lead_source";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/lead_source";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_TOTAL_COUNT = "total_count";
    public static final String COLUMN_ACTION_STREAM_COUNT = "action_stream_count";
    /**
     * Sorts by text and ignores case, so "apple" and "Banana" come out in that order.
     */
    public static final String SORT_ORDER = COLUMN_TEXT + " COLLATE NOCASE ASC";
    public static final String TABLE_NAME = "lead_source";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
    /**
     * The three counts are nullable INTEGER columns while id and text must be present. A repeated
     * id replaces the stored row because of ON CONFLICT REPLACE.
     */
    public static final String TABLE_CREATE =
            "CREATE TABLE lead_source(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_ID + " TEXT NOT NULL, " +
                    COLUMN_TEXT + " TEXT NOT NULL, " +
                    COLUMN_COUNT + " INTEGER, " +
                    COLUMN_TOTAL_COUNT + " INTEGER, " +
                    COLUMN_ACTION_STREAM_COUNT + " INTEGER, " +
                    "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE );";
    public static final String TABLE_DROP =
            "DROP TABLE IF EXISTS lead_source";

    public static LeadSourceTable newInstance() {
        return new LeadSourceTable();
    }

    /**
     * Collects rows from the cursor's current position to its end into an ArrayList. The cursor is
     * not closed.
     */
    public static List<LeadSource> listFromCursor(final Cursor cursor) {

        final List<LeadSource> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            list.add(singleFromCursor(cursor));
        }

        return list;
    }

    /**
     * Reads only the current row and does not move the cursor. The three counts are read with
     * ORMHelper.queryInt.
     */
    public static LeadSource singleFromCursor(final Cursor cursor) {

        return new LeadSource()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setCount(ORMHelper.queryInt(cursor, COLUMN_COUNT))
                .setTotalCount(ORMHelper.queryInt(cursor, COLUMN_TOTAL_COUNT))
                .setActionStreamCount(ORMHelper.queryInt(cursor, COLUMN_ACTION_STREAM_COUNT));
    }

    /**
     * Requires id and text, the NOT NULL columns, and otherwise returns EMPTY_CONTENT_VALUES.
     */
    public static ContentValues contentValues(final LeadSource leadSource) {

        if (validate(leadSource)) {

            final ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_ID, leadSource.getId());
            contentValues.put(COLUMN_TEXT, leadSource.getText());
            contentValues.put(COLUMN_COUNT, checkInteger(leadSource.getCount()));
            contentValues.put(COLUMN_TOTAL_COUNT, checkInteger(leadSource.getTotalCount()));
            contentValues.put(COLUMN_ACTION_STREAM_COUNT, checkInteger(leadSource.getActionStreamCount()));
            return contentValues;
        }

        return EMPTY_CONTENT_VALUES;
    }

    /**
     * Keeps the input's order and length, and invalid entries become EMPTY_CONTENT_VALUES. A null
     * or empty input returns EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(final List<LeadSource> leadSourceList) {

        if (leadSourceList != null && !leadSourceList.isEmpty()) {

            final ContentValues[] contentValues = new ContentValues[leadSourceList.size()];

            for (int i = 0; i < leadSourceList.size(); i++) {
                contentValues[i] = contentValues(leadSourceList.get(i));
            }

            return contentValues;
        }

        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    private static boolean validate(final LeadSource leadSource) {

        return leadSource != null
                && leadSource.getId() != null
                && leadSource.getText() != null;
    }

    @Override
    public String getName() {

        return TABLE_NAME;
    }

    @Override
    public String getNullColumnHack() {

        return COLUMN_TEXT;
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

    /**
     * Row 7 yields CONTENT_URI followed by /7.
     */
    @Override
    public Uri buildResourceUri(final long rowId) {

        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
