/*
 * Wraps the reply to a card scan: the parsed card under card_scan_data, a scan counter, a message
 * and a numeric status, each mapped by Gson from the JSON key in its annotation.
 */
package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardScannerResponse implements Serializable {

    @SerializedName("card_scan_data")
    private CardScannerData cardScannerData;

    /**
     * As an int this defaults to 0 when the key is missing, so a reply without the key looks the
     * same as a real count of 0.
     */
    @SerializedName("current_card_scans_number")
    private int currentCardScansNumber;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public CardScannerData getCardScannerData() {
        return cardScannerData;
    }

    public int getCurrentCardScansNumber() {
        return currentCardScansNumber;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setCardScannerData(CardScannerData cardScannerData) {
        this.cardScannerData = cardScannerData;
    }

    public void setCurrentCardScansNumber(int currentCardScansNumber) {
        this.currentCardScansNumber = currentCardScansNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
