/*
 * Shows a progress dialog with no text, a message or a resource id, or hides it.
 */
package com.dradenor.android.customui.mvp;

public interface ProgressDialogView extends BaseView {
    void showProgressDialog();

    void showProgressDialog(String message);

    void showProgressDialog(int resId);

    void hideProgressDialog();
}
