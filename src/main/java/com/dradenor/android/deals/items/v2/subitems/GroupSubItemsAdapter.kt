/*
 * Displays a list of deal group sub-items in a RecyclerView, one inflated DealGroupSubItemBinding
 * row per entry. The list passed to the constructor is the adapter's backing store, and addItems
 * appends to it in place, so a caller that hands over its own list shares it with the adapter.
 * Each bind reads the currency symbol and the cost setting from SharedPrefs, so a change to either
 * shows up the next time a row is bound.
 */
package com.dradenor.android.deals.items.v2.subitems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.deals.items.DealItemHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.DealGroupSubItemBinding
import com.dradenor.models.deal.group.GroupSubItems

class GroupSubItemsAdapter constructor(
    private val groupItems: MutableList<GroupSubItems>,
    private val context: Context
) :
    RecyclerView.Adapter<GroupSubItemsAdapter.ViewHolder>() {

    /**
     * Appends without checking for items already held and redraws every row, so passing two items
     * to a list of three gives five rows.
     */
    fun addItems(items: List<GroupSubItems>) {
        groupItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groupItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DealGroupSubItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: DealGroupSubItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            val items = groupItems[position]
            binding.title.setText(items.name)
            binding.subtitle.setText(items.description)
            binding.costValue.setText(
                DealItemHelper.formatCost(
                    items.cost,
                    SharedPrefs.getCurrencySymbol(context)
                )
            )
            binding.priceValue.setText(
                DealItemHelper.formatPrice(
                    items.price,
                    SharedPrefs.getCurrencySymbol(context)
                )
            )

            // GONE rather than INVISIBLE, so a disabled cost takes no space in the row.
            binding.costLayout.visibility =
                if (SharedPrefs.getCostEnabled(context)) View.VISIBLE else View.GONE

        }

    }

    companion object {
        private const val TAG = "GroupSubSavedActions"
    }

}
