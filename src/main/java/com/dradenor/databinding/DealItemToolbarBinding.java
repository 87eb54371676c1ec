/*
 * Inflates or wraps the deal_item_toolbar layout and keeps typed references to its
 * ConstraintLayout root and three child views. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order, then either builds the binding or throws, naming the first id
 * it could not find. The constructor is private and every field is final, so each binding comes
 * from bind and never changes after it is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DealItemToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarBackIcon;

  @NonNull
  public final ConstraintLayout toolbarParent;

  @NonNull
  public final AppCompatTextView toolbarTitleText;

  private DealItemToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarBackIcon, @NonNull ConstraintLayout toolbarParent,
      @NonNull AppCompatTextView toolbarTitleText) {
    this.rootView = rootView;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarParent = toolbarParent;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root that has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // is the view bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.deal_item_toolbar, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemToolbarBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.toolbarBackIcon;
      AppCompatImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.toolbarParent;
      ConstraintLayout toolbarParent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParent == null) {
        break missingId;
      }

      id = R.id.toolbarTitleText;
      AppCompatTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DealItemToolbarBinding((ConstraintLayout) rootView, toolbarBackIcon,
          toolbarParent, toolbarTitleText);
    }
    // Reached only through a break. If, say, toolbarParent is absent, id is R.id.toolbarParent and
    // the message ends with a name of the form package:id/toolbarParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
