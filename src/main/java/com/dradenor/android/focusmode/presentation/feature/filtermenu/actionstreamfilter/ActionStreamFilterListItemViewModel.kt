/*
 * Turns repository streams and stored preferences into state for a filter menu. The status, tag,
 * saved-filter, team-stream and lead-source lists each come from a stream on the actions
 * repository. Each stream is collected in viewModelScope and mapped into that category's UI state,
 * which is exposed as a read-only StateFlow. The starred and waiting-for lists are built at once,
 * without the repository. Chosen filter names and positions are read from and written to
 * filtersPreference directly. A focus-setting check turns focus mode off when nothing is
 * configured, then publishes the configuration.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradenor.android.focusmode.data.core.actionStreamFiltersRepository
import com.dradenor.android.focusmode.data.core.filtersPreference as defaultFiltersPreference
import com.dradenor.android.focusmode.data.core.focusSettingRepository as defaultFocusSettingRepository
import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.entity.actionstreamui.FilterListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.LeadSourceListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.StarredUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.StatusListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.TagListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.TeamStreamListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.WaitingForUIState
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.focussetting.FocusSettingConfiguration
import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepository
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import com.dradenor.android.preferences.filters.FilterModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each dependency defaults to a shared instance from the data.core package. Callers may pass other
 * implementations in place of them.
 */
class ActionStreamFilterListItemViewModel(
    private val actionStreamRepo: ActionStreamFiltersRepository = actionStreamFiltersRepository,
    private val filtersPreference: FiltersPreference = defaultFiltersPreference,
    private val focusSettingRepository: FocusSettingRepository = defaultFocusSettingRepository,
) : ViewModel() {

    /**
     * Holds the last item passed to setSelectedFilterItem. It has no value until that method is
     * first called.
     */
    private val _selectedFilterItem = MutableLiveData<FilterListItem>()
    val selectedFilterItem: LiveData<FilterListItem> = _selectedFilterItem

    /**
     * Holds a default StatusListUIState until the first stream emission or error replaces it.
     */
    private val _statusListUIState = MutableStateFlow(StatusListUIState())
    val statusListUIState: StateFlow<StatusListUIState> =
        _statusListUIState

    /**
     * Handle to the running status-list collection, so the next call can cancel it. It stays null
     * until retrieveActionStatusList is first called.
     */
    private var statusListJob: Job? = null

    fun retrieveActionStatusList(
        isUserRestricted: Boolean,
        filterKey: String,
    ) {
        // Each call cancels the previous collection and starts a new one in viewModelScope that
        // runs until the ViewModel is cleared or this method is called again. A
        // Result.Error replaces the whole state, so earlier filter models are dropped and only
        // errorText is set. An exception thrown upstream also sets errorText but ends this
        // collection, so no later updates arrive until the method is called again.
        statusListJob?.cancel()
        statusListJob = actionStreamRepo.retrieveStatusFiltersStream().onEach {
            when (it) {
                is Result.Success -> _statusListUIState.value =
                    StatusListUIState(
                        filterModels = StatusListUIState
                            .mapFromStatusEntityToFilterModels(
                                it.data,
                                isUserRestricted,
                                filterKey,
                            )
                    )
                is Result.Error -> _statusListUIState.value =
                    StatusListUIState(
                        error = it.exception.toString()
                    )
            }
        }.catch { throwable ->
            _statusListUIState.value =
                StatusListUIState(error = throwable.toString())
        }.launchIn(viewModelScope)
    }

    private val _tagListUIState = MutableStateFlow(TagListUIState())
    val tagListUIState: StateFlow<TagListUIState> =
        _tagListUIState

    /**
     * Unlike the status list, no Job is kept here. Each call launches a further collection, and
     * every one of them writes to the same _tagListUIState, so the latest emission from any of
     * them wins.
     */
    fun retrieveActionTagList(
        isUserRestricted: Boolean,
        childColorDefault: Int,
        filterKey: String
    ) {
        // The catch comes after onEach, so it also catches exceptions thrown by the mapping
        // function inside onEach. Such an exception becomes an error state and stops this
        // collection.
        actionStreamRepo.retrieveTagFiltersStream().onEach {
            when (it) {
                is Result.Success -> _tagListUIState.value =
                    TagListUIState(
                        filterModels = TagListUIState
                            .mapFromTagEntityToFilterModels(
                                it.data,
                                isUserRestricted,
                                childColorDefault,
                                filterKey
                            )
                    )
                is Result.Error -> _tagListUIState.value =
                    TagListUIState(
                        error = it.exception.toString()
                    )
            }
        }.catch { throwable ->
            _tagListUIState.value =
                TagListUIState(error = throwable.toString())
        }.launchIn(viewModelScope)
    }

    private val _filterListUIState = MutableStateFlow(FilterListUIState())
    val filterListUIState: StateFlow<FilterListUIState> =
        _filterListUIState

    /**
     * Takes no isUserRestricted flag, unlike the status, tag and lead-source lists. Otherwise it
     * follows the same pattern: success replaces the whole state with mapped models, and an error
     * replaces it with errorText only.
     */
    fun retrieveActionFilterList(childColorDefault: Int, filterKey: String) {
        actionStreamRepo.retrieveFiltersStream().onEach {
            when (it) {
                is Result.Success -> _filterListUIState.value =
                    FilterListUIState(
                        filterModels = FilterListUIState
                            .mapFromFilterEntityToFilterModels(
                                it.data,
                                childColorDefault,
                                filterKey
                            )
                    )
                is Result.Error -> _filterListUIState.value =
                    FilterListUIState(
                        error = it.exception.toString()
                    )
            }
        }.catch { throwable ->
            _filterListUIState.value =
                FilterListUIState(error = throwable.toString())
        }.launchIn(viewModelScope)
    }

    private val _teamStreamListUIState = MutableStateFlow(TeamStreamListUIState())
    val teamStreamListUIState: StateFlow<TeamStreamListUIState> =
        _teamStreamListUIState

    /**
     * Of these parameters, only childColorDefault is put in a different place when passed to the
     * mapper. It goes before userId and loggedUserId, whatever order callers use here.
     */
    fun retrieveActionTeamStreamList(
        userId: String,
        loggedUserId: String,
        childColorDefault: Int,
        isActionStream: Boolean,
        filterFormat: String,
        filterKey: String,
        filterTitle: String

    ) {
        actionStreamRepo.retrieveTeamStream().onEach {
            when (it) {
                is Result.Success -> _teamStreamListUIState.value =
                    TeamStreamListUIState(
                        filterModels = TeamStreamListUIState.mapFromTeamStreamEntityToFilterModels(
                            it.data,
                            childColorDefault,
                            userId,
                            loggedUserId,
                            isActionStream,
                            filterFormat,
                            filterKey,
                            filterTitle
                        )
                    )
                is Result.Error -> _teamStreamListUIState.value =
                    TeamStreamListUIState(
                        error = it.exception.toString()
                    )
            }
        }.catch { throwable ->
            _teamStreamListUIState.value =
                TeamStreamListUIState(error = throwable.toString())
        }.launchIn(viewModelScope)
    }

    private val _leadSourceListUIState = MutableStateFlow(LeadSourceListUIState())
    val leadSourceListUIState: StateFlow<LeadSourceListUIState> =
        _leadSourceListUIState

    fun retrieveActionLeadSourceList(
        isUserRestricted: Boolean,
        childColorDefault: Int,
        filterKey: String
    ) {
        // Same flow as the tag list. A Result.Error or a thrown exception replaces any lead-source
        // models already shown with an error-only state.
        actionStreamRepo.retrieveLeadSourceStream().onEach {
            when (it) {
                is Result.Success -> _leadSourceListUIState.value =
                    LeadSourceListUIState(
                        filterModels = LeadSourceListUIState
                            .mapFromLeadSourceEntityToFilterModels(
                                it.data,
                                isUserRestricted,
                                childColorDefault,
                                filterKey
                            )
                    )
                is Result.Error -> _leadSourceListUIState.value =
                    LeadSourceListUIState(
                        error = it.exception.toString()
                    )
            }
        }.catch { throwable ->
            _leadSourceListUIState.value =
                LeadSourceListUIState(error = throwable.toString())
        }.launchIn(viewModelScope)
    }

    private val _starredFilterUIState = MutableStateFlow(StarredUIState())
    val starredFilterUIState: StateFlow<StarredUIState> =
        _starredFilterUIState

    /**
     * The list is built in one step, on the caller's thread, with no repository call, so there is
     * no error path. Each call replaces the earlier starred state outright.
     */
    fun retrieveActionStarredFilter(childColorDefault: Int, filterTitle: String, filterKey: String) {
        _starredFilterUIState.value =
            StarredUIState(
                filterModels = StarredUIState.mapFromStarredEntityToFilterModels(
                    childColorDefault,
                    filterTitle,
                    filterKey
                )
            )
    }

    private val _waitingForFilterUIState = MutableStateFlow(WaitingForUIState())
    val waitingForFilterUIState: StateFlow<WaitingForUIState> =
        _waitingForFilterUIState

    /**
     * Mirrors retrieveActionStarredFilter for the waiting-for list: it runs in one step, has no
     * error state, and each call overwrites the earlier value.
     */
    fun retrieveActionWaitingForFilter(childColorDefault: Int, filterTitle: String, filterKey: String) {
        _waitingForFilterUIState.value =
            WaitingForUIState(
                filterModels = WaitingForUIState.mapFromWaitingForEntityToFilterModels(
                    childColorDefault,
                    filterTitle,
                    filterKey
                )
            )
    }

    /**
     * Reads straight through to filtersPreference on every call with no caching. The value is
     * whatever saveActionStreamFilterPosition last stored under the same key.
     */
    fun requestActionStreamFilterPosition(key: String): Int {
        return filtersPreference.retrieveActionStreamFilterPosition(key)
    }

    /**
     * Pairs with saveActionStreamSubFilterPosition. Using a different key returns whatever the
     * preference layer gives for that key.
     */
    fun requestActionStreamSubFilterPosition(key: String): Int {
        return filtersPreference.retrieveActionStreamSubFilterPosition(key)
    }

    /**
     * Pair(-1, "") marks that no stored filter has been loaded yet. The public property is this
     * same MutableStateFlow object, not a read-only view.
     */
    private val _actionStreamFilterPreference = MutableStateFlow(Pair(-1, ""))
    val actionStreamFilterPreference: MutableStateFlow<Pair<Int, String>> = _actionStreamFilterPreference

    /**
     * A null stored name becomes "", so the second element of the pair is never null. The position
     * is passed on exactly as the preference returns it.
     */
    fun requestActionStreamFilter(filterPositionKey: String, filterNameKey: String) {
        _actionStreamFilterPreference.value = Pair(
            filtersPreference.retrieveActionStreamFilterPosition(filterPositionKey),
            filtersPreference.retrieveActionStreamFilterName(filterNameKey) ?: ""
        )
    }

    /**
     * Scans the models in list order and returns at the first key that matches either target.
     * Models with a null or empty key are skipped. For keys [null, "a", starredKey, waitingKey]
     * the result is STARRED_LIST_POSITION, because starredKey is met first. If waitingKey equals
     * starredKey, the waiting branch is tested first and wins. An empty list, or one with no
     * match, returns headerItemPosition.
     */
    fun retrieveStarredOrWaitingPosition(
        waitingKey: String,
        starredKey: String,
        filterModels: List<FilterModel>,
        headerItemPosition: Int,
    ): Int {
        if (filterModels.isNotEmpty()) {
            for (i in filterModels.indices) {
                val key = filterModels[i].key
                if (key.isNullOrEmpty()) continue
                if (filterModels[i].key == waitingKey)
                    return FilterExtras.WAITING_FOR_LIST_POSITION
                else if (filterModels[i].key == starredKey)
                    return FilterExtras.STARRED_LIST_POSITION
            }
        }
        return headerItemPosition
    }

    /**
     * Stores the name that requestActionStreamFilter later reads back through
     * retrieveActionStreamFilterName.
     */
    fun saveActionStreamFilterName(key: String, value: String) {
        filtersPreference.saveActionStreamFilterName(key, value)
    }

    /**
     * Stores the position that requestActionStreamFilterPosition and requestActionStreamFilter
     * read back when given the same key.
     */
    fun saveActionStreamFilterPosition(key: String, position: Int) {
        filtersPreference.saveActionStreamFilterPosition(key, position)
    }

    /**
     * Stores the sub-position that requestActionStreamSubFilterPosition reads back.
     */
    fun saveActionStreamSubFilterPosition(key: String, subPosition: Int) {
        filtersPreference.saveActionStreamSubFilterPosition(key, subPosition)
    }

    /**
     * Uses the LiveData value setter, which must be called on the main thread. From a background
     * thread, postValue would be needed instead.
     */
    fun setSelectedFilterItem(filterItem: FilterListItem) {
        _selectedFilterItem.value = filterItem
    }

    /**
     * Holds a default FocusSettingConfiguration until the first isFocusSettingConfigured call
     * finishes.
     */
    private val _isFocusSettingConfigured = MutableStateFlow(FocusSettingConfiguration())
    val isFocusSettingConfigured: StateFlow<FocusSettingConfiguration> = _isFocusSettingConfigured

    fun isFocusSettingConfigured(
        contactWithoutNA: String,
        upcomingContactsKey: String,
        contactsWithOverdueNA: String,
        dateOfContactWithOverdueNAKey: String,
        focusModeKey: String,
        savedFilterModeKey: String,
        dateOfSavedFilterKey: String
    ) {
        // The repository is asked twice with the same keys: once to decide whether to turn focus
        // mode off, then again for the value that gets published. Collectors therefore see the
        // configuration as read after any mode change. focusModeKey is used only for the mode read
        // and write, not for the configuration check.
        viewModelScope.launch {
            // Focus mode is switched off when no focus setting is configured any more.
            if (!focusSettingRepository.isFocusSettingConfigured(
                    contactWithoutNA,
                    upcomingContactsKey,
                    contactsWithOverdueNA,
                    dateOfContactWithOverdueNAKey,
                    savedFilterModeKey, dateOfSavedFilterKey
                ).isFocusConfigured
            ) {
                // The mode is written only when it is currently on, so an already-off mode is
                // never saved again.
                if (focusSettingRepository.retrieveFocusSettingMode(focusModeKey)) {
                    focusSettingRepository.saveFocusSettingMode(focusModeKey, false)
                }
            }
            // Replaces the whole configuration state, not just the isFocusConfigured flag.
            // Collectors of isFocusSettingConfigured receive the new object once this coroutine
            // gets here.
            _isFocusSettingConfigured.value =
                focusSettingRepository.isFocusSettingConfigured(
                    contactWithoutNA,
                    upcomingContactsKey,
                    contactsWithOverdueNA,
                    dateOfContactWithOverdueNAKey,
                    savedFilterModeKey, dateOfSavedFilterKey
                )
        }
    }
}
