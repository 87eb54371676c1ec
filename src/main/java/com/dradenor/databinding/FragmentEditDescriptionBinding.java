/*
 * Binds the fragment_edit_description layout: a ScrollView root, a LinearLayout inside it and a
 * single OnePageEditText. bind checks the edit text first and the layout second, so when both are
 * absent the error names only the edit text's id.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

public final class FragmentEditDescriptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field's id is edit_company_et_description, and bind looks it up under exactly that id.
   */
  @NonNull
  public final OnePageEditText editCompanyEtDescription;

  @NonNull
  public final LinearLayout editDescriptionBaseLayout;

  private FragmentEditDescriptionBinding(@NonNull ScrollView rootView,
      @NonNull OnePageEditText editCompanyEtDescription,
      @NonNull LinearLayout editDescriptionBaseLayout) {
    this.rootView = rootView;
    this.editCompanyEtDescription = editCompanyEtDescription;
    this.editDescriptionBaseLayout = editDescriptionBaseLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root LayoutParams from parent.
    // Attaching is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the view that is missing.
    missingId: {
      id = R.id.edit_company_et_description;
      OnePageEditText editCompanyEtDescription = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyEtDescription == null) {
        break missingId;
      }

      id = R.id.edit_description_base_layout;
      LinearLayout editDescriptionBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDescriptionBaseLayout == null) {
        break missingId;
      }

      return new FragmentEditDescriptionBinding((ScrollView) rootView, editCompanyEtDescription,
          editDescriptionBaseLayout);
    }
    // Reached only by a break; it resolves the saved int id to its resource name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
