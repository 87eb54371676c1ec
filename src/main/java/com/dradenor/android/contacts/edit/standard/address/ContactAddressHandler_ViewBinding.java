/*
 * Gives a ContactAddressHandler its MultiAddressForm from the given root view and clears that
 * reference on unbind, which throws if it is called again.
 */
package com.dradenor.android.contacts.edit.standard.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.customui.forms.address.multi.MultiAddressForm;

public class ContactAddressHandler_ViewBinding implements Unbinder {
  private ContactAddressHandler target;

  public ContactAddressHandler_ViewBinding(ContactAddressHandler target, View source) {
    this.target = target;

    // Throws an IllegalStateException if no view with this id exists under source.
    target.addressForm = Utils.findRequiredViewAsType(source, R.id.edit_contact_address_form, "field 'addressForm'", MultiAddressForm.class);
  }

  @Override
  public void unbind() {
    ContactAddressHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressForm = null;
  }
}
