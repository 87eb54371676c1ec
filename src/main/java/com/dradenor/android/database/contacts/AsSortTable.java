/*
 * Stores one sort position per contact id in a SQLite table and publishes the SQL, content URIs
 * and column maps for reading contacts back in that order, optionally joined with their actions.
 * The contentValues overloads turn contact ids and positions into ContentValues rows, with the
 * single-row form doing all validation and the list forms pairing entries by index. Reading goes
 * the other way: listFromCursor walks a cursor and hands each row to singleFromCursor, which
 * builds a Contact with a next action and a most urgent action. The two static maps translate
 * result aliases such as contact__first_name into table-qualified columns, and the static block
 * fills both maps when the class loads.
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
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;
import com.dradenor.models.helpers.ActionHelper;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cannot be constructed directly: newInstance is the only way to get an instance, and the
 * BaseTable overrides below hand the table's constants to the generic table code.
 */
public class AsSortTable extends BaseTable {
    public static final String TABLE_NAME = "as_sort";

    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_POSITION = "position";

    /**
     * The UNIQUE constraint on contact_id uses ON CONFLICT REPLACE, so inserting a position for a
     * contact that already has a row deletes the old row and inserts the new one under a new _id;
     * each contact therefore has at most one position. The foreign key points at contact.id, the
     * text id, not the contact row _id, and SQLite only enforces it when foreign key support is on
     * for the connection.
     */
    public static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_CONTACT_ID + " TEXT NOT NULL, " + COLUMN_POSITION + " INTEGER NOT NULL, " +
                    "UNIQUE (" + COLUMN_CONTACT_ID + ") ON CONFLICT REPLACE, " +
                    "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES " + "contact" + " (" + "id" + ") );";

    /**
     * IF EXISTS lets the drop run on a database where the table was never created without raising
     * an error.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Follows the Android cursor MIME convention: the dir type describes a result of many rows and
     * the item type a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    /**
     * Base URI for plain rows of this table; buildResourceUri appends a row _id to it.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    /**
     * Unqualified, so it only works when this table is queried on its own; SORT_ORDER_JOIN
     * prefixes the table name so the column stays unambiguous once other tables are joined in.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";

    //Joined tables sort order
    public static final String SORT_ORDER_JOIN = TABLE_NAME + "." + COLUMN_POSITION + " ASC";

    //Joined tables to get sorted list of contacts
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath("as_sorted_contacts").build();

    /**
     * A separate path from CONTENT_URI_SORTED, so a query can ask for the wider join that also
     * carries action and next action columns.
     */
    public static final Uri CONTENT_URI_SORTED_W_ACTIONS = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath("as_sorted_contacts_w_actions").build();

    /**
     * Maps a result column alias to the qualified column it is read from, in the form a projection
     * map takes. It is filled once in the static block and holds contact and as_sort columns only.
     */
    public static final Map<String, String> sContactsColumns;

    /**
     * Holds every entry of sContactsColumns plus the action and next_actions columns, for the
     * joined query that includes actions.
     */
    public static final Map<String, String> sContactsWithActionsColumns;

    /**
     * Aliases are built as table name, two underscores, column name, so the row id column _id
     * gives three underscores, as in as_sort___id.
     */
    public static final String CONTACT_COLUMN_ID_ALIAS = "contact__id";

    /**
     * contact.id is the contact's text id that as_sort.contact_id stores, distinct from the SQLite
     * row id contact._id used for the _id key.
     */
    public static final String CONTACT_COLUMN_ID = "contact.id";

    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = "contact__owner_id";
    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";

    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = "contact__first_name";
    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";

    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = "contact__last_name";
    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";

    public static final String CONTACT_COLUMN_LETTER_ALIAS = "contact__letter";
    public static final String CONTACT_COLUMN_LETTER = "contact.letter";

    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = "contact__photo_url";
    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";

    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = "contact__job_title";
    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";

    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = "contact__background";
    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";

    public static final String CONTACT_COLUMN_STATUS_ALIAS = "contact__status";
    public static final String CONTACT_COLUMN_STATUS = "contact.status";

    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = "contact__status_id";
    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";

    public static final String CONTACT_COLUMN_STARRED_ALIAS = "contact__starred";
    public static final String CONTACT_COLUMN_STARRED = "contact.starred";

    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = "contact__lead_source_id";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";

    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = "contact__pending_deal";
    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";

    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = "contact__total_pendings";
    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";

    public static final String CONTACT_COLUMN_TYPE_ALIAS = "contact__type";
    public static final String CONTACT_COLUMN_TYPE = "contact.type";

    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS = "contact__company_name";
    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";

    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS = "contact__company_id";
    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";

    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = "contact__created_at";
    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";

    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = "contact__modified_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";

    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS = "contact__next_action_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";

    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID_ALIAS = "contact__most_urgent_action_id";
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID = "contact.most_urgent_action_id";

    /**
     * Qualified with the table name because both as_sort and contact have an _id column in the
     * join.
     */
    public static final String AS_SORT_ID_ALIAS = "as_sort___id";
    public static final String AS_SORT_ID = TABLE_NAME + "." + "_id";

    public static final String AS_SORT_COLUMN_CONTACT_ID_ALIAS = "as_sort__contact_id";
    public static final String AS_SORT_COLUMN_CONTACT_ID = TABLE_NAME + "." + COLUMN_CONTACT_ID;

    public static final String AS_SORT_COLUMN_POSITION_ALIAS = "as_sort__position";
    public static final String AS_SORT_COLUMN_POSITION = TABLE_NAME + "." + COLUMN_POSITION;

    //Join with actions

    public static final String _CONTACT_ID = "contact._id";

    /**
     * Refers to the table named action; the next_actions columns further down use a separate
     * qualifier, so one query can return two sets of action columns side by side.
     */
    public static final String ACTION_ID_ALIAS = "action___id";
    public static final String ACTION_ID = "action._id";

    public static final String ACTION_COLUMN_ID_ALIAS = "action__id";
    public static final String ACTION_COLUMN_ID = "action.id";

    public static final String ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "action__assignee_id";
    public static final String ACTION_COLUMN_ASSIGNEE_ID = "action.assignee_id";

    public static final String ACTION_COLUMN_CONTACT_ID_ALIAS = "action__contact_id";
    public static final String ACTION_COLUMN_CONTACT_ID = "action.contact_id";

    public static final String ACTION_COLUMN_TEXT_ALIAS = "action__text";
    public static final String ACTION_COLUMN_TEXT = "action.text";

    public static final String ACTION_COLUMN_MODIFIED_AT_ALIAS = "action__modified_at";
    public static final String ACTION_COLUMN_MODIFIED_AT = "action.modified_at";

    public static final String ACTION_COLUMN_STATUS_ALIAS = "action__status";
    public static final String ACTION_COLUMN_STATUS = "action.status";

    public static final String ACTION_COLUMN_DATE_ALIAS = "action__date";
    public static final String ACTION_COLUMN_DATE = "action.date";

    public static final String ACTION_COLUMN_FLAG_COLOR_ALIAS = "action__flag_color";
    public static final String ACTION_COLUMN_FLAG_COLOR = "action.flag_color";

    public static final String ACTION_COLUMN_GROUP_POSITION_ALIAS = "action__position_in_group";
    public static final String ACTION_COLUMN_GROUP_POSITION = "action.position_in_group";

    public static final String ACTION_COLUMN_GROUP_WEIGHT_ALIAS = "action__group_weight";
    public static final String ACTION_COLUMN_GROUP_WEIGHT = "action.group_weight";

    public static final String ACTION_COLUMN_WEIGHT_ALIAS = "action__weight";
    public static final String ACTION_COLUMN_WEIGHT = "action.weight";

    //Join with next action

    public static final String NEXT_ACTION_ID_ALIAS = "next_actions___id";
    /**
     * Same columns as the action group under the next_actions qualifier, plus waiting_since, which
     * only this group has.
     */
    public static final String NEXT_ACTION_ID = "next_actions._id";

    public static final String NEXT_ACTION_COLUMN_ID_ALIAS = "next_actions__id";
    public static final String NEXT_ACTION_COLUMN_ID = "next_actions.id";

    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "next_actions__assignee_id";
    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID = "next_actions.assignee_id";

    public static final String NEXT_ACTION_COLUMN_CONTACT_ID_ALIAS = "next_actions__contact_id";
    public static final String NEXT_ACTION_COLUMN_CONTACT_ID = "next_actions.contact_id";

    public static final String NEXT_ACTION_COLUMN_TEXT_ALIAS = "next_actions__text";
    public static final String NEXT_ACTION_COLUMN_TEXT = "next_actions.text";

    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT_ALIAS = "next_actions__modified_at";
    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT = "next_actions.modified_at";

    public static final String NEXT_ACTION_COLUMN_STATUS_ALIAS = "next_actions__status";
    public static final String NEXT_ACTION_COLUMN_STATUS = "next_actions.status";

    public static final String NEXT_ACTION_COLUMN_DATE_ALIAS = "next_actions__date";
    public static final String NEXT_ACTION_COLUMN_DATE = "next_actions.date";

    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR_ALIAS = "next_actions__flag_color";
    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR = "next_actions.flag_color";

    public static final String NEXT_ACTION_COLUMN_GROUP_POSITION_ALIAS = "next_actions__position_in_group";
    public static final String NEXT_ACTION_COLUMN_GROUP_POSITION = "next_actions.position_in_group";

    public static final String NEXT_ACTION_COLUMN_GROUP_WEIGHT_ALIAS = "next_actions__group_weight";
    public static final String NEXT_ACTION_COLUMN_GROUP_WEIGHT = "next_actions.group_weight";

    public static final String NEXT_ACTION_COLUMN_WEIGHT_ALIAS = "next_actions__weight";
    public static final String NEXT_ACTION_COLUMN_WEIGHT = "next_actions.weight";

    /**
     * Only next_actions gets a waiting_since column; the action group has no counterpart.
     */
    public static final String NEXT_ACTION_COLUMN_WAITING_SINCE_ALIAS = "next_actions__waiting_since";
    public static final String NEXT_ACTION_COLUMN_WAITING_SINCE = "next_actions.waiting_since";

    static {
        //Build map of columns for joined contacts
        sContactsColumns = new HashMap<String, String>();
        //Contacts
        sContactsColumns.put("_id", _CONTACT_ID);
        // The _id key just above maps to contact._id, so any consumer that needs an _id column
        // sees the contact's row id rather than the as_sort row id.
        sContactsColumns.put(CONTACT_COLUMN_ID_ALIAS, CONTACT_COLUMN_ID);
        sContactsColumns.put(CONTACT_COLUMN_OWNER_ID_ALIAS, CONTACT_COLUMN_OWNER_ID);
        sContactsColumns.put(CONTACT_COLUMN_FIRST_NAME_ALIAS, CONTACT_COLUMN_FIRST_NAME);
        sContactsColumns.put(CONTACT_COLUMN_LAST_NAME_ALIAS, CONTACT_COLUMN_LAST_NAME);
        sContactsColumns.put(CONTACT_COLUMN_LETTER_ALIAS, CONTACT_COLUMN_LETTER);
        sContactsColumns.put(CONTACT_COLUMN_PHOTO_URL_ALIAS, CONTACT_COLUMN_PHOTO_URL);
        sContactsColumns.put(CONTACT_COLUMN_JOB_TITLE_ALIAS, CONTACT_COLUMN_JOB_TITLE);
        sContactsColumns.put(CONTACT_COLUMN_BACKGROUND_ALIAS, CONTACT_COLUMN_BACKGROUND);
        sContactsColumns.put(CONTACT_COLUMN_STATUS_ALIAS, CONTACT_COLUMN_STATUS);
        sContactsColumns.put(CONTACT_COLUMN_STATUS_ID_ALIAS, CONTACT_COLUMN_STATUS_ID);
        sContactsColumns.put(CONTACT_COLUMN_STARRED_ALIAS, CONTACT_COLUMN_STARRED);
        sContactsColumns.put(CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS, CONTACT_COLUMN_LEAD_SOURCE_ID);
        sContactsColumns.put(CONTACT_COLUMN_PENDING_DEAL_ALIAS, CONTACT_COLUMN_PENDING_DEAL);
        sContactsColumns.put(CONTACT_COLUMN_TOTAL_PENDING_ALIAS, CONTACT_COLUMN_TOTAL_PENDING);
        sContactsColumns.put(CONTACT_COLUMN_TYPE_ALIAS, CONTACT_COLUMN_TYPE);
        sContactsColumns.put(CONTACT_COLUMN_COMPANY_NAME_ALIAS, CONTACT_COLUMN_COMPANY_NAME);
        sContactsColumns.put(CONTACT_COLUMN_COMPANY_ID_ALIAS, CONTACT_COLUMN_COMPANY_ID);
        sContactsColumns.put(CONTACT_COLUMN_CREATED_AT_ALIAS, CONTACT_COLUMN_CREATED_AT);
        sContactsColumns.put(CONTACT_COLUMN_MODIFIED_AT_ALIAS, CONTACT_COLUMN_MODIFIED_AT);
        sContactsColumns.put(CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS, CONTACT_COLUMN_NEXT_ACTION_ID);
        sContactsColumns.put(CONTACT_COLUMN_MOST_URGENT_ACTION_ID_ALIAS, CONTACT_COLUMN_MOST_URGENT_ACTION_ID);
        //As sort
        sContactsColumns.put(AS_SORT_ID_ALIAS, AS_SORT_ID);
        // The as_sort columns are part of the projection so the stored position can be read back
        // and sorted on alongside the contact fields.
        sContactsColumns.put(AS_SORT_COLUMN_CONTACT_ID_ALIAS, AS_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AS_SORT_COLUMN_POSITION_ALIAS, AS_SORT_COLUMN_POSITION);

        // Repeats every key of the first map, so any alias valid for the sorted contacts URI is
        // also valid for the join with actions.
        sContactsWithActionsColumns = new HashMap<String, String>();
        //Contacts
        sContactsWithActionsColumns.put("_id", _CONTACT_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_ID_ALIAS, CONTACT_COLUMN_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_OWNER_ID_ALIAS, CONTACT_COLUMN_OWNER_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_FIRST_NAME_ALIAS, CONTACT_COLUMN_FIRST_NAME);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_LAST_NAME_ALIAS, CONTACT_COLUMN_LAST_NAME);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_LETTER_ALIAS, CONTACT_COLUMN_LETTER);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_PHOTO_URL_ALIAS, CONTACT_COLUMN_PHOTO_URL);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_JOB_TITLE_ALIAS, CONTACT_COLUMN_JOB_TITLE);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_BACKGROUND_ALIAS, CONTACT_COLUMN_BACKGROUND);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_STATUS_ALIAS, CONTACT_COLUMN_STATUS);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_STATUS_ID_ALIAS, CONTACT_COLUMN_STATUS_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_STARRED_ALIAS, CONTACT_COLUMN_STARRED);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS, CONTACT_COLUMN_LEAD_SOURCE_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_PENDING_DEAL_ALIAS, CONTACT_COLUMN_PENDING_DEAL);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_TOTAL_PENDING_ALIAS, CONTACT_COLUMN_TOTAL_PENDING);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_TYPE_ALIAS, CONTACT_COLUMN_TYPE);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_COMPANY_NAME_ALIAS, CONTACT_COLUMN_COMPANY_NAME);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_COMPANY_ID_ALIAS, CONTACT_COLUMN_COMPANY_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_CREATED_AT_ALIAS, CONTACT_COLUMN_CREATED_AT);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_MODIFIED_AT_ALIAS, CONTACT_COLUMN_MODIFIED_AT);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS, CONTACT_COLUMN_NEXT_ACTION_ID);
        sContactsWithActionsColumns.put(CONTACT_COLUMN_MOST_URGENT_ACTION_ID_ALIAS, CONTACT_COLUMN_MOST_URGENT_ACTION_ID);
        //As sort
        sContactsWithActionsColumns.put(AS_SORT_ID_ALIAS, AS_SORT_ID);
        sContactsWithActionsColumns.put(AS_SORT_COLUMN_CONTACT_ID_ALIAS, AS_SORT_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(AS_SORT_COLUMN_POSITION_ALIAS, AS_SORT_COLUMN_POSITION);
        //Actions
        sContactsWithActionsColumns.put(ACTION_ID_ALIAS, ACTION_ID);
        // Action columns cover those of the next_actions group except waiting_since.
        sContactsWithActionsColumns.put(ACTION_COLUMN_ID_ALIAS, ACTION_COLUMN_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_ASSIGNEE_ID_ALIAS, ACTION_COLUMN_ASSIGNEE_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_CONTACT_ID_ALIAS, ACTION_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(ACTION_COLUMN_TEXT_ALIAS, ACTION_COLUMN_TEXT);
        sContactsWithActionsColumns.put(ACTION_COLUMN_MODIFIED_AT_ALIAS, ACTION_COLUMN_MODIFIED_AT);
        sContactsWithActionsColumns.put(ACTION_COLUMN_STATUS_ALIAS, ACTION_COLUMN_STATUS);
        sContactsWithActionsColumns.put(ACTION_COLUMN_DATE_ALIAS, ACTION_COLUMN_DATE);
        sContactsWithActionsColumns.put(ACTION_COLUMN_FLAG_COLOR_ALIAS, ACTION_COLUMN_FLAG_COLOR);
        sContactsWithActionsColumns.put(ACTION_COLUMN_GROUP_POSITION_ALIAS, ACTION_COLUMN_GROUP_POSITION);
        sContactsWithActionsColumns.put(ACTION_COLUMN_GROUP_WEIGHT_ALIAS, ACTION_COLUMN_GROUP_WEIGHT);
        sContactsWithActionsColumns.put(ACTION_COLUMN_WEIGHT_ALIAS, ACTION_COLUMN_WEIGHT);
        //Next action
        sContactsWithActionsColumns.put(NEXT_ACTION_ID_ALIAS, NEXT_ACTION_ID);
        // Each alias keeps the next_actions prefix, so these columns cannot collide with the
        // identically named action columns.
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_ID_ALIAS, NEXT_ACTION_COLUMN_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_ASSIGNEE_ID_ALIAS, NEXT_ACTION_COLUMN_ASSIGNEE_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_CONTACT_ID_ALIAS, NEXT_ACTION_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_TEXT_ALIAS, NEXT_ACTION_COLUMN_TEXT);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_MODIFIED_AT_ALIAS, NEXT_ACTION_COLUMN_MODIFIED_AT);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_STATUS_ALIAS, NEXT_ACTION_COLUMN_STATUS);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_DATE_ALIAS, NEXT_ACTION_COLUMN_DATE);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_FLAG_COLOR_ALIAS, NEXT_ACTION_COLUMN_FLAG_COLOR);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_GROUP_POSITION_ALIAS, NEXT_ACTION_COLUMN_GROUP_POSITION);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_GROUP_WEIGHT_ALIAS, NEXT_ACTION_COLUMN_GROUP_WEIGHT);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_WEIGHT_ALIAS, NEXT_ACTION_COLUMN_WEIGHT);
        sContactsWithActionsColumns.put(NEXT_ACTION_COLUMN_WAITING_SINCE_ALIAS, NEXT_ACTION_COLUMN_WAITING_SINCE);
    }

    /**
     * Private so callers go through newInstance.
     */
    private AsSortTable() {
    }

    @Override
    public String createStatement() {
        // Returns the shared constant; no per-instance state is involved.
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    /**
     * Example: an _id of 5 yields CONTENT_URI with /5 appended.
     */
    @Override
    public Uri buildResourceUri(long _id) {
        return ContentUris.withAppendedId(CONTENT_URI, _id);
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public String getNullColumnHack() {
        // Returns null, so no column is named for SQLite's null-column hack on inserts into this
        // table.
        return null;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public static AsSortTable newInstance() {
        // Each call returns a new instance; the class keeps no instance state.
        return new AsSortTable();
    }


    /**
     * Both columns are NOT NULL in the schema, so a null id or position returns BaseTable's
     * EMPTY_CONTENT_VALUES instead of a half-filled row, and the freshly created values object is
     * then discarded. Example: ("c1", 3) gives contact_id=c1, position=3; ("c1", null) gives the
     * empty result.
     */
    public static ContentValues contentValues(String contactId, Integer position) {
        ContentValues values = new ContentValues();

        //Validation
        if (contactId == null || position == null) return EMPTY_CONTENT_VALUES;

        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_POSITION, position);
        return values;
    }

    public static ContentValues contentValues(Contact contact, Integer position) {
        // The contact itself must be non-null because getId is called on it; a null id falls
        // through to the empty result of the overload above.
        return contentValues(contact.getId(), position);
    }


    /**
     * Pairs ids and positions by index, and the array length is positions.size(), so ids beyond
     * that count are ignored and a shorter id list makes contactIDs.get throw. Example: ids [a, b,
     * c] with positions [0, 1] give two rows (a, 0) and (b, 1). A null element in either list
     * leaves an empty values object at that slot rather than shrinking the array.
     */
    public static ContentValues[] contentValues(List<String> contactIDs, List<Integer> positions) {
        //Validation
        if (contactIDs == null || contactIDs.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;
        if (positions == null || positions.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;

        ContentValues[] valuesArray = new ContentValues[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            valuesArray[i] = contentValues(contactIDs.get(i), positions.get(i));
        }
        return valuesArray;
    }

    public static ContentValues[] contentValues(ContactList contacts, List<Integer> positions) {
        // Ids are collected in the list's iteration order, which is what pairs each contact with
        // the position at the same index; a null contacts list throws in the for-each.
        ArrayList<String> contactIDs = new ArrayList<String>();
        for (Contact contact : contacts) {
            contactIDs.add(contact.getId());
        }
        return contentValues(contactIDs, positions);
    }


    /**
     * moveToNext starts from the cursor's current position, so a new cursor yields every row while
     * one already advanced yields only the rest; an empty cursor gives an empty list. The cursor
     * is left open for the caller to close.
     */
    public static ContactList listFromCursor(Cursor cursor) {
        ContactList contacts = new ContactList();
        while (cursor.moveToNext()) {
            Contact contact = singleFromCursor(cursor);
            contacts.add(contact);
        }
        return contacts;
    }

    /**
     * Columns are looked up by plain names such as id, first_name and starred, not by the
     * contact__ aliases in the maps above, so the cursor must expose those plain names for the
     * fields to be filled.
     */
    public static Contact singleFromCursor(Cursor cursor) {

        // The integer flags become Booleans in three states: null stays null, a value above 0 is
        // true, and 0 or a negative value is false; for example, 1 gives true and 0 gives false.
        Integer starred = ORMHelper.queryInt(cursor, "starred");
        Integer pending_deal = ORMHelper.queryInt(cursor, "pending_deal");
        // Read once and shared by both actions; a null color falls back to
        // ActionHelper.COLOR_DEFAULT.
        Integer flagColor = ORMHelper.queryInt(cursor, "flag_color");

        // The contact's int id is set from the position column, so it carries the sort position
        // rather than a database id. The next action and the most urgent action read assignee_id,
        // text, status and date from the same columns and differ only in their ids; the contact's
        // own status also comes from that single status column.
        return new Contact()
                .setId(ORMHelper.queryString(cursor, "id"))
                .setOwnerId(ORMHelper.queryString(cursor, "owner_id"))
                .setFirstName(ORMHelper.queryString(cursor, "first_name"))
                .setLastName(ORMHelper.queryString(cursor, "last_name"))
                .setStatus(ORMHelper.queryString(cursor, "status"))
                .setStarred(starred == null ? null : starred > 0)
                .setHasPendingDeal(pending_deal == null ? null : pending_deal > 0)
                .setCompanyName(ORMHelper.queryString(cursor, "company_name"))
                .setIntId(ORMHelper.queryInt(cursor, COLUMN_POSITION))
                .setNextAction(new Action()
                        .setId(ORMHelper.queryString(cursor, "next_action_id"))
                        .setAssigneeId(ORMHelper.queryString(cursor, "assignee_id"))
                        .setText(ORMHelper.queryString(cursor, "text"))
                        .setStatus(Action.Status.fromString(ORMHelper.queryString(cursor, "status")))
                        .setDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, "date")))
                        .setFlagColor(flagColor == null ? ActionHelper.COLOR_DEFAULT : flagColor)
                )
                .setMostUrgentAction(new Action()
                        .setId(ORMHelper.queryString(cursor, "most_urgent_action_id"))
                        .setAssigneeId(ORMHelper.queryString(cursor, "assignee_id"))
                        .setText(ORMHelper.queryString(cursor, "text"))
                        .setStatus(Action.Status.fromString(ORMHelper.queryString(cursor, "status")))
                        .setDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, "date")))
                        .setFlagColor(flagColor == null ? ActionHelper.COLOR_DEFAULT : flagColor)
                );
    }
}
