/*
 * Loads all video tutorials from the content provider in the background, ordered by
 * video_tutorial_id. It then attaches each tutorial's video links through a second query per
 * tutorial. onStartLoading forces a load on every start, so each start runs the queries again
 * instead of reusing an earlier result.
 */
package com.dradenor.android.more.tutorials;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.dradenor.android.database.account.VideoLinkTable;
import com.dradenor.android.database.account.VideoTutorialTable;
import com.dradenor.models.VideoLink;
import com.dradenor.models.VideoTutorial;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorialsLoader extends AsyncTaskLoader<List<VideoTutorial>> {

    /**
     * Selects the links of one tutorial; the ? is bound to each tutorial's id in loadInBackground.
     */
    private static final String SELECTION_VIDEO_LINK = "video_tutorial_id=?";

    public VideoTutorialsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public List<VideoTutorial> loadInBackground() {
        final ContentResolver contentResolver = getContext().getContentResolver();
        List<VideoTutorial> videoTutorials = new ArrayList<>();

        Cursor cursor = contentResolver.query(VideoTutorialTable.CONTENT_URI, null, null, null,
                "video_tutorial_id ASC");
        // A null cursor leaves the list empty, so the link loop does nothing and an empty list is
        // returned.
        if (cursor != null) {
            videoTutorials = VideoTutorialTable.listFromCursor(cursor);
            cursor.close();
        }

        // Runs one link query per tutorial, so n tutorials cost n + 1 queries in all. A tutorial
        // whose link cursor is null keeps whatever links it already had.
        for (VideoTutorial videoTutorial : videoTutorials) {
            Cursor videoLinksCursor = contentResolver.query(VideoLinkTable.CONTENT_URI,
                    null, SELECTION_VIDEO_LINK, new String[]{videoTutorial.getId()}, null);

            if (videoLinksCursor != null) {
                List<VideoLink> videoLinks = VideoLinkTable.listFromCursor(videoLinksCursor);
                videoLinksCursor.close();
                videoTutorial.setVideoLinks(videoLinks);
            }
        }
        return videoTutorials;
    }
}
