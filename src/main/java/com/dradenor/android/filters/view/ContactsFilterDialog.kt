/*
 * Builds the filter groups of a contacts filter dialog by asking the base class to load one group
 * per database table, with a FilterLoader whose list turns the cursor into model objects and whose
 * create turns each object into a FilterModel. Whether the logged user is restricted decides which
 * count a row shows, either count or total_count. The name of that column is stored, with an id or
 * name selection, in the row's FilterTableInfo. The owners group is loaded only for unrestricted
 * users, and the waiting and starred toggles are appended after the table groups. The companion's
 * create packs the dialog options into an arguments Bundle.
 */
package com.dradenor.android.filters.view

import android.database.Cursor
import android.os.Bundle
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

class ContactsFilterDialog : BaseFilterDialog() {

    /**
     * Computed on first use and then reused by the status, tag and lead source loaders, so a
     * change in restriction while this dialog lives is not picked up.
     */
    private val restricted: Boolean by lazy {
        loggedUserIsRestricted()
    }

    private val colorDefaultValue: Int by lazy {
        colorDefault()
    }

    private val childColorDefaultValue: Int by lazy {
        childColorDefault()
    }

    /**
     * Replaces filterModels with a new empty list on each call, then runs the group loads in a
     * fixed order: statuses, tags, saved filters, owners, lead sources, then the two toggles.
     */
    override fun loadFilters() {
        filterModels = LinkedList()
        //STATUSES
        loadSubFiltersFromTable(StatusTable.CONTENT_URI, null, getString(R.string.filter_status), true, false, object : FilterLoader<Status> {

            override fun list(cursor: Cursor): List<Status> {
                return StatusTable.listFromCursor(cursor)
            }

            override fun create(status: Status): FilterModel {
                // The count and its column name are chosen by the same flag so they stay paired;
                // for example, a restricted user with count 3 and totalCount 10 sees 3, and the
                // table info records "count".
                val filterCount = if (restricted) status.count else status.totalCount
                val countColumn = if (restricted) "count" else "total_count"
                // The !! throws if the chosen count is null, so each status row must carry the
                // count that matches the user's restriction.
                val filterModel = FilterModel(status.text, "status_id", status.id, parseColor(status.color), filterCount!!)
                filterModel.setMode(FilterModel.MODE_CONTACTS)
                filterModel.setTableInfo(FilterTableInfo(StatusTable.CONTENT_URI,
                        "id=?", arrayOf(status.id), countColumn))
                return filterModel
            }
        })

        //TAGS

        loadSubFiltersFromTable(TagTable.CONTENT_URI, "name COLLATE NOCASE ASC", getString(R.string.filter_tags), true, false, object : FilterLoader<Tag> {

            override fun list(cursor: Cursor): List<Tag> {
                return TagTable.listFromCursor(cursor)
            }

            override fun create(tag: Tag): FilterModel {
                val count = if (restricted) tag.count else tag.totalCount
                val countColumn = if (restricted) "count" else "total_count"

                // Tags are keyed by name rather than id: the filter field is "tag" with the name
                // as its value, and the table info selects by name=?.
                val filterModel = FilterModel(tag.name, "tag", tag.name,
                        childColorDefaultValue, count!!)
                filterModel.setMode(FilterModel.MODE_CONTACTS)
                filterModel.setTableInfo(FilterTableInfo(TagTable.CONTENT_URI, "name=?", arrayOf(tag.name), countColumn))
                return filterModel
            }
        })

        //Saved Filters
        loadSubFiltersFromTable(FilterTable.CONTENT_URI, "name COLLATE NOCASE ASC", getString(R.string.filter_saved_filters), true, false, object : FilterLoader<Filter> {

            override fun list(cursor: Cursor): List<Filter> {
                return FilterTable.listFromCursor(cursor)
            }

            override fun create(filter: Filter): FilterModel {
                // Saved filters get -1 as their count and no mode or table info, unlike the other
                // table groups.
                return FilterModel(filter.name, "filter_id", filter.id, childColorDefaultValue, -1)
            }
        })

        // This checks the restriction through loggedUserNotRestricted directly rather than through
        // the cached restricted value.
        if (loggedUserNotRestricted()) {
            //OWNERS
            loadSubFiltersFromTable(UserTable.CONTENT_URI, "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, first_name COLLATE NOCASE ASC, last_name COLLATE NOCASE ASC, company_name COLLATE NOCASE ASC", getString(R.string.filter_owners), false, false, object : FilterLoader<User> {

                override fun list(cursor: Cursor): List<User> {
                    return UserTable.listFromCursor(cursor)
                }

                // Rows arrive with users that have an auth_key first, then sorted by first, last
                // and company name ignoring case. The user whose id matches the one in SharedPrefs
                // is labelled My Contacts.
                override fun create(user: User): FilterModel {
                    val isMe = SharedPrefs.getUserId(context) == user.id
                    val name = if (isMe) "My Contacts" else user.simpleName
                    // The !! on contactsCount throws for a user without it, and this group always
                    // uses contacts_count whatever the restriction.
                    val filterModel = FilterModel(name, "owner_id",
                            user.id, childColorDefaultValue,
                            user.contactsCount!!)
                    filterModel.setMode(FilterModel.MODE_CONTACTS)
                    filterModel.setTableInfo(FilterTableInfo(UserTable.CONTENT_URI, "id=?",
                            arrayOf(user.id), "contacts_count"))
                    return filterModel
                }
            })
        }

        //LEAD SOURCES
        loadSubFiltersFromTable(LeadSourceTable.CONTENT_URI, "text COLLATE NOCASE ASC", getString(R.string.filter_lead_sources), true, false, object : FilterLoader<LeadSource> {

            override fun list(cursor: Cursor): List<LeadSource> {
                return LeadSourceTable.listFromCursor(cursor)
            }

            override fun create(leadSource: LeadSource): FilterModel {
                // Same pairing of count and column as for statuses, with the table info selecting
                // the lead source by id.
                val filterCount = if (restricted) leadSource.count else leadSource.totalCount
                val countColumn = if (restricted) "count" else "total_count"

                val filterModel = FilterModel(leadSource.text, "lead_source", leadSource.id,
                        childColorDefaultValue, filterCount!!)
                filterModel.setMode(FilterModel.MODE_CONTACTS)

                filterModel.setTableInfo(FilterTableInfo(LeadSourceTable.CONTENT_URI, "id=?",
                        arrayOf(leadSource.id), countColumn))
                return filterModel
            }
        })

        //WAITING & STARRED
        filterModels?.add(FilterModel(getString(R.string.filter_waiting_on), "waiting", true, colorDefaultValue, -1))
        // Both toggles pass true as their value and -1 as their count; only starred is marked with
        // setTeam(true).
        filterModels?.add(FilterModel(getString(R.string.filter_starred), "starred", true, colorDefaultValue, -1).setTeam(true))
    }

    companion object Factory {
        private const val TITLE_DEFAULT = "Contacts"
        private const val LIST_ID_DEFAULT = 8662
        private const val RECENTS_ENABLED_DEFAULT = true
        private const val OPTIONS_ENABLED_DEFAULT = false

        @JvmOverloads
        fun create(filterApplied: Boolean = true, preselectedMode: Int = PRESELECTED_MODE_DEFAULT,
                   listMode: Int = LIST_MODE_DEFAULT, title: String = TITLE_DEFAULT,
                   listId: Int = LIST_ID_DEFAULT,
                   recentsEnabled: Boolean = RECENTS_ENABLED_DEFAULT,
                   optionsEnabled: Boolean = OPTIONS_ENABLED_DEFAULT): ContactsFilterDialog {

            val dialog = ContactsFilterDialog()
            var args = Bundle()

            args.putBoolean("extra_filter_applied", filterApplied)
            args.putInt("extra_preselected_mode", preselectedMode)
            args.putInt("extra_list_mode", listMode)
            args.putString("extra_title", title)
            args.putInt("extra_list_id", listId)
            args.putBoolean("extra_recents_enabled", recentsEnabled)
            args.putBoolean("extra_options_enabled", optionsEnabled)
            dialog.setArguments(args)

            return dialog
        }
    }

}
