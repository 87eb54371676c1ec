/*
 * Maps Call objects to rows of the SQLite call table and back. contentValues turns a Call, or a
 * list of them, into ContentValues, storing the nested CallResult as three flat columns and
 * instants as InstantSerializer text. listFromCursor and singleFromCursor rebuild Calls from a
 * query cursor using the same column names. The instance methods give BaseTable callers the table
 * name, DDL, content URI and null-column choice, and newInstance creates such an instance. Column
 * constants, TABLE_CREATE and both mapping directions match columns by name, so they must change
 * together.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Call;
import com.dradenor.models.CallResult;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.LinkedList;
import java.util.List;

/**
 * Call table database model representing Call fields and useful methods to interact with database
 */
public class CallTable extends com.dradenor.android.database.BaseTable {

    /**
     * IF EXISTS keeps the drop from failing on a database where the call table was never created.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS call";
    /**
     * _id is the integer row key, while id holds the Call's text identifier. UNIQUE (id) ON
     * CONFLICT REPLACE makes an insert with an existing id delete the old row and insert the new
     * one, which gets a new _id. Timestamps are TEXT, and the call result is flattened into three
     * columns.
     */
    public static final String TABLE_CREATE =
            "CREATE TABLE call(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL, author TEXT, contact_id TEXT, text TEXT, created_at TEXT, modified_at TEXT, last_timeline_update TEXT, phone TEXT, recording_link TEXT, call_time TEXT, via TEXT, call_result_id TEXT, call_result_text TEXT, call_result_display TEXT, UNIQUE (id) ON CONFLICT REPLACE, FOREIGN KEY (contact_id) REFERENCES contact (id) );";

    /**
     * MIME types for a set of call rows and for one row, in the dir and item forms used by content
     * providers.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/call";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/call";

    /**
     * Base URI for the table; buildResourceUri adds a numeric segment to it.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath("call").build();

    // Table columns
    /**
     * ID
     */
    public static final String COLUMN_ID = "id";
    /**
     * AUTHOR
     */
    public static final String COLUMN_AUTHOR = "author";
    /**
     * CONTACT_ID
     */
    public static final String COLUMN_CONTACT_ID = "contact_id";
    /**
     * TEXT
     */
    public static final String COLUMN_TEXT = "text";
    /**
     * CREATED_AT
     */
    public static final String COLUMN_CREATED_AT = "created_at";
    /**
     * MODIFIED_AT
     */
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    /**
     * LAST_TIMELINE_UPDATE
     */
    public static final String COLUMN_LAST_TIMELINE_UPDATE = "last_timeline_update";
    /**
     * PHONE_NUMBER
     */
    public static final String COLUMN_PHONE_NUMBER = "phone";
    /**
     * RECORDING_LINK
     */
    public static final String COLUMN_RECORDING_LINK = "recording_link";
    /**
     * CALL_TIME
     */
    public static final String COLUMN_CALL_TIME = "call_time";
    /**
     * VIA
     */
    public static final String COLUMN_VIA = "via";
    /**
     * CALL_RESULT_ID
     */
    public static final String COLUMN_CALL_RESULT_ID = "call_result_id";
    /**
     * CALL_RESULT_TEXT
     */
    public static final String COLUMN_CALL_RESULT_TEXT = "call_result_text";
    /**
     * CALL_RESULT_DISPLAY
     */
    public static final String COLUMN_CALL_RESULT_DISPLAY = "call_result_display";
    public static final String TABLE_NAME = "call";
    /**
     * SORT_ORDER_CALLS
     */
    public static final String SORT_ORDER_CALLS = "last_timeline_update DESC, text ASC";

    /**
     * Call contentValues.
     *
     * @param call the call
     * @return the contentValues
     */
    public static ContentValues contentValues(Call call) {

        // A null or invalid call gives the shared BaseTable.EMPTY_CONTENT_VALUES rather than null,
        // so the list version can still fill every array slot.
        if (validate(call)) {
            ContentValues contentValues = new ContentValues();

            contentValues.put(COLUMN_ID, call.getId());
            contentValues.put(COLUMN_AUTHOR, call.getAuthor());
            contentValues.put(COLUMN_CONTACT_ID, call.getContactId());
            contentValues.put(COLUMN_TEXT, call.getText());
            contentValues.put(COLUMN_VIA, call.getVia());

            // Instants are stored as InstantSerializer text and singleFromCursor parses them with
            // the same serializer, so both sides must keep one format.
            contentValues.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(call.getCreatedAt()));
            contentValues.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(call.getModifiedAt()));
            contentValues.put(COLUMN_LAST_TIMELINE_UPDATE, InstantSerializer.getInstance().format(call.getLastTimeLineUpdate()));

            contentValues.put(COLUMN_CALL_TIME, InstantSerializer.getInstance().format(call.getTime()));
            contentValues.put(COLUMN_PHONE_NUMBER, call.getPhoneNumber());

            contentValues.put(COLUMN_RECORDING_LINK, call.getRecordingLink());

            // getCallResult() is dereferenced three times with no null check, so a Call that
            // passes isValid() must carry a call result.
            contentValues.put(COLUMN_CALL_RESULT_ID, call.getCallResult().getId());
            contentValues.put(COLUMN_CALL_RESULT_TEXT, call.getCallResult().getText());
            contentValues.put(COLUMN_CALL_RESULT_DISPLAY, call.getCallResult().getDisplay());

            return contentValues;

        } else {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }
    }

    /**
     * Call contentValues.
     *
     * @param calls the calls list.
     * @return array of the contentValues
     */
    public static ContentValues[] contentValues(List<Call> calls) {
        // Both null and empty input give the shared empty array rather than null.
        if (calls == null || calls.isEmpty()) {
            return BaseTable.EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] contentValues = new ContentValues[calls.size()];

        // One slot per input, in order; an invalid call leaves EMPTY_CONTENT_VALUES in its slot
        // instead of being dropped. Example: [valid, null, valid] gives [values,
        // EMPTY_CONTENT_VALUES, values].
        for (int i = 0; i < calls.size(); ++i) {
            contentValues[i] = contentValues(calls.get(i));
        }

        return contentValues;
    }

    /**
     * Call list from cursor.
     *
     * @param cursor cursor from query
     * @return the call list
     */
    public static List<Call> listFromCursor(Cursor cursor) {
        List<Call> calls = new LinkedList<>();

        // moveToNext starts from the cursor's current position, so a fresh cursor yields every
        // row, an empty one an empty list, and rows already passed are skipped. The cursor is not
        // closed here.
        while (cursor.moveToNext()) {
            calls.add(singleFromCursor(cursor));
        }

        return calls;
    }

    /**
     * New call table.
     *
     * @return the call table
     */
    public static com.dradenor.android.database.contacts.CallTable newInstance() {
        return new com.dradenor.android.database.contacts.CallTable();
    }

    /**
     * Single call from cursor.
     *
     * @param cursor current cursor
     * @return the call
     */
    public static Call singleFromCursor(Cursor cursor) {
        // Reads the row the cursor is on without moving it. A CallResult is built for every row,
        // even when its three columns are NULL.
        return new Call().setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAuthor(ORMHelper.queryString(cursor, COLUMN_AUTHOR))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setTime(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CALL_TIME)))
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setPhoneNumber(ORMHelper.queryString(cursor, COLUMN_PHONE_NUMBER))

                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))
                .setLastTimeLineUpdate(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_LAST_TIMELINE_UPDATE)))
                .setVia(ORMHelper.queryString(cursor, COLUMN_VIA))

                .setRecordingLink(ORMHelper.queryString(cursor, COLUMN_RECORDING_LINK))

                .setCallResult(new CallResult()
                        .setId(ORMHelper.queryString(cursor, COLUMN_CALL_RESULT_ID))
                        .setText(ORMHelper.queryString(cursor, COLUMN_CALL_RESULT_TEXT))
                        .setDisplay(ORMHelper.queryString(cursor, COLUMN_CALL_RESULT_DISPLAY)));
    }

    /**
     * Validate call.
     *
     * @param call the call
     * @return true if valid
     */
    private static boolean validate(Call call) {
        // A null call is rejected before isValid() is called; every other rule is whatever
        // Call.isValid() checks.
        return call != null && call.isValid();
    }

    @Override
    public String getName() {
        return TABLE_NAME;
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
    public String getNullColumnHack() {
        // Names a nullable column that SQLiteDatabase.insert can fill with NULL when given empty
        // ContentValues, since SQLite rejects an INSERT naming no column.
        return COLUMN_VIA;
    }

    @Override
    public Uri buildResourceUri(long id) {
        // Appends the long as a last path segment, e.g. 42 gives CONTENT_URI/42; the table's only
        // integer key is _id.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
