/*
 * Binds a layout whose only element is a DatePicker. bind checks that the view is non-null and
 * casts it, so rootView and datePicker end up as the same object and getRoot returns the picker
 * itself.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class FragmentDatePickerBinding implements ViewBinding {
  @NonNull private final DatePicker rootView;

  /** Date picker widget for selecting dates. */
  @NonNull public final DatePicker datePicker;

  private FragmentDatePickerBinding(@NonNull DatePicker rootView, @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The picker is created detached; with attachToParent true it is added to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the root is the picker; a view of any other type fails at
    // this cast.
    DatePicker datePicker = (DatePicker) rootView;
    return new FragmentDatePickerBinding((DatePicker) rootView, datePicker);
  }
}
