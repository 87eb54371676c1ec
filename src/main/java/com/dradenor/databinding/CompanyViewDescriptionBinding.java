/*
 * Binds a company_view_description layout whose LinearLayout root holds two text views and an
 * arrow image, exposing them as non-null fields. inflate builds the tree and delegates to bind,
 * and bind looks up each child in turn and throws a NullPointerException for the first one it
 * can't find.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CompanyViewDescriptionBinding implements ViewBinding {
  /**
   * Same object as companyViewDescriptionContainer; bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout companyViewDescriptionContainer;

  @NonNull
  public final TextView companyViewDescriptionTvDescription;

  @NonNull
  public final TextView companyViewDescriptionTvSubtitle;

  @NonNull
  public final AppCompatImageView imgArrow;

  private CompanyViewDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout companyViewDescriptionContainer,
      @NonNull TextView companyViewDescriptionTvDescription,
      @NonNull TextView companyViewDescriptionTvSubtitle, @NonNull AppCompatImageView imgArrow) {
    this.rootView = rootView;
    this.companyViewDescriptionContainer = companyViewDescriptionContainer;
    this.companyViewDescriptionTvDescription = companyViewDescriptionTvDescription;
    this.companyViewDescriptionTvSubtitle = companyViewDescriptionTvSubtitle;
    this.imgArrow = imgArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyViewDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyViewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so that bind gets the layout root. The
    // parent still supplies LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.company_view_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from company_view_description, or the cast that
   * follows throws ClassCastException.
   */
  @NonNull
  public static CompanyViewDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The container is the root itself, so it is never the missing view.
      LinearLayout companyViewDescriptionContainer = (LinearLayout) rootView;

      id = R.id.company_view_description_tv_description;
      TextView companyViewDescriptionTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (companyViewDescriptionTvDescription == null) {
        break missingId;
      }

      id = R.id.company_view_description_tv_subtitle;
      TextView companyViewDescriptionTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (companyViewDescriptionTvSubtitle == null) {
        break missingId;
      }

      // img_arrow is also used in company_view_contact. Because the search is scoped to this root,
      // a contact row elsewhere on screen can't satisfy it.
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      return new CompanyViewDescriptionBinding((LinearLayout) rootView,
          companyViewDescriptionContainer, companyViewDescriptionTvDescription,
          companyViewDescriptionTvSubtitle, imgArrow);
    }
    // id still holds the value set just before the failed lookup. For example, a missing subtitle
    // yields a message ending in id/company_view_description_tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
