/*
 * Binds a filter button's title, current-filter container, and that filter's title and count
 * labels, then releases them on unbind.
 */
package com.dradenor.android.filters.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class FilterButton_ViewBinding implements Unbinder {
  private FilterButton target;

  public FilterButton_ViewBinding(FilterButton target) {
    // Passing target as source works because FilterButton is itself a View, so the lookups search
    // the button's own children for these ids.
    this(target, target);
  }

  public FilterButton_ViewBinding(FilterButton target, View source) {
    this.target = target;

    target.mFilterByTitle = Utils.findRequiredViewAsType(source, R.id.filter_by_title, "field 'mFilterByTitle'", TextView.class);
    target.mCurrentFilter = Utils.findRequiredView(source, R.id.current_filter, "field 'mCurrentFilter'");
    target.mCurrentFilterTitle = Utils.findRequiredViewAsType(source, R.id.current_filter_title, "field 'mCurrentFilterTitle'", TextView.class);
    target.mCurrentFilterCount = Utils.findRequiredViewAsType(source, R.id.current_filter_count, "field 'mCurrentFilterCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterButton target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterByTitle = null;
    target.mCurrentFilter = null;
    target.mCurrentFilterTitle = null;
    target.mCurrentFilterCount = null;
  }
}
