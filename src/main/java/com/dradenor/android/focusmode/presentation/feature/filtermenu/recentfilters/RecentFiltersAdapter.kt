/*
 * Shows each MainFilter of a caller-owned list as a row with its title and reports a tap through
 * onClick with that row's filter. The adapter keeps the caller's list by reference, so
 * clearAllItems empties it for the caller too.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.recentfilters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.databinding.ItemRecentFilterBinding

class RecentFiltersAdapter(
    val list: MutableList<MainFilter>,
    val onClick: (MainFilter) -> Unit,
) : RecyclerView.Adapter<RecentFiltersAdapter.FilterMenuViewHolder>() {

    /**
     * Clears the shared list, then redraws every row, since no removed range is tracked.
     */
    fun clearAllItems() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (list.isNotEmpty()) list.size else 0
    }

    override fun onBindViewHolder(holder: FilterMenuViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMenuViewHolder {
        // Every row shares the adapter's onClick.
        return FilterMenuViewHolder.from(parent, onClick)
    }

    class FilterMenuViewHolder(
        val binding: ItemRecentFilterBinding,
        val onClick: (MainFilter) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: MainFilter) {
            bindRecentFilterTitle(data)
            bindRecentFilterClickListener(data)
        }

        private fun bindRecentFilterClickListener(filter: MainFilter) {
            // Set again on every bind, so a recycled row reports the filter it now shows.
            binding.groupFocusModeRecentItem.setOnClickListener {
                onClick.invoke(filter)
            }
        }

        private fun bindRecentFilterTitle(filter: MainFilter) {
            binding.tvFocusModeFilterItemLabel.text = filter.title
        }

        companion object {
            fun from(parent: ViewGroup, onClick: (MainFilter) -> Unit): FilterMenuViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                // attachToParent is false because RecyclerView adds the row itself.
                val binding = ItemRecentFilterBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )

                return FilterMenuViewHolder(binding, onClick)
            }
        }
    }
}
