/*
 * Wraps one inflated company_view_contact layout and keeps typed references to its root and eleven
 * named child views, so callers read fields instead of calling findViewById. A binding comes
 * either from inflate, which builds the layout and then hands the new tree to bind, or from bind
 * alone when the view tree already exists. bind resolves every child before constructing anything
 * and throws a NullPointerException naming the first absent ID, so a returned binding never holds
 * a null field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CompanyViewContactBinding implements ViewBinding {
  /**
   * Root of the layout. bind passes the same object here and as companyViewContactContainer, so
   * both fields always point to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout companyViewContactContainer;

  @NonNull
  public final ImageView companyViewContactImgPhoto;

  @NonNull
  public final LinearLayout companyViewContactLlDetails;

  @NonNull
  public final LinearLayout companyViewContactLlLinkedWith;

  @NonNull
  public final RelativeLayout companyViewContactRlContactPlaceholder;

  @NonNull
  public final RelativeLayout companyViewContactRlDetails;

  @NonNull
  public final TextView companyViewContactTvInitials;

  @NonNull
  public final TextView companyViewContactTvJob;

  @NonNull
  public final TextView companyViewContactTvLinkedWith;

  @NonNull
  public final TextView companyViewContactTvPrimary;

  @NonNull
  public final TextView companyViewContactTvSecondary;

  /**
   * Found through the img_arrow ID, which CompanyViewDescriptionBinding also uses; each lookup
   * searches only under its own root, so the two layouts do not collide.
   */
  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CompanyViewContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout companyViewContactContainer,
      @NonNull ImageView companyViewContactImgPhoto,
      @NonNull LinearLayout companyViewContactLlDetails,
      @NonNull LinearLayout companyViewContactLlLinkedWith,
      @NonNull RelativeLayout companyViewContactRlContactPlaceholder,
      @NonNull RelativeLayout companyViewContactRlDetails,
      @NonNull TextView companyViewContactTvInitials, @NonNull TextView companyViewContactTvJob,
      @NonNull TextView companyViewContactTvLinkedWith,
      @NonNull TextView companyViewContactTvPrimary,
      @NonNull TextView companyViewContactTvSecondary, @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.companyViewContactContainer = companyViewContactContainer;
    this.companyViewContactImgPhoto = companyViewContactImgPhoto;
    this.companyViewContactLlDetails = companyViewContactLlDetails;
    this.companyViewContactLlLinkedWith = companyViewContactLlLinkedWith;
    this.companyViewContactRlContactPlaceholder = companyViewContactRlContactPlaceholder;
    this.companyViewContactRlDetails = companyViewContactRlDetails;
    this.companyViewContactTvInitials = companyViewContactTvInitials;
    this.companyViewContactTvJob = companyViewContactTvJob;
    this.companyViewContactTvLinkedWith = companyViewContactTvLinkedWith;
    this.companyViewContactTvPrimary = companyViewContactTvPrimary;
    this.companyViewContactTvSecondary = companyViewContactTvSecondary;
    this.imgArrow = imgArrow;
  }

  /**
   * Returns the outermost RelativeLayout of company_view_contact, which is the view a caller adds
   * to the screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes from the XML are dropped; use the three-argument form when the target container is
   * known.
   */
  @NonNull
  public static CompanyViewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyViewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout_
    // attributes, and attach is always false. Attaching is done by the addView below, so that bind
    // receives the layout root; an inflate call that attached would have returned the parent
    // instead.
    View root = inflater.inflate(R.layout.company_view_contact, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree already inflated from company_view_contact and either returns a fully populated
   * binding or throws. rootView must be a RelativeLayout, or the cast below fails with
   * ClassCastException before any child is looked up.
   */
  @NonNull
  public static CompanyViewContactBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root serves as the container, so this view needs no lookup and can't be reported as
      // missing.
      RelativeLayout companyViewContactContainer = (RelativeLayout) rootView;

      id = R.id.company_view_contact_img_photo;
      // Lookups run in a fixed order and stop at the first failure, so only one ID is ever
      // reported. For example, if both img_photo and tv_job are absent, the message names
      // company_view_contact_img_photo and tv_job is never searched.
      ImageView companyViewContactImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactImgPhoto == null) {
        break missingId;
      }

      id = R.id.company_view_contact_ll_details;
      LinearLayout companyViewContactLlDetails = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactLlDetails == null) {
        break missingId;
      }

      id = R.id.company_view_contact_ll_linked_with;
      LinearLayout companyViewContactLlLinkedWith = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactLlLinkedWith == null) {
        break missingId;
      }

      id = R.id.company_view_contact_rl_contact_placeholder;
      RelativeLayout companyViewContactRlContactPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactRlContactPlaceholder == null) {
        break missingId;
      }

      id = R.id.company_view_contact_rl_details;
      RelativeLayout companyViewContactRlDetails = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactRlDetails == null) {
        break missingId;
      }

      id = R.id.company_view_contact_tv_initials;
      TextView companyViewContactTvInitials = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactTvInitials == null) {
        break missingId;
      }

      id = R.id.company_view_contact_tv_job;
      TextView companyViewContactTvJob = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactTvJob == null) {
        break missingId;
      }

      id = R.id.company_view_contact_tv_linked_with;
      TextView companyViewContactTvLinkedWith = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactTvLinkedWith == null) {
        break missingId;
      }

      id = R.id.company_view_contact_tv_primary;
      TextView companyViewContactTvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactTvPrimary == null) {
        break missingId;
      }

      id = R.id.company_view_contact_tv_secondary;
      TextView companyViewContactTvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (companyViewContactTvSecondary == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views; the root is cast again for
      // the rootView field.
      return new CompanyViewContactBinding((RelativeLayout) rootView, companyViewContactContainer,
          companyViewContactImgPhoto, companyViewContactLlDetails, companyViewContactLlLinkedWith,
          companyViewContactRlContactPlaceholder, companyViewContactRlDetails,
          companyViewContactTvInitials, companyViewContactTvJob, companyViewContactTvLinkedWith,
          companyViewContactTvPrimary, companyViewContactTvSecondary, imgArrow);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:id/entry form
    // so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
