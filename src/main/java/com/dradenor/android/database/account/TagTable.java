/*
 * Maps Tag models to the tag table and back, and supplies the schema, MIME types and URI for the
 * BaseTable hooks. A tag has no separate id. Its name is required and is also the UNIQUE key with
 * REPLACE on conflict, so writing a tag whose name is already stored replaces that row along with
 * its counts. Single tags and lists are converted the same way, and an invalid tag becomes
 * EMPTY_CONTENT_VALUES.
 */
package com.dradenor.android.database.account;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Tag;

import java.util.ArrayList;
import java.util.List;

import static android.provider.BaseColumns._ID;

public class TagTable extends BaseTable {
    public static final String TABLE_NAME = "tag";
    /**
     * Orders by name and ignores case, so "b", "A" and "C" come back as A, b, C.
     */
    public static final String SORT_ORDER = TagTable.COLUMN_NAME + " COLLATE NOCASE ASC";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_TOTAL_COUNT = "total_count";
    public static final String COLUMN_ACTION_STREAM_COUNT = "action_stream_count";

    public static final String TABLE_CREATE =
        "CREATE TABLE " +
            TABLE_NAME + "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_NAME + " TEXT NOT NULL, " +
            COLUMN_COUNT + " INTEGER, " +
            COLUMN_TOTAL_COUNT + " INTEGER, " +
            COLUMN_ACTION_STREAM_COUNT + " INTEGER, " +
            "UNIQUE (" + COLUMN_NAME + ") ON CONFLICT REPLACE "
            + ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String CONTENT_TYPE =
        ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/tag";

    public static final String CONTENT_ITEM_TYPE =
        ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/tag";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
        .buildUpon()
        .appendPath(TABLE_NAME)
        .build();

    public static TagTable newInstance() {
        return new TagTable();
    }

    /**
     * Only a non-null name is required. The counts pass through the inherited checkInteger before
     * they are stored.
     */
    public static ContentValues contentValues(Tag tag) {
        if (!validate(tag)) return EMPTY_CONTENT_VALUES;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, tag.getName());
        cv.put(COLUMN_COUNT, checkInteger(tag.getCount()));
        cv.put(COLUMN_TOTAL_COUNT, checkInteger(tag.getTotalCount()));
        cv.put(COLUMN_ACTION_STREAM_COUNT, checkInteger(tag.getActionStreamCount()));
        return cv;
    }

    /**
     * Reads the cursor's current row without advancing it.
     */
    public static Tag singleFromCursor(Cursor cursor) {
        return new Tag()
            .setName(ORMHelper.queryString(cursor, COLUMN_NAME))
            .setCount(ORMHelper.queryInt(cursor, COLUMN_COUNT))
            .setTotalCount(ORMHelper.queryInt(cursor, COLUMN_TOTAL_COUNT))
            .setActionStreamCount(ORMHelper.queryInt(cursor, COLUMN_ACTION_STREAM_COUNT));
    }

    /**
     * Collects rows from the current position onward and leaves the cursor open.
     */
    public static List<Tag> listFromCursor(Cursor cursor) {
        List<Tag> tags = new ArrayList<>();
        while (cursor.moveToNext()) {
            tags.add(singleFromCursor(cursor));
        }
        return tags;
    }

    /**
     * Keeps the input's length and order. A null or nameless element becomes EMPTY_CONTENT_VALUES
     * in its slot, and a null or empty list returns EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(List<Tag> tags) {
        if (tags == null || tags.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;
        ContentValues[] contentValuesArray = new ContentValues[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            contentValuesArray[i] = contentValues(tags.get(i));
        }
        return contentValuesArray;
    }

    private static boolean validate(Tag tag) {
        return !(tag == null || tag.getName() == null);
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
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getNullColumnHack() {
        // count is declared without NOT NULL.
        return COLUMN_COUNT;
    }
}
