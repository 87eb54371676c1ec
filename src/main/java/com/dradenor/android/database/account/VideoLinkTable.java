/*
 * Stores a video tutorial's links in the video_link table, one row per link, and reads them back
 * as VideoLink models. The tutorial id is not part of VideoLink. The caller passes it to
 * contentValues, and every row from one call gets the same id, while reads return only link and
 * resolution. The table has no UNIQUE constraint, so each insert adds a row instead of replacing
 * one.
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
import com.dradenor.models.VideoLink;

import java.util.ArrayList;
import java.util.List;

import static android.provider.BaseColumns._ID;

public class VideoLinkTable extends BaseTable {
    public static final String TABLE_NAME = "video_link";

    public static final String COLUMN_VIDEO_TUTORIAL_ID = "video_tutorial_id";
    public static final String COLUMN_LINK = "link";
    public static final String COLUMN_RESOLUTION = "resolution";

    /**
     * Each row points at its tutorial through video_tutorial_id, which is declared as a foreign
     * key to video_tutorial_id in the video_tutorial table.
     */
    public static final String TABLE_CREATE =
        "CREATE TABLE " +
            TABLE_NAME + "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_VIDEO_TUTORIAL_ID + " INTEGER NOT NULL, " +
            COLUMN_LINK + " TEXT NOT NULL, " +
            COLUMN_RESOLUTION + " NUMBER NOT NULL, " +
            "FOREIGN KEY (" + COLUMN_VIDEO_TUTORIAL_ID + ") REFERENCES " +
            "video_tutorial (video_tutorial_id)" + " " +
            ");";

    public static final String TABLE_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String CONTENT_TYPE =
        ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.dradenor/video_link";

    public static final String CONTENT_ITEM_TYPE =
        ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.dradenor/video_link";

    public static final Uri CONTENT_URI = OnePageContract.BASE_CONTENT_URI
        .buildUpon()
        .appendPath(TABLE_NAME)
        .build();

    public static VideoLinkTable newInstance() {
        return new VideoLinkTable();
    }

    /**
     * Returns EMPTY_CONTENT_VALUES only for a null link. The tutorial id comes from the argument,
     * not from the model.
     */
    public static ContentValues contentValues(VideoLink videoLink, String videoTutorialId) {
        if (!validate(videoLink)) return EMPTY_CONTENT_VALUES;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_LINK, videoLink.getLink());
        cv.put(COLUMN_RESOLUTION, videoLink.getResolution());
        cv.put(COLUMN_VIDEO_TUTORIAL_ID, videoTutorialId);
        return cv;
    }

    /**
     * Reads link and resolution from the cursor's current row without moving it. Resolution is
     * read as a string.
     */
    public static VideoLink singleFromCursor(Cursor cursor) {
        return new VideoLink()
            .setLink(ORMHelper.queryString(cursor, COLUMN_LINK))
            .setResolution(ORMHelper.queryString(cursor, COLUMN_RESOLUTION));
    }

    /**
     * Iterates from the current cursor position to the end and leaves the cursor open.
     */
    public static List<VideoLink> listFromCursor(Cursor cursor) {
        List<VideoLink> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(singleFromCursor(cursor));
        }
        return result;
    }

    /**
     * Every element gets the same videoTutorialId. The output keeps the input's length and order,
     * and a null element becomes EMPTY_CONTENT_VALUES in place.
     */
    public static ContentValues[] contentValues(List<VideoLink> videoLinkList, String videoTutorialId) {
        if (videoLinkList == null || videoLinkList.isEmpty()) {
            return EMPTY_CONTENT_VALUES_ARRAY;
        }
        ContentValues[] result = new ContentValues[videoLinkList.size()];
        for (int i = 0; i < videoLinkList.size(); i++) {
            result[i] = contentValues(videoLinkList.get(i), videoTutorialId);
        }
        return result;
    }

    private static boolean validate(VideoLink videoLink) {
        return !(videoLink == null);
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

    @Override
    public String getNullColumnHack() {
        return COLUMN_LINK;
    }
}
