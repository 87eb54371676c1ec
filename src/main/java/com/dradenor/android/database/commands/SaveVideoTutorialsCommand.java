/*
 * Replaces the stored video tutorials and their links with the given list. performInternal empties
 * both tables and numbers the tutorials from 1 as their ids. It then bulk-inserts the tutorials
 * and, only if that succeeds, bulk-inserts each tutorial's links tagged with its new id. Ids are
 * assigned before either insert because the link rows take them from the tutorials. The list goes
 * to and from the parcel with writeList and readList.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.VideoLinkTable;
import com.dradenor.android.database.account.VideoTutorialTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.VideoTutorial;

import java.util.LinkedList;
import java.util.List;

public class SaveVideoTutorialsCommand extends BaseCommand {

    public static final Parcelable.Creator<SaveVideoTutorialsCommand> CREATOR =
            new Parcelable.Creator<SaveVideoTutorialsCommand>() {
                @Override
                public SaveVideoTutorialsCommand createFromParcel(Parcel in) {
                    return new SaveVideoTutorialsCommand(in);
                }

                @Override
                public SaveVideoTutorialsCommand[] newArray(int size) {
                    return new SaveVideoTutorialsCommand[size];
                }
            };
    private final List<VideoTutorial> videoTutorials;

    public SaveVideoTutorialsCommand(List<VideoTutorial> videoTutorials) {
        this.videoTutorials = videoTutorials;
    }

    private SaveVideoTutorialsCommand(Parcel in) {
        // readList fills an existing list, so one is created first.
        videoTutorials = new LinkedList<>();

        in.readList(videoTutorials, VideoTutorial.class.getClassLoader());
    }

    /**
     * Returns true only if every tutorial's link insert succeeds; with no tutorials it returns false.
     */
    private boolean saveVideoLinks() {
        // areSaved copies allSaved after each tutorial, so it ends false if any insert failed,
        // while later tutorials are still attempted.
        boolean areSaved = false;
        boolean allSaved = true;

        for (VideoTutorial videoTutorial : this.videoTutorials) {

            final ContentValues[] videoLinks =
                    VideoLinkTable.contentValues(
                            videoTutorial.getVideoLinks(), videoTutorial.getId());

            allSaved &= bulkInsert(VideoLinkTable.CONTENT_URI, videoLinks);
            areSaved = allSaved;
        }

        return areSaved;
    }

    private void setVideoTutorialsId() {
        // Three tutorials get ids "1", "2" and "3", overwriting any ids they had on the caller's
        // objects.
        int id = 1;

        for (VideoTutorial videoTutorial : this.videoTutorials)   {
            videoTutorial.setId(String.valueOf(id++));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(videoTutorials);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected SaveVideoTutorialsResult performInternal() throws OnePageException {
        // Null selections clear every row, so what is stored afterwards comes only from this list.
        delete(VideoTutorialTable.CONTENT_URI, null, null);
        delete(VideoLinkTable.CONTENT_URI, null, null);

        setVideoTutorialsId();

        boolean areSaved = bulkInsert(VideoTutorialTable.CONTENT_URI,
                VideoTutorialTable.contentValues(this.videoTutorials));

        if(areSaved) {
            areSaved = saveVideoLinks();
        }

        return new SaveVideoTutorialsResult(areSaved);
    }
}
