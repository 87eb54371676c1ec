/*
 * Binds new_custom_toolbar, a ConstraintLayout root holding a back image, three action images and
 * a title text, to typed fields. inflate builds the tree, and bind resolves the five children by
 * id, returning a binding only when each one exists. The root is exposed both through getRoot and
 * as the toolbar field. The resource ids use underscore names such as img_toolbar_action_item
 * while the fields use camel case, so field names do not match the ids in layout files.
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

public final class NewCustomToolbarBinding implements ViewBinding {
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
   * The root itself, not a child view. It is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private NewCustomToolbarBinding(@NonNull ConstraintLayout rootView,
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
  public static NewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater, and attaching happens by hand below. bind then runs
    // even when the root is already in parent.
    View root = inflater.inflate(R.layout.new_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run action item, back action, second and third action items, then title. Example:
      // with the back image removed, the second check breaks, and the message ends in
      // id/img_toolbar_back_action, the underscore name rather than the field name.
      id = R.id.img_toolbar_action_item;
      AppCompatImageView imgToolbarActionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarActionItem == null) {
        break missingId;
      }

      id = R.id.img_toolbar_back_action;
      AppCompatImageView imgToolbarBackAction = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBackAction == null) {
        break missingId;
      }

      id = R.id.img_toolbar_second_action_item;
      AppCompatImageView imgToolbarSecondActionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarSecondActionItem == null) {
        break missingId;
      }

      id = R.id.img_toolbar_third_action_item;
      AppCompatImageView imgToolbarThirdActionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarThirdActionItem == null) {
        break missingId;
      }

      // Cast without a lookup. A root of another type fails here with ClassCastException once the
      // four image checks have passed.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as toolbar.
      return new NewCustomToolbarBinding((ConstraintLayout) rootView, imgToolbarActionItem,
          imgToolbarBackAction, imgToolbarSecondActionItem, imgToolbarThirdActionItem, toolbar,
          tvToolbarTitle);
    }
    // getResourceName gives the package-qualified name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
