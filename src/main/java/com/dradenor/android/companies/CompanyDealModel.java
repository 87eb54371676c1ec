/*
 * Mutable value holder tying a company id, a contact id and a deal id to an int position; each
 * setter returns this, so a model can be built in one chained expression after the empty
 * constructor.
 */
package com.dradenor.android.companies;

public class CompanyDealModel {
    private String mCompanyId;
    private String mContactId;
    private String mDealId;
    /**
     * Stays 0 until setPosition is called, while the three ids stay null until set.
     */
    private int mPosition;

    public CompanyDealModel() {
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getDealId() {
        return mDealId;
    }

    public int getPosition() {
        return mPosition;
    }

    public CompanyDealModel setCompanyId(String companyId) {
        mCompanyId = companyId;
        return this;
    }

    public CompanyDealModel setContactId(String contactId) {
        mContactId = contactId;
        return this;
    }

    public CompanyDealModel setDealId(String dealId) {
        mDealId = dealId;
        return this;
    }

    public CompanyDealModel setPosition(int position) {
        mPosition = position;
        return this;
    }
}
