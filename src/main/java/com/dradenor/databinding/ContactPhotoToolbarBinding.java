/*
 * Binds a contact_photo_toolbar layout with a ConstraintLayout root that holds a back-action image
 * and a title text view. inflate produces the tree and calls bind, which checks both children and
 * throws a NullPointerException naming the first one missing. The root is exposed twice, as
 * getRoot and as layoutContactPhotoToolbar.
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

public final class ContactPhotoToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToolbarBackAction;

  @NonNull
  public final ConstraintLayout layoutContactPhotoToolbar;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private ContactPhotoToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgToolbarBackAction,
      @NonNull ConstraintLayout layoutContactPhotoToolbar,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarBackAction = imgToolbarBackAction;
    this.layoutContactPhotoToolbar = layoutContactPhotoToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPhotoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPhotoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the toolbar root. A true attachToParent with a null
    // parent throws when addView is called.
    View root = inflater.inflate(R.layout.contact_photo_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPhotoToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The back action is looked up before the root is cast, so a layout missing this view
      // reports the missing ID even when the root has the wrong type.
      id = R.id.img_toolbar_back_action;
      AppCompatImageView imgToolbarBackAction = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBackAction == null) {
        break missingId;
      }

      // The root fills the layoutContactPhotoToolbar field, so that field can't be missing. A
      // non-ConstraintLayout root throws ClassCastException here, before tv_toolbar_title is
      // searched.
      ConstraintLayout layoutContactPhotoToolbar = (ConstraintLayout) rootView;

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new ContactPhotoToolbarBinding((ConstraintLayout) rootView, imgToolbarBackAction,
          layoutContactPhotoToolbar, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
