package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An address read from a scanned business card.
 */
public class CardAddress implements Serializable {

    @SerializedName("fullAddress")
    private String fullAddress;

    public String getFullAddress() {
        return fullAddress;
    }
}
