/*
 * Shows a mixed list of single deal items and deal item groups. Each item's itemViewType picks the
 * binder in onCreateViewHolder. onBindViewHolder hands the item to that holder before calling
 * bind. The backing list is the caller's own list, which addItems and updateGroupItem change in
 * place before telling RecyclerView to refresh.
 */
package com.dradenor.android.deals.items.v2.mainitems

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.v2.model.DealItemGroupUI

/**
 * viewItems is kept by reference, so the changes made here also show in the list the caller passed
 * in.
 */
class SelectItemAdapter(
    private val context: Context,
    private val viewItems: MutableList<ICustomViewItem>
) : RecyclerView.Adapter<ICustomViewItemHolder<*>>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private fun getItem(position: Int): ICustomViewItem {
        return viewItems[position]
    }

    fun addItems(items: List<ICustomViewItem>) {
        // notifyDataSetChanged rebinds every row, not just the appended ones.
        viewItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return viewItems.size
    }

    /**
     * The item supplies its own view type, which must be a single deal item's or a deal item
     * group's, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    override fun onBindViewHolder(holder: ICustomViewItemHolder<*>, position: Int) {
        val viewItem = getItem(position)
        (holder as ICustomViewItemHolder<ICustomViewItem>).setItem(viewItem)
        holder.bind(position, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_DEAL_SINGLE_ITEM -> SelectSingleItemBinder.inflate(inflater, parent)
            AdapterHelper.VIEW_TYPE_DEAL_GROUP_ITEM -> SelectGroupItemBinder.inflate(inflater, parent)
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    /**
     * Overwrites the entry in place, so position must already be in range or the list throws. The
     * new item goes as the change payload, and the two-argument onBindViewHolder then does a full
     * bind.
     */
    fun updateGroupItem(dealItem: DealItemGroupUI, position: Int) {
        viewItems[position] = dealItem
        notifyItemChanged(position, viewItems[position])
    }

    companion object {
        private val TAG: String = SelectItemAdapter::class.java.simpleName
    }
}
