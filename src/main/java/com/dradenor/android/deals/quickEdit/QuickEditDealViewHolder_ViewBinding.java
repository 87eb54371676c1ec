/*
 * Fills the view fields of a QuickEditDealViewHolder from one row's view and nulls them again on
 * unbind. Every lookup is optional, so one holder class can bind row layouts that contain only
 * some of these views. Code using the holder cannot assume any field is non-null.
 */
package com.dradenor.android.deals.quickEdit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class QuickEditDealViewHolder_ViewBinding implements Unbinder {
  private QuickEditDealViewHolder target;

  /**
   * There is no one-argument constructor here. The caller passes the row's root view, and each id
   * is searched for inside it.
   */
  public QuickEditDealViewHolder_ViewBinding(QuickEditDealViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent from source, instead of
    // throwing. A view that is present but has the wrong type still fails the cast and throws.
    target.mIcon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findOptionalViewAsType(source, R.id.deal_quick_edit_name, "field 'mName'", TextView.class);
    target.mContactInfo = Utils.findOptionalViewAsType(source, R.id.contact_info, "field 'mContactInfo'", TextView.class);
    target.mAmount = Utils.findOptionalViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mCloseDateLabel = Utils.findOptionalViewAsType(source, R.id.deal_close_date_label, "field 'mCloseDateLabel'", TextView.class);
    target.mDealCloseDate = Utils.findOptionalViewAsType(source, R.id.deal_close_date, "field 'mDealCloseDate'", TextView.class);
    target.mCloseDateLayout = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_close_date_text_layout, "field 'mCloseDateLayout'", LinearLayout.class);
    target.mDealAssociatedDateDecrease = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_close_date_decrease, "field 'mDealAssociatedDateDecrease'", Button.class);
    target.mDealAssociatedDateIncrease = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_close_date_increase, "field 'mDealAssociatedDateIncrease'", Button.class);
    target.mDealStageLabel = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_stage_label, "field 'mDealStageLabel'", TextView.class);
    target.mDealStage = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_stage, "field 'mDealStage'", TextView.class);
    target.mDealStageDecrease = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_stage_decrease, "field 'mDealStageDecrease'", Button.class);
    target.mDealStageIncrease = Utils.findOptionalViewAsType(source, R.id.quick_edit_deal_stage_increase, "field 'mDealStageIncrease'", Button.class);
    target.mMessage = Utils.findOptionalViewAsType(source, R.id.quick_edit_tv_message, "field 'mMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickEditDealViewHolder target = this.target;
    // A second unbind call throws IllegalStateException, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them alive after unbind.
    target.mIcon = null;
    target.mName = null;
    target.mContactInfo = null;
    target.mAmount = null;
    target.mCloseDateLabel = null;
    target.mDealCloseDate = null;
    target.mCloseDateLayout = null;
    target.mDealAssociatedDateDecrease = null;
    target.mDealAssociatedDateIncrease = null;
    target.mDealStageLabel = null;
    target.mDealStage = null;
    target.mDealStageDecrease = null;
    target.mDealStageIncrease = null;
    target.mMessage = null;
  }
}
