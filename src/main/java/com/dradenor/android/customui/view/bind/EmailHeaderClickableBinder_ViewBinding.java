/*
 * Binds EmailHeaderClickableBinder's title, two padding views and sync-enabled label, reusing the
 * clickable-header ids plus one for the sync label, and clears them on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EmailHeaderClickableBinder_ViewBinding implements Unbinder {
  private EmailHeaderClickableBinder target;

  public EmailHeaderClickableBinder_ViewBinding(EmailHeaderClickableBinder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_view_header_clickable_tv_title, "field 'mTitle'", TextView.class);
    // Paddings are bound as plain View, so any widget type at these ids is accepted; only the
    // title and sync label are checked to be TextViews.
    target.mTopPadding = Utils.findRequiredView(source, R.id.custom_view_header_clickable_top_padding, "field 'mTopPadding'");
    target.mBottomPadding = Utils.findRequiredView(source, R.id.custom_view_header_clickable_bottom_padding, "field 'mBottomPadding'");
    target.syncEnabledTextView = Utils.findRequiredViewAsType(source, R.id.custom_view_header_clickable_tv_sync_enabled, "field 'syncEnabledTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailHeaderClickableBinder target = this.target;
    // A repeat unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the header views be collected while the binder lives on.
    target.mTitle = null;
    target.mTopPadding = null;
    target.mBottomPadding = null;
    target.syncEnabledTextView = null;
  }
}
