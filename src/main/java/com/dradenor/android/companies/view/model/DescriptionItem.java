/*
 * Company-view list entry for the description section, holding the company and listing id and
 * reporting the description view type to the adapter.
 */
package com.dradenor.android.companies.view.model;

import com.dradenor.android.companies.view.ICompanyViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Company;

public class DescriptionItem extends ICompanyViewItem {

    private final Company company;
    private final int listingId;

    public DescriptionItem(Company company, int listingId) {
        this.company = company;
        this.listingId = listingId;
    }

    public Company getCompany() {
        return company;
    }

    public int getListingId() {
        return listingId;
    }

    @Override
    public String toString() {
        return "DescriptionItem{" +
                "company=" + company +
                ", listingId=" + listingId +
                '}';
    }

    /**
     * Returns the shared AdapterHelper constant rather than a local value, so every item kind
     * draws its type from one place.
     */
    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_DESCRIPTION;
    }
}
