/*
 * Gives typed access to a RelativeLayout holding four OnePageEditText fields. It can inflate its
 * own layout, or be bound onto an existing RelativeLayout, as FragmentEditCompanyBinding does with
 * the view it finds under editCompanyPrimaryInfo. bind checks the four children in a fixed order
 * and throws an exception naming the first absent one.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

public final class FragmentEditCompanyPrimaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is a child of the root; the root itself is not among the four.
   */
  @NonNull
  public final OnePageEditText editCompanyEtDescription;

  @NonNull
  public final OnePageEditText editCompanyEtName;

  @NonNull
  public final OnePageEditText editCompanyEtPhone;

  @NonNull
  public final OnePageEditText editCompanyEtUrl;

  /**
   * Private, so only bind creates instances, after all four fields were found.
   */
  private FragmentEditCompanyPrimaryBinding(@NonNull RelativeLayout rootView,
      @NonNull OnePageEditText editCompanyEtDescription,
      @NonNull OnePageEditText editCompanyEtName, @NonNull OnePageEditText editCompanyEtPhone,
      @NonNull OnePageEditText editCompanyEtUrl) {
    this.rootView = rootView;
    this.editCompanyEtDescription = editCompanyEtDescription;
    this.editCompanyEtName = editCompanyEtName;
    this.editCompanyEtPhone = editCompanyEtPhone;
    this.editCompanyEtUrl = editCompanyEtUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCompanyPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCompanyPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_company_primary, parent, false);
    // A non-null parent is required here because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCompanyPrimaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: if editCompanyEtName is missing, editCompanyEtDescription is already found, the
    // break runs with id set to editCompanyEtName, and the two later lookups are skipped.
    missingId: {
      id = R.id.editCompanyEtDescription;
      OnePageEditText editCompanyEtDescription = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyEtDescription == null) {
        break missingId;
      }

      id = R.id.editCompanyEtName;
      OnePageEditText editCompanyEtName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyEtName == null) {
        break missingId;
      }

      id = R.id.editCompanyEtPhone;
      OnePageEditText editCompanyEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyEtPhone == null) {
        break missingId;
      }

      id = R.id.editCompanyEtUrl;
      OnePageEditText editCompanyEtUrl = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyEtUrl == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the passed root is not a RelativeLayout,
      // including when it comes from an include whose root has another type.
      return new FragmentEditCompanyPrimaryBinding((RelativeLayout) rootView,
          editCompanyEtDescription, editCompanyEtName, editCompanyEtPhone, editCompanyEtUrl);
    }
    // id always holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
