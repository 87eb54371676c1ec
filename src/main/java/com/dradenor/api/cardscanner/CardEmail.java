package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An e-mail address read from a scanned business card.
 */
public class CardEmail implements Serializable {

    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
