/*
 * Static helpers for ContentValues and Cursor. Two debug formatters render values as JSON-like
 * text. The query readers fetch one named column from the cursor's current row and return null for
 * a null or empty cursor, an unknown column or, except in queryString, an SQL NULL. The readers
 * never move the cursor, so the caller must already have positioned it on a row.
 */
package com.dradenor.android.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class ORMHelper {

	/**
	 * Each entry becomes "key":"value", followed by a comma and space even after the last one,
	 * e.g. {"a":"1", }. Values are quoted whatever their type, and a null value prints as null.
	 */
	public static String printContentValues(ContentValues cv) {
		Set<Entry<String, Object>> set = cv.valueSet();
		Iterator<Entry<String, Object>> i = set.iterator();
		StringBuilder b = new StringBuilder();
		b.append("{");
		while (i.hasNext()) {
			Entry<String, Object> me = i.next();
			final String key = me.getKey().toString();
			b.append("\"");
			b.append(key);
			b.append("\"");
			b.append(":");
			final Object value = me.getValue();
			b.append("\"");
			b.append(value);
			b.append("\"");
			b.append(", ");
		}
		b.append("}");
		return b.toString();
	}

	/**
	 * Wraps each row's text in brackets with the same trailing separator, e.g. [{...}, {...}, ];
	 * an empty array gives [].
	 */
	public static String printContentValues(ContentValues[] cva) {
		StringBuilder b = new StringBuilder();
		b.append("[");
		for (ContentValues cv : cva) {
			b.append(printContentValues(cv));
			b.append(", ");
		}
		b.append("]");
		return b.toString();
	}

	/**
	 * Only stored 0 and 1 map to false and true. Any other integer, such as 2, yields null, just
	 * like a missing column.
	 */
	public static Boolean queryBoolean(Cursor cursor, String columnName) {
        if (cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(columnName);
            if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                switch (cursor.getInt(columnIndex)) {
                    case 0:
                        return false;
                    case 1:
                        return true;
                    default:
                        return null;
                }
            }
        }
        return null;
    }
	
	public static Double queryReal(Cursor cursor, String columnName) {
		if (cursor != null && cursor.getCount() > 0) {
			int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
				return cursor.getDouble(columnIndex);
			}
		}
		return null;
	}

	/**
	 * The getCount check only rules out empty results; reading still needs the cursor on a valid
	 * row.
	 */
	public static Integer queryInt(Cursor cursor, String columnName) {
		if (cursor != null && cursor.getCount() > 0) {
			int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
				return cursor.getInt(columnIndex);
			}
		}
		return null;
	}
	
	public static Long queryLong(Cursor cursor, String columnName) {
		if (cursor != null && cursor.getCount() > 0) {
			int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
				return cursor.getLong(columnIndex);
			}
		}
		return null;
	}
	
	/**
	 * Unlike the other readers, this one has no isNull check, so an SQL NULL goes straight to
	 * getString.
	 */
	public static String queryString(Cursor cursor, String columnName) {
		if (cursor != null && cursor.getCount() > 0) {
			int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex != -1) {
				return cursor.getString(columnIndex);
			}
		}
		return null;
	}
}
