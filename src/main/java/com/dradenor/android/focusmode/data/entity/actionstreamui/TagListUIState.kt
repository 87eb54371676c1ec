/*
 * Maps tags to FilterModel rows in input order with one shared color and key, mode 2, and a
 * FilterTableInfo that selects the tag table row by name. Because the name fills the title, the id
 * and the selection argument, two tags with the same name produce rows with the same id.
 */
package com.dradenor.android.focusmode.data.entity.actionstreamui

import com.dradenor.android.database.account.TagTable
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.Tag

data class TagListUIState(
    val filterModels: List<FilterModel> = listOf(),
    val error: String = ""
) {
    companion object {
        fun mapFromTagEntityToFilterModels(
            tagList: List<Tag> = listOf(),
            actionStream: Boolean,
            color: Int,
            filterKey: String
        ): List<FilterModel> {
            return tagList.map { tag ->
                val count = if (actionStream) tag.actionStreamCount else tag.totalCount
                // With actionStream true the row shows actionStreamCount and records
                // action_stream_count as its column; otherwise it uses totalCount and total_count.
                // A null count throws at the !! below.
                val countKey = if (actionStream) "action_stream_count" else "total_count"
                // Tags are identified by their name
                FilterModel(
                    tag.name,
                    filterKey,
                    tag.name,
                    color,
                    count!!
                ).apply {
                    mode = 2
                    setTableInfo(
                        FilterTableInfo(
                            TagTable.CONTENT_URI,
                            "name=?",
                            arrayOf(tag.name),
                            countKey
                        )
                    )
                }
            }
        }
    }
}
