/*
 * Merges the error, toast, snackbar, progress and progress-dialog contracts for fragments, with no
 * title.
 */
package com.dradenor.android.customui.mvp;

public interface BaseFragmentView extends BaseView, ErrorView, ToastView,
        SnackView, ProgressView, ProgressDialogView {
}
