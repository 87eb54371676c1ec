/*
 * Binds HeaderClickableBinder's title and two padding views from the clickable header layout,
 * using the same ids EmailHeaderClickableBinder uses for these fields, and clears them on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class HeaderClickableBinder_ViewBinding implements Unbinder {
  private HeaderClickableBinder target;

  public HeaderClickableBinder_ViewBinding(HeaderClickableBinder target, View source) {
    this.target = target;

    // The title must be a TextView, while the paddings are taken as any View; a missing id throws
    // IllegalStateException.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_view_header_clickable_tv_title, "field 'mTitle'", TextView.class);
    target.mTopPadding = Utils.findRequiredView(source, R.id.custom_view_header_clickable_top_padding, "field 'mTopPadding'");
    target.mBottomPadding = Utils.findRequiredView(source, R.id.custom_view_header_clickable_bottom_padding, "field 'mBottomPadding'");
  }

  @Override
  public void unbind() {
    HeaderClickableBinder target = this.target;
    // A repeat unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTopPadding = null;
    target.mBottomPadding = null;
  }
}
