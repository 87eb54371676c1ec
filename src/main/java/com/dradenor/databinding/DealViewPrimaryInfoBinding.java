/*
 * Inflates or wraps the deal_view_primary_info layout, a LinearLayout root holding eleven required
 * TextViews for amount, dates, contact, owner, stage, pipeline name and reason lost, together with
 * their labels. Both inflate overloads pass the inflated root to bind. bind first casts the root
 * to serve as dealViewPrimaryInfoContainer. It then looks up each TextView by id in a fixed order
 * and stops at the first missing one. The constructor stores the root and the eleven views in
 * final fields, so a binding reflects exactly the views found at bind time.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class DealViewPrimaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a child lookup.
   */
  @NonNull
  public final LinearLayout dealViewPrimaryInfoContainer;

  /**
   * Looked up by the id deal_view_primary_info_reason_lost_title, which lacks the tv segment the
   * other ids use, so a rename in the layout must keep that exact id.
   */
  @NonNull
  public final TextView dealViewPrimaryInfoReasonLostTitle;

  @NonNull
  public final TextView dealViewPrimaryInfoTvAmount;

  @NonNull
  public final TextView dealViewPrimaryInfoTvAmountLabel;

  @NonNull
  public final TextView dealViewPrimaryInfoTvAssociatedDate;

  @NonNull
  public final TextView dealViewPrimaryInfoTvContactInfo;

  @NonNull
  public final TextView dealViewPrimaryInfoTvCreatedDate;

  @NonNull
  public final TextView dealViewPrimaryInfoTvDateLabel;

  @NonNull
  public final TextView dealViewPrimaryInfoTvNameInPipeline;

  @NonNull
  public final TextView dealViewPrimaryInfoTvOwner;

  @NonNull
  public final TextView dealViewPrimaryInfoTvReasonLost;

  @NonNull
  public final TextView dealViewPrimaryInfoTvStage;

  /**
   * Eleven of the twelve parameters are TextView, so their order must match the call in bind
   * exactly; swapped arguments compile without error and silently bind the wrong text views.
   */
  private DealViewPrimaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealViewPrimaryInfoContainer,
      @NonNull TextView dealViewPrimaryInfoReasonLostTitle,
      @NonNull TextView dealViewPrimaryInfoTvAmount, @NonNull TextView dealViewPrimaryInfoTvAmountLabel,
      @NonNull TextView dealViewPrimaryInfoTvAssociatedDate,
      @NonNull TextView dealViewPrimaryInfoTvContactInfo,
      @NonNull TextView dealViewPrimaryInfoTvCreatedDate, @NonNull TextView dealViewPrimaryInfoTvDateLabel,
      @NonNull TextView dealViewPrimaryInfoTvNameInPipeline,
      @NonNull TextView dealViewPrimaryInfoTvOwner, @NonNull TextView dealViewPrimaryInfoTvReasonLost,
      @NonNull TextView dealViewPrimaryInfoTvStage) {
    this.rootView = rootView;
    this.dealViewPrimaryInfoContainer = dealViewPrimaryInfoContainer;
    this.dealViewPrimaryInfoReasonLostTitle = dealViewPrimaryInfoReasonLostTitle;
    this.dealViewPrimaryInfoTvAmount = dealViewPrimaryInfoTvAmount;
    this.dealViewPrimaryInfoTvAmountLabel = dealViewPrimaryInfoTvAmountLabel;
    this.dealViewPrimaryInfoTvAssociatedDate = dealViewPrimaryInfoTvAssociatedDate;
    this.dealViewPrimaryInfoTvContactInfo = dealViewPrimaryInfoTvContactInfo;
    this.dealViewPrimaryInfoTvCreatedDate = dealViewPrimaryInfoTvCreatedDate;
    this.dealViewPrimaryInfoTvDateLabel = dealViewPrimaryInfoTvDateLabel;
    this.dealViewPrimaryInfoTvNameInPipeline = dealViewPrimaryInfoTvNameInPipeline;
    this.dealViewPrimaryInfoTvOwner = dealViewPrimaryInfoTvOwner;
    this.dealViewPrimaryInfoTvReasonLost = dealViewPrimaryInfoTvReasonLost;
    this.dealViewPrimaryInfoTvStage = dealViewPrimaryInfoTvStage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealViewPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root for bind; the
    // optional addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.deal_view_primary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealViewPrimaryInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException and no child
      // is searched.
      LinearLayout dealViewPrimaryInfoContainer = (LinearLayout) rootView;

      // The eleven lookups follow this order, and each null breaks out at once, so only the first
      // missing id is ever reported even if several are absent.
      id = R.id.deal_view_primary_info_reason_lost_title;
      TextView dealViewPrimaryInfoReasonLostTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoReasonLostTitle == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_amount;
      TextView dealViewPrimaryInfoTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvAmount == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_amount_label;
      TextView dealViewPrimaryInfoTvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvAmountLabel == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_associated_date;
      TextView dealViewPrimaryInfoTvAssociatedDate = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvAssociatedDate == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_contact_info;
      TextView dealViewPrimaryInfoTvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvContactInfo == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_created_date;
      TextView dealViewPrimaryInfoTvCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvCreatedDate == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_date_label;
      TextView dealViewPrimaryInfoTvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvDateLabel == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_name_in_pipeline;
      TextView dealViewPrimaryInfoTvNameInPipeline = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvNameInPipeline == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_owner;
      TextView dealViewPrimaryInfoTvOwner = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvOwner == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_reason_lost;
      TextView dealViewPrimaryInfoTvReasonLost = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvReasonLost == null) {
        break missingId;
      }

      id = R.id.deal_view_primary_info_tv_stage;
      TextView dealViewPrimaryInfoTvStage = ViewBindings.findChildViewById(rootView, id);
      if (dealViewPrimaryInfoTvStage == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the root appears twice, as
      // rootView and as the container.
      return new DealViewPrimaryInfoBinding((LinearLayout) rootView, dealViewPrimaryInfoContainer,
          dealViewPrimaryInfoReasonLostTitle, dealViewPrimaryInfoTvAmount,
          dealViewPrimaryInfoTvAmountLabel, dealViewPrimaryInfoTvAssociatedDate,
          dealViewPrimaryInfoTvContactInfo, dealViewPrimaryInfoTvCreatedDate,
          dealViewPrimaryInfoTvDateLabel, dealViewPrimaryInfoTvNameInPipeline,
          dealViewPrimaryInfoTvOwner, dealViewPrimaryInfoTvReasonLost, dealViewPrimaryInfoTvStage);
    }
    // Example: if both the owner and stage views are absent, the owner lookup comes first, so id
    // is R.id.deal_view_primary_info_tv_owner and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
