/*
 * Binds a company row with its name, formatted info and an optional description. Tapping the
 * container posts a CompanyItemClickEvent with the company id. The click listener is attached once
 * in init and looks up the bound item at click time, so it follows whatever was bound last.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.companies.CompanyHelper
import com.dradenor.android.contacts.view.events.CompanyItemClickEvent
import com.dradenor.android.contacts.view.model.CompanyItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.ContactViewCompanyBinding

class CompanyItemBinder(private val binding: ContactViewCompanyBinding) : ICustomViewItemHolder<CompanyItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val detailItem = getItem() ?: return
        // When the item has no company, none of the views is updated.
        detailItem.company?.let {
            binding.apply {
                contactViewCompanyTvName.text = it.name
                contactViewCompanyTvInfo.text = CompanyHelper.formatDescription(pContext, it)
                // The description appears only when it is non-empty and the user preference is on.
                // Otherwise the spacing view takes its place, so exactly one of the two is
                // visible.
                if (!TextUtils.isEmpty(it.description) && SharedPrefs.getShowCompanyDescription(pContext)) {
                    contactViewCompanyTvDescription.visibility = View.VISIBLE
                    contactViewCompanyTvDescription.text = it.description
                    contactViewCompanySpacing.visibility = View.GONE
                } else {
                    contactViewCompanyTvDescription.visibility = View.GONE
                    contactViewCompanySpacing.visibility = View.VISIBLE
                }
            }
        }
    }

    init {

        binding.contactViewCompanyContainer.setOnClickListener { v: View? ->
            val detailItem = getItem() ?: return@setOnClickListener
            detailItem.company?.id?.let {
                EventBus.getDefault().post(CompanyItemClickEvent(it))
            }
        }
    }

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): ICustomViewItemHolder<*> {
            return CompanyItemBinder(ContactViewCompanyBinding.inflate(inflater, container, false))
        }
    }
}
