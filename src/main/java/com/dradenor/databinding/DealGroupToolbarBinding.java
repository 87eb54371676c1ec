/*
 * Wraps the deal_group_toolbar layout, a ConstraintLayout with a back icon and title and selection
 * texts, as typed final fields. Both inflate overloads build the tree from that layout and pass
 * its root to bind. bind resolves the four children by id in order and builds the holder, or
 * throws naming the first id not found.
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

public final class DealGroupToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarBackIcon;

  /**
   * Found by id below the root, so it is a different ConstraintLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout toolbarParent;

  @NonNull
  public final AppCompatTextView toolbarSelectionText;

  @NonNull
  public final AppCompatTextView toolbarTitleText;

  private DealGroupToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toolbarBackIcon, @NonNull ConstraintLayout toolbarParent,
      @NonNull AppCompatTextView toolbarSelectionText,
      @NonNull AppCompatTextView toolbarTitleText) {
    this.rootView = rootView;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarParent = toolbarParent;
    this.toolbarSelectionText = toolbarSelectionText;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealGroupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only for layout params, and the view is attached solely by the
   * addView below; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DealGroupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deal_group_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is back icon, parent, selection text, then title text. With the selection and
   * title texts both absent, the message names toolbar_selection_text.
   */
  @NonNull
  public static DealGroupToolbarBinding bind(@NonNull View rootView) {
    // The labeled block lets every missing view fall through to a single error path.
    int id;
    missingId: {
      id = R.id.toolbar_back_icon;
      AppCompatImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_parent;
      ConstraintLayout toolbarParent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarParent == null) {
        break missingId;
      }

      id = R.id.toolbar_selection_text;
      AppCompatTextView toolbarSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSelectionText == null) {
        break missingId;
      }

      id = R.id.toolbar_title_text;
      AppCompatTextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, but only after all four lookups
      // succeeded.
      return new DealGroupToolbarBinding((ConstraintLayout) rootView, toolbarBackIcon, toolbarParent,
          toolbarSelectionText, toolbarTitleText);
    }
    // Turns the failed lookup's id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
