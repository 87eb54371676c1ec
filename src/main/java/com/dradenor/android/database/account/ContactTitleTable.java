/*
 * Stores contact title strings in contact_title and reads them back, with schema, drop statement
 * and URIs supplied through the BaseTable overrides. contentValues turns each title into a
 * one-column row, putting EMPTY_CONTENT_VALUES in place of a null or empty title. listFromCursor
 * collects the title of each remaining cursor row.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;

import java.util.ArrayList;
import java.util.List;

public class ContactTitleTable extends BaseTable {

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getNullColumnHack() {
        return null;
    }

    public static ContactTitleTable newInstance() {
        return new ContactTitleTable();
    }

    /**
     * The qualified name lets this constant use COLUMN_TITLE, which is declared below it; both are
     * compile-time constants, so the value is "title COLLATE NOCASE ASC". Sorting ignores case,
     * while the UNIQUE constraint uses SQLite's default binary comparison, so "CEO" and "ceo" are
     * kept as two rows.
     */
    public static final String SORT_ORDER = ContactTitleTable.COLUMN_TITLE + " COLLATE NOCASE ASC";

    public static final String COLUMN_TITLE = "title";

    public static final String TABLE_NAME = "contact_title";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
        .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/contact_title";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/contact_title";

    /**
     * Inserting a title that already exists replaces the old row, so each exact title appears only
     * once.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COLUMN_TITLE + " TEXT NOT NULL, " +
        "UNIQUE (" + COLUMN_TITLE + ") ON CONFLICT REPLACE" +
        " );";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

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

    /**
     * Rejects both null and the empty string.
     */
    private static boolean validate(String contactTitle) {
        return !TextUtils.isEmpty(contactTitle);
    }

    public static ContentValues contentValues(String contactTitle) {
        if (validate(contactTitle)) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_TITLE, contactTitle);
            return values;
        } else {
            return EMPTY_CONTENT_VALUES;
        }
    }

    public static ContentValues[] contentValues(List<String> contactTitleList) {
        // One slot per title: a null or empty entry leaves EMPTY_CONTENT_VALUES in its slot, and a
        // null or empty list gives EMPTY_CONTENT_VALUES_ARRAY.
        if (contactTitleList != null && !contactTitleList.isEmpty()) {
            ContentValues[] valueSet = new ContentValues[contactTitleList.size()];
            for (int i = 0; i < contactTitleList.size(); i++) {
                valueSet[i] = contentValues(contactTitleList.get(i));
            }
            return valueSet;
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    public static String singleFromCursor(Cursor cursor) {
        return ORMHelper.queryString(cursor, COLUMN_TITLE);
    }

    public static List<String> listFromCursor(Cursor cursor) {
        List<String> contactTitleList = new ArrayList<String>();
        // Starts from the cursor's current position and neither resets nor closes the cursor.
        while (cursor.moveToNext()) {
            contactTitleList.add(singleFromCursor(cursor));
        }
        return contactTitleList;
    }
}
