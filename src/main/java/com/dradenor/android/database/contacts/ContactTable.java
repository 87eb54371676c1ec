/*
 * Maps Contact objects to rows of the SQLite contact table and back. contentValues turns a
 * Contact, or a ContactList, into ContentValues once id and owner id are present, writing booleans
 * through ContentValues and instants through InstantSerializer. Several readers rebuild a Contact
 * from the row a cursor is on: singleFromCursor reads most columns, while photoUrlFromCursor,
 * primaryFromCursor and secondaryFromCursor read fixed subsets. listFromCursor and mapFromCursor
 * loop singleFromCursor over the rows. The instance methods give BaseTable callers the table name,
 * DDL, content URI and null-column choice.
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
import com.dradenor.models.serializers.InstantSerializer;

import java.util.HashMap;
import java.util.Map;

/**
 * Contact table database model representing Contact fields and useful methods to interact with database
 */
public class ContactTable extends com.dradenor.android.database.BaseTable {

    /**
     * IF EXISTS lets the drop run on a database that has no contact table yet.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS contact";
    /**
     * id and owner_id are NOT NULL, matching the two checks in validate. UNIQUE (id) ON CONFLICT
     * REPLACE makes an insert with an existing id replace the old row, which gets a new _id.
     * SQLite has no boolean type, so BOOLEAN columns hold numbers such as 1 and 0. status_id and
     * lead_source_id refer to the status and lead_source tables.
     */
    public static final String TABLE_CREATE = "CREATE TABLE contact(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL, google_id TEXT, account_email TEXT, owner_id TEXT NOT NULL, title TEXT, first_name TEXT, last_name TEXT, letter TEXT, photo_url TEXT, job_title TEXT, background TEXT, status TEXT, status_id TEXT, starred BOOLEAN, email_sync_enabled BOOLEAN, email_sync_available BOOLEAN, lead_source_id TEXT, pending_deal BOOLEAN, total_pendings REAL, type TEXT, company_name TEXT, company_id TEXT, created_at TEXT, modified_at TEXT, next_action_id TEXT, most_urgent_action_id TEXT, enhanceable BOOLEAN, UNIQUE (id) ON CONFLICT REPLACE, FOREIGN KEY (status_id) REFERENCES status (id), FOREIGN KEY (lead_source_id) REFERENCES lead_source (id) );";
    /**
     * Sorts by letter ignoring case, so a and A compare equal; SQLite's NOCASE folds only ASCII
     * letters.
     */
    public static final String SORT_ORDER = "letter COLLATE NOCASE ASC";

    /**
     * MIME types for a set of contact rows and for one row, in the content-provider dir and item
     * forms.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/contact";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/contact";

    /**
     * Base URI for the table; the sort builders and buildResourceUri each add one more path
     * segment to it.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath("contact").build();

    // Table columns
    /**
     * ID
     */
    public static final String COLUMN_ID = "id";
    /**
     * GOOGLE_ID
     */
    public static final String COLUMN_GOOGLE_ID = "google_id";
    /**
     * GOOGLE_TAG
     */
    public static final String COLUMN_GOOGLE_ACCOUNT_EMAIL_TAG = "account_email";
    /**
     * OWNER_ID
     */
    public static final String COLUMN_OWNER_ID = "owner_id";
    /**
     * TITLE
     */
    public static final String COLUMN_TITLE = "title";
    /**
     * FIRST_NAME
     */
    public static final String COLUMN_FIRST_NAME = "first_name";
    /**
     * LAST_NAME
     */
    public static final String COLUMN_LAST_NAME = "last_name";
    /**
     * LETTER
     */
    public static final String COLUMN_LETTER = "letter";
    /**
     * PHOTO_URL
     */
    public static final String COLUMN_PHOTO_URL = "photo_url";
    /**
     * JOB_TITLE
     */
    public static final String COLUMN_JOB_TITLE = "job_title";
    /**
     * BACKGROUND
     */
    public static final String COLUMN_BACKGROUND = "background";
    /**
     * STATUS
     */
    public static final String COLUMN_STATUS = "status";
    /**
     * STATUS_ID
     */
    public static final String COLUMN_STATUS_ID = "status_id";
    /**
     * STARRED
     */
    public static final String COLUMN_STARRED = "starred";
    /**
     * LEAD_SOURCE_ID
     */
    public static final String COLUMN_LEAD_SOURCE_ID = "lead_source_id";
    /**
     * EMAIL_SYNC_ENABLED
     */
    public static final String COLUMN_EMAIL_SYNC_ENABLED = "email_sync_enabled";
    /**
     * EMAIL_SYNC_AVAILABLE
     */
    public static final String COLUMN_EMAIL_SYNC_AVAILABLE = "email_sync_available";
    /**
     * PENDING_DEAL
     */
    public static final String COLUMN_PENDING_DEAL = "pending_deal";
    /**
     * TOTAL_PENDING
     */
    public static final String COLUMN_TOTAL_PENDING = "total_pendings";
    /**
     * TYPE
     */
    public static final String COLUMN_TYPE = "type";
    /**
     * COMPANY_NAME
     */
    public static final String COLUMN_COMPANY_NAME = "company_name";
    /**
     * COMPANY_ID
     */
    public static final String COLUMN_COMPANY_ID = "company_id";
    /**
     * CREATED_AT
     */
    public static final String COLUMN_CREATED_AT = "created_at";
    /**
     * MODIFIED_AT
     */
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    /**
     * NEXT_ACTION_ID
     */
    public final static String COLUMN_NEXT_ACTION_ID = "next_action_id";
    /**
     * MOST_URGENT_ACTION_ID
     */
    public final static String COLUMN_MOST_URGENT_ACTION_ID = "most_urgent_action_id";
    /**
     * ENHANCEABLE
     */
    public final static String COLUMN_ENHANCEABLE = "enhanceable";

    public static final String TABLE_NAME = "contact";

    /**
     * Build uri to fetch contacts sorted.
     *
     * @param sort the sort
     * @return the uri
     */
    public static Uri buildContactAsSortUri(String sort) {
        // appendPath encodes the segment, so a sort value containing spaces or slashes stays one
        // segment; e.g. name gives CONTENT_URI/name.
        return CONTENT_URI.buildUpon().appendPath(sort).build();
    }

    /**
     * Build uri to fetch contact as sorted with action.
     */
    public static Uri buildContactAsSortWithActionUri(String sort) {
        // Produces exactly the same URI as buildContactAsSortUri for the same argument; nothing in
        // the URI marks the action variant.
        return CONTENT_URI.buildUpon().appendPath(sort).build();
    }

    /**
     * Contact contentValues.
     *
     * @param contact the contact
     * @return the contentValues
     */
    public static ContentValues contentValues(Contact contact) {

        // A null contact, or one lacking id or owner id, gives the shared
        // BaseTable.EMPTY_CONTENT_VALUES rather than null.
        if (validate(contact)) {
            ContentValues contentValues = new ContentValues();

            contentValues.put(COLUMN_ID, contact.getId());
            contentValues.put(COLUMN_GOOGLE_ID, contact.getGoogleId());
            contentValues.put(COLUMN_GOOGLE_ACCOUNT_EMAIL_TAG, contact.getGoogleAccountEmail());
            contentValues.put(COLUMN_OWNER_ID, contact.getOwnerId());

            contentValues.put(COLUMN_TITLE, contact.getTitle());
            contentValues.put(COLUMN_FIRST_NAME, contact.getFirstName());
            contentValues.put(COLUMN_LAST_NAME, contact.getLastName());
            contentValues.put(COLUMN_LETTER, contact.getLetter());
            contentValues.put(COLUMN_PHOTO_URL, contact.getPhotoUrl());
            contentValues.put(COLUMN_JOB_TITLE, contact.getJobTitle());

            contentValues.put(COLUMN_BACKGROUND, contact.getBackground());
            contentValues.put(COLUMN_STATUS, contact.getStatus());
            contentValues.put(COLUMN_STATUS_ID, contact.getStatusId());
            // Boolean values end up as SQLite numbers; starred and pending_deal are read back with
            // queryInt and compared with zero.
            contentValues.put(COLUMN_STARRED, contact.isStarred());
            contentValues.put(COLUMN_EMAIL_SYNC_ENABLED, contact.isEmailSyncEnabled());
            contentValues.put(COLUMN_EMAIL_SYNC_AVAILABLE, contact.isEmailSyncAvailable());
            contentValues.put(COLUMN_LEAD_SOURCE_ID, contact.getLeadSourceId());

            contentValues.put(COLUMN_PENDING_DEAL, contact.hasPendingDeal());
            // Written to the REAL total_pendings column; singleFromCursor reads back neither this
            // nor the type column written below.
            contentValues.put(COLUMN_TOTAL_PENDING, contact.getTotalPending());

            contentValues.put(COLUMN_TYPE, contact.getType());

            contentValues.put(COLUMN_COMPANY_NAME, contact.getCompanyName());
            contentValues.put(COLUMN_COMPANY_ID, contact.getCompanyId());

            // Stored as InstantSerializer text; singleFromCursor parses them with the same
            // serializer.
            contentValues.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(contact.getCreatedAt()));
            contentValues.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(contact.getModifiedAt()));

            // getNextAction() and getMostUrgentAction() may be null, which stores NULL. Only their ids
            // are stored, and neither id is restored by singleFromCursor.
            contentValues.put(COLUMN_NEXT_ACTION_ID, contact.getNextAction() == null ? null : contact.getNextAction().getId());
            contentValues.put(COLUMN_MOST_URGENT_ACTION_ID, contact.getMostUrgentAction() == null ? null : contact.getMostUrgentAction().getId());
            // Read back with ORMHelper.queryBoolean by singleFromCursor and primaryFromCursor.
            contentValues.put(COLUMN_ENHANCEABLE, contact.getEnhanceable());

            return contentValues;

        } else {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }
    }

    /**
     * Contacts contentValues.
     *
     * @param contacts the contacts
     * @return array of the contentValues
     */
    public static ContentValues[] contentValues(ContactList contacts) {
        // Null or empty input gives the shared empty array.
        if (contacts == null || contacts.isEmpty()) {
            return BaseTable.EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] contentValues = new ContentValues[contacts.size()];

        // One slot per contact, in order; a contact failing validate leaves EMPTY_CONTENT_VALUES
        // in its slot. Example: three contacts where the second has no owner id give [values,
        // EMPTY_CONTENT_VALUES, values].
        for (int i = 0; i < contacts.size(); ++i) {
            contentValues[i] = contentValues(contacts.get(i));
        }

        return contentValues;
    }

    /**
     * Contact list from cursor.
     *
     * @param cursor cursor from query
     * @return the contact list
     */
    public static ContactList listFromCursor(Cursor cursor) {
        ContactList contacts = new ContactList();

        // Starts from the cursor's current position, so a fresh cursor gives all rows and an empty
        // one an empty ContactList; the cursor is not closed here.
        while (cursor.moveToNext()) {
            contacts.add(singleFromCursor(cursor));
        }

        return contacts;
    }

    /**
     * Contact map from cursor.
     *
     * @param cursor cursor from query
     * @return the contacts mapped by id
     */
    public static Map<String, Contact> mapFromCursor(Cursor cursor) {
        Map<String, Contact> contacts = new HashMap<>();

        // Keyed by the text id; if two rows share an id, the later row replaces the earlier one,
        // so the map can hold fewer entries than the cursor has rows.
        while (cursor.moveToNext()) {
            Contact contact = singleFromCursor(cursor);
            contacts.put(contact.getId(), contact);
        }

        return contacts;
    }

    /**
     * New contact table.
     *
     * @return the contact table
     */
    public static com.dradenor.android.database.contacts.ContactTable newInstance() {
        return new ContactTable();
    }

    /**
     * Photo url contact from cursor.
     *
     * @param cursor current cursor
     * @return the contact
     */
    public static Contact photoUrlFromCursor(Cursor cursor) {
        // Reads only id and photo_url; every other field stays as new Contact() leaves it.
        return new Contact()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setPhotoUrl(ORMHelper.queryString(cursor, COLUMN_PHOTO_URL));
    }

    /**
     * Primary contact from cursor.
     *
     * @param cursor current cursor
     * @return the contact
     */
    public static Contact primaryFromCursor(Cursor cursor) {
        // starred is read as an Integer and any value above zero means true, while NULL stays
        // null. Example: 1 gives true, 0 gives false.
        Integer starred = ORMHelper.queryInt(cursor, COLUMN_STARRED);

        // Fills identity, name, job, company name and flag fields, but not photo URL, company id,
        // owner, status, lead source, background, pending deal or timestamps.
        return new Contact()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setGoogleId(ORMHelper.queryString(cursor, COLUMN_GOOGLE_ID))
                .setGoogleAccountEmail(ORMHelper.queryString(cursor, COLUMN_GOOGLE_ACCOUNT_EMAIL_TAG))
                .setTitle(ORMHelper.queryString(cursor, COLUMN_TITLE))
                .setFirstName(ORMHelper.queryString(cursor, COLUMN_FIRST_NAME))
                .setLastName(ORMHelper.queryString(cursor, COLUMN_LAST_NAME))
                .setLetter(ORMHelper.queryString(cursor, COLUMN_LETTER))
                .setJobTitle(ORMHelper.queryString(cursor, COLUMN_JOB_TITLE))
                .setCompanyName(ORMHelper.queryString(cursor, COLUMN_COMPANY_NAME))
                .setStarred(starred == null ? null : starred > 0)
                .setEmailSyncEnabled(ORMHelper.queryBoolean(cursor, COLUMN_EMAIL_SYNC_ENABLED))
                .setEmailSyncAvailable(ORMHelper.queryBoolean(cursor, COLUMN_EMAIL_SYNC_AVAILABLE))
                .setEnhanceable(ORMHelper.queryBoolean(cursor, COLUMN_ENHANCEABLE));
    }

    /**
     * Secondary contact from cursor.
     *
     * @param cursor current cursor
     * @return the contact
     */
    public static Contact secondaryFromCursor(Cursor cursor) {
        // Fills only id plus the owner id, status id, lead source id and background that
        // primaryFromCursor leaves out.
        return new Contact()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setOwnerId(ORMHelper.queryString(cursor, COLUMN_OWNER_ID))
                .setStatusId(ORMHelper.queryString(cursor, COLUMN_STATUS_ID))
                .setLeadSourceId(ORMHelper.queryString(cursor, COLUMN_LEAD_SOURCE_ID))
                .setBackground(ORMHelper.queryString(cursor, COLUMN_BACKGROUND));
    }

    /**
     * Single contact from cursor.
     *
     * @param cursor current cursor
     * @return the contact
     */
    public static Contact singleFromCursor(Cursor cursor) {
        // Both flags come back as Integers; above zero means true and NULL stays null, e.g.
        // pending_deal 0 gives false.
        Integer starred = ORMHelper.queryInt(cursor, COLUMN_STARRED);
        Integer pendingDeal = ORMHelper.queryInt(cursor, COLUMN_PENDING_DEAL);

        // Restores every column contentValues writes except total_pendings, type and the two
        // action ids, so a Contact written and read back comes back without those fields.
        return new Contact()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setGoogleId(ORMHelper.queryString(cursor, COLUMN_GOOGLE_ID))
                .setGoogleAccountEmail(ORMHelper.queryString(cursor, COLUMN_GOOGLE_ACCOUNT_EMAIL_TAG))
                .setPhotoUrl(ORMHelper.queryString(cursor, COLUMN_PHOTO_URL))
                .setTitle(ORMHelper.queryString(cursor, COLUMN_TITLE))
                .setFirstName(ORMHelper.queryString(cursor, COLUMN_FIRST_NAME))
                .setLastName(ORMHelper.queryString(cursor, COLUMN_LAST_NAME))
                .setLetter(ORMHelper.queryString(cursor, COLUMN_LETTER))
                .setJobTitle(ORMHelper.queryString(cursor, COLUMN_JOB_TITLE))
                .setCompanyName(ORMHelper.queryString(cursor, COLUMN_COMPANY_NAME))
                .setCompanyId(ORMHelper.queryString(cursor, COLUMN_COMPANY_ID))
                .setStarred(starred == null ? null : starred > 0)
                .setEmailSyncEnabled(ORMHelper.queryBoolean(cursor, COLUMN_EMAIL_SYNC_ENABLED))
                .setEmailSyncAvailable(ORMHelper.queryBoolean(cursor, COLUMN_EMAIL_SYNC_AVAILABLE))
                .setHasPendingDeal(pendingDeal == null ? null : pendingDeal > 0)
                .setOwnerId(ORMHelper.queryString(cursor, COLUMN_OWNER_ID))
                .setStatusId(ORMHelper.queryString(cursor, COLUMN_STATUS_ID))
                .setStatus(ORMHelper.queryString(cursor, COLUMN_STATUS))
                .setLeadSourceId(ORMHelper.queryString(cursor, COLUMN_LEAD_SOURCE_ID))
                .setBackground(ORMHelper.queryString(cursor, COLUMN_BACKGROUND))
                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))
                .setEnhanceable(ORMHelper.queryBoolean(cursor, COLUMN_ENHANCEABLE));
    }

    /**
     * Validate contact.
     *
     * @param contact the contact
     * @return true if valid
     */
    private static boolean validate(Contact contact) {
        // Checks only the two NOT NULL text columns besides _id; a contact that passes can still
        // have every other field null.
        return contact != null &&
                contact.getId() != null &&
                contact.getOwnerId() != null;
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
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public String getNullColumnHack() {
        // photo_url is nullable, so SQLiteDatabase.insert can name it with NULL when given empty
        // ContentValues.
        return COLUMN_PHOTO_URL;
    }

    @Override
    public Uri buildResourceUri(long id) {
        // Appends the long as a last path segment, e.g. 7 gives CONTENT_URI/7; the table's only
        // integer key is _id.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
