/*
 * Binds DealListFragment's recycler view, load-more progress view and add-deal button from the
 * inflated layout, and sends clicks on the add-deal button to onAddDeal. unbind nulls those fields
 * and removes the listener. It may run only once; a second call throws IllegalStateException.
 */
package com.dradenor.android.deals.list.v1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dradenor.R;

public class DealListFragment_ViewBinding implements Unbinder {
  private DealListFragment target;

  private View addDealView;

  public DealListFragment_ViewBinding(final DealListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_deals_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressLoadMore = Utils.findRequiredView(source, R.id.progress_load_more, "field 'mProgressLoadMore'");
    // findRequiredView throws if the id is missing from the layout, and the quoted field and
    // method names go into the error message. The same view is cast separately for the field.
    View view = Utils.findRequiredView(source, R.id.fab_menu_item_1_add_deal, "field 'mFAB' and method 'onAddDeal'");
    target.mFAB = Utils.castView(view, R.id.fab_menu_item_1_add_deal, "field 'mFAB'", FloatingActionButton.class);
    // Kept so that unbind can remove the click listener, whose anonymous class holds a reference
    // to the fragment.
    addDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDeal();
      }
    });
  }

  @Override
  public void unbind() {
    DealListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLoadMore = null;
    target.mFAB = null;

    addDealView.setOnClickListener(null);
    addDealView = null;
  }
}
