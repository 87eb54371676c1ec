/*
 * Looks up the views that show one email's header, body and open-tracking details inside a given
 * layout, stores them in the binder's fields, and nulls those fields on unbind. Lookups run in a
 * fixed order, and the first missing view or wrong widget type throws. When that happens, fields
 * assigned before it stay set and the rest are left unchanged. No click listeners are attached, so
 * unbind only has to clear references.
 */
package com.dradenor.android.emails.view.bind;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class PrimaryInfoBinder_ViewBinding implements Unbinder {
  private PrimaryInfoBinder target;

  /**
   * Only a two-argument constructor exists, so the caller must supply the root view that contains
   * every listed id, such as an inflated item layout.
   */
  public PrimaryInfoBinder_ViewBinding(PrimaryInfoBinder target, View source) {
    this.target = target;

    // Plain findRequiredView is used where the field only needs a View, as for the containers,
    // padding and divider. The other fields are cast to TextView, WebView, LinearLayout or
    // ImageView and throw if the layout declares a different type.
    target.container = Utils.findRequiredView(source, R.id.custom_view_email_container, "field 'container'");
    target.padding = Utils.findRequiredView(source, R.id.custom_view_email_padded_container, "field 'padding'");
    target.direction = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_direction, "field 'direction'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_date, "field 'date'", TextView.class);
    target.failed = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_failed, "field 'failed'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_from, "field 'from'", TextView.class);
    target.fromContainer = Utils.findRequiredView(source, R.id.custom_view_email_ll_from, "field 'fromContainer'");
    target.to = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_to, "field 'to'", TextView.class);
    target.toContainer = Utils.findRequiredView(source, R.id.custom_view_email_ll_to, "field 'toContainer'");
    target.ccContainer = Utils.findRequiredView(source, R.id.custom_view_email_ll_cc, "field 'ccContainer'");
    target.cc = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_cc, "field 'cc'", TextView.class);
    target.bccContainer = Utils.findRequiredView(source, R.id.custom_view_email_ll_bcc, "field 'bccContainer'");
    target.bcc = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_bcc, "field 'bcc'", TextView.class);
    target.subjectBody = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tv_subject_body, "field 'subjectBody'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.email_view_web_view_content, "field 'webView'", WebView.class);
    target.divider = Utils.findRequiredView(source, R.id.custom_view_email_divider, "field 'divider'");
    target.trackingContainer = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_container, "field 'trackingContainer'", LinearLayout.class);
    target.trackingDate = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_date, "field 'trackingDate'", TextView.class);
    target.trackingImage = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_image, "field 'trackingImage'", ImageView.class);
    target.trackingOpenedCount = Utils.findRequiredViewAsType(source, R.id.custom_view_email_tracking_opened_count, "field 'trackingOpenedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PrimaryInfoBinder target = this.target;
    // The null check makes unbind one-shot: a second call throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the binder's references to the views, including the WebView, so
    // these fields must not be read until a new binding runs.
    target.container = null;
    target.padding = null;
    target.direction = null;
    target.date = null;
    target.failed = null;
    target.from = null;
    target.fromContainer = null;
    target.to = null;
    target.toContainer = null;
    target.ccContainer = null;
    target.cc = null;
    target.bccContainer = null;
    target.bcc = null;
    target.subjectBody = null;
    target.webView = null;
    target.divider = null;
    target.trackingContainer = null;
    target.trackingDate = null;
    target.trackingImage = null;
    target.trackingOpenedCount = null;
  }
}
