/*
 * Maps CustomField records to and from the SQLite custom_field table, where each id appears once,
 * and supplies the schema, URIs and position order to BaseTable. Reading walks a cursor row by row
 * into CustomField objects. Writing validates a field and flattens it into ContentValues, storing
 * the choices list as one text column through BaseSerializer.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.CustomField;
import com.dradenor.models.serializers.BaseSerializer;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldTable extends BaseTable {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/custom_field";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/custom_field";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CF_TYPE = "cf_type";
    public static final String COLUMN_CHOICES = "choices";
    public static final String COLUMN_REMINDER_DAYS = "reminder_days";
    public static final String COLUMN_MANDATORY = "mandatory";
    public static final String COLUMN_URL_TEMPLATE = "url_template";
    /**
     * SQLite sorts NULL before any number in ascending order, so fields without a position come
     * first.
     */
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";
    public static final String TABLE_NAME = "custom_field";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
    /**
     * Because of ON CONFLICT REPLACE, a row inserted with an existing id replaces the old one
     * instead of failing.
     */
    public static final String TABLE_CREATE =
            "CREATE TABLE custom_field(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_ID + " TEXT NOT NULL, " +
                    COLUMN_NAME + " TEXT, " +
                    COLUMN_POSITION + " INTEGER, " +
                    COLUMN_TYPE + " TEXT NOT NULL, " +
                    COLUMN_CF_TYPE + " TEXT NOT NULL, " +
                    COLUMN_CHOICES + " TEXT, " +
                    COLUMN_REMINDER_DAYS + " INTEGER, " +
                    COLUMN_MANDATORY + " INTEGER, " +
                    COLUMN_URL_TEMPLATE + " TEXT, " +
                    "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE );";
    public static final String TABLE_DROP =
            "DROP TABLE IF EXISTS custom_field";

    public static CustomFieldTable newInstance() {
        return new CustomFieldTable();
    }

    /**
     * Collects every remaining row from the cursor's current position onward. The cursor is not
     * closed here.
     */
    public static List<CustomField> listFromCursor(final Cursor cursor) {

        final List<CustomField> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            list.add(singleFromCursor(cursor));
        }

        return list;
    }

    /**
     * Reads the current row without moving the cursor. A NULL mandatory column becomes false, so
     * the model never gets a null flag from this method. The choices text is turned back into a
     * list by BaseSerializer.toListOfStrings, which reads what toCommaSeparatedString writes in
     * contentValues.
     */
    public static CustomField singleFromCursor(final Cursor cursor) {

        final Boolean mandatory = ORMHelper.queryBoolean(cursor, COLUMN_MANDATORY);

        return new CustomField()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setName(ORMHelper.queryString(cursor, COLUMN_NAME))
                .setPosition(ORMHelper.queryInt(cursor, COLUMN_POSITION))
                .setType(ORMHelper.queryString(cursor, COLUMN_TYPE))
                .setCfType(ORMHelper.queryString(cursor, COLUMN_CF_TYPE))
                .setChoices(BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_CHOICES)))
                .setReminderDays(ORMHelper.queryInt(cursor, COLUMN_REMINDER_DAYS))
                .setUrlTemplate(ORMHelper.queryString(cursor, COLUMN_URL_TEMPLATE))
                .setMandatory(mandatory == null ? false : mandatory);
    }

    /**
     * A field that fails validate yields the inherited EMPTY_CONTENT_VALUES instead of null.
     */
    public static ContentValues contentValues(final CustomField customField) {

        if (validate(customField)) {

            final ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_ID, customField.getId());
            contentValues.put(COLUMN_NAME, customField.getName());
            contentValues.put(COLUMN_POSITION, customField.getPosition());
            contentValues.put(COLUMN_TYPE, customField.getType());
            contentValues.put(COLUMN_CF_TYPE, customField.getCfType());
            // BaseSerializer joins the choices into one string so the list fits a single TEXT
            // column.
            contentValues.put(COLUMN_CHOICES,
                    BaseSerializer.toCommaSeparatedString(customField.getChoices()));
            contentValues.put(COLUMN_REMINDER_DAYS, customField.getReminderDays());
            contentValues.put(COLUMN_MANDATORY, customField.getMandatory());
            contentValues.put(COLUMN_MANDATORY, customField.getMandatory());
            contentValues.put(COLUMN_URL_TEMPLATE, customField.getUrlTemplate());
            return contentValues;
        }

        return EMPTY_CONTENT_VALUES;
    }

    /**
     * Index i of the result matches element i of the input, and invalid entries become
     * EMPTY_CONTENT_VALUES. A null or empty input gives EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(final List<CustomField> customFieldList) {

        if (customFieldList != null && !customFieldList.isEmpty()) {

            final ContentValues[] contentValues = new ContentValues[customFieldList.size()];

            for (int i = 0; i < customFieldList.size(); i++) {
                contentValues[i] = contentValues(customFieldList.get(i));
            }

            return contentValues;
        }

        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    /**
     * Checks only the id and the type, so other fields, such as name and position, may be null.
     */
    private static boolean validate(final CustomField customField) {

        return customField != null
                && customField.getId() != null
                && customField.getType() != null;
    }

    @Override
    public String getName() {

        return TABLE_NAME;
    }

    /**
     * Choices is a nullable column.
     */
    @Override
    public String getNullColumnHack() {

        return COLUMN_CHOICES;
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

    @Override
    public Uri buildResourceUri(final long rowId) {

        //noinspection ConstantConditions
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
