/*
 * Defines the schema, content URIs, column names and projection maps for a table that stores one
 * integer sort position per contact, and builds the ContentValues rows written into it. Each row
 * ties a contact id to a position, and the unique rule on contact_id makes a second row for the
 * same contact replace the first, so a contact holds at most one position. The qualified column
 * constants and their double-underscore aliases feed two static alias-to-column maps: a narrow one
 * for contact and position columns, and a wider one that adds action and next_actions columns for
 * joined queries ordered by position. Turning query results back into Contact objects is handed to
 * AsSortTable, so both tables share one cursor-reading path.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The BaseTable overrides only return this class's constants, so every instance behaves the same
 * and holds no state of its own; instances are made through newInstance because the constructor is
 * private.
 */
public class AsFilterSortTable extends BaseTable {

    /**
     * Directory MIME type for results from this table; it shares its suffix with CONTENT_ITEM_TYPE
     * and differs only in the cursor base type.
     */
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/az_sort";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/az_sort";

    public static final String TABLE_NAME = "as_filter_sort";
    /**
     * Used by dropStatement; IF EXISTS lets the drop run even when the table was never created.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Holds the contact's id as TEXT, matching the String ids taken from Contact.getId in the
     * contentValues builders.
     */
    public static final String COLUMN_CONTACT_ID = "contact_id";
    /**
     * Rows are read back in ascending order of this value through SORT_ORDER or SORT_ORDER_JOIN,
     * so a smaller number puts the contact earlier in the list.
     */
    public static final String COLUMN_POSITION = "position";

    // This string defines the SQL statement required to create the
    // 'as_filter_sort' table
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME +
            '(' +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_CONTACT_ID + " TEXT NOT NULL, " +
            COLUMN_POSITION + " INTEGER NOT NULL, " +
            "UNIQUE (" + COLUMN_CONTACT_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES contact (id) " +
            ");";

    /**
     * Qualified row id of the contact table; both projection maps send the plain "_id" alias here,
     * so the _id column of a joined cursor is the contact's row id rather than this table's.
     */
    public static final String _CONTACT_ID = "contact._id";

    /**
     * Qualified row ids of the joined action and next_actions tables, kept apart from their "id"
     * columns, which are different columns.
     */
    public static final String ACTION_ID = "action._id";
    public static final String NEXT_ACTION_ID = "next_actions._id";

    /**
     * Aliases follow the pattern table name, two underscores, column name, so the "_id" column
     * gives three underscores in a row, as in "action___id".
     */
    public static final String ACTION_ID_ALIAS = "action___id";
    public static final String NEXT_ACTION_ID_ALIAS = "next_actions___id";

    /**
     * Qualified names of this table's own columns, needed once it is joined with contact, where a
     * bare "_id" would match more than one table.
     */
    public static final String AS_FILTER_SORT_ID = TABLE_NAME + "._id";
    public static final String AS_FILTER_SORT_COLUMN_CONTACT_ID = TABLE_NAME + '.' + COLUMN_CONTACT_ID;
    public static final String AS_FILTER_SORT_COLUMN_POSITION = TABLE_NAME + '.' + COLUMN_POSITION;

    /**
     * Aliases for this table's columns, built from TABLE_NAME with the same double-underscore
     * pattern; for example COLUMN_POSITION becomes "as_filter_sort__position".
     */
    public static final String AS_FILTER_SORT_ID_ALIAS = TABLE_NAME + "___id";
    public static final String AS_FILTER_SORT_COLUMN_CONTACT_ID_ALIAS = TABLE_NAME + "__" + COLUMN_CONTACT_ID;
    public static final String AS_FILTER_SORT_COLUMN_POSITION_ALIAS = TABLE_NAME + "__" + COLUMN_POSITION;

    /**
     * The contact's "id" column, which is what the foreign key in TABLE_CREATE points at and what
     * contact_id values are matched against, as opposed to contact._id.
     */
    public static final String CONTACT_COLUMN_ID = "contact.id";
    public static final String CONTACT_COLUMN_ID_ALIAS = "contact__id";

    /**
     * Qualified contact columns; each has a matching alias below, and both projection maps pair
     * every one of them with its alias.
     */
    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";
    public static final String CONTACT_COLUMN_STARRED = "contact.starred";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";
    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";
    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";
    public static final String CONTACT_COLUMN_LETTER = "contact.letter";
    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";
    public static final String CONTACT_COLUMN_STATUS = "contact.status";
    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";
    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";
    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";
    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID = "contact.most_urgent_action_id";
    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";
    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";
    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";
    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";
    public static final String CONTACT_COLUMN_TYPE = "contact.type";

    /**
     * Flat aliases for the contact columns, so a cursor column can be found by one name with no
     * dot, such as "contact__first_name" for "contact.first_name".
     */
    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = "contact__first_name";
    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = "contact__last_name";
    public static final String CONTACT_COLUMN_LETTER_ALIAS = "contact__letter";
    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = "contact__pending_deal";
    public static final String CONTACT_COLUMN_STATUS_ALIAS = "contact__status";
    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = "contact__status_id";
    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = "contact__background";
    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS = "contact__company_name";
    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS = "contact__company_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS = "contact__next_action_id";
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID_ALIAS = "contact__most_urgent_action_id";
    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = "contact__total_pendings";
    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = "contact__job_title";
    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = "contact__photo_url";
    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = "contact__owner_id";
    public static final String CONTACT_COLUMN_STARRED_ALIAS = "contact__starred";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = "contact__lead_source_id";
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = "contact__created_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = "contact__modified_at";
    public static final String CONTACT_COLUMN_TYPE_ALIAS = "contact__type";

    /**
     * Columns of the joined action table; only the wider projection map,
     * sContactsWithActionsColumns, exposes them.
     */
    public static final String ACTION_COLUMN_ID = "action.id";

    public static final String ACTION_COLUMN_ID_ALIAS = "action__id";

    public static final String ACTION_COLUMN_ASSIGNEE_ID = "action.assignee_id";
    public static final String ACTION_COLUMN_CONTACT_ID = "action.contact_id";

    public static final String ACTION_COLUMN_TEXT = "action.text";
    public static final String ACTION_COLUMN_MODIFIED_AT = "action.modified_at";
    public static final String ACTION_COLUMN_STATUS = "action.status";
    public static final String ACTION_COLUMN_DATE = "action.date";
    public static final String ACTION_COLUMN_FLAG_COLOR = "action.flag_color";
    public static final String ACTION_COLUMN_GROUP_POSITION = "action.position_in_group";
    public static final String ACTION_COLUMN_GROUP_WEIGHT = "action.group_weight";
    public static final String ACTION_COLUMN_WEIGHT = "action.weight";

    public static final String ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "action__assignee_id";
    public static final String ACTION_COLUMN_CONTACT_ID_ALIAS = "action__contact_id";
    public static final String ACTION_COLUMN_TEXT_ALIAS = "action__text";
    public static final String ACTION_COLUMN_MODIFIED_AT_ALIAS = "action__modified_at";
    public static final String ACTION_COLUMN_STATUS_ALIAS = "action__status";
    public static final String ACTION_COLUMN_DATE_ALIAS = "action__date";
    public static final String ACTION_COLUMN_FLAG_COLOR_ALIAS = "action__flag_color";
    public static final String ACTION_COLUMN_GROUP_POSITION_ALIAS = "action__position_in_group";
    public static final String ACTION_COLUMN_GROUP_WEIGHT_ALIAS = "action__group_weight";
    public static final String ACTION_COLUMN_WEIGHT_ALIAS = "action__weight";

    /**
     * Columns of the joined next_actions table; waiting_since appears only here and has no
     * counterpart among the action columns.
     */
    public static final String NEXT_ACTION_COLUMN_ID = "next_actions.id";
    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID = "next_actions.assignee_id";
    public static final String NEXT_ACTION_COLUMN_CONTACT_ID = "next_actions.contact_id";
    public static final String NEXT_ACTION_COLUMN_TEXT = "next_actions.text";
    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT = "next_actions.modified_at";
    public static final String NEXT_ACTION_COLUMN_STATUS = "next_actions.status";
    public static final String NEXT_ACTION_COLUMN_DATE = "next_actions.date";
    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR = "next_actions.flag_color";
    public static final String NEXT_ACTION_COLUMN_GROUP_POSITION = "next_actions.position_in_group";
    public static final String NEXT_ACTION_COLUMN_GROUP_WEIGHT = "next_actions.group_weight";
    public static final String NEXT_ACTION_COLUMN_WEIGHT = "next_actions.weight";
    public static final String NEXT_ACTION_COLUMN_WAITING_SINCE = "next_actions.waiting_since";

    /**
     * Aliases for the next_actions columns, formed as "next_actions__" plus the column name.
     */
    public static final String NEXT_ACTION_COLUMN_ID_ALIAS = "next_actions__id";
    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "next_actions__assignee_id";
    public static final String NEXT_ACTION_COLUMN_CONTACT_ID_ALIAS = "next_actions__contact_id";
    public static final String NEXT_ACTION_COLUMN_TEXT_ALIAS = "next_actions__text";
    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT_ALIAS = "next_actions__modified_at";
    public static final String NEXT_ACTION_COLUMN_STATUS_ALIAS = "next_actions__status";
    public static final String NEXT_ACTION_COLUMN_DATE_ALIAS = "next_actions__date";
    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR_ALIAS = "next_actions__flag_color";
    public static final String NEXT_ACTION_COLUMN_GROUP_POSITION_ALIAS = "next_actions__position_in_group";
    public static final String NEXT_ACTION_COLUMN_GROUP_WEIGHT_ALIAS = "next_actions__group_weight";
    public static final String NEXT_ACTION_COLUMN_WEIGHT_ALIAS = "next_actions__weight";
    public static final String NEXT_ACTION_COLUMN_WAITING_SINCE_ALIAS = "next_actions__waiting_since";

    // The URI to access to this table
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    /**
     * A second URI whose path is not the table name, so a content provider can route it to a
     * different query, such as a join, than plain table access.
     */
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath("as_filter_sorted_contacts").build();

    /**
     * Unqualified ordering, usable only when this table is queried alone.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";
    /**
     * Same ordering written as "as_filter_sort.position ASC", for queries that join other tables,
     * where a bare column name could be ambiguous.
     */
    public static final String SORT_ORDER_JOIN = AS_FILTER_SORT_COLUMN_POSITION + " ASC";

    /**
     * Maps every alias a caller may ask for in a joined query to the qualified column it stands
     * for: contact columns, this table's columns, and action and next_actions columns; a requested
     * name missing from the map has no entry to resolve to.
     */
    public static final Map<String, String> sContactsWithActionsColumns = new HashMap<>();
    static {
        // The plain "_id" key points at contact._id rather than this table's _id, so code that
        // reads "_id" from the cursor gets the contact's row id.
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

        // This table's own columns under their aliases, which lets callers read a contact's
        // position from the same joined row.
        sContactsWithActionsColumns.put(AS_FILTER_SORT_ID_ALIAS, AS_FILTER_SORT_ID);
        sContactsWithActionsColumns.put(AS_FILTER_SORT_COLUMN_CONTACT_ID_ALIAS, AS_FILTER_SORT_COLUMN_CONTACT_ID);
        sContactsWithActionsColumns.put(AS_FILTER_SORT_COLUMN_POSITION_ALIAS, AS_FILTER_SORT_COLUMN_POSITION);

        // Both action._id and action.id are mapped, under the aliases "action___id" and
        // "action__id", so either one can be requested.
        sContactsWithActionsColumns.put(ACTION_ID_ALIAS, ACTION_ID);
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

        // next_actions entries mirror the action ones above and also add waiting_since.
        sContactsWithActionsColumns.put(NEXT_ACTION_ID_ALIAS, NEXT_ACTION_ID);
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
     * Narrower projection for queries that join only contact and this table; it holds the same
     * contact and position entries as sContactsWithActionsColumns, but no action or next_actions
     * entries.
     */
    public static final Map<String, String> sContactsColumns = new HashMap<>();
    static {
        // As in the wider map, "_id" resolves to the contact's row id.
        sContactsColumns.put("_id", _CONTACT_ID);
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

        // Position columns under their aliases, so a caller can read the stored order next to each
        // contact's fields.
        sContactsColumns.put(AS_FILTER_SORT_ID_ALIAS, AS_FILTER_SORT_ID);
        sContactsColumns.put(AS_FILTER_SORT_COLUMN_CONTACT_ID_ALIAS, AS_FILTER_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AS_FILTER_SORT_COLUMN_POSITION_ALIAS, AS_FILTER_SORT_COLUMN_POSITION);
    }

    /**
     * Private so that instances come only from newInstance.
     */
    private AsFilterSortTable() {
    }

    //*********** BaseTable Overriden Methods *******************/

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public String createStatement() {
        // The table definition with the UNIQUE ON CONFLICT REPLACE rule on contact_id; for
        // example, inserting contact "c1" at position 3 and then "c1" at position 7 leaves one
        // row, with position 7 and a new _id.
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
    public Uri buildResourceUri(long id) {
        // Appends the row id to CONTENT_URI; for example, id 12 gives CONTENT_URI followed by
        // "/12".
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getNullColumnHack() {
        // No null-column hack is given, so any insert must carry at least one value; every
        // non-empty row built here has both columns set.
        return null;
    }

    /*********************** Table specific methods ******************************/

    public static AsFilterSortTable newInstance() {
        // Every instance is the same apart from identity, since all overrides return constants.
        return new AsFilterSortTable();
    }

    /**
     * Builds one row for this table from a contact id and its position.
     */
    public static ContentValues contentValues(String contactId, Integer position) {
        // Both columns are NOT NULL in the schema, so a missing id or position yields the shared
        // EMPTY_CONTENT_VALUES instead of a row that would break the constraint.
        if (contactId == null || position == null) {
            return EMPTY_CONTENT_VALUES;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CONTACT_ID, contactId);
        contentValues.put(COLUMN_POSITION, position);

        return contentValues;
    }

    /**
     * Reads the id from the given Contact, so contact must not be null; a null id or null position
     * falls through to the empty result of the String overload.
     */
    public static ContentValues contentValues(Contact contact, Integer position) {
        return contentValues(contact.getId(), position);
    }

    /**
     * Builds rows that pair the id and the position at the same index in the two lists.
     */
    public static ContentValues[] contentValues(List<String> contactIds, List<Integer> positions) {
        // A null or empty list on either side returns the shared empty array, with no rows built.
        if (contactIds == null || contactIds.isEmpty() || positions == null || positions.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        // The array length comes from positions alone, and each index is looked up in contactIds,
        // so contactIds needs at least as many entries as positions; extra ids are left out, as
        // with ids [a, b, c] and positions [0, 1], which give two rows, a at 0 and b at 1.
        ContentValues[] valuesArray = new ContentValues[positions.size()];
        for (int counter = 0; counter < positions.size(); counter++) {
            // A null id or position at one index gives EMPTY_CONTENT_VALUES in that slot while the
            // other slots still hold real rows.
            valuesArray[counter] = contentValues(contactIds.get(counter), positions.get(counter));
        }
        return valuesArray;
    }

    /**
     * Gathers the ids in the ContactList's iteration order and hands them to the List overload, so
     * the first contact is paired with positions.get(0), and so on.
     */
    public static ContentValues[] contentValues(ContactList contacts, List<Integer> positions) {
        List<String> contactIds = new ArrayList<>();
        // Goes through the list's iterator, so contacts must not be null; an empty list leaves
        // contactIds empty and the List overload returns the empty array.
        Iterator<Contact> iterator = contacts.iterator();
        while (iterator.hasNext()) {
            contactIds.add(iterator.next().getId());
        }
        return contentValues(contactIds, positions);
    }

    public static ContactList listFromCursor(Cursor cursor) {
        // Delegates to AsSortTable, so a cursor read here must carry the columns that AsSortTable
        // reads; the projection maps above supply contact columns under their aliases for that.
        return AsSortTable.listFromCursor(cursor);
    }

    public static Contact singleFromCursor(Cursor cursor) {
        // Uses the same AsSortTable reader for one row, keeping single and list reads of this
        // table in step with each other.
        return AsSortTable.singleFromCursor(cursor);
    }

}
