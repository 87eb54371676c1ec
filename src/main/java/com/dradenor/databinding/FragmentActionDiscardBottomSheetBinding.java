/*
 * Binds fragment_action_discard_bottom_sheet, exposing two card buttons and two text views under a
 * constraint-layout root. The inflate overloads create the view tree and hand it to bind. bind
 * resolves the four children in a fixed order and throws a NullPointerException naming the first
 * one absent. Otherwise it stores them in final fields on a holder whose getRoot is the sheet
 * root.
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

public final class FragmentActionDiscardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionDiscardButton;

  @NonNull
  public final MaterialCardView actionDiscardCancelButton;

  @NonNull
  public final AppCompatTextView actionDiscardHeadlineBody;

  @NonNull
  public final AppCompatTextView actionDiscardHeadlineText;

  private FragmentActionDiscardBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionDiscardButton,
      @NonNull MaterialCardView actionDiscardCancelButton,
      @NonNull AppCompatTextView actionDiscardHeadlineBody,
      @NonNull AppCompatTextView actionDiscardHeadlineText) {
    this.rootView = rootView;
    this.actionDiscardButton = actionDiscardButton;
    this.actionDiscardCancelButton = actionDiscardCancelButton;
    this.actionDiscardHeadlineBody = actionDiscardHeadlineBody;
    this.actionDiscardHeadlineText = actionDiscardHeadlineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionDiscardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionDiscardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root; a true attachToParent is handled by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_action_discard_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionDiscardBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Order is actionDiscardButton, actionDiscardCancelButton, actionDiscardHeadlineBody,
      // actionDiscardHeadlineText; e.g. if the cancel button and headline text are both absent,
      // the message names actionDiscardCancelButton.
      id = R.id.actionDiscardButton;
      MaterialCardView actionDiscardButton = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardButton == null) {
        break missingId;
      }

      id = R.id.actionDiscardCancelButton;
      MaterialCardView actionDiscardCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardCancelButton == null) {
        break missingId;
      }

      id = R.id.actionDiscardHeadlineBody;
      AppCompatTextView actionDiscardHeadlineBody = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardHeadlineBody == null) {
        break missingId;
      }

      id = R.id.actionDiscardHeadlineText;
      AppCompatTextView actionDiscardHeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscardHeadlineText == null) {
        break missingId;
      }

      // The cast happens last; a root that is not a ConstraintLayout throws ClassCastException
      // only after all four lookups pass.
      return new FragmentActionDiscardBottomSheetBinding((ConstraintLayout) rootView,
          actionDiscardButton, actionDiscardCancelButton, actionDiscardHeadlineBody,
          actionDiscardHeadlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
