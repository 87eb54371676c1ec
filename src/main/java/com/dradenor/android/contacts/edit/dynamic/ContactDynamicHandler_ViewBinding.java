/*
 * Assigns a ContactDynamicHandler two RecyclerView fields and a MultiChoiceSpinner from views
 * under a given root, with no listeners. Required lookups throw when an id is missing or when the
 * view has another type. unbind nulls the three fields and may run only once.
 */
package com.dradenor.android.contacts.edit.dynamic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.contacts.edit.dynamic.tags.MultiChoiceSpinner;

public class ContactDynamicHandler_ViewBinding implements Unbinder {
  private ContactDynamicHandler target;

  public ContactDynamicHandler_ViewBinding(ContactDynamicHandler target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message when the lookup fails.
    target.mPhoneEmailWeb = Utils.findRequiredViewAsType(source, R.id.edit_contact_phone_email_web, "field 'mPhoneEmailWeb'", RecyclerView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.edit_contact_tags, "field 'mTags'", MultiChoiceSpinner.class);
    target.mCustomFields = Utils.findRequiredViewAsType(source, R.id.edit_contact_custom_fields, "field 'mCustomFields'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactDynamicHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEmailWeb = null;
    target.mTags = null;
    target.mCustomFields = null;
  }
}
