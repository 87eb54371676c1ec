/*
 * Binds an attachment activity's web view, progress bar and error layout from a root view, and
 * sends clicks on two error buttons to the activity's handlers. The single-argument constructor
 * uses the activity window's decor view as the root. unbind undoes every binding once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.dradenor.android.attachments.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class AttachmentViewActivity_ViewBinding implements Unbinder {

    private AttachmentViewActivity target;
    private View errorMyAppsButton;
    private View errorDownloadButton;

    public AttachmentViewActivity_ViewBinding(AttachmentViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AttachmentViewActivity_ViewBinding(final AttachmentViewActivity target,
                                              View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from source or the view has the wrong
        // type, naming the field in the message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_attachment_view_web_view,
                "field 'mWebView'", AttachmentWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_attachment_web_view_progress_bar,
                "field 'mProgressBar'", ProgressBar.class);
        target.mErrorLayout = Utils.findRequiredView(source, R.id.activity_attachment_view_error_layout,
                "field 'mErrorLayout'");

        View view = Utils.findRequiredView(source, R.id.activity_attachment_view_error_btn_my_apps, "method 'onCheckForLocalApps'");
        // Kept so unbind can detach the click listener later.
        errorMyAppsButton = view;
        // The debouncing listener drops rapid repeated clicks, so the handler is not run twice for
        // one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckForLocalApps();
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_attachment_view_error_btn_download, "method 'onClickDownload'");
        errorDownloadButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDownload();
            }
        });
    }

    @Override
    public void unbind() {
        AttachmentViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind fails fast on the check above.
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
        target.mErrorLayout = null;

        // Removing the listeners stops the views from holding the activity through them.
        errorMyAppsButton.setOnClickListener(null);
        errorMyAppsButton = null;
        errorDownloadButton.setOnClickListener(null);
        errorDownloadButton = null;
    }
}
