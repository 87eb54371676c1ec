/*
 * Adapts a fixed list of saved filters to RecyclerView rows: onCreateViewHolder builds
 * FilterListViewHolder instances that share the adapter's click callback, and onBindViewHolder
 * hands each one its item and position. The list reference never changes, so updateFilterItems
 * only rebinds every row from that same list.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.focusmode.data.entity.savedfilter.SavedFilterListItem
import com.dradenor.databinding.ItemSavedFilterListBinding

class SavedFilterListAdapter(val list: List<SavedFilterListItem>, val onClick:
        (SavedFilterListItem, Int) -> Unit?)
        : RecyclerView.Adapter<SavedFilterListAdapter.FilterListViewHolder>() {

    /**
     * Holds one row's binding; bind() sets the name, the click listener and the check mark every
     * time, so a recycled holder carries nothing over from an earlier item.
     */
    class FilterListViewHolder(
        val binding: ItemSavedFilterListBinding,
        val onClick: (SavedFilterListItem, Int) -> Unit?
    )
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Selected items show the tick and barrier; otherwise the tick is GONE and the barrier
         * INVISIBLE, so the barrier still takes up its space in the layout.
         */
        private fun bindFilterCheckMark(listItem: SavedFilterListItem) {
            when(listItem.isSavedFilterSelected) {
                true -> {
                    binding.imgTickSavedFilterList.visibility = VISIBLE
                    binding.viewSavedFilterListBarrier.visibility = VISIBLE

                }
                false -> {
                    binding.imgTickSavedFilterList.visibility = GONE
                    binding.viewSavedFilterListBarrier.visibility = INVISIBLE
                }
            }
        }

        private fun bindFilterClickListener(
            listItem: SavedFilterListItem,
            position: Int
        ) {
            // The position is captured at bind time and matches the list only while rows are
            // rebound after every list change.
            binding.cardFilterList.setOnClickListener { onClick(listItem, position) }
        }

        private fun bindSavedFilterName(listItem: SavedFilterListItem) {
            binding.tvSavedFilterName.text = listItem.savedFilterName
        }

        fun bind(data: SavedFilterListItem, position: Int) {
            bindSavedFilterName(data)
            bindFilterClickListener(data, position)
            bindFilterCheckMark(data)
        }
        companion object {
            fun from(
                parent: ViewGroup,
                onClick: (SavedFilterListItem, Int) -> Unit?
            ): FilterListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = ItemSavedFilterListBinding.inflate(layoutInflater, parent, false)
                return FilterListViewHolder(view, onClick)
            }
        }

    }
    /**
     * notifyDataSetChanged rebinds all visible rows at once, with no per-item change animations.
     */
    fun updateFilterItems() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if(list.isNotEmpty())
        list.size
    else
        0

    override fun onBindViewHolder(holder: FilterListViewHolder, position: Int) {
        (holder).bind(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterListViewHolder.from(parent, onClick)
}
