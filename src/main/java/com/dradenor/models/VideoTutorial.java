/*
 * Holds a named video and its list of links, and fetches every tutorial in a single call through
 * list.
 */
package com.dradenor.models;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;

import java.io.Serializable;
import java.util.List;

/**
 * A video that shows how the app works, in several renditions.
 */
public class VideoTutorial extends ApiResource implements Serializable {

    private String name;
    private List<VideoLink> videoLinks;

    @Override
    public VideoTutorial setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public VideoTutorial setName(String name) {
        this.name = name;
        return this;
    }

    public List<VideoLink> getVideoLinks() {
        return videoLinks;
    }

    public VideoTutorial setVideoLinks(List<VideoLink> videoLinks) {
        this.videoLinks = videoLinks;
        return this;
    }

    /**
     * Sends a GET to video_tutorials.json with no query parameters and reads the "video_tutorials"
     * array, each entry under "video_tutorial". There is no paging: the whole answer comes back as
     * one list.
     */
    public static List<VideoTutorial> list() throws OnePageException {
        return BaseSerializer.items(request("GET", "video_tutorials.json", null, null), "video_tutorials", "video_tutorial",
                VideoTutorial.class);
    }
}
