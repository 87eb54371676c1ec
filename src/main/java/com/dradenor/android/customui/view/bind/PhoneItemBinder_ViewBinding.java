/*
 * Binds PhoneItemBinder's number and type labels, phone icon and message button from a phone row
 * and clears them on unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PhoneItemBinder_ViewBinding implements Unbinder {
  private PhoneItemBinder target;

  public PhoneItemBinder_ViewBinding(PhoneItemBinder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.number = Utils.findRequiredViewAsType(source, R.id.custom_view_phone_tv_number, "field 'number'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.custom_view_phone_tv_type, "field 'type'", TextView.class);
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.custom_view_phone_img_phone_icon, "field 'phoneIcon'", ImageView.class);
    // messageBtn is bound as a plain View, so its widget type is not checked; no click listener is
    // attached here.
    target.messageBtn = Utils.findRequiredView(source, R.id.custom_view_phone_btn_message, "field 'messageBtn'");
  }

  @Override
  public void unbind() {
    PhoneItemBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    target.number = null;
    target.type = null;
    target.phoneIcon = null;
    target.messageBtn = null;
  }
}
