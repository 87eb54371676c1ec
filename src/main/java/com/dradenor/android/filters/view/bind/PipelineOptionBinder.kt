/*
 * Renders one pipeline option row in a list: the title shows the item's name, colored by whether
 * it is selected, and a tap on the row passes the item's pipeline to the listener. The constructor
 * is private, so rows are made only through inflate.
 */
package com.dradenor.android.filters.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.extensions.android.ColorExt.asColor
import com.dradenor.android.filters.view.events.PipelineSelectionListener
import com.dradenor.android.filters.view.model.PipelineOptionItem
import com.dradenor.databinding.FilterListOptionBinding

class PipelineOptionBinder private constructor(
    private val binding: FilterListOptionBinding,
    private val listener: PipelineSelectionListener
) : ICustomViewItemHolder<PipelineOptionItem>(binding.root) {

    /**
     * Colors are resolved once per holder, on first bind, and reused for every later item that
     * holder shows.
     */
    private val colorDefault by lazy { R.color.text_medium.asColor() }
    private val colorSelected by lazy { R.color.tab_color.asColor() }

    override fun bind(position: Int, context: Context) {
        binding.filterOptionTitle.apply {
            text = item.name
            setTextColor(if (item.selected) colorSelected else colorDefault)

        }

        // The click listener is set again on each bind, so a recycled row reports the item it now
        // shows.
        binding.root.setOnClickListener { listener.pipelineSelected(item.pipeline) }

    }

    companion object {
        private val TAG: String = PipelineOptionBinder::class.java.simpleName

        fun inflate(inflater: LayoutInflater,
                    parent: ViewGroup,
                    listener: PipelineSelectionListener
        ): ICustomViewItemHolder<*> = PipelineOptionBinder(
            FilterListOptionBinding.inflate(inflater, parent, false),
            listener
        )
    }
}
