/*
 * Adds four views to what the parent list-fragment binding sets up. After the parent binds, it
 * looks up the swipe-refresh layout, search bar, filter button and recycler view under the source
 * view and assigns them to the fragment. Clicks on the filter button go to onFilterBtnClick.
 * unbind reverses this: it nulls the fragment's fields, detaches the click listener and then lets
 * the parent unbind. A repeated unbind throws.
 */
package com.dradenor.android.contacts.az;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.contacts.PaginatingContactListFragment_ViewBinding;
import com.dradenor.android.filters.base.FilterButton;

public class ContactsFragment_ViewBinding extends PaginatingContactListFragment_ViewBinding {
  private ContactsFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's own field
   * has been nulled.
   */
  private View filterButtonView;

  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayoutTemp = Utils.findRequiredViewAsType(source, R.id.fragment_contacts_swipe_refresh_layout, "field 'mSwipeRefreshLayoutTemp'", SwipeRefreshLayout.class);
    target.mSearchBarTemp = Utils.findRequiredViewAsType(source, R.id.fragment_paginated_list_search, "field 'mSearchBarTemp'", FloatingSearchView.class);
    // The view is looked up once and used for both the typed field and the click listener.
    View view = Utils.findRequiredView(source, R.id.fragment_paginated_list_filter_btn, "field 'mFilterButtonTemp' and method 'onFilterBtnClick'");
    target.mFilterButtonTemp = Utils.castView(view, R.id.fragment_paginated_list_filter_btn, "field 'mFilterButtonTemp'", FilterButton.class);
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterBtnClick();
      }
    });
    target.mRecyclerViewTemp = Utils.findRequiredViewAsType(source, R.id.fragment_contacts_recycler_view, "field 'mRecyclerViewTemp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayoutTemp = null;
    target.mSearchBarTemp = null;
    target.mFilterButtonTemp = null;
    target.mRecyclerViewTemp = null;

    filterButtonView.setOnClickListener(null);
    filterButtonView = null;

    // The parent unbind runs last, after this class's own fields and listener are cleared.
    super.unbind();
  }
}
