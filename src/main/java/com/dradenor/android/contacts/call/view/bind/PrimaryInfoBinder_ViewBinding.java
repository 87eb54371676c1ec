/*
 * Fills four TextView fields of a PrimaryInfoBinder from a given root view and nulls them again on
 * unbind. Every lookup is required, so a layout missing any of the four ids fails at construction
 * with an IllegalStateException that names the field.
 */
package com.dradenor.android.contacts.call.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PrimaryInfoBinder_ViewBinding implements Unbinder {
  private PrimaryInfoBinder target;

  public PrimaryInfoBinder_ViewBinding(PrimaryInfoBinder target, View source) {
    this.target = target;

    target.mInfo = Utils.findRequiredViewAsType(source, R.id.call_view_primary_tv_info, "field 'mInfo'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.call_view_primary_tv_phone, "field 'mPhone'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.call_view_primary_tv_result, "field 'mResult'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.call_view_primary_tv_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    PrimaryInfoBinder target = this.target;
    // A second unbind reaches this check because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mPhone = null;
    target.mResult = null;
    target.mText = null;
  }
}
