/*
 * Binds the two views of a QuickEditActivity from its layout into the activity's fields. On unbind
 * it clears them again, so the activity no longer holds those views.
 */
package com.dradenor.android.deals.quickEdit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class QuickEditActivity_ViewBinding implements Unbinder {
  private QuickEditActivity target;

  public QuickEditActivity_ViewBinding(QuickEditActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    // The activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuickEditActivity_ViewBinding(QuickEditActivity target, View source) {
    this.target = target;

    target.mQuickEditDealsList = Utils.findRequiredViewAsType(source, R.id.quick_edit_deals_list, "field 'mQuickEditDealsList'", RecyclerView.class);
    target.mProgressLoadMore = Utils.findRequiredView(source, R.id.progress_load_more, "field 'mProgressLoadMore'");
  }

  @Override
  public void unbind() {
    QuickEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuickEditDealsList = null;
    target.mProgressLoadMore = null;
  }
}
