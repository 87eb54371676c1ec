/*
 * Shows a contact list in a RecyclerView from a list of view items, each turned into a holder by
 * its view type, and answers the paging library's callbacks from two flags plus a Paginator.
 * nextPage checks the paginator, sets the loading flag and sends a contacts command through
 * APIManager with that same paginator. swapList replaces the list, resets both flags and notifies
 * the view. The paginator is either given or built lazily from the current list on first use, and
 * setPageData can replace it later, while a null argument keeps the current one.
 */
package com.dradenor.android.contacts.list

import com.paginate.Paginate.Callbacks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.api.APIManager
import com.dradenor.android.api.companies.ContactsCommand
import com.dradenor.android.api.companies.LinkedContactsCommand
import com.dradenor.android.companies.view.bind.ContactItemBinder
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.MessageItemBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.models.internal.Paginator

class ContactsListAdapter @JvmOverloads constructor(
    private val mContext: Context,
    pContactsListItems: List<ICustomViewItem>?,
    pageData: Paginator? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Callbacks {

    private val mLayoutInflater = LayoutInflater.from(mContext)

    /**
     * Null is allowed and makes getItemCount return 0; the constructor's list is put here by
     * initList in the init block.
     */
    private var mContactsListItems: List<ICustomViewItem>? = null

    private var mPageData: Paginator? = null

    /**
     * Reported to the paging library through hasLoadedAllItems and isLoading, and always set as a
     * pair by the three on... methods below.
     */
    private var mAllItemsLoaded = false
    private var mLoadingNextPage = false

    // Lazily builds the page data from the current list when none was given
    private fun getPageData(): Paginator {
        if (mPageData == null) {
            mPageData = PaginationHelper.fromList(mContactsListItems as MutableList<Any?>?)
        }
        return mPageData!!
    }

    private fun getItem(position: Int): ICustomViewItem = mContactsListItems!![position]

    private fun initList(pContactsListItems: List<ICustomViewItem>?) {
        mContactsListItems = pContactsListItems
        onResetState()
    }

    override fun getItemCount(): Int = if (mContactsListItems != null) {
        mContactsListItems!!.size
    } else {
        0
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.getItemViewType()
    }

    /**
     * Any view type other than contact, message or spacing throws IllegalArgumentException, so
     * every item in the list must report one of these three.
     */
    override fun onCreateViewHolder(pViewGroup: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_CONTACT -> ContactItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_MESSAGE -> MessageItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_SPACING -> SpacingItemBinder.inflate(mLayoutInflater, pViewGroup)

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * RecyclerView calls this one; it casts the holder and hands off to the overload, which sets
     * the holder's item before bind so the holder reads the item for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ICustomViewItemHolder<ICustomViewItem>, position)
    }

    fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, position: Int) {
        val holder = pHolder as ICustomViewItemHolder<ICustomViewItem>
        holder.item = getItem(position)
        holder.bind(position, mContext)
    }

    /**
     * True when nextPage has met a NoMorePagesException or when the paginator itself reports no
     * further pages.
     */
    override fun hasLoadedAllItems(): Boolean = mAllItemsLoaded || getPageData().hasNoMorePages()

    override fun isLoading(): Boolean = mLoadingNextPage

    override fun onLoadMore() {
        // Not implemented
    }

    /**
     * Requests the next page for query; linked picks LinkedContactsCommand over ContactsCommand,
     * and both commands get the adapter's own paginator, so they work on the same page state.
     */
    fun nextPage(query: String?, linked: Boolean) {
        // Example: with maxPage 3 and currentPage 3 it returns here without touching either flag.
        if (getPageData().maxPage == getPageData().currentPage) return

        try {
            // Read only for its exception: when no next page exists, all items are marked loaded
            // and no request is sent.
            getPageData().nextPageNo
        } catch (e: NoMorePagesException) {
            onLoadingFinished()
            return
        }

        // From here on isLoading reports true until a later reset; swapList resets both flags
        // through initList.
        onLoadingNextPage()
        if (linked) {
            APIManager.perform(
                mContext,
                LinkedContactsCommand(996, query, getPageData())
            )
        } else {
            APIManager
                .perform(mContext, ContactsCommand(996, query, getPageData()))
        }
    }

    /**
     * Returns this adapter so calls can be chained.
     */
    fun setPageData(paginator: Paginator?): ContactsListAdapter = apply {
        mPageData = paginator ?: mPageData
    }

    /**
     * Returns the previous list so the caller can keep or drop it.
     */
    fun swapList(list: List<ICustomViewItem>?): List<ICustomViewItem>? {
        val oldList = mContactsListItems
        // Counted before initList replaces the list, since itemCount reads the new list
        // afterwards.
        val oldCount = itemCount
        initList(list)
        if (list == null) {
            // Example: swapping from 20 items to null reports items 0 to 19 as removed.
            notifyItemRangeRemoved(0, oldCount)
        } else {
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }
        return oldList
    }

    private fun onLoadingFinished() {
        mAllItemsLoaded = true
        mLoadingNextPage = false
    }

    private fun onLoadingNextPage() {
        mAllItemsLoaded = false
        mLoadingNextPage = true
    }

    private fun onResetState() {
        mAllItemsLoaded = false
        mLoadingNextPage = false
    }

    companion object {
        private val TAG = ContactsListAdapter::class.java.simpleName
    }

    /**
     * Runs after the field initializers above, so the null defaults declared there do not
     * overwrite the constructor's list and paginator.
     */
    init {
        initList(pContactsListItems)
        mPageData = pageData
    }
}
