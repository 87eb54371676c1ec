/*
 * Binds filter_list_item_child, a row with a count text and a title text. bind takes an inflated
 * or existing root and finds both text views. It either returns a holder with final references or
 * throws a NullPointerException carrying the absent view's resource name; the inflate overloads
 * just create the tree first.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FilterListItemChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterItemCount;

  @NonNull
  public final TextView filterItemTitle;

  private FilterListItemChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView filterItemCount, @NonNull TextView filterItemTitle) {
    this.rootView = rootView;
    this.filterItemCount = filterItemCount;
    this.filterItemTitle = filterItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent is honored below with addView on a parent
    // that must be non-null.
    View root = inflater.inflate(R.layout.filter_list_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListItemChildBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Count is resolved before title, so the error names the count view when both are absent.
      id = R.id.filterItemCount;
      TextView filterItemCount = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCount == null) {
        break missingId;
      }

      id = R.id.filterItemTitle;
      TextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FilterListItemChildBinding((RelativeLayout) rootView, filterItemCount,
          filterItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
