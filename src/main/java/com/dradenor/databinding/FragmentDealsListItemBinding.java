/*
 * Binds a deals list row whose LinearLayout root holds the deal icon image. inflate builds the row
 * and passes it to bind, which requires the deal_icons view before building the binding; apart
 * from that image, the binding exposes only the root.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentDealsListItemBinding implements ViewBinding {
  /** The root layout of the deals list item. */
  @NonNull private final LinearLayout rootView;

  /** ImageView for displaying deal icons. */
  @NonNull public final ImageView dealIcons;

  private FragmentDealsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dealIcons) {
    this.rootView = rootView;
    this.dealIcons = dealIcons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached and without layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deals_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealsListItemBinding bind(@NonNull View rootView) {
    int id = R.id.deal_icons;
    // A null result means the layout lacks deal_icons, and the code then throws instead of
    // building a binding with a missing icon.
    ImageView dealIcons = ViewBindings.findChildViewById(rootView, R.id.deal_icons);
    if (dealIcons == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentDealsListItemBinding((LinearLayout) rootView, dealIcons);
  }
}
