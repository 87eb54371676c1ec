/*
 * Binds the filter_button layout, exposing a linear container and three text views by type. The
 * inflate overloads build the tree and pass it to bind. bind looks up the four ids in order,
 * throws a NullPointerException naming the first absent one, and otherwise keeps them in final
 * fields for the screen code.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FilterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentFilter;

  @NonNull
  public final TextView currentFilterCount;

  @NonNull
  public final TextView currentFilterTitle;

  @NonNull
  public final TextView filterByTitle;

  private FilterButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout currentFilter,
      @NonNull TextView currentFilterCount, @NonNull TextView currentFilterTitle,
      @NonNull TextView filterByTitle) {
    this.rootView = rootView;
    this.currentFilter = currentFilter;
    this.currentFilterCount = currentFilterCount;
    this.currentFilterTitle = currentFilterTitle;
    this.filterByTitle = filterByTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout parameters from the parent
    // without adding the view; attachment happens below only on request.
    View root = inflater.inflate(R.layout.filter_button, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterButtonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Lookups run in this order, so the message names the first absent id; e.g. with
      // current_filter present and current_filter_count absent, it names current_filter_count.
      id = R.id.current_filter;
      LinearLayout currentFilter = ViewBindings.findChildViewById(rootView, id);
      if (currentFilter == null) {
        break missingId;
      }

      id = R.id.current_filter_count;
      TextView currentFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (currentFilterCount == null) {
        break missingId;
      }

      id = R.id.current_filter_title;
      TextView currentFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentFilterTitle == null) {
        break missingId;
      }

      id = R.id.filter_by_title;
      TextView filterByTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterByTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FilterButtonBinding((LinearLayout) rootView, currentFilter, currentFilterCount,
          currentFilterTitle, filterByTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
