/*
 * Maps lead sources to FilterModel rows in input order, each with the shared color and key, the
 * lead source's text and id, mode 2, and a FilterTableInfo on the tag table. The actionStream flag
 * picks both the count shown and the column name stored with it, so the two always agree.
 */
package com.dradenor.android.focusmode.data.entity.actionstreamui

import com.dradenor.android.database.account.TagTable
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.LeadSource

data class LeadSourceListUIState(
    val filterModels: List<FilterModel> = listOf(),
    val error: String = ""
) {
    companion object {
        fun mapFromLeadSourceEntityToFilterModels(
            leadSourceList: List<LeadSource> = listOf(),
            actionStream: Boolean,
            color: Int,
            filterKey: String
        ): List<FilterModel> {
            return leadSourceList.map { leadSource ->
                val count =
                    if (actionStream) leadSource.actionStreamCount else leadSource.totalCount
                val countKey = if (actionStream) "action_stream_count" else "total_count"
                // The !! on the count throws NullPointerException when the count for the chosen
                // mode is null, which aborts the whole mapping.
                FilterModel(
                    leadSource.text,
                    filterKey,
                    leadSource.id,
                    color,
                    count!!
                ).apply {
                    mode = 2
                    setTableInfo(
                        FilterTableInfo(
                            TagTable.CONTENT_URI,
                            "name=?",
                            arrayOf(leadSource.id),
                            countKey
                        )
                    )
                }
            }
        }
    }
}
