/*
 * Gives typed access to the custom_notes_view_message layout: an add-note card with its icon and
 * label, an empty-state image, and the heading and subheading texts. Both inflate overloads build
 * the tree and hand its root to bind. bind resolves each child by id in a fixed order and calls
 * the private constructor once all are found. The container field is the root itself, and a
 * missing child ends bind with an exception rather than a binding with null fields.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class CustomNotesViewMessageBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and customViewMessageContainer holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAddNote;

  /**
   * This is filled from the root by a cast in bind, so changing it or getRoot() affects the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout customViewMessageContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgAddNote;

  @NonNull
  public final AppCompatImageView imgNotesEmptyState;

  @NonNull
  public final AppCompatTextView tvAddNote;

  @NonNull
  public final MaterialTextView tvHeadNotesEmptyState;

  @NonNull
  public final MaterialTextView tvSubHeadNotesEmptyState;

  private CustomNotesViewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAddNote,
      @NonNull ConstraintLayout customViewMessageContainer, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imgAddNote, @NonNull AppCompatImageView imgNotesEmptyState,
      @NonNull AppCompatTextView tvAddNote, @NonNull MaterialTextView tvHeadNotesEmptyState,
      @NonNull MaterialTextView tvSubHeadNotesEmptyState) {
    this.rootView = rootView;
    this.cardAddNote = cardAddNote;
    this.customViewMessageContainer = customViewMessageContainer;
    this.guideline = guideline;
    this.imgAddNote = imgAddNote;
    this.imgNotesEmptyState = imgNotesEmptyState;
    this.tvAddNote = tvAddNote;
    this.tvHeadNotesEmptyState = tvHeadNotesEmptyState;
    this.tvSubHeadNotesEmptyState = tvSubHeadNotesEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotesViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives an unattached root with no parent-derived layout params;
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotesViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root. The separate addView
    // below handles attaching.
    View root = inflater.inflate(R.layout.custom_notes_view_message, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotesViewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first lookup in the sequence. For example, if card_add_note and img_add_note are both
      // missing, only card_add_note appears in the error.
      id = R.id.card_add_note;
      MaterialCardView cardAddNote = ViewBindings.findChildViewById(rootView, id);
      if (cardAddNote == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only beneath it.
      // Any other root type throws ClassCastException here.
      ConstraintLayout customViewMessageContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_add_note;
      AppCompatImageView imgAddNote = ViewBindings.findChildViewById(rootView, id);
      if (imgAddNote == null) {
        break missingId;
      }

      id = R.id.img_notes_empty_state;
      AppCompatImageView imgNotesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_add_note;
      AppCompatTextView tvAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNote == null) {
        break missingId;
      }

      id = R.id.tv_head_notes_empty_state;
      MaterialTextView tvHeadNotesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadNotesEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_sub_head_notes_empty_state;
      MaterialTextView tvSubHeadNotesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeadNotesEmptyState == null) {
        break missingId;
      }

      return new CustomNotesViewMessageBinding((ConstraintLayout) rootView, cardAddNote,
          customViewMessageContainer, guideline, imgAddNote, imgNotesEmptyState, tvAddNote,
          tvHeadNotesEmptyState, tvSubHeadNotesEmptyState);
    }
    // Reached only by a break, so id holds the failed lookup. getResourceName renders it as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
