/*
 * Holds one pipeline option for a list: its id, name and whether it is the current pipeline.
 * refresh recomputes the flag from stored preferences, and the pipeline getter turns the item back
 * into a Pipeline for listeners.
 */
package com.dradenor.android.filters.view.model

import android.content.Context
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.models.Pipeline

class PipelineOptionItem(val id: String,
                         val name: String,
                         var selected: Boolean = SELECTED_DEFAULT
) : ICustomViewItem() {

    override fun getItemViewType() = AdapterHelper.VIEW_TYPE_FILTER_OPTION

    /**
     * Builds a new Pipeline with only the id and name on each access.
     */
    val pipeline: Pipeline
        get() = Pipeline().apply {
            this.id = this@PipelineOptionItem.id
            this.name = this@PipelineOptionItem.name
        }

    fun refresh(context: Context) {
        // A blank id is never selected, even when the stored current id is blank too.
        selected = StringExt.notNullOrBlank(id) && id == SharedPrefs.getCurrentPipelineId(context)
    }

    companion object Factory {

        const val SELECTED_DEFAULT = false

        @JvmOverloads
        fun create(pipeline: Pipeline?, selected: Boolean = SELECTED_DEFAULT): PipelineOptionItem =
            requireNotNull(pipeline) { "Non-null pipeline required!" }.let {
                PipelineOptionItem(
                    id = it.id,
                    name = it.name,
                    selected = selected
                )
            }
    }
}
