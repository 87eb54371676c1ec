/*
 * Wraps the view tree of layout_call_results in an object whose fields give typed access to its
 * card, image, two text views and an inner ConstraintLayout, plus the root under a second name.
 * Callers get it from inflate, which creates the tree, or from bind on a tree they already have;
 * both paths end in the same id checks. A successful bind means all five looked-up children exist,
 * and the instance keeps these references for its lifetime.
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

public final class LayoutCallResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCallResults;

  @NonNull
  public final AppCompatImageView imgCallResults;

  @NonNull
  public final MaterialTextView tvCallResults;

  /**
   * Typed as MaterialTextView. findChildViewById returns the view unchecked, so a different view
   * class under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialTextView tvCallResultsSpinner;

  /**
   * Refers to the root itself, not a child. bind passes the same reference for rootView.
   */
  @NonNull
  public final ConstraintLayout vgCallResultsDropDown;

  @NonNull
  public final ConstraintLayout viewCallResults;

  private LayoutCallResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCallResults, @NonNull AppCompatImageView imgCallResults,
      @NonNull MaterialTextView tvCallResults, @NonNull MaterialTextView tvCallResultsSpinner,
      @NonNull ConstraintLayout vgCallResultsDropDown, @NonNull ConstraintLayout viewCallResults) {
    this.rootView = rootView;
    this.cardCallResults = cardCallResults;
    this.imgCallResults = imgCallResults;
    this.tvCallResults = tvCallResults;
    this.tvCallResultsSpinner = tvCallResultsSpinner;
    this.vgCallResultsDropDown = vgCallResultsDropDown;
    this.viewCallResults = viewCallResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The result stays detached until a
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_results, parent, false);
    // attachToParent is honoured by hand, so true with a null parent throws NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallResultsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, image, title text, spinner text, then viewCallResults. Example: a tree
    // that has everything except tvCallResultsSpinner passes three checks and breaks on the
    // fourth, with id still set to R.id.tvCallResultsSpinner.
    missingId: {
      id = R.id.cardCallResults;
      MaterialCardView cardCallResults = ViewBindings.findChildViewById(rootView, id);
      if (cardCallResults == null) {
        break missingId;
      }

      id = R.id.imgCallResults;
      AppCompatImageView imgCallResults = ViewBindings.findChildViewById(rootView, id);
      if (imgCallResults == null) {
        break missingId;
      }

      id = R.id.tvCallResults;
      MaterialTextView tvCallResults = ViewBindings.findChildViewById(rootView, id);
      if (tvCallResults == null) {
        break missingId;
      }

      id = R.id.tvCallResultsSpinner;
      MaterialTextView tvCallResultsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvCallResultsSpinner == null) {
        break missingId;
      }

      // No lookup, so no null check. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout vgCallResultsDropDown = (ConstraintLayout) rootView;

      id = R.id.viewCallResults;
      ConstraintLayout viewCallResults = ViewBindings.findChildViewById(rootView, id);
      if (viewCallResults == null) {
        break missingId;
      }

      return new LayoutCallResultsBinding(vgCallResultsDropDown, cardCallResults, imgCallResults,
          tvCallResults, tvCallResultsSpinner, vgCallResultsDropDown, viewCallResults);
    }
    // The message carries the full resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
