/*
 * Binds WebItemBinder's icon and URL text from a web-address row and clears both on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class WebItemBinder_ViewBinding implements Unbinder {
  private WebItemBinder target;

  public WebItemBinder_ViewBinding(WebItemBinder target, View source) {
    this.target = target;

    // icon must be an ImageView and url a TextView; a mismatch or a missing id throws
    // IllegalStateException.
    target.icon = Utils.findRequiredViewAsType(source, R.id.custom_view_web_img_icon, "field 'icon'", ImageView.class);
    target.url = Utils.findRequiredViewAsType(source, R.id.custom_view_web_tv_url, "field 'url'", TextView.class);
  }

  @Override
  public void unbind() {
    WebItemBinder target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.url = null;
  }
}
