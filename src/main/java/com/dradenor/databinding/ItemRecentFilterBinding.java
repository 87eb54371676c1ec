/*
 * Inflates or wraps the item_recent_filter layout, whose root is a MaterialCardView, and exposes
 * the root and two of its descendants as typed fields. Both inflate overloads pass the new root to
 * bind. bind casts the root first, then looks up two children and throws naming the first id it
 * cannot find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentFilterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, kept under a public name so callers can reach the card without
   * going through getRoot.
   */
  @NonNull
  public final MaterialCardView groupFocusModeRecentItem;

  @NonNull
  public final ConstraintLayout subGroupFocusModeItem;

  @NonNull
  public final MaterialTextView tvFocusModeFilterItemLabel;

  private ItemRecentFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView groupFocusModeRecentItem,
      @NonNull ConstraintLayout subGroupFocusModeItem,
      @NonNull MaterialTextView tvFocusModeFilterItemLabel) {
    this.rootView = rootView;
    this.groupFocusModeRecentItem = groupFocusModeRecentItem;
    this.subGroupFocusModeItem = subGroupFocusModeItem;
    this.tvFocusModeFilterItemLabel = tvFocusModeFilterItemLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens through
    // addView.
    View root = inflater.inflate(R.layout.item_recent_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a MaterialCardView fails
      // with ClassCastException before any missing id could be reported.
      MaterialCardView groupFocusModeRecentItem = (MaterialCardView) rootView;

      id = R.id.subGroupFocusModeItem;
      ConstraintLayout subGroupFocusModeItem = ViewBindings.findChildViewById(rootView, id);
      if (subGroupFocusModeItem == null) {
        break missingId;
      }

      id = R.id.tvFocusModeFilterItemLabel;
      MaterialTextView tvFocusModeFilterItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusModeFilterItemLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as groupFocusModeRecentItem, so both
      // fields point at the same card.
      return new ItemRecentFilterBinding((MaterialCardView) rootView, groupFocusModeRecentItem,
          subGroupFocusModeItem, tvFocusModeFilterItemLabel);
    }
    // id here is either subGroupFocusModeItem or tvFocusModeFilterItemLabel, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
