/*
 * Binds the views of the item_vertical_pinned_attachment layout to typed, final fields, so callers
 * can reach the card's name text, pin image, preview image and setting image without repeated
 * lookups. Both inflate overloads end in bind. bind looks up every required child by id and either
 * returns a fully populated instance or throws. An instance holds nothing but these references,
 * which never change after construction, so each binding stays tied to the one view tree it was
 * built from.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ItemVerticalPinnedAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout attachmentNameBackgroundVG;

  @NonNull
  public final MaterialTextView attachmentNameTV;

  @NonNull
  public final AppCompatImageView attachmentPinImg;

  @NonNull
  public final ConstraintLayout attachmentPreviewBackgroundVG;

  @NonNull
  public final AppCompatImageView attachmentPreviewImg;

  @NonNull
  public final AppCompatImageView attachmentSettingImg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemVerticalPinnedAttachmentBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout attachmentNameBackgroundVG,
      @NonNull MaterialTextView attachmentNameTV, @NonNull AppCompatImageView attachmentPinImg,
      @NonNull ConstraintLayout attachmentPreviewBackgroundVG,
      @NonNull AppCompatImageView attachmentPreviewImg,
      @NonNull AppCompatImageView attachmentSettingImg) {
    this.rootView = rootView;
    this.attachmentNameBackgroundVG = attachmentNameBackgroundVG;
    this.attachmentNameTV = attachmentNameTV;
    this.attachmentPinImg = attachmentPinImg;
    this.attachmentPreviewBackgroundVG = attachmentPreviewBackgroundVG;
    this.attachmentPreviewImg = attachmentPreviewImg;
    this.attachmentSettingImg = attachmentSettingImg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalPinnedAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root. The root's layout_* attributes may therefore be ignored when a caller later adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalPinnedAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while the
    // adding is left to the next step. A null parent combined with attachToParent true fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_vertical_pinned_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the root has already been added to the
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ItemVerticalPinnedAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first
    // missing view in this order. Example: if attachmentNameBackgroundVG and attachmentNameTV are
    // found but attachmentPinImg is null, the block exits at the third check and the exception
    // reports attachmentPinImg.
    missingId: {
      id = R.id.attachmentNameBackgroundVG;
      ConstraintLayout attachmentNameBackgroundVG = ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameBackgroundVG == null) {
        break missingId;
      }

      id = R.id.attachmentNameTV;
      MaterialTextView attachmentNameTV = ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameTV == null) {
        break missingId;
      }

      id = R.id.attachmentPinImg;
      AppCompatImageView attachmentPinImg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPinImg == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewBackgroundVG;
      ConstraintLayout attachmentPreviewBackgroundVG = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewBackgroundVG == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewImg;
      AppCompatImageView attachmentPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImg == null) {
        break missingId;
      }

      id = R.id.attachmentSettingImg;
      AppCompatImageView attachmentSettingImg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentSettingImg == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a MaterialCardView fails here
      // with ClassCastException rather than the missing-view exception.
      return new ItemVerticalPinnedAttachmentBinding((MaterialCardView) rootView,
          attachmentNameBackgroundVG, attachmentNameTV, attachmentPinImg,
          attachmentPreviewBackgroundVG, attachmentPreviewImg, attachmentSettingImg);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies both the
    // package and the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
