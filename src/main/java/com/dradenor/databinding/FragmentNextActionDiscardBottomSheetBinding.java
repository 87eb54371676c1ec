/*
 * Binds the fragment_next_action_discard_bottom_sheet layout, whose root must be a
 * ConstraintLayout, and exposes two MaterialCardView children and three AppCompatTextView children
 * as final fields. Callers use either inflate overload, and both inflate the layout and then
 * delegate to bind. bind looks up the five ids in a fixed order and constructs the object only
 * when all of them are found. The first missing id ends the search and is reported in a
 * NullPointerException, so a partly populated binding is never returned.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

public final class FragmentNextActionDiscardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, and its result is cast to MaterialCardView when bind assigns it.
   * A view of another class at action_discard_button therefore fails there with ClassCastException
   * instead of the missing-view message.
   */
  @NonNull
  public final MaterialCardView actionDiscardButton;

  @NonNull
  public final MaterialCardView actionDiscardCancelButton;

  @NonNull
  public final AppCompatTextView actionDiscardHeadlineBody;

  @NonNull
  public final AppCompatTextView actionDiscardHeadlineText;

  @NonNull
  public final AppCompatTextView nextActionDiscardButtonText;

  private FragmentNextActionDiscardBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionDiscardButton,
      @NonNull MaterialCardView actionDiscardCancelButton,
      @NonNull AppCompatTextView actionDiscardHeadlineBody,
      @NonNull AppCompatTextView actionDiscardHeadlineText,
      @NonNull AppCompatTextView nextActionDiscardButtonText) {
    this.rootView = rootView;
    this.actionDiscardButton = actionDiscardButton;
    this.actionDiscardCancelButton = actionDiscardCancelButton;
    this.actionDiscardHeadlineBody = actionDiscardHeadlineBody;
    this.actionDiscardHeadlineText = actionDiscardHeadlineText;
    this.nextActionDiscardButtonText = nextActionDiscardButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNextActionDiscardBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() into a hierarchy, and the
    // root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNextActionDiscardBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build LayoutParams suited to it. Attachment
    // happens through addView below so that bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_next_action_discard_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNextActionDiscardBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null check below breaks to the same throw, with the failing id left in the local
    // variable id.
    missingId: {
      id = R.id.action_discard_button;
      MaterialCardView actionDiscardButton = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardButton == null) {
        break missingId;
      }

      id = R.id.action_discard_cancel_button;
      MaterialCardView actionDiscardCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardCancelButton == null) {
        break missingId;
      }

      id = R.id.action_discard_headline_body;
      AppCompatTextView actionDiscardHeadlineBody = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardHeadlineBody == null) {
        break missingId;
      }

      id = R.id.action_discard_headline_text;
      AppCompatTextView actionDiscardHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardHeadlineText == null) {
        break missingId;
      }

      // Checked last, so it is named in the exception only when the other four views were all
      // found.
      id = R.id.next_action_discard_button_text;
      AppCompatTextView nextActionDiscardButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextActionDiscardButtonText == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout; otherwise
      // bind throws ClassCastException.
      return new FragmentNextActionDiscardBottomSheetBinding((ConstraintLayout) rootView,
          actionDiscardButton, actionDiscardCancelButton, actionDiscardHeadlineBody,
          actionDiscardHeadlineText, nextActionDiscardButtonText);
    }
    // getResourceName converts the failing numeric id into its package:id/entry name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
