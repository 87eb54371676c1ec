/*
 * Defines a SQLite table holding one position per contact id, with its provider URIs, MIME types,
 * statements and the column names used to address it. The contentValues overloads turn a contact
 * id, Contact or ContactList plus positions into insertable rows, pairing lists by index.
 * sContactsColumns maps double-underscore aliases to qualified contact and az_letter_sort columns,
 * and the sort orders rank by position ascending. Reading contacts back from a cursor is delegated
 * to AzSortTable.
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

public class AzLetterSortTable extends BaseTable {

    public static final String TABLE_NAME = "az_letter_sort";

    public static final String COLUMN_CONTACT_ID = "contact_id";

    public static final String COLUMN_POSITION = "position";

    /**
     * With UNIQUE(contact_id) ON CONFLICT REPLACE, a second insert for the same contact removes
     * its earlier row, so a contact never has two positions; the surviving row gets a new _id.
     * Positions may repeat across contacts.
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
     * Resolves to "vnd.android.cursor.dir/com.dradenor/az_letter_sort"; CONTENT_ITEM_TYPE below is
     * the single-row counterpart.
     */
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + "com.dradenor" + "/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + "com.dradenor" + "/" + TABLE_NAME;

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME)
            .build();

    /**
     * "az_letter_sort" plus "ed_contacts" gives the path segment "az_letter_sorted_contacts",
     * separate from CONTENT_URI.
     */
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME + "ed_contacts")
            .build();

    /**
     * Filled in the static block; maps requested column names to qualified ones, with the bare _id
     * key pointing at contact._id rather than this table's own _id.
     */
    public static final Map<String, String> sContactsColumns;

    public static final String AZ_LETTER_SORT_ID = TABLE_NAME + "." + BaseColumns._ID;
    /**
     * Replacing "." with "__" turns "az_letter_sort._id" into "az_letter_sort___id"; the contact
     * aliases follow the same rule, e.g. "contact.first_name" becomes "contact__first_name".
     */
    public static final String AZ_LETTER_SORT_ID_ALIAS = AZ_LETTER_SORT_ID.replace(".", "__");

    public static final String _CONTACT_ID = "contact._id";

    public static final String AZ_LETTER_SORT_COLUMN_CONTACT_ID = TABLE_NAME + "." + COLUMN_CONTACT_ID;
    public static final String AZ_LETTER_SORT_COLUMN_CONTACT_ID_ALIAS = AZ_LETTER_SORT_COLUMN_CONTACT_ID.replace(".", "__");

    public static final String AZ_LETTER_SORT_COLUMN_POSITION = TABLE_NAME + "." + COLUMN_POSITION;
    public static final String AZ_LETTER_SORT_COLUMN_POSITION_ALIAS = AZ_LETTER_SORT_COLUMN_POSITION.replace(".", "__");

    public static final String CONTACT_COLUMN_ID = "contact.id";
    public static final String CONTACT_COLUMN_ID_ALIAS = CONTACT_COLUMN_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_OWNER_ID = "contact.owner_id";
    public static final String CONTACT_COLUMN_OWNER_ID_ALIAS = CONTACT_COLUMN_OWNER_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_FIRST_NAME = "contact.first_name";
    public static final String CONTACT_COLUMN_FIRST_NAME_ALIAS = CONTACT_COLUMN_FIRST_NAME.replace(".", "__");

    public static final String CONTACT_COLUMN_LAST_NAME = "contact.last_name";
    public static final String CONTACT_COLUMN_LAST_NAME_ALIAS = CONTACT_COLUMN_LAST_NAME.replace(".", "__");

    public static final String CONTACT_COLUMN_LETTER = "contact.letter";
    public static final String CONTACT_COLUMN_LETTER_ALIAS = CONTACT_COLUMN_LETTER.replace(".", "__");

    public static final String CONTACT_COLUMN_PHOTO_URL = "contact.photo_url";
    public static final String CONTACT_COLUMN_PHOTO_URL_ALIAS = CONTACT_COLUMN_PHOTO_URL.replace(".", "__");

    public static final String CONTACT_COLUMN_JOB_TITLE = "contact.job_title";
    public static final String CONTACT_COLUMN_JOB_TITLE_ALIAS = CONTACT_COLUMN_JOB_TITLE.replace(".", "__");

    public static final String CONTACT_COLUMN_BACKGROUND = "contact.background";
    public static final String CONTACT_COLUMN_BACKGROUND_ALIAS = CONTACT_COLUMN_BACKGROUND.replace(".", "__");

    public static final String CONTACT_COLUMN_STATUS = "contact.status";
    public static final String CONTACT_COLUMN_STATUS_ALIAS = CONTACT_COLUMN_STATUS.replace(".", "__");

    public static final String CONTACT_COLUMN_STATUS_ID = "contact.status_id";
    public static final String CONTACT_COLUMN_STATUS_ID_ALIAS = CONTACT_COLUMN_STATUS_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_STARRED = "contact.starred";
    public static final String CONTACT_COLUMN_STARRED_ALIAS = CONTACT_COLUMN_STARRED.replace(".", "__");

    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID = "contact.lead_source_id";
    public static final String CONTACT_COLUMN_LEAD_SOURCE_ID_ALIAS = CONTACT_COLUMN_LEAD_SOURCE_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_PENDING_DEAL = "contact.pending_deal";
    public static final String CONTACT_COLUMN_PENDING_DEAL_ALIAS = CONTACT_COLUMN_PENDING_DEAL.replace(".", "__");

    public static final String CONTACT_COLUMN_TOTAL_PENDING = "contact.total_pendings";
    public static final String CONTACT_COLUMN_TOTAL_PENDING_ALIAS = CONTACT_COLUMN_TOTAL_PENDING.replace(".", "__");

    public static final String CONTACT_COLUMN_TYPE = "contact.type";
    public static final String CONTACT_COLUMN_TYPE_ALIAS = CONTACT_COLUMN_TYPE.replace(".", "__");

    public static final String CONTACT_COLUMN_COMPANY_NAME = "contact.company_name";
    public static final String CONTACT_COLUMN_COMPANY_NAME_ALIAS = CONTACT_COLUMN_COMPANY_NAME.replace(".", "__");

    public static final String CONTACT_COLUMN_COMPANY_ID = "contact.company_id";
    public static final String CONTACT_COLUMN_COMPANY_ID_ALIAS = CONTACT_COLUMN_COMPANY_ID.replace(".", "__");

    public static final String CONTACT_COLUMN_CREATED_AT = "contact.created_at";
    public static final String CONTACT_COLUMN_CREATED_AT_ALIAS = CONTACT_COLUMN_CREATED_AT.replace(".", "__");

    public static final String CONTACT_COLUMN_MODIFIED_AT = "contact.modified_at";
    public static final String CONTACT_COLUMN_MODIFIED_AT_ALIAS = CONTACT_COLUMN_MODIFIED_AT.replace(".", "__");

    public static final String CONTACT_COLUMN_NEXT_ACTION_ID = "contact.next_action_id";
    public static final String CONTACT_COLUMN_NEXT_ACTION_ID_ALIAS = CONTACT_COLUMN_NEXT_ACTION_ID.replace(".", "__");

    /**
     * Plain column name, for single-table queries; SORT_ORDER_JOIN qualifies it with the table
     * name for queries that combine tables.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";

    public static final String SORT_ORDER_JOIN = AZ_LETTER_SORT_COLUMN_POSITION + " ASC";

    static {
        // Must stay after every alias field: static fields initialise in textual order and the
        // aliases come from replace calls, so an earlier position would put null keys into the
        // map.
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
        sContactsColumns.put(AZ_LETTER_SORT_ID_ALIAS, AZ_LETTER_SORT_ID);
        sContactsColumns.put(AZ_LETTER_SORT_COLUMN_CONTACT_ID_ALIAS, AZ_LETTER_SORT_COLUMN_CONTACT_ID);
        sContactsColumns.put(AZ_LETTER_SORT_COLUMN_POSITION_ALIAS, AZ_LETTER_SORT_COLUMN_POSITION);
    }

    /**
     * Private; callers obtain instances through newInstance, while the row and cursor helpers are
     * static.
     */
    private AzLetterSortTable() {

    }

    public static AzLetterSortTable newInstance() {
        return new AzLetterSortTable();
    }

    /**
     * A null id or position returns the base class's EMPTY_CONTENT_VALUES; otherwise the row sets
     * contact_id and position and lets _id come from AUTOINCREMENT.
     */
    public static ContentValues contentValues(String contactId, Integer position) {
        if (contactId == null || position == null) {
            return EMPTY_CONTENT_VALUES;
        }

        final ContentValues value = new ContentValues();
        value.put(COLUMN_CONTACT_ID, contactId);
        value.put(COLUMN_POSITION, position);

        return value;
    }

    /**
     * Builds one row per index of positions, e.g. ids ["x","y","z"] with positions [0,1] gives
     * (x,0) and (y,1) and drops z. An ids list shorter than positions makes ids.get throw
     * IndexOutOfBoundsException. Null elements produce empty ContentValues in their slots.
     */
    public static ContentValues[] contentValues(List<String> ids, List<Integer> position) {
        // Null or empty lists short-circuit to the base class's EMPTY_CONTENT_VALUES_ARRAY.
        if (ids == null || position == null || ids.isEmpty() || position.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        final ContentValues[] contentValues = new ContentValues[position.size()];
        for (int i = 0; i < position.size(); i++) {

            contentValues[i] = contentValues(ids.get(i), position.get(i));
        }
        return contentValues;
    }

    /**
     * Collects ids in iteration order and hands them to the list overload, so the i-th contact
     * iterated receives positions.get(i); an empty ContactList ends in the empty array.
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
     * Dereferences contact directly, so a null contact throws NullPointerException; a null id
     * yields the empty values.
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
     * Appends the id as a path segment, e.g. 7 gives CONTENT_URI followed by "/7".
     */
    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Delegates to AzSortTable's method of the same name; this class reads no cursor columns
     * itself.
     */
    public static ContactList listFromCursor(Cursor cursor) {
        return AzSortTable.listFromCursor(cursor);
    }

    public static Contact singleFromCursor(Cursor cursor) {
        return AzSortTable.singleFromCursor(cursor);
    }
}
