/*
 * Inflates or wraps the dialog_fragment_card_scanner layout, a RelativeLayout root with two
 * required ImageViews. The inflate overloads pass the inflated root to bind. bind finds
 * card_image, then magnifier, and builds the binding only when both exist. Otherwise it throws,
 * naming the first absent id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DialogFragmentCardScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView magnifier;

  private DialogFragmentCardScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardImage, @NonNull ImageView magnifier) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.magnifier = magnifier;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCardScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCardScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root for bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_card_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCardScannerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Checked before magnifier, so when both are absent the error names card_image.
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.magnifier;
      ImageView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found, and a root of
      // another type raises ClassCastException.
      return new DialogFragmentCardScannerBinding((RelativeLayout) rootView, cardImage, magnifier);
    }
    // Example: with card_image present and magnifier absent, id is R.id.magnifier and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
