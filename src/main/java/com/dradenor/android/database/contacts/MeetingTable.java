/*
 * Maps Meeting models to and from rows of the "meeting" SQLite table and supplies that table's
 * schema, content URIs and sort order to the database layer through the BaseTable overrides.
 * Writes go through contentValues, which checks each Meeting and turns its four instants into text
 * with InstantSerializer. Reads go through listFromCursor, which steps the cursor and calls
 * singleFromCursor for each row, parsing the same text back into instants. Rows carry an
 * autoincrement "_id", while the model's own id is unique and replaces on conflict.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Meeting;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.LinkedList;
import java.util.List;

public class MeetingTable extends BaseTable {

    public static final String TABLE_NAME = "meeting";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_MEETING_PLACE = "place";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_MEETING_TIME = "meeting_time_int";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    public static final String COLUMN_LAST_TIMELINE_UPDATE = "last_timeline_update";

    /**
     * ON CONFLICT REPLACE on id means inserting a meeting whose id already exists deletes the old
     * row and inserts the new one with a fresh _id, rather than failing. SQLite enforces the
     * foreign key to contact(id) only when foreign key support is switched on for the connection.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_AUTHOR + " TEXT, " +
            COLUMN_MEETING_PLACE + " TEXT, " +
            COLUMN_CONTACT_ID + " TEXT, " +
            COLUMN_TEXT + " TEXT, " +
            COLUMN_MEETING_TIME + " TEXT, " +
            COLUMN_CREATED_AT + " TEXT, " +
            COLUMN_MODIFIED_AT + " TEXT, " +
            COLUMN_LAST_TIMELINE_UPDATE + " TEXT, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_CONTACT_ID + ")" + " REFERENCES " +
            "contact" + " (" + "id" + ") " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Directory MIME type for multi-row results; CONTENT_ITEM_TYPE below is the single-row form,
     * both built on the ContentResolver cursor base types.
     */
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
            "/" + "com.dradenor" + "/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
            "/" + "com.dradenor" + "/" + TABLE_NAME;
    /**
     * Resolves to the provider's base URI with "meeting" appended as one path segment.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();

    /**
     * Newest timeline update first, ties broken by text ascending; the timestamps are compared as
     * stored strings, so the order follows InstantSerializer's text form.
     */
    public static final String SORT_ORDER_MEETINGS = COLUMN_LAST_TIMELINE_UPDATE + " DESC, " +
            COLUMN_TEXT + " ASC";

    public static MeetingTable newInstance() {
        return new MeetingTable();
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

    /**
     * SQLiteDatabase.insert sets this column to NULL when given empty values; place is nullable,
     * so it can serve that role.
     */
    @Override
    public String getNullColumnHack() {
        return COLUMN_MEETING_PLACE;
    }

    /**
     * Appends the number as the last path segment, e.g. 42 gives CONTENT_URI/42.
     */
    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Null-safe; what counts as valid is decided by Meeting.isValid.
     */
    private static boolean validate(Meeting meeting) {
        return meeting != null && meeting.isValid();
    }

    /**
     * Null or empty input gives EMPTY_CONTENT_VALUES_ARRAY. Otherwise the array has one entry per
     * meeting in list order, and an invalid meeting is not dropped but becomes
     * EMPTY_CONTENT_VALUES at its index.
     */
    public static ContentValues[] contentValues(List<Meeting> meetings) {
        if (meetings == null || meetings.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] cv = new ContentValues[meetings.size()];
        for (int i = 0; i < meetings.size(); i++) {
            cv[i] = contentValues(meetings.get(i));
        }

        return cv;
    }

    /**
     * An invalid or null meeting yields BaseTable.EMPTY_CONTENT_VALUES instead of throwing, so
     * callers inserting the result must expect an empty set.
     */
    public static ContentValues contentValues(Meeting meeting) {
        if (!validate(meeting)) {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, meeting.getId());
        values.put(COLUMN_AUTHOR, meeting.getAuthor());
        values.put(COLUMN_CONTACT_ID, meeting.getContactId());
        values.put(COLUMN_TEXT, meeting.getText());
        values.put(COLUMN_MEETING_PLACE, meeting.getMeetingPlace());
        values.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(meeting.getCreatedAt()));
        values.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(meeting.getModifiedAt()));
        values.put(COLUMN_LAST_TIMELINE_UPDATE, InstantSerializer.getInstance().format(meeting.getLastTimeLineUpdate()));
        values.put(COLUMN_MEETING_TIME, InstantSerializer.getInstance().format(meeting.getTime()));

        return values;
    }

    /**
     * moveToNext advances before each read, so a fresh cursor yields every row and a cursor
     * already moved yields only the rest; the cursor is left open.
     */
    public static List<Meeting> listFromCursor(Cursor cursor) {
        List<Meeting> meetings = new LinkedList<>();

        while (cursor.moveToNext()) {
            meetings.add(singleFromCursor(cursor));
        }
        return meetings;
    }

    /**
     * Reads the current row without moving the cursor, mirroring contentValues: text columns are
     * copied as they are and the four time columns are parsed back with InstantSerializer.
     */
    public static Meeting singleFromCursor(Cursor cursor) {
        return new Meeting().setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAuthor(ORMHelper.queryString(cursor, COLUMN_AUTHOR))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setMeetingPlace(ORMHelper.queryString(cursor, COLUMN_MEETING_PLACE))
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setTime(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MEETING_TIME)))
                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setLastTimeLineUpdate(InstantSerializer.getInstance().parse(
                        ORMHelper.queryString(cursor, COLUMN_LAST_TIMELINE_UPDATE)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)));
    }
}
