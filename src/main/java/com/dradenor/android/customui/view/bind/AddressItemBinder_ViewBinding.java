/*
 * Fills AddressItemBinder's address and type text fields from a row view and clears them on
 * unbind.
 */
package com.dradenor.android.customui.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class AddressItemBinder_ViewBinding implements Unbinder {
  private AddressItemBinder target;

  public AddressItemBinder_ViewBinding(AddressItemBinder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing from source
    // or the view there is not a TextView.
    target.address = Utils.findRequiredViewAsType(source, R.id.custom_view_address_tv_address, "field 'address'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.custom_view_address_tv_type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressItemBinder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.type = null;
  }
}
