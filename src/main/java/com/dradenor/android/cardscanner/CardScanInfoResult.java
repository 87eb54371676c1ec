/*
 * Carries the outcome of one card scan as an event. A success has data and no error; a failure has
 * no data and an optional error.
 */
package com.dradenor.android.cardscanner;

import com.dradenor.api.cardscanner.CardScannerData;

public class CardScanInfoResult {
    private boolean success;
    private CardScannerData data;
    private Throwable throwableError;

    /**
     * The helper posts (data, true, null) on success, (null, false, null) when the server returned
     * no card data, and (null, false, throwable) on a request error.
     */
    public CardScanInfoResult(CardScannerData data, boolean success, Throwable throwableError) {
        this.success = success;
        this.data = data;
        this.throwableError = throwableError;
    }

    public CardScannerData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public Throwable getThrowable() {
        return throwableError;
    }
}
