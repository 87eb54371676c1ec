/*
 * Connects an EditDealFragment to the views of its inflated layout. Each required view is looked
 * up by id in the source view and stored in a fragment field. Click or item-selected listeners are
 * attached that forward to the fragment's handler methods. Views that carry a listener are also
 * kept in this object's own fields so unbind can detach them. unbind then clears every fragment
 * field and listener and may be called only once, since a second call throws. Each checkbox and
 * its text label route to the same toggle method.
 */
package com.dradenor.android.deals.edit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Holds the fragment until unbind and is null afterwards, which is how unbind detects a repeated
 * call.
 */
public class EditDealFragment_ViewBinding implements Unbinder {
    private EditDealFragment target;

    /**
     * Views that received a listener, kept so unbind can remove it. The three label views have no
     * matching fragment field, so these are their only references here.
     */
    private View commissionCheckboxView;
    private View multiMonthCheckboxView;
    private View dealItemsCheckboxView;
    private View pipelineSpinnerView;
    private View commissionTypeSpinnerView;
    private View stageSpinnerView;
    private View selectDealItemsButtonView;
    private View ownerSpinnerView;
    private View commissionLabelView;
    private View multiMonthLabelView;
    private View dealItemsLabelView;

    /**
     * source must contain every id below. Each lookup is required, so a missing id or a view of
     * the wrong type ends construction with an exception whose message uses the quoted field and
     * method description.
     */
    public EditDealFragment_ViewBinding(final EditDealFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.edit_deal_sv_base_layout, "field 'mScrollView'", ScrollView.class);
        target.mOptionsLayout = Utils.findRequiredViewAsType(source, R.id.edit_deal_ll_options, "field 'mOptionsLayout'", LinearLayout.class);
        // Reused for each view that needs both a field and a listener, so the same found view is
        // cast for the field and kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.edit_deal_checkbox_commission, "field 'mCommissionEnabled' and method 'toggleCommission'");
        target.mCommissionEnabled = Utils.castView(view, R.id.edit_deal_checkbox_commission, "field 'mCommissionEnabled'", AppCompatCheckedTextView.class);
        commissionCheckboxView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable step
        // runs on the main thread, which guards against a rapid double tap toggling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleCommission();
            }
        });
        // Same shape as the commission checkbox but forwards to toggleMultiMonth. The label view
        // bound near the end calls the same method.
        view = Utils.findRequiredView(source, R.id.edit_deal_checkbox_multi_month, "field 'mMultiMonth' and method 'toggleMultiMonth'");
        target.mMultiMonth = Utils.castView(view, R.id.edit_deal_checkbox_multi_month, "field 'mMultiMonth'", AppCompatCheckedTextView.class);
        multiMonthCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMultiMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_deal_checkbox_deal_items, "field 'mDealItems' and method 'toggleDealItems'");
        target.mDealItems = Utils.castView(view, R.id.edit_deal_checkbox_deal_items, "field 'mDealItems'", AppCompatCheckedTextView.class);
        dealItemsCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleDealItems();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_name, "field 'mName'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.edit_deal_spinner_pipeline, "field 'pipeline' and method 'onPipelineItemSelected'");
        target.pipeline = Utils.castView(view, R.id.edit_deal_spinner_pipeline, "field 'pipeline'", MaterialSpinner.class);
        pipelineSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onPipelineItemSelected();
            }

            // A cleared selection is ignored and no fragment handler runs.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_amount, "field 'mAmount'", MaterialEditText.class);
        // Bound as a plain View with no type check, as is mCostDisabled below.
        target.mAmountDisabled = Utils.findRequiredView(source, R.id.edit_deal_et_amount_disabled, "field 'mAmountDisabled'");
        target.mMonths = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_months, "field 'mMonths'", MaterialEditText.class);
        target.mCost = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_cost, "field 'mCost'", MaterialEditText.class);
        target.mCostDisabled = Utils.findRequiredView(source, R.id.edit_deal_et_cost_disabled, "field 'mCostDisabled'");
        target.mTotalCostMarginInfo = Utils.findRequiredViewAsType(source, R.id.edit_deal_tv_total_cost_margin_info, "field 'mTotalCostMarginInfo'", TextView.class);
        target.mCommissionLayout = Utils.findRequiredViewAsType(source, R.id.edit_deal_ll_commission, "field 'mCommissionLayout'", LinearLayout.class);
        target.mSelectDealItemsLayout = Utils.findRequiredViewAsType(source, R.id.edit_deal_ll_deal_items, "field 'mSelectDealItemsLayout'", LinearLayout.class);
        // Same pattern as the pipeline spinner: the handler gets no position and must read
        // mCommissionType itself.
        view = Utils.findRequiredView(source, R.id.edit_deal_spinner_commission, "field 'mCommissionType' and method 'onCommissionTypeItemSelected'");
        target.mCommissionType = Utils.castView(view, R.id.edit_deal_spinner_commission, "field 'mCommissionType'", MaterialSpinner.class);
        commissionTypeSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onCommissionTypeItemSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        target.mCommissionValue = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_commission, "field 'mCommissionValue'", MaterialEditText.class);
        target.mTotalCommissionInfo = Utils.findRequiredViewAsType(source, R.id.edit_deal_tv_commission_info, "field 'mTotalCommissionInfo'", TextView.class);
        target.mAssociatedDate = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_associated_date, "field 'mAssociatedDate'", MaterialEditText.class);
        // The stage and owner spinners follow the same pattern, each forwarding to a fragment
        // method that takes no arguments.
        view = Utils.findRequiredView(source, R.id.edit_deal_spinner_stage, "field 'mStage' and method 'onDealStageItemSelected'");
        target.mStage = Utils.castView(view, R.id.edit_deal_spinner_stage, "field 'mStage'", MaterialSpinner.class);
        stageSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onDealStageItemSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        target.mNote = Utils.findRequiredViewAsType(source, R.id.edit_deal_et_note, "field 'mNote'", MaterialEditText.class);
        target.mCustomFields = Utils.findRequiredViewAsType(source, R.id.edit_deal_rv_custom_fields, "field 'mCustomFields'", RecyclerView.class);
        // The select-items button is debounced like the checkboxes and calls onSelectDealItem.
        view = Utils.findRequiredView(source, R.id.edit_deal_btn_select_deal_items, "field 'mSelectDealItems' and method 'onSelectDealItem'");
        target.mSelectDealItems = Utils.castView(view, R.id.edit_deal_btn_select_deal_items, "field 'mSelectDealItems'", Button.class);
        selectDealItemsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDealItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_deal_spinner_owner, "field 'mOwner' and method 'onOwnedByItemSelected'");
        target.mOwner = Utils.castView(view, R.id.edit_deal_spinner_owner, "field 'mOwner'", MaterialSpinner.class);
        ownerSpinnerView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onOwnedByItemSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        // The text label next to each checkbox has no fragment field. It is bound only for its
        // click handler, which calls the same toggle method as the checkbox, so tapping either one
        // toggles the option.
        view = Utils.findRequiredView(source, R.id.edit_deal_checkbox_commission_text, "method 'toggleCommission'");
        commissionLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleCommission();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_deal_checkbox_multi_month_text, "method 'toggleMultiMonth'");
        multiMonthLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMultiMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_deal_checkbox_deal_items_text, "method 'toggleDealItems'");
        dealItemsLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleDealItems();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a second call
        // fails at the check instead of running on fields that are already null.
        EditDealFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fragment holds none of these views, and reading any of them gives null.
        target.mScrollView = null;
        target.mOptionsLayout = null;
        target.mCommissionEnabled = null;
        target.mMultiMonth = null;
        target.mDealItems = null;
        target.mName = null;
        target.pipeline = null;
        target.mAmount = null;
        target.mAmountDisabled = null;
        target.mMonths = null;
        target.mCost = null;
        target.mCostDisabled = null;
        target.mTotalCostMarginInfo = null;
        target.mCommissionLayout = null;
        target.mSelectDealItemsLayout = null;
        target.mCommissionType = null;
        target.mCommissionValue = null;
        target.mTotalCommissionInfo = null;
        target.mAssociatedDate = null;
        target.mStage = null;
        target.mNote = null;
        target.mCustomFields = null;
        target.mSelectDealItems = null;
        target.mOwner = null;

        // Each listener captures the fragment, so removing it from the kept view breaks that
        // reference, and the kept view is then dropped too. Every kept field is non-null here
        // because the constructor set all of them before returning.
        commissionCheckboxView.setOnClickListener(null);
        commissionCheckboxView = null;
        multiMonthCheckboxView.setOnClickListener(null);
        multiMonthCheckboxView = null;
        dealItemsCheckboxView.setOnClickListener(null);
        dealItemsCheckboxView = null;
        ((AdapterView<?>) pipelineSpinnerView).setOnItemSelectedListener(null);
        pipelineSpinnerView = null;
        ((AdapterView<?>) commissionTypeSpinnerView).setOnItemSelectedListener(null);
        commissionTypeSpinnerView = null;
        ((AdapterView<?>) stageSpinnerView).setOnItemSelectedListener(null);
        stageSpinnerView = null;
        selectDealItemsButtonView.setOnClickListener(null);
        selectDealItemsButtonView = null;
        ((AdapterView<?>) ownerSpinnerView).setOnItemSelectedListener(null);
        ownerSpinnerView = null;
        // The label views get the same treatment, so none of the listeners set in the constructor
        // remains on the layout.
        commissionLabelView.setOnClickListener(null);
        commissionLabelView = null;
        multiMonthLabelView.setOnClickListener(null);
        multiMonthLabelView = null;
        dealItemsLabelView.setOnClickListener(null);
        dealItemsLabelView = null;
    }
}
