/*
 * Defines a SQLite table that stores one integer position for each contact id. It holds the SQL to
 * create and drop the table, its content URIs, column names qualified for a join with the contact
 * table, and a map from underscore aliases to those qualified names. The contentValues overloads
 * turn ids or Contact objects plus positions into rows, and each one ends up in the single-row
 * version. Rows are read back into Contact objects by delegating to AzSortTable, so both tables'
 * cursors are read by the same column names. Instances come only from newInstance.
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

public class AzSearchSortTable extends BaseTable {

	public static final String TABLE_NAME = "az_search_sort";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_POSITION = "position";
	/**
	 * Because of ON CONFLICT REPLACE, inserting a contact_id that is already present deletes the
	 * old row and inserts the new one. So re-inserting a contact moves it to a new position and
	 * gives it a new _id instead of failing. contact_id is declared against contact.id, the text
	 * id, not contact._id.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_CONTACT_ID + " TEXT NOT NULL, "
            + COLUMN_POSITION + " INTEGER NOT NULL, "
            + "UNIQUE (" + COLUMN_CONTACT_ID + ") ON CONFLICT REPLACE, "
            + "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES contact (id)"
            + " );";
	public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Orders by position alone for queries on this table. SORT_ORDER_JOIN prefixes the table name,
     * giving "az_search_sort.position ASC", so the column stays unambiguous when other tables are
     * joined in.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";
    public static final String SORT_ORDER_JOIN = TABLE_NAME + "." + SORT_ORDER;

	// columns
    public static final String _CONTACT_ID = "contact._id";
    /**
     * Table-qualified names for joined queries, e.g. AZ_SEARCH_SORT_ID is "az_search_sort._id".
     */
    public static final String AZ_SEARCH_SORT_ID = TABLE_NAME + "._id";
    public static final String AZ_SEARCH_SORT_COLUMN_CONTACT_ID = TABLE_NAME + "." + COLUMN_CONTACT_ID;
    public static final String AZ_SEARCH_SORT_COLUMN_POSITION = TABLE_NAME + "." + COLUMN_POSITION;

    /**
     * contact._id (the row id) and contact.id (the text id that contact_id refers to) are two
     * distinct columns.
     */
    public static final String CONTACT_COLUMN_ID = "contact.id";
    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";
    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";
    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";
    public static final String CONTACT_COLUMN_LETTER = "contact.letter";
    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";
    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";
    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";
    public static final String CONTACT_COLUMN_STATUS = "contact.status";
    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";
    public static final String CONTACT_COLUMN_STARRED = "contact.starred";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";
    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";
    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";
    public static final String CONTACT_COLUMN_TYPE = "contact.type";
    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";
    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";
    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";

    /**
     * Each dot becomes two underscores, so "az_search_sort._id" becomes "az_search_sort___id" and
     * "contact.first_name" becomes "contact__first_name". Each alias is then a single identifier.
     */
    public static final String AZ_SEARCH_SORT_ID_ALIAS = AZ_SEARCH_SORT_ID.replace(".", "__");
    public static final String AZ_SEARCH_SORT_COLUMN_CONTACT_ID_ALIAS = AZ_SEARCH_SORT_COLUMN_CONTACT_ID.replace(".", "__");
    public static final String AZ_SEARCH_SORT_COLUMN_POSITION_ALIAS = AZ_SEARCH_SORT_COLUMN_POSITION.replace(".", "__");
    public static final String CONTACT_COLUMN_ID_ALIAS = CONTACT_COLUMN_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = CONTACT_COLUMN_OWNER_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = CONTACT_COLUMN_FIRST_NAME.replace(".", "__");
    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = CONTACT_COLUMN_LAST_NAME.replace(".", "__");
    public static final String CONTACT_COLUMN_LETTER_ALIAS = CONTACT_COLUMN_LETTER.replace(".", "__");
    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = CONTACT_COLUMN_PHOTO_URL.replace(".", "__");
    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = CONTACT_COLUMN_JOB_TITLE.replace(".", "__");
    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = CONTACT_COLUMN_BACKGROUND.replace(".", "__");
    public static final String CONTACT_COLUMN_STATUS_ALIAS = CONTACT_COLUMN_STATUS.replace(".", "__");
    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = CONTACT_COLUMN_STATUS_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_STARRED_ALIAS = CONTACT_COLUMN_STARRED.replace(".", "__");
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = CONTACT_COLUMN_LEAD_SOURCE_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = CONTACT_COLUMN_PENDING_DEAL.replace(".", "__");
    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = CONTACT_COLUMN_TOTAL_PENDING.replace(".", "__");
    public static final String CONTACT_COLUMN_TYPE_ALIAS = CONTACT_COLUMN_TYPE.replace(".", "__");
    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS = CONTACT_COLUMN_COMPANY_NAME.replace(".", "__");
    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS = CONTACT_COLUMN_COMPANY_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS = CONTACT_COLUMN_NEXT_ACTION_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = CONTACT_COLUMN_CREATED_AT.replace(".", "__");
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = CONTACT_COLUMN_MODIFIED_AT.replace(".", "__");

    /**
     * Standard Android cursor MIME types: the dir form for many rows, the item form for one row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/az_search_sort";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/az_search_sort";

	// uri
	public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
			.appendPath(TABLE_NAME).build();
    /**
     * Built on the same base URI with a path that differs from the table name. It is not the URI
     * returned by getContentUri or buildResourceUri.
     */
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon()
        .appendPath("az_search_sorted_contacts").build();

    /**
     * Filled once by the static block and keyed by requested column name. "_id" maps to
     * contact._id, and every other key is an alias mapped to its qualified column, e.g.
     * "contact__last_name" to "contact.last_name".
     */
    public static final Map<String, String> sContactsColumns;

    // init
    static {

        //Contacts
        sContactsColumns = new HashMap<String, String>();
        // "_id" resolves to the contact's row id, not az_search_sort._id, which has its own alias
        // below.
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

        // az search sort
        sContactsColumns.put(AZ_SEARCH_SORT_ID_ALIAS, AZ_SEARCH_SORT_ID);
        sContactsColumns.put(AZ_SEARCH_SORT_COLUMN_CONTACT_ID_ALIAS, AZ_SEARCH_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AZ_SEARCH_SORT_COLUMN_POSITION_ALIAS, AZ_SEARCH_SORT_COLUMN_POSITION);
    }

    // constructor hidden.
	private AzSearchSortTable() {
	}

	/**
	 * The constructor is private, so this is the only way to get an instance. Each call returns a
	 * new object, and the class declares no instance fields.
	 */
	public static AzSearchSortTable newInstance () {
		return new AzSearchSortTable();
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
		return null;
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
	public Uri buildResourceUri(long id) {
        // Appends the id as the last path segment, e.g. 42 gives CONTENT_URI followed by "/42".
        return ContentUris.withAppendedId(CONTENT_URI, id);
	}

    /**
     * If either argument is null, returns BaseTable.EMPTY_CONTENT_VALUES instead of a half-filled
     * row. _id is left out so SQLite assigns it. Example: ("c1", 3) gives contact_id "c1" and
     * position 3.
     */
    public static ContentValues contentValues(final String contactId, final Integer position) {
        if (contactId == null || position == null) {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }
        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CONTACT_ID, contactId);
        contentValues.put(COLUMN_POSITION, position);
        return contentValues;
    }

    public static ContentValues contentValues(final Contact contact, final Integer position) {
        // A null contact throws NullPointerException. A contact whose id is null falls into the
        // empty result of the overload above.
        return AzSearchSortTable.contentValues(contact.getId(), position);
    }

    /**
     * Pairs the two lists by index, with the length taken from positions: ids ["a","b"] and
     * positions [5,6] give rows (a,5) and (b,6). Extra ids are ignored, and fewer ids than
     * positions makes contactIds.get throw IndexOutOfBoundsException. A null or empty list on
     * either side returns BaseTable.EMPTY_CONTENT_VALUES_ARRAY. A null element puts
     * BaseTable.EMPTY_CONTENT_VALUES in its slot rather than shortening the array.
     */
    public static ContentValues[] contentValues(final List<String> contactIds,
                                                final List<Integer> positions) {
        if (contactIds == null || contactIds.isEmpty() || positions == null || positions.isEmpty()) {
            return BaseTable.EMPTY_CONTENT_VALUES_ARRAY;
        }
        final int size = positions.size();
        final ContentValues[] contentValues = new ContentValues[size];
        for (int i = 0; i < size; i++) {
            contentValues[i] = AzSearchSortTable.contentValues(contactIds.get(i), positions.get(i));
        }
        return contentValues;
    }

    /**
     * Collects ids in iteration order so they line up by index with positions, then follows the
     * rules of the list overload. An empty ContactList leads to the empty array, and a null one
     * throws NullPointerException.
     */
    public static ContentValues[] contentValues(final ContactList contacts,
                                                final List<Integer> positions) {
        final List<String> contactIds = new ArrayList<String>();
        for (Contact contact : contacts) {
            contactIds.add(contact.getId());
        }
        return AzSearchSortTable.contentValues(contactIds, positions);
    }

    /**
     * The cursor is read by the unqualified names AzSortTable looks up, such as id, first_name and
     * position, not by the aliases defined here.
     */
    public static Contact singleFromCursor(final Cursor cursor) {
        return AzSortTable.singleFromCursor(cursor);
    }

    /**
     * Delegates the whole walk to AzSortTable.listFromCursor, so it also starts from the cursor's
     * current position.
     */
    public static ContactList listFromCursor(final Cursor cursor) {
        return AzSortTable.listFromCursor(cursor);
    }
}
