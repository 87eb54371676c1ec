/*
 * Inflates or wraps the deal_view_deal_item layout and exposes its LinearLayout root, a title
 * TextView, a price TextView and a plain View with the price fade id. bind finds the three
 * children by id in order. It then casts the root and reuses it as dealViewNoteContainer, so that
 * field and getRoot point to the same view. A missing child stops bind with a NullPointerException
 * that names its id.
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

public final class DealViewDealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealItemPrice;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View dealItemPriceFade;

  @NonNull
  public final TextView dealItemTitle;

  /**
   * Holds the root LinearLayout itself, the object getRoot also returns.
   */
  @NonNull
  public final LinearLayout dealViewNoteContainer;

  private DealViewDealItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dealItemPrice, @NonNull View dealItemPriceFade,
      @NonNull TextView dealItemTitle, @NonNull LinearLayout dealViewNoteContainer) {
    this.rootView = rootView;
    this.dealItemPrice = dealItemPrice;
    this.dealItemPriceFade = dealItemPriceFade;
    this.dealItemTitle = dealItemTitle;
    this.dealViewNoteContainer = dealViewNoteContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealViewDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealViewDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.deal_view_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealViewDealItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.deal_item_price;
      TextView dealItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealItemPrice == null) {
        break missingId;
      }

      id = R.id.deal_item_price_fade;
      View dealItemPriceFade = ViewBindings.findChildViewById(rootView, id);
      if (dealItemPriceFade == null) {
        break missingId;
      }

      id = R.id.deal_item_title;
      TextView dealItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealItemTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a root of
      // the wrong type would raise ClassCastException.
      LinearLayout dealViewNoteContainer = (LinearLayout) rootView;

      return new DealViewDealItemBinding((LinearLayout) rootView, dealItemPrice, dealItemPriceFade,
          dealItemTitle, dealViewNoteContainer);
    }
    // For example, with deal_item_title absent the first two lookups pass and the message names
    // that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
