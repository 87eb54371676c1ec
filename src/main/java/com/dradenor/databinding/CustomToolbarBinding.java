/*
 * Binds the custom_toolbar layout: a ConstraintLayout root with a back icon, three action icons
 * and a title text. inflate creates the tree and passes its root to bind. bind resolves the four
 * icons and then the title by id, reuses the root as the toolbar field, and builds the immutable
 * binding. If any child is missing, bind throws a NullPointerException naming the first missing id
 * in lookup order.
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

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToolbarActionItem;

  @NonNull
  public final AppCompatImageView imgToolbarBackAction;

  @NonNull
  public final AppCompatImageView imgToolbarSecondActionItem;

  @NonNull
  public final AppCompatImageView imgToolbarThirdActionItem;

  /**
   * This is the same object as the root; bind fills it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private CustomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgToolbarActionItem,
      @NonNull AppCompatImageView imgToolbarBackAction,
      @NonNull AppCompatImageView imgToolbarSecondActionItem,
      @NonNull AppCompatImageView imgToolbarThirdActionItem, @NonNull ConstraintLayout toolbar,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarActionItem = imgToolbarActionItem;
    this.imgToolbarBackAction = imgToolbarBackAction;
    this.imgToolbarSecondActionItem = imgToolbarSecondActionItem;
    this.imgToolbarThirdActionItem = imgToolbarThirdActionItem;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root. The addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in the order action, back, second, third, then title. For example, if the
      // back and third icons are both missing, the exception names imgToolbarBackAction.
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

      id = R.id.imgToolbarSecondActionItem;
      AppCompatImageView imgToolbarSecondActionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarSecondActionItem == null) {
        break missingId;
      }

      id = R.id.imgToolbarThirdActionItem;
      AppCompatImageView imgToolbarThirdActionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarThirdActionItem == null) {
        break missingId;
      }

      // The root is taken between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four icons were found.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new CustomToolbarBinding((ConstraintLayout) rootView, imgToolbarActionItem,
          imgToolbarBackAction, imgToolbarSecondActionItem, imgToolbarThirdActionItem, toolbar,
          tvToolbarTitle);
    }
    // Reached only through a break with id set to the lookup that failed; getResourceName gives a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
