/*
 * Binds the promote-divider layout, a ConstraintLayout whose single checked child is an
 * AppCompatTextView, to one typed field. The inflate methods build the tree and call bind, which
 * either returns the binding or throws a NullPointerException naming that one id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPromoteDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding resolves; other views in the layout are not held.
   */
  @NonNull
  public final AppCompatTextView promoteDividerItem;

  private ActivityPromoteDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView promoteDividerItem) {
    this.rootView = rootView;
    this.promoteDividerItem = promoteDividerItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promote_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteDividerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.promote_divider_item;
      // With a single lookup, the error below can only ever name promote_divider_item.
      AppCompatTextView promoteDividerItem = ViewBindings.findChildViewById(rootView, id);
      if (promoteDividerItem == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout or throws ClassCastException.
      return new ActivityPromoteDividerBinding((ConstraintLayout) rootView, promoteDividerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
