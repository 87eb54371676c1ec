/*
 * Maps statuses to FilterModel rows in input order, each colored by its own status color instead
 * of a shared one, with mode 2 and a FilterTableInfo that matches the status id on the status
 * table. The actionStream flag picks the count and its column name together.
 */
package com.dradenor.android.focusmode.data.entity.actionstreamui

import android.graphics.Color
import com.dradenor.android.database.account.StatusTable
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.Status

data class StatusListUIState(
    val filterModels: List<FilterModel> = listOf(),
    val error: String = ""
) {
    companion object {
        fun mapFromStatusEntityToFilterModels(
            statusList: List<Status> = listOf(),
            actionStream: Boolean,
            filterKey: String
        ): List<FilterModel> {
            return statusList.map { status ->
                val count =
                    if (actionStream) status.actionStreamCount else status.totalCount
                val countKey = if (actionStream) "action_stream_count" else "total_count"
                // The color is read as hex with a leading '#' added, so "FF8800" becomes
                // "#FF8800"; a value parseColor cannot read throws IllegalArgumentException, and a
                // null count throws NullPointerException.
                FilterModel(
                    status.text,
                    filterKey,
                    status.id,
                    Color.parseColor("#${status.color}"),
                    count!!
                ).apply {
                    mode = 2
                    setTableInfo(
                        FilterTableInfo(
                            StatusTable.CONTENT_URI,
                            "id=?",
                            arrayOf(status.id),
                            countKey
                        )
                    )
                }
            }
        }
    }
}
