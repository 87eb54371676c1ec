/*
 * Stores a DefaultTypes record, four optional text values for phone, email, url and address, in
 * the contact_attributes_default_types table and reads it back. singleFromCursor and contentValues
 * map the four columns one to one. The overrides give BaseTable the table name, the SQL and the
 * URIs.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.internal.DefaultTypes;

public class DefaultTypesTable extends BaseTable {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/attributes_contact_attributes_default_types";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/attributes_contact_attributes_default_types";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_ADDRESS = "address";
    public static final String TABLE_NAME = "contact_attributes_default_types";
    /**
     * The URI path segment is attributes_contact_attributes_default_types, not TABLE_NAME, so URIs
     * for this table carry that longer segment.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("attributes_contact_attributes_default_types").build();
    public static final String TABLE_CREATE =
            "CREATE TABLE contact_attributes_default_types(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_PHONE + " TEXT, " +
                    COLUMN_EMAIL + " TEXT, " +
                    COLUMN_URL + " TEXT, " +
                    COLUMN_ADDRESS + " TEXT, " +
                    "UNIQUE (_id) ON CONFLICT REPLACE );";
    public static final String TABLE_DROP =
            "DROP TABLE IF EXISTS contact_attributes_default_types";

    public static DefaultTypesTable newInstance() {
        return new DefaultTypesTable();
    }

    /**
     * Reads only the row under the cursor and does not move it, so the caller must place the
     * cursor first, for example with moveToFirst. Any of the four columns may be null.
     */
    public static DefaultTypes singleFromCursor(final Cursor cursor) {

        return new DefaultTypes()
                .setPhone(ORMHelper.queryString(cursor, COLUMN_PHONE))
                .setEmail(ORMHelper.queryString(cursor, COLUMN_EMAIL))
                .setUrl(ORMHelper.queryString(cursor, COLUMN_URL))
                .setAddress(ORMHelper.queryString(cursor, COLUMN_ADDRESS));
    }

    /**
     * Nothing is validated here: every column is nullable, so null fields are written as SQL NULL.
     * A null defaultTypes throws NullPointerException.
     */
    public static ContentValues contentValues(final DefaultTypes defaultTypes) {

        final ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_PHONE, defaultTypes.getPhone());
        contentValues.put(COLUMN_EMAIL, defaultTypes.getEmail());
        contentValues.put(COLUMN_URL, defaultTypes.getUrl());
        contentValues.put(COLUMN_ADDRESS, defaultTypes.getAddress());

        return contentValues;
    }

    @Override
    public String getName() {

        return TABLE_NAME;
    }

    /**
     * Phone is nullable, like every data column in this table.
     */
    @Override
    public String getNullColumnHack() {

        return COLUMN_PHONE;
    }

    @Override
    public Uri getContentUri() {

        return CONTENT_URI;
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
     * Row 3 gives CONTENT_URI with /3 appended.
     */
    @Override
    public Uri buildResourceUri(final long rowId) {

        //noinspection ConstantConditions
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
