/*
 * Shows a list of SelectedNoteDeal rows, each with its deal name and a tick that appears only when
 * the deal's isSelected flag is set. The adapter reads the caller's mutable list directly, so
 * callers change flags in place and then call updateFilterItems to redraw. Tapping a row's card
 * passes the deal and its bound position back through onClick.
 */
package com.dradenor.android.contacts.noteCall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.databinding.ItemDealListBinding

class NoteDealListAdapter(val list: MutableList<SelectedNoteDeal>, val onClick:(deal: SelectedNoteDeal, position: Int)-> Unit):RecyclerView.Adapter<NoteDealListAdapter.NoteDealListViewHolder>() {

    override fun getItemCount(): Int {
        return if (list.isNotEmpty()) list.size else 0
    }

    override fun onBindViewHolder(holder: NoteDealListViewHolder, position: Int) {
        holder.bind(list[position],position)
    }

    fun updateFilterItems(){
        // Redraws every row, because one selection change can flip the tick on two rows at once,
        // the old one and the new one.
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteDealListViewHolder {
        return NoteDealListViewHolder.from(parent,onClick)
    }

    class NoteDealListViewHolder(val binding: ItemDealListBinding, val onClick:(deal: SelectedNoteDeal, position: Int)-> Unit) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup,onClick: (deal: SelectedNoteDeal, position: Int) -> Unit): NoteDealListViewHolder {
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ItemDealListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NoteDealListViewHolder(binding, onClick)
            }
        }

        private fun bindDealCheckMark(deal: SelectedNoteDeal) {
            if (deal.isSelected) {
                binding.imgTickDealList.visibility = View.VISIBLE
                binding.viewDealListBarrier.visibility = View.VISIBLE
            }else{
                binding.imgTickDealList.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the barrier's space in the layout while the
                // tick collapses.
                binding.viewDealListBarrier.visibility = View.INVISIBLE
            }
        }

        private fun bindDealClickListener(deal: SelectedNoteDeal, position: Int) {
            // The listener captures this deal and position from the current bind, and rebinding a
            // reused holder replaces it.
            binding.cardDealList.setOnClickListener {
                onClick(deal, position)
            }
        }

        private fun bindDealName(deal: SelectedNoteDeal) {
            binding.tvDealName.text = deal.dealName.toString()
        }
        fun bind(data: SelectedNoteDeal,position: Int){
            bindDealName(data)
            bindDealClickListener(data,position)
            bindDealCheckMark(data)
        }

    }

}
