/*
 * Binding for a layout made of a single MaterialSpinner, which is both the root and the only bound
 * view. Either inflate method passes the inflated root to bind. bind rejects null, casts the view
 * to MaterialSpinner and stores that one object in both rootView and
 * editContactCustomFieldsSpinnerDropdown.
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

public final class FragmentEditContactCustomFieldsDropdownBinding implements ViewBinding {
  @NonNull
  private final MaterialSpinner rootView;

  /**
   * Refers to the same MaterialSpinner as rootView, so changes through either reference affect one
   * view.
   */
  @NonNull
  public final MaterialSpinner editContactCustomFieldsSpinnerDropdown;

  private FragmentEditContactCustomFieldsDropdownBinding(@NonNull MaterialSpinner rootView,
      @NonNull MaterialSpinner editContactCustomFieldsSpinnerDropdown) {
    this.rootView = rootView;
    this.editContactCustomFieldsSpinnerDropdown = editContactCustomFieldsSpinnerDropdown;
  }

  @Override
  @NonNull
  public MaterialSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactCustomFieldsDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the spinner to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactCustomFieldsDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_contact_custom_fields_dropdown, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactCustomFieldsDropdownBinding bind(@NonNull View rootView) {
    // Null is rejected here even though the parameter is annotated NonNull, and the exception
    // message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the only bound view.
    MaterialSpinner editContactCustomFieldsSpinnerDropdown = (MaterialSpinner) rootView;

    // The cast throws a ClassCastException if the root is not a MaterialSpinner.
    return new FragmentEditContactCustomFieldsDropdownBinding((MaterialSpinner) rootView,
        editContactCustomFieldsSpinnerDropdown);
  }
}
