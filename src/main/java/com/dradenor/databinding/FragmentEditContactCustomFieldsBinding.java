/*
 * Binding for a layout whose root is itself a RecyclerView, so there are no children to look up.
 * The root is stored twice, as rootView and as the public editContactCustomFields field, and both
 * refer to the same object. FragmentEditContactBinding uses bind on the view it finds under
 * editContactCustomFields.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dradenor.R;

public final class FragmentEditContactCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final RecyclerView editContactCustomFields;

  private FragmentEditContactCustomFieldsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView editContactCustomFields) {
    this.rootView = rootView;
    this.editContactCustomFields = editContactCustomFields;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_contact_custom_fields, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactCustomFieldsBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null root is rejected here with the message rootView,
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the only bound view.
    RecyclerView editContactCustomFields = (RecyclerView) rootView;

    // A root that is not a RecyclerView fails here with a ClassCastException.
    return new FragmentEditContactCustomFieldsBinding((RecyclerView) rootView,
        editContactCustomFields);
  }
}
