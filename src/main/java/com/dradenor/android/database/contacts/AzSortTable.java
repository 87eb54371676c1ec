/*
 * Defines a SQLite table that stores one integer position for each contact id, used to order
 * contacts. It holds create and drop SQL, content URIs, column names qualified for a join with the
 * contact table, and an alias-to-column map. The contentValues overloads turn ids or Contact
 * objects plus positions into insertable rows, each reducing to the single-row version.
 * singleFromCursor builds one Contact from a row and puts the position in its int id, and
 * listFromCursor repeats it for the remaining rows. AzSearchSortTable reuses both readers, and
 * instances come only from newInstance.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AzSortTable extends BaseTable {

	public static final String TABLE_NAME = "az_sort";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_POSITION = "position";

	/**
	 * ON CONFLICT REPLACE means inserting a contact_id that already exists deletes the old row and
	 * adds the new one, so a contact holds exactly one position. Re-inserting it moves it and
	 * gives it a new _id. contact_id is declared against contact.id, the text id.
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
     * Orders by position alone. SORT_ORDER_JOIN yields "az_sort.position ASC" so the column stays
     * unambiguous once other tables are joined.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";
    public static final String SORT_ORDER_JOIN = TABLE_NAME + "." + SORT_ORDER;

	// columns
    public static final String _CONTACT_ID = "contact._id";
    /**
     * Table-qualified names for joins, e.g. AZ_SORT_POSITION resolves to "az_sort.position".
     */
    public static final String AZ_SORT_ID = TABLE_NAME + "._id";
    public static final String AZ_SORT_COLUMN_CONTACT_ID = TABLE_NAME + "." + COLUMN_CONTACT_ID;
    public static final String AZ_SORT_COLUMN_POSITION = TABLE_NAME + "." + COLUMN_POSITION;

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
    /**
     * Only in this table's column set; AzSearchSortTable defines no most_urgent_action_id entry.
     */
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID = "contact.most_urgent_action_id";
    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";

    /**
     * Dots become two underscores: "az_sort._id" gives "az_sort___id", and
     * "contact.most_urgent_action_id" gives "contact__most_urgent_action_id".
     */
    public static final String AZ_SORT_ID_ALIAS = AZ_SORT_ID.replace(".", "__");
    public static final String AZ_SORT_COLUMN_CONTACT_ID_ALIAS = AZ_SORT_COLUMN_CONTACT_ID.replace(".", "__");
    public static final String AZ_SORT_COLUMN_POSITION_ALIAS = AZ_SORT_COLUMN_POSITION.replace(".", "__");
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
    public static final String CONTACT_COLUMN_MOST_URGENT_ACTION_ID_ALIAS = CONTACT_COLUMN_MOST_URGENT_ACTION_ID.replace(".", "__");
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = CONTACT_COLUMN_CREATED_AT.replace(".", "__");
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = CONTACT_COLUMN_MODIFIED_AT.replace(".", "__");

    /**
     * Android cursor MIME types: dir for many rows, item for one.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/az_sort";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/az_sort";

	// uri
	public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
			.appendPath(TABLE_NAME).build();
    /**
     * Same base URI as CONTENT_URI but a separate path, "az_sorted_contacts", rather than the
     * table name.
     */
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon()
        .appendPath("az_sorted_contacts").build();

    /**
     * Keyed by requested column name and filled once in the static block. "_id" maps to
     * contact._id, and each alias maps back to its qualified column, e.g. "az_sort__position" to
     * "az_sort.position".
     */
    public static final Map<String, String> sContactsColumns;

    // init
    static {

        //Contacts
        sContactsColumns = new HashMap<String, String>();
        // The cursor's "_id" is the contact row id; az_sort._id is reachable only through its
        // alias "az_sort___id".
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

        // az sort
        sContactsColumns.put(AZ_SORT_ID_ALIAS, AZ_SORT_ID);
        sContactsColumns.put(AZ_SORT_COLUMN_CONTACT_ID_ALIAS, AZ_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AZ_SORT_COLUMN_POSITION_ALIAS, AZ_SORT_COLUMN_POSITION);
    }

    // constructor hidden.
	private AzSortTable() {
	}

	/**
	 * The only way to get an instance, since the constructor is private. Each call returns a new
	 * object.
	 */
	public static AzSortTable newInstance () {
		return new AzSortTable();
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
        // Appends the id as the last path segment, e.g. 7 gives CONTENT_URI followed by "/7".
        return ContentUris.withAppendedId(CONTENT_URI, id);
	}

    /**
     * Returns BaseTable.EMPTY_CONTENT_VALUES when either argument is null, so neither NOT NULL
     * column is left unset here. Otherwise, ("c9", 0) gives contact_id "c9" and position 0, and
     * SQLite assigns _id.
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
        // Throws NullPointerException on a null contact. A null id goes through the null check
        // above.
        return AzSortTable.contentValues(contact.getId(), position);
    }

    /**
     * positions sets the array length and ids are matched by index. Ids [x,y,z] with positions
     * [1,2] give (x,1) and (y,2), and z is dropped. Fewer ids than positions throws
     * IndexOutOfBoundsException from contactIds.get. Null or empty lists give
     * BaseTable.EMPTY_CONTENT_VALUES_ARRAY, and a null element leaves
     * BaseTable.EMPTY_CONTENT_VALUES in its slot.
     */
    public static ContentValues[] contentValues(final List<String> contactIds,
                                                final List<Integer> positions) {
        if (contactIds == null || contactIds.isEmpty() || positions == null || positions.isEmpty()) {
            return BaseTable.EMPTY_CONTENT_VALUES_ARRAY;
        }
        final int size = positions.size();
        final ContentValues[] contentValues = new ContentValues[size];
        for (int i = 0; i < size; i++) {
            contentValues[i] = AzSortTable.contentValues(contactIds.get(i), positions.get(i));
        }
        return contentValues;
    }

    /**
     * Ids follow the ContactList's iteration order, which must match the order of positions. Empty
     * input ends as the empty array, and a null list throws NullPointerException.
     */
    public static ContentValues[] contentValues(final ContactList contacts,
                                                final List<Integer> positions) {
        final List<String> contactIds = new ArrayList<String>();
        for (Contact contact : contacts) {
            contactIds.add(contact.getId());
        }
        return AzSortTable.contentValues(contactIds, positions);
    }

    /**
     * Looks up unqualified names, so the query must expose columns under these names, e.g.
     * "starred" rather than "contact__starred". Fields such as photo_url, job_title, background,
     * status_id, lead_source_id, type, the action ids and the timestamps are never set here.
     */
    public static Contact singleFromCursor(final Cursor cursor) {
        // Flags arrive as integers. A null read stays null, and any value above zero means true,
        // so 1 gives true while 0 or a negative gives false.
        final Integer starred = ORMHelper.queryInt(cursor, "starred");
        final Integer pendingDeal = ORMHelper.queryInt(cursor, "pending_deal");
        // The position column fills the contact's int id, so a row with position 7 yields a
        // Contact whose intId is 7.
        return new Contact()
                .setId(ORMHelper.queryString(cursor, "id"))
                .setOwnerId(ORMHelper.queryString(cursor, "owner_id"))
                .setFirstName(ORMHelper.queryString(cursor, "first_name"))
                .setLastName(ORMHelper.queryString(cursor, "last_name"))
                .setLetter(ORMHelper.queryString(cursor, "letter"))
                .setStatus(ORMHelper.queryString(cursor, "status"))
                .setStarred(starred == null ? null : starred > 0)
                .setHasPendingDeal(pendingDeal == null ? null : pendingDeal > 0)
                .setCompanyName(ORMHelper.queryString(cursor, "company_name"))
                .setCompanyId(ORMHelper.queryString(cursor, "company_id"))
                .setIntId(ORMHelper.queryInt(cursor, COLUMN_POSITION));
    }

    /**
     * Walks forward with moveToNext from wherever the cursor already is. A fresh cursor sits
     * before the first row, so every row is read, but rows the caller has already moved past are
     * skipped. An empty cursor yields an empty list. The cursor is left after its last row and is
     * not closed here, so the caller still owns it.
     */
    public static ContactList listFromCursor(final Cursor cursor) {
        final ContactList list = new ContactList();
        while (cursor.moveToNext()) {
            list.add(singleFromCursor(cursor));
        }
        return list;
    }
}
