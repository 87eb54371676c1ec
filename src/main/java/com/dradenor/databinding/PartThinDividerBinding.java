/*
 * Holds only the root of the part_thin_divider layout; there are no child fields, so bind accepts
 * a View of any type and makes neither a cast nor a lookup.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;

public final class PartThinDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PartThinDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartThinDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartThinDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.part_thin_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartThinDividerBinding bind(@NonNull View rootView) {
    // The only failure bind can raise: a null root gives a NullPointerException with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartThinDividerBinding(rootView);
  }
}
