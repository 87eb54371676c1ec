/*
 * Merges the title, error, toast, snackbar, progress and progress-dialog contracts for activities.
 */
package com.dradenor.android.customui.mvp;

public interface BaseActivityView extends BaseView, ActionBarView, ErrorView,
        ToastView, SnackView, ProgressView, ProgressDialogView {
}
