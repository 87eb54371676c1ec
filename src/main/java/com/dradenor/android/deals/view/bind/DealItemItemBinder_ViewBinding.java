/*
 * Binds a DealItemItemBinder's title and price text views, plus its price-fade view, from an item
 * view, and clears all three on unbind.
 */
package com.dradenor.android.deals.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class DealItemItemBinder_ViewBinding implements Unbinder {
  private DealItemItemBinder target;

  public DealItemItemBinder_ViewBinding(DealItemItemBinder target, View source) {
    this.target = target;

    target.mDealItemTitle = Utils.findRequiredViewAsType(source, R.id.deal_item_title, "field 'mDealItemTitle'", TextView.class);
    target.mDealItemPrice = Utils.findRequiredViewAsType(source, R.id.deal_item_price, "field 'mDealItemPrice'", TextView.class);
    // The fade view is taken as a plain View with no cast. Like the text views it is required, so
    // if it is absent the constructor throws while binding.
    target.mPriceFade = Utils.findRequiredView(source, R.id.deal_item_price_fade, "field 'mPriceFade'");
  }

  @Override
  public void unbind() {
    DealItemItemBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDealItemTitle = null;
    target.mDealItemPrice = null;
    target.mPriceFade = null;
  }
}
