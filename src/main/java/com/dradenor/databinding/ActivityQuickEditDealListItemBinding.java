/*
 * Binds one deal row layout, a LinearLayout with fifteen checked children, to typed fields: text
 * views for the amount, contact, name and close date, an icon, two layouts, and paired increase
 * and decrease buttons for the close date and for the stage. Both inflate methods end in bind,
 * which looks the children up one by one in the order the fields are declared and builds the
 * binding only after all fifteen are found. The first absent child stops the search and is named
 * in a NullPointerException.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuickEditDealListItemBinding implements ViewBinding {
  /**
   * The row's top-level LinearLayout, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final TextView dealCloseDate;

  @NonNull
  public final TextView dealCloseDateLabel;

  /**
   * Typed as LinearLayout, so the layout's deal_stage_text_layout must be a LinearLayout or
   * subclass.
   */
  @NonNull
  public final LinearLayout dealStageTextLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Each close-date and stage control comes as a Button pair, one to decrease and one to increase;
   * the binding only holds them, and any click handling lives with the caller.
   */
  @NonNull
  public final Button quickEditDealCloseDateDecrease;

  @NonNull
  public final Button quickEditDealCloseDateIncrease;

  @NonNull
  public final LinearLayout quickEditDealCloseDateTextLayout;

  @NonNull
  public final TextView quickEditDealStage;

  @NonNull
  public final Button quickEditDealStageDecrease;

  @NonNull
  public final Button quickEditDealStageIncrease;

  @NonNull
  public final TextView quickEditDealStageLabel;

  /**
   * The only RelativeLayout child, and the last one bind checks.
   */
  @NonNull
  public final RelativeLayout rowDate;

  /**
   * Parameters come in the same order as the fields, and bind passes its locals in that order; all
   * of them are typed, so reordering two of the same type would compile and silently swap fields.
   */
  private ActivityQuickEditDealListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView contactInfo, @NonNull TextView dealCloseDate,
      @NonNull TextView dealCloseDateLabel, @NonNull LinearLayout dealStageTextLayout,
      @NonNull ImageView icon, @NonNull TextView name,
      @NonNull Button quickEditDealCloseDateDecrease,
      @NonNull Button quickEditDealCloseDateIncrease,
      @NonNull LinearLayout quickEditDealCloseDateTextLayout, @NonNull TextView quickEditDealStage,
      @NonNull Button quickEditDealStageDecrease, @NonNull Button quickEditDealStageIncrease,
      @NonNull TextView quickEditDealStageLabel, @NonNull RelativeLayout rowDate) {
    this.rootView = rootView;
    this.amount = amount;
    this.contactInfo = contactInfo;
    this.dealCloseDate = dealCloseDate;
    this.dealCloseDateLabel = dealCloseDateLabel;
    this.dealStageTextLayout = dealStageTextLayout;
    this.icon = icon;
    this.name = name;
    this.quickEditDealCloseDateDecrease = quickEditDealCloseDateDecrease;
    this.quickEditDealCloseDateIncrease = quickEditDealCloseDateIncrease;
    this.quickEditDealCloseDateTextLayout = quickEditDealCloseDateTextLayout;
    this.quickEditDealStage = quickEditDealStage;
    this.quickEditDealStageDecrease = quickEditDealStageDecrease;
    this.quickEditDealStageIncrease = quickEditDealStageIncrease;
    this.quickEditDealStageLabel = quickEditDealStageLabel;
    this.rowDate = rowDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickEditDealListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickEditDealListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays off; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_quick_edit_deal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickEditDealListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both icon and row_date are absent the search
      // stops at icon, the sixth lookup, so the error names icon and row_date is never checked.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.contact_info;
      TextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.deal_close_date;
      TextView dealCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (dealCloseDate == null) {
        break missingId;
      }

      id = R.id.deal_close_date_label;
      TextView dealCloseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealCloseDateLabel == null) {
        break missingId;
      }

      id = R.id.deal_stage_text_layout;
      LinearLayout dealStageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealStageTextLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      // Each lookup assigns id before searching, which keeps id equal to the child that failed
      // when the block is left.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_close_date_decrease;
      Button quickEditDealCloseDateDecrease = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealCloseDateDecrease == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_close_date_increase;
      Button quickEditDealCloseDateIncrease = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealCloseDateIncrease == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_close_date_text_layout;
      LinearLayout quickEditDealCloseDateTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealCloseDateTextLayout == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_stage;
      TextView quickEditDealStage = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealStage == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_stage_decrease;
      Button quickEditDealStageDecrease = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealStageDecrease == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_stage_increase;
      Button quickEditDealStageIncrease = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealStageIncrease == null) {
        break missingId;
      }

      id = R.id.quick_edit_deal_stage_label;
      TextView quickEditDealStageLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickEditDealStageLabel == null) {
        break missingId;
      }

      id = R.id.row_date;
      RelativeLayout rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their view; the cast then requires the root to
      // be a LinearLayout or throws ClassCastException.
      return new ActivityQuickEditDealListItemBinding((LinearLayout) rootView, amount, contactInfo,
          dealCloseDate, dealCloseDateLabel, dealStageTextLayout, icon, name,
          quickEditDealCloseDateDecrease, quickEditDealCloseDateIncrease,
          quickEditDealCloseDateTextLayout, quickEditDealStage, quickEditDealStageDecrease,
          quickEditDealStageIncrease, quickEditDealStageLabel, rowDate);
    }
    // Only the first absent id is reported; fixing it and binding again may surface the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
