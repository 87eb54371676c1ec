package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Binding for one web row: an address field, an image button and a type spinner under a
 * RelativeLayout root.
 */
public final class FragmentEditContactPhoneEmailWebWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OnePageEditText editContactPhoneEmailWebWebEtAddress;

  @NonNull
  public final ImageButton editContactPhoneEmailWebWebImgBtn;

  @NonNull
  public final MaterialSpinner editContactPhoneEmailWebWebSpinnerType;

  private FragmentEditContactPhoneEmailWebWebBinding(@NonNull RelativeLayout rootView,
      @NonNull OnePageEditText editContactPhoneEmailWebWebEtAddress,
      @NonNull ImageButton editContactPhoneEmailWebWebImgBtn,
      @NonNull MaterialSpinner editContactPhoneEmailWebWebSpinnerType) {
    this.rootView = rootView;
    this.editContactPhoneEmailWebWebEtAddress = editContactPhoneEmailWebWebEtAddress;
    this.editContactPhoneEmailWebWebImgBtn = editContactPhoneEmailWebWebImgBtn;
    this.editContactPhoneEmailWebWebSpinnerType = editContactPhoneEmailWebWebSpinnerType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactPhoneEmailWebWebBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactPhoneEmailWebWebBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is this row's view and the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_edit_contact_phone_email_web_web, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactPhoneEmailWebWebBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order: address, then button, then spinner. Only the first missing
    // view is reported.
    missingId: {
      id = R.id.edit_contact_phone_email_web_web_et_address;
      // A view with this id but another type fails with ClassCastException rather than null.
      OnePageEditText editContactPhoneEmailWebWebEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (editContactPhoneEmailWebWebEtAddress == null) {
        break missingId;
      }

      id = R.id.edit_contact_phone_email_web_web_img_btn;
      ImageButton editContactPhoneEmailWebWebImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (editContactPhoneEmailWebWebImgBtn == null) {
        break missingId;
      }

      id = R.id.edit_contact_phone_email_web_web_spinner_type;
      MaterialSpinner editContactPhoneEmailWebWebSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (editContactPhoneEmailWebWebSpinnerType == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentEditContactPhoneEmailWebWebBinding((RelativeLayout) rootView,
          editContactPhoneEmailWebWebEtAddress, editContactPhoneEmailWebWebImgBtn,
          editContactPhoneEmailWebWebSpinnerType);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
