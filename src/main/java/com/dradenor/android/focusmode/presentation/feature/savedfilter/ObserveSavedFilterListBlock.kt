package com.dradenor.android.focusmode.presentation.feature.savedfilter

import android.widget.Toast
import kotlinx.coroutines.flow.collect

internal class ObserveSavedFilterListBlock (private val fragment: SavedFilterFragment) {
    suspend fun observe() {
        // Suspends until the calling scope is cancelled. A null or empty list keeps the current
        // adapter, and a message is toasted whether or not a list arrived.
        fragment.savedFilterListItemViewModel.filterListUIState.collect { event ->
            if (!event.remoteResponseFilterList.isNullOrEmpty()) {
                fragment.list = event.remoteResponseFilterList.toList()
                fragment.initializeFilterMenuAdapter()
                fragment.initializeFilterMenuRecyclerview()
            }

            if(event.infoMessage.isNotEmpty()) {
                Toast.makeText(
                    fragment.activity,
                    event.infoMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
