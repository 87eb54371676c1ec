package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A phone number read from a scanned business card.
 */
public class CardPhone implements Serializable {

    @SerializedName("number")
    private String number;

    public String getNumber() {
        return number;
    }
}
