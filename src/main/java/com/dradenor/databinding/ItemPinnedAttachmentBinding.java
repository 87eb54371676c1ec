/*
 * Gives typed access to the six child views of the item_pinned_attachment layout, which has a
 * MaterialCardView root. Its field names, ids and checks match
 * ItemNotesHorizontalPinnedAttachmentBinding, but it inflates a different layout resource. inflate
 * produces the tree and passes it to bind. bind finds each child by id and constructs the binding
 * only if none is missing, otherwise throwing with the missing id's resource name.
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
 * Fields are final and set only by the private constructor, so a binding stays tied to the tree
 * bind received.
 */
public final class ItemPinnedAttachmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot; the cast in bind requires the bound view to be a
   * MaterialCardView.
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
   * Parameters of the same type sit next to each other, so the call in bind must keep this exact
   * order to avoid binding the wrong views.
   */
  private ItemPinnedAttachmentBinding(@NonNull MaterialCardView rootView,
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
  public static ItemPinnedAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself for bind to search; when attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pinned_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach happens before bind, so if bind throws, the card is already a child of parent.
    return bind(root);
  }

  /**
   * Children are searched below rootView, which must be a MaterialCardView for the final cast.
   */
  @NonNull
  public static ItemPinnedAttachmentBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id holding the id that failed, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.attachmentNameBackgroundVG;
      // The cast precedes the null check, so a view of the wrong class under this id throws
      // ClassCastException rather than the missing-view error.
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

      // Reached only after all six lookups succeeded.
      return new ItemPinnedAttachmentBinding((MaterialCardView) rootView,
          attachmentNameBackgroundVG, attachmentNameTV, attachmentPinImg,
          attachmentPreviewBackgroundVG, attachmentPreviewImg, attachmentSettingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures no binding with a null field escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
