/*
 * Binds a company item: three text views and a spacing view are stored on the CompanyItemBinder,
 * and the container view gets a debounced click listener that calls onCompanyClick. The container
 * is kept only in this binding, not on the target, so that unbind can remove its listener; unbind
 * then clears the fields, and a second call throws.
 */
package com.dradenor.android.contacts.view.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenor.R;

public class CompanyItemBinder_ViewBinding implements Unbinder {
    private CompanyItemBinder target;

    /**
     * Needed by unbind because the listener's closure holds the target; detaching it lets the
     * binder be released.
     */
    private View companyContainerView;

    public CompanyItemBinder_ViewBinding(final CompanyItemBinder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.contact_view_company_tv_name, "field 'mName'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.contact_view_company_tv_info, "field 'mInfo'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.contact_view_company_tv_description, "field 'mDescription'", TextView.class);
        // Fetched with findRequiredView and no cast, so any view type at this id is accepted.
        target.mSpacing = Utils.findRequiredView(source, R.id.contact_view_company_spacing, "field 'mSpacing'");
        View view;
        view = Utils.findRequiredView(source, R.id.contact_view_company_container, "method 'onCompanyClick'");
        companyContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompanyClick();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyItemBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mInfo = null;
        target.mDescription = null;
        target.mSpacing = null;

        companyContainerView.setOnClickListener(null);
        companyContainerView = null;
    }
}
