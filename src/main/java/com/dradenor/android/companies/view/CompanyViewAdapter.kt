/*
 * Shows a company's detail screen in a RecyclerView, built from a mutable list of ICustomViewItem.
 * Each item's itemViewType picks the holder class that onCreateViewHolder inflates.
 * onBindViewHolder then gives that holder its item before calling the holder's bind. Whether deal
 * rows show contact info is worked out once, at construction, from the first PrimaryInfo item, and
 * passed to every DealItemBinder. add only appends to the list, so callers must make the
 * RecyclerView notify call themselves.
 */
package com.dradenor.android.companies.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.companies.view.bind.ContactItemBinder
import com.dradenor.android.companies.view.bind.DescriptionItemBinder
import com.dradenor.android.companies.view.bind.PrimaryInfoBinder
import com.dradenor.android.companies.view.model.PrimaryInfo
import com.dradenor.android.contacts.ContactEnhancement
import com.dradenor.android.contacts.view.bind.CompanyPinnedAttachmentBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.AddressItemBinder
import com.dradenor.android.customui.view.bind.CfValueItemBinder
import com.dradenor.android.customui.view.bind.DealItemBinder
import com.dradenor.android.customui.view.bind.HeaderClickableBinder
import com.dradenor.android.customui.view.bind.PhoneItemBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder
import com.dradenor.android.customui.view.bind.WebItemBinder

class CompanyViewAdapter(
    private val mContext: Context,
    private val mCompanyViewItems: MutableList<ICustomViewItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Computed once when the adapter is built, so a PrimaryInfo appended later through add does
     * not change it.
     */
    private val mShowDealContactInfo: Boolean =
        shouldShowDealContactInfo(mCompanyViewItems)

    private fun getItem(position: Int): ICustomViewItem {
        return mCompanyViewItems[position]
    }

    /**
     * Returns multiContact() of the first PrimaryInfo found. For [spacing, PrimaryInfo with
     * multiContact() false] the result is false. For a null list, or one with no PrimaryInfo, the
     * default is true.
     */
    private fun shouldShowDealContactInfo(pCompanyViewItems: List<ICustomViewItem>?): Boolean {
        pCompanyViewItems?.let {
            for (pCompanyViewItem in it) {
                if (pCompanyViewItem is PrimaryInfo) {
                    return pCompanyViewItem.company.multiContact()
                }
            }
        }

        return true
    }

    /**
     * The list is the same reference the caller passed in, so items added here also appear in the
     * caller's list.
     */
    fun add(pNewItem: ICustomViewItem) {
        mCompanyViewItems.add(pNewItem)
    }

    override fun getItemCount(): Int {
        return mCompanyViewItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    override fun onBindViewHolder(pHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ICustomViewItemHolder instances.
        // Any other holder type would throw ClassCastException here.
        this.onBindViewHolder(pHolder as ICustomViewItemHolder<*>, position)
    }

    fun shouldShowContactInfo(): Boolean {
        return mShowDealContactInfo
    }

    fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, position: Int) {
        // Generic types are erased, so this assignment does not check the item's class. The item
        // must match the holder that getItemViewType chose for this position, or the failure shows
        // up later when the holder uses it.
        @Suppress("UNCHECKED_CAST")
        (pHolder as ICustomViewItemHolder<ICustomViewItem>).item = getItem(position)
        // Web, address and phone holders take an extra ContactEnhancement argument. Every other
        // holder uses the two-argument bind.
        when (pHolder) {
            is WebItemBinder,
            is AddressItemBinder,
            is PhoneItemBinder -> pHolder.bind(position, mContext, ContactEnhancement(false, false))
            else -> pHolder.bind(position, mContext)
        }
    }

    /**
     * Each view type maps to exactly one holder class. Any unlisted type throws, so a new item
     * view type needs its own branch here.
     */
    override fun onCreateViewHolder(pViewGroup: ViewGroup, pViewType: Int): ICustomViewItemHolder<*> {
        return when (pViewType) {
            AdapterHelper.VIEW_TYPE_HEADER_CLICKABLE -> HeaderClickableBinder.inflate(
                mLayoutInflater,
                pViewGroup
            )

            AdapterHelper.VIEW_TYPE_WEB -> WebItemBinder.inflate(mLayoutInflater, pViewGroup, CompanyViewActivity.LISTING_ID)
            AdapterHelper.VIEW_TYPE_ADDRESS -> AddressItemBinder.inflate(mLayoutInflater, pViewGroup, CompanyViewActivity.LISTING_ID)
            AdapterHelper.VIEW_TYPE_CUSTOM_FIELD -> CfValueItemBinder.inflate(mLayoutInflater, pViewGroup, CompanyViewActivity.LISTING_ID)
            // Deal rows receive the flag computed at construction, not a value read from the
            // current items.
            AdapterHelper.VIEW_TYPE_DEAL -> DealItemBinder.inflate(
                mLayoutInflater,
                pViewGroup,
                CompanyViewActivity.LISTING_ID,
                mShowDealContactInfo
            )

            AdapterHelper.VIEW_TYPE_PHONE -> PhoneItemBinder.inflate(mLayoutInflater, pViewGroup, CompanyViewActivity.LISTING_ID)
            AdapterHelper.VIEW_TYPE_CONTACT -> ContactItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_SPACING -> SpacingItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_PRIMARY_INFO -> PrimaryInfoBinder.inflate(
                mLayoutInflater,
                pViewGroup
            )

            AdapterHelper.VIEW_TYPE_DESCRIPTION -> DescriptionItemBinder.inflate(
                mLayoutInflater,
                pViewGroup
            )

            AdapterHelper.VIEW_TYPE_CUSTOM_PINNED_ATTACHMENTS -> CompanyPinnedAttachmentBinder.inflate(
                mContext,
                mLayoutInflater,
                pViewGroup
            )

            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }
}
