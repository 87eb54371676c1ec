/*
 * Describes a table that stores one integer position per contact id, used to order contacts, along
 * with its create and drop SQL, content URIs, MIME types and two alias-to-column maps for queries
 * that join this table with contact and action tables. The BaseTable overrides return the fixed
 * constants. The static contentValues builders turn ids, Contact objects or a ContactList, each
 * paired with positions, into rows for insertion. Cursor reading is handed to AsSortTable. Java
 * runs static initializers in the order they appear, so the first map is always filled before the
 * second block copies it.
 */
package com.dradenor.android.database.contacts;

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
import java.util.List;
import java.util.Map;

/**
 * Instances come only from newInstance, because the constructor is private; all other members are
 * static.
 */
public class AsSearchSortTable extends BaseTable {
    public static final String TABLE_NAME = "as_search_sort";

    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_POSITION = "position";

    /**
     * SORT_ORDER sorts by ascending position. SORT_ORDER_JOIN evaluates to
     * "as_search_sort.position ASC"; the table prefix keeps the column unambiguous when other
     * tables are joined into the same query.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";
    public static final String SORT_ORDER_JOIN = TABLE_NAME + "." + SORT_ORDER;

    /**
     * UNIQUE (contact_id) ON CONFLICT REPLACE makes an insert for a contact id that already exists
     * delete the old row and store the new one. Each contact therefore keeps at most one position,
     * and inserting again changes its position and gives the row a new _id. SQLite enforces the
     * foreign key on contact(id) only when foreign key support is turned on for the connection.
     */
    public static final String TABLE_CREATE = "CREATE TABLE as_search_sort(_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id TEXT NOT NULL, position INTEGER NOT NULL, UNIQUE (contact_id) ON CONFLICT REPLACE, FOREIGN KEY (contact_id) REFERENCES contact (id) );";
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS as_search_sort";

    public static final Uri CONTENT_URI =
            OnePageContract.BASE_CONTENT_URI.buildUpon()
                    .appendPath(TABLE_NAME)
                    .build();
    /**
     * Uses a path segment that differs from the table name, so a URI matcher can tell it apart
     * from CONTENT_URI.
     */
    public static final Uri CONTENT_URI_SORTED =
            OnePageContract.BASE_CONTENT_URI.buildUpon()
                    .appendPath("as_search_sorted_contacts")
                    .build();
    /**
     * The dir type describes a cursor of many rows, and the item type describes a single row
     * addressed by id.
     */
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    /**
     * Each joined column has two forms: the qualified "table.column" name and an alias where the
     * dot becomes a double underscore. For example, contact.first_name becomes
     * contact__first_name. The aliases give columns from different tables distinct names in one
     * cursor.
     */
    public static final String CONTACT_COLUMN_ID = "contact.id";
    public static final String CONTACT_COLUMN_ID_ALIAS = "contact__id";
    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";
    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = "contact__owner_id";
    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";
    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = "contact__first_name";
    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";
    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = "contact__last_name";
    public static final String CONTACT_COLUMN_LETTER = "contact.letter";
    public static final String CONTACT_COLUMN_LETTER_ALIAS = "contact__letter";
    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";
    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = "contact__photo_url";
    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";
    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = "contact__job_title";
    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";
    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = "contact__background";
    public static final String CONTACT_COLUMN_STATUS = "contact.status";
    public static final String CONTACT_COLUMN_STATUS_ALIAS = "contact__status";
    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";
    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = "contact__status_id";
    public static final String CONTACT_COLUMN_STARRED = "contact.starred";
    public static final String CONTACT_COLUMN_STARRED_ALIAS = "contact__starred";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = "contact__lead_source_id";
    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";
    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = "contact__pending_deal";
    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";
    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = "contact__total_pendings";
    public static final String CONTACT_COLUMN_TYPE = "contact.type";
    public static final String CONTACT_COLUMN_TYPE_ALIAS = "contact__type";
    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";
    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS = "contact__company_name";
    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";
    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS = "contact__company_id";
    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = "contact__created_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = "contact__modified_at";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS = "contact__next_action_id";
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID = "contact.most_urgent_action_id";
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID_ALIAS = "contact__most_urgent_action_id";

    /**
     * The alias is the table name, then "__", then "_id", which gives "as_search_sort___id" with
     * three underscores.
     */
    public static final String AS_SEARCH_SORT_ID = TABLE_NAME + "._id";
    public static final String AS_SEARCH_SORT_ID_ALIAS = TABLE_NAME + "___id";
    public static final String AS_SEARCH_SORT_COLUMN_CONTACT_ID = TABLE_NAME + "." + COLUMN_CONTACT_ID;
    public static final String AS_SEARCH_SORT_COLUMN_CONTACT_ID_ALIAS = TABLE_NAME + "__" + COLUMN_CONTACT_ID;
    public static final String AS_SEARCH_SORT_COLUMN_POSITION = TABLE_NAME + "." + COLUMN_POSITION;
    public static final String AS_SEARCH_SORT_COLUMN_POSITION_ALIAS = TABLE_NAME + "__" + COLUMN_POSITION;

    /**
     * Both maps take the name a caller requests (an alias) and return the qualified column it
     * stands for. sContactsColumns covers contact and sort columns, and
     * sContactsWithActionsColumns adds the action and next_actions columns.
     */
    public static final Map<String, String> sContactsColumns = new HashMap<>();
    public static final Map<String, String> sContactsWithActionsColumns = new HashMap<>();

    static {
        // A plain "_id" request resolves to the contact row id, not to the _id of this sort table.
        // The sort table's own _id is reached only through as_search_sort___id.
        sContactsColumns.put("_id", "contact._id");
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

        // Putting the sort columns in the same map lets a query select the position alongside the
        // contact fields it orders.
        sContactsColumns.put(AS_SEARCH_SORT_ID_ALIAS, AS_SEARCH_SORT_ID);
        sContactsColumns.put(AS_SEARCH_SORT_COLUMN_CONTACT_ID_ALIAS, AS_SEARCH_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AS_SEARCH_SORT_COLUMN_POSITION_ALIAS, AS_SEARCH_SORT_COLUMN_POSITION);
    }

    /**
     * This is the only way to create an instance, since the constructor is private.
     */
    public static AsSearchSortTable newInstance() {
        return new AsSearchSortTable();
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
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * No column is named for storing an otherwise empty row. contact_id and position are both NOT
     * NULL, so neither could take that role.
     */
    @Override
    public String getNullColumnHack() {
        return null;
    }

    /**
     * Appends the id as the last path segment. For example, id 42 gives CONTENT_URI followed by
     * "/42".
     */
    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    /**
     * If either argument is null, this returns the same EMPTY_CONTENT_VALUES object from BaseTable
     * instead of a row missing one of the NOT NULL columns. Otherwise it builds a new two-column
     * row.
     */
    public static ContentValues contentValues(String contactId, Integer position) {
        if (contactId == null || position == null) { return EMPTY_CONTENT_VALUES; }
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_POSITION, position);
        return values;
    }

    /**
     * contact must not be null, because getId is called on it directly. A contact whose id is null
     * falls into the empty-values case of the overload above.
     */
    public static ContentValues contentValues(Contact contact, Integer position) {
        return contentValues(contact.getId(), position);
    }

    /**
     * contactIds and positions are read as parallel lists: the position at index i belongs to the
     * id at index i. A null or empty list on either side returns EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(List<String> contactIds, List<Integer> positions) {
        if (contactIds == null || contactIds.isEmpty() || positions == null || positions.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        // The array length comes from positions. For example, 3 ids with 2 positions give 2 rows
        // and the third id is skipped. positions must not be longer than contactIds, or
        // contactIds.get(i) throws IndexOutOfBoundsException. A null id or position at some index
        // leaves EMPTY_CONTENT_VALUES in that slot.
        ContentValues[] contentValues = new ContentValues[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            contentValues[i] = contentValues(contactIds.get(i), positions.get(i));
        }
        return contentValues;
    }

    /**
     * Ids are collected in the ContactList's iteration order, so the i-th position is paired with
     * the i-th contact. An empty ContactList gives an empty id list, which leads to
     * EMPTY_CONTENT_VALUES_ARRAY. A null ContactList throws when the loop starts.
     */
    public static ContentValues[] contentValues(ContactList contacts, List<Integer> positions) {
        List<String> contactIds = new ArrayList<>();
        for (Contact contact : contacts) {
            contactIds.add(contact.getId());
        }
        return contentValues(contactIds, positions);
    }

    /**
     * Reading is delegated to AsSortTable, so the cursor must carry the columns that method reads.
     * A row from this table's query is turned into a Contact exactly as AsSortTable would turn one
     * of its own rows.
     */
    public static Contact singleFromCursor(Cursor cursor) {
        return AsSortTable.singleFromCursor(cursor);
    }

    /**
     * Builds the whole list through AsSortTable as well, with the same column requirements as
     * singleFromCursor.
     */
    public static ContactList listFromCursor(Cursor cursor) {
        return AsSortTable.listFromCursor(cursor);
    }


    /**
     * Columns of the joined action table, qualified and aliased in the same "table.column" /
     * "table__column" pattern.
     */
    public static final String ACTION_COLUMN_ID = "action.id";
    public static final String ACTION_COLUMN_ID_ALIAS = "action__id";

    public static final String ACTION_COLUMN_ASSIGNEE_ID = "action.assignee_id";
    public static final String ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "action__assignee_id";

    public static final String ACTION_COLUMN_CONTACT_ID = "action.contact_id";
    public static final String ACTION_COLUMN_CONTACT_ID_ALIAS = "action__contact_id";

    public static final String ACTION_COLUMN_TEXT = "action.text";
    public static final String ACTION_COLUMN_TEXT_ALIAS = "action__text";

    public static final String ACTION_COLUMN_MODIFIED_AT = "action.modified_at";
    public static final String ACTION_COLUMN_MODIFIED_AT_ALIAS = "action__modified_at";

    public static final String ACTION_COLUMN_STATUS = "action.status";
    public static final String ACTION_COLUMN_STATUS_ALIAS = "action__status";

    public static final String ACTION_COLUMN_DATE = "action.date";
    public static final String ACTION_COLUMN_DATE_ALIAS = "action__date";

    public static final String ACTION_COLUMN_FLAG_COLOR = "action.flag_color";
    public static final String ACTION_COLUMN_FLAG_COLOR_ALIAS = "action__flag_color";

    public static final String ACTION_COLUMN_GROUP_POSITION = "action.position_in_group";
    public static final String ACTION_COLUMN_GROUP_POSITION_ALIAS = "action__position_in_group";

    public static final String ACTION_COLUMN_GROUP_WEIGHT = "action.group_weight";
    public static final String ACTION_COLUMN_GROUP_WEIGHT_ALIAS = "action__group_weight";

    public static final String ACTION_COLUMN_WEIGHT = "action.weight";
    public static final String ACTION_COLUMN_WEIGHT_ALIAS = "action__weight";


    /**
     * This is the same qualified string that the plain "_id" entry of sContactsColumns maps to.
     */
    public static final String _CONTACT_ID = "contact._id";
    public static final String ACTION_ID = "action._id";
    /**
     * "action" plus "__" plus "_id" gives three underscores, the same as the sort table's own _id
     * alias.
     */
    public static final String ACTION_ID_ALIAS = "action___id";

    /**
     * The next_actions columns mirror the action set and add waiting_since, which the action set
     * does not have.
     */
    public static final String NEXT_ACTION_ID = "next_actions._id";
    public static final String NEXT_ACTION_ID_ALIAS = "next_actions___id";

    public static final String NEXT_ACTION_COLUMN_ID = "next_actions.id";
    public static final String NEXT_ACTION_COLUMN_ID_ALIAS = "next_actions__id";

    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID = "next_actions.assignee_id";
    public static final String NEXT_ACTION_COLUMN_ASSIGNEE_ID_ALIAS = "next_actions__assignee_id";

    public static final String NEXT_ACTION_COLUMN_CONTACT_ID = "next_actions.contact_id";
    public static final String NEXT_ACTION_COLUMN_CONTACT_ID_ALIAS = "next_actions__contact_id";

    public static final String NEXT_ACTION_COLUMN_TEXT = "next_actions.text";
    public static final String NEXT_ACTION_COLUMN_TEXT_ALIAS = "next_actions__text";

    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT = "next_actions.modified_at";
    public static final String NEXT_ACTION_COLUMN_MODIFIED_AT_ALIAS = "next_actions__modified_at";

    public static final String NEXT_ACTION_COLUMN_STATUS = "next_actions.status";
    public static final String NEXT_ACTION_COLUMN_STATUS_ALIAS = "next_actions__status";

    public static final String NEXT_ACTION_COLUMN_DATE = "next_actions.date";
    public static final String NEXT_ACTION_COLUMN_DATE_ALIAS = "next_actions__date";

    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR = "next_actions.flag_color";
    public static final String NEXT_ACTION_COLUMN_FLAG_COLOR_ALIAS = "next_actions__flag_color";

    public static final String NEXT_ACTION_COLUMN_GROUP_POSITION = "next_actions.position_in_group";
    public static final String NEXT_ACTION_COLUMN_GROUP_POSITION_ALIAS = "next_actions__position_in_group";

    public static final String NEXT_ACTION_COLUMN_GROUP_WEIGHT = "next_actions.group_weight";
    public static final String NEXT_ACTION_COLUMN_GROUP_WEIGHT_ALIAS = "next_actions__group_weight";

    public static final String NEXT_ACTION_COLUMN_WEIGHT = "next_actions.weight";
    public static final String NEXT_ACTION_COLUMN_WEIGHT_ALIAS = "next_actions__weight";

    public static final String NEXT_ACTION_COLUMN_WAITING_SINCE = "next_actions.waiting_since";
    public static final String NEXT_ACTION_COLUMN_WAITING_SINCE_ALIAS = "next_actions__waiting_since";

    // Contact and sort columns plus the joined action and next action columns.
    static {
        // This copies the contact and sort entries as they stand at this point. An entry added to
        // sContactsColumns later would not appear here. Keys put below with the same name would
        // overwrite copied ones, but none of the action or next_actions aliases repeat a contact
        // or sort alias.
        sContactsWithActionsColumns.putAll(sContactsColumns);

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
     * Private, so outside code creates instances only through newInstance.
     */
    private AsSearchSortTable() {}
}
