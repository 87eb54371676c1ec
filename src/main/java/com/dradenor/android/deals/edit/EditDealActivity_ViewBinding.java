/*
 * Finds the placeholder FrameLayout by id in a view tree and stores it in the activity's field.
 * unbind clears that field and may run only once.
 */
package com.dradenor.android.deals.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EditDealActivity_ViewBinding implements Unbinder {
  private EditDealActivity target;

  public EditDealActivity_ViewBinding(EditDealActivity target) {
    // Searches the window's decor view, so the activity's layout containing the placeholder id
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public EditDealActivity_ViewBinding(EditDealActivity target, View source) {
    this.target = target;

    target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.activity_edit_deal_placeholder, "field 'mPlaceHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EditDealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceHolder = null;
  }
}
