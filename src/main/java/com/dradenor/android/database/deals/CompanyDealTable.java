/*
 * Describes the company_deal link table, which ties companies to deals with an order and an
 * optional contact, and converts between its rows and CompanyDealModel objects or ContentValues.
 * Reading goes through listFromCursor, which walks a cursor and builds one model per row with
 * singleFromCursor. Writing goes through contentValues(Company), which turns a company's pending
 * deals into one ContentValues per deal and uses the list index as the position. Because of the
 * UNIQUE (company_id, deal_id) ON CONFLICT REPLACE clause, writing a pair that already exists
 * replaces the old row instead of failing.
 */
package com.dradenor.android.database.deals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dradenor.android.companies.CompanyDealModel;
import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.models.Company;
import com.dradenor.models.Deal;

import java.util.LinkedList;
import java.util.List;

public class CompanyDealTable extends BaseTable {

	public static final String TABLE_NAME = "company_deal";
	public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
			.buildUpon().appendPath(TABLE_NAME).build();
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/company_deal";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/company_deal";

	public static final String COLUMN_COMPANY_ID = "company_id";
	public static final String COLUMN_DEAL_ID = "deal_id";
	public static final String COLUMN_POSITION = "position";
	public static final String COLUMN_CONTACT_ID = "contact_id";

	/**
	 * company_id, deal_id and position are NOT NULL, and the rows built by contentValues always
	 * fill them; contact_id may be NULL.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE company_deal(_id INTEGER PRIMARY KEY AUTOINCREMENT, company_id TEXT NOT NULL, deal_id TEXT NOT NULL, position INTEGER NOT NULL, contact_id TEXT, UNIQUE (company_id, deal_id) ON CONFLICT REPLACE, FOREIGN KEY (company_id) REFERENCES company (id), FOREIGN KEY (deal_id) REFERENCES deal (id), FOREIGN KEY (contact_id) REFERENCES contact (id) );";

	public static final String TABLE_DROP = "DROP TABLE IF EXISTS company_deal";
	/**
	 * Rows come back in list order, and _id breaks ties between equal positions, so the
	 * earlier-inserted row comes first.
	 */
	public static final String SORT_ORDER = "position ASC, _id ASC";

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
		// contact_id is returned because it is the only non-key data column the schema allows to
		// be NULL.
		return COLUMN_CONTACT_ID;
	}

	@SuppressWarnings("UnusedDeclaration")
	public static CompanyDealTable newInstance() {
		return new CompanyDealTable();
	}

	public static CompanyDealModel singleFromCursor(Cursor cursor) {
		return new CompanyDealModel()
				.setCompanyId(ORMHelper.queryString(cursor, COLUMN_COMPANY_ID))
				.setDealId(ORMHelper.queryString(cursor, COLUMN_DEAL_ID))
				.setPosition(ORMHelper.queryInt(cursor, COLUMN_POSITION))
				.setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID));
	}

	/**
	 * Reads from the cursor's current position onward with moveToNext, so a fresh cursor yields
	 * every row; the cursor is left open for the caller to close.
	 */
	public static List<CompanyDealModel> listFromCursor(Cursor cursor) {
		List<CompanyDealModel> deals = new LinkedList<CompanyDealModel>();
		while (cursor.moveToNext()) {
			deals.add(singleFromCursor(cursor));
		}
		return deals;
	}

	public static ContentValues contentValues(String companyId, String dealId,
			Integer position, String contactId) {
		// Both ids are NOT NULL in the schema, so a null or empty one gives the shared
		// EMPTY_CONTENT_VALUES instead of a partial row.
		if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(dealId)) {
			return EMPTY_CONTENT_VALUES;
		}
		ContentValues values = new ContentValues();
		values.put(COLUMN_COMPANY_ID, companyId);
		values.put(COLUMN_DEAL_ID, dealId);
		// A null position goes through nullToDefault with -1 as the fallback, so the NOT NULL
		// column always gets a value.
		values.put(COLUMN_POSITION,
				ExceptionHelper.nullToDefault(position, -1));
		values.put(COLUMN_CONTACT_ID, contactId);
		return values;
	}

	public static ContentValues[] contentValues(Company company) {
		// A null or invalid company, or one whose pending-deal list is null, produces
		// EMPTY_CONTENT_VALUES_ARRAY.
		if (company == null || !company.isValid()
				|| company.getPendingDeals() == null) {
			return EMPTY_CONTENT_VALUES_ARRAY;
		}

		String companyId = company.getId();
		List<Deal> deals = company.getPendingDeals();
		ContentValues[] contentValues = new ContentValues[deals.size()];

		for (int i = 0; i < deals.size(); i++) {
			Deal dealItem = deals.get(i);
			String dealId = dealItem.getId();
			String contactId = dealItem.getContactId();

			// Position is the deal's index in the pending list, so deals [A, B, C] get positions
			// 0, 1 and 2. A deal with an empty id yields EMPTY_CONTENT_VALUES in its slot, so the
			// array length always equals the list size.
			contentValues[i] = contentValues(companyId, dealId, i, contactId);
		}

		return contentValues;
	}

}
