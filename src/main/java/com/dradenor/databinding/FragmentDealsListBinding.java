/*
 * Binds the deals list screen, a FrameLayout holding the deals RecyclerView, a progress bar for
 * loading more, and an included floating action button layout. bind finds the list, then the
 * included button's root view, which it binds through ActivityViewDealsListFabBinding, then the
 * progress bar; the binding is constructed only when all three succeed. Callers reach the button's
 * own views through the nested fabMenuItem1AddDeal binding rather than through fields of this
 * class.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentDealsListBinding implements ViewBinding {
  /** The root layout of the deals list. */
  @NonNull private final FrameLayout rootView;

  /** RecyclerView for the deals list. */
  @NonNull public final RecyclerView dealsList;

  /** Floating Action Button menu item for adding a new deal. */
  @NonNull public final ActivityViewDealsListFabBinding fabMenuItem1AddDeal;

  /** Progress bar indicating loading more data. */
  @NonNull public final ProgressBar progressLoadMore;

  private FragmentDealsListBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView dealsList,
      @NonNull ActivityViewDealsListFabBinding fabMenuItem1AddDeal,
      @NonNull ProgressBar progressLoadMore) {
    this.rootView = rootView;
    this.dealsList = dealsList;
    this.fabMenuItem1AddDeal = fabMenuItem1AddDeal;
    this.progressLoadMore = progressLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deals_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealsListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.dealsList;
    RecyclerView dealsList = ViewBindings.findChildViewById(rootView, R.id.dealsList);
    if (dealsList != null) {
      id = R.id.fab_menu_item_1_add_deal;
      // The included layout is fetched as a plain View because its concrete type is handled by the
      // nested binding, which resolves and casts it itself.
      View fabMenuItem1AddDeal = ViewBindings.findChildViewById(rootView, R.id.fab_menu_item_1_add_deal);
      if (fabMenuItem1AddDeal != null) {
        // The nested bind runs before the progress bar lookup, so if it throws for a view missing
        // inside the included layout, that error surfaces instead of this method's message, even
        // when progress_load_more is missing too.
        ActivityViewDealsListFabBinding binding__fabMenuItem1AddDeal = ActivityViewDealsListFabBinding.bind(fabMenuItem1AddDeal);
        id = R.id.progress_load_more;
        ProgressBar progressLoadMore = ViewBindings.findChildViewById(rootView, R.id.progress_load_more);
        if (progressLoadMore != null) {
          return new FragmentDealsListBinding((FrameLayout) rootView, dealsList,
              binding__fabMenuItem1AddDeal, progressLoadMore);
        }
      }
    }
    // Names the first missing view of dealsList, fab_menu_item_1_add_deal and progress_load_more,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
