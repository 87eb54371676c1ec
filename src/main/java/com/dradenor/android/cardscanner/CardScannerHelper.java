/*
 * Runs the business-card scan flow. captureImage stores the photo URI and request code, and
 * getInfo shrinks the photo, shows a progress dialog and uploads the photo through the repository
 * on an IO thread. The result is handled on the main thread: a success saves the scan count, opens
 * the contact/company edit screen and posts a CardScanInfoResult on EventBus, while a failure
 * posts a failed result. Photo URI, company id and request code live in one process-wide instance
 * and survive recreation through onSaveInstanceState and handleExtras. The plan checks read the
 * scan limit and the scan count from SharedPrefs.
 */
package com.dradenor.android.cardscanner;

import de.greenrobot.event.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.R;
import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.contacts.edit.EditContactCompanyActivity;
import com.dradenor.android.customui.OnePageAlertDialog;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.api.cardscanner.CardScannerData;
import com.dradenor.api.cardscanner.CardScannerResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class CardScannerHelper {

    public static final String TAG = "CardScannerHelper";

    /**
     * Extra keys that openContactCompanyView puts into the intent for the edit screen.
     */
    public static final String IS_FROM_CARD_SCANNER = "is_from_card_scanner";
    public static final String CARD_SCANNER_RESPONSE = "card_scanner_response";
    public static final String SCANNED_CARD_URI = "scanned_card_uri";

    /**
     * Callers pass one of these codes to captureImage, and the same stored code is later reused
     * for startActivityForResult.
     */
    public static final int CAPTURE_IMAGE_REQUEST_CODE = 8871;
    public static final int SCAN_CARD_FROM_STREAM_REQUEST_CODE = 8864;
    public static final int SCAN_CARD_FROM_CONTACTS_REQUEST_CODE = 8865;
    public static final int SCAN_CARD_FROM_COMPANY_VIEW_REQUEST_CODE = 8969;

    public static final String UPGRADE_LINK = "https://www.vendor.example/pricing/";

    /**
     * Limits below this count as a small plan in isUserOnSmallPlan and haveToShowTeaser.
     */
    public static final int MAXIMUM_CARD_SCANNER_FOR_SMALL_PLAN = 50;
    /**
     * Users whose limit is at or above this value are never offered an upgrade by userCanUpgrade.
     */
    public static final int MAXIMUM_CARD_SCANNER_LIMIT = 450;

    private static final String REQUEST_CODE_TAG = "request code";

    /**
     * Created on first getInstance; resetData clears it so the next call builds a fresh helper and
     * repository.
     */
    private static CardScannerHelper instance;

    private CompositeDisposable disposables;
    private CardScannerRepository repository;

    /**
     * Set by showProgress and cancelled by hideProgress and onDestroy.
     */
    Animation animation;
    private Dialog dialog;
    private Uri mPhotoUri;
    private String mCompanyId;

    /**
     * Handed back to startActivityForResult in openContactCompanyView; it is saved and restored
     * under REQUEST_CODE_TAG, and defaults to 0.
     */
    private int requestCode;

    /**
     * A limit of 0 marks a legacy user; shouldShowCounter and haveToShowTeaser both exclude that
     * case.
     */
    public static boolean isLegacyUser(Context context) {
        return SharedPrefs.getMaxScanLimit(context) == 0;
    }

    /**
     * @return true if the maximum scan limit is less than 50
     */
    public static boolean isUserOnSmallPlan(Context context) {
        return SharedPrefs.getMaxScanLimit(context) < MAXIMUM_CARD_SCANNER_FOR_SMALL_PLAN;
    }

    public CardScannerHelper() {
        repository = new CardScannerRepository();
    }

    /**
     * Created on first use; onDestroy only disposes it if it exists.
     */
    private CompositeDisposable disposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        return disposables;
    }

    public static CardScannerHelper getInstance() {
        if (instance == null) {
            instance = new CardScannerHelper();
        }

        return instance;
    }

    /**
     * Runs on the main thread because of observeOn in getInfo. The progress dialog is hidden first
     * so it is gone before the edit screen or the failure dialog appears.
     */
    private void handleCardScanResult(Activity context, CardScannerResponse cardScannerResult)
            throws Exception {
        hideProgress();
        if (cardScannerResult.getCardScannerData() != null) {
            // The stored count feeds shouldShowCounter, showUpgradeMessageInTitle and
            // userCanUpgrade.
            SharedPrefs.setCurrentScannedCards(context, cardScannerResult.getCurrentCardScansNumber());
            openContactCompanyView(context, cardScannerResult.getCardScannerData());
            EventBus.getDefault().post(new CardScanInfoResult(cardScannerResult.getCardScannerData(), true, null));
            return;
        }

        EventBus.getDefault().post(new CardScanInfoResult(null, false, null));
        showFailedCardScanDialog(context);
    }

    /**
     * Unlike an empty response, an error shows no dialog here; it only posts a failed event that
     * carries the throwable.
     */
    private void handleCardScanError(Throwable throwable) throws Exception {
        hideProgress();
        EventBus.getDefault().post(new CardScanInfoResult(null, false, throwable));
    }

    /**
     * The URI is also kept so that getInfo and openContactCompanyView can use it after the camera
     * returns.
     */
    public Uri captureImage(Context context, int requestCode) {
        mPhotoUri = AttachmentHelper.captureImage(context);
        this.requestCode = requestCode;

        return mPhotoUri;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    /**
     * Returns null if no photo URI is set or the bitmap cannot be read.
     */
    public byte[] getCompressedImage(ContentResolver contentResolver, Activity context) {
        if (mPhotoUri == null) {
            return null;
        }

        try {
            Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(contentResolver, mPhotoUri);
            // The target size is fixed, whatever the source shape: a 4000x3000 photo (4:3) becomes
            // 900x500 (9:5), so the card image is stretched.
            Bitmap scaledImage = Bitmap.createScaledBitmap(imageBitmap, 900, 500, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            scaledImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] imageInByte = stream.toByteArray();

            scaledImage.recycle();
            return imageInByte;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Does nothing without a photo. The JPEG bytes are computed on the calling thread, because the
     * argument is evaluated before subscribeOn takes effect; only the request itself runs on the
     * IO scheduler.
     */
    public void getInfo(Activity activity, ContentResolver contentResolver) {
        if (mPhotoUri == null) {
            return;
        }

        showProgress(activity);
        // Registered in the composite so that onDestroy can dispose a pending upload and its
        // handlers no longer run.
        disposables().add(repository
                .getInfo(String.valueOf(Calendar.getInstance().getTimeInMillis()),
                        getCompressedImage(contentResolver, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleCardScanResult(activity, result),
                        throwable -> handleCardScanError(throwable)));
    }

    public Uri getPhotoUri() {
        return mPhotoUri;
    }

    /**
     * Saved state wins over intent extras. A missing extras bundle is replaced by an empty one, so
     * the lookups fall back to a null company id, a null URI and request code 0.
     */
    public void handleExtras(@NonNull Intent intent, @Nullable Bundle savedInstanceState) {
        Bundle intentExtras = intent.getExtras() != null
                ? intent.getExtras()
                : new Bundle();

        Bundle data = savedInstanceState != null
                ? savedInstanceState
                : intentExtras;

        mCompanyId = data.getString("company_id", null);
        mPhotoUri = data.getParcelable("photo_uri");
        requestCode = data.getInt(REQUEST_CODE_TAG);
    }

    /**
     * True only for a limit from 1 to 49 with the teaser preference on and no cards scanned yet;
     * for example, limit 25 with 0 scans gives true, and limit 0 gives false.
     */
    public boolean haveToShowTeaser(Context context) {
        return SharedPrefs.getMaxScanLimit(context) < MAXIMUM_CARD_SCANNER_FOR_SMALL_PLAN &&
                SharedPrefs.showCardScannerTeaser(context) &&
                SharedPrefs.getMaxScanLimit(context) != 0 &&
                SharedPrefs.getCurrentScannedCards(context) == 0;
    }

    /**
     * Keeps the dialog reference, unlike onDestroy, which also clears it.
     */
    public void hideProgress() {
        if (animation != null) {
            animation.cancel();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }

        if (animation != null) {
            animation.cancel();
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The saved-state bundle is non-null here, so handleExtras always reads from it rather than
     * from the intent.
     */
    public void onRestoreInstanceState(@NonNull Intent extras,
                                       @NonNull Bundle savedInstanceState) {
        handleExtras(extras, savedInstanceState);
    }

    /**
     * These keys must match the ones handleExtras reads.
     */
    public Bundle onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("company_id", mCompanyId);
        outState.putParcelable("photo_uri", mPhotoUri);
        outState.putInt(REQUEST_CODE_TAG, requestCode);

        return outState;
    }

    /**
     * Requires a photo URI to be set, since getPhotoUri().toString() is called on it. The result
     * returns with the request code that captureImage or handleExtras stored.
     */
    public void openContactCompanyView(Activity activity, CardScannerData cardScannerData) {
        Bundle args = new Bundle();
        args.putSerializable(CARD_SCANNER_RESPONSE, cardScannerData);
        args.putBoolean(IS_FROM_CARD_SCANNER, true);
        args.putString(SCANNED_CARD_URI, getPhotoUri().toString());

        Intent intent = EditContactCompanyActivity.contactIntent(activity, null, getCompanyId());
        intent.putExtras(args);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Clears the fields and drops the shared instance; code that still holds this object sees the
     * cleared state.
     */
    public void resetData() {
        setCompanyId(null);
        setPhotoUri(null);
        instance = null;
        requestCode = 0;
    }

    public void setCompanyId(String mCompanyId) {
        this.mCompanyId = mCompanyId;
    }

    public void setPhotoUri(Uri photoUri) {
        mPhotoUri = photoUri;
    }

    /**
     * Shows the counter once scans reach 75% of the limit, with the threshold truncated: a limit
     * of 50 gives 37, so 37 scans give true and 36 give false.
     */
    public boolean shouldShowCounter(Context context) {
        if (SharedPrefs.getMaxScanLimit(context) == 0) {
            return false;
        }

        return (int) (SharedPrefs.getMaxScanLimit(context) * 0.75) <=
                SharedPrefs.getCurrentScannedCards(context);
    }

    /**
     * The dialog is not kept in the dialog field, so hideProgress and onDestroy do not close it;
     * the OK button just lets it close.
     */
    public void showFailedCardScanDialog(Context context) {
        OnePageAlertDialog alertDialog = new OnePageAlertDialog(context);
        alertDialog.setMessage(context.getString(R.string.sorry_we_failed_to_scan_your_card));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                (dialog, which) -> {
                    //no-op
                });

        alertDialog.show();
    }

    /**
     * Builds a new full-screen, untitled, transparent dialog on each call and replaces the stored
     * reference. The linear 4-second animation repeats 100 times, so it plays 101 times in all.
     */
    public void showProgress(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_card_scanner);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setCanceledOnTouchOutside(false);

        ImageView progressView = dialog.findViewById(R.id.div_progress);
        animation = new CardScannerAnimation(progressView, 70.0F);
        animation.setDuration(4000L);
        animation.setRepeatCount(100);
        animation.setInterpolator(new LinearInterpolator());
        progressView.startAnimation(animation);

        dialog.show();
    }

    /**
     * True once the scan count reaches the limit; for example, a limit of 0 with 0 scans gives
     * true.
     */
    public boolean showUpgradeMessageInTitle(Context context) {
        return SharedPrefs.getCurrentScannedCards(context) >= SharedPrefs.getMaxScanLimit(context);
    }

    /**
     * Needs the limit to be reached and the plan to be below the top limit: limit 50 with 50 scans
     * gives true, and limit 450 with 450 scans gives false.
     */
    public boolean userCanUpgrade(Context context) {
        return SharedPrefs.getCurrentScannedCards(context) >= SharedPrefs.getMaxScanLimit(context) &&
                SharedPrefs.getMaxScanLimit(context) < MAXIMUM_CARD_SCANNER_LIMIT;
    }

}
