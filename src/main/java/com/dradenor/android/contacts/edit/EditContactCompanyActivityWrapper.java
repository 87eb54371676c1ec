/*
 * Replaces the parent activity's pager adapter with one that builds contact and company fragment
 * wrappers and records each one on the activity as it is created. Page 0 yields the contact form
 * and page 1 the company form, and each instance is kept both in this class's fields and in the
 * inherited fragment fields. The getters and extract methods read those fields, so they return
 * null or throw until the pager has built the matching page.
 */
package com.dradenor.android.contacts.edit;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dradenor.android.companies.edit.EditCompanyFragmentWrapper;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;

public class EditContactCompanyActivityWrapper extends EditContactCompanyActivity {


    private EditCompanyFragmentWrapper mCompanyFragWrapper;
    private EditContactFragmentWrapper mContactFragWrapper;


    /**
     * Called from the inner adapter; each call overwrites the earlier fragment, so the most
     * recently created page wins.
     */
    static void assignCompanyFragment(EditContactCompanyActivityWrapper wrapper,
                                      EditCompanyFragmentWrapper fRagment) {
        wrapper.mCompanyFragWrapper = fRagment;
    }

    static void assignContactFragment(EditContactCompanyActivityWrapper wrapper,
                                      EditContactFragmentWrapper fRagment) {
        wrapper.mContactFragWrapper = fRagment;
    }


    @Override
    protected void initializePagerAdapter() {
        // Stores a wrapper adapter in the inherited field so the pager builds wrapper fragments.
        mSectionsPagerAdapter = new SectionsPagerAdapterWrapper(getSupportFragmentManager());
    }

    public EditCompanyFragmentWrapper getCompanyFragment() {
        return mCompanyFragWrapper;
    }

    public EditContactFragmentWrapper getContactFragment() {
        return mContactFragWrapper;
    }

    /**
     * Throws NullPointerException if the company page has not been created yet.
     */
    public Company extractCompanyValues() {
        return getCompanyFragment().extractValues();
    }

    public Contact extractContactValues() {
        return getContactFragment().extractValues();
    }


    class SectionsPagerAdapterWrapper extends SectionsPagerAdapter {

        SectionsPagerAdapterWrapper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0: {
                    EditContactFragmentWrapper f = EditContactFragmentWrapper.newInstance(
                            mContactId, mClonedContactId, contactFormOnly());
                    // Kept in both places so base code and this class's getters see the same
                    // instance.
                    assignContactFragment(EditContactCompanyActivityWrapper.this, f);
                    mContactFragment = f;
                    fragment = f;
                }
                break;
                case 1: {
                    EditCompanyFragmentWrapper f = EditCompanyFragmentWrapper.newInstance(mCompanyId, companyNameDisabled(), companyFormOnly());
                    assignCompanyFragment(EditContactCompanyActivityWrapper.this, f);
                    mCompanyFragment = f;
                    fragment = f;
                }
                break;
                default:
                    // Only two pages exist; any other position throws.
                    throw new IllegalArgumentException("No fragment for current position!");
            }
            return fragment;
        }
    }

    // used for testing purposes only

    public void testContactOnActivityResult(int requestCode, int resultCode, Intent data) {
        getContactFragment().onActivityResult(requestCode, resultCode, data);
    }
}
