/*
 * Connects a filter dialog to its title, list, options arrow and three buttons, and routes clicks
 * on clear, close and options to the dialog's handlers through debouncing listeners. Each button
 * view is also kept in this binding, so unbind can detach every listener before dropping the
 * references.
 */
package com.dradenor.android.filters.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class BaseFilterDialog_ViewBinding implements Unbinder {
  private BaseFilterDialog target;

  private View clearFilterView;

  private View closeView;

  private View optionsView;

  public BaseFilterDialog_ViewBinding(final BaseFilterDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.filter_tv_title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'recyclerView'", RecyclerView.class);
    // The reset view serves both as a dialog field and as the clear-filter click source, which is
    // why the lookup's error description names both.
    view = Utils.findRequiredView(source, R.id.filter_btn_clear_filter, "field 'reset' and method 'onClearFilter'");
    target.reset = view;
    clearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearFilter();
      }
    });
    target.optionsArrow = Utils.findRequiredViewAsType(source, R.id.filter_img_options, "field 'optionsArrow'", ImageView.class);
    // The close and options buttons have no field in the dialog, so only this binding holds them
    // for unbind.
    view = Utils.findRequiredView(source, R.id.filter_btn_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn_options, "method 'onOptions'");
    optionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptions();
      }
    });
  }

  @Override
  public void unbind() {
    BaseFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.reset = null;
    target.optionsArrow = null;

    // Removing the listeners stops these views from keeping anonymous listeners that capture the
    // dialog after unbind.
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
