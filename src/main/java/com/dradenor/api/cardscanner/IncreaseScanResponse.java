/*
 * Carries only the scan counter and status, under the same JSON keys that CardScannerResponse uses
 * for them; a missing key leaves either int at 0.
 */
package com.dradenor.api.cardscanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IncreaseScanResponse implements Serializable {

    @SerializedName("current_card_scans_number")
    private int currentCardScansNumber;

    @SerializedName("status")
    private int status;

    public int getCurrentCardScansNumber() {
        return currentCardScansNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setCurrentCardScansNumber(int currentCardScansNumber) {
        this.currentCardScansNumber = currentCardScansNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
