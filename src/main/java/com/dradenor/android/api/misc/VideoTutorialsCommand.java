/*
 * Fetches the video tutorial list through VideoTutorial.list and returns it wrapped in a
 * VideoTutorialsResult. The command takes no parameters, so its Parcel form is empty:
 * writeToParcel writes nothing and the Parcel constructor reads nothing, which keeps the two in
 * step.
 */
package com.dradenor.android.api.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.VideoTutorial;

import java.util.List;

public class VideoTutorialsCommand extends BaseCommand {
    public VideoTutorialsCommand() {

    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // A OnePageException from the listing propagates instead of yielding a result; the list
        // goes into the result exactly as returned, with no filtering.
        final List<VideoTutorial> tutorials = VideoTutorial.list();
        return new VideoTutorialsResult(tutorials);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    private VideoTutorialsCommand(Parcel in) {

    }

    public static final Parcelable.Creator<VideoTutorialsCommand> CREATOR = new Parcelable.Creator<VideoTutorialsCommand>() {
        @Override
        public VideoTutorialsCommand createFromParcel(Parcel source) {
            return new VideoTutorialsCommand(source);
        }

        @Override
        public VideoTutorialsCommand[] newArray(int size) {
            return new VideoTutorialsCommand[size];
        }
    };
}
