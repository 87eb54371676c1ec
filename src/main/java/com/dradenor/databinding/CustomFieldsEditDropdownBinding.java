/*
 * Wraps the custom_fields_edit_dropdown layout, whose root view is itself a MaterialSpinner.
 * inflate creates the layout and hands it to bind. bind checks the root for null and casts it, so
 * getRoot and customFieldsSpinnerDropdown always return the same spinner.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class CustomFieldsEditDropdownBinding implements ViewBinding {
  @NonNull
  private final MaterialSpinner rootView;

  /**
   * Same object as rootView. bind obtains it by casting the root, since the layout has no child to
   * look up.
   */
  @NonNull
  public final MaterialSpinner customFieldsSpinnerDropdown;

  private CustomFieldsEditDropdownBinding(@NonNull MaterialSpinner rootView,
      @NonNull MaterialSpinner customFieldsSpinnerDropdown) {
    this.rootView = rootView;
    this.customFieldsSpinnerDropdown = customFieldsSpinnerDropdown;
  }

  @Override
  @NonNull
  public MaterialSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsEditDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsEditDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView below performs the attach and fails with a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_fields_edit_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsEditDropdownBinding bind(@NonNull View rootView) {
    // @NonNull gives no runtime guarantee, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialSpinner fails here with ClassCastException.
    MaterialSpinner customFieldsSpinnerDropdown = (MaterialSpinner) rootView;

    return new CustomFieldsEditDropdownBinding((MaterialSpinner) rootView,
        customFieldsSpinnerDropdown);
  }
}
