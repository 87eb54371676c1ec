/*
 * Binds the custom_spinner_item_open layout: a LinearLayout root containing a divider view, a
 * header text and the item text text1. inflate builds the tree and bind looks the three children
 * up in the order bottom_divider, divider_header, text1, throwing with the first id it cannot
 * find. All fields are final, so a binding always refers to the views found when it was created.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomSpinnerItemOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView dividerHeader;

  @NonNull
  public final TextView text1;

  private CustomSpinnerItemOpenBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView dividerHeader, @NonNull TextView text1) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dividerHeader = dividerHeader;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is handled separately so bind gets the
    // layout's root.
    View root = inflater.inflate(R.layout.custom_spinner_item_open, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemOpenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.divider_header;
      TextView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      // Unlike the closed spinner item, text1 here must be a descendant of the root and cannot be
      // the root itself, because the lookup skips the starting view.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new CustomSpinnerItemOpenBinding((LinearLayout) rootView, bottomDivider,
          dividerHeader, text1);
    }
    // id holds whichever of the three lookups failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
