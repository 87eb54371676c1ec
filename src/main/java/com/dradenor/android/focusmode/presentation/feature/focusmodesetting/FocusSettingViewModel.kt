/*
 * Holds the focus-mode settings screen state as state flows and connects it to two repositories.
 * Each retrieve method launches a coroutine in viewModelScope and writes the repository result
 * into its private flow, which the UI reads through the public getter. The saved-filter list and
 * the combined FocusSetting come from repository flows that stay collected until the ViewModel is
 * cleared. The saveState methods change only the in-memory flows, while saveFocusSettingMode and
 * saveLastStateOfFocusSettingMode write through the repository.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.core.getFocusSettingRepository
import com.dradenor.android.focusmode.data.entity.focussetting.FocusSetting
import com.dradenor.android.focusmode.data.entity.focussetting.SavedFilterItem
import com.dradenor.android.focusmode.data.entity.focussetting.SavedFilterListUIState
import com.dradenor.android.focusmode.data.entity.focussetting.UpcomingContactPosition
import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Both repositories default to the data.core getters, so a caller can pass other implementations
 * through the constructor instead.
 */
class FocusSettingViewModel(
    private val focusSettingRepository: FocusSettingRepository = getFocusSettingRepository(),
    private val actionStreamRepo: ActionStreamFiltersRepository = getActionStreamFiltersRepository()
) : ViewModel() {
    private val _contactsWithOverdueNA = MutableStateFlow(false)
    private val _filterListUIState = MutableStateFlow(SavedFilterListUIState())
    private val _focusSettingMode = MutableStateFlow(false)
    private val _hideContactsWithoutNA = MutableStateFlow(false)
    private val _savedFilterItemSelected = MutableStateFlow(SavedFilterItem())
    private val _savedFilterMode = MutableStateFlow(false)
    /**
     * Starts as five false flags and is replaced only when the flow started by runFocusSettingMode
     * emits.
     */
    private val _savedFocusSetting = MutableStateFlow(
        FocusSetting(
            false,
            false,
            false,
            false,
            false
        )
    )
    private val _upcomingContactItemSelected = MutableStateFlow(UpcomingContactPosition())
    private val _upcomingContactsMode = MutableStateFlow(false)
    /**
     * Several flags are exposed as MutableStateFlow, so collectors can also assign them directly,
     * in addition to the saveState methods.
     */
    val contactsWithOverdueNA: MutableStateFlow<Boolean> get() = _contactsWithOverdueNA
    val filterListUIState: StateFlow<SavedFilterListUIState> get() = _filterListUIState
    val focusSettingMode: MutableStateFlow<Boolean> get() = _focusSettingMode
    val hideContactsWithoutNA: MutableStateFlow<Boolean> get() = _hideContactsWithoutNA
    val savedFilterItemSelected: StateFlow<SavedFilterItem> get() = _savedFilterItemSelected
    val savedFilterMode: MutableStateFlow<Boolean> get() = _savedFilterMode
    val savedFocusSetting: StateFlow<FocusSetting> get() = _savedFocusSetting
    val upcomingContactItemSelected: StateFlow<UpcomingContactPosition> get() = _upcomingContactItemSelected
    val upcomingContactsMode: MutableStateFlow<Boolean> get() = _upcomingContactsMode

    fun retrieveContactsWithOverdueNA(
        key: String,
        dateOfContactWithOverdueNAKey: String
    ) {
        // The flag keeps its previous value, false at first, until the suspending repository call
        // returns and the assignment runs.
        viewModelScope.launch {
            _contactsWithOverdueNA.value = focusSettingRepository.retrieveContactsWithOverdueNA(
                key,
                dateOfContactWithOverdueNAKey
            )
        }
    }

    fun retrieveFocusSettingMode(key: String) {
        viewModelScope.launch {
            _focusSettingMode.value = focusSettingRepository.retrieveFocusSettingMode(key)
        }
    }

    fun retrieveHideContactsWithoutNA(key: String) {
        viewModelScope.launch {
            _hideContactsWithoutNA.value =
                focusSettingRepository.retrieveHideContactWithoutNA(key)
        }
    }

    fun retrieveSavedFilterItem(key: String) {
        viewModelScope.launch {
            _savedFilterItemSelected.value =
                focusSettingRepository.retrieveSavedFiltersItem(key)
        }
    }

    /**
     * Each call starts a new collection in viewModelScope, so calling it twice leaves two
     * collectors that both write _filterListUIState.
     */
    fun retrieveSavedFilterList(defaultSavedFilterSelectedPosition: String) {

        // A Success result rebuilds the UI state from the mapped filters and the default position,
        // replacing any earlier error. An Error result becomes a state whose error holds the
        // exception's string form.
        actionStreamRepo.retrieveFiltersStream()
            .onEach { result ->
                _filterListUIState.value =
                    when (result) {
                        is Result.Success ->
                            SavedFilterListUIState(
                                savedFilters = SavedFilterListUIState.mapFromFilterEntityToSavedFilters(
                                    result.data,
                                    defaultSavedFilterSelectedPosition
                                )
                            )

                        is Result.Error -> SavedFilterListUIState(
                            error = result.exception.toString()
                        )
                    }
            }
            .catch {
                // This catches exceptions thrown by the stream or by the onEach above. The flow
                // then completes, so the list stops updating until retrieveSavedFilterList is
                // called again.
                _filterListUIState.value = SavedFilterListUIState(
                    error = it.toString()
                )
            }
            .launchIn(viewModelScope)
    }

    fun retrieveSavedFilterMode(key: String) {
        viewModelScope.launch {
            _savedFilterMode.value = focusSettingRepository.retrieveSavedFiltersMode(key)
        }
    }

    fun retrieveUpcomingContactItem(key: String) {
        viewModelScope.launch {
            _upcomingContactItemSelected.value =
                focusSettingRepository.retrieveUpcomingContactsItem(
                    key
                )
        }
    }

    fun retrieveUpcomingContactsMode(key: String) {
        viewModelScope.launch {
            _upcomingContactsMode.value = focusSettingRepository.retrieveUpcomingContactsMode(
                key
            )
        }
    }

    /**
     * Forwards every key, flag and date to the repository in one call and mirrors each
     * FocusSetting it emits.
     */
    fun runFocusSettingMode(
        contactWithoutNAKey: String,
        focusModeKey: String,
        upcomingContactItemKey: String,
        upcomingContactModeKey: String,
        contactWithOverdueNAKey: String,
        upcomingContactItemSelectedPosition: Int,
        hideContactWithoutNA: Boolean,
        contactWithOverdueNA: Boolean,
        upcomingContactsMode: Boolean,
        dateOfContactWithOverdueNAKey: String,
        dateOfContactWithOverdueNA: String,
        savedFilterModeKey: String,
        savedFilterItemKey: String,
        defaultSavedFilterSelected: String,
        savedFilterMode: Boolean,
        dateOfSavedFilterKey: String,
        dateOfSavedFilter: String

    ) {
        // The returned flow is collected in viewModelScope, so every emission overwrites
        // _savedFocusSetting until the ViewModel is cleared. Repeated calls add further
        // collectors.
        focusSettingRepository.runFocusSetting(
            contactWithoutNAKey,
            focusModeKey,
            upcomingContactItemKey,
            upcomingContactModeKey,
            contactWithOverdueNAKey,
            upcomingContactItemSelectedPosition,
            hideContactWithoutNA,
            upcomingContactsMode,
            contactWithOverdueNA,
            dateOfContactWithOverdueNAKey,
            dateOfContactWithOverdueNA,
            savedFilterModeKey,
            savedFilterItemKey,
            defaultSavedFilterSelected,
            savedFilterMode,
            dateOfSavedFilterKey,
            dateOfSavedFilter

        )
            .onEach {
                // The latest emission wins. For example, if the flow emits two settings, the UI
                // ends up seeing the second one.
                _savedFocusSetting.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only persists the value and leaves _focusSettingMode unchanged. Call
     * retrieveFocusSettingMode afterwards if the UI flow should reflect the write.
     */
    fun saveFocusSettingMode(key: String, value: Boolean) {
        viewModelScope.launch {
            focusSettingRepository.saveFocusSettingMode(key, value)
        }
    }

    fun saveLastStateOfFocusSettingMode(
        key: String,
        focusSettingKey: String
    ) {
        // The read and the write run in order inside one coroutine. The mode stored under
        // focusSettingKey is read first and then saved under key, so the saved value is the one
        // present when this coroutine runs.
        viewModelScope.launch {
            focusSettingRepository.saveLastStateOfFocusMode(
                key,
                focusSettingRepository.retrieveFocusSettingMode(focusSettingKey)
            )
        }
    }

    /**
     * Updates only the in-memory flow. Nothing is written to the repository.
     */
    fun saveStateContactsWithOverdueNA(contactWithOverdueNA: Boolean) {
        _contactsWithOverdueNA.value = contactWithOverdueNA
    }

    /**
     * Updates only the in-memory flow backing hideContactsWithoutNA. Nothing is written to the
     * repository.
     */
    fun saveStateContactsWithoutNA(contactWithoutNA: Boolean) {
        _hideContactsWithoutNA.value = contactWithoutNA
    }

    /**
     * Updates only the in-memory flow backing savedFilterMode. The selected filter item is not
     * changed.
     */
    fun saveStateSavedFilter(savedFilterItem: Boolean) {
        _savedFilterMode.value = savedFilterItem
    }

    /**
     * Updates only the in-memory flow backing upcomingContactsMode. The selected upcoming-contact
     * position is not changed.
     */
    fun saveStateUpcomingContacts(upcomingContacts: Boolean) {
        _upcomingContactsMode.value = upcomingContacts
    }
}
