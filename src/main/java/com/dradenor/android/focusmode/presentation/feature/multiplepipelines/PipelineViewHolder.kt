/*
 * Renders one pipeline row in a RecyclerView: from() inflates the row binding and pairs it with a
 * click callback, then bind() fills the name, wires the card click and shows or hides the
 * selection tick. Both visibility branches set every view on each bind, so a recycled holder never
 * keeps the previous item's state.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.focusmode.data.entity.multiplepipelines.MultiplePipelineItem
import com.dradenor.databinding.ItemMultiplePipelineBinding

class PipelineViewHolder(
    private val binding: ItemMultiplePipelineBinding,
    private val onClick: (MultiplePipelineItem, Int) -> Unit

) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Selected rows show both the tick and the barrier; unselected rows remove the tick from
     * layout with GONE but keep the barrier's space with INVISIBLE.
     */
    private fun bindPipelineCheckMark(multiplePipelineItem: MultiplePipelineItem) {
        when (multiplePipelineItem.isPipelineSelected) {
            true -> {
                binding.imgTickPipelineList.visibility = VISIBLE
                binding.viewPipelineListBarrier.visibility = VISIBLE
            }
            false -> {
                binding.imgTickPipelineList.visibility = GONE
                binding.viewPipelineListBarrier.visibility = INVISIBLE
            }
        }

    }

    private fun bindPipelineClickListener(
        multiplePipelineItem: MultiplePipelineItem,
        position: Int
    ) {
        // The listener is replaced on every bind, so a click reports the item and position from
        // the latest bind.
        binding.cardFilterList.setOnClickListener {
            onClick(
                multiplePipelineItem,
                position
            )
        }
    }

    private fun bindPipelineName(multiplePipelineItem: MultiplePipelineItem) {
        binding.tvPipelineName.text = multiplePipelineItem.pipelineName
    }

    fun bind(data: MultiplePipelineItem, position: Int) {
        bindPipelineName(data)
        bindPipelineClickListener(data, position)
        bindPipelineCheckMark(data)
    }

    companion object {
        fun from(
            parent: ViewGroup,
            onClick: (MultiplePipelineItem, Int) -> Unit
        ): PipelineViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            val view = ItemMultiplePipelineBinding.inflate(layoutInflater, parent, false)
            return PipelineViewHolder(view, onClick)
        }
    }
}
