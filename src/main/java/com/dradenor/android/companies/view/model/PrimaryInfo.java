/*
 * Company-view list entry for the company header, wrapping a Company and reporting the primary
 * info view type to the adapter.
 */
package com.dradenor.android.companies.view.model;

import com.dradenor.android.companies.view.ICompanyViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Company;

public class PrimaryInfo extends ICompanyViewItem {

    /**
     * Not final, though no method here reassigns it after construction.
     */
    private Company mCompany;

    public PrimaryInfo(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }

    @Override
    public String toString() {
        return "PrimaryInfo{" +
            "mCompany=" + mCompany +
            '}';
    }

    /**
     * The header item's view type must not collide with the contact or description types.
     */
    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }
}
