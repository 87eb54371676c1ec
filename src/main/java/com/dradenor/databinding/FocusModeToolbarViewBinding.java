/*
 * Binds focus_mode_toolbar_view, a constraint-layout toolbar with two back images and two material
 * text views. The inflate overloads create the tree and pass it to bind. bind casts the root,
 * resolves four children in order, and throws a NullPointerException naming the first absent one.
 * On success every reference is held in final fields.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class FocusModeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root itself in bind, so it is the same view getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout groupFocusModeToolbar;

  @NonNull
  public final AppCompatImageView imgFilterMenuBack;

  @NonNull
  public final AppCompatImageView imgFocusModeBack;

  @NonNull
  public final MaterialTextView tvFocusModeClearRecentFilter;

  @NonNull
  public final MaterialTextView tvFocusModeToolbarTitle;

  private FocusModeToolbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupFocusModeToolbar,
      @NonNull AppCompatImageView imgFilterMenuBack, @NonNull AppCompatImageView imgFocusModeBack,
      @NonNull MaterialTextView tvFocusModeClearRecentFilter,
      @NonNull MaterialTextView tvFocusModeToolbarTitle) {
    this.rootView = rootView;
    this.groupFocusModeToolbar = groupFocusModeToolbar;
    this.imgFilterMenuBack = imgFilterMenuBack;
    this.imgFocusModeBack = imgFocusModeBack;
    this.tvFocusModeClearRecentFilter = tvFocusModeClearRecentFilter;
    this.tvFocusModeToolbarTitle = tvFocusModeToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusModeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusModeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root is returned; when attachToParent is true the view
    // is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.focus_mode_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusModeToolbarViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // ahead of any absent-id error.
      ConstraintLayout groupFocusModeToolbar = (ConstraintLayout) rootView;

      // Order is imgFilterMenuBack, imgFocusModeBack, tvFocusModeClearRecentFilter,
      // tvFocusModeToolbarTitle; only the first absent one appears in the message.
      id = R.id.imgFilterMenuBack;
      AppCompatImageView imgFilterMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterMenuBack == null) {
        break missingId;
      }

      id = R.id.imgFocusModeBack;
      AppCompatImageView imgFocusModeBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFocusModeBack == null) {
        break missingId;
      }

      id = R.id.tvFocusModeClearRecentFilter;
      MaterialTextView tvFocusModeClearRecentFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusModeClearRecentFilter == null) {
        break missingId;
      }

      id = R.id.tvFocusModeToolbarTitle;
      MaterialTextView tvFocusModeToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusModeToolbarTitle == null) {
        break missingId;
      }

      return new FocusModeToolbarViewBinding((ConstraintLayout) rootView, groupFocusModeToolbar,
          imgFilterMenuBack, imgFocusModeBack, tvFocusModeClearRecentFilter,
          tvFocusModeToolbarTitle);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
