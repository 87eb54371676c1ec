/*
 * Maps Country records to and from the SQLite country table, where each code appears once, and
 * publishes the table's schema, content URIs and sort orders. Every reading helper advances a
 * cursor from the caller with moveToNext. Each row becomes a Country through singleFromCursor, and
 * the results are grouped as a list, a spinner model or popular/normal maps. Writing goes the
 * other way: contentValues checks a Country with validate and builds its column values. The
 * instance overrides give BaseTable the table name, create and drop SQL, and URIs.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.customui.forms.address.CountrySpinnerModel;
import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Countries;
import com.dradenor.models.internal.Country;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CountryTable extends BaseTable {

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/country";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/country";
    public static final String TYPE_POPULAR = "popular";
    public static final String TYPE_NORMAL = "normal";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PHONE_PREFIX = "phone_prefix";
    public static final String COLUMN_POPULARITY = "popularity";
    public static final String SORT_ORDER_NAME = COLUMN_NAME + " COLLATE NOCASE ASC";
    /**
     * Puts rows that have a popularity before rows without one, then orders by popularity from
     * high to low, then by name and finally by code, both ignoring case. For popularities 3, null
     * and 9 the order is 9, 3, then the null row.
     */
    public static final String SORT_ORDER_POPULARITY = "(CASE WHEN popularity IS NULL THEN 1 ELSE 0 END) ASC, "
            + "popularity DESC, "
            + SORT_ORDER_NAME + ", "
            + COLUMN_CODE + " COLLATE NOCASE ASC";
    public static final String TABLE_NAME = "country";
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();
    /**
     * Because of ON CONFLICT REPLACE, a second insert with an existing code replaces the stored
     * row instead of failing, so reloading countries overwrites them by code.
     */
    public static final String TABLE_CREATE =
            "CREATE TABLE country(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_CODE + " TEXT NOT NULL, " +
                    COLUMN_NAME + " TEXT NOT NULL, " +
                    COLUMN_PHONE_PREFIX + " TEXT NOT NULL, " +
                    COLUMN_POPULARITY + " INTEGER, " +
                    "UNIQUE (" + COLUMN_CODE + ") ON CONFLICT REPLACE );";
    public static final String TABLE_DROP =
            "drop table if exists country";
    public static final int MAX_POPULAR_COUNTRIES = 5;
    /**
     * Public and non-final, so any caller can swap the default name order for another, such as
     * SORT_ORDER_POPULARITY, and the change applies everywhere.
     */
    public static String SORT_ORDER = SORT_ORDER_NAME;

    public static CountryTable newInstance() {
        return new CountryTable();
    }

    /**
     * Reads from the cursor's current position to its end, so a fresh cursor placed before the
     * first row yields every row. The cursor is left open for the caller.
     */
    public static Countries listFromCursor(final Cursor cursor) {

        final List<Country> list = new LinkedList<>();

        while (cursor.moveToNext()) {
            list.add(singleFromCursor(cursor));
        }

        return new Countries(list);
    }

    /**
     * Reads only the row the cursor is on and does not move it. Popularity comes back through
     * queryInt, and the grouping methods below test it for null.
     */
    public static Country singleFromCursor(final Cursor cursor) {

        return new Country()
                .setCode(ORMHelper.queryString(cursor, COLUMN_CODE))
                .setName(ORMHelper.queryString(cursor, COLUMN_NAME))
                .setPrefix(ORMHelper.queryString(cursor, COLUMN_PHONE_PREFIX))
                .setPopularity(ORMHelper.queryInt(cursor, COLUMN_POPULARITY));
    }

    /**
     * Splits every row by whether popularity is set, whatever its position. Both keys are always
     * present, popular first because of LinkedHashMap, even when a list is empty.
     */
    public static Map<String, List<Country>> mapOfTypedListsFromCursor(final Cursor cursor) {

        final Map<String, List<Country>> map = new LinkedHashMap<>();

        final List<Country> popularCountries =
                new LinkedList<>();

        final List<Country> normalCountries =
                new LinkedList<>();

        while (cursor.moveToNext()) {

            final Country parsedCountry = singleFromCursor(cursor);

            if (parsedCountry.getPopularity() != null) {

                popularCountries.add(parsedCountry);

            } else {

                normalCountries.add(parsedCountry);
            }
        }

        map.put(TYPE_POPULAR, popularCountries);
        map.put(TYPE_NORMAL, normalCountries);

        return map;
    }

    /**
     * The list keeps every row, but popular rows are counted only among the first
     * MAX_POPULAR_COUNTRIES positions, 0 to 4. With a cursor in SORT_ORDER_POPULARITY and eight
     * popular countries the count is 5. With popularities 9 and 7 followed by nulls it is 2.
     */
    public static CountrySpinnerModel spinnerModelFromCursor(final Cursor cursor) {

        final List<Country> list = new LinkedList<>();
        int popularCount = 0;

        while (cursor.moveToNext()) {

            final Country country = singleFromCursor(cursor);
            list.add(country);

            if (cursor.getPosition() < MAX_POPULAR_COUNTRIES
                    && country.getPopularity() != null) {

                popularCount++;
            }
        }

        return new CountrySpinnerModel(new Countries(list), popularCount);
    }

    /**
     * Like mapOfTypedListsFromCursor, but capped: a popular country at position 5 or later goes to
     * the normal list, so at most five entries land under TYPE_POPULAR.
     */
    public static Map<String, List<Country>> mapOfPopularizedListsFromCursor(final Cursor cursor) {

        final Map<String, List<Country>> map = new LinkedHashMap<>();

        final List<Country> popularCountries =
                new LinkedList<>();

        final List<Country> normalCountries =
                new LinkedList<>();

        while (cursor.moveToNext()) {

            final Country parsedCountry = singleFromCursor(cursor);

            if (cursor.getPosition() < MAX_POPULAR_COUNTRIES
                    && parsedCountry.getPopularity() != null) {

                popularCountries.add(parsedCountry);

            } else {

                normalCountries.add(parsedCountry);
            }
        }

        map.put(TYPE_POPULAR, popularCountries);
        map.put(TYPE_NORMAL, normalCountries);

        return map;
    }

    /**
     * Holds one Country per key, and each put replaces the previous one, so the result keeps the
     * last popular row and the last normal row read. A key is absent when no row of that kind
     * appears.
     */
    public static Map<String, Country> typeMapFromCursor(final Cursor cursor) {

        final Map<String, Country> typeMap = new LinkedHashMap<>();

        while (cursor.moveToNext()) {

            final Country parsedCountry = singleFromCursor(cursor);

            if (parsedCountry.getPopularity() != null) {

                typeMap.put(TYPE_POPULAR, parsedCountry);

            } else {

                typeMap.put(TYPE_NORMAL, parsedCountry);
            }
        }

        return typeMap;
    }

    /**
     * Uses the same position cap as mapOfPopularizedListsFromCursor. With eight popular rows, rows
     * 5 to 7 each overwrite the TYPE_NORMAL entry.
     */
    public static Map<String, Country> popularityMapFromCursor(final Cursor cursor) {

        final Map<String, Country> popularityMap = new LinkedHashMap<>();

        while (cursor.moveToNext()) {

            final Country parsedCountry = singleFromCursor(cursor);

            if (cursor.getPosition() < MAX_POPULAR_COUNTRIES
                    && parsedCountry.getPopularity() != null) {

                popularityMap.put(TYPE_POPULAR, parsedCountry);

            } else {

                popularityMap.put(TYPE_NORMAL, parsedCountry);
            }
        }

        return popularityMap;
    }

    /**
     * Builds values that hold only the popularity column, so writing them touches no other column.
     * A null argument stores SQL NULL.
     */
    public static ContentValues popularityValues(final Integer popularity) {

        final ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_POPULARITY, popularity);

        return contentValues;
    }

    /**
     * An invalid country yields the inherited EMPTY_CONTENT_VALUES rather than null. Popularity is
     * written even when it is null.
     */
    public static ContentValues contentValues(final Country country) {

        if (validate(country)) {

            final ContentValues contentValues = new ContentValues();

            contentValues.put(COLUMN_NAME, country.getName());
            contentValues.put(COLUMN_CODE, country.getCode());
            contentValues.put(COLUMN_PHONE_PREFIX, country.getPrefix());
            contentValues.put(COLUMN_POPULARITY, country.getPopularity());
            return contentValues;
        }

        return EMPTY_CONTENT_VALUES;
    }

    /**
     * Index i of the result matches element i of the input, and invalid entries become
     * EMPTY_CONTENT_VALUES. A null or empty input returns EMPTY_CONTENT_VALUES_ARRAY.
     */
    public static ContentValues[] contentValues(final Countries countries) {

        if (countries != null && !countries.isEmpty()) {

            final ContentValues[] contentValues = new ContentValues[countries.size()];

            for (int i = 0; i < countries.size(); i++) {
                contentValues[i] = contentValues(countries.get(i));
            }

            return contentValues;
        }

        return EMPTY_CONTENT_VALUES_ARRAY;
    }

    /**
     * Requires code, name and prefix, the three NOT NULL columns in TABLE_CREATE. Popularity may
     * be null.
     */
    private static boolean validate(final Country country) {

        return country != null
                && country.getName() != null
                && country.getCode() != null
                && country.getPrefix() != null;
    }

    @Override
    public String getName() {

        return TABLE_NAME;
    }

    /**
     * Popularity is the only data column in this table that accepts NULL.
     */
    @Override
    public String getNullColumnHack() {

        return COLUMN_POPULARITY;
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

    /**
     * Appends the row id as the last path segment, so row 42 gives CONTENT_URI followed by /42.
     */
    @Override
    public Uri buildResourceUri(final long rowId) {

        //noinspection ConstantConditions
        return ContentUris.withAppendedId(CONTENT_URI, rowId);
    }
}
