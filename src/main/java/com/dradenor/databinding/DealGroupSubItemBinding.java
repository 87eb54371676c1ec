/*
 * Wraps the deal_group_sub_item layout, a LinearLayout holding a title, a subtitle, and price and
 * cost label-value pairs, as typed final fields. Both inflate overloads build the tree from that
 * layout and pass its root to bind. bind resolves the seven children by id in a fixed order and
 * builds the holder only if all exist, otherwise throwing with the first missing id's name.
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

public final class DealGroupSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout costLayout;

  @NonNull
  public final TextView costTitle;

  @NonNull
  public final TextView costValue;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DealGroupSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout costLayout, @NonNull TextView costTitle, @NonNull TextView costValue,
      @NonNull TextView priceTitle, @NonNull TextView priceValue, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.costLayout = costLayout;
    this.costTitle = costTitle;
    this.costValue = costValue;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealGroupSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent through the inflater, while attaching happens only in the
   * explicit addView; a true flag with a null parent throws there.
   */
  @NonNull
  public static DealGroupSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_group_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cost views are checked before the price views, and title comes last. If only title and
   * cost_value are missing, the message names cost_value, the third lookup, and title is never
   * examined.
   */
  @NonNull
  public static DealGroupSubItemBinding bind(@NonNull View rootView) {
    // The labeled block lets every missing view fall through to a single error path.
    int id;
    missingId: {
      id = R.id.cost_layout;
      LinearLayout costLayout = ViewBindings.findChildViewById(rootView, id);
      if (costLayout == null) {
        break missingId;
      }

      id = R.id.cost_title;
      TextView costTitle = ViewBindings.findChildViewById(rootView, id);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.cost_value;
      TextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and runs only after all seven lookups succeed.
      return new DealGroupSubItemBinding((LinearLayout) rootView, costLayout, costTitle, costValue,
          priceTitle, priceValue, subtitle, title);
    }
    // Reports the failed lookup by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
