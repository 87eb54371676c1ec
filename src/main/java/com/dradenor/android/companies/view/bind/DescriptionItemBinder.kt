/*
 * Fills the company description row. The subtitle from CompanyHelper.formatDescription is always
 * set, while the description body appears only when it is non-empty. A click posts
 * DescriptionClickEvent, and a long click posts DescriptionCopiedEvent with the listing id.
 */
package com.dradenor.android.companies.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.companies.CompanyHelper
import com.dradenor.android.companies.view.events.DescriptionClickEvent
import com.dradenor.android.companies.view.events.DescriptionCopiedEvent
import com.dradenor.android.companies.view.model.DescriptionItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.CompanyViewDescriptionBinding

/**
 * The constructor is private, so inflate is the only way to create this holder.
 */
class DescriptionItemBinder private constructor(private val binding: CompanyViewDescriptionBinding) :
    ICustomViewItemHolder<DescriptionItem>(binding.root) {

    companion object {
        fun inflate(inflater: LayoutInflater, group: ViewGroup): ICustomViewItemHolder<*> {
            val binding =
                CompanyViewDescriptionBinding.inflate(inflater, group, false)
            return DescriptionItemBinder(binding)
        }
    }

    override fun bind(pPosition: Int, context: Context) {
        super.bind(pPosition, context)

        // item is read without a null check, which relies on the adapter setting it before calling
        // bind.
        val company = item.company
        val listingId = item.listingId

        binding.companyViewDescriptionTvSubtitle.text =
            CompanyHelper.formatDescription(context, company)

        // The body is set to GONE when empty, so a reused row neither shows an old description nor
        // keeps the space for it.
        if (!TextUtils.isEmpty(company.description)) {
            binding.companyViewDescriptionTvDescription.visibility = View.VISIBLE
            binding.companyViewDescriptionTvDescription.text = company.description
        } else {
            binding.companyViewDescriptionTvDescription.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            EventBus.getDefault().post(
                DescriptionClickEvent(
                    company
                )
            )
        }

        // Returning true consumes the long press, so the click event is not posted after it.
        binding.root.setOnLongClickListener {
            EventBus.getDefault().post(
                DescriptionCopiedEvent(
                    company,
                    listingId
                )
            )

            return@setOnLongClickListener true
        }
    }
}
