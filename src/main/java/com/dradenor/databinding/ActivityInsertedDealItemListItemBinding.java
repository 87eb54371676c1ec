/*
 * Binds one row for an inserted deal item. inflate loads
 * R.layout.activity_inserted_deal_item_list_item, and bind resolves eight child views under a
 * LinearLayout root: a cost container, the amount, cost, price, title and description texts, an
 * edit button and a quantity edit field. Lookups run in a fixed order and stop at the first view
 * not found, which is reported by resource name. The root is held privately and reached only
 * through getRoot.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class ActivityInsertedDealItemListItemBinding implements ViewBinding {
  /**
   * Root of the row. No public field aliases it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout costContainer;

  @NonNull
  public final TextView insertedAmountValue;

  @NonNull
  public final TextView insertedCostValue;

  @NonNull
  public final TextView insertedItemDescription;

  @NonNull
  public final Button insertedItemEditButton;

  @NonNull
  public final TextView insertedItemTitle;

  @NonNull
  public final TextView insertedPriceValue;

  /**
   * Typed as EditText, the only editable view in this binding, so callers can read and replace the
   * quantity text directly.
   */
  @NonNull
  public final EditText insertedQtyEditText;

  private ActivityInsertedDealItemListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout costContainer, @NonNull TextView insertedAmountValue,
      @NonNull TextView insertedCostValue, @NonNull TextView insertedItemDescription,
      @NonNull Button insertedItemEditButton, @NonNull TextView insertedItemTitle,
      @NonNull TextView insertedPriceValue, @NonNull EditText insertedQtyEditText) {
    this.rootView = rootView;
    this.costContainer = costContainer;
    this.insertedAmountValue = insertedAmountValue;
    this.insertedCostValue = insertedCostValue;
    this.insertedItemDescription = insertedItemDescription;
    this.insertedItemEditButton = insertedItemEditButton;
    this.insertedItemTitle = insertedItemTitle;
    this.insertedPriceValue = insertedPriceValue;
    this.insertedQtyEditText = insertedQtyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsertedDealItemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attach; the root's layout params are then not
    // built from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsertedDealItemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the root is added only when attachToParent asks for it,
    // while parent is still passed so its layout params can be built. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_inserted_deal_item_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsertedDealItemListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.costContainer;
      // This is the first lookup; if it fails, none of the later views are searched.
      LinearLayout costContainer = ViewBindings.findChildViewById(rootView, id);
      if (costContainer == null) {
        break missingId;
      }

      id = R.id.insertedAmountValue;
      TextView insertedAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (insertedAmountValue == null) {
        break missingId;
      }

      id = R.id.insertedCostValue;
      TextView insertedCostValue = ViewBindings.findChildViewById(rootView, id);
      if (insertedCostValue == null) {
        break missingId;
      }

      id = R.id.insertedItemDescription;
      TextView insertedItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (insertedItemDescription == null) {
        break missingId;
      }

      id = R.id.insertedItemEditButton;
      Button insertedItemEditButton = ViewBindings.findChildViewById(rootView, id);
      if (insertedItemEditButton == null) {
        break missingId;
      }

      id = R.id.insertedItemTitle;
      TextView insertedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (insertedItemTitle == null) {
        break missingId;
      }

      id = R.id.insertedPriceValue;
      TextView insertedPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (insertedPriceValue == null) {
        break missingId;
      }

      id = R.id.insertedQtyEditText;
      EditText insertedQtyEditText = ViewBindings.findChildViewById(rootView, id);
      if (insertedQtyEditText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after all eight lookups have already succeeded.
      return new ActivityInsertedDealItemListItemBinding((LinearLayout) rootView, costContainer,
          insertedAmountValue, insertedCostValue, insertedItemDescription, insertedItemEditButton,
          insertedItemTitle, insertedPriceValue, insertedQtyEditText);
    }
    // Example: a row layout lacking insertedPriceValue passes the first six checks, breaks with id
    // equal to R.id.insertedPriceValue, and throws with that resource name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
