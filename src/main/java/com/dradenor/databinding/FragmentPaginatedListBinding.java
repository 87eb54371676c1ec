/*
 * Binds the generic paginated list screen: a SwipeRefreshLayout root containing a filter button
 * and a RecyclerView. bind requires both children and throws with the first missing ID; it uses
 * the root itself as the swipe-refresh field. inflate creates the layout and then defers to bind.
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
import com.dradenor.android.filters.base.FilterButton;

public final class FragmentPaginatedListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  public final FilterButton fragmentPaginatedFilterBtn;

  public final RecyclerView fragmentPaginatedRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentPaginatedSwipeRefreshLayout;

  private FragmentPaginatedListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FilterButton fragmentPaginatedFilterBtn,
      @NonNull RecyclerView fragmentPaginatedRecyclerView,
      @NonNull SwipeRefreshLayout fragmentPaginatedSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fragmentPaginatedFilterBtn = fragmentPaginatedFilterBtn;
    this.fragmentPaginatedRecyclerView = fragmentPaginatedRecyclerView;
    this.fragmentPaginatedSwipeRefreshLayout = fragmentPaginatedSwipeRefreshLayout;
  }

  @NonNull
  public static FragmentPaginatedListBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break carries the failing ID out of the block; for
    // example, a missing RecyclerView makes the message name fragment_paginated_recycler_view.
    missingId: {
      id = R.id.fragment_paginated_filter_btn;
      FilterButton fragmentPaginatedFilterBtn = ViewBindings.findChildViewById(view, id);
      if (fragmentPaginatedFilterBtn == null) {
        break missingId;
      }

      id = R.id.fragment_paginated_recycler_view;
      RecyclerView fragmentPaginatedRecyclerView = ViewBindings.findChildViewById(view, id);
      if (fragmentPaginatedRecyclerView == null) {
        break missingId;
      }

      // The child lookup cannot return the root, so the root is cast instead; a root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout fragmentPaginatedSwipeRefreshLayout = (SwipeRefreshLayout) view;

      return new FragmentPaginatedListBinding((SwipeRefreshLayout) view, fragmentPaginatedFilterBtn, fragmentPaginatedRecyclerView, fragmentPaginatedSwipeRefreshLayout);
    }
    // Thrown as NullPointerException, with the missing view's full resource name in the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaginatedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the check below adds the root to parent only on request,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_paginated_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Same object as fragmentPaginatedSwipeRefreshLayout.
    return rootView;
  }
}
