/*
 * Gives typed access to the six child views of the item_notes_horizontal_pinned_attachment layout,
 * whose root must be a MaterialCardView. The inflate overloads build the tree and hand it to bind.
 * bind looks each child up by id in a fixed order and builds the binding only when all six are
 * found; otherwise it throws naming the first missing id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned once by the private constructor, which only bind calls after
 * its checks.
 */
public final class ItemNotesHorizontalPinnedAttachmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to MaterialCardView, so a root of
   * another class throws ClassCastException.
   */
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
   * Three parameters are AppCompatImageView and two are ConstraintLayout, so argument order in
   * bind must match this list exactly or views would be silently swapped.
   */
  private ItemNotesHorizontalPinnedAttachmentBinding(@NonNull MaterialCardView rootView,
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
  public static ItemNotesHorizontalPinnedAttachmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent to take layout params from and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesHorizontalPinnedAttachmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card itself rather than parent; attaching is done
    // by addView below, and only if asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notes_horizontal_pinned_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the card already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout; children are searched below rootView,
   * which must itself be a MaterialCardView.
   */
  @NonNull
  public static ItemNotesHorizontalPinnedAttachmentBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id set to that lookup's id; leaving the block without the
    // return happens only on failure.
    missingId: {
      id = R.id.attachmentNameBackgroundVG;
      // The cast runs before the null check, so a view of the wrong class under this id throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout attachmentNameBackgroundVG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameBackgroundVG == null) {
        break missingId;
      }

      id = R.id.attachmentNameTV;
      MaterialTextView attachmentNameTV = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameTV == null) {
        break missingId;
      }

      id = R.id.attachmentPinImg;
      AppCompatImageView attachmentPinImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentPinImg == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewBackgroundVG;
      ConstraintLayout attachmentPreviewBackgroundVG = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewBackgroundVG == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewImg;
      AppCompatImageView attachmentPreviewImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewImg == null) {
        break missingId;
      }

      id = R.id.attachmentSettingImg;
      AppCompatImageView attachmentSettingImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentSettingImg == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ItemNotesHorizontalPinnedAttachmentBinding((MaterialCardView) rootView,
          attachmentNameBackgroundVG, attachmentNameTV, attachmentPinImg,
          attachmentPreviewBackgroundVG, attachmentPreviewImg, attachmentSettingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
