/*
 * Shows a progress indicator with no text, a message or a string resource, or hides it.
 */
package com.dradenor.android.customui.mvp;

import androidx.annotation.StringRes;

public interface ProgressView extends BaseView {
    void showProgress();

    void showProgress(String message);

    void showProgress(@StringRes int resId);

    void hideProgress();
}
