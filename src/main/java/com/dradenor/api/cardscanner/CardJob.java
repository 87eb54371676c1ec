package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A job title read from a scanned business card.
 */
public class CardJob implements Serializable {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
