/*
 * Maps companies between the Company model and the local company table, which is reached through a
 * content URI. contentValues turns a Company or a list of them into ContentValues for writing, and
 * singleFromCursor and listFromCursor turn query rows back into Company objects. The two
 * directions must agree on column names and on how dates, flags and tags are encoded. The
 * BaseTable overrides expose the schema, drop statement, URIs and table name.
 */
package com.dradenor.android.database.companies;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.contacts.view.helper.TagHelper;
import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Company;
import com.dradenor.models.CompanyList;
import com.dradenor.models.Tag;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.List;

public class CompanyTable extends BaseTable {

  public static final String TABLE_NAME = "company";

    public static CompanyTable newInstance() {

        return new CompanyTable();
    }

    /**
     * The base contract URI with the table name appended as the last path segment.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_WON_DEALS_COUNT = "won_deals_count";
    public static final String COLUMN_TOTAL_WON_AMOUNT = "total_won_amount";
    public static final String COLUMN_PENDING_DEALS_COUNT = "pending_deals_count";
    public static final String COLUMN_TOTAL_PENDING_AMOUNT = "total_pending_amount";
    public static final String COLUMN_CONTACTS_COUNT = "contacts_count";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    public static final String COLUMN_SYNCING_STATUS = "syncing_status";
    public static final String COLUMN_SYNCED_STATUS_ID = "synced_status_id";
    public static final String COLUMN_SYNCING_TAGS = "syncing_tags";
    public static final String COLUMN_SYNCED_TAGS = "synced_tags";

    /**
     * MIME type for a set of company rows; CONTENT_ITEM_TYPE below is the single-row form.
     */
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;

    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    /**
     * _id is a local row key, while id holds the company's own id and is unique, so inserting a
     * row whose id already exists replaces the old row instead of failing. Dates and the tag list
     * are stored as text, and the two sync flags as BOOLEAN, which SQLite keeps as integers.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_NAME + " TEXT NOT NULL, " +
            COLUMN_DESCRIPTION + " TEXT, " +
            COLUMN_PHONE + " TEXT, " +
            COLUMN_URL + " TEXT, " +
            COLUMN_WON_DEALS_COUNT + " INTEGER, " +
            COLUMN_TOTAL_WON_AMOUNT + " REAL, " +
            COLUMN_PENDING_DEALS_COUNT + " INTEGER, " +
            COLUMN_TOTAL_PENDING_AMOUNT + " REAL, " +
            COLUMN_CONTACTS_COUNT + " INTEGER, " +
            COLUMN_CREATED_AT + " TEXT, " +
            COLUMN_MODIFIED_AT + " TEXT, " +
            COLUMN_SYNCING_STATUS + " BOOLEAN, " +
            COLUMN_SYNCED_STATUS_ID + " TEXT, " +
            COLUMN_SYNCING_TAGS + " BOOLEAN, " +
            COLUMN_SYNCED_TAGS + " TEXT, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Rows are only built for non-null companies that report themselves valid.
     */
    private static boolean validate(Company value) {

        return value != null && value.isValid();
    }

    /**
     * Null or empty input returns the shared empty array; otherwise each company is converted and
     * placed at the index indexOf reports for it, so the array follows the list's order.
     */
    public static ContentValues[] contentValues(CompanyList values) {

        ContentValues[] contentValues;
        if (values == null || values.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;

        contentValues = new ContentValues[values.size()];
        Company value;
        for (Object object: values) {

            value = (Company) object;
            contentValues[values.indexOf(value)] = contentValues(value);
        }

        return contentValues;
    }

    public static ContentValues contentValues(Company value) {

        ContentValues values;
        // An invalid company yields the shared empty values rather than null, so there are no
        // columns to write.
        if (!validate(value)) return EMPTY_CONTENT_VALUES;

        values = new ContentValues();

        values.put(COLUMN_ID, value.getId());
        values.put(COLUMN_NAME, value.getName());
        values.put(COLUMN_DESCRIPTION, value.getDescription());
        values.put(COLUMN_PHONE, value.getPhone());
        values.put(COLUMN_URL, value.getUrl());
        values.put(COLUMN_WON_DEALS_COUNT, value.getWonDealsCount());
        values.put(COLUMN_TOTAL_WON_AMOUNT, value.getTotalWonAmount());
        values.put(COLUMN_PENDING_DEALS_COUNT, value.getPendingDealsCount());
        values.put(COLUMN_TOTAL_PENDING_AMOUNT, value.getTotalPendingAmount());
        values.put(COLUMN_CONTACTS_COUNT, value.getContactsCount());

        String text;

        // Timestamps are formatted by the same InstantSerializer that singleFromCursor parses
        // with, so the text format round-trips.
        text = InstantSerializer.getInstance().format(value.getCreatedAt());
        values.put(COLUMN_CREATED_AT, text);

        text = InstantSerializer.getInstance().format(value.getModifiedAt());
        values.put(COLUMN_MODIFIED_AT, text);

        // SQLite binds Boolean values as 1 or 0, which singleFromCursor turns back into booleans.
        values.put(COLUMN_SYNCING_STATUS, value.isSyncingStatus());
        values.put(COLUMN_SYNCED_STATUS_ID, value.getSyncedStatusId());
        values.put(COLUMN_SYNCING_TAGS, value.isSyncingTags());

        List<Tag> tags;
        tags = value.getSyncedTags();
        // The tag list is flattened into one string with TagHelper.asString, and asTags reverses
        // this on read.
        text = TagHelper.asString(tags);
        values.put(COLUMN_SYNCED_TAGS, text);

        return values;
    }


    /**
     * Builds a Company from the row the cursor currently points at; it does not move the cursor,
     * so the caller must position it first, as listFromCursor does.
     */
    public static Company singleFromCursor(Cursor cursor) {

        Company value;

        String text;
        Integer intOrNull;
        Boolean boolOrNull;

        value = new Company();

        text = ORMHelper.queryString(cursor, COLUMN_ID);
        value.setId(text);

        text = ORMHelper.queryString(cursor, COLUMN_NAME);
        value.setName(text);

        text = ORMHelper.queryString(cursor, COLUMN_DESCRIPTION);
        value.setDescription(text);

        text = ORMHelper.queryString(cursor, COLUMN_PHONE);
        value.setPhone(text);

        text = ORMHelper.queryString(cursor, COLUMN_URL);
        value.setUrl(text);

        // Counts and amounts are read as Integer and Double objects, so they can carry null
        // instead of a number.
        intOrNull = ORMHelper.queryInt(cursor, COLUMN_WON_DEALS_COUNT);
        value.setWonDealsCount(intOrNull);

        intOrNull = ORMHelper.queryInt(cursor, COLUMN_PENDING_DEALS_COUNT);
        value.setPendingDealsCount(intOrNull);

        intOrNull = ORMHelper.queryInt(cursor, COLUMN_CONTACTS_COUNT);
        value.setContactsCount(intOrNull);

        Double doubleOrNull;

        doubleOrNull = ORMHelper.queryReal(cursor, COLUMN_TOTAL_WON_AMOUNT);
        value.setTotalWonAmount(doubleOrNull);

        doubleOrNull = ORMHelper.queryReal(cursor, COLUMN_TOTAL_PENDING_AMOUNT);
        value.setTotalPendingAmount(doubleOrNull);

        text = ORMHelper.queryString(cursor, COLUMN_CREATED_AT);
        value.setCreatedAt(InstantSerializer.getInstance().parse(text));

        text = ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT);
        value.setModifiedAt(InstantSerializer.getInstance().parse(text));

        intOrNull = ORMHelper.queryInt(cursor, COLUMN_SYNCING_STATUS);
        // Keeps three states: null stays null, any positive integer is true, and zero or a
        // negative value is false; for example, a stored 1 gives true and 0 gives false.
        boolOrNull = intOrNull == null ? null : intOrNull > 0;
        value.setSyncingStatus(boolOrNull);

        text = ORMHelper.queryString(cursor, COLUMN_SYNCED_STATUS_ID);
        value.setSyncedStatusId(text);

        intOrNull = ORMHelper.queryInt(cursor, COLUMN_SYNCING_TAGS);
        boolOrNull = intOrNull == null ? null : intOrNull > 0;
        value.setSyncingTags(boolOrNull);

        List<Tag> tags;
        text = ORMHelper.queryString(cursor, COLUMN_SYNCED_TAGS);
        // Parses the string written by TagHelper.asString back into a tag list.
        tags = TagHelper.asTags(text);
        value.setSyncedTags(tags);

        return value;
    }

    /**
     * On a fresh cursor, moveToNext visits each row once, and an empty cursor gives an empty list;
     * the cursor is left open for the caller to close.
     */
    public static CompanyList listFromCursor(Cursor cursor) {

        CompanyList values;
        Company value;

        values = new CompanyList();

        while (cursor.moveToNext()) {
            value = singleFromCursor(cursor);
            values.add(value);
        }

        return values;
    }

    /**
     * Description is a nullable column, which is why it is the one named here for SQLite to fill
     * with NULL.
     */
    @Override
    public String getNullColumnHack() {
        // If no 'ContentValues' contain any non-null data
        return COLUMN_DESCRIPTION;
    }

    /**
     * Appends the number as the last path segment; for example, 42 gives the company content URI
     * followed by /42.
     */
    @Override
    public Uri buildResourceUri(long id) {

        return ContentUris.withAppendedId(CONTENT_URI, id);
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
    public String getName() {
        return TABLE_NAME;
    }
}
