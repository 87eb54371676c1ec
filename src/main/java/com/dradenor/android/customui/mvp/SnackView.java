/*
 * Shows a short or long snackbar from either a plain string or a string resource id.
 */
package com.dradenor.android.customui.mvp;

import androidx.annotation.StringRes;

public interface SnackView extends BaseView {
    void shortSnack(String message);

    void shortSnack(@StringRes int resId);

    void longSnack(String message);

    void longSnack(@StringRes int resId);
}
