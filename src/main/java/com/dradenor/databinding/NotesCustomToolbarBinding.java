/*
 * Binds the notes_custom_toolbar tree to back and action icons plus title and done texts, and
 * exposes the root a second time as layoutToolbar. Both inflate overloads end in bind, which finds
 * four children by id and throws on the first one absent.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotesCustomToolbarBinding implements ViewBinding {
  /**
   * Same object as layoutToolbar; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgToolbarActionItem;

  @NonNull
  public final AppCompatImageView imgToolbarBackAction;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final MaterialTextView tvToolbarDone;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  private NotesCustomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgToolbarActionItem,
      @NonNull AppCompatImageView imgToolbarBackAction, @NonNull ConstraintLayout layoutToolbar,
      @NonNull MaterialTextView tvToolbarDone, @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.imgToolbarActionItem = imgToolbarActionItem;
    this.imgToolbarBackAction = imgToolbarBackAction;
    this.layoutToolbar = layoutToolbar;
    this.tvToolbarDone = tvToolbarDone;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout attributes are not turned into
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notes_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesCustomToolbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id tracks the lookup in progress, so the error names the first absent child in field order.
    missingId: {
      id = R.id.imgToolbarActionItem;
      AppCompatImageView imgToolbarActionItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarActionItem == null) {
        break missingId;
      }

      id = R.id.imgToolbarBackAction;
      AppCompatImageView imgToolbarBackAction = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarBackAction == null) {
        break missingId;
      }

      // The root is used as layoutToolbar with no lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layoutToolbar = (ConstraintLayout) rootView;

      id = R.id.tvToolbarDone;
      MaterialTextView tvToolbarDone = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarDone == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      MaterialTextView tvToolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new NotesCustomToolbarBinding((ConstraintLayout) rootView, imgToolbarActionItem,
          imgToolbarBackAction, layoutToolbar, tvToolbarDone, tvToolbarTitle);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
