/*
 * Maps PinnedAttachment models to and from rows of the pinned_attachments table, and supplies the
 * schema, MIME types and content URI that the BaseTable hooks return. Writes turn a model into
 * ContentValues, one object or a list at a time, and replace an invalid object with
 * EMPTY_CONTENT_VALUES. Reads build models from a positioned Cursor, either one row or every
 * remaining row. The attachment's own id is the UNIQUE key, so inserting an attachment whose id is
 * already stored replaces that row.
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
import com.dradenor.models.PinnedAttachment;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.ArrayList;
import java.util.List;

import static android.provider.BaseColumns._ID;

public class PinnedAttachmentTable extends BaseTable {
    public static final String TABLE_NAME = "pinned_attachments";
    /**
     * Newest rows come first. A replaced row is deleted and inserted again with a fresh _ID, so an
     * attachment that is saved again moves to the top of this order.
     */
    public static final String SORT_ORDER = _ID + " DESC";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_REFERENCE_TYPE = "reference_type";
    public static final String COLUMN_REFERENCE_ID = "reference_id";
    public static final String COLUMN_FILENAME = "filename";
    public static final String COLUMN_STORAGE_PROVIDER = "storage_provider";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_URL_EXPIRES_AT = "url_expires_at";
    public static final String COLUMN_IS_PINNED = "pinned";
    public static final String COLUMN_CONTACT_ID = "contact_id";
    public static final String COLUMN_COMPANY_ID = "company_id";

    /**
     * _ID is the local autoincrement key, while id carries UNIQUE ... ON CONFLICT REPLACE.
     * Inserting id "a1" twice therefore leaves one row, holding the values from the second insert.
     */
    public static final String TABLE_CREATE =
        "CREATE TABLE " +
            TABLE_NAME + "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_ID + " TEXT NOT NULL, " +
            COLUMN_REFERENCE_TYPE + " TEXT, " +
            COLUMN_REFERENCE_ID + " TEXT, " +
            COLUMN_CONTACT_ID + " TEXT, " +
            COLUMN_COMPANY_ID + " TEXT, " +
            COLUMN_FILENAME + " TEXT, " +
            COLUMN_STORAGE_PROVIDER + " TEXT, " +
            COLUMN_URL + " TEXT, " +
            COLUMN_SIZE + " INTEGER, " +
            COLUMN_URL_EXPIRES_AT + " TEXT, " +
            COLUMN_IS_PINNED + " BOOLEAN, " +
            "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE "
            + ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * The MIME subtype and the CONTENT_URI path use contact_pinned_attachments rather than
     * TABLE_NAME, so neither can be derived from the table name.
     */
    public static final String CONTENT_TYPE =
        ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/contact_pinned_attachments";

    public static final String CONTENT_ITEM_TYPE =
        ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/contact_pinned_attachments";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
        .buildUpon()
        .appendPath("contact_pinned_attachments")
        .build();

    public static PinnedAttachmentTable newInstance() {
        return new PinnedAttachmentTable();
    }

    /**
     * Returns EMPTY_CONTENT_VALUES for a null attachment or one without an id, because id is NOT
     * NULL. Otherwise it puts one column per field.
     */
    public static ContentValues contentValues(PinnedAttachment pinnedAttachment) {
        if (!validate(pinnedAttachment)) return EMPTY_CONTENT_VALUES;
        ContentValues cv = new ContentValues();
        if (pinnedAttachment.getId() != null) {
            cv.put(COLUMN_ID, pinnedAttachment.getId());
        }
        // These fields are stored as their toString text and read back through fromString. When a
        // field is null its key is left out rather than set to NULL, and on an update that leaves
        // the existing column unchanged.
        if (pinnedAttachment.getReferenceType() != null) {
            cv.put(COLUMN_REFERENCE_TYPE, pinnedAttachment.getReferenceType().toString());
        }
        cv.put(COLUMN_REFERENCE_ID, pinnedAttachment.getReferenceId());
        cv.put(COLUMN_FILENAME, pinnedAttachment.getFilename());

        if (pinnedAttachment.getProvider() != null) {
            cv.put(COLUMN_STORAGE_PROVIDER, pinnedAttachment.getProvider().toString());
        }
        cv.put(COLUMN_URL, pinnedAttachment.getUrl());
        cv.put(COLUMN_SIZE, pinnedAttachment.getSize());
        // The expiry instant is stored as text from InstantSerializer and parsed back by the same
        // serializer in singleFromCursor.
        cv.put(COLUMN_URL_EXPIRES_AT, InstantSerializer.getInstance().format(pinnedAttachment.getExpiresAt()));
        cv.put(COLUMN_IS_PINNED, pinnedAttachment.isPinned());
        cv.put(COLUMN_CONTACT_ID, pinnedAttachment.getContactId());
        return cv;
    }

    /**
     * Reads the row the cursor points at without moving it, so the caller must position the cursor
     * first.
     */
    public static PinnedAttachment singleFromCursor(Cursor cursor) {
        // The BOOLEAN column holds an integer, which is mapped below: 1 gives true, 0 gives false,
        // and NULL stays null rather than becoming false.
        Integer intPinned = ORMHelper.queryInt(cursor, COLUMN_IS_PINNED);
        return new PinnedAttachment()
            .setId(ORMHelper.queryString(cursor, COLUMN_ID))
            .setFilename(ORMHelper.queryString(cursor, COLUMN_FILENAME))
            .setUrl(ORMHelper.queryString(cursor, COLUMN_URL))
            .setSize(ORMHelper.queryLong(cursor, COLUMN_SIZE))
            .setProvider(PinnedAttachment.Provider.fromString(ORMHelper.queryString(cursor, COLUMN_STORAGE_PROVIDER)))
            .setExpiresAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_URL_EXPIRES_AT)))
            .setReferenceType(PinnedAttachment.ReferenceType.fromString(ORMHelper.queryString(cursor, COLUMN_REFERENCE_TYPE)))
            .setReferenceId(ORMHelper.queryString(cursor, COLUMN_REFERENCE_ID))
            .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
            .setPinned(intPinned == null ? null : intPinned > 0);
    }

    /**
     * Starts from the cursor's current position. A fresh cursor yields every row, while one that
     * has already moved yields only the rows after it. The cursor is left open.
     */
    public static List<PinnedAttachment> listFromCursor(Cursor cursor) {
        List<PinnedAttachment> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(singleFromCursor(cursor));
        }
        return result;
    }

    /**
     * Returns one entry per element, in input order. An invalid element is not dropped: [a, null,
     * b] gives three entries, and the middle one is EMPTY_CONTENT_VALUES.
     */
    public static ContentValues[] contentValues(List<PinnedAttachment> pinnedAttachments) {
        if (pinnedAttachments == null || pinnedAttachments.isEmpty()) return EMPTY_CONTENT_VALUES_ARRAY;
        ContentValues[] cvArray = new ContentValues[pinnedAttachments.size()];
        for (int i = 0; i < pinnedAttachments.size(); i++) {
            cvArray[i] = contentValues(pinnedAttachments.get(i));
        }
        return cvArray;
    }

    private static boolean validate(PinnedAttachment pinnedAttachment) {
        return !(pinnedAttachment == null || pinnedAttachment.getId() == null);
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

    /**
     * Appends the id as a final path segment, so 42 gives the content URI followed by /42.
     */
    @Override
    public Uri buildResourceUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getNullColumnHack() {
        return COLUMN_URL_EXPIRES_AT;
    }
}
