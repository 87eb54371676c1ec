/*
 * Stores a contact's phone numbers as rows of the "phone" SQLite table, one row per number, each
 * tied to its contact only by contact_id, and supplies the schema and URIs through the BaseTable
 * overrides. The write side offers three contentValues forms: a contact id with a list, a whole
 * Contact, or a single phone; the first two feed each phone through the third. Reading back yields
 * Phone objects with only type and value set. With no unique constraint, storing the same number
 * twice gives two rows.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Contact;
import com.dradenor.models.Phone;

import java.util.ArrayList;
import java.util.List;

public class PhoneTable extends BaseTable {

    public static final String TABLE_NAME = "phone";

    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_CONTACT_ID = "contact_id";

    /**
     * All three data columns are NOT NULL, which validate and the contactId check in contentValues
     * keep for real values.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_CONTACT_ID + " TEXT NOT NULL, " +
            COLUMN_TYPE + " TEXT NOT NULL, " +
            COLUMN_VALUE + " TEXT NOT NULL, " +
            "FOREIGN KEY (" + COLUMN_CONTACT_ID + ")" + " REFERENCES " +
            "contact" + " (" + "id" + ") " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
            "/" + "com.dradenor" + "/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
            "/" + "com.dradenor" + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();

    public static PhoneTable newInstance() {
        return new PhoneTable();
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
    public String getNullColumnHack() {
        // No fallback column; since every data column is NOT NULL, a row with empty values could
        // not be stored in any case.
        return null;
    }

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    private static boolean validate(Phone phone) {
        // Checks exactly the fields that map to NOT NULL columns: type and value.
        return phone != null && phone.getType() != null && phone.getValue() != null;
    }

    /**
     * contactId is not checked here; if it is null, every entry becomes EMPTY_CONTENT_VALUES, e.g.
     * a null id with two phones gives an array of two empty sets.
     */
    public static ContentValues[] contentValues(String contactId, List<Phone> phones) {
        if (phones == null || phones.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] cv = new ContentValues[phones.size()];
        for (int i = 0; i < phones.size(); i++) {
            cv[i] = contentValues(contactId, phones.get(i));
        }

        return cv;
    }

    /**
     * The contact itself must be non-null. Unlike the list form, a null contact id returns
     * EMPTY_CONTENT_VALUES_ARRAY, e.g. zero entries rather than two empty ones for two phones.
     */
    public static ContentValues[] contentValues(Contact contact) {
        final String contactId = contact.getId();
        final List<Phone> phones = contact.getPhones();
        if (contactId == null || phones == null || phones.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        ContentValues[] cv = new ContentValues[phones.size()];
        for (int i = 0; i < phones.size(); i++) {
            cv[i] = contentValues(contactId, phones.get(i));
        }

        return cv;
    }

    public static ContentValues contentValues(String contactId, Phone phone) {
        // A failed check gives BaseTable.EMPTY_CONTENT_VALUES, so a partial row is never built.
        if (!validate(phone) || contactId == null) {
            return BaseTable.EMPTY_CONTENT_VALUES;
        }

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_TYPE, phone.getType());
        values.put(COLUMN_VALUE, phone.getValue());

        return values;
    }

    /**
     * Unlike the other tables this collects into an ArrayList; moveToNext advances before each
     * read, so a fresh cursor yields every row.
     */
    public static List<Phone> listFromCursor(Cursor cursor) {
        List<Phone> phones = new ArrayList<>();

        while (cursor.moveToNext()) {
            phones.add(singleFromCursor(cursor));
        }

        return phones;
    }

    /**
     * contact_id is not read, so the Phone carries no link back to its contact.
     */
    public static Phone singleFromCursor(Cursor cursor) {
        return new Phone().setType(ORMHelper.queryString(cursor, COLUMN_TYPE))
                .setValue(ORMHelper.queryString(cursor, COLUMN_VALUE));
    }
}
