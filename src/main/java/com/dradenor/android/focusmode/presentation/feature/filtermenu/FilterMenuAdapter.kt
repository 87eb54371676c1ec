/*
 * Shows a list of main filters in a RecyclerView, each row with a title, an optional
 * selected-value text with a divider, and an optional arrow. The adapter works on the mutable list
 * it is given. addNewFilter appends an item, keeps the list ordered by each filter's position
 * field and redraws every row. View holders are created through the companion factory and forward
 * row taps to the onClick callback supplied to the adapter.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.databinding.ItemMenuFilterBinding

class FilterMenuAdapter(
    val list: MutableList<MainFilter>,
    val onClick: (MainFilter, Int) -> Unit
) : RecyclerView.Adapter<FilterMenuAdapter.FilterMenuViewHolder>() {

    /**
     * Equals list.size in both branches, and zero for an empty list.
     */
    override fun getItemCount(): Int = if (list.isNotEmpty()) list.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMenuViewHolder =
        FilterMenuViewHolder.from(parent, onClick)

    override fun onBindViewHolder(holder: FilterMenuViewHolder, position: Int) =
        holder.bind(list[position], position)

    /**
     * Example: with filters at positions 0 and 2, adding one at position 1 places it between them
     * after sorting.
     */
    fun addNewFilter(data: MainFilter, index: Int) {
        list.add(data)

        // sortBy is stable, so filters with equal position keep their insertion order.
        if (list.size > 1)
            list.sortBy { mainFilter -> mainFilter.position }

        updateFilterMenu()
    }

    /**
     * Rebinds every row, since a sorted insert can shift items anywhere in the list.
     */
    fun updateFilterMenu() = notifyDataSetChanged()

    class FilterMenuViewHolder(
        val binding: ItemMenuFilterBinding,
        val onClick: ((MainFilter, Int) -> Unit),
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MainFilter, index: Int) {
            bindFilterTitle(data)
            // The callback receives the filter's own position field, not the row's adapter index.
            bindFilterClickListener(data, data.position)
            bindFilterActiveState(data)
            bindFilterArrowState(data)
        }


        private fun bindFilterTitle(filter: MainFilter) {
            binding.tvFocusModeFilterItemLabel.text = filter.title
        }

        // Both branches set visibility because a recycled holder may still show the previous row's
        // state; INVISIBLE keeps the space reserved so the row layout does not shift.
        private fun bindFilterActiveState(filter: MainFilter) {
            if (filter.isFilterActive) {
                binding.viewFocusModeBarrierLine.visibility = View.VISIBLE
                binding.tvFocusModeFilterItemValue.visibility = View.VISIBLE
                binding.tvFocusModeFilterItemValue.setText(filter.filterSelectedTitle)
            } else {
                binding.viewFocusModeBarrierLine.visibility = View.INVISIBLE
                binding.tvFocusModeFilterItemValue.visibility = View.INVISIBLE
            }
        }

        // GONE, unlike the INVISIBLE used above, removes the arrow from the layout entirely.
        private fun bindFilterArrowState(filter: MainFilter) {
            if (filter.showArrow)
                binding.imgFocusModeItemArrow.visibility = View.VISIBLE
            else
                binding.imgFocusModeItemArrow.visibility = View.GONE
        }

        private fun bindFilterClickListener(filter: MainFilter, position: Int) {
            // The listener is replaced on each bind, so a recycled holder reports only the filter
            // it currently shows.
            binding.groupFocusModeItem.setOnClickListener {
                onClick.invoke(filter, position)
            }

        }

        companion object {
            fun from(parent: ViewGroup, onClick: ((MainFilter, Int) -> Unit)): FilterMenuViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView adds the item view itself; passing
                // parent still lets the layout params be built from it.
                val binding = ItemMenuFilterBinding.inflate(layoutInflater, parent, false)

                return FilterMenuViewHolder(binding, onClick)
            }
        }
    }
}
