/*
 * Attaches the nine views of a deal row, two images and seven text views, to DealItemBinder's
 * fields, and nulls them all on unbind so the binder stops holding the row's views.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class DealItemBinder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private DealItemBinder target;

  /**
   * Lookups run in order and stop at the first id that is missing or of the wrong type, throwing
   * IllegalStateException; fields set before that keep their values.
   */
  public DealItemBinder_ViewBinding(DealItemBinder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_img_icon, "field 'mIcon'", ImageView.class);
    target.mHasAttachments = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_img_attachments, "field 'mHasAttachments'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_name, "field 'mName'", TextView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_owner, "field 'mOwner'", TextView.class);
    target.mCreatedAt = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_created_at, "field 'mCreatedAt'", TextView.class);
    target.mDueDate = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_due_date, "field 'mDueDate'", TextView.class);
    target.mContactInfo = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_contact_info, "field 'mContactInfo'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_amount, "field 'mAmount'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.custom_view_deal_tv_status, "field 'mStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    DealItemBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other.
    target.mIcon = null;
    target.mHasAttachments = null;
    target.mName = null;
    target.mOwner = null;
    target.mCreatedAt = null;
    target.mDueDate = null;
    target.mContactInfo = null;
    target.mAmount = null;
    target.mStatus = null;
  }
}
