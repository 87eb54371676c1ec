/*
 * Binds the comment field of the close sales cycle layout, a MaterialEditText, into the fragment
 * and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.dradenor.android.contacts.action;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CloseSalesCycleFragment_ViewBinding implements Unbinder {
  private CloseSalesCycleFragment target;

  public CloseSalesCycleFragment_ViewBinding(CloseSalesCycleFragment target, View source) {
    this.target = target;

    target.mComment = Utils.findRequiredViewAsType(source, R.id.close_sales_cycle_comment_text, "field 'mComment'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    CloseSalesCycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComment = null;
  }
}
