/*
 * Inflates or wraps the dialog_fragment_edit_action layout, a LinearLayout root holding a
 * FrameLayout, three AppCompatImageViews and a TextView. Both inflate overloads pass the inflated
 * root to bind. bind checks the five ids in order and builds the binding only when all are found.
 * Otherwise it throws, naming the first missing id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DialogFragmentEditActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found by the action_fragment id; bind only requires that it exists.
   */
  @NonNull
  public final FrameLayout actionFragment;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView cancel;

  /**
   * Unlike back, cancel and done, this is bound as a TextView, so the view with the clear id must
   * be a TextView or a subclass.
   */
  @NonNull
  public final TextView clear;

  @NonNull
  public final AppCompatImageView done;

  /**
   * back, cancel and done share one type, so swapping those arguments still compiles but mixes up
   * the fields.
   */
  private DialogFragmentEditActionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionFragment, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView cancel, @NonNull TextView clear,
      @NonNull AppCompatImageView done) {
    this.rootView = rootView;
    this.actionFragment = actionFragment;
    this.back = back;
    this.cancel = cancel;
    this.clear = clear;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_edit_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEditActionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Order of checks: action_fragment, back, cancel, clear, done; the first null ends the
      // search.
      id = R.id.action_fragment;
      FrameLayout actionFragment = ViewBindings.findChildViewById(rootView, id);
      if (actionFragment == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentEditActionBinding((LinearLayout) rootView, actionFragment, back,
          cancel, clear, done);
    }
    // Example: if cancel and done are both absent, cancel is checked first, so id is R.id.cancel
    // and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
