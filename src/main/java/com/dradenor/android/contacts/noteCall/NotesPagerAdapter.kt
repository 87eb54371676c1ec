/*
 * Maps pager positions 0 to 3 to one fragment per tab, each made by its own newInstance with the
 * same contact id, and to a string resource for the title. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package com.dradenor.android.contacts.noteCall

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dradenor.R

/**
 * The tabs of AllNotesListActivity: all items, notes, calls and meetings of one contact, each page
 * built for the contact id it is given.
 */
class NotesPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private val numTabs: Int,
    private val contactId: String?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = when (position) {
        TAB_ALL -> AllNotesFragment.newInstance(contactId)
        TAB_NOTES -> NotesFragment.newInstance(contactId)
        TAB_CALLS -> CallsFragment.newInstance(contactId)
        TAB_MEETINGS -> MeetingsFragment.newInstance(contactId)
        else -> throw IllegalArgumentException("No fragment for position $position")
    }

    /**
     * getItem throws for any position past TAB_MEETINGS, so numTabs above four fails once the
     * pager asks for page 4. getPageTitle instead gives the meetings title to any position above
     * 2.
     */
    override fun getCount(): Int = numTabs

    override fun getPageTitle(position: Int): CharSequence = context.getString(
        when (position) {
            TAB_ALL -> R.string.tab_all_notes
            TAB_NOTES -> R.string.tab_notes
            TAB_CALLS -> R.string.tab_calls
            else -> R.string.tab_meetings
        }
    )

    companion object {
        private const val TAB_ALL = 0
        private const val TAB_NOTES = 1
        private const val TAB_CALLS = 2
        private const val TAB_MEETINGS = 3
    }
}
