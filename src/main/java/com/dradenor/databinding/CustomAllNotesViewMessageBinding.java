/*
 * Binds the custom_all_notes_view_message layout: a ConstraintLayout holding an add-note card with
 * its icon and label, an empty-state image, heading and subheading, and a guideline. inflate
 * creates the layout and passes its root to bind. bind finds seven children by id in a fixed order
 * and treats the root itself as the message container. It throws NullPointerException naming the
 * first child it cannot find.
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

public final class CustomAllNotesViewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAddNote;

  /**
   * The root layout itself, obtained in bind by a cast rather than a lookup, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout customViewMessageContainer;

  /**
   * A Guideline is a layout helper, but it is still required. bind fails if the layout has no view
   * with id guideline.
   */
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

  private CustomAllNotesViewMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static CustomAllNotesViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAllNotesViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create layout params. Attaching is left to addView
    // below, so passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.custom_all_notes_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAllNotesViewMessageBinding bind(@NonNull View rootView) {
    // id is set before every lookup and read only after a break, where it names the missing view.
    // Checks stop at the first missing view, so later ones are not examined.
    int id;
    missingId: {
      id = R.id.card_add_note;
      MaterialCardView cardAddNote = ViewBindings.findChildViewById(rootView, id);
      if (cardAddNote == null) {
        break missingId;
      }

      // This cast sits after the first lookup. A missing card_add_note is reported before a wrong
      // root type could raise ClassCastException, but a wrong root with the card present fails
      // here before the guideline is checked.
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

      // The root is cast again for the rootView argument. It is the same object as
      // customViewMessageContainer.
      return new CustomAllNotesViewMessageBinding((ConstraintLayout) rootView, cardAddNote,
          customViewMessageContainer, guideline, imgAddNote, imgNotesEmptyState, tvAddNote,
          tvHeadNotesEmptyState, tvSubHeadNotesEmptyState);
    }
    // Reached only through a break. For example, if every view up to tv_add_note exists but the
    // heading does not, id is tv_head_notes_empty_state and its resource name completes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
