/*
 * Gives typed access to the ten views of the contact_view_primary_info layout. These are two
 * ConstraintLayouts (one of them the root itself), a RelativeLayout, three image views and four
 * text views. inflate builds the layout, optionally under a parent, and always finishes by calling
 * bind on the result. bind checks the children in a fixed order, keeping the id under test in one
 * local variable, and stops at the first id it cannot find. A binding is constructed only after
 * all nine searched children are found, so no public field is null.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactViewPrimaryInfoBinding implements ViewBinding {
  /**
   * Private and returned through getRoot. contactViewPrimaryInfoContainer refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contactViewPrimaryInfoButtonsGroup;

  /**
   * Not a separate child: bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout contactViewPrimaryInfoContainer;

  @NonNull
  public final ImageView contactViewPrimaryInfoImgContactPhoto;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the view carrying this id must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView contactViewPrimaryInfoImgEnhancement;

  @NonNull
  public final ImageView contactViewPrimaryInfoImgStar;

  @NonNull
  public final RelativeLayout contactViewPrimaryInfoRlContactPhoto;

  @NonNull
  public final TextView contactViewPrimaryInfoTvContactInitials;

  @NonNull
  public final TextView contactViewPrimaryInfoTvPrimary;

  @NonNull
  public final TextView contactViewPrimaryInfoTvSecondary;

  @NonNull
  public final TextView contactViewPrimaryInfoTvTertiary;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed all the
   * lookups.
   */
  private ContactViewPrimaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contactViewPrimaryInfoButtonsGroup,
      @NonNull ConstraintLayout contactViewPrimaryInfoContainer,
      @NonNull ImageView contactViewPrimaryInfoImgContactPhoto,
      @NonNull AppCompatImageView contactViewPrimaryInfoImgEnhancement,
      @NonNull ImageView contactViewPrimaryInfoImgStar,
      @NonNull RelativeLayout contactViewPrimaryInfoRlContactPhoto,
      @NonNull TextView contactViewPrimaryInfoTvContactInitials,
      @NonNull TextView contactViewPrimaryInfoTvPrimary,
      @NonNull TextView contactViewPrimaryInfoTvSecondary,
      @NonNull TextView contactViewPrimaryInfoTvTertiary) {
    this.rootView = rootView;
    this.contactViewPrimaryInfoButtonsGroup = contactViewPrimaryInfoButtonsGroup;
    this.contactViewPrimaryInfoContainer = contactViewPrimaryInfoContainer;
    this.contactViewPrimaryInfoImgContactPhoto = contactViewPrimaryInfoImgContactPhoto;
    this.contactViewPrimaryInfoImgEnhancement = contactViewPrimaryInfoImgEnhancement;
    this.contactViewPrimaryInfoImgStar = contactViewPrimaryInfoImgStar;
    this.contactViewPrimaryInfoRlContactPhoto = contactViewPrimaryInfoRlContactPhoto;
    this.contactViewPrimaryInfoTvContactInitials = contactViewPrimaryInfoTvContactInitials;
    this.contactViewPrimaryInfoTvPrimary = contactViewPrimaryInfoTvPrimary;
    this.contactViewPrimaryInfoTvSecondary = contactViewPrimaryInfoTvSecondary;
    this.contactViewPrimaryInfoTvTertiary = contactViewPrimaryInfoTvTertiary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done separately,
    // and a true attachToParent with a null parent cannot reach addView on anything.
    View root = inflater.inflate(R.layout.contact_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactViewPrimaryInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactViewPrimaryInfo_ButtonsGroup;
      // findChildViewById searches the views below rootView, so it does not match the root's own
      // id. That is why the container comes from a cast just below rather than from a lookup.
      ConstraintLayout contactViewPrimaryInfoButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoButtonsGroup == null) {
        break missingId;
      }

      // The root serves as the container. If the inflated root is not a ConstraintLayout, this
      // cast throws ClassCastException even when every id is present.
      ConstraintLayout contactViewPrimaryInfoContainer = (ConstraintLayout) rootView;

      id = R.id.contactViewPrimaryInfo_ImgContactPhoto;
      ImageView contactViewPrimaryInfoImgContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoImgContactPhoto == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_ImgEnhancement;
      AppCompatImageView contactViewPrimaryInfoImgEnhancement = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoImgEnhancement == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_ImgStar;
      ImageView contactViewPrimaryInfoImgStar = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoImgStar == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_RlContactPhoto;
      RelativeLayout contactViewPrimaryInfoRlContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoRlContactPhoto == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_TvContactInitials;
      TextView contactViewPrimaryInfoTvContactInitials = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoTvContactInitials == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_TvPrimary;
      TextView contactViewPrimaryInfoTvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoTvPrimary == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_TvSecondary;
      TextView contactViewPrimaryInfoTvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoTvSecondary == null) {
        break missingId;
      }

      id = R.id.contactViewPrimaryInfo_TvTertiary;
      TextView contactViewPrimaryInfoTvTertiary = ViewBindings.findChildViewById(rootView, id);
      if (contactViewPrimaryInfoTvTertiary == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as the container local, so rootView and
      // contactViewPrimaryInfoContainer end up referring to one view.
      return new ContactViewPrimaryInfoBinding((ConstraintLayout) rootView,
          contactViewPrimaryInfoButtonsGroup, contactViewPrimaryInfoContainer,
          contactViewPrimaryInfoImgContactPhoto, contactViewPrimaryInfoImgEnhancement,
          contactViewPrimaryInfoImgStar, contactViewPrimaryInfoRlContactPhoto,
          contactViewPrimaryInfoTvContactInitials, contactViewPrimaryInfoTvPrimary,
          contactViewPrimaryInfoTvSecondary, contactViewPrimaryInfoTvTertiary);
    }
    // Only a break reaches this line. The failed id is turned into its resource name so the
    // message identifies which of the nine children was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
