/*
 * Maps CallResult objects to and from the call_result table and declares its schema, URIs, MIME
 * types and default sort order. singleFromCursor builds one result from the current row, and
 * listFromCursor collects the remaining rows. contentValues turns a result into a full row, or
 * into EMPTY_CONTENT_VALUES when a required field is missing.
 */
package com.dradenor.android.database.account;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.CallResult;

import java.util.LinkedList;
import java.util.List;

public class CallResultTable extends BaseTable {

    public static final String TABLE_NAME = "call_result";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI .buildUpon()
            .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE
                    + "/com.dradenor/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE
                    + "/com.dradenor/" + TABLE_NAME;

	// ::
	// COLUMNS
	// ::

	public static final String COLUMN_ID = "id";
    public static final String COLUMN_DISPLAY = "display";
    public static final String COLUMN_TEXT = "text";
    /**
     * Position is the first key of SORT_ORDER: rows sort by position, then by display ignoring
     * case, then by _ID. For example, two rows at position 1 named "beta" and "Alpha" come out
     * with Alpha first, and rows that tie on both come out in insertion order.
     */
    public static final String COLUMN_POSITION = "position";

    // ::
    // Constants
    // ::

    public static final String SORT_ORDER =
            COLUMN_POSITION + " ASC, " + COLUMN_DISPLAY + " COLLATE NOCASE ASC, "
                    + BaseColumns._ID + " ASC ";

    // ::

    public static CallResultTable newInstance() {
        return new CallResultTable();
    }

    // ::
    // Methods Of BaseTable
    // ::

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * text is the only data column the schema allows to be NULL, so it is the one offered as the
     * null-column hack.
     */
    @Override
    public String getNullColumnHack() {
        return COLUMN_TEXT;
    }
	
	// ::
    // Create And Drop
    // ::

    public static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_ID + " TEXT NOT NULL, " +
                    COLUMN_DISPLAY + " TEXT NOT NULL, " +
                    COLUMN_TEXT + " TEXT, " +
                    COLUMN_POSITION + " INTEGER NOT NULL, " +
                    "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE " +
            ");";
	
	/**
	 * A duplicate id replaces the stored row through ON CONFLICT REPLACE. The replacement gets a
	 * new _ID, which moves it last among ties in SORT_ORDER.
	 */
	@Override
	public String createStatement() {
		return TABLE_CREATE;
	}

    /**
     * IF EXISTS keeps the drop in onUpgrade from failing when the table is absent.
     */
    public static final String TABLE_DROP =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

	@Override
	public String dropStatement() {
		return TABLE_DROP;
	}
	
	// ::
    // Getters
    // ::

    public static CallResult singleFromCursor(Cursor cursor) {
        // Reads only the current row; the cursor is not moved.
        return new CallResult()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setDisplay(ORMHelper.queryString(cursor, COLUMN_DISPLAY))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setPosition(ORMHelper.queryInt(cursor, COLUMN_POSITION));
    }

    public static List<CallResult> listFromCursor(Cursor cursor) {
        // Starts from the cursor's current position and leaves the cursor past the last row; it is
        // not closed here.
        final List<CallResult> objs = new LinkedList<>();
        while (cursor.moveToNext()) {
            objs.add(singleFromCursor(cursor));
        }
        return objs;
    }

    public static ContentValues contentValues(CallResult callResult) {
        if (!validate(callResult)) {
            return EMPTY_CONTENT_VALUES;
        }
        final ContentValues values = new ContentValues();
        // All four columns are put unconditionally: validation has already required the three
        // mandatory fields, and a null text writes NULL.
        values.put(COLUMN_ID, callResult.getId());
        values.put(COLUMN_DISPLAY, callResult.getDisplay());
        values.put(COLUMN_TEXT, callResult.getText());
        values.put(COLUMN_POSITION, callResult.getPosition());
        return values;
    }

    public static ContentValues[] contentValues(List<CallResult> callResults) {
        // Null or empty input gives the empty array. Otherwise there is one entry per result in
        // list order, with EMPTY_CONTENT_VALUES for any result that fails validation.
        if (callResults == null || callResults.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        final ContentValues[] values = new ContentValues[callResults.size()];
        for (int i = 0; i < callResults.size(); i++) {
            values[i] = contentValues(callResults.get(i));
        }
        return values;
    }

    // ::
    // Validation Methods
    // ::

    private static boolean validate(CallResult obj) {
        // id, display and position are NOT NULL columns, so a result missing any of them is turned
        // into empty values instead of a row.
        if (obj == null || obj.getId() == null || obj.getDisplay() == null
                || obj.getPosition() == null) {
            return false;
        }
        return true;
    }
}
