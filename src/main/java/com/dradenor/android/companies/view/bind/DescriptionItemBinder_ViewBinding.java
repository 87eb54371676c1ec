/*
 * Binds the subtitle and description text views of a description item layout into a
 * DescriptionItemBinder, and releases them on unbind.
 */
package com.dradenor.android.companies.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class DescriptionItemBinder_ViewBinding implements Unbinder {
  private DescriptionItemBinder target;

  public DescriptionItemBinder_ViewBinding(DescriptionItemBinder target, View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.company_view_description_tv_subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.company_view_description_tv_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionItemBinder target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.description = null;
  }
}
