/*
 * Fills the company header row with the company's name and its won and pending totals, each text
 * formatted by CompanyHelper.
 */
package com.dradenor.android.companies.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.companies.CompanyHelper
import com.dradenor.android.companies.view.model.PrimaryInfo
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.CompanyViewPrimaryInfoBinding

class PrimaryInfoBinder(private val binding: CompanyViewPrimaryInfoBinding) :
    ICustomViewItemHolder<PrimaryInfo>(binding.root) {

    companion object {
        private val TAG: String = PrimaryInfoBinder::class.java.simpleName

        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup): ICustomViewItemHolder<*> {
            val binding = CompanyViewPrimaryInfoBinding.inflate(inflater, group, false)
            return PrimaryInfoBinder(binding)
        }
    }

    override fun bind(pPosition: Int, context: Context) {
        super.bind(pPosition, context)

        // When item or its company is null nothing is written, and the three TextViews keep
        // whatever text they already held.
        item?.company?.let { company ->

            binding.companyViewPrimaryInfoTvName.text = CompanyHelper.formatName(company)
            binding.companyViewPrimaryInfoTvTotalWonValue.text =
                CompanyHelper.formatTotalWon(company)
            binding.companyViewPrimaryInfoTvTotalPendingValue.text =
                CompanyHelper.formatTotalPending(company)
        }
    }
}
