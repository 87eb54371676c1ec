/*
 * Maps Action models to and from rows of the "next_actions" SQLite table and supplies the table's
 * schema, content URIs and sort orders to the database layer through the BaseTable overrides.
 * contentValues checks each Action and flattens it to column values: instants go through
 * InstantSerializer, the date through LocalDateSerializer, and the status through its string form.
 * listFromCursor steps a cursor and calls singleFromCursor for each row, which reverses those
 * conversions and fills defaults for a missing flag colour or server status. The model id is
 * unique with replace-on-conflict, so storing an action again overwrites its row.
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
import com.dradenor.models.Action;
import com.dradenor.models.helpers.ActionHelper;
import com.dradenor.models.serializers.InstantSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.util.LinkedList;
import java.util.List;

public class NextActionTable extends BaseTable {

    public static final String TABLE_NAME = "next_actions";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ASSIGNEE_ID = "assignee_id";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_EXACT_TIME = "exact_time";
    public static final String COLUMN_FLAG_COLOR = "flag_color";
    public static final String COLUMN_GROUP_POSITION = "position_in_group";
    public static final String COLUMN_GROUP_WEIGHT = "group_weight";
    public static final String COLUMN_WEIGHT = "weight";
    public static final String COLUMN_WAITING_SINCE = "waiting_since";
    public static final String COLUMN_SERVER_STATUS = "server_status";

    /**
     * Two foreign keys tie each action to a user (assignee) and to a contact. Because id is UNIQUE
     * ON CONFLICT REPLACE, a second insert with the same id removes the earlier row and gives the
     * new one a new _id.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_ASSIGNEE_ID + " TEXT, " +
            COLUMN_CONTACT_ID + " TEXT, " +
            COLUMN_TEXT + " TEXT, " +
            COLUMN_CREATED_AT + " TEXT, " +
            COLUMN_MODIFIED_AT + " TEXT, " +
            COLUMN_STATUS + " TEXT, " +
            COLUMN_DATE + " TEXT, " +
            COLUMN_EXACT_TIME + " TEXT, " +
            COLUMN_FLAG_COLOR + " TEXT, " +
            COLUMN_GROUP_POSITION + " INTEGER, " +
            COLUMN_GROUP_WEIGHT + " INTEGER, " +
            COLUMN_WEIGHT + " REAL, " +
            COLUMN_WAITING_SINCE + " TEXT, " +
            COLUMN_SERVER_STATUS + " INTEGER, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_ASSIGNEE_ID + ")" + " REFERENCES " +
            "user" + " (" + "id" + "), " +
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
     * Highest weight first, then highest group weight, then lowest position in group, then text
     * ignoring ASCII case, then most recently modified. The final _id ASC makes the order total,
     * e.g. two actions with equal values in every other column keep insertion order.
     */
    public static final String SORT_ORDER = COLUMN_WEIGHT + " DESC, " + COLUMN_GROUP_WEIGHT +
            " DESC, " + COLUMN_GROUP_POSITION + " ASC, " + COLUMN_TEXT + " COLLATE NOCASE ASC, " +
            COLUMN_MODIFIED_AT + " DESC, " + "_id" + " ASC";

    /**
     * Holds exactly the same ordering clauses as SORT_ORDER.
     */
    public static final String SORT_ORDER_ACTION_STREAM = COLUMN_WEIGHT + " DESC, " +
            COLUMN_GROUP_WEIGHT + " DESC, " + COLUMN_GROUP_POSITION + " ASC, " + COLUMN_TEXT
            + " COLLATE NOCASE ASC, " + COLUMN_MODIFIED_AT + " DESC, " + "_id" + " ASC";

    public static NextActionTable newInstance() {
        return new NextActionTable();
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
        // SQLiteDatabase.insert sets this column to NULL when given empty values; modified_at is
        // nullable.
        return COLUMN_MODIFIED_AT;
    }

    @Override
    public Uri buildResourceUri(long id) {
        // Appends the number as the last path segment, e.g. 7 gives CONTENT_URI/7.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Null-safe; the validity rules belong to Action.isValid.
     */
    private static boolean validate(Action action) {
        return action != null && action.isValid();
    }

    /**
     * Null or empty input gives EMPTY_CONTENT_VALUES_ARRAY; otherwise the result has the list's
     * length, with EMPTY_CONTENT_VALUES at the index of each invalid action.
     */
    public static ContentValues[] contentValues(List<Action> actions) {
        if (actions == null || actions.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] cv = new ContentValues[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            cv[i] = contentValues(actions.get(i));
        }

        return cv;
    }

    /**
     * An invalid or null action yields BaseTable.EMPTY_CONTENT_VALUES rather than an exception.
     */
    public static ContentValues contentValues(Action action) {
        if (!validate(action)) {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, action.getId());
        values.put(COLUMN_ASSIGNEE_ID, action.getAssigneeId());
        values.put(COLUMN_CONTACT_ID, action.getContactId());
        values.put(COLUMN_TEXT, action.getText());
        values.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(action.getCreatedAt()));
        values.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(action.getModifiedAt()));
        // A null status is stored as NULL; any other status is stored via toString, so it must
        // read back through Action.Status.fromString in singleFromCursor.
        values.put(COLUMN_STATUS, action.getStatus() != null ? action.getStatus().toString() : null);
        // The date is stored with LocalDateSerializer, while exact time and the audit timestamps
        // below use InstantSerializer; singleFromCursor must parse each with the matching
        // serializer.
        values.put(COLUMN_DATE, LocalDateSerializer.getInstance().format(action.getDate()));
        values.put(COLUMN_EXACT_TIME, InstantSerializer.getInstance().format(action.getExactTime()));
        values.put(COLUMN_FLAG_COLOR, action.getFlagColor());
        values.put(COLUMN_SERVER_STATUS, action.getServerStatus());
        values.put(COLUMN_GROUP_POSITION, action.getGroupPosition());
        values.put(COLUMN_WEIGHT, action.getWeight());
        values.put(COLUMN_GROUP_WEIGHT, action.getGroupWeight());
        // waitingSince is stored as the string the model holds, with no conversion.
        values.put(COLUMN_WAITING_SINCE, action.getWaitingSince());

        return values;
    }

    /**
     * moveToNext advances before each read, so a fresh cursor yields all rows; the cursor is not
     * closed here.
     */
    public static List<Action> listFromCursor(Cursor cursor) {
        List<Action> actions = new LinkedList<>();

        while (cursor.moveToNext()) {
            actions.add(singleFromCursor(cursor));
        }

        return actions;
    }

    /**
     * Reads only the current row and leaves the cursor where it is.
     */
    public static Action singleFromCursor(Cursor cursor) {
        // Read as nullable Integer first, so a NULL column can be swapped for a default in the
        // builder chain below.
        Integer flagColor = ORMHelper.queryInt(cursor, COLUMN_FLAG_COLOR);
        Integer serverStatus = ORMHelper.queryInt(cursor, COLUMN_SERVER_STATUS);

        return new Action().setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAssigneeId(ORMHelper.queryString(cursor, COLUMN_ASSIGNEE_ID))
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setFlagColor((flagColor == null ? ActionHelper.COLOR_DEFAULT : flagColor))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setStatus(Action.Status.fromString(ORMHelper.queryString(cursor, COLUMN_STATUS)))
                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))
                .setDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_DATE)))
                .setExactTime(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_EXACT_TIME)))
                .setGroupPosition(ORMHelper.queryInt(cursor, COLUMN_GROUP_POSITION))
                .setGroupWeight(ORMHelper.queryReal(cursor, COLUMN_GROUP_WEIGHT))
                .setWeight(ORMHelper.queryReal(cursor, COLUMN_WEIGHT))
                .setWaitingSince(ORMHelper.queryString(cursor, COLUMN_WAITING_SINCE))
                .setServerStatus(serverStatus == null ? 1 : serverStatus);
    }
}
