/*
 * Defines a SQLite table that stores one position per contact id, along with the provider URIs,
 * MIME types, create and drop statements and column names callers use to reach it. The
 * contentValues overloads build rows from ids, a Contact, or a ContactList, each paired with
 * positions; list inputs are paired by index. sContactsColumns maps double-underscore aliases to
 * table-qualified names of both contact and az_filter_sort columns. The two sort orders rank rows
 * by position ascending, and turning cursor rows back into contacts is handed to AzSortTable.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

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
 * Instances hold no fields, so every instance from newInstance behaves the same; the table details
 * live in static constants.
 */
public class AzFilterSortTable extends BaseTable {

    public static final String TABLE_NAME = "az_filter_sort";

    public static final String COLUMN_CONTACT_ID = "contact_id";

    public static final String COLUMN_POSITION = "position";

    /**
     * UNIQUE(contact_id) ON CONFLICT REPLACE means inserting a contact id that is already stored
     * deletes the old row and inserts the new one, so each contact has at most one position and
     * the replacement gets a new _id. Position carries no uniqueness rule, so two contacts may
     * share a value.
     */
    public static final String TABLE_CREATE = "CREATE TABLE "
            + TABLE_NAME
            + "("
            + BaseColumns._ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTACT_ID
            + " TEXT NOT NULL, "
            + COLUMN_POSITION
            + " INTEGER NOT NULL, "
            + "UNIQUE ("
            + COLUMN_CONTACT_ID
            + ") ON CONFLICT REPLACE, "
            + "FOREIGN KEY ("
            + COLUMN_CONTACT_ID
            + ") REFERENCES "
            + "contact"
            + " (" + "id" + ")" + " );";


    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Resolves to "vnd.android.cursor.dir/com.dradenor/az_filter_sort"; CONTENT_ITEM_TYPE below
     * uses the item base type for single rows.
     */
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "com.dradenor" + "/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + "com.dradenor" + "/" + TABLE_NAME;

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME)
            .build();

    /**
     * Appending "ed_contacts" to the table name gives the path segment
     * "az_filter_sorted_contacts", a URI distinct from CONTENT_URI.
     */
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME + "ed_contacts")
            .build();

    /**
     * Keys are the column names a caller asks for and values are the table-qualified expressions
     * behind them; note that the plain _id key resolves to contact._id, not this table's _id.
     */
    public static final Map<String, String> sContactsColumns;

    public static final String _CONTACT_ID = "contact._id";

    public static final String AZ_FILTER_SORT_ID = TABLE_NAME + "." + BaseColumns._ID;
    /**
     * Each alias swaps every "." for "__", so "az_filter_sort._id" becomes "az_filter_sort___id",
     * with three underscores because the column name already starts with one.
     */
    public static final String AZ_FILTER_SORT_ID_ALIAS = AZ_FILTER_SORT_ID.replace(".", "__");

    public static final String AZ_FILTER_SORT_COLUMN_CONTACT_ID = TABLE_NAME + "." +
            COLUMN_CONTACT_ID;
    public static final String AZ_FILTER_SORT_COLUMN_CONTACT_ID_ALIAS = AZ_FILTER_SORT_COLUMN_CONTACT_ID
            .replace(".", "__");

    public static final String AZ_FILTER_SORT_COLUMN_POSITION = TABLE_NAME + "." +
            COLUMN_POSITION;
    public static final String AZ_FILTER_SORT_COLUMN_POSITION_ALIAS = AZ_FILTER_SORT_COLUMN_POSITION
            .replace(".", "__");

    public static final String CONTACT_COLUMN_ID = "contact.id";
    public static final String CONTACT_COLUMN_ID_ALIAS = CONTACT_COLUMN_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";
    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = CONTACT_COLUMN_OWNER_ID.replace(
            ".", "__");

    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";
    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = CONTACT_COLUMN_FIRST_NAME
            .replace(".", "__");

    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";
    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = CONTACT_COLUMN_LAST_NAME.replace(
            ".", "__");

    public static final String CONTACT_COLUMN_LETTER = "contact.letter";
    public static final String CONTACT_COLUMN_LETTER_ALIAS = CONTACT_COLUMN_LETTER.replace
            (".", "__");

    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";
    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = CONTACT_COLUMN_PHOTO_URL.replace
            (".", "__");

    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";
    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = CONTACT_COLUMN_JOB_TITLE
            .replace(".", "__");

    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";
    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = CONTACT_COLUMN_BACKGROUND
            .replace(".", "__");

    public static final String CONTACT_COLUMN_STATUS = "contact.status";
    public static final String CONTACT_COLUMN_STATUS_ALIAS = CONTACT_COLUMN_STATUS.replace
            (".", "__");

    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";
    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = CONTACT_COLUMN_STATUS_ID
            .replace(".", "__");

    public static final String CONTACT_COLUMN_STARRED = "contact.starred";
    public static final String CONTACT_COLUMN_STARRED_ALIAS = CONTACT_COLUMN_STARRED.replace
            (".", "__");

    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = CONTACT_COLUMN_LEAD_SOURCE_ID
            .replace(".", "__");

    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";
    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = CONTACT_COLUMN_PENDING_DEAL
            .replace(".", "__");

    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";
    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = CONTACT_COLUMN_TOTAL_PENDING
            .replace(".", "__");

    public static final String CONTACT_COLUMN_TYPE = "contact.type";
    public static final String CONTACT_COLUMN_TYPE_ALIAS = CONTACT_COLUMN_TYPE.replace
            (".", "__");

    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";
    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS
            = CONTACT_COLUMN_COMPANY_NAME.replace(".", "__");

    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";
    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS
            = CONTACT_COLUMN_COMPANY_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS
            = CONTACT_COLUMN_CREATED_AT.replace(".", "__");

    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS
            = CONTACT_COLUMN_MODIFIED_AT.replace(".", "__");

    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS
            = CONTACT_COLUMN_NEXT_ACTION_ID.replace(".", "__");

    /**
     * Unqualified, for queries on this table alone; SORT_ORDER_JOIN names the table so "position"
     * stays unambiguous when other tables are in the query.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";

    public static final String SORT_ORDER_JOIN = AZ_FILTER_SORT_COLUMN_POSITION + " ASC";

    static {
        // Static initialisation runs in textual order, and the replace-derived aliases are not
        // compile-time constants, so this block must stay below them; placed above them it would
        // store null keys.
        sContactsColumns = new HashMap<String, String>();
        sContactsColumns.put(BaseColumns._ID, _CONTACT_ID);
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
        sContactsColumns.put(AZ_FILTER_SORT_ID_ALIAS , AZ_FILTER_SORT_ID);
        sContactsColumns.put(AZ_FILTER_SORT_COLUMN_CONTACT_ID_ALIAS , AZ_FILTER_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AZ_FILTER_SORT_COLUMN_POSITION_ALIAS , AZ_FILTER_SORT_COLUMN_POSITION);
    }

    /**
     * Private, so instances come only from newInstance; the contentValues and cursor helpers are
     * static and need no instance.
     */
    private AzFilterSortTable() {

    }

    public static AzFilterSortTable newInstance() {
        return new AzFilterSortTable();
    }

    /**
     * When either argument is null it returns the base class's EMPTY_CONTENT_VALUES instead of a
     * row with only one column filled; otherwise the row holds contact_id and position, leaving
     * _id to AUTOINCREMENT.
     */
    public static ContentValues contentValues(String contactId, Integer position) {
        if (contactId == null || position == null) {
            return EMPTY_CONTENT_VALUES;
        }

        ContentValues value = new ContentValues();
        value.put(COLUMN_CONTACT_ID, contactId);
        value.put(COLUMN_POSITION, position);

        return value;
    }

    /**
     * Pairs by index, e.g. ids ["a","b"] with positions [3,7] gives rows (a,3) and (b,7). The
     * array length follows positions: if ids is shorter, ids.get throws IndexOutOfBoundsException,
     * and ids beyond positions.size() are ignored. A null element in either list leaves an empty
     * ContentValues in that slot.
     */
    public static ContentValues[] contentValues(List<String> ids, List<Integer> position) {
        // Null or empty input returns the base class's EMPTY_CONTENT_VALUES_ARRAY.
        if (ids == null || position == null || ids.isEmpty() || position.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] contentValues = new ContentValues[position.size()];
        for (int i = 0; i < position.size(); i++) {

            contentValues[i] = contentValues(ids.get(i), position.get(i));
        }
        return contentValues;
    }

    /**
     * Ids are collected in the ContactList's iteration order, so position i goes to the i-th
     * contact iterated. An empty ContactList yields an empty id list and therefore the empty
     * array.
     */
    public static ContentValues[] contentValues(ContactList contacts, List<Integer> position) {
        List<String> ids = new ArrayList<>();
        Iterator<Contact> iterator = contacts.iterator();
        while (iterator.hasNext()) {
            ids.add(iterator.next().getId());
        }

        return contentValues(ids, position);
    }

    /**
     * Uses contact.getId(), so a null contact throws NullPointerException and a null id gives the
     * empty values.
     */
    public static ContentValues contentValues(Contact contact, Integer position) {
        return contentValues(contact.getId(), position);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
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
     * Returning null names no column for inserting an otherwise empty row.
     */
    @Override
    public String getNullColumnHack() {
        return null;
    }

    /**
     * Appends the id as a final path segment, e.g. 42 gives CONTENT_URI followed by "/42".
     */
    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Delegates to AzSortTable's method of the same name; this class adds no cursor handling of
     * its own.
     */
    public static ContactList listFromCursor(Cursor cursor) {
        return AzSortTable.listFromCursor(cursor);
    }

    public static Contact singleFromCursor(Cursor cursor) {
        return AzSortTable.singleFromCursor(cursor);
    }
}
