/*
 * Maps User models to and from rows of the SQLite "user" table and supplies the table's schema,
 * content URIs and default ordering to the BaseTable machinery. Writes go through contentValues,
 * which turns one User or a list into ContentValues and skips invalid users. Reads go through
 * singleFromCursor, which listFromCursor and mapFromCursor call once per row. The column constants
 * are shared by the CREATE statement, the write path and the read path, so renaming a column means
 * changing all three.
 */
package com.dradenor.android.database.account.user;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.User;
import com.dradenor.models.serializers.BaseSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTable extends BaseTable {
    public static final String TABLE_NAME = "user";
    /**
     * The table name is appended to the base contract URI as one more path segment.
     */
    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().
            appendPath(TABLE_NAME).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/user";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/user";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_AUTH_KEY = "auth_key";
    public static final String COLUMN_ACCOUNT_TYPE = "account_type";
    public static final String COLUMN_BCC_EMAIL = "bcc_email";
    public static final String COLUMN_COMPANY_NAME = "company_name";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_FIRST_NAME = "first_name";
    public static final String COLUMN_LAST_NAME = "last_name";
    public static final String COLUMN_PHOTO_URL = "photo_url";
    public static final String COLUMN_COUNTRY_CODE = "country_code";
    public static final String COLUMN_ALL_COUNT = "all_count";
    public static final String COLUMN_STREAM_COUNT = "stream_count";
    public static final String COLUMN_CONTACTS_COUNT = "contacts_count";
    public static final String COLUMN_ACCOUNT_ROLE = "account_role";
    public static final String COLUMN_ACCOUNT_RIGHTS = "account_rights";

    /**
     * Rows with an auth key come first: the CASE gives 0 when auth_key is set and 1 when it is
     * NULL. With ASC, a row with an auth key and first name "Zed" sorts before a row without one
     * named "Ann". Ties are broken by first name, then last name, then company name, each compared
     * case-insensitively.
     */
    public static final String SORT_ORDER_ME_FIRST_LAST_COMPANY =
            "(CASE WHEN " + COLUMN_AUTH_KEY + " IS NULL THEN 1 ELSE 0 END) ASC, " +
                    COLUMN_FIRST_NAME + " COLLATE NOCASE ASC, " +
                    COLUMN_LAST_NAME + " COLLATE NOCASE ASC, " +
                    COLUMN_COMPANY_NAME + " COLLATE NOCASE ASC";

    public static final String SORT_ORDER = SORT_ORDER_ME_FIRST_LAST_COMPANY;

    /**
     * _id is the SQLite row key, and the id column holds the model's own id. Because of UNIQUE ...
     * ON CONFLICT REPLACE, a second insert with the same id replaces the existing row instead of
     * failing. id and email are NOT NULL, which matches what validate requires before a write.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME +
            "(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT" +
            ", " + COLUMN_ID + " TEXT NOT NULL" +
            ", " + COLUMN_AUTH_KEY + " TEXT" +
            ", " + COLUMN_ACCOUNT_TYPE + " TEXT" +
            ", " + COLUMN_BCC_EMAIL + " TEXT" +
            ", " + COLUMN_COMPANY_NAME + " TEXT" +
            ", " + COLUMN_EMAIL + " TEXT NOT NULL" +
            ", " + COLUMN_FIRST_NAME + " TEXT" +
            ", " + COLUMN_LAST_NAME + " TEXT" +
            ", " + COLUMN_PHOTO_URL + " TEXT" +
            ", " + COLUMN_COUNTRY_CODE + " TEXT" +
            ", " + COLUMN_ALL_COUNT + " INTEGER" +
            ", " + COLUMN_STREAM_COUNT + " INTEGER" +
            ", " + COLUMN_CONTACTS_COUNT + " INTEGER" +
            ", " + COLUMN_ACCOUNT_ROLE + " TEXT" +
            ", " + COLUMN_ACCOUNT_RIGHTS + " TEXT" +
            ", UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE );";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static UserTable newInstance() {
        return new UserTable();
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * photo_url has no NOT NULL constraint, unlike id and email, so it can be written as NULL.
     */
    @Override
    public String getNullColumnHack() {
        return COLUMN_PHOTO_URL;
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
     * Appends the row id as the last path segment, so id 5 gives the table URI followed by "/5".
     */
    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Returns the shared EMPTY_CONTENT_VALUES when the user is null or lacks an id or email. The
     * three counts pass through checkInteger. Account rights are stored as one comma-separated
     * string, which singleFromCursor splits back into a list.
     */
    public static ContentValues contentValues(User user) {
        if (!validate(user)) return EMPTY_CONTENT_VALUES;

        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, user.getId());
        values.put(COLUMN_AUTH_KEY, user.getAuthKey());
        values.put(COLUMN_ACCOUNT_TYPE, user.getAccountType());
        values.put(COLUMN_BCC_EMAIL, user.getBccEmail());
        values.put(COLUMN_COMPANY_NAME, user.getCompanyName());
        values.put(COLUMN_EMAIL, user.getEmail());
        values.put(COLUMN_FIRST_NAME, user.getFirstName());
        values.put(COLUMN_LAST_NAME, user.getLastName());
        values.put(COLUMN_PHOTO_URL, user.getPhotoUrl());
        values.put(COLUMN_COUNTRY_CODE, user.getCountryCode());
        values.put(COLUMN_ALL_COUNT, checkInteger(user.getAllCount()));
        values.put(COLUMN_STREAM_COUNT, checkInteger(user.getStreamCount()));
        values.put(COLUMN_CONTACTS_COUNT, checkInteger(user.getContactsCount()));
        values.put(COLUMN_ACCOUNT_ROLE, user.getAccountRole());
        values.put(COLUMN_ACCOUNT_RIGHTS, BaseSerializer.toCommaSeparatedString(user.getAccountRights()));
        return values;
    }

    /**
     * True only when the user exists and both of its NOT NULL fields, id and email, are set.
     */
    private static boolean validate(User user) {
        return user != null && user.getId() != null && user.getEmail() != null;
    }

    /**
     * An invalid user still takes its slot, filled with EMPTY_CONTENT_VALUES, so a non-empty list
     * gives an array of the same length and order.
     */
    public static ContentValues[] contentValues(List<User> users) {
        if (users == null || users.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;

        ContentValues[] arrayValues = new ContentValues[users.size()];
        for (int i = 0; i < users.size(); i++) {
            arrayValues[i] = contentValues(users.get(i));
        }
        return arrayValues;
    }

    /**
     * Reads from the cursor's current position until moveToNext returns false, so rows already
     * passed are skipped. The cursor is not closed here.
     */
    public static List<User> listFromCursor(Cursor cursor) {
        List<User> users = new ArrayList<>();
        while (cursor.moveToNext()) users.add(singleFromCursor(cursor));
        return users;
    }

    /**
     * Users are keyed by id, so if two rows share an id the later row overwrites the earlier one.
     */
    public static Map<String, User> mapFromCursor(Cursor cursor) {
        Map<String, User> users = new HashMap<>();
        while (cursor.moveToNext()) {
            User user = singleFromCursor(cursor);
            users.put(user.getId(), user);
        }
        return users;
    }

    /**
     * Reads only the current row and never moves the cursor, so the caller must position it first.
     */
    public static User singleFromCursor(Cursor cursor) {
        return new User()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setAuthKey(ORMHelper.queryString(cursor, COLUMN_AUTH_KEY))
                .setAccountType(ORMHelper.queryString(cursor, COLUMN_ACCOUNT_TYPE))
                .setBccEmail(ORMHelper.queryString(cursor, COLUMN_BCC_EMAIL))
                .setCompanyName(ORMHelper.queryString(cursor, COLUMN_COMPANY_NAME))
                .setEmail(ORMHelper.queryString(cursor, COLUMN_EMAIL))
                .setFirstName(ORMHelper.queryString(cursor, COLUMN_FIRST_NAME))
                .setLastName(ORMHelper.queryString(cursor, COLUMN_LAST_NAME))
                .setPhotoUrl(ORMHelper.queryString(cursor, COLUMN_PHOTO_URL))
                .setCountryCode(ORMHelper.queryString(cursor, COLUMN_COUNTRY_CODE))
                .setAllCount(ORMHelper.queryInt(cursor, COLUMN_ALL_COUNT))
                .setStreamCount(ORMHelper.queryInt(cursor, COLUMN_STREAM_COUNT))
                .setContactsCount(ORMHelper.queryInt(cursor, COLUMN_CONTACTS_COUNT))
                .setAccountRole(ORMHelper.queryString(cursor, COLUMN_ACCOUNT_ROLE))
                .setAccountRights(BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_ACCOUNT_RIGHTS)));
    }
}
