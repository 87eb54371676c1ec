/*
 * Binds filter_list_option, a relative-layout row with one title text view. inflate creates the
 * tree and bind resolves the title, returning a holder or throwing a NullPointerException that
 * names the absent id.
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

public final class FilterListOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterOptionTitle;

  private FilterListOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView filterOptionTitle) {
    this.rootView = rootView;
    this.filterOptionTitle = filterOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the layout's own root as the returned view; attaching on request happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListOptionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // filterOptionTitle is the only lookup, so it is the only id the error can name.
      id = R.id.filterOptionTitle;
      TextView filterOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new FilterListOptionBinding((RelativeLayout) rootView, filterOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
