/*
 * Binds the stream list screen: a SwipeRefreshLayout root with a FrameLayout, a RecyclerView and
 * an included search-and-filters block. bind finds the FrameLayout and the RecyclerView, takes the
 * root as the refresh-layout field, and then binds the included block through its own class. The
 * first missing ID at any level stops construction with an exception that names it. The inflate
 * overloads create the layout and then call bind.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentPaginatedListStreamBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout fragmentStreamLayout;

  @NonNull
  public final RecyclerView fragmentStreamRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentStreamSwipeRefreshLayout;

  /**
   * Nested binding built by FragmentPaginatedListSearchAndFiltersBinding.bind on the included
   * view.
   */
  @NonNull
  public final FragmentPaginatedListSearchAndFiltersBinding mainSearchFilterLayout;

  private FragmentPaginatedListStreamBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout fragmentStreamLayout,
      @NonNull RecyclerView fragmentStreamRecyclerView,
      @NonNull SwipeRefreshLayout fragmentStreamSwipeRefreshLayout,
      @NonNull FragmentPaginatedListSearchAndFiltersBinding mainSearchFilterLayout) {
    this.rootView = rootView;
    this.fragmentStreamLayout = fragmentStreamLayout;
    this.fragmentStreamRecyclerView = fragmentStreamRecyclerView;
    this.fragmentStreamSwipeRefreshLayout = fragmentStreamSwipeRefreshLayout;
    this.mainSearchFilterLayout = mainSearchFilterLayout;
  }

  @NonNull
  public static FragmentPaginatedListStreamBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, and a break leaves it on the missing child, so the lookup order
    // decides which ID is reported.
    missingId: {
      id = R.id.fragment_stream_layout;
      FrameLayout fragmentStreamLayout = ViewBindings.findChildViewById(view, id);
      if (fragmentStreamLayout == null) {
        break missingId;
      }

      id = R.id.fragment_stream_recycler_view;
      RecyclerView fragmentStreamRecyclerView = ViewBindings.findChildViewById(view, id);
      if (fragmentStreamRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search does not include it; a
      // root that is not a SwipeRefreshLayout throws here.
      SwipeRefreshLayout fragmentStreamSwipeRefreshLayout = (SwipeRefreshLayout) view;

      id = R.id.main_search_filter_layout;
      View mainSearchFilterLayout = ViewBindings.findChildViewById(view, id);
      if (mainSearchFilterLayout == null) {
        break missingId;
      }
      // Can throw for IDs missing inside the included layout, with the inner ID in the message.
      FragmentPaginatedListSearchAndFiltersBinding binding_mainSearchFilterLayout = FragmentPaginatedListSearchAndFiltersBinding.bind(mainSearchFilterLayout);

      return new FragmentPaginatedListStreamBinding((SwipeRefreshLayout) view, fragmentStreamLayout, fragmentStreamRecyclerView, fragmentStreamSwipeRefreshLayout, binding_mainSearchFilterLayout);
    }
    // For example, a layout lacking fragment_stream_layout fails on the first lookup, and the
    // message names that ID even if later children are missing too.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaginatedListStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done below when requested and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_paginated_list_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Same object as fragmentStreamSwipeRefreshLayout.
    return rootView;
  }
}
