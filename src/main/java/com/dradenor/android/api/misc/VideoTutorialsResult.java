/*
 * Holds the tutorial list from VideoTutorialsCommand and returns the very reference it was given,
 * so changes made through the getter are seen by every holder of that list.
 */
package com.dradenor.android.api.misc;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.VideoTutorial;

import java.util.List;

public class VideoTutorialsResult extends BaseResult {
    private final List<VideoTutorial> videoTutorials;

    public VideoTutorialsResult(final List<VideoTutorial> videoTutorials) {
        this.videoTutorials = videoTutorials;
    }

    public List<VideoTutorial> getVideoTutorials() {
        return videoTutorials;
    }
}
