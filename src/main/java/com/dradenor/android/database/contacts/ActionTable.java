/*
 * Maps Action model objects to and from rows of the action table and supplies that table's schema
 * SQL and content URIs through the BaseTable overrides. contentValues turns Actions into
 * ContentValues, writing instants and local dates as text through the shared serializers and the
 * status through toString. singleFromCursor does the reverse: it reads columns by name and fills
 * in defaults for flag color and server status when they come back null. listFromCursor repeats
 * that for every remaining row of a cursor.
 */
package com.dradenor.android.database.contacts;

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

@SuppressWarnings("unused")
public class ActionTable extends BaseTable {

    // Database table name and columns
    public static final String TABLE_NAME = "action";

    /**
     * Server-side identifier, kept apart from the local autoincrement _id; the UNIQUE ... ON
     * CONFLICT REPLACE clause in TABLE_CREATE makes a second insert with the same id replace the
     * earlier row instead of failing.
     */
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
    public static final String COLUMN_SERVER_STATUS = "server_status";
    public static final String COLUMN_WEIGHT = "weight";

    public static final String COLUMN_GROUP_POSITION = "position_in_group";
    public static final String COLUMN_GROUP_WEIGHT = "group_weight";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/action";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/action";

    /**
     * Orders by group position ascending, then weight and group weight descending, then text
     * ignoring case, then most recently modified first, with _id as the last tie-breaker so rows
     * that tie on every other column still come back in a fixed order; e.g. two actions in
     * position 0 with weights 2.5 and 1.0 list the 2.5 one first.
     */
    public static final String SORT_ORDER = COLUMN_GROUP_POSITION + " ASC, " + COLUMN_WEIGHT + " DESC, " +
            COLUMN_GROUP_WEIGHT + " DESC, " + COLUMN_TEXT + " COLLATE NOCASE ASC, " + COLUMN_MODIFIED_AT + " DESC, " + "_id" + " ASC";

    /**
     * Currently the same string as SORT_ORDER, but it is a separate constant, so editing one
     * leaves the other unchanged.
     */
    public static final String SORT_ORDER_ACTION_STREAM = COLUMN_GROUP_POSITION + " ASC, " + COLUMN_WEIGHT + " DESC, " +
            COLUMN_GROUP_WEIGHT + " DESC, " + COLUMN_TEXT + " COLLATE NOCASE ASC, " + COLUMN_MODIFIED_AT + " DESC, " + "_id" + " ASC";

    /**
     * Dates and times are stored as TEXT produced by the serializers used in contentValues. The
     * foreign keys point at user(id) and contact(id), and SQLite enforces them only when foreign
     * key support is enabled on the connection.
     */
    public static final String TABLE_CREATE =
            // Table name
            "CREATE TABLE " + TABLE_NAME + "(" +

                    // Unique ID
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +

                    // Server ID
                    COLUMN_ID + " TEXT NOT NULL, " +

                    // Assignee ID
                    COLUMN_ASSIGNEE_ID + " TEXT, " +

                    // Contact ID
                    COLUMN_CONTACT_ID + " TEXT, " +

                    // Text
                    COLUMN_TEXT + " TEXT, " +

                    // Created At datetime
                    COLUMN_CREATED_AT + " TEXT, " +

                    // Modified At datetime
                    COLUMN_MODIFIED_AT + " TEXT, " +

                    // Action Status
                    COLUMN_STATUS + " TEXT, " +

                    // Parsed date
                    COLUMN_DATE + " TEXT, " +

                    // Parsed exact time
                    COLUMN_EXACT_TIME + " TEXT, " +

                    // Flag color
                    COLUMN_FLAG_COLOR + " TEXT, " +

                    // Position in the action list
                    COLUMN_GROUP_POSITION + " INTEGER, " +

                    // Weight of the groups
                    COLUMN_GROUP_WEIGHT + " INTEGER, " +

                    // Inner group weight
                    COLUMN_WEIGHT + " REAL, " +

                    // Synchronization status
                    COLUMN_SERVER_STATUS + " INTEGER, " +

                    // Assumption: every ID is unique
                    "UNIQUE " + "(" + COLUMN_ID + ") " + "ON CONFLICT REPLACE, " +

                    // Assignee ID
                    "FOREIGN KEY " + "(" + COLUMN_ASSIGNEE_ID + ") REFERENCES " + "user" + " (" + COLUMN_ID + "), " +

                    // Contact ID
                    "FOREIGN KEY " + "(" + COLUMN_CONTACT_ID + ") REFERENCES " + "contact" + " (" + COLUMN_ID + ") " +

                    ");";

    /**
     * IF EXISTS lets the drop run on a database where the table was never created.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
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
    public Uri buildResourceUri(long rowId) {
        // Appends the local _id row number, not the server id; for example rowId 42 yields
        // CONTENT_URI followed by /42.
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }

    @Override
    public String getNullColumnHack() {
        // modified_at has no NOT NULL constraint in TABLE_CREATE, unlike id.
        return COLUMN_MODIFIED_AT;
    }

    /**
     * A null or empty list returns the shared EMPTY_CONTENT_VALUES_ARRAY. Otherwise the array has
     * exactly one slot per action, and an invalid action fills its slot with EMPTY_CONTENT_VALUES
     * instead of being dropped, so index i always matches actions.get(i).
     */
    public static ContentValues[] contentValues(List<Action> actions) {
        if (actions != null && !actions.isEmpty()) {
            final ContentValues[] contentValues = new ContentValues[actions.size()];

            for (int i = 0; i < actions.size(); i++) {
                contentValues[i] = contentValues(actions.get(i));
            }

            return contentValues;
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    /**
     * Returns the shared EMPTY_CONTENT_VALUES for a null action or one whose isValid is false.
     * Otherwise every column except _id is set, so the database assigns the local row id on
     * insert.
     */
    public static ContentValues contentValues(Action action) {
        if (validate(action)) {
            final ContentValues values = new ContentValues();

            values.put(COLUMN_ID, action.getId());
            values.put(COLUMN_ASSIGNEE_ID, action.getAssigneeId());
            values.put(COLUMN_CONTACT_ID, action.getContactId());

            values.put(COLUMN_TEXT, action.getText());
            values.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(action.getCreatedAt()));
            values.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(action.getModifiedAt()));
            // Status is written with toString and read back through Action.Status.fromString, so
            // both must agree on the text form.
            values.put(COLUMN_STATUS, action.getStatus() != null ? action.getStatus().toString() : null);

            values.put(COLUMN_DATE, LocalDateSerializer.getInstance().format(action.getDate()));
            values.put(COLUMN_EXACT_TIME, InstantSerializer.getInstance().format(action.getExactTime()));

            values.put(COLUMN_FLAG_COLOR, action.getFlagColor());
            values.put(COLUMN_SERVER_STATUS, action.getServerStatus());

            values.put(COLUMN_GROUP_POSITION, action.getGroupPosition());
            values.put(COLUMN_WEIGHT, action.getWeight());
            values.put(COLUMN_GROUP_WEIGHT, action.getGroupWeight());

            return values;
        } else {
            return EMPTY_CONTENT_VALUES;
        }
    }

    public static ActionTable newInstance() {
        return new ActionTable();
    }

    /**
     * Reads from the cursor's current position to its end. Rows the cursor has already moved past
     * are skipped, and the cursor is neither reset nor closed here, so the caller still owns it.
     */
    public static List<Action> listFromCursor(Cursor cursor) {
        final List<Action> actions = new LinkedList<>();
        while (cursor.moveToNext()) {
            actions.add(singleFromCursor(cursor));
        }
        return actions;
    }

    /**
     * Reads only the cursor's current row and does not move it. A null flag color becomes
     * ActionHelper.COLOR_DEFAULT and a null server status becomes 1, so both setters always
     * receive a plain int. The other columns pass through as read, and group position may be null.
     */
    public static Action singleFromCursor(Cursor cursor) {
        final Integer intFlagColor = ORMHelper.queryInt(cursor, COLUMN_FLAG_COLOR);
        final int flagColor = intFlagColor != null ? intFlagColor : ActionHelper.COLOR_DEFAULT;

        final Integer intServerStatus = ORMHelper.queryInt(cursor, COLUMN_SERVER_STATUS);
        final int serverStatus = intServerStatus != null ? intServerStatus : 1;

        return new Action()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAssigneeId(ORMHelper.queryString(cursor, COLUMN_ASSIGNEE_ID))
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setFlagColor(flagColor)
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setStatus(Action.Status.fromString(ORMHelper.queryString(cursor, COLUMN_STATUS)))
                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))
                .setDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_DATE)))
                .setExactTime(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_EXACT_TIME)))
                .setGroupPosition(ORMHelper.queryInt(cursor, COLUMN_GROUP_POSITION))
                .setGroupWeight(ORMHelper.queryReal(cursor, COLUMN_GROUP_WEIGHT))
                .setWeight(ORMHelper.queryReal(cursor, COLUMN_WEIGHT))
                .setServerStatus(serverStatus);
    }

    /**
     * Null-safe wrapper so callers can pass an Action straight from a list without checking it
     * first.
     */
    private static boolean validate(Action action) {
        return action != null && action.isValid();
    }
}
