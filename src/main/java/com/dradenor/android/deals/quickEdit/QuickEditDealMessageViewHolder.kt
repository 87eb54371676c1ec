/*
 * Holds one message row for a RecyclerView, built from a FragmentQuickEditDealMessageBinding. The
 * static inflate creates the binding without attaching it to parent, so the RecyclerView adds the
 * view itself.
 */
package com.dradenor.android.deals.quickEdit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.databinding.FragmentQuickEditDealMessageBinding

internal class QuickEditDealMessageViewHolder(private val binding: FragmentQuickEditDealMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the binding on each access instead of being stored in a field.
     */
    val mMessage: TextView
        get() {
            return binding.quickEditTvMessage
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QuickEditDealMessageViewHolder {
            val binding = FragmentQuickEditDealMessageBinding.inflate(inflater, parent, false)
            return QuickEditDealMessageViewHolder(binding)
        }
    }

}
