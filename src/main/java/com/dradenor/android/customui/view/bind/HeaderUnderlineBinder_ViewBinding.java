/*
 * Binds HeaderUnderlineBinder's container, title and top padding from the underlined header layout
 * and nulls them on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class HeaderUnderlineBinder_ViewBinding implements Unbinder {
  private HeaderUnderlineBinder target;

  public HeaderUnderlineBinder_ViewBinding(HeaderUnderlineBinder target, View source) {
    this.target = target;

    // The container and top padding are bound as plain View; only the title is checked to be a
    // TextView, and a missing id throws IllegalStateException.
    target.mContainer = Utils.findRequiredView(source, R.id.custom_view_header_underline_container, "field 'mContainer'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_view_header_underline_tv_title, "field 'mTitle'", TextView.class);
    target.mTopPadding = Utils.findRequiredView(source, R.id.custom_view_header_underline_top_padding, "field 'mTopPadding'");
  }

  @Override
  public void unbind() {
    HeaderUnderlineBinder target = this.target;
    // A null target means the bindings are already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;
    target.mTopPadding = null;
  }
}
