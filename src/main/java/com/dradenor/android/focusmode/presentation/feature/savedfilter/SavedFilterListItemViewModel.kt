/*
 * Loads saved filters from the action stream repository into a StateFlow of UI state and keeps the
 * filter the user picked in LiveData. retrieveSavedFilterList collects the repository stream in
 * viewModelScope, turning each Success into the filter list with the default selection marked and
 * each Error or thrown exception into an error-only state whose other fields take their
 * constructor defaults; collection ends when the ViewModel is cleared.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.actionStreamFiltersRepository
import com.dradenor.android.focusmode.data.entity.focussetting.SavedFilterListUIState
import com.dradenor.android.focusmode.data.entity.savedfilter.SavedFilterListItem
import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Because the only parameter has a default, a no-argument constructor exists, so the default
 * ViewModel factory can build this class.
 */
class SavedFilterListItemViewModel constructor(
        private val actionStreamRepo: ActionStreamFiltersRepository = actionStreamFiltersRepository
    ) : ViewModel() {
    private val _selectedSavedFilter = MutableLiveData<SavedFilterListItem>()
    val selectedSavedFilter: LiveData<SavedFilterListItem> get() = _selectedSavedFilter
    private val _filterListUIState =
        MutableStateFlow(SavedFilterListUIState())
    val filterListUIState: StateFlow<SavedFilterListUIState> = _filterListUIState

    fun retrieveSavedFilterList(defaultSavedFilterSelectedPosition: String) {
        // Each call launches another collector and earlier ones keep writing to the same
        // StateFlow; catch handles exceptions from the stream or the mapping, after which that
        // collection ends.
        actionStreamRepo.retrieveFiltersStream().onEach { state ->
            when (state) {
                is Result.Success ->
                    _filterListUIState.value = SavedFilterListUIState(
                            SavedFilterListUIState
                                .mapFromFilterEntityToSavedFilters(
                                    state.data,
                                    defaultSavedFilterSelectedPosition)
                    )
                is Result.Error ->
                    _filterListUIState.value = SavedFilterListUIState(
                        error = state.exception.toString()
                    )
            }
        }.catch { throwable ->
                _filterListUIState.value = SavedFilterListUIState(
                    error = throwable.toString()
                )
            }.launchIn(viewModelScope)
    }
    /**
     * Uses LiveData.setValue, so this must be called on the main thread.
     */
    fun setSelectedSavedFilter(savedFilter: SavedFilterListItem) {
        _selectedSavedFilter.value = savedFilter

    }
}
