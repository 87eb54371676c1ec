/*
 * Looks up SearchDialog's list and search field in the inflated view and routes taps on the cancel
 * button to onClose; unbind undoes both.
 */
package com.dradenor.android.customui.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class SearchDialog_ViewBinding implements Unbinder {
  private SearchDialog target;

  /**
   * Kept only so unbind can remove the click listener it sets.
   */
  private View btnCancel;

  public SearchDialog_ViewBinding(final SearchDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_dialog_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_dialog_search, "field 'mSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.search_dialog_btn_cancel, "method 'onClose'");
    btnCancel = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap closes the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchView = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
