/*
 * Maps Deal objects to and from rows of the SQLite deal table, and supplies the table's schema,
 * drop statement, content URIs and sort clauses through the BaseTable overrides. Writing goes from
 * Deal to ContentValues in contentValues, which formats dates and instants as text and flattens
 * the contact info into two columns. Reading goes the other way: singleFromCursor parses those
 * same strings back, and listFromCursor applies it to each remaining row. Both directions address
 * columns by the COLUMN_ constants, so a renamed column must change in the schema, the writer and
 * the reader together.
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
import com.dradenor.models.internal.Commission;
import com.dradenor.models.serializers.InstantSerializer;
import com.dradenor.models.serializers.LocalDateSerializer;

import java.util.List;

public class DealTable extends BaseTable {

    /**
     * Also the last path segment of CONTENT_URI, and the table that PipelineSortTable's deal_id
     * foreign key points at.
     */
    public static final String TABLE_NAME = "deal";

    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE +
            "/com.dradenor/deal";
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE +
            "/com.dradenor/deal";
    /**
     * Base content URI plus the segment deal; buildResourceUri appends a numeric row id to it.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
            .appendPath(TABLE_NAME).build();

    // COLUMNS NAMES
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_CONTACT_NAME = "contact_name";
    public static final String COLUMN_COMPANY = "company";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    /**
     * created_at and modified_at hold InstantSerializer text, while expected_close_date,
     * close_date and date hold LocalDateSerializer text; the schema declares all of them as TEXT.
     */
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_EXPECTED_CLOSE_DATE = "expected_close_date";
    public static final String COLUMN_CLOSE_DATE = "close_date";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_MONTHS = "months";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_OWNER_ID = "owner_id";
    public static final String COLUMN_STAGE = "stage";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TOTAL_AMOUNT = "total_amount";
    public static final String COLUMN_MODIFIED_AT = "modified_at";
    /**
     * Declared BOOLEAN in the schema, which SQLite stores with numeric affinity;
     * ORMHelper.queryBoolean converts them back when reading.
     */
    public static final String COLUMN_HAS_RELATED_NOTES = "has_related_notes";
    public static final String COLUMN_HAS_DEAL_ITEMS = "has_deal_items";
    public static final String COLUMN_COST = "cost";
    public static final String COLUMN_MARGIN = "margin";
    public static final String COLUMN_TOTAL_COST = "total_cost";
    public static final String COLUMN_COMMISSION = "commission";
    public static final String COLUMN_COMMISSION_BASE = "commission_base";
    public static final String COLUMN_COMMISSION_TYPE = "commission_type";
    public static final String COLUMN_COMMISSION_PERCENTAGE = "commission_percentage";
    public static final String COLUMN_PIPELINE_ID = "pipeline_id";
    public static final String COLUMN_REASON_LOST_ID = "reason_lost_id";

    /**
     * The local _id key is separate from the text id column. Because of UNIQUE(id) ON CONFLICT
     * REPLACE, inserting a deal whose id already exists deletes the old row and inserts the new
     * one, so the deal gets a new _id instead of the insert failing. The foreign keys tie
     * contact_id to contact, owner_id to user, and pipeline_id to the table whose name
     * PipelineTable.INSTANCE reports when this class is initialised.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME +
            '(' +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            COLUMN_ID + " TEXT NOT NULL" + ", " +
            COLUMN_AMOUNT + " REAL" + ", " +
            COLUMN_AUTHOR + " TEXT" + ", " +
            COLUMN_TEXT + " TEXT" + ", " +
            COLUMN_CONTACT_NAME + " TEXT" + ", " +
            COLUMN_COMPANY + " TEXT" + ", " +
            COLUMN_CONTACT_ID + " TEXT" + ", " +
            COLUMN_CREATED_AT + " TEXT" + ", " +
            COLUMN_DATE + " TEXT" + ", " +
            COLUMN_EXPECTED_CLOSE_DATE + " TEXT" + ", " +
            COLUMN_MONTHS + " INTEGER" + ", " +
            COLUMN_NAME + " TEXT" + ", " +
            COLUMN_OWNER_ID + " TEXT" + ", " +
            COLUMN_STAGE + " INTEGER" + ", " +
            COLUMN_STATUS + " TEXT" + ", " +
            COLUMN_TOTAL_AMOUNT + " REAL" + ", " +
            COLUMN_MODIFIED_AT + " TEXT" + ", " +
            COLUMN_HAS_RELATED_NOTES + " BOOLEAN" + ", " +
            COLUMN_HAS_DEAL_ITEMS + " BOOLEAN" + ", " +
            COLUMN_CLOSE_DATE + " TEXT" + ", " +
            COLUMN_COST + " REAL" + ", " +
            COLUMN_MARGIN + " REAL" + ", " +
            COLUMN_TOTAL_COST + " REAL" + ", " +
            COLUMN_COMMISSION + " REAL" + ", " +
            COLUMN_COMMISSION_BASE + " TEXT" + ", " +
            COLUMN_COMMISSION_TYPE + " TEXT" + ", " +
            COLUMN_COMMISSION_PERCENTAGE + " REAL" + ", " +
            COLUMN_PIPELINE_ID + " TEXT" + ", " +
            COLUMN_REASON_LOST_ID + " TEXT" + ", " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES contact (id), " +
            "FOREIGN KEY (" + COLUMN_OWNER_ID + ") REFERENCES user (id), " +
            "FOREIGN KEY (" + COLUMN_PIPELINE_ID + ") REFERENCES " + PipelineTable.INSTANCE.getName() + " (id)" +
            " )" +
            ';';

    /**
     * IF EXISTS lets this run against a database that never had the table.
     */
    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Sorts on four keys. First, pending deals come before all others (1 before 2). Second,
     * pending deals are ordered by expected_close_date ascending. Third, closed deals are ordered
     * by close_date descending, since DESC applies only to this key. Last, _id ascending breaks
     * ties. Each CASE yields NULL outside its own status, so two won deals tie on the first two
     * keys and the later close_date comes first. SQLite sorts NULL lowest, so an undated pending
     * deal precedes dated ones, and a status other than pending, won or lost lands after the
     * closed deals.
     */
    public static final String SORT_ORDER = "(CASE " + COLUMN_STATUS + " WHEN 'pending' THEN 1 ELSE 2 END), " +
            "(CASE " + COLUMN_STATUS + " WHEN 'pending' THEN " + COLUMN_EXPECTED_CLOSE_DATE + " END), " +
            "(CASE " + COLUMN_STATUS + " WHEN 'won' THEN " + COLUMN_CLOSE_DATE + "  " +
            "WHEN 'lost' THEN " + COLUMN_CLOSE_DATE + " END)" +
            " DESC, _id ASC";

    /**
     * Builds exactly the same ORDER BY text as SORT_ORDER, so either constant gives the same row
     * order.
     */
    public static final String SORT_ORDER_PENDING_EXPECTED_CLOSED_CLOSED = "(CASE " + COLUMN_STATUS + " WHEN 'pending' THEN 1 ELSE 2 END), " +
            "(CASE " + COLUMN_STATUS + " WHEN 'pending' THEN " + COLUMN_EXPECTED_CLOSE_DATE + " END), " +
            "(CASE " + COLUMN_STATUS + " WHEN 'won' THEN " + COLUMN_CLOSE_DATE + "  " +
            "WHEN 'lost' THEN " + COLUMN_CLOSE_DATE + " END)" +
            " DESC, _id ASC";

    public static DealTable newInstance() {
        return new DealTable();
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

    /**
     * Names close_date as the nullable column in the sense of SQLiteDatabase's nullColumnHack: a
     * column that can be written as NULL when an insert carries no values.
     */
    @Nullable
    @Override
    public String getNullColumnHack() {
        return COLUMN_CLOSE_DATE;
    }

    @NonNull
    @Override
    public Uri buildResourceUri(long id) {
        // Appends the long id as a final path segment, so id 42 gives CONTENT_URI followed by /42;
        // this id is numeric, unlike the text id column.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @NonNull
    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @NonNull
    public static ContentValues contentValues(@Nullable Deal deal) {
        // A null deal, or one whose isValid fails, yields the shared EMPTY_CONTENT_VALUES from
        // BaseTable instead of an exception, so callers always get a non-null result.
        if (validate(deal)) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, deal.getId());
            values.put(COLUMN_AMOUNT, deal.getAmount());
            values.put(COLUMN_AUTHOR, deal.getAuthor());
            values.put(COLUMN_TEXT, deal.getText());
            // The nested contact info is flattened into contact_name and company; singleFromCursor
            // rebuilds it as a new Deal.ContactInfo.
            values.put(COLUMN_CONTACT_NAME, deal.getContactInfo().getContactName());
            values.put(COLUMN_COMPANY, deal.getContactInfo().getCompany());
            values.put(COLUMN_CONTACT_ID, deal.getContactId());
            // Instants and dates are stored as the serializers' text so that singleFromCursor can
            // parse them back with the same serializers.
            values.put(COLUMN_CREATED_AT, InstantSerializer.getInstance().format(deal.getCreatedAt()));
            values.put(COLUMN_MODIFIED_AT, InstantSerializer.getInstance().format(deal.getModifiedAt()));
            values.put(COLUMN_EXPECTED_CLOSE_DATE, LocalDateSerializer.getInstance().format(deal.getExpectedCloseDate()));
            values.put(COLUMN_CLOSE_DATE, LocalDateSerializer.getInstance().format(deal.getCloseDate()));
            values.put(COLUMN_DATE, LocalDateSerializer.getInstance().format(deal.getDate()));
            values.put(COLUMN_MONTHS, deal.getMonths());
            values.put(COLUMN_NAME, deal.getName());
            values.put(COLUMN_OWNER_ID, deal.getOwnerId());
            values.put(COLUMN_STAGE, deal.getStage());
            values.put(COLUMN_STATUS, deal.getStatus());
            values.put(COLUMN_TOTAL_AMOUNT, deal.getTotalAmount());
            values.put(COLUMN_HAS_RELATED_NOTES, deal.getHasRelatedNotes());
            values.put(COLUMN_HAS_DEAL_ITEMS, deal.getHasDealItems());
            values.put(COLUMN_COST, deal.getCost());
            values.put(COLUMN_MARGIN, deal.getMargin());
            values.put(COLUMN_TOTAL_COST, deal.getTotalCost());
            values.put(COLUMN_COMMISSION, deal.getCommission());
            // Commission base and type are written as their toString text only when set. When they
            // are absent the key is left out: an insert then leaves the column NULL, while an
            // update keeps the stored value.
            if (deal.getCommissionBase() != null) {
                values.put(COLUMN_COMMISSION_BASE, deal.getCommissionBase().toString());
            }
            if (deal.getCommissionType() != null) {
                values.put(COLUMN_COMMISSION_TYPE, deal.getCommissionType().toString());
            }
            values.put(COLUMN_COMMISSION_PERCENTAGE, deal.getCommissionPercentage());
            values.put(COLUMN_PIPELINE_ID, deal.getPipelineId());
            values.put(COLUMN_REASON_LOST_ID, deal.getReasonLostId());

            return values;
        }
        return EMPTY_CONTENT_VALUES;
    }


    /**
     * Delegates to the list overload with the DealList's list, so the same empty-list and
     * invalid-deal rules apply.
     */
    @NonNull
    public static ContentValues[] contentValues(DealList deals) {
        return contentValues(deals.getList());
    }

    @NonNull
    public static ContentValues[] contentValues(@Nullable List<Deal> deals) {
        // A null or empty list yields the shared EMPTY_CONTENT_VALUES_ARRAY. Otherwise the array
        // has one entry per deal in list order, and an invalid deal keeps its slot as empty
        // values: three deals with the second one invalid give values, empty, values.
        if (deals != null && !deals.isEmpty()) {
            ContentValues[] values = new ContentValues[deals.size()];
            for (int i = 0; i < deals.size(); i++) {
                values[i] = contentValues(deals.get(i));
            }
            return values;
        }
        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    @NonNull
    public static DealList listFromCursor(@NonNull Cursor cursor) {
        DealList dealList = new DealList();
        // moveToNext starts from the cursor's current position. A freshly queried cursor at
        // position -1 therefore yields every row, while one already moved forward skips the rows
        // before it. The cursor is neither rewound nor closed here, and an empty cursor gives an
        // empty DealList.
        while (cursor.moveToNext()) {
            dealList.add(singleFromCursor(cursor));
        }
        return dealList;
    }

    @NonNull
    public static Deal singleFromCursor(@NonNull Cursor cursor) {
        // Reads only the current row, by column name through ORMHelper, and never moves the
        // cursor; the local _id column is not read. Text columns go back through the same
        // serializers and Commission fromString methods that contentValues used to write them.
        return new Deal()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAmount(ORMHelper.queryReal(cursor, COLUMN_AMOUNT))
                .setAuthor(ORMHelper.queryString(cursor, COLUMN_AUTHOR))
                .setText(ORMHelper.queryString(cursor, COLUMN_TEXT))
                .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
                .setContactInfo(new Deal.ContactInfo()
                        .setContactName(ORMHelper.queryString(cursor, COLUMN_CONTACT_NAME))
                        .setCompany(ORMHelper.queryString(cursor, COLUMN_COMPANY)))
                .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
                .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))
                .setExpectedCloseDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_EXPECTED_CLOSE_DATE)))
                .setCloseDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CLOSE_DATE)))
                .setDate(LocalDateSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_DATE)))
                .setMonths(ORMHelper.queryInt(cursor, COLUMN_MONTHS))
                .setName(ORMHelper.queryString(cursor, COLUMN_NAME))
                .setStage(ORMHelper.queryInt(cursor, COLUMN_STAGE))
                .setStatus(ORMHelper.queryString(cursor, COLUMN_STATUS))
                .setTotalAmount(ORMHelper.queryReal(cursor, COLUMN_TOTAL_AMOUNT))
                .setOwnerId(ORMHelper.queryString(cursor, COLUMN_OWNER_ID))
                .setHasRelatedNotes(ORMHelper.queryBoolean(cursor, COLUMN_HAS_RELATED_NOTES))
                .setHasDealItems(ORMHelper.queryBoolean(cursor, COLUMN_HAS_DEAL_ITEMS))
                .setCost(ORMHelper.queryReal(cursor, COLUMN_COST))
                .setMargin(ORMHelper.queryReal(cursor, COLUMN_MARGIN))
                .setTotalCost(ORMHelper.queryReal(cursor, COLUMN_TOTAL_COST))
                .setCommission(ORMHelper.queryReal(cursor, COLUMN_COMMISSION))
                .setCommissionBase(Commission.Base.fromString(ORMHelper.queryString(cursor, COLUMN_COMMISSION_BASE)))
                .setCommissionType(Commission.Type.fromString(ORMHelper.queryString(cursor, COLUMN_COMMISSION_TYPE)))
                .setCommissionPercentage(ORMHelper.queryReal(cursor, COLUMN_COMMISSION_PERCENTAGE))
                .setPipelineId(ORMHelper.queryString(cursor, COLUMN_PIPELINE_ID))
                .setReasonLostId(ORMHelper.queryString(cursor, COLUMN_REASON_LOST_ID));
    }

    /**
     * Lets the public converter accept a null deal; what makes a deal valid is decided by
     * Deal.isValid.
     */
    private static boolean validate(@Nullable Deal deal) {
        return deal != null && deal.isValid();
    }

}
