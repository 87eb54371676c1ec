/*
 * Binds the views of the activity_action_selection_confirmation layout to typed final fields.
 * inflate creates the layout detached and hands its root to bind, which resolves each child by id
 * in declaration order. Two of the children are included layouts, a footer and a toolbar, so they
 * are exposed as nested bindings rather than views. A missing child makes bind throw a
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityActionSelectionConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included footer layout, not a single view; the footer's own views are
   * reached through it.
   */
  @NonNull
  public final ActionFooterBinding actionSave;

  @NonNull
  public final AppCompatImageView actionSavedButton;

  @NonNull
  public final ActionToolbarBinding appToolbar;

  @NonNull
  public final MaterialTextView nextActionLabelText;

  @NonNull
  public final RecyclerView recycler;

  private ActivityActionSelectionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionFooterBinding actionSave, @NonNull AppCompatImageView actionSavedButton,
      @NonNull ActionToolbarBinding appToolbar, @NonNull MaterialTextView nextActionLabelText,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.actionSavedButton = actionSavedButton;
    this.appToolbar = appToolbar;
    this.nextActionLabelText = nextActionLabelText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionSelectionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionSelectionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching happens
    // below, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_action_selection_confirmation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionSelectionConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.action_save;
      View actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }
      // The footer is bound right after its root is found, so its binding exists before any later
      // lookup can fail.
      ActionFooterBinding binding_actionSave = ActionFooterBinding.bind(actionSave);

      id = R.id.action_saved_button;
      AppCompatImageView actionSavedButton = ViewBindings.findChildViewById(rootView, id);
      if (actionSavedButton == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ActionToolbarBinding binding_appToolbar = ActionToolbarBinding.bind(appToolbar);

      id = R.id.next_action_label_text;
      MaterialTextView nextActionLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nextActionLabelText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout, otherwise
      // this throws ClassCastException.
      return new ActivityActionSelectionConfirmationBinding((ConstraintLayout) rootView,
          binding_actionSave, actionSavedButton, binding_appToolbar, nextActionLabelText, recycler);
    }
    // id still holds the lookup that failed, for example the recycler id when only that view is
    // absent, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
