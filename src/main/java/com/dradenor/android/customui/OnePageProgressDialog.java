/*
 * A spinner progress dialog with a message that the back press or an outside touch cannot cancel.
 */
package com.dradenor.android.customui;

import android.app.ProgressDialog;
import android.content.Context;

public class OnePageProgressDialog extends ProgressDialog {

    public OnePageProgressDialog(Context context, String message) {
        super(context, 2132083036);
        init(message, STYLE_SPINNER);
    }

    public OnePageProgressDialog(Context context, int style, String message) {
        // The style argument goes to the superclass as its theme; the progress style is always
        // STYLE_SPINNER.
        super(context, style);
        init(message, STYLE_SPINNER);
    }

    private void init(String message, int style) {
        setMessage(message);
        setProgressStyle(style);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
