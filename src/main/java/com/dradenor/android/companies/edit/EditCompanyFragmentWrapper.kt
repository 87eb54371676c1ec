/*
 * Subclass that adds a @JvmStatic factory building the same arguments as
 * EditCompanyFragment.newInstance, and makes extractValues public so callers outside the class can
 * read a Company from the form.
 */
package com.dradenor.android.companies.edit

import android.os.Bundle

import com.dradenor.models.Company

class EditCompanyFragmentWrapper : EditCompanyFragment() {

    companion object {
        @JvmStatic
        fun newInstance(companyId: String?, companyNameDisabled: Boolean, singleCompanyTab: Boolean): EditCompanyFragmentWrapper {
            val f = EditCompanyFragmentWrapper()

            val args = Bundle()
            args.putString(EXTRA_COMPANY_ID, companyId)
            args.putBoolean(EXTRA_COMPANY_NAME_DISABLED, companyNameDisabled)
            args.putBoolean(EXTRA_SINGLE_TAB, singleCompanyTab)

            f.arguments = args

            return f
        }
    }

    public override fun extractValues(): Company {
        return super.extractValues()
    }
}
