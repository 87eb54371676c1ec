/*
 * Binds the notes_attachements_bottom_sheet tree to nine typed fields: an image, a text and a
 * ConstraintLayout group for each of the photo, gallery and file entries. Both inflate overloads
 * only build the tree and always finish in bind, which looks up each child by id before the
 * private constructor runs, so instances exist only with all nine fields filled. None of the
 * fields is the root itself; the outer container is reached through getRoot.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotesAttachementsBottomSheetBinding implements ViewBinding {
  /**
   * Outer container returned by getRoot; not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFile;

  @NonNull
  public final AppCompatImageView imgGallery;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final MaterialTextView tvAddFile;

  @NonNull
  public final MaterialTextView tvAddGallery;

  @NonNull
  public final MaterialTextView tvAddPhoto;

  /**
   * The three vg fields are ConstraintLayouts found by id beneath the root, so they are separate
   * objects from rootView.
   */
  @NonNull
  public final ConstraintLayout vgAddFile;

  @NonNull
  public final ConstraintLayout vgAddGallery;

  @NonNull
  public final ConstraintLayout vgAddPhoto;

  private NotesAttachementsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFile, @NonNull AppCompatImageView imgGallery,
      @NonNull AppCompatImageView imgPhoto, @NonNull MaterialTextView tvAddFile,
      @NonNull MaterialTextView tvAddGallery, @NonNull MaterialTextView tvAddPhoto,
      @NonNull ConstraintLayout vgAddFile, @NonNull ConstraintLayout vgAddGallery,
      @NonNull ConstraintLayout vgAddPhoto) {
    this.rootView = rootView;
    this.imgFile = imgFile;
    this.imgGallery = imgGallery;
    this.imgPhoto = imgPhoto;
    this.tvAddFile = tvAddFile;
    this.tvAddGallery = tvAddGallery;
    this.tvAddPhoto = tvAddPhoto;
    this.vgAddFile = vgAddFile;
    this.vgAddGallery = vgAddGallery;
    this.vgAddPhoto = vgAddPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesAttachementsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesAttachementsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters; the addView below
    // attaches, and it throws when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.notes_attachements_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesAttachementsBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first miss and id keeps that id: if imgGallery and vgAddPhoto were both
    // absent, the error would name imgGallery.
    missingId: {
      id = R.id.imgFile;
      AppCompatImageView imgFile = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      AppCompatImageView imgGallery = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tvAddFile;
      MaterialTextView tvAddFile = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tvAddGallery;
      MaterialTextView tvAddGallery = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddGallery == null) {
        break missingId;
      }

      id = R.id.tvAddPhoto;
      MaterialTextView tvAddPhoto = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhoto == null) {
        break missingId;
      }

      id = R.id.vgAddFile;
      ConstraintLayout vgAddFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddFile == null) {
        break missingId;
      }

      id = R.id.vgAddGallery;
      ConstraintLayout vgAddGallery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddGallery == null) {
        break missingId;
      }

      id = R.id.vgAddPhoto;
      ConstraintLayout vgAddPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddPhoto == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // passes every id check and then fails with ClassCastException.
      return new NotesAttachementsBottomSheetBinding((ConstraintLayout) rootView, imgFile,
          imgGallery, imgPhoto, tvAddFile, tvAddGallery, tvAddPhoto, vgAddFile, vgAddGallery,
          vgAddPhoto);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
