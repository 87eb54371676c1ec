/*
 * Binds the single note text view of a DealNoteItemBinder from its source view, and clears that
 * field again on unbind.
 */
package com.dradenor.android.deals.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class DealNoteItemBinder_ViewBinding implements Unbinder {
  private DealNoteItemBinder target;

  public DealNoteItemBinder_ViewBinding(DealNoteItemBinder target, View source) {
    this.target = target;

    target.mDealNoteText = Utils.findRequiredViewAsType(source, R.id.deal_view_note_tv_text, "field 'mDealNoteText'", TextView.class);
  }

  @Override
  public void unbind() {
    DealNoteItemBinder target = this.target;
    // Unbinding twice throws IllegalStateException rather than quietly clearing an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealNoteText = null;
  }
}
