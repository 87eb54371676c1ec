/*
 * Describes the account entry of the content provider: its table name, content URI, MIME types and
 * per-id URIs, plus conversion of Account objects to ContentValues. A null account yields
 * EMPTY_CONTENT_VALUES, and any other account yields a new ContentValues with no columns put in
 * it. The list form applies this element by element.
 */
package com.dradenor.android.database.account;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Account;

import java.util.List;

public class AccountTable extends BaseTable {
	
	public static final String TABLE_NAME = OnePageContract.PATH_ACCOUNT;

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
            .buildUpon().appendPath(OnePageContract.PATH_ACCOUNT).build();

	// ::

	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/com.dradenor/" + TABLE_NAME;
	/**
	 * The item type names one row and the dir type above names a set of rows, for example
	 * vnd.android.cursor.item/com.dradenor/account.
	 */
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/com.dradenor/" + TABLE_NAME;

    // ::
    // Methods Of BaseTable
    // ::
	
	@Override
	public String getName() {
		return TABLE_NAME;
	}

	@Override
	public Uri getContentUri() {
		return CONTENT_URI;
	}

	@Override
	public Uri buildResourceUri(long id) {
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public String dropStatement() {
		return null;
	}

	@Override
	public String createStatement() {
		return null;
	}

	// ::

	public static AccountTable newInstance() {
		return new AccountTable();
	}
	
	@Override
	public String getNullColumnHack() {
		return null;
	}
	
	// ::
    // Getters
    // ::
	
	public static ContentValues contentValues(Account obj) {
		if (!validate(obj)) {
			return EMPTY_CONTENT_VALUES;
		}
		return new ContentValues();
	}
	
	public static ContentValues[] contentValues(List<Account> objs) {
		// Null and empty lists both give the empty-array result. Otherwise the array has one entry
		// per account, in list order.
		if (objs == null || objs.isEmpty()) {
			return EMPTY_CONTENT_VALUES_ARRAY;
		}
		final ContentValues[] values = new ContentValues[objs.size()];
		for (int i = 0; i < objs.size(); i++) {
			values[i] = contentValues(objs.get(i));
		}
		return values;
	}

	// ::
    // Validation Methods
    // ::

    private static boolean validate(Account obj) {
        if (obj == null) {
            return false;
        }
        return true;
    }
}
