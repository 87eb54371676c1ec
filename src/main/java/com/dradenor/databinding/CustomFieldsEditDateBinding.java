/*
 * Wraps the custom_fields_edit_date layout, whose root view is itself a OnePageEditText. inflate
 * creates the layout and passes it to bind. bind checks the root for null and casts it, so getRoot
 * and customFieldsEtDate always return the same object.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

public final class CustomFieldsEditDateBinding implements ViewBinding {
  @NonNull
  private final OnePageEditText rootView;

  /**
   * Identical to rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final OnePageEditText customFieldsEtDate;

  private CustomFieldsEditDateBinding(@NonNull OnePageEditText rootView,
      @NonNull OnePageEditText customFieldsEtDate) {
    this.rootView = rootView;
    this.customFieldsEtDate = customFieldsEtDate;
  }

  @Override
  @NonNull
  public OnePageEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsEditDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsEditDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The attach happens in addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_fields_edit_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsEditDateBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check turns it into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a OnePageEditText. There are no
    // children to look up.
    OnePageEditText customFieldsEtDate = (OnePageEditText) rootView;

    return new CustomFieldsEditDateBinding((OnePageEditText) rootView, customFieldsEtDate);
  }
}
