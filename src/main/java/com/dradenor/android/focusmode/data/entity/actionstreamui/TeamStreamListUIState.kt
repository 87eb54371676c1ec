/*
 * Maps team users to FilterModel rows, titles the user whose id equals userId differently, and in
 * action stream mode puts a whole-team row in front. The actionStream flag chooses each row's
 * count and column (stream_count or contacts_count), its mode (2 or 3) and the setIsTeamContacts
 * value. An empty user list gives an empty result, or only the team row in action stream mode.
 */
package com.dradenor.android.focusmode.data.entity.actionstreamui

import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.User

data class TeamStreamListUIState(
    val filterModels: List<FilterModel> = listOf(),
    val error: String = ""
) {
    companion object {
        fun mapFromTeamStreamEntityToFilterModels(
            userList: List<User> = listOf(),
            color: Int,
            userId: String,
            loggedUserId: String,
            actionStream: Boolean,
            filterFormat: String,
            filterKey: String,
            filterTitle: String
        ): List<FilterModel> {
            val models = userList.map { user ->
                val count = if (actionStream) user.streamCount else user.contactsCount
                val countKey = if (actionStream) "stream_count" else "contacts_count"
                // For the matching user in action stream mode, filterFormat is formatted with the
                // simple name, so "%s (me)" with "A" gives "A (me)"; outside action stream mode
                // filterFormat is used as is. Every other user gets their simple name.
                val title = if (userId == user.getId()) {
                    if (actionStream) String.format(
                        filterFormat,
                        user.simpleName
                    ) else filterFormat
                } else user.simpleName
                FilterModel(
                    title,
                    filterKey,
                    user.getId(),
                    color,
                    count!!
                ).apply {
                    mode = if (actionStream) 2 else 3
                    setTableInfo(FilterTableInfo(UserTable.CONTENT_URI, "id=?", arrayOf(user.getId()), countKey))
                    setIsTeamContacts(actionStream)
                }
            }.toMutableList()

            // In the action stream, an entry for the whole team goes first
            if (actionStream) {
                // The team count comes from the last user's allCount and falls back to -1 when the
                // list is empty or that value is null.
                val count = userList.lastOrNull()?.allCount ?: -1
                // The team row has no key or id, and its FilterTableInfo selects the logged-in
                // user's row by id with the all_count column.
                val filterModel = FilterModel(
                    filterTitle,
                    null,
                    null,
                    color,
                    count
                ).apply {
                    mode = 2
                    isMultiFlagRequired = true
                    setTableInfo(
                        FilterTableInfo(
                            UserTable.CONTENT_URI,
                            "id=?",
                            arrayOf(loggedUserId),
                            "all_count"
                        )
                    )
                }
                models.add(0, filterModel)
            }
            return models
        }
    }
}
