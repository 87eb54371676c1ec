/*
 * An alert dialog and a matching builder that share one default theme and open as non-cancelable.
 * Each dialog constructor runs init, which sets the optional message (null when none is given) and
 * turns off cancelling by the back press and by a touch outside. The Builder applies only the
 * cancelable default.
 */
package com.dradenor.android.customui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class OnePageAlertDialog extends AlertDialog {

    private static final int STYLE_DEFAULT = 2132083036;
    private static final boolean CANCELLABLE_DEFAULT = false;

    public OnePageAlertDialog(@NonNull Context context) {
        super(context, STYLE_DEFAULT);

        init(null);
    }

    public OnePageAlertDialog(@NonNull Context context, String message) {
        super(context, STYLE_DEFAULT);

        init(message);
    }

    public OnePageAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        init(null);
    }

    public OnePageAlertDialog(@NonNull Context context, int themeResId, String message) {
        super(context, themeResId);

        init(message);
    }

    /**
     * Runs last in every constructor, after the superclass has applied the theme, so these
     * settings land on the dialog that was just created.
     */
    private void init(String message) {
        setMessage(message);
        setCancelable(CANCELLABLE_DEFAULT);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context, STYLE_DEFAULT);

            init();
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);

            init();
        }

        private void init() {
            setCancelable(CANCELLABLE_DEFAULT);
        }
    }
}
