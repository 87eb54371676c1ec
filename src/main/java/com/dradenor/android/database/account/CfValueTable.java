/*
 * Converts custom field values between model objects and rows of custom_field_value, and supplies
 * the table's schema, drop statement and content URIs through the BaseTable overrides. Writing
 * starts from a Contact, Company or Deal overload that fills exactly one owner id. That overload
 * hands each field to the general per-field method, which validates it and builds one
 * ContentValues. Reading goes the other way: listFromCursor walks a cursor and singleFromCursor
 * rebuilds each CustomField, choosing how to parse the stored text from the type column. Invalid
 * input yields BaseTable's EMPTY_CONTENT_VALUES or EMPTY_CONTENT_VALUES_ARRAY instead of null.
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
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.CustomField;
import com.dradenor.models.Deal;
import com.dradenor.models.internal.CustomFieldValue;
import com.dradenor.models.serializers.BaseSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps CustomField values to rows of custom_field_value. Each row belongs to one contact, company
 * or deal, marked by which of the three owner id columns is set. The other two are stored as ''
 * rather than NULL, since SQLite never finds NULLs equal in the UNIQUE constraint, which would
 * then not replace a row saved again.
 */
public class CfValueTable extends BaseTable {

    public static CfValueTable newInstance() {
        return new CfValueTable();
    }

    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_COMPANY_ID = "company_id";
    public static final String COLUMN_DEAL_ID = "deal_id";
    public static final String COLUMN_CUSTOM_FIELD_ID = "custom_field_id";
    public static final String COLUMN_TYPE  = "type";
    public static final String COLUMN_VALUE  = "value";

    public static final String TABLE_NAME = "custom_field_value";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
        .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/custom_field_value";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/custom_field_value";

    /**
     * Rows are unique on the three owner ids plus custom_field_id with ON CONFLICT REPLACE, so
     * inserting the same field for the same owner again deletes the old row and inserts the new
     * one with a fresh _id. The owner columns' NOT NULL ON CONFLICT REPLACE DEFAULT '' clauses are
     * what turn a NULL put into ContentValues into ''.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COLUMN_CONTACT_ID + " TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
        COLUMN_COMPANY_ID + " TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
        COLUMN_DEAL_ID + " TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
        COLUMN_CUSTOM_FIELD_ID + " TEXT NOT NULL, " +
        COLUMN_TYPE + " TEXT NOT NULL, " +
        COLUMN_VALUE + " TEXT NOT NULL, " +
        "UNIQUE (" + COLUMN_CONTACT_ID + ", " + COLUMN_COMPANY_ID + ", " +
            COLUMN_DEAL_ID + ", " + COLUMN_CUSTOM_FIELD_ID + ") ON CONFLICT REPLACE, " +
        "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES contact (id), " +
        "FOREIGN KEY (" + COLUMN_COMPANY_ID + ") REFERENCES company (id), " +
        "FOREIGN KEY (" + COLUMN_DEAL_ID + ") REFERENCES deal (id)" +
        " FOREIGN KEY (" + COLUMN_CUSTOM_FIELD_ID + ") REFERENCES custom_field (id)" +
        " );";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    @Override
    public String getNullColumnHack() {
        return null;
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
    public Uri buildResourceUri(long id) {
        // Example: id 7 gives CONTENT_URI with /7 appended.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * A field is storable only when it has an id and a value whose string form is non-null,
     * matching the NOT NULL custom_field_id and value columns; the type is not checked here.
     */
    private static boolean validate(CustomField customField) {
        return customField.getId() != null && customField.getValue() != null
            && customField.getValue().getStringValue() != null;
    }

    public static ContentValues contentValues(String contactId, String companyId,
            String dealId, CustomField customField) {
        // At least one owner id must be non-null, but the check does not stop two or three being
        // set. Example: ("c1", null, null, field) puts NULL for company_id and deal_id, which the
        // schema stores as ''.
        if (validate(customField) && (contactId != null || companyId != null || dealId != null)) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, contactId);
            values.put(COLUMN_COMPANY_ID, companyId);
            values.put(COLUMN_DEAL_ID, dealId);
            values.put(COLUMN_CUSTOM_FIELD_ID, customField.getId());
            values.put(COLUMN_TYPE, customField.getType());
            // The value is stored only in its string form; singleFromCursor relies on the type
            // column to parse it back.
            values.put(COLUMN_VALUE, customField.getValue().getStringValue());
            return values;
        } else {
            // An invalid field or a call with no owner id gets the EMPTY_CONTENT_VALUES constant,
            // never null.
            return EMPTY_CONTENT_VALUES;
        }
    }

    public static ContentValues[] contentValues(String contactId, String companyId,
            String dealId, List<CustomField> customFields) {
        // The result has one slot per field, so an invalid field leaves EMPTY_CONTENT_VALUES in
        // its slot rather than shrinking the array; a null or empty list gives
        // EMPTY_CONTENT_VALUES_ARRAY.
        if (customFields != null && !customFields.isEmpty()) {
            ContentValues[] values = new ContentValues[customFields.size()];
            for(int i = 0; i < customFields.size(); i++) {
                values[i] = CfValueTable.contentValues(contactId, companyId, dealId, customFields.get(i));
            }
            return values;
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    /**
     * Fills only contact_id, from the contact's own id; with a null id the contact's fields are
     * ignored and an empty array comes back.
     */
    public static ContentValues[] contentValues(Contact contact) {
        String contactId = contact.getId();
        List<CustomField> customFields = contact.getCustomFields();
        if (contactId != null && customFields != null && !customFields.isEmpty()) {
            ContentValues[] values = new ContentValues[customFields.size()];
            for(int i = 0; i < customFields.size(); i++) {
                values[i] = CfValueTable.contentValues(contactId, null, null, customFields.get(i));
            }
            return values;
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    /**
     * Same as the contact overload, but reads getCompanyFields and fills only company_id.
     */
    public static ContentValues[] contentValues(Company company) {
        String companyId = company.getId();
        List<CustomField> customFields = company.getCompanyFields();
        if (companyId != null && customFields != null && !customFields.isEmpty()) {
            ContentValues[] values = new ContentValues[customFields.size()];
            for(int i = 0; i < customFields.size(); i++) {
                values[i] = CfValueTable.contentValues(null, companyId, null, customFields.get(i));
            }
            return values;
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    /**
     * Same pattern for deals, reading getDealFields and filling only deal_id.
     */
    public static ContentValues[] contentValues(Deal deal) {
        String dealId = deal.getId();
        List<CustomField> customFields = deal.getDealFields();
        if (dealId != null && customFields != null && !customFields.isEmpty()) {
            ContentValues[] values = new ContentValues[customFields.size()];
            for(int i = 0; i < customFields.size(); i++) {
                values[i] = CfValueTable.contentValues(null, null, dealId, customFields.get(i));
            }
            return values;
        } else {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
    }

    /**
     * Reads the cursor's current row without moving it. Type and id are always copied, but a value
     * is built only for the types listed below, so an empty, null or unrecognised type leaves the
     * field without a value set here.
     */
    public static CustomField singleFromCursor(Cursor cursor) {
        String type = ORMHelper.queryString(cursor, COLUMN_TYPE);
        CustomField customField = new CustomField()
            .setType(type)
            .setId(ORMHelper.queryString(cursor, COLUMN_CUSTOM_FIELD_ID));
        if (!TextUtils.isEmpty(type)) {
            String stringValue = ORMHelper.queryString(cursor, COLUMN_VALUE);
            CustomFieldValue value = new CustomFieldValue();
            switch (type) {
                case "single_line_text":
                case "multi_line_text":
                case "date":
                case "select_box":
                case "external_id":
                case "anniversary":
                    // Text-like types keep the stored string unchanged.
                    value.setValue(stringValue);
                    customField.setValue(value);
                    break;
                case "multiple_choice":
                    // The stored text is turned back into an array of strings by BaseSerializer.
                    value.setValue(BaseSerializer.toArrayOfStrings(stringValue));
                    customField.setValue(value);
                    break;
                case "number":
                    // Example: a number field stored as "42" goes through
                    // BaseSerializer.parseNumber instead of staying text.
                    value.setValue(BaseSerializer.parseNumber(stringValue));
                    customField.setValue(value);
                    break;
            }
        }
        return customField;
    }

    public static List<CustomField> listFromCursor(Cursor cursor) {
        List<CustomField> customFields = new ArrayList<>();
        // moveToNext starts from the cursor's current position, so a fresh cursor, before its
        // first row, yields every row while one already on a row skips that row; the cursor is
        // neither reset nor closed here.
        while (cursor.moveToNext()) {
            customFields.add(CfValueTable.singleFromCursor(cursor));
        }
        return customFields;
    }
}
