/*
 * Binds the address form found under the given source view to the address handler, which holds the
 * form without being a view itself, and nulls that field on unbind.
 */
package com.dradenor.android.companies.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.dradenor.android.customui.forms.address.AddressForm;

public class CompanyAddressHandler_ViewBinding implements Unbinder {
    private CompanyAddressHandler target;

    public CompanyAddressHandler_ViewBinding(CompanyAddressHandler target, View source) {
        this.target = target;

        target.mAddressForm = Utils.findRequiredViewAsType(source,
                R.id.edit_company_address_form, "field 'mAddressForm'", AddressForm.class);
    }

    @Override
    public void unbind() {
        // Unbind is single-use: the target reference is cleared before the field, so a repeat call
        // throws.
        CompanyAddressHandler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddressForm = null;
    }
}
