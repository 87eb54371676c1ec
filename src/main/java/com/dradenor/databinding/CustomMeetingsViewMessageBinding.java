/*
 * Gives typed access to the views of the custom_meetings_view_message layout: the add-meeting card
 * with its icon and label, the empty-state image, and the two empty-state texts. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * creates the binding, and callers can also use it on a root that was inflated elsewhere. Every
 * field is final and set once in the private constructor, so one instance always points at one
 * fixed tree. If any required child is absent, bind throws instead of returning a partly filled
 * binding.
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

public final class CustomMeetingsViewMessageBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind stores the same object in
   * customViewMessageContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAddMeeting;

  /**
   * This is not a separate child view: bind assigns the root itself here, so this field and
   * getRoot() are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout customViewMessageContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgAddMeeting;

  @NonNull
  public final AppCompatImageView imgNotesEmptyState;

  @NonNull
  public final AppCompatTextView tvAddMeeting;

  @NonNull
  public final MaterialTextView tvHeadNotesEmptyState;

  @NonNull
  public final MaterialTextView tvSubHeadNotesEmptyState;

  private CustomMeetingsViewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAddMeeting,
      @NonNull ConstraintLayout customViewMessageContainer, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imgAddMeeting, @NonNull AppCompatImageView imgNotesEmptyState,
      @NonNull AppCompatTextView tvAddMeeting, @NonNull MaterialTextView tvHeadNotesEmptyState,
      @NonNull MaterialTextView tvSubHeadNotesEmptyState) {
    this.rootView = rootView;
    this.cardAddMeeting = cardAddMeeting;
    this.customViewMessageContainer = customViewMessageContainer;
    this.guideline = guideline;
    this.imgAddMeeting = imgAddMeeting;
    this.imgNotesEmptyState = imgNotesEmptyState;
    this.tvAddMeeting = tvAddMeeting;
    this.tvHeadNotesEmptyState = tvHeadNotesEmptyState;
    this.tvSubHeadNotesEmptyState = tvSubHeadNotesEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMeetingsViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root receives no layout params from one and is not attached;
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMeetingsViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attaching is
    // done by hand below because inflating with attach set to true returns the parent rather than
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.custom_meetings_view_message, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMeetingsViewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, only the first one
      // found missing is named in the exception.
      id = R.id.card_add_meeting;
      MaterialCardView cardAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (cardAddMeeting == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up by id, because findChildViewById searches
      // only below the root. A root that is not a ConstraintLayout throws ClassCastException at
      // this point.
      ConstraintLayout customViewMessageContainer = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_add_meeting;
      AppCompatImageView imgAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgAddMeeting == null) {
        break missingId;
      }

      id = R.id.img_notes_empty_state;
      AppCompatImageView imgNotesEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imgNotesEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      AppCompatTextView tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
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

      return new CustomMeetingsViewMessageBinding((ConstraintLayout) rootView, cardAddMeeting,
          customViewMessageContainer, guideline, imgAddMeeting, imgNotesEmptyState, tvAddMeeting,
          tvHeadNotesEmptyState, tvSubHeadNotesEmptyState);
    }
    // This is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
