/*
 * Supplies the rows of the pipeline options list. It creates a PipelineOptionBinder holder for
 * filter-option rows, passing it the selection listener so that a tapped row can report its
 * pipeline. Every other view type is handed to ICustomAdapter.
 */
package com.dradenor.android.filters.view

import android.content.Context
import android.view.ViewGroup

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.filters.view.bind.PipelineOptionBinder
import com.dradenor.android.filters.view.events.PipelineSelectionListener

class PipelineOptionsAdapter(
    context: Context,
    list: List<ICustomViewItem>?,
    val listener: PipelineSelectionListener
) : ICustomAdapter(context, list) {

    /**
     * Starts with a null list, for callers that supply items later.
     */
    constructor(context: Context, listener: PipelineSelectionListener) : this(context, null, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<ICustomViewItem> {
        // The cast is unchecked: the binder's holder is treated as a holder of any
        // ICustomViewItem.
        when (viewType) {
            // The pipeline option row; all other types use the base adapter's holders.
            AdapterHelper.VIEW_TYPE_FILTER_OPTION -> return PipelineOptionBinder.inflate(inflater, parent, listener) as ICustomViewItemHolder<ICustomViewItem>
        }

        // Reached for every view type other than VIEW_TYPE_FILTER_OPTION.
        return super.onCreateViewHolder(parent, viewType)
    }
}
