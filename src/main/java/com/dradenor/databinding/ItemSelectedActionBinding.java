/*
 * Inflates or wraps the item_selected_action layout, a ConstraintLayout root with a date text, a
 * removal image and an action text, and exposes those three children as typed fields. Both inflate
 * overloads end in bind, which requires all three ids in order and throws naming the first one
 * missing.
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

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectedActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionDate;

  /**
   * An image view; any click handling on it belongs to the caller, and this binding only exposes
   * it.
   */
  @NonNull
  public final AppCompatImageView actionRemove;

  @NonNull
  public final AppCompatTextView actionText;

  private ItemSelectedActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionDate, @NonNull AppCompatImageView actionRemove,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.actionDate = actionDate;
    this.actionRemove = actionRemove;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached through addView only when attachToParent is true,
    // so a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_selected_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      // Looked up first, so actionDate is the id reported when several children are missing.
      id = R.id.actionDate;
      AppCompatTextView actionDate = ViewBindings.findChildViewById(rootView, id);
      if (actionDate == null) {
        break missingId;
      }

      id = R.id.actionRemove;
      AppCompatImageView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root cast runs after all three lookups, so a non-ConstraintLayout root with every id
      // present fails here with ClassCastException.
      return new ItemSelectedActionBinding((ConstraintLayout) rootView, actionDate, actionRemove,
          actionText);
    }
    // id holds the failed lookup's id, and getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
