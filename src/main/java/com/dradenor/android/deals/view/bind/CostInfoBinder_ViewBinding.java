/*
 * Binds the margin, cost and commission rows of the cost-info section to a CostInfoBinder. Each
 * row is bound as a container view plus its value TextView. Unbind nulls all six fields.
 */
package com.dradenor.android.deals.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class CostInfoBinder_ViewBinding implements Unbinder {
  private CostInfoBinder target;

  public CostInfoBinder_ViewBinding(CostInfoBinder target, View source) {
    this.target = target;

    // The layout containers are taken as plain View with no type check, while the value views must
    // be TextView. Every lookup is required, so a missing id throws IllegalStateException naming
    // the field.
    target.mMarginLayout = Utils.findRequiredView(source, R.id.deal_view_cost_info_ll_margin, "field 'mMarginLayout'");
    target.mMargin = Utils.findRequiredViewAsType(source, R.id.deal_view_cost_info_tv_margin, "field 'mMargin'", TextView.class);
    target.mCostLayout = Utils.findRequiredView(source, R.id.deal_view_cost_info_ll_cost, "field 'mCostLayout'");
    target.mCost = Utils.findRequiredViewAsType(source, R.id.deal_view_cost_info_tv_cost, "field 'mCost'", TextView.class);
    target.mCommissionLayout = Utils.findRequiredView(source, R.id.deal_view_cost_info_ll_commission, "field 'mCommissionLayout'");
    target.mCommission = Utils.findRequiredViewAsType(source, R.id.deal_view_cost_info_tv_commission, "field 'mCommission'", TextView.class);
  }

  @Override
  public void unbind() {
    CostInfoBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarginLayout = null;
    target.mMargin = null;
    target.mCostLayout = null;
    target.mCost = null;
    target.mCommissionLayout = null;
    target.mCommission = null;
  }
}
