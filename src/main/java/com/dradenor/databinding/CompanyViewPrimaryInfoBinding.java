/*
 * Binds a company_view_primary_info layout: a RelativeLayout root with a placeholder image and
 * three text views for a name, a pending total and a won total. Each inflate overload ends in
 * bind, which resolves the four children in order and either constructs the binding or throws a
 * NullPointerException naming the first ID it could not find, so every public field is non-null
 * once construction succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CompanyViewPrimaryInfoBinding implements ViewBinding {
  /**
   * Holds the same RelativeLayout as companyViewPrimaryInfoContainer; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout companyViewPrimaryInfoContainer;

  @NonNull
  public final ImageView companyViewPrimaryInfoImgPlaceholder;

  @NonNull
  public final TextView companyViewPrimaryInfoTvName;

  /**
   * Only a TextView reference; whatever figure it shows is set by callers, not here.
   */
  @NonNull
  public final TextView companyViewPrimaryInfoTvTotalPendingValue;

  @NonNull
  public final TextView companyViewPrimaryInfoTvTotalWonValue;

  private CompanyViewPrimaryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout companyViewPrimaryInfoContainer,
      @NonNull ImageView companyViewPrimaryInfoImgPlaceholder,
      @NonNull TextView companyViewPrimaryInfoTvName,
      @NonNull TextView companyViewPrimaryInfoTvTotalPendingValue,
      @NonNull TextView companyViewPrimaryInfoTvTotalWonValue) {
    this.rootView = rootView;
    this.companyViewPrimaryInfoContainer = companyViewPrimaryInfoContainer;
    this.companyViewPrimaryInfoImgPlaceholder = companyViewPrimaryInfoImgPlaceholder;
    this.companyViewPrimaryInfoTvName = companyViewPrimaryInfoTvName;
    this.companyViewPrimaryInfoTvTotalPendingValue = companyViewPrimaryInfoTvTotalPendingValue;
    this.companyViewPrimaryInfoTvTotalWonValue = companyViewPrimaryInfoTvTotalWonValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are dropped until a container
   * assigns its own LayoutParams.
   */
  @NonNull
  public static CompanyViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false. If attachToParent is true,
    // addView adds the root afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.company_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root from company_view_primary_info. A different layout whose root
   * is also a RelativeLayout fails at the first child ID it does not contain.
   */
  @NonNull
  public static CompanyViewPrimaryInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root doubles as the container, so only the four children below can be missing.
      RelativeLayout companyViewPrimaryInfoContainer = (RelativeLayout) rootView;

      id = R.id.company_view_primary_info_img_placeholder;
      ImageView companyViewPrimaryInfoImgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (companyViewPrimaryInfoImgPlaceholder == null) {
        break missingId;
      }

      id = R.id.company_view_primary_info_tv_name;
      TextView companyViewPrimaryInfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (companyViewPrimaryInfoTvName == null) {
        break missingId;
      }

      // The two totals are checked after the name, so a layout lacking both is reported as missing
      // tv_total_pending_value.
      id = R.id.company_view_primary_info_tv_total_pending_value;
      TextView companyViewPrimaryInfoTvTotalPendingValue = ViewBindings.findChildViewById(rootView, id);
      if (companyViewPrimaryInfoTvTotalPendingValue == null) {
        break missingId;
      }

      id = R.id.company_view_primary_info_tv_total_won_value;
      TextView companyViewPrimaryInfoTvTotalWonValue = ViewBindings.findChildViewById(rootView, id);
      if (companyViewPrimaryInfoTvTotalWonValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new CompanyViewPrimaryInfoBinding((RelativeLayout) rootView,
          companyViewPrimaryInfoContainer, companyViewPrimaryInfoImgPlaceholder,
          companyViewPrimaryInfoTvName, companyViewPrimaryInfoTvTotalPendingValue,
          companyViewPrimaryInfoTvTotalWonValue);
    }
    // getResourceName resolves the id of the failed lookup into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
