/*
 * Binds the deals list screen: a SwipeRefreshLayout root holding an included search-and-filters
 * block and a RecyclerView. bind first binds the included block through its own binding class,
 * then finds the RecyclerView, and uses the root as the refresh-layout field. The first missing ID
 * at either level ends in an exception carrying its resource name. The inflate overloads create
 * the layout and then call bind, and FragmentPipelineBinding reaches this class by calling bind on
 * one of its included views.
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

public final class FragmentPaginatedListDealsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FragmentPaginatedListSearchAndFiltersBinding fragmentPaginatedListSearchAndFilters;

  /**
   * Not annotated, but bind builds the object only after this lookup has returned non-null.
   */
  public final RecyclerView fragmentPipelineRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentPipelineSwipeRefreshLayout;

  private FragmentPaginatedListDealsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FragmentPaginatedListSearchAndFiltersBinding fragmentPaginatedListSearchAndFilters,
      @NonNull RecyclerView fragmentPipelineRecyclerView,
      @NonNull SwipeRefreshLayout fragmentPipelineSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentPaginatedListSearchAndFilters = fragmentPaginatedListSearchAndFilters;
    this.fragmentPipelineRecyclerView = fragmentPipelineRecyclerView;
    this.fragmentPipelineSwipeRefreshLayout = fragmentPipelineSwipeRefreshLayout;
  }

  @NonNull
  public static FragmentPaginatedListDealsBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for error reporting: the included block, with its inner IDs, is checked before
    // the RecyclerView.
    missingId: {
      id = R.id.fragment_paginated_list_search_and_filters;
      View fragmentPaginatedListSearchAndFilters = ViewBindings.findChildViewById(view, id);
      if (fragmentPaginatedListSearchAndFilters == null) {
        break missingId;
      }
      // Can throw before the RecyclerView lookup runs, if the included layout lacks one of its own
      // required children.
      FragmentPaginatedListSearchAndFiltersBinding binding_fragmentPaginatedListSearchAndFilters = FragmentPaginatedListSearchAndFiltersBinding.bind(fragmentPaginatedListSearchAndFilters);

      id = R.id.fragment_pipeline_recycler_view;
      RecyclerView fragmentPipelineRecyclerView = ViewBindings.findChildViewById(view, id);
      if (fragmentPipelineRecyclerView == null) {
        break missingId;
      }

      // The root serves as the refresh layout and is cast rather than searched for, because the
      // child search skips the root itself.
      SwipeRefreshLayout fragmentPipelineSwipeRefreshLayout = (SwipeRefreshLayout) view;

      return new FragmentPaginatedListDealsBinding((SwipeRefreshLayout) view, binding_fragmentPaginatedListSearchAndFilters, fragmentPipelineRecyclerView, fragmentPipelineSwipeRefreshLayout);
    }
    // id here is the ID of the lookup that returned null, for example
    // fragment_pipeline_recycler_view when only the list is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaginatedListDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here; the root is added to parent below only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_paginated_list_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Same object as fragmentPipelineSwipeRefreshLayout.
    return rootView;
  }
}
