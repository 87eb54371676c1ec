/*
 * Row holder for a header line in the pipeline list; it only sets the header text.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.databinding.ItemMultiplePipelineHeaderBinding

class HeaderViewHolder(private val binding: ItemMultiplePipelineHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
         * parent is used only for layout params and theme.
         */
        fun from(parent: ViewGroup): HeaderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemMultiplePipelineHeaderBinding.inflate(layoutInflater, parent, false)
            return HeaderViewHolder(binding)
        }
    }

    fun bind(headerText: String) {
        binding.pipelineHeader.text = headerText
    }
}
