/*
 * Binds eight TextViews of the primary-info section to a PrimaryInfoBinder: name in pipeline,
 * created date, owner, contact info, amount, date label, associated date and stage. Unbind nulls
 * them all again.
 */
package com.dradenor.android.deals.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PrimaryInfoBinder_ViewBinding implements Unbinder {
  private PrimaryInfoBinder target;

  public PrimaryInfoBinder_ViewBinding(PrimaryInfoBinder target, View source) {
    this.target = target;

    // Every lookup is required and typed, so the source view must contain all eight ids as
    // TextViews. Otherwise binding fails with an IllegalStateException that names the field.
    target.mNameInPipeline = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_name_in_pipeline, "field 'mNameInPipeline'", TextView.class);
    target.mCreatedDate = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_created_date, "field 'mCreatedDate'", TextView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_owner, "field 'mOwner'", TextView.class);
    target.mContactInfo = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_contact_info, "field 'mContactInfo'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_amount, "field 'mAmount'", TextView.class);
    target.mDateLabel = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_date_label, "field 'mDateLabel'", TextView.class);
    target.mAssociatedDate = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_associated_date, "field 'mAssociatedDate'", TextView.class);
    target.mStage = Utils.findRequiredViewAsType(source, R.id.deal_view_primary_info_tv_stage, "field 'mStage'", TextView.class);
  }

  @Override
  public void unbind() {
    PrimaryInfoBinder target = this.target;
    // Reading target into a local first lets the guard and the field clearing below use one
    // reference after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameInPipeline = null;
    target.mCreatedDate = null;
    target.mOwner = null;
    target.mContactInfo = null;
    target.mAmount = null;
    target.mDateLabel = null;
    target.mAssociatedDate = null;
    target.mStage = null;
  }
}
