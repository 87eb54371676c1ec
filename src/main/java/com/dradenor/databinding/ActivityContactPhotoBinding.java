/*
 * Wraps the contact-photo screen's inflated layout and holds non-null references to its toolbar,
 * photo, action icons, labels and containers. inflate builds the tree from
 * R.layout.activity_contact_photo and hands its root to bind. bind looks up each required child by
 * ID and either returns a fully populated instance or throws, naming the first ID it could not
 * find. The toolbar is exposed as its own binding object, built from the included view.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ActivityContactPhotoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind also stores this same root object in the
   * public view field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included toolbar layout rather than the raw view, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ContactPhotoToolbarBinding contactPhotoToolbar;

  @NonNull
  public final ShapeableImageView imgContactPhoto;

  @NonNull
  public final AppCompatImageView imgDeletePhoto;

  @NonNull
  public final AppCompatImageView imgTakePhoto;

  @NonNull
  public final AppCompatImageView imgUploadPhoto;

  @NonNull
  public final MaterialTextView tvDeletePhoto;

  @NonNull
  public final MaterialTextView tvTakePhoto;

  @NonNull
  public final MaterialTextView tvUploadPhoto;

  @NonNull
  public final ConstraintLayout vgDelete;

  @NonNull
  public final LinearLayout vgParent;

  @NonNull
  public final ConstraintLayout vgTakePhoto;

  /**
   * Refers to the root itself, cast to ConstraintLayout, so it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * every lookup has succeeded.
   */
  private ActivityContactPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactPhotoToolbarBinding contactPhotoToolbar,
      @NonNull ShapeableImageView imgContactPhoto, @NonNull AppCompatImageView imgDeletePhoto,
      @NonNull AppCompatImageView imgTakePhoto, @NonNull AppCompatImageView imgUploadPhoto,
      @NonNull MaterialTextView tvDeletePhoto, @NonNull MaterialTextView tvTakePhoto,
      @NonNull MaterialTextView tvUploadPhoto, @NonNull ConstraintLayout vgDelete,
      @NonNull LinearLayout vgParent, @NonNull ConstraintLayout vgTakePhoto,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.contactPhotoToolbar = contactPhotoToolbar;
    this.imgContactPhoto = imgContactPhoto;
    this.imgDeletePhoto = imgDeletePhoto;
    this.imgTakePhoto = imgTakePhoto;
    this.imgUploadPhoto = imgUploadPhoto;
    this.tvDeletePhoto = tvDeletePhoto;
    this.tvTakePhoto = tvTakePhoto;
    this.tvUploadPhoto = tvUploadPhoto;
    this.vgDelete = vgDelete;
    this.vgParent = vgParent;
    this.vgTakePhoto = vgTakePhoto;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the parent only supplies layout params. Attaching
    // happens separately below, and in both cases bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_contact_photo, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break out of this labeled block
    // therefore leaves id holding the ID that was missing. Lookups run in field order and stop at
    // the first failure.
    missingId: {
      id = R.id.contact_photo_toolbar;
      View contactPhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contactPhotoToolbar == null) {
        break missingId;
      }
      // The included toolbar's root is found first and only then handed to its binding's bind
      // method.
      ContactPhotoToolbarBinding binding_contactPhotoToolbar = ContactPhotoToolbarBinding.bind(contactPhotoToolbar);

      id = R.id.img_contact_photo;
      ShapeableImageView imgContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgContactPhoto == null) {
        break missingId;
      }

      id = R.id.img_delete_photo;
      AppCompatImageView imgDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgDeletePhoto == null) {
        break missingId;
      }

      id = R.id.img_take_photo;
      AppCompatImageView imgTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgTakePhoto == null) {
        break missingId;
      }

      id = R.id.img_upload_photo;
      AppCompatImageView imgUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadPhoto == null) {
        break missingId;
      }

      id = R.id.tv_delete_photo;
      MaterialTextView tvDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      MaterialTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo;
      MaterialTextView tvUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhoto == null) {
        break missingId;
      }

      id = R.id.vg_delete;
      ConstraintLayout vgDelete = ViewBindings.findChildViewById(rootView, id);
      if (vgDelete == null) {
        break missingId;
      }

      id = R.id.vg_parent;
      LinearLayout vgParent = ViewBindings.findChildViewById(rootView, id);
      if (vgParent == null) {
        break missingId;
      }

      id = R.id.vg_take_photo;
      ConstraintLayout vgTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgTakePhoto == null) {
        break missingId;
      }

      // Needs no lookup because the root is cast directly. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ActivityContactPhotoBinding((ConstraintLayout) rootView,
          binding_contactPhotoToolbar, imgContactPhoto, imgDeletePhoto, imgTakePhoto,
          imgUploadPhoto, tvDeletePhoto, tvTakePhoto, tvUploadPhoto, vgDelete, vgParent,
          vgTakePhoto, view);
    }
    // Reached only through a break. getResourceName turns the int ID into a readable name. For
    // example, a tree without img_take_photo gives a message ending in id/img_take_photo, even if
    // later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
