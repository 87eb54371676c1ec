/*
 * Binds the contact_without_next_action_view layout, a ConstraintLayout with a checkbox and a text
 * view. inflate creates the layout and hands its root to bind. bind looks up both children by id,
 * checkbox first, and builds the binding only when both exist.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

public final class ContactWithoutNextActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkboxContactWithoutNextAction;

  @NonNull
  public final MaterialTextView tvContactWithoutNextAction;

  private ContactWithoutNextActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkboxContactWithoutNextAction,
      @NonNull MaterialTextView tvContactWithoutNextAction) {
    this.rootView = rootView;
    this.checkboxContactWithoutNextAction = checkboxContactWithoutNextAction;
    this.tvContactWithoutNextAction = tvContactWithoutNextAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactWithoutNextActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactWithoutNextActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_without_next_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactWithoutNextActionViewBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so the exception can name the missing view. If the checkbox is
    // absent, the text view is never looked up.
    int id;
    missingId: {
      id = R.id.checkbox_contact_without_next_action;
      MaterialCheckBox checkboxContactWithoutNextAction = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContactWithoutNextAction == null) {
        break missingId;
      }

      id = R.id.tv_contact_without_next_action;
      MaterialTextView tvContactWithoutNextAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWithoutNextAction == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups. A wrong root type surfaces as
      // ClassCastException only if both children were found.
      return new ContactWithoutNextActionViewBinding((ConstraintLayout) rootView,
          checkboxContactWithoutNextAction, tvContactWithoutNextAction);
    }
    // Reached only by a break. For example, a present checkbox but missing text view reports
    // tv_contact_without_next_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
