package com.dradenor.android.companies.view.model;

import com.dradenor.android.companies.view.ICompanyViewItem;
import com.dradenor.models.Company;

/**
 * The company field is never reassigned after construction.
 */
public class PrimaryInfo extends ICompanyViewItem {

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
     * The header item's view type must not collide with the contact (20) or description (13)
     * types.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }
}
