/*
 * Stores per-user counts in the stream_count table and rebuilds them as one StreamCount that holds
 * a map from user id to TeamCount. Writing walks that map and turns each TeamCount into a row.
 * Reading gathers every remaining cursor row into a new map. user_id is UNIQUE with REPLACE, so
 * storing a count for a user already present overwrites that user's row, and each user has at most
 * one row.
 */
package com.dradenor.android.database.account;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.internal.StreamCount;
import com.dradenor.models.internal.TeamCount;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static android.provider.BaseColumns._ID;

public class StreamCountTable extends BaseTable {
    public static final String TABLE_NAME = "stream_count";

    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_COUNT = "count";

    /**
     * user_id is declared as a foreign key to id in the user table.
     */
    public static final String TABLE_CREATE =
        "CREATE TABLE " +
            TABLE_NAME + "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_USER_ID + " TEXT, " +
            COLUMN_COUNT + " INTEGER, " +
            "UNIQUE (" + COLUMN_USER_ID + ") ON CONFLICT REPLACE, " +
            "FOREIGN KEY (" + COLUMN_USER_ID + ") REFERENCES " +
            "user (id)" + " " +
            ");";

    public static final String TABLE_DROP = "drop table if exists " + TABLE_NAME;

    public static final String CONTENT_TYPE =
        ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/stream_count";

    public static final String CONTENT_ITEM_TYPE =
        ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/stream_count";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
        .buildUpon()
        .appendPath(TABLE_NAME)
        .build();

    public static StreamCountTable newInstance() {
        return new StreamCountTable();
    }

    /**
     * Returns EMPTY_CONTENT_VALUES unless both the user id and the count are present.
     */
    public static ContentValues contentValues(TeamCount teamCount) {
        if (!validate(teamCount)) return EMPTY_CONTENT_VALUES;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_USER_ID, teamCount.getUserId());
        cv.put(COLUMN_COUNT, teamCount.getCount());
        return cv;
    }

    public static TeamCount singleFromCursor(Cursor cursor) {
        return new TeamCount()
            .setUserId(ORMHelper.queryString(cursor, COLUMN_USER_ID))
            .setCount(ORMHelper.queryInt(cursor, COLUMN_COUNT));
    }

    /**
     * Returns a single StreamCount, not a list. Rows are keyed by user_id, so a repeated user id
     * keeps the later row.
     */
    public static StreamCount listFromCursor(Cursor cursor) {
        Map<String, TeamCount> teamCountMap = new HashMap<>();
        while (cursor.moveToNext()) {
            TeamCount teamCount = singleFromCursor(cursor);
            teamCountMap.put(teamCount.getUserId(), teamCount);
        }
        return new StreamCount().setCounts(teamCountMap);
    }

    /**
     * A null StreamCount, a null map or an empty map returns EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(StreamCount streamCount) {
        if (!validate(streamCount) || streamCount.getCounts().isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }

        Map<String, TeamCount> counts = streamCount.getCounts();
        // Only the map values are used, so each row's user id comes from TeamCount.getUserId and
        // not from the map key. Rows follow the map's iteration order, and an invalid TeamCount
        // leaves EMPTY_CONTENT_VALUES in its slot.
        Iterator<Map.Entry<String, TeamCount>> set =  counts.entrySet().iterator();
        ContentValues[] contentValuesArray = new ContentValues[counts.size()];

        int i = 0;
        while (set.hasNext()) {
            Map.Entry<String, TeamCount> pair = set.next();
            contentValuesArray[i++] = contentValues(pair.getValue());
        }
        return contentValuesArray;
    }

    private static boolean validate(StreamCount streamCount) {
        return !(streamCount == null || streamCount.getCounts() == null || streamCount.getCounts().isEmpty());
    }

    private static boolean validate(TeamCount teamCount) {
        return !(teamCount == null || teamCount.getUserId() == null || teamCount.getCount() == null);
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
    public String createStatement() {
        return TABLE_CREATE;
    }

    @Override
    public String dropStatement() {
        return TABLE_DROP;
    }

    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * No column is named here; null is returned.
     */
    @Override
    public String getNullColumnHack() {
        return null;
    }
}
