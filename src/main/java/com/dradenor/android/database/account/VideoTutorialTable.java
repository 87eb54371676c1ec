/*
 * Maps video tutorials to and from rows of a local SQLite table that has its own content URI.
 * contentValues turns models into ContentValues for insertion. listFromCursor walks a query cursor
 * and hands each row to singleFromCursor to rebuild a model. The BaseTable overrides give shared
 * database code this table's schema, name and URIs.
 */
package com.dradenor.android.database.account;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dradenor.android.database.BaseTable;
import com.dradenor.android.database.ORMHelper;
import com.dradenor.android.database.OnePageContract;
import com.dradenor.models.VideoTutorial;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorialTable extends BaseTable{

    public static final String TABLE_NAME = "video_tutorial";

    public static final String COLUMN_VIDEO_TUTORIAL_ID = "video_tutorial_id";
    public static final String COLUMN_NAME = "name";

    /**
     * These MIME types follow Android's cursor convention: the dir type describes a result set of
     * many rows, and the item type describes a single row addressed by id.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.dradenor/" + TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.dradenor/" + TABLE_NAME;
    /**
     * Orders rows by the tutorial's own id, lowest first, rather than by the local _id key.
     */
    public static final String SORT_ORDER = COLUMN_VIDEO_TUTORIAL_ID + " ASC";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

    /**
     * The autoincrement _id is a local row key, separate from the tutorial's own id. Nothing makes
     * video_tutorial_id unique, so saving the same tutorial twice adds a second row.
     */
    public static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME + "(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_VIDEO_TUTORIAL_ID + " INTEGER NOT NULL, " +
            COLUMN_NAME + " TEXT NOT NULL " +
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
        return COLUMN_NAME;
    }

    /**
     * Appends the row id as a path segment, so id 7 gives CONTENT_URI followed by /7.
     */
    @Override
    public Uri buildResourceUri(long id){
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Builds one entry per list element, in list order. Null or empty input returns BaseTable's
     * EMPTY_CONTENT_VALUES_ARRAY constant instead of a new array.
     */
    public static ContentValues[] contentValues(List<VideoTutorial> videoTutorials){
        if (videoTutorials == null || videoTutorials.isEmpty()){
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        ContentValues[] contentValuesArray = new ContentValues[videoTutorials.size()];
        for (int i = 0; i < videoTutorials.size(); i++){
            contentValuesArray[i] = contentValues(videoTutorials.get(i));
        }
        return contentValuesArray;
    }

    public static ContentValues contentValues(VideoTutorial videoTutorial) {

        if (validate(videoTutorial)){
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_NAME, videoTutorial.getName());
            cv.put(COLUMN_VIDEO_TUTORIAL_ID, videoTutorial.getId());
            return cv;
        }
        // A null tutorial yields BaseTable's EMPTY_CONTENT_VALUES constant, so the list form keeps
        // one slot per element even when an element is null.
        return EMPTY_CONTENT_VALUES;
    }

    private static boolean validate(VideoTutorial tutorial) {
        return tutorial != null;
    }

    /**
     * Reads forward from the cursor's current position, so a fresh cursor gives every row. The
     * cursor ends up past its last row and is not closed here, so the caller must close it.
     */
    public static List<VideoTutorial> listFromCursor(Cursor cursor){
        List<VideoTutorial> result = new ArrayList<>();
        while (cursor.moveToNext()){
            result.add(singleFromCursor(cursor));
        }
        return result;
    }

    /**
     * Reads the row the cursor is positioned on, without moving the cursor.
     */
    public static VideoTutorial singleFromCursor(Cursor cursor) {
        return new VideoTutorial()
                .setName(ORMHelper.queryString(cursor, COLUMN_NAME))
                .setId(ORMHelper.queryString(cursor, COLUMN_VIDEO_TUTORIAL_ID));
    }

    public static VideoTutorialTable newInstance() {
        return new VideoTutorialTable();
    }
}
