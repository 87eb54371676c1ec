/*
 * Binds focus_setting_footer, a constraint-layout footer with a card and a text view. inflate
 * builds the tree and bind resolves both children. bind then returns a holder with final
 * references or throws a NullPointerException that names the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradenor.R;

public final class FocusSettingFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardFocusSettingSave;

  @NonNull
  public final AppCompatTextView tvFocusSettingSave;

  private FocusSettingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardFocusSettingSave, @NonNull AppCompatTextView tvFocusSettingSave) {
    this.rootView = rootView;
    this.cardFocusSettingSave = cardFocusSettingSave;
    this.tvFocusSettingSave = tvFocusSettingSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusSettingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusSettingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.focus_setting_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusSettingFooterBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The card is looked up before the text view, so the card's id is reported when both are
      // absent.
      id = R.id.cardFocusSettingSave;
      MaterialCardView cardFocusSettingSave = ViewBindings.findChildViewById(rootView, id);
      if (cardFocusSettingSave == null) {
        break missingId;
      }

      id = R.id.tvFocusSettingSave;
      AppCompatTextView tvFocusSettingSave = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusSettingSave == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // passed.
      return new FocusSettingFooterBinding((ConstraintLayout) rootView, cardFocusSettingSave,
          tvFocusSettingSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
