/*
 * Maps Address objects to rows of the address table, where each row belongs to a contact id or a
 * company id, and supplies the schema SQL and URIs through the BaseTable overrides. The Contact
 * and Company overloads of contentValues pull the owner id and addresses from the model and
 * delegate each row to the three-argument overload. Reading back through singleFromCursor rebuilds
 * only the address fields, without the owner ids.
 */
package com.dradenor.android.database.contacts;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Address;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;

import java.util.ArrayList;
import java.util.List;

public class AddressTable extends BaseTable {
    public static final String TABLE_NAME = "address";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/address";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/address";

    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_COMPANY_ID = "company_id";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIP_CODE = "zip_code";
    public static final String COLUMN_COUNTRY_CODE = "country_code";
    public static final String COLUMN_TYPE = "type";

    /**
     * The CHECK attached to the type column rejects any row in which address, city, state, zip
     * code and country code are all null, so a row carrying only a type and owner ids cannot be
     * stored. Foreign keys cover contact_id and country_code only; company_id has none.
     */
    public static final String TABLE_CREATE =
            // Table name
            "CREATE TABLE " + TABLE_NAME + "(" +

                    // Unique ID
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +

                    // Contact ID
                    COLUMN_CONTACT_ID + " TEXT, " +

                    // Company ID
                    COLUMN_COMPANY_ID + " TEXT, " +

                    // Address
                    COLUMN_ADDRESS + " TEXT, " +

                    // City
                    COLUMN_CITY + " TEXT, " +

                    // State
                    COLUMN_STATE + " TEXT, " +

                    // Zip code
                    COLUMN_ZIP_CODE + " TEXT, " +

                    // Country code (short form)
                    COLUMN_COUNTRY_CODE + " TEXT, " +

                    // Address type
                    COLUMN_TYPE + " TEXT CHECK (" +
                        COLUMN_ADDRESS + " IS NOT NULL OR " +
                        COLUMN_CITY + " IS NOT NULL OR " +
                        COLUMN_STATE + " IS NOT NULL OR " +
                        COLUMN_ZIP_CODE + " IS NOT NULL OR " +
                        COLUMN_COUNTRY_CODE + " IS NOT NULL), " +

                    // Contact ID
                    "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES " + "contact" + " (" + "id" + "), " +

                    // Country Code
                    "FOREIGN KEY (" + COLUMN_COUNTRY_CODE + ") REFERENCES " + "country" + " (" + "code" + ") " +
                    ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public Uri buildResourceUri(long rowId) {
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }

    @Override
    public String getNullColumnHack() {
        // Names the address column as the table's null column.
        return COLUMN_ADDRESS;
    }

    /**
     * The contact must be non-null because it is dereferenced directly. A null id, or a list with
     * no valid address, gives EMPTY_CONTENT_VALUES_ARRAY. Otherwise each valid address becomes one
     * row with contact_id set and company_id null, and invalid ones are skipped. For example,
     * three addresses with the second invalid give an array of two.
     */
    public static ContentValues[] contentValues(Contact contact) {
        final String id = contact.getId();
        final List<Address> addresses = contact.getAddresses();

        if (id != null && validate(addresses)) {
            final List<ContentValues> values = new ArrayList<>();

            for (Address address : addresses) {
                if (validate(address)) {
                    values.add(contentValues(id, null, address));
                }
            }

            return values.toArray(new ContentValues[0]);
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    /**
     * Produces at most one row, with company_id set and contact_id null. The company must be
     * non-null, and an invalid address or a null id gives EMPTY_CONTENT_VALUES.
     */
    public static ContentValues contentValues(Company company) {
        final String id = company.getId();
        final Address address = company.getAddress();

        if (validate(address) && id != null) {
            return contentValues(null, id, address);
        } else {
            return EMPTY_CONTENT_VALUES;
        }
    }

    /**
     * Returns EMPTY_CONTENT_VALUES when the address is invalid or both owner ids are null; passing
     * both ids is accepted and stores both.
     */
    public static ContentValues contentValues(String contactId, String companyId, Address address) {
        if (!validate(address) || (contactId == null && companyId == null)) {
            return EMPTY_CONTENT_VALUES;
        }

        final ContentValues values = new ContentValues();

        values.put(COLUMN_CONTACT_ID, contactId);
        values.put(COLUMN_COMPANY_ID, companyId);
        values.put(COLUMN_ADDRESS, address.getAddress());
        values.put(COLUMN_CITY, address.getCity());
        values.put(COLUMN_STATE, address.getState());
        values.put(COLUMN_ZIP_CODE, address.getZipCode());
        values.put(COLUMN_COUNTRY_CODE, address.getCountryCode());
        // Type is added only when present, so a null type leaves the column out of the insert.
        if (address.getType() != null) {
            values.put(COLUMN_TYPE, address.getType().toString());
        }

        return values;
    }

    public static AddressTable newInstance() {
        return new AddressTable();
    }

    /**
     * Like ActionTable.listFromCursor, this starts at the cursor's current position and leaves the
     * cursor open.
     */
    public static List<Address> listFromCursor(Cursor cursor) {
        final List<Address> addresses = new ArrayList<>();

        while (cursor.moveToNext()) {
            addresses.add(singleFromCursor(cursor));
        }

        return addresses;
    }

    /**
     * Owner ids are not read, so the returned Address does not record which contact or company it
     * came from. Type is parsed with Address.Type.fromString, which must accept the toString form
     * written by contentValues.
     */
    public static Address singleFromCursor(Cursor cursor) {
        return new Address()
                .setAddress(ORMHelper.queryString(cursor, COLUMN_ADDRESS))
                .setCity(ORMHelper.queryString(cursor, COLUMN_CITY))
                .setState(ORMHelper.queryString(cursor, COLUMN_STATE))
                .setZipCode(ORMHelper.queryString(cursor, COLUMN_ZIP_CODE))
                .setCountryCode(ORMHelper.queryString(cursor, COLUMN_COUNTRY_CODE))
                .setType(Address.Type.fromString(ORMHelper.queryString(cursor, COLUMN_TYPE)));
    }

    private static boolean validate(Address address) {
        return address != null && address.isValid();
    }

    /**
     * True as soon as one element is valid. Elements are expected to be non-null, because isValid
     * is called on each one in turn until a valid one is found.
     */
    private static boolean validate(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return false;
        }

        for (Address address : addresses) {
            if (address.isValid()) {
                return true;
            }
        }

        return false;
    }
}
