/*
 * Maps the deal_item table, which holds the line items of deals, between database rows, DealItem
 * objects and ContentValues. singleFromCursor reads every column of the current row into a
 * DealItem, and listFromCursor repeats that for all remaining rows. The two contentValues methods
 * go the other way, for one item or for a list. The text id column is declared UNIQUE with ON
 * CONFLICT REPLACE, so storing an item whose id is already present replaces that row. The
 * autoincrement _id is a separate local key, and cost, price, amount and qty are stored as REAL.
 */
package com.dradenor.android.database.deals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.DealItem;

import java.util.LinkedList;
import java.util.List;

public class DealItemTable extends BaseTable {
    public static final String TABLE_NAME = "deal_item";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
            .buildUpon().appendPath(TABLE_NAME).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/deal_item";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/deal_item";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_COST = "cost";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_QUANTITY = "qty";
    public static final String COLUMN_DEAL_ID = "deal_id";
    public static final String COLUMN_PREDEFINED_ITEM_ID = "predefined_item_id";
    public static final String COLUMN_ITEM_GROUP_ID = "item_group_id";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_MODIFIED_AT = "modified_at";

    /**
     * No column is NOT NULL, so any field may be missing. deal_id, predefined_item_id and
     * item_group_id are plain TEXT with no FOREIGN KEY clause, unlike the references in
     * company_deal.
     */
    public static final String TABLE_CREATE = "CREATE TABLE deal_item(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, description TEXT, cost REAL, price REAL, amount REAL, qty REAL, deal_id TEXT, predefined_item_id TEXT, item_group_id TEXT, created_at TEXT, modified_at TEXT, UNIQUE (id) ON CONFLICT REPLACE );";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS deal_item";
    /**
     * Sorting by _id returns items in insertion order. A replaced row is deleted and inserted
     * again with a new, larger _id, so it moves to the end of the list.
     */
    public static final String SORT_ORDER = "_id ASC";

    @Override
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @Override
    public Uri buildResourceUri(long itemId) {
        return ContentUris.withAppendedId(CONTENT_URI, itemId);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public String getNullColumnHack() {
        // description is a nullable text column and is returned as this table's null-column name.
        return COLUMN_DESCRIPTION;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static DealItemTable newInstance() {
        return new DealItemTable();
    }

    /**
     * The fields are read in the same columns that contentValues writes, so a row that is read and
     * written back keeps each value. cost, price, amount and quantity use queryReal to match their
     * REAL type.
     */
    public static DealItem singleFromCursor(Cursor cursor) {
        return new DealItem()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setName(ORMHelper.queryString(cursor, COLUMN_NAME))
                .setDescription(ORMHelper.queryString(cursor, COLUMN_DESCRIPTION))
                .setCost(ORMHelper.queryReal(cursor, COLUMN_COST))
                .setPrice(ORMHelper.queryReal(cursor, COLUMN_PRICE))
                .setAmount(ORMHelper.queryReal(cursor, COLUMN_AMOUNT))
                .setQuantity(ORMHelper.queryReal(cursor, COLUMN_QUANTITY))
                .setDealId(ORMHelper.queryString(cursor, COLUMN_DEAL_ID))
                .setPredefinedItemId(ORMHelper.queryString(cursor, COLUMN_PREDEFINED_ITEM_ID))
                .setItemGroupId(ORMHelper.queryString(cursor, COLUMN_ITEM_GROUP_ID))
                .setCreatedAt(ORMHelper.queryString(cursor, COLUMN_CREATED_AT))
                .setModifiedAt(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT));
    }

    /**
     * Starts from the cursor's current position, so rows before it are skipped; the caller keeps
     * ownership and must close the cursor.
     */
    public static List<DealItem> listFromCursor(Cursor cursor) {
        List<DealItem> items = new LinkedList<DealItem>();
        while (cursor.moveToNext()) {
            items.add(singleFromCursor(cursor));
        }
        return items;
    }

    /**
     * Only a null item is rejected. An item with a null id is still converted, and because SQLite
     * treats NULLs as distinct under UNIQUE, such rows never replace each other.
     */
    public static ContentValues contentValues(DealItem dealItem) {
        if (!validate(dealItem)) {
            return EMPTY_CONTENT_VALUES;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, dealItem.getId());
        values.put(COLUMN_NAME, dealItem.getName());
        values.put(COLUMN_DESCRIPTION, dealItem.getDescription());
        values.put(COLUMN_COST, dealItem.getCost());
        values.put(COLUMN_PRICE, dealItem.getPrice());
        values.put(COLUMN_AMOUNT, dealItem.getAmount());
        values.put(COLUMN_QUANTITY, dealItem.getQuantity());
        values.put(COLUMN_DEAL_ID, dealItem.getDealId());
        values.put(COLUMN_PREDEFINED_ITEM_ID, dealItem.getPredefinedItemId());
        values.put(COLUMN_ITEM_GROUP_ID, dealItem.getItemGroupId());
        values.put(COLUMN_CREATED_AT, dealItem.getCreatedAt());
        values.put(COLUMN_MODIFIED_AT, dealItem.getModifiedAt());
        return values;
    }

    public static ContentValues[] contentValues(List<DealItem> dealItems) {
        if (dealItems == null || dealItems.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        // A null element maps to EMPTY_CONTENT_VALUES at its index, so the result has exactly one
        // entry per list element; three items give three entries in list order.
        ContentValues[] contentValues = new ContentValues[dealItems.size()];
        for (int i = 0; i < dealItems.size(); i++) {
            contentValues[i] = contentValues(dealItems.get(i));
        }
        return contentValues;
    }

    private static boolean validate(DealItem dealItem) {
        return dealItem != null;
    }
}
