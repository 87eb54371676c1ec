/*
 * Saves per-user contact counts into contacts_count, one row per user, and rebuilds them from a
 * cursor. A ContactsCount holds a map of CountMap objects. contentValues walks that map and turns
 * each CountMap into a row holding its user id, total count and one INTEGER column per count
 * getter. listFromCursor reverses this, building a CountMap per row with singleFromCursor and
 * keying the map by each row's user id. Invalid input gives BaseTable's EMPTY_CONTENT_VALUES or
 * EMPTY_CONTENT_VALUES_ARRAY instead of null.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.internal.ContactsCount;
import com.dradenor.models.internal.CountMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactsCountTable extends BaseTable {

    @Override
    public Uri buildResourceUri(long id) {
        // Example: id 3 gives CONTENT_URI with /3 appended.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getNullColumnHack() {
        return null;
    }

    public static ContactsCountTable newInstance() {
        return new ContactsCountTable();
    }

    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_TOTAL_COUNT = "total_count";
    /**
     * Each count column matches a CountMap getter and setter with the same suffix. Adding or
     * renaming one means changing the constant, TABLE_CREATE, contentValues and singleFromCursor
     * together, or the mapping drifts out of step.
     */
    public static final String COLUMN_ONE = "one";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_F = "f";
    public static final String COLUMN_G = "g";
    public static final String COLUMN_H = "h";
    public static final String COLUMN_I = "i";
    public static final String COLUMN_J = "j";
    public static final String COLUMN_K = "k";
    public static final String COLUMN_L = "l";
    public static final String COLUMN_M = "m";
    public static final String COLUMN_N = "n";
    public static final String COLUMN_O = "o";
    public static final String COLUMN_P = "p";
    public static final String COLUMN_Q = "q";
    public static final String COLUMN_R = "r";
    public static final String COLUMN_S = "s";
    public static final String COLUMN_T = "t";
    public static final String COLUMN_U = "u";
    public static final String COLUMN_V = "v";
    public static final String COLUMN_W = "w";
    public static final String COLUMN_X = "x";
    public static final String COLUMN_Y = "y";
    public static final String COLUMN_Z = "z";

    public static final String TABLE_NAME = "contacts_count";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon()
        .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/contacts_count";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/contacts_count";

    /**
     * UNIQUE on user_id with ON CONFLICT REPLACE keeps one row per user, so saving a user's counts
     * again deletes the old row and inserts the new one. Only user_id is NOT NULL; total_count and
     * every other count column accept NULL.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        COLUMN_USER_ID + " TEXT NOT NULL, " +
        COLUMN_TOTAL_COUNT + " INTEGER, " +
        COLUMN_ONE + " INTEGER, " +
        COLUMN_A + " INTEGER, " +
        COLUMN_B + " INTEGER, " +
        COLUMN_C + " INTEGER, " +
        COLUMN_D + " INTEGER, " +
        COLUMN_E + " INTEGER, " +
        COLUMN_F + " INTEGER, " +
        COLUMN_G + " INTEGER, " +
        COLUMN_H + " INTEGER, " +
        COLUMN_I + " INTEGER, " +
        COLUMN_J + " INTEGER, " +
        COLUMN_K + " INTEGER, " +
        COLUMN_L + " INTEGER, " +
        COLUMN_M + " INTEGER, " +
        COLUMN_N + " INTEGER, " +
        COLUMN_O + " INTEGER, " +
        COLUMN_P + " INTEGER, " +
        COLUMN_Q + " INTEGER, " +
        COLUMN_R + " INTEGER, " +
        COLUMN_S + " INTEGER, " +
        COLUMN_T + " INTEGER, " +
        COLUMN_U + " INTEGER, " +
        COLUMN_V + " INTEGER, " +
        COLUMN_W + " INTEGER, " +
        COLUMN_X + " INTEGER, " +
        COLUMN_Y + " INTEGER, " +
        COLUMN_Z + " INTEGER, " +
        "UNIQUE (" + COLUMN_USER_ID + ") ON CONFLICT REPLACE, " +
        "FOREIGN KEY (" + COLUMN_USER_ID + ") REFERENCES user (id)" +
        " );";

    public static final String TABLE_DROP = "drop table if exists " + TABLE_NAME;

    @Override
    public String getName() {
        return TABLE_NAME;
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
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Only the user id and the total count are required; the other counts are not checked here,
     * and their columns accept NULL.
     */
    private static boolean validate(CountMap countMap) {
        return countMap != null && countMap.getUserId() != null && countMap.getTotalCount() != null;
    }

    /**
     * A null ContactsCount, a null map and an empty map all fail, and each leads to
     * EMPTY_CONTENT_VALUES_ARRAY.
     */
    private static boolean validate(ContactsCount contactsCount) {
        return contactsCount != null && contactsCount.getCounts() != null
            && !contactsCount.getCounts().isEmpty();
    }

    /**
     * Each count getter is copied to the column with the matching name; a CountMap that fails
     * validation gives EMPTY_CONTENT_VALUES.
     */
    public static ContentValues contentValues(CountMap countMap) {
        if (validate(countMap)) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_USER_ID, countMap.getUserId());
            values.put(COLUMN_TOTAL_COUNT, countMap.getTotalCount());
            values.put(COLUMN_ONE, countMap.getOne());
            values.put(COLUMN_A, countMap.getA());
            values.put(COLUMN_B, countMap.getB());
            values.put(COLUMN_C, countMap.getC());
            values.put(COLUMN_D, countMap.getD());
            values.put(COLUMN_E, countMap.getE());
            values.put(COLUMN_F, countMap.getF());
            values.put(COLUMN_G, countMap.getG());
            values.put(COLUMN_H, countMap.getH());
            values.put(COLUMN_I, countMap.getI());
            values.put(COLUMN_J, countMap.getJ());
            values.put(COLUMN_K, countMap.getK());
            values.put(COLUMN_L, countMap.getL());
            values.put(COLUMN_M, countMap.getM());
            values.put(COLUMN_N, countMap.getN());
            values.put(COLUMN_O, countMap.getO());
            values.put(COLUMN_P, countMap.getP());
            values.put(COLUMN_Q, countMap.getQ());
            values.put(COLUMN_R, countMap.getR());
            values.put(COLUMN_S, countMap.getS());
            values.put(COLUMN_T, countMap.getT());
            values.put(COLUMN_U, countMap.getU());
            values.put(COLUMN_V, countMap.getV());
            values.put(COLUMN_W, countMap.getW());
            values.put(COLUMN_X, countMap.getX());
            values.put(COLUMN_Y, countMap.getY());
            values.put(COLUMN_Z, countMap.getZ());
            return values;
        } else {
            return EMPTY_CONTENT_VALUES;
        }
    }

    /**
     * The map keys are never written: each row's user_id comes from the CountMap itself, so a key
     * that differs from its CountMap's user id is not stored anywhere.
     */
    public static ContentValues[] contentValues(ContactsCount contactsCount) {
        if (validate(contactsCount)) {
            Map<String, CountMap> counts = contactsCount.getCounts();
            if (!counts.isEmpty()) {
                // The array is sized to the map and filled in the map's iteration order, and an
                // invalid CountMap leaves EMPTY_CONTENT_VALUES in its slot. Example: a map of
                // three entries where one lacks a total count gives an array of three with one
                // empty entry.
                Iterator<Map.Entry<String, CountMap>> it = counts.entrySet().iterator();
                ContentValues[] valueSet = new ContentValues[counts.size()];
                int i = 0;
                while (it.hasNext()) {
                    valueSet[i++] = contentValues(it.next().getValue());
                }
                return valueSet;
            }
        }
        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    /**
     * Reads the current row without moving the cursor, copying user_id and each count column into
     * the CountMap setter of the same suffix.
     */
    public static CountMap singleFromCursor(Cursor cursor) {
        return new CountMap()
            .setUserId(ORMHelper.queryString(cursor, COLUMN_USER_ID))
            .setOne(ORMHelper.queryInt(cursor, COLUMN_ONE))
            .setA(ORMHelper.queryInt(cursor, COLUMN_A))
            .setB(ORMHelper.queryInt(cursor, COLUMN_B))
            .setC(ORMHelper.queryInt(cursor, COLUMN_C))
            .setD(ORMHelper.queryInt(cursor, COLUMN_D))
            .setE(ORMHelper.queryInt(cursor, COLUMN_E))
            .setF(ORMHelper.queryInt(cursor, COLUMN_F))
            .setG(ORMHelper.queryInt(cursor, COLUMN_G))
            .setH(ORMHelper.queryInt(cursor, COLUMN_H))
            .setI(ORMHelper.queryInt(cursor, COLUMN_I))
            .setJ(ORMHelper.queryInt(cursor, COLUMN_J))
            .setK(ORMHelper.queryInt(cursor, COLUMN_K))
            .setL(ORMHelper.queryInt(cursor, COLUMN_L))
            .setM(ORMHelper.queryInt(cursor, COLUMN_M))
            .setN(ORMHelper.queryInt(cursor, COLUMN_N))
            .setO(ORMHelper.queryInt(cursor, COLUMN_O))
            .setP(ORMHelper.queryInt(cursor, COLUMN_P))
            .setQ(ORMHelper.queryInt(cursor, COLUMN_Q))
            .setR(ORMHelper.queryInt(cursor, COLUMN_R))
            .setS(ORMHelper.queryInt(cursor, COLUMN_S))
            .setT(ORMHelper.queryInt(cursor, COLUMN_T))
            .setU(ORMHelper.queryInt(cursor, COLUMN_U))
            .setV(ORMHelper.queryInt(cursor, COLUMN_V))
            .setW(ORMHelper.queryInt(cursor, COLUMN_W))
            .setX(ORMHelper.queryInt(cursor, COLUMN_X))
            .setY(ORMHelper.queryInt(cursor, COLUMN_Y))
            .setZ(ORMHelper.queryInt(cursor, COLUMN_Z));
    }

    /**
     * Walks from the cursor's current position to the end without resetting or closing the cursor.
     */
    public static ContactsCount listFromCursor(Cursor cursor) {
        Map<String, CountMap> counts = new HashMap<>();
        while (cursor.moveToNext()) {
            CountMap countMap = singleFromCursor(cursor);
            // Rows are keyed by user id; if two rows share one, the later row's CountMap replaces
            // the earlier in the map.
            counts.put(countMap.getUserId(), countMap);
        }
        // An empty cursor yields a ContactsCount holding an empty map, not null, and passing that
        // back to contentValues gives EMPTY_CONTENT_VALUES_ARRAY.
        return new ContactsCount()
            .setCounts(counts);
    }
}
