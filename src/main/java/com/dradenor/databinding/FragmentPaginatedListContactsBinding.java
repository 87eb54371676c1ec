/*
 * Binds the contacts list screen: a SwipeRefreshLayout root holding a RecyclerView and an included
 * search-and-filters block. bind first finds the RecyclerView and takes the root as the refresh
 * layout. It then finds the included block and binds it through
 * FragmentPaginatedListSearchAndFiltersBinding. Any missing ID, at this level or inside the
 * included block, stops construction with an exception that names it. The inflate overloads create
 * the layout and send its root through bind.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentPaginatedListContactsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  public final RecyclerView fragmentContactsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentContactsSwipeRefreshLayout;

  /**
   * Nested binding that gives access to the filter button and search input inside the included
   * layout.
   */
  @NonNull
  public final FragmentPaginatedListSearchAndFiltersBinding mainSearchFilterLayout;

  private FragmentPaginatedListContactsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView fragmentContactsRecyclerView,
      @NonNull SwipeRefreshLayout fragmentContactsSwipeRefreshLayout,
      @NonNull FragmentPaginatedListSearchAndFiltersBinding mainSearchFilterLayout) {
    this.rootView = rootView;
    this.fragmentContactsRecyclerView = fragmentContactsRecyclerView;
    this.fragmentContactsSwipeRefreshLayout = fragmentContactsSwipeRefreshLayout;
    this.mainSearchFilterLayout = mainSearchFilterLayout;
  }

  @NonNull
  public static FragmentPaginatedListContactsBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this block while id still holds that lookup's ID.
    missingId: {
      id = R.id.fragment_contacts_recycler_view;
      RecyclerView fragmentContactsRecyclerView = ViewBindings.findChildViewById(view, id);
      if (fragmentContactsRecyclerView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search never matches the root; throws
      // ClassCastException if the root is of another type.
      SwipeRefreshLayout fragmentContactsSwipeRefreshLayout = (SwipeRefreshLayout) view;

      id = R.id.main_search_filter_layout;
      View mainSearchFilterLayout = ViewBindings.findChildViewById(view, id);
      if (mainSearchFilterLayout == null) {
        break missingId;
      }
      // Runs the nested bind, which can throw for IDs missing inside the included layout; the
      // message then names that inner ID, not main_search_filter_layout.
      FragmentPaginatedListSearchAndFiltersBinding binding_mainSearchFilterLayout = FragmentPaginatedListSearchAndFiltersBinding.bind(mainSearchFilterLayout);

      return new FragmentPaginatedListContactsBinding((SwipeRefreshLayout) view, fragmentContactsRecyclerView, fragmentContactsSwipeRefreshLayout, binding_mainSearchFilterLayout);
    }
    // For example, an absent RecyclerView leaves id at fragment_contacts_recycler_view, and the
    // message ends with its full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaginatedListContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_paginated_list_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Same instance as fragmentContactsSwipeRefreshLayout.
    return rootView;
  }
}
