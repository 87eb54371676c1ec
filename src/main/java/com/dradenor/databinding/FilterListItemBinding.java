/*
 * Binds filter_list_item, a relative-layout row holding an image and a title text view. inflate
 * builds the tree and passes it to bind. bind finds both children, throws naming the first one
 * absent, and otherwise returns a holder whose getRoot is the row itself.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FilterListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterItemMore;

  @NonNull
  public final TextView filterItemTitle;

  private FilterListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filterItemMore,
      @NonNull TextView filterItemTitle) {
    this.rootView = rootView;
    this.filterItemMore = filterItemMore;
    this.filterItemTitle = filterItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // filterItemMore is checked before filterItemTitle, so if both are absent the error names
      // filterItemMore.
      id = R.id.filterItemMore;
      ImageView filterItemMore = ViewBindings.findChildViewById(rootView, id);
      if (filterItemMore == null) {
        break missingId;
      }

      id = R.id.filterItemTitle;
      TextView filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // passed.
      return new FilterListItemBinding((RelativeLayout) rootView, filterItemMore, filterItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
