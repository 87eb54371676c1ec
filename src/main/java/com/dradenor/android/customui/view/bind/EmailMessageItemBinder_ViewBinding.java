/*
 * Connects every view of an email row to EmailMessageItemBinder's fields: direction, date and
 * failure labels, attachment icon, sender and recipient text with their containers, subject and
 * body text, a divider, and the tracking block with date, image and open count. unbind drops all
 * fourteen references.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class EmailMessageItemBinder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the bindings as released.
   */
  private EmailMessageItemBinder target;

  public EmailMessageItemBinder_ViewBinding(EmailMessageItemBinder target, View source) {
    this.target = target;

    // A missing view or a wrong type at any id throws IllegalStateException with the field
    // description, and the fields bound before it stay set.
    target.direction = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_direction, "field 'direction'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_date, "field 'date'", TextView.class);
    target.failed = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_failed, "field 'failed'", TextView.class);
    target.paperclip = Utils.findRequiredViewAsType(source, R.id.custom_view_email_img_attachments, "field 'paperclip'", ImageView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_from, "field 'from'", TextView.class);
    // Containers and the divider are bound as plain View, so their widget type is not checked;
    // trackingContainer alone must be a LinearLayout.
    target.fromContainer = Utils.findRequiredView(source, R.id.custom_view_email_ll_from, "field 'fromContainer'");
    target.to = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_to, "field 'to'", TextView.class);
    target.toContainer = Utils.findRequiredView(source, R.id.custom_view_email_ll_to, "field 'toContainer'");
    target.subjectBody = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_subject_body, "field 'subjectBody'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.custom_view_email_divider, "field 'divider'");
    target.trackingContainer = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_container, "field 'trackingContainer'", LinearLayout.class);
    target.trackingDate = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_date, "field 'trackingDate'", TextView.class);
    target.trackingImage = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_image, "field 'trackingImage'", ImageView.class);
    target.trackingOpenedCount = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_opened_count, "field 'trackingOpenedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailMessageItemBinder target = this.target;
    // Calling unbind twice throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here must match those set in the constructor one for one.
    target.direction = null;
    target.date = null;
    target.failed = null;
    target.paperclip = null;
    target.from = null;
    target.fromContainer = null;
    target.to = null;
    target.toContainer = null;
    target.subjectBody = null;
    target.divider = null;
    target.trackingContainer = null;
    target.trackingDate = null;
    target.trackingImage = null;
    target.trackingOpenedCount = null;
  }
}
