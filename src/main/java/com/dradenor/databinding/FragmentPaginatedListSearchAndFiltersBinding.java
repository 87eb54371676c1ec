/*
 * Binds a search-and-filters bar whose RelativeLayout root holds a FilterButton and a SearchInput.
 * bind requires both children, throws with the first missing ID, and reuses the root as
 * mainSearchFilterLayout. The contacts, deals and stream list bindings call this bind on their
 * included view, so an ID missing here surfaces through them.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.search.SearchInput;
import com.dradenor.android.filters.base.FilterButton;

/**
 * Used on its own through inflate, and also as the nested binding of the contacts, deals and
 * stream list screens.
 */
public final class FragmentPaginatedListSearchAndFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not annotated, but never null after bind, because a null lookup throws first.
   */
  public final FilterButton fragmentPaginatedListFilterBtn;

  @NonNull
  public final SearchInput fragmentPaginatedListSearch;

  /**
   * The root itself, not a child.
   */
  @NonNull
  public final RelativeLayout mainSearchFilterLayout;

  private FragmentPaginatedListSearchAndFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull FilterButton fragmentPaginatedListFilterBtn,
      @NonNull SearchInput fragmentPaginatedListSearch,
      @NonNull RelativeLayout mainSearchFilterLayout) {
    this.rootView = rootView;
    this.fragmentPaginatedListFilterBtn = fragmentPaginatedListFilterBtn;
    this.fragmentPaginatedListSearch = fragmentPaginatedListSearch;
    this.mainSearchFilterLayout = mainSearchFilterLayout;
  }

  @NonNull
  public static FragmentPaginatedListSearchAndFiltersBinding bind(@NonNull View view) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The filter button is checked before the search input, so when both are missing the message
    // names the filter button's ID.
    missingId: {
      id = R.id.fragment_paginated_list_filter_btn;
      FilterButton fragmentPaginatedListFilterBtn = ViewBindings.findChildViewById(view, id);
      if (fragmentPaginatedListFilterBtn == null) {
        break missingId;
      }

      id = R.id.fragment_paginated_list_search;
      SearchInput fragmentPaginatedListSearch = ViewBindings.findChildViewById(view, id);
      if (fragmentPaginatedListSearch == null) {
        break missingId;
      }

      // Cast from the root because child lookup skips it; a root of another type throws
      // ClassCastException.
      RelativeLayout mainSearchFilterLayout = (RelativeLayout) view;

      return new FragmentPaginatedListSearchAndFiltersBinding((RelativeLayout) view, fragmentPaginatedListFilterBtn, fragmentPaginatedListSearch, mainSearchFilterLayout);
    }
    // When this runs, id holds the ID of the lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPaginatedListSearchAndFiltersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaginatedListSearchAndFiltersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is done below on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_paginated_list_search_and_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as mainSearchFilterLayout.
    return rootView;
  }
}
