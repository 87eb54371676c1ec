/*
 * Builds the filter choices for a stream filter dialog. It reads statuses, tags, saved lists,
 * users and lead sources from content URIs, and a FilterLoader callback turns each row into a
 * FilterModel. loadFilters starts a fresh list in filterModels, asks loadSubFiltersFromTable for
 * each group in turn, and appends two fixed entries at the end. The restricted flag decides, per
 * row, which count is shown and which column tableInfo names for that count. The Factory stores
 * the dialog's options in its arguments Bundle under fixed extra keys.
 */
package com.dradenor.android.filters.view

import android.database.Cursor
import android.os.Bundle

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.database.account.FilterTable
import com.dradenor.android.database.account.LeadSourceTable
import com.dradenor.android.database.account.StatusTable
import com.dradenor.android.database.account.TagTable
import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterTableInfo
import com.dradenor.models.Filter
import com.dradenor.models.LeadSource
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User

import java.util.LinkedList

class StreamFilterDialog : BaseFilterDialog() {
    /**
     * Set only by the users loader's list callback. It stays null when the users group is skipped,
     * and it supplies the team entry's count.
     */
    private var users: List<User>? = null
    /**
     * Computed once on first use, so every group in one load uses the same choice of count field
     * and column.
     */
    private val restricted by lazy { loggedUserIsRestricted() }
    private val colorDefault by lazy { colorDefault() }
    private val childColorDefault by lazy { childColorDefault() }
    private val loggedUser by lazy { Application.getLoggedUser() }

    /**
     * Assigns a new empty LinkedList on each call, so every load starts from no entries.
     */
    override fun loadFilters() {
        filterModels = LinkedList()

        // Statuses
        loadSubFiltersFromTable(
            StatusTable.CONTENT_URI,
            null,
            getString(R.string.stream_filter_dialog_statuses_group_name),
            singleSelection = false,
            hasRecents = true,
            object : FilterLoader<Status> {
                override fun list(cursor: Cursor) = StatusTable.listFromCursor(cursor)
                override fun create(status: Status): FilterModel {
                    // A restricted user gets actionStreamCount and a tableInfo on
                    // "action_stream_count"; anyone else gets totalCount and "total_count". The !!
                    // throws if the chosen count is null.
                    val count = (if (restricted) status.actionStreamCount else status.totalCount)!!
                    val countColumn = if (restricted) "action_stream_count" else "total_count"

                    // Only statuses take their own parsed color; the tag, list, user and lead
                    // source entries use childColorDefault.
                    return FilterModel(status.text, "status_id", status.id, parseColor(status.color), count).apply {
                        mode = 2
                        tableInfo = FilterTableInfo(StatusTable.CONTENT_URI, "id=?", arrayOf(status.id), countColumn)
                    }
                }
            })

        // Tags
        loadSubFiltersFromTable(
            TagTable.CONTENT_URI,
            "name COLLATE NOCASE ASC",
            getString(R.string.stream_filter_dialog_tags_group_name),
            singleSelection = false,
            hasRecents = true,
            object : FilterLoader<Tag> {
                override fun list(cursor: Cursor) = TagTable.listFromCursor(cursor)
                override fun create(tag: Tag): FilterModel {
                    val count = (if (restricted) tag.actionStreamCount else tag.totalCount)!!
                    val countColumn = if (restricted) "action_stream_count" else "total_count"

                    // The tag's name is both the filter value and the tableInfo match key, because
                    // the row is looked up by "name=?".
                    return FilterModel(tag.name, "tag", tag.name, childColorDefault, count).apply {
                        mode = 2
                        tableInfo = FilterTableInfo(TagTable.CONTENT_URI, "name=?", arrayOf(tag.name), countColumn)
                    }
                }
            })

        // Lists
        loadSubFiltersFromTable(
            FilterTable.CONTENT_URI,
            "name COLLATE NOCASE ASC",
            getString(R.string.stream_filter_dialog_lists_group_name),
            singleSelection = false,
            hasRecents = true,
            object : FilterLoader<Filter> {
                override fun list(cursor: Cursor) = FilterTable.listFromCursor(cursor)
                override fun create(filter: Filter): FilterModel {
                    // Saved lists pass -1 as their count and set no tableInfo.
                    return FilterModel(filter.name, "filter_id", filter.id, childColorDefault, -1).apply {
                        mode = 2
                    }
                }
            })

        // The users group and the team entry are added only for unrestricted users. The sort puts
        // rows with a non-null auth_key first, because the CASE yields 0 for them and 1 for null.
        // It then orders by first, last and company name, ignoring case.
        if (loggedUserNotRestricted()) {
            // Users
            loadSubFiltersFromTable(
                UserTable.CONTENT_URI,
                "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, first_name COLLATE NOCASE ASC, last_name COLLATE NOCASE ASC, company_name COLLATE NOCASE ASC",
                getString(R.string.stream_filter_dialog_users_group_name),
                singleSelection = false,
                hasRecents = false,
                object : FilterLoader<User> {
                    override fun list(cursor: Cursor): List<User> {
                        // Keeps the loaded rows in users so the team entry below can read a count
                        // from them.
                        return UserTable.listFromCursor(cursor).apply { users = this }
                    }

                    override fun create(user: User): FilterModel {
                        // The row whose id matches the stored user id is labelled "Me (name)",
                        // using that user's simpleName.
                        val name = if (SharedPrefs.getUserId(context) == user.id) {
                            String.format("Me (%s)", user.simpleName)
                        } else {
                            user.simpleName
                        }

                        // streamCount must be non-null or the !! throws. The tableInfo reads
                        // "stream_count" from the same user row.
                        return FilterModel(name, "user_id", user.id, childColorDefault, user.streamCount!!.toInt()).apply {
                            mode = 2
                            tableInfo = FilterTableInfo(UserTable.CONTENT_URI, "id=?", arrayOf(user.id), "stream_count")
                        }
                    }
                })

            // Relies on the list callback having run during the call above. With no users loaded,
            // or a null allCount, the count is -1.
            val count = users?.firstOrNull()?.allCount ?: -1
            filterModels?.add(FilterModel(getString(R.string.team_users), null, null, childColorDefault, count).apply {
                mode = 2
                isMultiFlagRequired = true
                // The team entry's tableInfo points at the logged user's own row and its
                // "all_count" column. loggedUser is first read here, so Application.getLoggedUser
                // runs only when the users group is shown.
                tableInfo = FilterTableInfo(UserTable.CONTENT_URI, "id=?", arrayOf(loggedUser.id), "all_count")
            })
        }

        // Lead source
        loadSubFiltersFromTable(
            LeadSourceTable.CONTENT_URI,
            "text COLLATE NOCASE ASC",
            getString(R.string.stream_filter_dialog_lead_source_group_name),
            singleSelection = false,
            hasRecents = true,
            object : FilterLoader<LeadSource> {
                override fun list(cursor: Cursor) = LeadSourceTable.listFromCursor(cursor)
                override fun create(leadSource: LeadSource): FilterModel {
                    // Follows the same restricted rule as statuses and tags. Lead sources are
                    // matched by id, while their filter key is "lead_source".
                    val count = (if (restricted) leadSource.actionStreamCount else leadSource.totalCount)!!
                    val countColumn = if (restricted) "action_stream_count" else "total_count"

                    return FilterModel(leadSource.text, "lead_source", leadSource.id, childColorDefault, count).apply {
                        mode = 2
                        tableInfo = FilterTableInfo(LeadSourceTable.CONTENT_URI, "id=?", arrayOf(leadSource.id), countColumn)
                    }
                }
            })

        // The two fixed entries close the list, each with value true and count -1. Only the notes
        // entry is marked as team, through setTeam(true).
        filterModels?.add(FilterModel(getString(R.string.stream_filter_dialog_waiting_reply_slug), "waiting", true, colorDefault, -1))
        filterModels?.add(FilterModel(getString(R.string.stream_filter_dialog_notes_slug), "starred", true, colorDefault, -1).setTeam(true))
    }

    companion object Factory {
        private const val TITLE_DEFAULT = "Stream"
        private const val LIST_ID_DEFAULT = 1219
        private const val RECENTS_ENABLED_DEFAULT = true
        private const val OPTIONS_ENABLED_DEFAULT = false

        @JvmOverloads
        fun create(
            filterApplied: Boolean = true,
            preselectedMode: Int = 0,
            listMode: Int = 2,
            title: String = TITLE_DEFAULT,
            listId: Int = LIST_ID_DEFAULT,
            recentsEnabled: Boolean = RECENTS_ENABLED_DEFAULT,
            optionsEnabled: Boolean = OPTIONS_ENABLED_DEFAULT
        ): StreamFilterDialog {
            return StreamFilterDialog().apply {
                // Each option is stored under its own extra_ key; for example, the default listId
                // 1219 goes under "extra_list_id".
                arguments = Bundle().apply {
                    putBoolean("extra_filter_applied", filterApplied)
                    putInt("extra_preselected_mode", preselectedMode)
                    putInt("extra_list_mode", listMode)
                    putString("extra_title", title)
                    putInt("extra_list_id", listId)
                    putBoolean("extra_recents_enabled", recentsEnabled)
                    putBoolean("extra_options_enabled", optionsEnabled)
                }
            }
        }
    }
}
