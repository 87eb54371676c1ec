/*
 * Binds seven views from a contact item layout into the fields of the ContactItemBinder it is
 * given, and nulls those fields on unbind. The stored target is the only marker that bindings are
 * live, so unbind may run only once after construction.
 */
package com.dradenor.android.companies.view.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class ContactItemBinder_ViewBinding implements Unbinder {
  private ContactItemBinder target;

  public ContactItemBinder_ViewBinding(ContactItemBinder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout that drops any of these ids fails at construction.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.company_view_contact_img_photo, "field 'mPhoto'", ImageView.class);
    target.mInitials = Utils.findRequiredViewAsType(source, R.id.company_view_contact_tv_initials, "field 'mInitials'", TextView.class);
    target.mPrimary = Utils.findRequiredViewAsType(source, R.id.company_view_contact_tv_primary, "field 'mPrimary'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.company_view_contact_tv_job, "field 'mJob'", TextView.class);
    target.mSecondary = Utils.findRequiredViewAsType(source, R.id.company_view_contact_tv_secondary, "field 'mSecondary'", TextView.class);
    // This field is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.mLinkedWithContainer = Utils.findRequiredView(source, R.id.company_view_contact_ll_linked_with, "field 'mLinkedWithContainer'");
    target.mLinkedWithName = Utils.findRequiredViewAsType(source, R.id.company_view_contact_tv_linked_with, "field 'mLinkedWithName'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactItemBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mInitials = null;
    target.mPrimary = null;
    target.mJob = null;
    target.mSecondary = null;
    target.mLinkedWithContainer = null;
    target.mLinkedWithName = null;
  }
}
