/*
 * Maps Attachment objects to and from the attachment table and declares its schema, URIs and MIME
 * types. singleFromCursor reads the current cursor row, and listFromCursor walks the rest of the
 * cursor. Writes go through contentValues. The Deal, Note, Call, Meeting and EmailMessage
 * overloads take the owner's attachment list, stamp each attachment with the owner's reference
 * type and id, and then convert it, so each row records which record it belongs to. An attachment
 * without an id is never turned into a row, only into EMPTY_CONTENT_VALUES.
 */
package com.dradenor.android.database.account;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.Attachment;
import com.dradenor.models.Call;
import com.dradenor.models.Deal;
import com.dradenor.models.EmailMessage;
import com.dradenor.models.Meeting;
import com.dradenor.models.Note;
import com.dradenor.models.serializers.InstantSerializer;

import java.util.ArrayList;
import java.util.List;

public class AttachmentTable extends BaseTable {

    public static final String TABLE_NAME = "attachment";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI .buildUpon()
            .appendPath(TABLE_NAME).build();

    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/" + TABLE_NAME;

	// ::
	// COLUMNS
	// ::

	public static final String COLUMN_ID = "id";
    public static final String COLUMN_REFERENCE_TYPE = "reference_type";
    public static final String COLUMN_REFERENCE_ID = "reference_id";
    public static final String COLUMN_FILENAME = "filename";
    public static final String COLUMN_STORAGE_PROVIDER = "storage_provider";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_URL_EXPIRES_AT = "url_expires_at";
    /**
     * Declared BOOLEAN in the schema, which SQLite stores as an integer, so singleFromCursor reads
     * it back with queryInt and turns it into a Boolean.
     */
    public static final String COLUMN_IS_PINNED = "pinned";

    // ::
    // Constants
    // ::

    public static final String SORT_ORDER = BaseColumns._ID + " DESC";

    // ::

    public static AttachmentTable newInstance() {
        return new AttachmentTable();
    }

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
    public String getNullColumnHack() {
        // The column offered as the null-column hack is one the schema allows to be NULL.
        return COLUMN_URL_EXPIRES_AT;
    }
	
	// ::
    // Create And Drop
    // ::

    public static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + "(" +
                    BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_ID + " TEXT NOT NULL, " +
                    COLUMN_REFERENCE_TYPE + " TEXT, " +
                    COLUMN_REFERENCE_ID + " TEXT, " +
                    COLUMN_FILENAME + " TEXT, " +
                    COLUMN_STORAGE_PROVIDER + " TEXT, " +
                    COLUMN_URL + " TEXT, " +
                    COLUMN_SIZE + " INTEGER, " +
                    COLUMN_URL_EXPIRES_AT + " TEXT, " +
                    COLUMN_IS_PINNED + " BOOLEAN, " +
                    "UNIQUE (" + COLUMN_ID + ") ON CONFLICT REPLACE " +
            ");";
	
	/**
	 * The UNIQUE ... ON CONFLICT REPLACE clause on id means that inserting an id already stored
	 * deletes the old row and inserts the new one with a fresh _ID. This is how saving an
	 * attachment again replaces it.
	 */
	@Override
	public String createStatement() {
		return TABLE_CREATE;
	}

    /**
     * IF EXISTS lets onUpgrade drop this table even on a database where it was never created.
     */
    public static final String TABLE_DROP =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

	@Override
	public String dropStatement() {
		return TABLE_DROP;
	}
	
	// ::
    // Getters
    // ::

    public static Attachment singleFromCursor(Cursor cursor) {
        // Pinned is read as a nullable Integer, so a NULL cell stays null instead of becoming
        // false. Any stored value above zero counts as pinned: 1 gives true and 0 gives false.
        final Integer pinned = ORMHelper.queryInt(cursor, COLUMN_IS_PINNED);
        // Reads only the current row and does not move the cursor. Provider and reference type are
        // parsed back from the strings that contentValues writes with toString, and the expiry is
        // parsed from the text that InstantSerializer formats on write.
        return new Attachment()
                .setId(ORMHelper.queryString(cursor, COLUMN_ID))
                .setFilename(ORMHelper.queryString(cursor, COLUMN_FILENAME))
                .setUrl(ORMHelper.queryString(cursor, COLUMN_URL))
                .setSize(ORMHelper.queryLong(cursor, COLUMN_SIZE))
                .setProvider(
                    Attachment.Provider.fromString(
                            ORMHelper.queryString(cursor, COLUMN_STORAGE_PROVIDER)
                    )
                )
                .setExpiresAt(
                    InstantSerializer.getInstance().parse(
                            ORMHelper.queryString(cursor, COLUMN_URL_EXPIRES_AT)
                    )
                )
                .setReferenceType(
                    Attachment.ReferenceType.fromString(
                        ORMHelper.queryString(cursor, COLUMN_REFERENCE_TYPE)
                    )
                )
                .setReferenceId(ORMHelper.queryString(cursor, COLUMN_REFERENCE_ID))
                .setPinned(pinned == null ? null : pinned > 0);
    }

    public static List<Attachment> listFromCursor(Cursor cursor) {
        final List<Attachment> objs = new ArrayList<Attachment>();
        // Starts from wherever the cursor currently is, so rows before that position are skipped.
        // The cursor is left past the last row and is not closed here.
        while (cursor.moveToNext()) {
            objs.add(singleFromCursor(cursor));
        }
        return objs;
    }

    public static ContentValues contentValues(Attachment attachment) {
        if (!validate(attachment)) {
            return EMPTY_CONTENT_VALUES;
        }
        final ContentValues values = new ContentValues();
        if (attachment.getId() != null) {
            values.put(COLUMN_ID, attachment.getId());
        }
        // Reference type and provider are put only when set, so a null one leaves its column out
        // of the values. The other fields are put even when null, and so write NULL explicitly.
        if (attachment.getReferenceType() != null) {
            values.put(COLUMN_REFERENCE_TYPE, attachment.getReferenceType().toString());
        }
        values.put(COLUMN_REFERENCE_ID, attachment.getReferenceId());
        values.put(COLUMN_FILENAME, attachment.getFilename());
        if (attachment.getProvider() != null) {
            values.put(COLUMN_STORAGE_PROVIDER, attachment.getProvider().toString());
        }
        values.put(COLUMN_URL, attachment.getUrl());
        values.put(COLUMN_SIZE, attachment.getSize());
        values.put(
                COLUMN_URL_EXPIRES_AT,
                InstantSerializer.getInstance().format(attachment.getExpiresAt())
        );
        values.put(COLUMN_IS_PINNED, attachment.isPinned());
        return values;
    }

    public static ContentValues[] contentValues(List<Attachment> attachments) {
        if (attachments == null || attachments.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        final ContentValues[] values = new ContentValues[attachments.size()];
        for (int i = 0; i < attachments.size(); i++) {
            values[i] = contentValues(attachments.get(i));
        }
        return values;
    }

    /**
     * A null or invalid deal gives the empty array. Otherwise each of the deal's attachments is
     * tagged DEAL with the deal's id. The Note, Call, Meeting and EmailMessage overloads below do
     * the same with their own reference type.
     */
    public static ContentValues[] contentValues(Deal deal) {
        if (deal == null || !deal.isValid()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        return contentValues(
                deal.getAttachments(),
                Attachment.ReferenceType.DEAL,
                deal.getId()
        );
    }

    public static ContentValues[] contentValues(Note note) {
        if (note == null || !note.isValid()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        return contentValues(
                note.getAttachments(),
                Attachment.ReferenceType.NOTE,
                note.getId()
        );
    }

    public static ContentValues[] contentValues(Call call) {
        if (call == null || !call.isValid()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        return contentValues(
                call.getAttachments(),
                Attachment.ReferenceType.CALL,
                call.getId()
        );
    }

    public static ContentValues[] contentValues(Meeting meeting) {
        if (meeting == null || !meeting.isValid()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        return contentValues(
                meeting.getAttachments(),
                Attachment.ReferenceType.MEETING,
                meeting.getId()
        );
    }

    public static ContentValues[] contentValues(EmailMessage email) {
        if (email == null || !email.isValid()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        return contentValues(
                email.getAttachments(),
                Attachment.ReferenceType.EMAIL,
                email.getId()
        );
    }

    private static ContentValues contentValues(
            Attachment obj, Attachment.ReferenceType referenceType, String referenceId) {
        if (!validate(obj)) {
            return EMPTY_CONTENT_VALUES;
        }
        // Sets the reference fields on the caller's Attachment itself, so the owner's attachment
        // objects keep the new reference type and id after this call. Invalid attachments are left
        // untouched.
        obj.setReferenceType(referenceType);
        obj.setReferenceId(referenceId);
        return contentValues(obj);
    }

    private static ContentValues[] contentValues(List<Attachment> objs,
                                                 Attachment.ReferenceType referenceType,
                                                 String referenceId) {
        if (objs == null || objs.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        // Gives one slot per attachment, in list order. An attachment without an id fills its slot
        // with EMPTY_CONTENT_VALUES rather than being dropped, so the array length always equals
        // the list size.
        final ContentValues[] values = new ContentValues[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            values[i] = contentValues(objs.get(i), referenceType, referenceId);
        }
        return values;
    }

    // ::
    // Validation Methods
    // ::

    private static boolean validate(Attachment obj) {
        // Rejects only null and a missing id, matching the one NOT NULL column besides _ID.
        if (obj == null || obj.getId() == null) {
            return false;
        }
        return true;
    }
}
