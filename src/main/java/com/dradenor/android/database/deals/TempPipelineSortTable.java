/*
 * Stores a deal order as rows of deal id and integer position, and defines the column names, URIs
 * and projection map for reading deals joined with the deal table in that order. The static
 * contentValues builders turn id and position pairs into rows. listFromCursor and singleFromCursor
 * turn a joined cursor back into Deal objects, taking each id from this table's deal_id column.
 * The BaseTable overrides supply the name, content URI, schema and drop statement. Because deal_id
 * is unique with ON CONFLICT REPLACE, writing an id twice keeps only the latest position.
 */
package com.dradenor.android.database.deals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TempPipelineSortTable extends BaseTable {
	
	public final static String TABLE_NAME = "temp_pipeline_sort";
	
	public final static Uri CONTENT_URI =
			OnePageContract.BASE_CONTENT_URI.buildUpon()
					.appendPath(TABLE_NAME)
					.build();
	
	/**
	 * A second URI whose last path segment differs from the table name, so it is distinct from
	 * CONTENT_URI; buildResourceUri builds on CONTENT_URI, not on this one.
	 */
	public final static Uri CONTENT_URI_SORTED =
			OnePageContract.BASE_CONTENT_URI.buildUpon()
					.appendPath("temp_pipeline_sorted_deals")
					.build();
	
	public final static String CONTENT_TYPE =
			"vnd.android.cursor.dir/com.dradenor/"
					+ TABLE_NAME;
	
	public final static String CONTENT_ITEM_TYPE =
			"vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;
	
	public final static String COLUMN_DEAL_ID = "deal_id";
	public final static String COLUMN_POSITION = "position";
	
	
	/**
	 * The "deal." prefix qualifies each name with the deal table, so a query that joins the two
	 * tables can select these columns without clashing with this table's own columns.
	 */
	public final static String COLUMN_AMOUNT = "deal.amount";
	public final static String COLUMN_AUTHOR = "deal.author";
	public final static String COLUMN_TEXT = "deal.text";
	public final static String COLUMN_CONTACT_NAME = "deal.contact_name";
	public final static String COLUMN_COMPANY = "deal.company";
	public final static String COLUMN_CONTACT_ID = "deal.contact_id";
	public final static String COLUMN_CREATED_AT = "deal.created_at";
	public final static String COLUMN_DATE = "deal.date";
	public final static String COLUMN_EXPECTED_CLOSE_DATE = "deal.expected_close_date";
	public final static String COLUMN_MONTHS = "deal.months";
	public final static String COLUMN_NAME = "deal.name";
	public final static String COLUMN_OWNER_ID = "deal.owner_id";
	public final static String COLUMN_STAGE = "deal.stage";
	public final static String COLUMN_STATUS = "deal.status";
	public final static String COLUMN_TOTAL_AMOUNT = "deal.total_amount";
	public final static String COLUMN_MODIFIED_AT = "deal.modified_at";
	public final static String COLUMN_HAS_RELATED_NOTES = "deal.has_related_notes";
	public final static String COLUMN_HAS_DEAL_ITEMS = "deal.has_deal_items";
	public final static String COLUMN_CLOSE_DATE = "deal.close_date";
	public final static String COLUMN_COST = "deal.cost";
	public final static String COLUMN_MARGIN = "deal.margin";
	public final static String COLUMN_TOTAL_COST = "deal.total_cost";
	public final static String COLUMN_COMMISSION = "deal.commission";
	public final static String COLUMN_COMMISSION_BASE = "deal.commission_base";
	public final static String COLUMN_COMMISSION_TYPE = "deal.commission_type";
	public final static String COLUMN_COMMISSION_PERCENTAGE= "deal.commission_percentage";
	public final static String COLUMN_PIPELINE_ID = "deal.pipeline_id";
	
	/**
	 * Sorts by position from smallest up, so rows stored at positions 2, 0 and 1 come back as 0,
	 * 1, 2.
	 */
	public final static String SORT_ORDER_JOIN = COLUMN_POSITION + " ASC";
	
	public final static String SORT_ORDER = COLUMN_POSITION + " ASC";
	
	/**
	 * Each key maps to itself. The static block below fills it with deal_id and the
	 * deal.-qualified columns, so those names pass through unchanged when the map is used as a
	 * projection.
	 */
	public static final Map<String, String> sDealColumns = new HashMap<>();
	
	
	
	/**
	 * UNIQUE on deal_id with ON CONFLICT REPLACE deletes the existing row for that id before
	 * inserting. Inserting ("d1", 3) after ("d1", 0) therefore leaves one row, at position 3, with
	 * a new _id. deal_id refers to id in the deal table.
	 */
	public final static String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			COLUMN_DEAL_ID + " TEXT NOT NULL, " +
			COLUMN_POSITION + " INTEGER NOT NULL, " +
			"UNIQUE (" + COLUMN_DEAL_ID + ") ON CONFLICT REPLACE, " +
			"FOREIGN KEY (" + COLUMN_DEAL_ID + ") REFERENCES " +
			"deal (id) );";
	
	public final static String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;
	
	public static TempPipelineSortTable newInstance() {
		return new TempPipelineSortTable();
	}
	
	
	static {
		//join with deal table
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
	
	@Override
	public String getName() {
		return TABLE_NAME;
	}
	
	@Override
	public Uri getContentUri() {
		return CONTENT_URI;
	}
	
	@Override
	public String getNullColumnHack() {
		return null;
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
	public Uri buildResourceUri(long id) {
		// Appends the id as the last path segment, so id 5 gives CONTENT_URI followed by "/5".
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}
	
	
	/**
	 * If either argument is null, this returns the inherited EMPTY_CONTENT_VALUES rather than
	 * building a row. Otherwise a new ContentValues holds just deal_id and position.
	 */
	public static ContentValues contentValues(
			String dealId, Integer position) {
		if (dealId == null || position == null) {
			return EMPTY_CONTENT_VALUES;
		}
		
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_DEAL_ID, dealId);
		contentValues.put(COLUMN_POSITION, position);
		
		return contentValues;
	}
	
	/**
	 * Indexes both lists in parallel, and the array length follows positions. ids must have at
	 * least as many entries as positions, or get throws; extra ids are ignored. For example, ids
	 * [a, b, c] with positions [0, 1] gives two rows. A null id or position at index i puts
	 * EMPTY_CONTENT_VALUES in slot i.
	 */
	public static ContentValues[] contentValues(
			List<String> ids, List<Integer> positions) {
		// null or empty lists give no values
		if (ids == null || ids.isEmpty()
				|| positions == null || positions.isEmpty()) {
			return EMPTY_CONTENT_VALUES_ARRAY;
		}
		
		ContentValues[] cvs = new ContentValues[positions.size()];
		for (int i = 0; i < positions.size(); i++) {
			cvs[i] = contentValues(ids.get(i), positions.get(i));
		}
		
		return cvs;
	}
	
	/**
	 * Builds a deal list from the supplied cursor
	 */
	public static DealList listFromCursor(Cursor cursor) {
		
		DealList list = new DealList();
		// Advances from the cursor's current position, so rows before it are skipped. An empty
		// cursor gives an empty list, and the cursor is left after its last row without being
		// closed.
		while (cursor.moveToNext()) {
			list.add(singleFromCursor(cursor));
		}
		
		return list;
	}
	
	/**
	 * Builds a deal instance from the supplied position in a cursor
	 */
	public static Deal singleFromCursor(Cursor cursor) {
		//reuses the deal table's cursor parsing, taking the id from this table
		return DealTable.singleFromCursor(cursor).setId(
				ORMHelper.queryString(cursor, COLUMN_DEAL_ID));
	}
	
	
}
