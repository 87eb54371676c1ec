/*
 * Sends a card photo to the card scanner API as a multipart form. The API client comes from the
 * shared mobile API config when the repository is built, and the response comes back as an
 * Observable.
 */
package com.dradenor.android.cardscanner;

import io.reactivex.rxjava3.core.Observable;

import com.dradenor.android.MobileAPIConfig;
import com.dradenor.api.cardscanner.CardScannerAPI;
import com.dradenor.api.cardscanner.CardScannerResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CardScannerRepository {
    CardScannerAPI api;

    public CardScannerRepository() {
        api = CardScannerAPI.INSTANCE.get(MobileAPIConfig.get());
    }

    /**
     * Builds a form with a single part named card_scan, holding the JPEG bytes under the file name
     * timeInMillis + ".jpg".
     */
    private RequestBody requestBody(String timeInMillis, byte[] scannerInfo) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("card_scan", timeInMillis + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), scannerInfo))
                .build();
    }

    /**
     * The API's Observable is returned without any scheduler, so the caller picks the threads, as
     * CardScannerHelper does with Schedulers.io().
     */
    public Observable<CardScannerResponse> getInfo(String timeInMillis, byte[] cardScannerInfo) {
        return api.getInfo(requestBody(timeInMillis, cardScannerInfo));
    }
}
