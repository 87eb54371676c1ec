package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.dradenor.R;
import com.dradenor.android.customui.forms.OnePageEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Binding for the primary info form. All twelve views are required, so a layout lacking any of
 * them cannot be bound.
 */
public final class FragmentEditContactPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout editContactBtnCompanyPopup;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View editContactClickableViewCompany;

  @NonNull
  public final OnePageEditText editContactEtCompany;

  @NonNull
  public final OnePageEditText editContactEtFirstName;

  @NonNull
  public final OnePageEditText editContactEtJobTitle;

  @NonNull
  public final OnePageEditText editContactEtLastName;

  @NonNull
  public final LinearLayout editContactEtsName;

  /**
   * This is the FloatingActionButton from the clans fab library. A different FAB class under this
   * id fails the cast.
   */
  @NonNull
  public final FloatingActionButton editContactFabAddPhoto;

  @NonNull
  public final AppCompatImageView editContactImgCompanyPopup;

  @NonNull
  public final ImageView editContactImgPhoto;

  @NonNull
  public final View editContactSpacing;

  @NonNull
  public final MaterialSpinner editContactSpinnerTitle;

  private FragmentEditContactPrimaryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout editContactBtnCompanyPopup,
      @NonNull View editContactClickableViewCompany, @NonNull OnePageEditText editContactEtCompany,
      @NonNull OnePageEditText editContactEtFirstName,
      @NonNull OnePageEditText editContactEtJobTitle,
      @NonNull OnePageEditText editContactEtLastName, @NonNull LinearLayout editContactEtsName,
      @NonNull FloatingActionButton editContactFabAddPhoto,
      @NonNull AppCompatImageView editContactImgCompanyPopup, @NonNull ImageView editContactImgPhoto,
      @NonNull View editContactSpacing, @NonNull MaterialSpinner editContactSpinnerTitle) {
    this.rootView = rootView;
    this.editContactBtnCompanyPopup = editContactBtnCompanyPopup;
    this.editContactClickableViewCompany = editContactClickableViewCompany;
    this.editContactEtCompany = editContactEtCompany;
    this.editContactEtFirstName = editContactEtFirstName;
    this.editContactEtJobTitle = editContactEtJobTitle;
    this.editContactEtLastName = editContactEtLastName;
    this.editContactEtsName = editContactEtsName;
    this.editContactFabAddPhoto = editContactFabAddPhoto;
    this.editContactImgCompanyPopup = editContactImgCompanyPopup;
    this.editContactImgPhoto = editContactImgPhoto;
    this.editContactSpacing = editContactSpacing;
    this.editContactSpinnerTitle = editContactSpinnerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditContactPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditContactPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only lends layout params, and attaching below keeps
    // root as this layout's view instead of the parent.
    View root = inflater.inflate(R.layout.fragment_edit_contact_primary_info, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditContactPrimaryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups follow the field order below. When several ids are absent, the error names only the
    // earliest in this sequence, so reordering changes which one is reported.
    missingId: {
      id = R.id.edit_contact_btn_company_popup;
      // Searches the descendants of rootView. A view with this id but another type fails with
      // ClassCastException rather than returning null.
      FrameLayout editContactBtnCompanyPopup = ViewBindings.findChildViewById(rootView, id);
      if (editContactBtnCompanyPopup == null) {
        break missingId;
      }

      id = R.id.edit_contact_clickable_view_company;
      View editContactClickableViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (editContactClickableViewCompany == null) {
        break missingId;
      }

      id = R.id.edit_contact_et_company;
      OnePageEditText editContactEtCompany = ViewBindings.findChildViewById(rootView, id);
      if (editContactEtCompany == null) {
        break missingId;
      }

      id = R.id.edit_contact_et_first_name;
      OnePageEditText editContactEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editContactEtFirstName == null) {
        break missingId;
      }

      id = R.id.edit_contact_et_job_title;
      OnePageEditText editContactEtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (editContactEtJobTitle == null) {
        break missingId;
      }

      id = R.id.edit_contact_et_last_name;
      OnePageEditText editContactEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (editContactEtLastName == null) {
        break missingId;
      }

      id = R.id.edit_contact_ets_name;
      LinearLayout editContactEtsName = ViewBindings.findChildViewById(rootView, id);
      if (editContactEtsName == null) {
        break missingId;
      }

      id = R.id.edit_contact_fab_add_photo;
      FloatingActionButton editContactFabAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editContactFabAddPhoto == null) {
        break missingId;
      }

      id = R.id.edit_contact_img_company_popup;
      AppCompatImageView editContactImgCompanyPopup = ViewBindings.findChildViewById(rootView, id);
      if (editContactImgCompanyPopup == null) {
        break missingId;
      }

      id = R.id.edit_contact_img_photo;
      ImageView editContactImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editContactImgPhoto == null) {
        break missingId;
      }

      id = R.id.edit_contact_spacing;
      // Typed as plain View like the clickable company view, so only its presence is checked.
      View editContactSpacing = ViewBindings.findChildViewById(rootView, id);
      if (editContactSpacing == null) {
        break missingId;
      }

      id = R.id.edit_contact_spinner_title;
      MaterialSpinner editContactSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (editContactSpinnerTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentEditContactPrimaryInfoBinding((RelativeLayout) rootView,
          editContactBtnCompanyPopup, editContactClickableViewCompany, editContactEtCompany,
          editContactEtFirstName, editContactEtJobTitle, editContactEtLastName, editContactEtsName,
          editContactFabAddPhoto, editContactImgCompanyPopup, editContactImgPhoto,
          editContactSpacing, editContactSpinnerTitle);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
