/*
 * Wraps the custom_fields_default layout, a ConstraintLayout with no child views exposed. inflate
 * creates the layout and passes it to bind. bind only checks the root for null and casts it.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class CustomFieldsDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomFieldsDefaultBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does any attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_fields_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsDefaultBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up. A non-ConstraintLayout root fails with ClassCastException.
    return new CustomFieldsDefaultBinding((ConstraintLayout) rootView);
  }
}
