/*
 * Converts Status models to ContentValues for the status table and back from cursor rows, and
 * supplies the schema and URIs that the BaseTable hooks return. Rows are unique on id with REPLACE
 * on conflict, so saving a known status overwrites its row. Validation mirrors the NOT NULL
 * columns, so a status without an id or text becomes EMPTY_CONTENT_VALUES instead of a row. Reads
 * return either a list in cursor order or a map keyed by id.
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
import com.dradenor.models.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.provider.BaseColumns._ID;

public class StatusTable extends BaseTable {
    public static final String TABLE_NAME = "status";
    /**
     * Sorts by display text and ignores case, so "beta", "Alpha" and "Gamma" come back as Alpha,
     * beta, Gamma.
     */
    public static final String SORT_ORDER = StatusTable.COLUMN_TEXT + " COLLATE NOCASE ASC";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_COLOR = "color";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_TOTAL_COUNT = "total_count";
    public static final String COLUMN_ACTION_STREAM_COUNT = "action_stream_count";

    public static final String TABLE_CREATE =
        "CREATE TABLE " +
            TABLE_NAME + "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_COLOR + " TEXT, " +
            COLUMN_STATUS + " TEXT, " +
            COLUMN_TEXT + " TEXT NOT NULL, " +
            COLUMN_DESCRIPTION + " TEXT, " +
            COLUMN_COUNT + " INTEGER, " +
            COLUMN_TOTAL_COUNT + " INTEGER, " +
            COLUMN_ACTION_STREAM_COUNT + " INTEGER, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE "
            + ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String CONTENT_TYPE =
        ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/status";

    public static final String CONTENT_ITEM_TYPE =
        ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/status";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
        .buildUpon()
        .appendPath(TABLE_NAME)
        .build();

    public static StatusTable newInstance() {
        return new StatusTable();
    }

    /**
     * Only id and text are required. The other fields are put even when they are null, which
     * writes NULL into those columns.
     */
    public static ContentValues contentValues(Status status) {
        if (!validate(status)) return EMPTY_CONTENT_VALUES;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, status.getId());
        cv.put(COLUMN_COLOR, status.getColor());
        cv.put(COLUMN_STATUS, status.getStatus());
        cv.put(COLUMN_TEXT, status.getText());
        cv.put(COLUMN_DESCRIPTION, status.getDescription());
        // Each of the three counts passes through the inherited checkInteger before it is stored.
        cv.put(COLUMN_COUNT, checkInteger(status.getCount()));
        cv.put(COLUMN_TOTAL_COUNT, checkInteger(status.getTotalCount()));
        cv.put(COLUMN_ACTION_STREAM_COUNT, checkInteger(status.getActionStreamCount()));
        return cv;
    }

    /**
     * Reads the cursor's current row and does not advance the cursor.
     */
    public static Status singleFromCursor(Cursor cursor) {
        return new Status()
            .setId(ORMHelper.queryString(cursor, COLUMN_ID))
            .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
            .setColor(ORMHelper.queryString(cursor, COLUMN_COLOR))
            .setStatus(ORMHelper.queryString(cursor, COLUMN_STATUS))
            .setDescription(ORMHelper.queryString(cursor, COLUMN_DESCRIPTION))
            .setCount(ORMHelper.queryInt(cursor, COLUMN_COUNT))
            .setTotalCount(ORMHelper.queryInt(cursor, COLUMN_TOTAL_COUNT))
            .setActionStreamCount(ORMHelper.queryInt(cursor, COLUMN_ACTION_STREAM_COUNT));
    }

    /**
     * Collects rows from the current position to the end and leaves the cursor open.
     */
    public static List<Status> listFromCursor(Cursor cursor) {
        List<Status> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(singleFromCursor(cursor));
        }
        return result;
    }

    /**
     * Keys each status by its id, so a later row with the same id overwrites the earlier one. The
     * HashMap does not keep cursor order.
     */
    public static Map<String, Status> mapFromCursor(Cursor cursor) {
        Map<String, Status> result = new HashMap<>();
        while (cursor.moveToNext()) {
            Status status = singleFromCursor(cursor);
            result.put(status.getId(), status);
        }
        return result;
    }

    /**
     * The output has the same length and order as the input. An invalid element becomes
     * EMPTY_CONTENT_VALUES in its slot instead of being skipped.
     */
    public static ContentValues[] contentValues(List<Status> statusList) {
        if (statusList == null || statusList.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        ContentValues[] result = new ContentValues[statusList.size()];
        for (int i = 0; i < statusList.size(); i++) {
            result[i] = contentValues(statusList.get(i));
        }
        return result;
    }

    /**
     * Matches the two NOT NULL columns that contentValues fills from the model, id and text.
     */
    private static boolean validate(Status status) {
        return !(status == null ||
            status.getId() == null ||
            status.getText() == null);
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
        // description is declared without NOT NULL.
        return COLUMN_DESCRIPTION;
    }
}
