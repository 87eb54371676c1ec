/*
 * Draws each SelectedCallResult as a card with its callResult text and a check mark when
 * isSelected is true. Each row's click calls the owner's onClick with the item and its position,
 * and the owner calls updateFilterItems after changing flags so every row is redrawn.
 */
package com.dradenor.android.contacts.noteCall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.databinding.ItemCallResultListBinding

class CallResultListAdapter(val list: List<SelectedCallResult>, val onClick: (SelectedCallResult, Int) -> Unit) :
    RecyclerView.Adapter<CallResultListAdapter.CallResultListViewHolder>() {


    class CallResultListViewHolder(
        val binding: ItemCallResultListBinding,
        val onClick: (SelectedCallResult, Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: SelectedCallResult,
            index: Int
        ){
            bindCallResult(data)
            bindCallClickListener(data, index)
            bindCallResultCheckMark(data)
        }

        private fun bindCallResult(it: SelectedCallResult) {
            binding.tvCallResultName.text = it.callResult.toString()
        }

        /**
         * The listener captures data and index at bind time; because updateFilterItems rebinds all
         * rows, these stay in step with the list.
         */
        private fun bindCallClickListener(data: SelectedCallResult, index: Int) {
            binding.cardCallResultList.setOnClickListener {
                onClick(data, index)
            }
        }

        /**
         * Unselected rows hide the tick with GONE but the barrier with INVISIBLE, so the barrier
         * still takes its space in the layout.
         */
        private fun bindCallResultCheckMark(data: SelectedCallResult) {
            if (data.isSelected) {
                binding.imgTickCallResultList.visibility = View.VISIBLE
                binding.viewCallResultListBarrier.visibility = View.VISIBLE
            } else {
                binding.imgTickCallResultList.visibility = View.GONE
                binding.viewCallResultListBarrier.visibility = View.INVISIBLE
            }
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
             */
            fun from(
                parent: ViewGroup,
                onClick: (SelectedCallResult, Int) -> Unit) = CallResultListViewHolder(
                ItemCallResultListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onClick
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallResultListViewHolder {
        return CallResultListViewHolder.from(parent, onClick)
    }

    /**
     * An empty list gives 0 rows, the same result as list.size.
     */
    override fun getItemCount(): Int {
        return if (list.isNotEmpty()) {
            list.size
        } else 0
    }

    override fun onBindViewHolder(holder: CallResultListViewHolder, position: Int) {
        holder.bind(list[position], position)
    }

    /**
     * Refreshes every row rather than only the changed ones, so the old and new check marks both
     * update.
     */
    fun updateFilterItems() {
        notifyDataSetChanged()
    }
}
