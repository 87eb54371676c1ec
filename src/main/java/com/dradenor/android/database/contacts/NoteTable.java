/*
 * Maps Note models to and from rows of the "note" SQLite table and supplies the table's schema,
 * content URIs and two sort orders to the database layer through the BaseTable overrides.
 * contentValues checks each Note and writes its fields, storing the date with LocalDateSerializer
 * and the three instants with InstantSerializer. listFromCursor steps a cursor and calls
 * singleFromCursor for each row, which parses those strings back. The model id is unique with
 * replace-on-conflict, so re-storing a note overwrites its row.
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
import com.dradenor.models.Note;
import com.dradenor.models.serializers.InstantSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.util.LinkedList;
import java.util.List;

public class NoteTable extends BaseTable {

    public static final String TABLE_NAME = "note";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    public static final String COLUMN_LAST_TIMELINE_UPDATE = "last_timeline_update";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_LINKED_DEAL_ID = "linked_deal_id";
    public static final String COLUMN_LINKED_DEAL_NAME = "linked_deal_name";

    /**
     * Linked deal id and name are plain text columns with no foreign key. Replace-on-conflict on
     * id means a duplicate id deletes the old row and inserts the new one under a new _id.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_AUTHOR + " TEXT, " +
            COLUMN_CONTACT_ID + " TEXT, " +
            COLUMN_TEXT + " TEXT, " +
            COLUMN_CREATED_AT + " TEXT, " +
            COLUMN_MODIFIED_AT + " TEXT, " +
            COLUMN_LAST_TIMELINE_UPDATE + " TEXT, " +
            COLUMN_DATE + " TEXT, " +
            COLUMN_LINKED_DEAL_ID + " TEXT, " +
            COLUMN_LINKED_DEAL_NAME + " TEXT, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_CONTACT_ID + ")" + " REFERENCES " +
            "contact" + " (" + "id" + ") " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
            "/" + "com.dradenor" + "/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
            "/" + "com.dradenor" + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();

    /**
     * Orders by the stored date string, descending and ignoring ASCII case, so the result follows
     * LocalDateSerializer's text form.
     */
    public static final String SORT_ORDER = COLUMN_DATE + " COLLATE NOCASE" + " DESC";

    /**
     * Most recent timeline update first, then text ascending, again comparing stored strings.
     */
    public static final String SORT_ORDER_NOTES = COLUMN_LAST_TIMELINE_UPDATE + " DESC, " +
            COLUMN_TEXT + " ASC";

    public static NoteTable newInstance() {
        return new NoteTable();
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
    public String getNullColumnHack() {
        // SQLiteDatabase.insert sets this column to NULL when given empty values; linked_deal_id
        // is nullable.
        return COLUMN_LINKED_DEAL_ID;
    }

    @Override
    public Uri buildResourceUri(long id) {
        // Appends the number as the last path segment, e.g. 3 gives CONTENT_URI/3.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    private static boolean validate(Note note) {
        // Null-safe; the validity rules belong to Note.isValid.
        return note != null && note.isValid();
    }

    /**
     * Null or empty input gives EMPTY_CONTENT_VALUES_ARRAY; otherwise one entry per note in list
     * order, with EMPTY_CONTENT_VALUES standing in for each invalid note so indexes still line up
     * with the list.
     */
    public static ContentValues[] contentValues(List<Note> notes) {
        if (notes == null || notes.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] cv = new ContentValues[notes.size()];
        for (int i = 0; i < notes.size(); i++) {
            cv[i] = contentValues(notes.get(i));
        }

        return cv;
    }

    /**
     * An invalid or null note yields BaseTable.EMPTY_CONTENT_VALUES instead of throwing.
     */
    public static ContentValues contentValues(Note note) {
        if (!validate(note)) {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, note.getId());
        values.put(COLUMN_AUTHOR, note.getAuthor());
        values.put(COLUMN_TEXT, note.getText());
        values.put(COLUMN_CONTACT_ID, note.getContactId());
        // The date uses LocalDateSerializer, whereas the created, modified and timeline columns
        // use InstantSerializer; singleFromCursor must parse each with the same serializer.
        values.put(COLUMN_DATE, LocalDateSerializer.getInstance().format(note.getDate()));
        values.put(COLUMN_LINKED_DEAL_ID, note.getLinkedDealId());
        values.put(COLUMN_LINKED_DEAL_NAME, note.getLinkedDealName());
        values.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(note.getCreatedAt()));
        values.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(note.getModifiedAt()));
        values.put(COLUMN_LAST_TIMELINE_UPDATE, InstantSerializer.getInstance().format(note.getLastTimeLineUpdate()));

        return values;
    }

    /**
     * moveToNext runs before each read, so a cursor at its start yields every row; the cursor is
     * left open for the caller.
     */
    public static List<Note> listFromCursor(Cursor cursor) {
        List<Note> notes = new LinkedList<>();

        while (cursor.moveToNext()) {
            notes.add(singleFromCursor(cursor));
        }

        return notes;
    }

    /**
     * Builds one Note from the current row without moving the cursor, parsing each stored string
     * with the serializer contentValues wrote it with.
     */
    public static Note singleFromCursor(Cursor cursor) {
        return new Note().setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAuthor(ORMHelper.queryString(cursor, COLUMN_AUTHOR))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_DATE)))
                .setLinkedDealId(ORMHelper.queryString(cursor, COLUMN_LINKED_DEAL_ID))
                .setLinkedDealName(ORMHelper.queryString(cursor, COLUMN_LINKED_DEAL_NAME))
                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))
                .setLastTimeLineUpdate(InstantSerializer.getInstance().parse(
                        ORMHelper.queryString(cursor, COLUMN_LAST_TIMELINE_UPDATE)));
    }
}
