/*
 * Shows filter entries in a RecyclerView, each row a card with a name, an optional count and a
 * check mark. The adapter holds the given list without copying it and reads it on every bind, so
 * rows change only after updateFilterItems. A click hands the item and its row position back to
 * the caller.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.databinding.ItemFilterListBinding

class FilterListAdapter(
    val list: List<FilterListItem>,
    val onClick: (FilterListItem, Int) -> Unit,
) : RecyclerView.Adapter<FilterListAdapter.FilterListViewHolder>() {

    override fun getItemCount(): Int = if (list.isNotEmpty()) list.size else 0

    /**
     * Rebinds every row at once; call it after any change to the items, since no finer change
     * notification is sent.
     */
    fun updateFilterItems() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterListViewHolder, position: Int) {
        holder.bind(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterListViewHolder {
        return FilterListViewHolder.from(parent, onClick)
    }

    class FilterListViewHolder(val binding: ItemFilterListBinding, val onClick: (FilterListItem, Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: FilterListItem, position: Int) {
            bindFilterName(data)
            bindFilterClickListener(data, position)
            bindFilterCheckMark(data)
        }

        /**
         * A checked item shows the tick and the barrier; an unchecked one removes the tick from
         * layout but keeps the barrier's space.
         */
        private fun bindFilterCheckMark(data: FilterListItem) {
            if (data.isFilterChecked) {
                binding.imgTickFilterList.visibility = View.VISIBLE
                binding.viewFilterListBarrier.visibility = View.VISIBLE
            } else {
                binding.imgTickFilterList.visibility = View.GONE
                binding.viewFilterListBarrier.visibility = View.INVISIBLE
            }
        }

        private fun bindFilterClickListener(data: FilterListItem, position: Int) {
            // A new listener is set on each bind, replacing the one from the holder's previous
            // item.
            binding.cardFilterList.setOnClickListener {
                onClick(data, position)
            }
        }

        private fun bindFilterName(data: FilterListItem) {
            // A count of -1 shows only the name; any other count is appended, so name Open with
            // count 3 reads Open (3).
            if (data.count == -1) {
                binding.tvFilterName.text = data.filterName
            } else {
                binding.tvFilterName.text = data.filterName + " (" + data.count + ")"
            }

        }

        companion object {
            fun from(
                parent: ViewGroup,
                onClick: (FilterListItem, Int) -> Unit,
            ): FilterListViewHolder {

                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = ItemFilterListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                return FilterListViewHolder(binding, onClick)
            }
        }
    }

}
