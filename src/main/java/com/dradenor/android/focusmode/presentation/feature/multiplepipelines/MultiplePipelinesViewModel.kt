/*
 * Loads pipelines from the repository into a StateFlow of UI state and writes the chosen pipeline
 * id and name to filter preferences. Each retrieveMultipleFiltersList call maps success results to
 * list items using the selected id, while errors and thrown exceptions become a state carrying
 * only an error string. Collection runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.multiplePipelinesRepository
import com.dradenor.android.focusmode.data.entity.multiplepipelines.MultiplePipelinesListUIState
import com.dradenor.android.focusmode.data.repository.multiplepipelines.MultiplePipelinesRepository
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The defaults are the shared instances from data.core; passing other instances replaces them.
 */
class MultiplePipelinesViewModel(
    private val multiplePipelineFiltersRepository: MultiplePipelinesRepository = multiplePipelinesRepository,
    private val filtersPreference: FiltersPreference = com.dradenor.android.focusmode.data.core.filtersPreference,
) : ViewModel() {
    /**
     * Each emission replaces the whole state object instead of merging into it, so an error state
     * leaves pipelines at its default.
     */
    private val _multiplePipelinesListUIState = MutableStateFlow(MultiplePipelinesListUIState())
    val multiplePipelinesListUIState: StateFlow<MultiplePipelinesListUIState> = _multiplePipelinesListUIState

    fun retrieveMultipleFiltersList(selectedPipelineId: String) {
        // Each call starts a new collection, so repeated calls run side by side. catch sees only
        // exceptions thrown by retrievePipelines or inside onEach, and after catching, that flow
        // ends.
        multiplePipelineFiltersRepository.retrievePipelines().onEach { result ->
            when (result) {
                is Result.Success -> {
                    // selectedPipelineId is passed to the mapping so it can compare each pipeline
                    // against the current choice.
                    _multiplePipelinesListUIState.value = MultiplePipelinesListUIState(
                        pipelines = MultiplePipelinesListUIState.mapFromPipelinesEntityToMultiplePipelineItems(
                            result.data,
                            selectedPipelineId
                        )
                    )
                }
                is Result.Error -> {
                    // toString gives the exception's class name followed by its message, if it has
                    // one.
                    _multiplePipelinesListUIState.value = MultiplePipelinesListUIState(
                        error = result.exception.toString()
                    )
                }
            }
        }.catch { e ->
            _multiplePipelinesListUIState.value =
                MultiplePipelinesListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    fun savePipelineId(key: String, pipelineId: String) {
        filtersPreference.savePipelineId(key, pipelineId)
    }

    fun savePipelineName(key: String, pipelineName: String) {
        filtersPreference.savePipelineName(key, pipelineName)
    }
}
