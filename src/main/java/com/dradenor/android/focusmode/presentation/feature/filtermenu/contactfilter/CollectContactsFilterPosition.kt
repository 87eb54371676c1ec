/*
 * Suspends while passing each emitted filter preference's position and name to
 * matchSelectedFilter; a newer emission cancels an unfinished match.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectContactsFilterPosition() {
    contactsListViewModel.contactsFilterPreference.collectLatest { (position, name) ->
        matchSelectedFilter(position, name)
    }
}
