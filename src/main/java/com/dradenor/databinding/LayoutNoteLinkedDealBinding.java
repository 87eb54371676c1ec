/*
 * Maps layout_note_linked_deal onto typed fields for a card, an image, three text views and an
 * inner ConstraintLayout, and also stores the root as vgNoteDealDropDown. inflate creates the view
 * tree, optionally adds it to a parent, and passes it to bind. bind resolves six children by id in
 * a fixed order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException whose message names the first missing id, so a partly matching layout never
 * yields an instance.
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

public final class LayoutNoteLinkedDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardNoteDeal;

  @NonNull
  public final AppCompatImageView imgNoteDeal;

  @NonNull
  public final MaterialTextView tvNoteDeal;

  @NonNull
  public final MaterialTextView tvNoteDealSpinner;

  /**
   * Required like every other field: bind throws when no view with this id exists.
   */
  @NonNull
  public final MaterialTextView tvNoteDealSpinnerOptional;

  /**
   * Refers to the root itself. bind passes the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vgNoteDealDropDown;

  @NonNull
  public final ConstraintLayout viewNoteDeal;

  private LayoutNoteLinkedDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardNoteDeal, @NonNull AppCompatImageView imgNoteDeal,
      @NonNull MaterialTextView tvNoteDeal, @NonNull MaterialTextView tvNoteDealSpinner,
      @NonNull MaterialTextView tvNoteDealSpinnerOptional,
      @NonNull ConstraintLayout vgNoteDealDropDown, @NonNull ConstraintLayout viewNoteDeal) {
    this.rootView = rootView;
    this.cardNoteDeal = cardNoteDeal;
    this.imgNoteDeal = imgNoteDeal;
    this.tvNoteDeal = tvNoteDeal;
    this.tvNoteDealSpinner = tvNoteDealSpinner;
    this.tvNoteDealSpinnerOptional = tvNoteDealSpinnerOptional;
    this.vgNoteDealDropDown = vgNoteDealDropDown;
    this.viewNoteDeal = viewNoteDeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteLinkedDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent supplies layout params and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteLinkedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false whatever the argument, so the inflater returns the layout's own root
    // rather than the parent. bind therefore receives that root in either case.
    View root = inflater.inflate(R.layout.layout_note_linked_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteLinkedDealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six ids are tried: cardNoteDeal, imgNoteDeal, tvNoteDeal, tvNoteDealSpinner,
      // tvNoteDealSpinnerOptional, viewNoteDeal. If only the last is missing, five lookups
      // succeed, the root is cast, and the sixth check breaks out with id naming viewNoteDeal.
      id = R.id.cardNoteDeal;
      MaterialCardView cardNoteDeal = ViewBindings.findChildViewById(rootView, id);
      if (cardNoteDeal == null) {
        break missingId;
      }

      id = R.id.imgNoteDeal;
      AppCompatImageView imgNoteDeal = ViewBindings.findChildViewById(rootView, id);
      if (imgNoteDeal == null) {
        break missingId;
      }

      id = R.id.tvNoteDeal;
      MaterialTextView tvNoteDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDeal == null) {
        break missingId;
      }

      id = R.id.tvNoteDealSpinner;
      MaterialTextView tvNoteDealSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDealSpinner == null) {
        break missingId;
      }

      id = R.id.tvNoteDealSpinnerOptional;
      MaterialTextView tvNoteDealSpinnerOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDealSpinnerOptional == null) {
        break missingId;
      }

      // Taken from the root with no id check. A root of another type fails here with
      // ClassCastException, after the five lookups before it have passed.
      ConstraintLayout vgNoteDealDropDown = (ConstraintLayout) rootView;

      id = R.id.viewNoteDeal;
      ConstraintLayout viewNoteDeal = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteDeal == null) {
        break missingId;
      }

      return new LayoutNoteLinkedDealBinding((ConstraintLayout) rootView, cardNoteDeal, imgNoteDeal,
          tvNoteDeal, tvNoteDealSpinner, tvNoteDealSpinnerOptional, vgNoteDealDropDown, viewNoteDeal);
    }
    // The message ends with the package:type/entry name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
