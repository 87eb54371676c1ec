/*
 * A list row that holds one Company and reports the company-header view type. The company is given
 * in the constructor and then only read through getCompany.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Company;

public class CompanyItem extends IContactViewItem {
    private Company mCompany;

    public CompanyItem(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }

    @Override
    public String toString() {
        return "CompanyItem{" +
                "mCompany=" + mCompany +
                '}';
    }

    @Override
    public int getItemViewType() {
        // This value is fixed for every CompanyItem, whatever company it holds.
        return AdapterHelper.VIEW_TYPE_COMPANY_HEADER;
    }
}
