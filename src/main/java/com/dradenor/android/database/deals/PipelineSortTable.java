/*
 * Keeps an integer position for each deal in the pipeline_sort table and reads deals back from a
 * query that joins this table with the deal table. Writing pairs each deal id with a position
 * through contentValues. Reading goes through listFromCursor and singleFromCursor, which reuse
 * DealTable's row reader and then take the deal id from this table's deal_id column. The deal
 * columns are declared here with a deal. prefix, and sDealColumns lists them, so that a joined
 * query can name them without clashing with this table's own columns.
 */
package com.dradenor.android.database.deals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PipelineSortTable extends BaseTable {

    public static final String TABLE_NAME = "pipeline_sort";

    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
            "/com.dradenor/pipeline_sort";
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
            "/com.dradenor/pipeline_sort";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();
    /**
     * Separate URI for the joined, ordered view of deals; PipelineTableMapper returns it instead
     * of CONTENT_URI when sorted results are asked for.
     */
    public static final Uri CONTENT_URI_SORTED = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("pipeline_sorted_deals").build();

    // COLUMNS NAMES
    public static final String COLUMN_DEAL_ID = "deal_id";
    /**
     * Positions are stored exactly as given; nothing here checks that they are unique or
     * contiguous.
     */
    public static final String COLUMN_POSITION = "position";

    // DEALS TABLE
    public static final String COLUMN_AMOUNT = DealTable.TABLE_NAME + "." + DealTable.COLUMN_AMOUNT;
    /**
     * Table-qualified names such as deal.author; each value is built from DealTable's constants,
     * so it changes when DealTable's column name does.
     */
    public static final String COLUMN_AUTHOR = DealTable.TABLE_NAME + "." + DealTable.COLUMN_AUTHOR;
    public static final String COLUMN_TEXT = DealTable.TABLE_NAME + "." + DealTable.COLUMN_TEXT;
    public static final String COLUMN_CONTACT_NAME = DealTable.TABLE_NAME + "." + DealTable.COLUMN_CONTACT_NAME;
    public static final String COLUMN_COMPANY = DealTable.TABLE_NAME + "." + DealTable.COLUMN_COMPANY;
    public static final String COLUMN_CONTACT_ID = DealTable.TABLE_NAME + "." + DealTable.COLUMN_CONTACT_ID;
    public static final String COLUMN_CREATED_AT = DealTable.TABLE_NAME + "." + DealTable.COLUMN_CREATED_AT;
    public static final String COLUMN_EXPECTED_CLOSE_DATE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_EXPECTED_CLOSE_DATE;
    public static final String COLUMN_CLOSE_DATE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_CLOSE_DATE;
    public static final String COLUMN_DATE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_DATE;
    public static final String COLUMN_MONTHS = DealTable.TABLE_NAME + "." + DealTable.COLUMN_MONTHS;
    public static final String COLUMN_NAME = DealTable.TABLE_NAME + "." + DealTable.COLUMN_NAME;
    public static final String COLUMN_OWNER_ID = DealTable.TABLE_NAME + "." + DealTable.COLUMN_OWNER_ID;
    public static final String COLUMN_STAGE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_STAGE;
    public static final String COLUMN_STATUS = DealTable.TABLE_NAME + "." + DealTable.COLUMN_STATUS;
    public static final String COLUMN_TOTAL_AMOUNT = DealTable.TABLE_NAME + "." + DealTable.COLUMN_TOTAL_AMOUNT;
    public static final String COLUMN_MODIFIED_AT = DealTable.TABLE_NAME + "." + DealTable.COLUMN_MODIFIED_AT;
    public static final String COLUMN_HAS_RELATED_NOTES = DealTable.TABLE_NAME + "." + DealTable.COLUMN_HAS_RELATED_NOTES;
    public static final String COLUMN_HAS_DEAL_ITEMS = DealTable.TABLE_NAME + "." + DealTable.COLUMN_HAS_DEAL_ITEMS;
    public static final String COLUMN_COST = DealTable.TABLE_NAME + "." + DealTable.COLUMN_COST;
    public static final String COLUMN_MARGIN = DealTable.TABLE_NAME + "." + DealTable.COLUMN_MARGIN;
    public static final String COLUMN_TOTAL_COST = DealTable.TABLE_NAME + "." + DealTable.COLUMN_TOTAL_COST;
    public static final String COLUMN_COMMISSION = DealTable.TABLE_NAME + "." + DealTable.COLUMN_COMMISSION;
    public static final String COLUMN_COMMISSION_BASE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_COMMISSION_BASE;
    public static final String COLUMN_COMMISSION_TYPE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_COMMISSION_TYPE;
    public static final String COLUMN_COMMISSION_PERCENTAGE = DealTable.TABLE_NAME + "." + DealTable.COLUMN_COMMISSION_PERCENTAGE;
    /**
     * No qualified names are declared for deal.id or reason_lost_id; the deal id reaches
     * singleFromCursor through deal_id instead.
     */
    public static final String COLUMN_PIPELINE_ID = DealTable.TABLE_NAME + "." + DealTable.COLUMN_PIPELINE_ID;

    /**
     * Because deal_id is UNIQUE ON CONFLICT REPLACE, inserting an existing deal id replaces its
     * row and so moves the deal. Inserting (d1, 5) after (d1, 2) leaves one row with position 5.
     * The foreign key ties deal_id to the deal table's text id.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME +
            '(' +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            COLUMN_DEAL_ID + " TEXT NOT NULL" + ", " +
            COLUMN_POSITION + " INTEGER NOT NULL" + ", " +
            "UNIQUE (" + COLUMN_DEAL_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_DEAL_ID + ") REFERENCES " + DealTable.TABLE_NAME + " (" + DealTable.COLUMN_ID + ") " +
            ')' +
            ';';

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Both clauses sort by position ascending, so the lowest position comes first.
     */
    public static final String SORT_ORDER_JOIN = COLUMN_POSITION + " ASC";
    public static final String SORT_ORDER = COLUMN_POSITION + " ASC";

    /**
     * Maps each selectable column name to itself and is filled once by the static block below. It
     * holds deal_id and the qualified deal columns, but not position or _id.
     */
    public static final Map<String, String> sDealColumns = new HashMap<>();

    static {
        sDealColumns.put(COLUMN_DEAL_ID, COLUMN_DEAL_ID);

        sDealColumns.put(COLUMN_AMOUNT, COLUMN_AMOUNT);
        sDealColumns.put(COLUMN_AUTHOR, COLUMN_AUTHOR);
        sDealColumns.put(COLUMN_TEXT, COLUMN_TEXT);
        sDealColumns.put(COLUMN_CONTACT_NAME, COLUMN_CONTACT_NAME);
        sDealColumns.put(COLUMN_COMPANY, COLUMN_COMPANY);
        sDealColumns.put(COLUMN_CONTACT_ID, COLUMN_CONTACT_ID);
        sDealColumns.put(COLUMN_CREATED_AT, COLUMN_CREATED_AT);
        sDealColumns.put(COLUMN_DATE, COLUMN_DATE);
        sDealColumns.put(COLUMN_EXPECTED_CLOSE_DATE, COLUMN_EXPECTED_CLOSE_DATE);
        sDealColumns.put(COLUMN_MONTHS, COLUMN_MONTHS);
        sDealColumns.put(COLUMN_NAME, COLUMN_NAME);
        sDealColumns.put(COLUMN_OWNER_ID, COLUMN_OWNER_ID);
        sDealColumns.put(COLUMN_STAGE, COLUMN_STAGE);
        sDealColumns.put(COLUMN_STATUS, COLUMN_STATUS);
        sDealColumns.put(COLUMN_TOTAL_AMOUNT, COLUMN_TOTAL_AMOUNT);
        sDealColumns.put(COLUMN_MODIFIED_AT, COLUMN_MODIFIED_AT);
        sDealColumns.put(COLUMN_HAS_RELATED_NOTES, COLUMN_HAS_RELATED_NOTES);
        sDealColumns.put(COLUMN_HAS_DEAL_ITEMS, COLUMN_HAS_DEAL_ITEMS);
        sDealColumns.put(COLUMN_CLOSE_DATE, COLUMN_CLOSE_DATE);
        sDealColumns.put(COLUMN_COST, COLUMN_COST);
        sDealColumns.put(COLUMN_MARGIN, COLUMN_MARGIN);
        sDealColumns.put(COLUMN_TOTAL_COST, COLUMN_TOTAL_COST);
        sDealColumns.put(COLUMN_COMMISSION, COLUMN_COMMISSION);
        sDealColumns.put(COLUMN_COMMISSION_BASE, COLUMN_COMMISSION_BASE);
        sDealColumns.put(COLUMN_COMMISSION_TYPE, COLUMN_COMMISSION_TYPE);
        sDealColumns.put(COLUMN_COMMISSION_PERCENTAGE, COLUMN_COMMISSION_PERCENTAGE);
        sDealColumns.put(COLUMN_PIPELINE_ID, COLUMN_PIPELINE_ID);
    }

    public static PipelineSortTable newInstance() {
        return new PipelineSortTable();
    }

    @NonNull
    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @NonNull
    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @NonNull
    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Nullable
    @Override
    public String getNullColumnHack() {
        // No null-column hack is given; both data columns are NOT NULL, so a row with no values
        // could not be inserted in any case.
        return null;
    }

    @NonNull
    @Override
    public Uri buildResourceUri(long id) {
        // Appends the numeric row id as the last path segment of CONTENT_URI.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @NonNull
    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @NonNull
    public static ContentValues contentValues(@Nullable String dealId, @Nullable Integer position) {
        // Both values are required; if either is null, the shared EMPTY_CONTENT_VALUES is returned
        // instead of a row missing a field.
        if (dealId != null && position != null) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_DEAL_ID, dealId);
            values.put(COLUMN_POSITION, position);

            return values;
        }
        return EMPTY_CONTENT_VALUES;
    }

    @NonNull
    public static ContentValues[] contentValues(@Nullable List<String> dealIds, @Nullable List<Integer> positions) {
        // Pairs ids with positions by index and sizes the result from positions. dealIds must have
        // at least as many entries as positions, otherwise get throws IndexOutOfBoundsException;
        // any extra ids are ignored. For example, ids a and b with positions 0 and 1 give rows (a,
        // 0) and (b, 1), and a null entry at some index leaves empty values in that slot.
        if (dealIds != null && !dealIds.isEmpty() && positions != null && !positions.isEmpty()) {
            ContentValues[] values = new ContentValues[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                values[i] = contentValues(dealIds.get(i), positions.get(i));
            }
            return values;
        }
        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    @NonNull
    public static DealList listFromCursor(@NonNull Cursor cursor) {
        DealList dealList = new DealList();
        // Walks the rows like DealTable.listFromCursor, from the current position onward, but
        // reads each one through this class's singleFromCursor so the ids come from deal_id.
        while (cursor.moveToNext()) {
            dealList.add(singleFromCursor(cursor));
        }
        return dealList;
    }

    @NonNull
    public static Deal singleFromCursor(@NonNull Cursor cursor) {
        // DealTable's reader fills every deal field it finds by name, then setId overwrites the id
        // with deal_id, so the cursor must carry a deal_id column.
        return DealTable.singleFromCursor(cursor).setId(ORMHelper.queryString(cursor, COLUMN_DEAL_ID));
    }

}
