/*
 * Binds the activity_view_deal_item layout. Nine children are looked up by id, and the toolbar
 * among them is wrapped in a nested CustomToolbarBinding. The root itself is exposed a second time
 * as dealItemContainer. inflate builds the tree and hands it to bind, which checks each id in a
 * fixed order and builds the object only if none is missing. Because lookups stop at the first
 * failure, a layout missing several views reports only the earliest one in that order.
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

public final class ActivityViewDealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealItemAmount;

  /**
   * Same object as the value getRoot returns; it is taken from the root by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout dealItemContainer;

  @NonNull
  public final TextView dealItemCost;

  @NonNull
  public final LinearLayout dealItemCostBase;

  @NonNull
  public final TextView dealItemDescription;

  @NonNull
  public final TextView dealItemName;

  @NonNull
  public final TextView dealItemPrice;

  @NonNull
  public final TextView dealItemQuantity;

  @NonNull
  public final CustomToolbarBinding toolbar;

  @NonNull
  public final LinearLayout vgDealItem;

  private ActivityViewDealItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dealItemAmount, @NonNull LinearLayout dealItemContainer,
      @NonNull TextView dealItemCost, @NonNull LinearLayout dealItemCostBase,
      @NonNull TextView dealItemDescription, @NonNull TextView dealItemName,
      @NonNull TextView dealItemPrice, @NonNull TextView dealItemQuantity,
      @NonNull CustomToolbarBinding toolbar, @NonNull LinearLayout vgDealItem) {
    this.rootView = rootView;
    this.dealItemAmount = dealItemAmount;
    this.dealItemContainer = dealItemContainer;
    this.dealItemCost = dealItemCost;
    this.dealItemCostBase = dealItemCostBase;
    this.dealItemDescription = dealItemDescription;
    this.dealItemName = dealItemName;
    this.dealItemPrice = dealItemPrice;
    this.dealItemQuantity = dealItemQuantity;
    this.toolbar = toolbar;
    this.vgDealItem = vgDealItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDealItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deal_item_amount;
      TextView dealItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (dealItemAmount == null) {
        break missingId;
      }

      // The container is the root view itself
      LinearLayout dealItemContainer = (LinearLayout) rootView;

      // No lookup was made for the container, so id still held deal_item_amount until now; if the
      // root is not a LinearLayout, the cast above throws ClassCastException rather than the
      // missing-id error.
      id = R.id.deal_item_cost;
      TextView dealItemCost = ViewBindings.findChildViewById(rootView, id);
      if (dealItemCost == null) {
        break missingId;
      }

      id = R.id.deal_item_cost_base;
      LinearLayout dealItemCostBase = ViewBindings.findChildViewById(rootView, id);
      if (dealItemCostBase == null) {
        break missingId;
      }

      id = R.id.deal_item_description;
      TextView dealItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (dealItemDescription == null) {
        break missingId;
      }

      id = R.id.deal_item_name;
      TextView dealItemName = ViewBindings.findChildViewById(rootView, id);
      if (dealItemName == null) {
        break missingId;
      }

      id = R.id.deal_item_price;
      TextView dealItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealItemPrice == null) {
        break missingId;
      }

      id = R.id.deal_item_quantity;
      TextView dealItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (dealItemQuantity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound as soon as the toolbar view is found, so a failure inside CustomToolbarBinding.bind
      // surfaces before vg_deal_item is even searched.
      CustomToolbarBinding binding_toolbar = CustomToolbarBinding.bind(toolbar);

      id = R.id.vg_deal_item;
      // Searched last of all, so a missing vg_deal_item is reported only after every other child,
      // including the toolbar, was found.
      LinearLayout vgDealItem = ViewBindings.findChildViewById(rootView, id);
      if (vgDealItem == null) {
        break missingId;
      }

      return new ActivityViewDealItemBinding((LinearLayout) rootView, dealItemAmount,
          dealItemContainer, dealItemCost, dealItemCostBase, dealItemDescription, dealItemName,
          dealItemPrice, dealItemQuantity, binding_toolbar, vgDealItem);
    }
    // For example, if deal_item_cost is absent, the amount lookup succeeds and the cost lookup
    // breaks out with id equal to R.id.deal_item_cost. The message then names that id, and the
    // amount view already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
