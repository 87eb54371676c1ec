/*
 * Lists what a presenter can tell the import progress screen: loaded data, title changes, result
 * popups with their counts, import feedback, silent error logging and the final MCIResult.
 * MCIProgressView$$State implements each of these by queuing a command and forwarding the call to
 * attached views.
 */
package com.dradenor.android.imprt.multi.progress;

import com.dradenor.android.customui.mvp.BaseActivityView;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.imprt.data.DeviceContact;
import com.dradenor.android.imprt.multi.data.MCIConfig;
import com.dradenor.android.imprt.multi.data.MCIContact;
import com.dradenor.android.imprt.multi.data.MCIResult;
import com.dradenor.models.Countries;

import java.util.List;

/**
 * Inherited BaseActivityView calls are queued one-shot by the state class, while those declared
 * here use AddToEndStrategy or AddToEndSingleStrategy.
 */
public interface MCIProgressView extends BaseActivityView {

    void importConfigLoaded(MCIConfig config);

    void contactImportsLoaded(List<MCIContact> imports);

    void deviceContactsLoaded(List<DeviceContact> contacts);

    void countriesLoaded(Countries countries);

    void titlesLoaded(List<String> titles);

    void showFinishedTitle();

    void showSuccessPopupOkayShowMe(int count);

    void showSuccessPopupOkay(int count);

    void showPartialPopupOkayShowMeRetry(int succeeded, int attempted);

    void showPartialPopupOkayRetry(int succeeded, int attempted);

    void showPartialPopupOkayShowMe(int succeeded, int attempted);

    void showPartialPopupOkay(int succeeded, int attempted);

    void showFailurePopupOkayRetry(int count);

    void showFailurePopupOkay(int count);

    void showCancelPopup();

    void showPreparingAnimation();

    void showImportingFeedback();

    void showRetryingTitle();

    void hideImportingFeedback();

    void viewItemsLoaded(List<? extends ICustomViewItem> items);

    void logApiErrorSilently(Throwable error);

    void done(MCIResult result);
}
