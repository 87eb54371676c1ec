/*
 * Wraps custom_view_spacing, a layout whose only bound view is its LinearLayout root. Both inflate
 * overloads build the tree from that layout and pass its root to bind. Since there are no child
 * ids to resolve, bind just checks for null and casts, so it never fails for a missing view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class CustomViewSpacingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout customViewSpacingContainer;

  private CustomViewSpacingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customViewSpacingContainer) {
    this.rootView = rootView;
    this.customViewSpacingContainer = customViewSpacingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewSpacingBinding bind(@NonNull View rootView) {
    // The null root is reported with the message rootView rather than surfacing as a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout customViewSpacingContainer = (LinearLayout) rootView;

    return new CustomViewSpacingBinding((LinearLayout) rootView, customViewSpacingContainer);
  }
}
