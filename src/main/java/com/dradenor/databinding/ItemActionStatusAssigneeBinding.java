/*
 * Gives typed access to the action-status assignee card and the four views inside it: a group
 * layout, a label, a selected line and a tick icon. Both inflate overloads end in bind. bind takes
 * the card from the root and looks up the rest in declaration order. It throws with the resource
 * name of the first absent view.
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

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

public final class ItemActionStatusAssigneeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same MaterialCardView as rootView, since the card is the layout root.
   */
  @NonNull
  public final MaterialCardView actionSelected;

  @NonNull
  public final ConstraintLayout actionStatusGroup;

  @NonNull
  public final AppCompatTextView actionStatusLabel;

  @NonNull
  public final View actionStatusSelectedLine;

  @NonNull
  public final AppCompatImageView actionStatusTickIcon;

  private ItemActionStatusAssigneeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView actionSelected, @NonNull ConstraintLayout actionStatusGroup,
      @NonNull AppCompatTextView actionStatusLabel, @NonNull View actionStatusSelectedLine,
      @NonNull AppCompatImageView actionStatusTickIcon) {
    this.rootView = rootView;
    this.actionSelected = actionSelected;
    this.actionStatusGroup = actionStatusGroup;
    this.actionStatusLabel = actionStatusLabel;
    this.actionStatusSelectedLine = actionStatusSelectedLine;
    this.actionStatusTickIcon = actionStatusTickIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionStatusAssigneeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionStatusAssigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the card itself, which bind casts; the parent is only
    // used for layout params here.
    View root = inflater.inflate(R.layout.item_action_status_assignee, parent, false);
    // Requires a non-null parent when true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionStatusAssigneeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findChildViewById only searches beneath the root, so the root card is taken by casting
      // rather than by id; a root of any other class throws ClassCastException.
      MaterialCardView actionSelected = (MaterialCardView) rootView;

      // Lookups run in field order, and only the first missing one is reported: if the label and
      // tick icon are both absent, the error names actionStatusLabel.
      ConstraintLayout actionStatusGroup = ViewBindings.findChildViewById(rootView, R.id.actionStatusGroup);
      if (actionStatusGroup == null) {
        id = R.id.actionStatusGroup;
        break missingId;
      }

      AppCompatTextView actionStatusLabel = ViewBindings.findChildViewById(rootView, R.id.actionStatusLabel);
      if (actionStatusLabel == null) {
        id = R.id.actionStatusLabel;
        break missingId;
      }

      View actionStatusSelectedLine = ViewBindings.findChildViewById(rootView, R.id.actionStatusSelectedLine);
      if (actionStatusSelectedLine == null) {
        id = R.id.actionStatusSelectedLine;
        break missingId;
      }

      AppCompatImageView actionStatusTickIcon = ViewBindings.findChildViewById(rootView, R.id.actionStatusTickIcon);
      if (actionStatusTickIcon == null) {
        id = R.id.actionStatusTickIcon;
        break missingId;
      }

      return new ItemActionStatusAssigneeBinding((MaterialCardView) rootView, actionSelected,
          actionStatusGroup, actionStatusLabel, actionStatusSelectedLine, actionStatusTickIcon);
    }
    // Only a break reaches this point, so id holds a missing view's id, which getResourceName
    // turns into its full resource name for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
