/*
 * Collects the view model's UI state for MultiplePipelinesFragment. collectLatest cancels
 * unfinished handling when a newer state arrives, an empty pipeline list leaves the adapter
 * untouched, and a non-empty error shows a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import android.widget.Toast

import kotlinx.coroutines.flow.collectLatest

suspend fun MultiplePipelinesFragment.observePipelines() {
    multiplePipelinesViewModel.multiplePipelinesListUIState.collectLatest { uiState ->
        if (uiState.pipelines.isNotEmpty()) {
            multiplePipelinesAdapter.addPipelines(
                uiState.pipelines
            )
        }
        if (uiState.error.isNotEmpty()) {
            Toast.makeText(
                activity,
                uiState.error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
