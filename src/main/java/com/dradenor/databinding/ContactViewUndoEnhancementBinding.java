/*
 * Gives typed access to the views of the contact_view_undo_enhancement layout: a card holding a
 * text view and an undo text view. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called on a view inflated elsewhere; it casts the root to
 * MaterialCardView, finds the two children by id and builds the binding. getRoot and
 * activityContactViewRevertEnhance return the same card object.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

public final class ContactViewUndoEnhancementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the root card itself, not a child found by id. bind fills it by casting rootView, so
   * it is always identical to getRoot().
   */
  @NonNull
  public final MaterialCardView activityContactViewRevertEnhance;

  @NonNull
  public final AppCompatTextView contactViewEnhancementTv;

  @NonNull
  public final AppCompatTextView contactViewEnhancementUndoBtn;

  private ContactViewUndoEnhancementBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView activityContactViewRevertEnhance,
      @NonNull AppCompatTextView contactViewEnhancementTv,
      @NonNull AppCompatTextView contactViewEnhancementUndoBtn) {
    this.rootView = rootView;
    this.activityContactViewRevertEnhance = activityContactViewRevertEnhance;
    this.contactViewEnhancementTv = contactViewEnhancementTv;
    this.contactViewEnhancementUndoBtn = contactViewEnhancementUndoBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewUndoEnhancementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewUndoEnhancementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always deferred (false) and done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.contact_view_undo_enhancement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewUndoEnhancementBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the layout's root is not a MaterialCardView. This happens
    // before any child lookup.
    MaterialCardView activityContactViewRevertEnhance = (MaterialCardView) rootView;

    // id always holds the id most recently looked up. When a lookup returns null and breaks out of
    // the labelled block, the exception names that exact view. Lookups run in order and stop at
    // the first missing one.
    int id;
    missingId: {
      id = R.id.contact_view_enhancement_tv;
      AppCompatTextView contactViewEnhancementTv = ViewBindings.findChildViewById(rootView, id);
      if (contactViewEnhancementTv == null) {
        break missingId;
      }

      id = R.id.contact_view_enhancement_undoBtn;
      AppCompatTextView contactViewEnhancementUndoBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactViewEnhancementUndoBtn == null) {
        break missingId;
      }

      return new ContactViewUndoEnhancementBinding((MaterialCardView) rootView,
          activityContactViewRevertEnhance, contactViewEnhancementTv, contactViewEnhancementUndoBtn);
    }
    // Reached only through a break. For example, if the text view is found but the undo button is
    // not, id is contact_view_enhancement_undoBtn and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
