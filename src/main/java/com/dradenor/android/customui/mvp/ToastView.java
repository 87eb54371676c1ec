/*
 * Shows a short or long toast from either a plain string or a string resource id.
 */
package com.dradenor.android.customui.mvp;

import androidx.annotation.StringRes;

public interface ToastView extends BaseView {
    void shortToast(String message);

    void shortToast(@StringRes int resId);

    void longToast(String message);

    void longToast(@StringRes int resId);
}
