/*
 * Collects the fragment's saved filter UI state and pushes it into the fragment: a non-empty
 * filter list replaces fragment.list and rebuilds the adapter and RecyclerView, and any non-empty
 * error is shown as a short Toast.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

import android.widget.Toast
import kotlinx.coroutines.flow.collect

internal class ObserveSavedFilterListBlock (private val fragment: SavedFilterFragment) {
    suspend fun observe() {
        // Collecting a StateFlow never completes, so observe() suspends until its coroutine is
        // cancelled; a null or empty list leaves the previous list on screen.
        fragment.savedFilterListItemViewModel.filterListUIState.collect { event ->
            if (!event.savedFilters.isNullOrEmpty()) {
                fragment.list = event.savedFilters.toList()
                fragment.initializeFilterMenuAdapter()
                fragment.initializeFilterMenuRecyclerview()
            }

            if(event.error.isNotEmpty()) {
                Toast.makeText(
                    fragment.activity,
                    event.error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
