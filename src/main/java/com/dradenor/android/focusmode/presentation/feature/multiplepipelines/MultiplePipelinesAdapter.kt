/*
 * RecyclerView adapter that mixes header rows and pipeline rows in one list. addPipelines replaces
 * the contents with the grouped result and redraws everything. getItemViewType reads isHeader to
 * choose the row type, and onCreateViewHolder and onBindViewHolder dispatch on it.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.focusmode.data.entity.multiplepipelines.MultiplePipelineItem
import com.dradenor.android.utilities.deal.groupMultiplePipelines

class MultiplePipelinesAdapter(
    val list: MutableList<MultiplePipelineItem>,
    val onClick: (MultiplePipelineItem, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_PIPELINE = 1
    }

    /**
     * Clears and refills the very list passed to the constructor, so the caller's list changes
     * too.
     */
    fun addPipelines(allPipelines: List<MultiplePipelineItem>) {
        val filtersList = allPipelines.groupMultiplePipelines()
        list.clear()
        list.addAll(filtersList)
        updateFilterItems()
    }

    override fun getItemViewType(position: Int): Int {
        val data = list[position]
        return when (data.isHeader) {
            true -> VIEW_TYPE_HEADER
            false -> VIEW_TYPE_PIPELINE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(list[position].pipelineName)
            }
            is PipelineViewHolder -> {
                // The position is passed so that onClick receives it alongside the item.
                holder.bind(list[position], position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any unknown view type falls back to a pipeline row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder.from(parent)
            VIEW_TYPE_PIPELINE -> PipelineViewHolder.from(parent, onClick)
            else -> PipelineViewHolder.from(parent, onClick)
        }
    }

    fun updateFilterItems() {
        // Rebinds every row without item animations, regardless of how much changed.
        notifyDataSetChanged()
    }
}
