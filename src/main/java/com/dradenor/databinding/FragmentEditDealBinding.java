/*
 * Holds typed references to the views of the fragment_edit_deal layout, so callers can reach its
 * form fields, spinners, check rows and lists without repeated lookups. Instances come only from
 * bind, either on an existing view tree or through inflate, which builds the layout first and then
 * binds it. bind looks up every required child by id in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. It calls the private constructor only
 * when all of them are present. The header is wrapped in its own nested binding, and the root
 * ScrollView doubles as editDealSvBaseLayout.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;
import com.dradenor.android.customui.SingleLineTextView;
import com.dradenor.android.customui.forms.OnePageEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class FragmentEditDealBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is kept private and handed out through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not a raw view: bind finds the header view by id and wraps it with
   * CustomViewFileHeaderBasicBinding.bind, so the header's children are reached through this
   * nested object.
   */
  @NonNull
  public final CustomViewFileHeaderBasicBinding customHeaderLayout;

  @NonNull
  public final Button editDealBtnSelectDealItems;

  @NonNull
  public final AppCompatCheckedTextView editDealCheckboxCommission;

  @NonNull
  public final SingleLineTextView editDealCheckboxCommissionText;

  @NonNull
  public final AppCompatCheckedTextView editDealCheckboxCost;

  @NonNull
  public final SingleLineTextView editDealCheckboxDealCostText;

  @NonNull
  public final AppCompatCheckedTextView editDealCheckboxDealItems;

  @NonNull
  public final SingleLineTextView editDealCheckboxDealItemsText;

  @NonNull
  public final AppCompatCheckedTextView editDealCheckboxMultiMonth;

  @NonNull
  public final SingleLineTextView editDealCheckboxMultiMonthText;

  @NonNull
  public final OnePageEditText editDealEtAmount;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this id and callers get
   * only the View API; the same holds for editDealEtCostDisabled.
   */
  @NonNull
  public final View editDealEtAmountDisabled;

  @NonNull
  public final OnePageEditText editDealEtAssociatedDate;

  @NonNull
  public final OnePageEditText editDealEtCommission;

  @NonNull
  public final OnePageEditText editDealEtCost;

  @NonNull
  public final View editDealEtCostDisabled;

  @NonNull
  public final OnePageEditText editDealEtMonths;

  @NonNull
  public final OnePageEditText editDealEtName;

  @NonNull
  public final OnePageEditText editDealEtNote;

  @NonNull
  public final LinearLayout editDealLlBaseLayout;

  @NonNull
  public final LinearLayout editDealLlCommission;

  @NonNull
  public final LinearLayout editDealLlDealItems;

  @NonNull
  public final ConstraintLayout editDealLlOptions;

  @NonNull
  public final RecyclerView editDealRvCustomFields;

  @NonNull
  public final MaterialSpinner editDealSpinnerCommission;

  @NonNull
  public final MaterialSpinner editDealSpinnerCommissionBase;

  @NonNull
  public final MaterialSpinner editDealSpinnerOwner;

  @NonNull
  public final MaterialSpinner editDealSpinnerPipeline;

  @NonNull
  public final MaterialSpinner editDealSpinnerReasonLost;

  @NonNull
  public final MaterialSpinner editDealSpinnerStage;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, so
   * getRoot() and this field return one ScrollView, and no missing-id check covers it.
   */
  @NonNull
  public final ScrollView editDealSvBaseLayout;

  @NonNull
  public final TextView editDealTvCommissionInfo;

  @NonNull
  public final TextView editDealTvTotalCostMarginInfo;

  @NonNull
  public final RelativeLayout reasonLostLayout;

  /**
   * A second RecyclerView besides editDealRvCustomFields; the two are distinct views found under
   * different ids.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout vgAttachmentLayout;

  @NonNull
  public final LinearLayout viewCommission;

  @NonNull
  public final LinearLayout viewCost;

  @NonNull
  public final LinearLayout viewDeals;

  @NonNull
  public final LinearLayout viewMultiMonths;

  /**
   * Private, so bind is the only way to build an instance, and every public field is therefore
   * non-null once a binding exists. The arguments follow field order, and swapping two of the same
   * type, such as two OnePageEditText fields, would compile but wire the wrong view.
   */
  private FragmentEditDealBinding(@NonNull ScrollView rootView,
      @NonNull CustomViewFileHeaderBasicBinding customHeaderLayout,
      @NonNull Button editDealBtnSelectDealItems,
      @NonNull AppCompatCheckedTextView editDealCheckboxCommission,
      @NonNull SingleLineTextView editDealCheckboxCommissionText,
      @NonNull AppCompatCheckedTextView editDealCheckboxCost,
      @NonNull SingleLineTextView editDealCheckboxDealCostText,
      @NonNull AppCompatCheckedTextView editDealCheckboxDealItems,
      @NonNull SingleLineTextView editDealCheckboxDealItemsText,
      @NonNull AppCompatCheckedTextView editDealCheckboxMultiMonth,
      @NonNull SingleLineTextView editDealCheckboxMultiMonthText,
      @NonNull OnePageEditText editDealEtAmount, @NonNull View editDealEtAmountDisabled,
      @NonNull OnePageEditText editDealEtAssociatedDate,
      @NonNull OnePageEditText editDealEtCommission, @NonNull OnePageEditText editDealEtCost,
      @NonNull View editDealEtCostDisabled, @NonNull OnePageEditText editDealEtMonths,
      @NonNull OnePageEditText editDealEtName, @NonNull OnePageEditText editDealEtNote,
      @NonNull LinearLayout editDealLlBaseLayout, @NonNull LinearLayout editDealLlCommission,
      @NonNull LinearLayout editDealLlDealItems, @NonNull ConstraintLayout editDealLlOptions,
      @NonNull RecyclerView editDealRvCustomFields,
      @NonNull MaterialSpinner editDealSpinnerCommission,
      @NonNull MaterialSpinner editDealSpinnerCommissionBase,
      @NonNull MaterialSpinner editDealSpinnerOwner,
      @NonNull MaterialSpinner editDealSpinnerPipeline,
      @NonNull MaterialSpinner editDealSpinnerReasonLost,
      @NonNull MaterialSpinner editDealSpinnerStage, @NonNull ScrollView editDealSvBaseLayout,
      @NonNull TextView editDealTvCommissionInfo, @NonNull TextView editDealTvTotalCostMarginInfo,
      @NonNull RelativeLayout reasonLostLayout, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout vgAttachmentLayout, @NonNull LinearLayout viewCommission,
      @NonNull LinearLayout viewCost, @NonNull LinearLayout viewDeals,
      @NonNull LinearLayout viewMultiMonths) {
    this.rootView = rootView;
    this.customHeaderLayout = customHeaderLayout;
    this.editDealBtnSelectDealItems = editDealBtnSelectDealItems;
    this.editDealCheckboxCommission = editDealCheckboxCommission;
    this.editDealCheckboxCommissionText = editDealCheckboxCommissionText;
    this.editDealCheckboxCost = editDealCheckboxCost;
    this.editDealCheckboxDealCostText = editDealCheckboxDealCostText;
    this.editDealCheckboxDealItems = editDealCheckboxDealItems;
    this.editDealCheckboxDealItemsText = editDealCheckboxDealItemsText;
    this.editDealCheckboxMultiMonth = editDealCheckboxMultiMonth;
    this.editDealCheckboxMultiMonthText = editDealCheckboxMultiMonthText;
    this.editDealEtAmount = editDealEtAmount;
    this.editDealEtAmountDisabled = editDealEtAmountDisabled;
    this.editDealEtAssociatedDate = editDealEtAssociatedDate;
    this.editDealEtCommission = editDealEtCommission;
    this.editDealEtCost = editDealEtCost;
    this.editDealEtCostDisabled = editDealEtCostDisabled;
    this.editDealEtMonths = editDealEtMonths;
    this.editDealEtName = editDealEtName;
    this.editDealEtNote = editDealEtNote;
    this.editDealLlBaseLayout = editDealLlBaseLayout;
    this.editDealLlCommission = editDealLlCommission;
    this.editDealLlDealItems = editDealLlDealItems;
    this.editDealLlOptions = editDealLlOptions;
    this.editDealRvCustomFields = editDealRvCustomFields;
    this.editDealSpinnerCommission = editDealSpinnerCommission;
    this.editDealSpinnerCommissionBase = editDealSpinnerCommissionBase;
    this.editDealSpinnerOwner = editDealSpinnerOwner;
    this.editDealSpinnerPipeline = editDealSpinnerPipeline;
    this.editDealSpinnerReasonLost = editDealSpinnerReasonLost;
    this.editDealSpinnerStage = editDealSpinnerStage;
    this.editDealSvBaseLayout = editDealSvBaseLayout;
    this.editDealTvCommissionInfo = editDealTvCommissionInfo;
    this.editDealTvTotalCostMarginInfo = editDealTvTotalCostMarginInfo;
    this.reasonLostLayout = reasonLostLayout;
    this.recycler = recycler;
    this.vgAttachmentLayout = vgAttachmentLayout;
    this.viewCommission = viewCommission;
    this.viewCost = viewCost;
    this.viewDeals = viewDeals;
    this.viewMultiMonths = viewMultiMonths;
  }

  /**
   * Every field points at a descendant of this view, except editDealSvBaseLayout, which is this
   * view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout parameters that the XML root declares for
   * a parent are not turned into LayoutParams; the three-argument form applies them when a parent
   * is known.
   */
  @NonNull
  public static FragmentEditDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because this method calls parent.addView
   * itself; with a null parent and false, the root comes back unattached.
   */
  @NonNull
  public static FragmentEditDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent while the add
    // is left to the check below, so both paths reach the same bind call.
    View root = inflater.inflate(R.layout.fragment_edit_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one made by inflate. rootView must be
   * a ScrollView, or the final cast throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentEditDealBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and names the
    // view that was not found.
    int id;
    // Each step sets id first and breaks out on null, so the first absent view ends the search and
    // the views after it are never looked up. Example: if edit_deal_et_cost is absent, id was last
    // set to R.id.edit_deal_et_cost, the break skips the constructor, and the exception below
    // names that resource.
    missingId: {
      id = R.id.customHeaderLayout;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, which
      // is why the base scroll view is later taken from the root instead of looked up.
      View customHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the header view is known to exist, and the nested object
      // it returns, not the raw view, goes to the constructor.
      CustomViewFileHeaderBasicBinding binding_customHeaderLayout = CustomViewFileHeaderBasicBinding.bind(customHeaderLayout);

      id = R.id.edit_deal_btn_select_deal_items;
      // The generic helper's result is cast on assignment, so a view of another class under this
      // id fails here with ClassCastException, not with the missing-view message.
      Button editDealBtnSelectDealItems = ViewBindings.findChildViewById(rootView, id);
      if (editDealBtnSelectDealItems == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_commission;
      AppCompatCheckedTextView editDealCheckboxCommission = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxCommission == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_commission_text;
      SingleLineTextView editDealCheckboxCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxCommissionText == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_cost;
      AppCompatCheckedTextView editDealCheckboxCost = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxCost == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_deal_cost_text;
      SingleLineTextView editDealCheckboxDealCostText = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxDealCostText == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_deal_items;
      AppCompatCheckedTextView editDealCheckboxDealItems = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxDealItems == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_deal_items_text;
      SingleLineTextView editDealCheckboxDealItemsText = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxDealItemsText == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_multi_month;
      AppCompatCheckedTextView editDealCheckboxMultiMonth = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxMultiMonth == null) {
        break missingId;
      }

      id = R.id.edit_deal_checkbox_multi_month_text;
      SingleLineTextView editDealCheckboxMultiMonthText = ViewBindings.findChildViewById(rootView, id);
      if (editDealCheckboxMultiMonthText == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_amount;
      OnePageEditText editDealEtAmount = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtAmount == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_amount_disabled;
      // A plain View lookup, so this id is checked only for presence, never for type.
      View editDealEtAmountDisabled = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtAmountDisabled == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_associated_date;
      OnePageEditText editDealEtAssociatedDate = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtAssociatedDate == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_commission;
      OnePageEditText editDealEtCommission = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtCommission == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_cost;
      OnePageEditText editDealEtCost = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtCost == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_cost_disabled;
      View editDealEtCostDisabled = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtCostDisabled == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_months;
      OnePageEditText editDealEtMonths = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtMonths == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_name;
      OnePageEditText editDealEtName = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtName == null) {
        break missingId;
      }

      id = R.id.edit_deal_et_note;
      OnePageEditText editDealEtNote = ViewBindings.findChildViewById(rootView, id);
      if (editDealEtNote == null) {
        break missingId;
      }

      id = R.id.edit_deal_ll_base_layout;
      LinearLayout editDealLlBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDealLlBaseLayout == null) {
        break missingId;
      }

      id = R.id.edit_deal_ll_commission;
      LinearLayout editDealLlCommission = ViewBindings.findChildViewById(rootView, id);
      if (editDealLlCommission == null) {
        break missingId;
      }

      id = R.id.edit_deal_ll_deal_items;
      LinearLayout editDealLlDealItems = ViewBindings.findChildViewById(rootView, id);
      if (editDealLlDealItems == null) {
        break missingId;
      }

      id = R.id.edit_deal_ll_options;
      ConstraintLayout editDealLlOptions = ViewBindings.findChildViewById(rootView, id);
      if (editDealLlOptions == null) {
        break missingId;
      }

      id = R.id.edit_deal_rv_custom_fields;
      RecyclerView editDealRvCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (editDealRvCustomFields == null) {
        break missingId;
      }

      id = R.id.edit_deal_spinner_commission;
      MaterialSpinner editDealSpinnerCommission = ViewBindings.findChildViewById(rootView, id);
      if (editDealSpinnerCommission == null) {
        break missingId;
      }

      id = R.id.edit_deal_spinner_commission_base;
      MaterialSpinner editDealSpinnerCommissionBase = ViewBindings.findChildViewById(rootView, id);
      if (editDealSpinnerCommissionBase == null) {
        break missingId;
      }

      id = R.id.edit_deal_spinner_owner;
      MaterialSpinner editDealSpinnerOwner = ViewBindings.findChildViewById(rootView, id);
      if (editDealSpinnerOwner == null) {
        break missingId;
      }

      id = R.id.edit_deal_spinner_pipeline;
      MaterialSpinner editDealSpinnerPipeline = ViewBindings.findChildViewById(rootView, id);
      if (editDealSpinnerPipeline == null) {
        break missingId;
      }

      id = R.id.edit_deal_spinner_reason_lost;
      MaterialSpinner editDealSpinnerReasonLost = ViewBindings.findChildViewById(rootView, id);
      if (editDealSpinnerReasonLost == null) {
        break missingId;
      }

      id = R.id.edit_deal_spinner_stage;
      MaterialSpinner editDealSpinnerStage = ViewBindings.findChildViewById(rootView, id);
      if (editDealSpinnerStage == null) {
        break missingId;
      }

      // The base scroll view is the root view itself
      ScrollView editDealSvBaseLayout = (ScrollView) rootView;

      // The root assignment above leaves id untouched and adds no check, so the chain of checks
      // carries on unchanged from here.
      id = R.id.edit_deal_tv_commission_info;
      TextView editDealTvCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (editDealTvCommissionInfo == null) {
        break missingId;
      }

      id = R.id.edit_deal_tv_total_cost_margin_info;
      TextView editDealTvTotalCostMarginInfo = ViewBindings.findChildViewById(rootView, id);
      if (editDealTvTotalCostMarginInfo == null) {
        break missingId;
      }

      id = R.id.reason_lost_layout;
      RelativeLayout reasonLostLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLostLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.vgAttachmentLayout;
      ConstraintLayout vgAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.view_commission;
      LinearLayout viewCommission = ViewBindings.findChildViewById(rootView, id);
      if (viewCommission == null) {
        break missingId;
      }

      id = R.id.view_cost;
      LinearLayout viewCost = ViewBindings.findChildViewById(rootView, id);
      if (viewCost == null) {
        break missingId;
      }

      id = R.id.view_deals;
      LinearLayout viewDeals = ViewBindings.findChildViewById(rootView, id);
      if (viewDeals == null) {
        break missingId;
      }

      id = R.id.view_multi_months;
      LinearLayout viewMultiMonths = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiMonths == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The arguments must stay in constructor
      // order, and this cast of rootView is the only check on the root's own type.
      return new FragmentEditDealBinding((ScrollView) rootView, binding_customHeaderLayout,
          editDealBtnSelectDealItems, editDealCheckboxCommission, editDealCheckboxCommissionText,
          editDealCheckboxCost, editDealCheckboxDealCostText, editDealCheckboxDealItems,
          editDealCheckboxDealItemsText, editDealCheckboxMultiMonth,
          editDealCheckboxMultiMonthText, editDealEtAmount, editDealEtAmountDisabled,
          editDealEtAssociatedDate, editDealEtCommission, editDealEtCost, editDealEtCostDisabled,
          editDealEtMonths, editDealEtName, editDealEtNote, editDealLlBaseLayout,
          editDealLlCommission, editDealLlDealItems, editDealLlOptions, editDealRvCustomFields,
          editDealSpinnerCommission, editDealSpinnerCommissionBase, editDealSpinnerOwner,
          editDealSpinnerPipeline, editDealSpinnerReasonLost, editDealSpinnerStage,
          editDealSvBaseLayout, editDealTvCommissionInfo, editDealTvTotalCostMarginInfo,
          reasonLostLayout, recycler, vgAttachmentLayout, viewCommission, viewCost, viewDeals,
          viewMultiMonths);
    }
    // Reached only through a break. getResourceName turns the saved int id into a
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first absent view, for example one ending in
    // id/edit_deal_et_cost.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
