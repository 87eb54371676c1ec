/*
 * Holds one link of a video together with its resolution, both as strings. The setters return this
 * so that a link can be built in one chained expression.
 */
package com.dradenor.models;

import java.io.Serializable;

/**
 * One rendition of a video tutorial.
 */
public class VideoLink implements Serializable {

    private String link;
    private String resolution;

    public String getLink() {
        return link;
    }

    public VideoLink setLink(String link) {
        this.link = link;
        return this;
    }

    public String getResolution() {
        return resolution;
    }

    public VideoLink setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }
}
