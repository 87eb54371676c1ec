/*
 * Maps next-action date entries, each a number paired with a period, to and from rows of a local
 * SQLite table that has its own content URI. Lists are converted element by element through the
 * single-item contentValues. listFromCursor rebuilds the models by calling singleFromCursor once
 * per row.
 */
package com.dradenor.android.database.account.user;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.NextActionDate;

import java.util.ArrayList;
import java.util.List;

public class NextActionDatesTable extends BaseTable{

    public static final String TABLE_NAME = "next_action_dates";

    public static final String COLUMN_NUMBER = "number";
    public static final String COLUMN_PERIOD = "period";

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    /**
     * number may be NULL, but period may not. The UNIQUE clause on _id with ON CONFLICT REPLACE
     * means that an insert carrying an existing _id replaces that row instead of failing.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_NUMBER + " INTEGER, " +
            COLUMN_PERIOD + " TEXT NOT NULL, " +
            "UNIQUE (_id) ON CONFLICT REPLACE " +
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
    public String getNullColumnHack() {
        return COLUMN_PERIOD;
    }

    /**
     * Appends the id as a path segment, so id 3 gives CONTENT_URI followed by /3.
     */
    @Override
    public Uri buildResourceUri(long id){
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Null or empty input returns BaseTable's EMPTY_CONTENT_VALUES_ARRAY constant. Otherwise the
     * array holds one entry per element, in list order.
     */
    public static ContentValues[] contentValues(List<NextActionDate> nextActionDates){
        if (nextActionDates == null || nextActionDates.isEmpty()){
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        ContentValues[] contentValuesArray = new ContentValues[nextActionDates.size()];
        for (int i = 0; i < nextActionDates.size(); i++){
            contentValuesArray[i] = contentValues(nextActionDates.get(i));
        }
        return contentValuesArray;
    }

    /**
     * Writes only number and period. _id is left out, so each insert takes a fresh autoincrement
     * key, and the REPLACE conflict rule on _id does not come into play for these rows.
     */
    public static ContentValues contentValues(NextActionDate nextActionDate) {

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NUMBER, nextActionDate.getNumber());
        cv.put(COLUMN_PERIOD, nextActionDate.getPeriod());
        return cv;
    }

    /**
     * Advances from the cursor's current position, so a cursor positioned before its first row
     * yields every row. The cursor is left past its last row and is not closed here.
     */
    public static List<NextActionDate> listFromCursor(Cursor cursor){
        List<NextActionDate> result = new ArrayList<>();
        while (cursor.moveToNext()){
            result.add(singleFromCursor(cursor));
        }
        return result;
    }

    /**
     * Reads period as text and number as an int from the current row, without moving the cursor.
     */
    public static NextActionDate singleFromCursor(Cursor cursor) {
        return new NextActionDate()
                .setPeriod(ORMHelper.queryString(cursor, COLUMN_PERIOD))
                .setNumber(ORMHelper.queryInt(cursor, COLUMN_NUMBER));
    }

    public static NextActionDatesTable newInstance() {
        return new NextActionDatesTable();
    }
}
