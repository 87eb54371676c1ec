/*
 * Maps users to team filter options. Each option gets FilterTableInfo built from
 * UserTable.CONTENT_URI, an "id=?" selection bound to that user's id, and "stream_count".
 */
package com.dradenor.android.focusmode.data.entity.pipelineui

import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.User

data class PipelineTeamListUIState(
    val filterModels: List<FilterModel> = emptyList(),
    val error: String = ""
) {
    companion object {
        fun mapFromTeamStreamEntityToFilterModels(
            userList: List<User> = emptyList(),
            filterType: Int,
            userId: String,
            filterFormat: String,
            filterKey: String
        ): List<FilterModel> {
            // map keeps the userList order and size.
            val filteredDeviceData: MutableList<FilterModel> = userList.map {
                FilterModel(
                    if (userId == it.id) String.format(
                        filterFormat, it.simpleName
                    ) else it.simpleName, filterKey, it.id, filterType, -1
                ).apply {
                    mode = 4
                    setTableInfo(
                        FilterTableInfo(
                            UserTable.CONTENT_URI,
                            "id=?", arrayOf(it.id),
                            "stream_count"
                        )
                    )
                }
            }.toMutableList()

            return filteredDeviceData
        }
    }
}
