/*
 * Inflates or wraps the deal_view_cost_info layout, whose LinearLayout root holds a cost row, a
 * commission row and a margin row, each exposed as a row layout and a TextView. The inflate
 * overloads pass the inflated view to bind. bind checks six child ids in order and builds the
 * binding only when every one is present. dealViewCostInfoContainer is not a separate child but
 * the root itself, so it and getRoot return the same view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DealViewCostInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to get it instead of searching for a child.
   */
  @NonNull
  public final LinearLayout dealViewCostInfoContainer;

  @NonNull
  public final LinearLayout dealViewCostInfoLlCommission;

  @NonNull
  public final LinearLayout dealViewCostInfoLlCost;

  @NonNull
  public final LinearLayout dealViewCostInfoLlMargin;

  @NonNull
  public final TextView dealViewCostInfoTvCommission;

  @NonNull
  public final TextView dealViewCostInfoTvCost;

  @NonNull
  public final TextView dealViewCostInfoTvMargin;

  /**
   * Parameters are positional and most share a type, so swapping two LinearLayout or two TextView
   * arguments still compiles but binds the wrong views.
   */
  private DealViewCostInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealViewCostInfoContainer,
      @NonNull LinearLayout dealViewCostInfoLlCommission,
      @NonNull LinearLayout dealViewCostInfoLlCost, @NonNull LinearLayout dealViewCostInfoLlMargin,
      @NonNull TextView dealViewCostInfoTvCommission, @NonNull TextView dealViewCostInfoTvCost,
      @NonNull TextView dealViewCostInfoTvMargin) {
    this.rootView = rootView;
    this.dealViewCostInfoContainer = dealViewCostInfoContainer;
    this.dealViewCostInfoLlCommission = dealViewCostInfoLlCommission;
    this.dealViewCostInfoLlCost = dealViewCostInfoLlCost;
    this.dealViewCostInfoLlMargin = dealViewCostInfoLlMargin;
    this.dealViewCostInfoTvCommission = dealViewCostInfoTvCommission;
    this.dealViewCostInfoTvCost = dealViewCostInfoTvCost;
    this.dealViewCostInfoTvMargin = dealViewCostInfoTvMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealViewCostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealViewCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned view; attaching is done by hand
    // below so bind always receives that root.
    View root = inflater.inflate(R.layout.deal_view_cost_info, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealViewCostInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // lookup runs.
      LinearLayout dealViewCostInfoContainer = (LinearLayout) rootView;

      // Lookups run in this order, and the first null skips the rest, leaving its id for the error
      // message.
      id = R.id.deal_view_cost_info_ll_commission;
      LinearLayout dealViewCostInfoLlCommission = ViewBindings.findChildViewById(rootView, id);
      if (dealViewCostInfoLlCommission == null) {
        break missingId;
      }

      id = R.id.deal_view_cost_info_ll_cost;
      LinearLayout dealViewCostInfoLlCost = ViewBindings.findChildViewById(rootView, id);
      if (dealViewCostInfoLlCost == null) {
        break missingId;
      }

      id = R.id.deal_view_cost_info_ll_margin;
      LinearLayout dealViewCostInfoLlMargin = ViewBindings.findChildViewById(rootView, id);
      if (dealViewCostInfoLlMargin == null) {
        break missingId;
      }

      id = R.id.deal_view_cost_info_tv_commission;
      TextView dealViewCostInfoTvCommission = ViewBindings.findChildViewById(rootView, id);
      if (dealViewCostInfoTvCommission == null) {
        break missingId;
      }

      id = R.id.deal_view_cost_info_tv_cost;
      TextView dealViewCostInfoTvCost = ViewBindings.findChildViewById(rootView, id);
      if (dealViewCostInfoTvCost == null) {
        break missingId;
      }

      id = R.id.deal_view_cost_info_tv_margin;
      TextView dealViewCostInfoTvMargin = ViewBindings.findChildViewById(rootView, id);
      if (dealViewCostInfoTvMargin == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the container, so both fields refer to one
      // view.
      return new DealViewCostInfoBinding((LinearLayout) rootView, dealViewCostInfoContainer,
          dealViewCostInfoLlCommission, dealViewCostInfoLlCost, dealViewCostInfoLlMargin,
          dealViewCostInfoTvCommission, dealViewCostInfoTvCost, dealViewCostInfoTvMargin);
    }
    // Example: if only deal_view_cost_info_tv_cost is absent, the four earlier lookups succeed, id
    // is R.id.deal_view_cost_info_tv_cost, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
