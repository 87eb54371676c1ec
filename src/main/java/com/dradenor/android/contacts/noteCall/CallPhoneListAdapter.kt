/*
 * Shows a list of phone entries, each with its number, its type and a tick when selected. The
 * adapter reads the list it was given by reference and never changes it. Taps go to the onClick
 * callback with the item and its position. Callers call updateFilterItems after changing the items
 * or their selection so every row is bound again.
 */
package com.dradenor.android.contacts.noteCall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.databinding.ItemCallPhoneListBinding
import java.util.Locale

class CallPhoneListAdapter(val list: List<SelectedCallPhone>, val onClick: (SelectedCallPhone, Int) -> Unit) : RecyclerView.Adapter<CallPhoneListAdapter.CallPhoneListViewHolder>() {

    override fun getItemCount(): Int = if (list.isNotEmpty()) list.size else 0

    /**
     * This redraws every row, since the adapter sends no finer-grained change notifications.
     */
    fun updateFilterItems() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CallPhoneListViewHolder, position: Int) = holder.bind(list[position], position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CallPhoneListViewHolder.from(parent, onClick)

    class CallPhoneListViewHolder(val binding: ItemCallPhoneListBinding, val onClick: (SelectedCallPhone, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: SelectedCallPhone, position: Int) {
            bindPhoneValue(data)
            bindPhoneType(data)
            bindPhoneClickListener(data, position)
            bindPhoneCheckMark(data)
        }

        private fun bindPhoneCheckMark(phone: SelectedCallPhone) {
            // Unselected rows remove the tick entirely but only make the barrier invisible, so the
            // barrier still keeps its space in the layout.
            if (phone.isSelected) {
                binding.imgTickCallPhoneList.visibility = View.VISIBLE
                binding.viewCallPhoneListBarrier.visibility = View.VISIBLE
            } else {
                binding.imgTickCallPhoneList.visibility = View.GONE
                binding.viewCallPhoneListBarrier.visibility = View.INVISIBLE
            }
        }

        // The position is captured at bind time, so the callback receives the index the row had
        // when it was last bound.
        private fun bindPhoneClickListener(phone: SelectedCallPhone, position: Int) {
            binding.cardCallPhoneList.setOnClickListener {
                this.onClick(phone, position)
            }
        }

        private fun bindPhoneType(phone: SelectedCallPhone) {
            // The type is lower-cased and its first character title-cased with the default locale,
            // so "MOBILE" becomes "Mobile".
            binding.tvCallPhoneType.text = phone.phoneType.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }

        private fun bindPhoneValue(phone: SelectedCallPhone) {
            binding.tvCallPhoneName.text = phone.phoneValue.toString()
        }

        companion object {
            fun from(parent: ViewGroup, onClick: (SelectedCallPhone, Int) -> Unit): CallPhoneListViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemCallPhoneListBinding.inflate(layoutInflater, parent, false)
                return CallPhoneListViewHolder(binding, onClick)
            }
        }
    }
}
