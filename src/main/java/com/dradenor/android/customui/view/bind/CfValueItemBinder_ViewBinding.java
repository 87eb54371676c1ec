/*
 * Binds CfValueItemBinder's name and value text views from the custom field row and releases them
 * on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class CfValueItemBinder_ViewBinding implements Unbinder {
  private CfValueItemBinder target;

  /**
   * The source must contain both ids as TextViews, or construction fails with an
   * IllegalStateException naming the field.
   */
  public CfValueItemBinder_ViewBinding(CfValueItemBinder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.custom_view_tv_custom_field_name, "field 'mName'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.custom_view_tv_custom_field_value, "field 'mValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CfValueItemBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.mName = null;
    target.mValue = null;
  }
}
