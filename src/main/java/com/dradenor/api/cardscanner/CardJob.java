package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A job (title and company) read from a scanned business card.
 */
public class CardJob implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("company")
    private String company;

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }
}
