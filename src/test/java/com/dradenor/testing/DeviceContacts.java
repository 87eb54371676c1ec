/*
 * Keeps device contacts in an in-memory SQLite database, registered under the contacts authority
 * so the app's resolver queries reach it. onCreate builds two tables and two views over them. add
 * writes one contact and, through row, one data row per given detail. query picks a view from the
 * URI's first path segment, filters by _id when a second segment is present, and lets columns turn
 * names the view lacks into null columns. Writes through the resolver all throw, so rows enter
 * only through add.
 */
package com.dradenor.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: a stand-in for the device's contacts provider (Robolectric's device has none). Its contacts and their
 * data rows live in an in-memory SQLite database under ContactsContract's column names; the app's queries of
 * Contacts.CONTENT_URI and Data.CONTENT_URI (and one contact's URI) run on them as asked, a column the stand-in does
 * not keep reading as null.
 *
 * <pre>
 * long id = DeviceContacts.install().add("Ada", "Lovelace", "ada@example.com", "+1 555 0100", "Analytical Engines");
 * </pre>
 */
public class DeviceContacts extends ContentProvider {

    /**
     * The fifteen generic data columns, each created as TEXT in data_rows; row fills only data1 to
     * data3.
     */
    private static final String[] DATA_COLUMNS = {"data1", "data2", "data3", "data4", "data5", "data6", "data7",
            "data8", "data9", "data10", "data11", "data12", "data13", "data14", "data15"};

    /**
     * Set by onCreate; add and query need the provider created first, which install does.
     */
    private SQLiteDatabase db;

    /** Puts the stand-in in place of the device's contacts provider. */
    public static DeviceContacts install() {
        return Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database held only in memory, so each install starts with no
        // contacts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, display_name_alt TEXT,"
                + " sort_key TEXT, sort_key_alt TEXT, lookup TEXT, photo_uri TEXT, photo_thumb_uri TEXT,"
                + " has_phone_number INTEGER, starred INTEGER DEFAULT 0, in_visible_group INTEGER DEFAULT 1)");
        StringBuilder data = new StringBuilder("CREATE TABLE data_rows (_id INTEGER PRIMARY KEY, contact_id INTEGER,"
                + " raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0");
        for (String column : DATA_COLUMNS) data.append(", ").append(column).append(" TEXT");
        db.execSQL(data.append(")").toString());
        db.execSQL("CREATE VIEW contacts_view AS SELECT *, display_name AS display_name_primary,"
                + " display_name_alt AS display_name_alt_primary FROM contacts");
        // The inner join drops any data row whose contact_id matches no contact, and lets a Data
        // query project or filter on the contact's name, sort key, lookup and photo columns.
        db.execSQL("CREATE VIEW data_view AS SELECT d.*, c.display_name, c.display_name AS display_name_primary,"
                + " c.sort_key, c.sort_key AS sort_key_primary, c.lookup, c.photo_uri, c.photo_thumb_uri, c.starred"
                + " FROM data_rows d JOIN contacts c ON c._id = d.contact_id");
        return true;
    }

    /** A device contact with a name and, where given (non-null), an e-mail, a mobile number and a company. */
    public long add(String givenName, String familyName, String email, String phone, String company) {
        // Example: "Ada", "Lovelace" gives "Ada Lovelace" here and "Lovelace, Ada" as the
        // alternative name; a null part appears as "null" in both.
        String name = givenName + " " + familyName;
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("display_name_alt", familyName + ", " + givenName);
        contact.put("sort_key", name);
        // The key comes from the name's hash, so two contacts with the same full name share a
        // lookup key.
        contact.put("lookup", "lookup-" + name.hashCode());
        contact.put("has_phone_number", phone == null ? 0 : 1);
        long id = db.insert("contacts", null, contact);
        // Every contact gets a name row, even with no other detail; data1, data2 and data3 hold
        // StructuredName's display, given and family names.
        row(id, StructuredName.CONTENT_ITEM_TYPE, name, givenName, familyName);
        // For these kinds, data1 holds the value and data2 the type constant, stored as text like
        // every data column.
        if (email != null) row(id, Email.CONTENT_ITEM_TYPE, email, String.valueOf(Email.TYPE_WORK), null);
        if (phone != null) row(id, Phone.CONTENT_ITEM_TYPE, phone, String.valueOf(Phone.TYPE_MOBILE), null);
        if (company != null) row(id, Organization.CONTENT_ITEM_TYPE, company, String.valueOf(Organization.TYPE_WORK), null);
        return id;
    }

    private void row(long contactId, String mimeType, String data1, String data2, String data3) {
        ContentValues row = new ContentValues();
        row.put("contact_id", contactId);
        // Each contact counts as its own single raw contact.
        row.put("raw_contact_id", contactId);
        row.put("mimetype", mimeType);
        row.put("data1", data1);
        row.put("data2", data2);
        row.put("data3", data3);
        db.insert("data_rows", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String table = segments.isEmpty() ? "" : segments.get(0);
        String view = table.equals("contacts") ? "contacts_view" : table.equals("data") ? "data_view" : null;
        // Any other path, such as raw_contacts, yields a null cursor.
        if (view == null) return null;
        List<String> args = new ArrayList<>();
        // The parentheses keep the appended AND from binding to only the selection's last OR term,
        // and "1" is the always-true clause when none is given.
        String where = selection == null || selection.isEmpty() ? "1" : "(" + selection + ")";
        if (selectionArgs != null) args.addAll(List.of(selectionArgs));
        if (segments.size() > 1) {
            where += " AND _id = ?";
            // The id goes after the caller's arguments, matching where its placeholder falls in
            // the clause.
            args.add(segments.get(1));
        }
        return db.query(view, columns(view, projection), where, args.toArray(new String[0]), null, null, sortOrder);
    }

    /** The asked columns, each one the view lacks as a null under its name. */
    private String[] columns(String view, String[] projection) {
        // A null projection makes the query return every column of the view.
        if (projection == null) return null;
        List<String> known = new ArrayList<>();
        // Each row that table_info returns holds a column's name at index 1.
        try (Cursor info = db.rawQuery("PRAGMA table_info(" + view + ")", null)) {
            while (info.moveToNext()) known.add(info.getString(1));
        }
        String[] columns = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            // Example: "_id" and "photo_file_id" on contacts_view become "_id" and "NULL AS
            // photo_file_id", so the cursor still has a column of each asked name.
            columns[i] = known.contains(projection[i]) ? projection[i] : "NULL AS " + projection[i];
        }
        return columns;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the device's contacts are read only here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the device's contacts are read only here");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the device's contacts are read only here");
    }
}
