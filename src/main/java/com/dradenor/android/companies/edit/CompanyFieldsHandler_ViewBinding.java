/*
 * Attaches the custom-fields RecyclerView found under the source view to the fields handler and
 * detaches it on unbind.
 */
package com.dradenor.android.companies.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;

public class CompanyFieldsHandler_ViewBinding implements Unbinder {
    private CompanyFieldsHandler target;

    public CompanyFieldsHandler_ViewBinding(CompanyFieldsHandler target, View source) {
        this.target = target;

        // Throws, naming mCompanyFields in the message, if the id is missing or the view is not a
        // RecyclerView.
        target.mCompanyFields = Utils.findRequiredViewAsType(source,
                R.id.edit_company_custom_fields, "field 'mCompanyFields'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompanyFieldsHandler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompanyFields = null;
    }
}
