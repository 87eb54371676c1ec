/*
 * Binds HeaderBasicBinder's title text and top and bottom padding views from a basic header layout
 * and clears them on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class HeaderBasicBinder_ViewBinding implements Unbinder {
  private HeaderBasicBinder target;

  /**
   * Construction fails with IllegalStateException if any of the three ids is absent from source.
   */
  public HeaderBasicBinder_ViewBinding(HeaderBasicBinder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.custom_view_header_basic_tv_title, "field 'mTitle'", TextView.class);
    // The padding views are plain View, so no type check is made on them.
    target.mTopPadding = Utils.findRequiredView(source, R.id.custom_view_header_basic_top_padding, "field 'mTopPadding'");
    target.mBottomPadding = Utils.findRequiredView(source, R.id.custom_view_header_basic_bottom_padding, "field 'mBottomPadding'");
  }

  @Override
  public void unbind() {
    HeaderBasicBinder target = this.target;
    // Only one unbind is allowed; the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTopPadding = null;
    target.mBottomPadding = null;
  }
}
