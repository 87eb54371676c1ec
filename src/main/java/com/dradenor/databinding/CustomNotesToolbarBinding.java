/*
 * Binds the custom_notes_toolbar layout: a ConstraintLayout root holding an action icon, a back
 * icon and a title text. inflate creates the tree and passes its root to bind, which finds the
 * three children by id, reuses the root as the toolbar field and builds the immutable binding. If
 * a child is missing, bind throws a NullPointerException naming the first missing id in lookup
 * order.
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

public final class CustomNotesToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToolbarActionItem;

  @NonNull
  public final AppCompatImageView imgToolbarBackAction;

  /**
   * This is the same object as the root; bind fills it with a cast, not an id lookup.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private CustomNotesToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgToolbarActionItem,
      @NonNull AppCompatImageView imgToolbarBackAction, @NonNull ConstraintLayout toolbar,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarActionItem = imgToolbarActionItem;
    this.imgToolbarBackAction = imgToolbarBackAction;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotesToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; attaching is done below so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.custom_notes_toolbar, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotesToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This id is checked first, so if both icons are missing, the exception names
      // imgToolbarActionItem.
      id = R.id.imgToolbarActionItem;
      AppCompatImageView imgToolbarActionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarActionItem == null) {
        break missingId;
      }

      id = R.id.imgToolbarBackAction;
      AppCompatImageView imgToolbarBackAction = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBackAction == null) {
        break missingId;
      }

      // The toolbar is the root itself, because findChildViewById never returns the view it starts
      // from. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new CustomNotesToolbarBinding((ConstraintLayout) rootView, imgToolbarActionItem,
          imgToolbarBackAction, toolbar, tvToolbarTitle);
    }
    // id holds the lookup that failed, and its resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
