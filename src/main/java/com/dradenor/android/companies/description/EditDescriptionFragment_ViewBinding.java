/*
 * Finds the description edit text inside a fragment's view, assigns it to the fragment and
 * releases it on unbind.
 */
package com.dradenor.android.companies.description;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditDescriptionFragment_ViewBinding implements Unbinder {
    private EditDescriptionFragment target;

    /**
     * The source view must contain this id as a MaterialEditText; a missing view or a different
     * type raises an exception whose message names the field.
     */
    public EditDescriptionFragment_ViewBinding(EditDescriptionFragment target, View source) {
        this.target = target;

        target.mDescription = Utils.findRequiredViewAsType(source,
                R.id.edit_company_et_description, "field 'mDescription'",
                MaterialEditText.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any second unbind call hit
        // the null check and throw.
        EditDescriptionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescription = null;
    }
}
