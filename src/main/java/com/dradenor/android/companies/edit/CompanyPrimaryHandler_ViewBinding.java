/*
 * Wires the company edit form's four text fields to the primary handler and forwards name-field
 * events to it. The name field is looked up once, cast, and given a focus listener and a text
 * watcher that call the handler. The watcher and the view are kept in fields so unbind can remove
 * both. Unbind clears the four fields first, then detaches the listeners.
 */
package com.dradenor.android.companies.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenor.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CompanyPrimaryHandler_ViewBinding implements Unbinder {
    private CompanyPrimaryHandler target;

    private View nameView;
    private TextWatcher nameTextWatcher;

    public CompanyPrimaryHandler_ViewBinding(final CompanyPrimaryHandler target, View source) {
        this.target = target;

        View view;
        // One lookup serves the field and both listener methods, so the description string names
        // all three in any failure message.
        view = Utils.findRequiredView(source, R.id.edit_company_et_name,
                "field 'mName', method 'onCompanyNameFocusChanged', and method 'onCompanyNameChanged'");
        target.mName = Utils.castView(view, R.id.edit_company_et_name, "field 'mName'",
                MaterialEditText.class);
        nameView = view;
        // Every focus change, gained or lost, calls the same handler method; hasFocus is not
        // passed on.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onCompanyNameFocusChanged();
            }
        });
        // Only onTextChanged forwards, and it passes no text, so the handler learns that the name
        // changed but must read the field itself.
        nameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCompanyNameChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nameTextWatcher);

        target.mDescription = Utils.findRequiredViewAsType(source,
                R.id.edit_company_et_description, "field 'mDescription'",
                MaterialEditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source,
                R.id.edit_company_et_phone, "field 'mPhone'",
                MaterialEditText.class);
        target.mUrl = Utils.findRequiredViewAsType(source,
                R.id.edit_company_et_url, "field 'mUrl'",
                MaterialEditText.class);
    }

    @Override
    public void unbind() {
        CompanyPrimaryHandler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mDescription = null;
        target.mPhone = null;
        target.mUrl = null;

        // Removing the watcher needs the same instance that was added, which is why it was stored
        // in a field.
        nameView.setOnFocusChangeListener(null);
        ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
        nameTextWatcher = null;
        nameView = null;
    }
}
