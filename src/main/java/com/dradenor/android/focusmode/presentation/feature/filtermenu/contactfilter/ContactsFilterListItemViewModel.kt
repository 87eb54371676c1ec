/*
 * Backs a contacts filter menu by reading and writing saved filter positions and names through the
 * filters preference, and by exposing one state flow per filter category. The filter, lead source,
 * status, tag and team retrieve methods each collect one repository flow in viewModelScope. On
 * each emission they replace that category's state with either mapped filter models or an error
 * string. Starred and waiting-for states are built at once, without the repository. Callers supply
 * every preference key, so one instance can read and write whichever stored filter slot they name.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.core.getFiltersPreference
import com.dradenor.android.focusmode.data.entity.actionstreamui.FilterListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.LeadSourceListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.StarredUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.StatusListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.TagListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.TeamStreamListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.WaitingForUIState
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import com.dradenor.android.preferences.filters.FilterModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Both dependencies default to the shared getter functions, so callers can construct it with no
 * arguments or pass substitutes.
 */
class ContactsFilterListItemViewModel(
    private val actionStreamRepo: ActionStreamFiltersRepository = getActionStreamFiltersRepository(),
    private val filtersPreference: FiltersPreference = getFiltersPreference()
) : ViewModel() {

    /**
     * Written only by setSelectedFilterItem through LiveData's value setter, which must be called
     * on the main thread.
     */
    private val _selectedFilterItem = MutableLiveData<FilterListItem>()
    val selectedFilterItem: LiveData<FilterListItem> = _selectedFilterItem

    /**
     * Each category flow starts from a default-constructed state, so collectors get a value before
     * any retrieve call runs. StateFlow skips an assignment equal to its current value.
     */
    private val _statusListUIState: MutableStateFlow<StatusListUIState> = MutableStateFlow(StatusListUIState())
    val statusListUIState: StateFlow<StatusListUIState> = _statusListUIState

    private val _tagListUIState: MutableStateFlow<TagListUIState> = MutableStateFlow(TagListUIState())
    val tagListUIState: StateFlow<TagListUIState> = _tagListUIState

    private val _filterListUIState: MutableStateFlow<FilterListUIState> = MutableStateFlow(FilterListUIState())
    val filterListUIState: StateFlow<FilterListUIState> = _filterListUIState

    private val _teamStreamListUIState: MutableStateFlow<TeamStreamListUIState> = MutableStateFlow(TeamStreamListUIState())
    val teamStreamListUIState: StateFlow<TeamStreamListUIState> = _teamStreamListUIState

    private val _leadSourceListUIState: MutableStateFlow<LeadSourceListUIState> = MutableStateFlow(LeadSourceListUIState())
    val leadSourceListUIState: StateFlow<LeadSourceListUIState> = _leadSourceListUIState

    private val _starredFilterUIState: MutableStateFlow<StarredUIState> = MutableStateFlow(StarredUIState())
    val starredFilterUIState: StateFlow<StarredUIState> = _starredFilterUIState

    private val _waitingForFilterUIState: MutableStateFlow<WaitingForUIState> = MutableStateFlow(WaitingForUIState())
    val waitingForFilterUIState: StateFlow<WaitingForUIState> = _waitingForFilterUIState

    // Stored contacts filter as (position, name)
    private val _contactsFilterPreference = MutableStateFlow(Pair(-1, ""))
    /**
     * Its type is inferred as MutableStateFlow and it is the same object as the private field. The
     * pair stays (-1, "") until requestContactsFilter runs.
     */
    val contactsFilterPreference = _contactsFilterPreference

    /**
     * Reads the stored position and name under the caller's keys and publishes them together as
     * one pair. A missing name becomes "", so a stored position 3 with no name yields (3, "").
     */
    fun requestContactsFilter(filterPositionKey: String, filterNameKey: String) {
        val filterPosition = filtersPreference.retrieveContactsFilterPosition(filterPositionKey)
        val filterName = filtersPreference.retrieveContactsFilterName(filterNameKey)
        _contactsFilterPreference.value = Pair(filterPosition, if (filterName == null) "" else filterName)
    }

    /**
     * Direct reads from the preference; these and the save methods below leave
     * contactsFilterPreference unchanged until requestContactsFilter is called again.
     */
    fun requestContactsFilterPosition(key: String): Int = filtersPreference.retrieveContactsFilterPosition(key)

    fun requestContactsSubFilterPosition(key: String): Int = filtersPreference.retrieveContactsSubFilterPosition(key)

    /**
     * Success maps the entities with the default child colour and filter key, and Error keeps only
     * the exception text. Repeat calls are not cancelled here, so each call adds another collector
     * writing the same state.
     */
    fun retrieveActionFilterList(childColorDefault: Int, filterKey: String) {
        actionStreamRepo.retrieveFiltersStream().onEach {
            when (it) {
                is Result.Success -> {
                    _filterListUIState.value = FilterListUIState(
                        FilterListUIState.mapFromFilterEntityToFilterModels(
                            it.data, childColorDefault, filterKey
                        )
                    )
                }
                is Result.Error -> {
                    _filterListUIState.value = FilterListUIState(
                        error = it.exception.toString()
                    )
                }
            }
        }.catch {
            // Runs for exceptions thrown by the repository flow or the onEach body. After it, this
            // collector's flow completes and sends no more updates.
            _filterListUIState.value = FilterListUIState(
                error = it.toString()
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Same collect-and-map shape as the filter list, but isUserRestricted is also forwarded to the
     * lead source mapper.
     */
    fun retrieveActionLeadSourceList(isUserRestricted: Boolean, childColorDefault: Int, filterKey: String) {
        actionStreamRepo.retrieveLeadSourceStream().onEach {
            when (it) {
                is Result.Success -> {
                    _leadSourceListUIState.value = LeadSourceListUIState(
                        LeadSourceListUIState.mapFromLeadSourceEntityToFilterModels(
                            it.data, isUserRestricted, childColorDefault, filterKey
                        )
                    )
                }
                is Result.Error -> {
                    _leadSourceListUIState.value = LeadSourceListUIState(
                        error = it.exception.toString()
                    )
                }
            }
        }.catch {
            _leadSourceListUIState.value = LeadSourceListUIState(
                error = it.toString()
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Synchronous: the starred state is built only from the colour, title and key, with no
     * repository call and no error path.
     */
    fun retrieveActionStarredFilter(
        childColorDefault: Int,
        filterTitle: String,
        filterKey: String
    ) {
        _starredFilterUIState.value = StarredUIState(
            StarredUIState.mapFromStarredEntityToFilterModels(
                childColorDefault, filterTitle, filterKey
            )
        )
    }

    /**
     * Holds the running status collector so a later call can stop it before starting a new one.
     */
    private var statusListJob: Job? = null

    fun retrieveActionStatusList(isUserRestricted: Boolean, filterKey: String) {
        // Cancelling first keeps a collector with an older isUserRestricted or filterKey from
        // overwriting the state built by the newest call.
        statusListJob?.cancel()
        statusListJob = actionStreamRepo.retrieveStatusFiltersStream().onEach {
            when (it) {
                is Result.Success -> {
                    _statusListUIState.value = StatusListUIState(
                        StatusListUIState.mapFromStatusEntityToFilterModels(
                            it.data, isUserRestricted, filterKey
                        )
                    )
                }
                is Result.Error -> {
                    _statusListUIState.value = StatusListUIState(
                        error = it.exception.toString()
                    )
                }
            }
        }.catch {
            _statusListUIState.value = StatusListUIState(
                error = it.toString()
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Tag counterpart of the lead source method, forwarding the restriction flag, default colour
     * and key to the tag mapper.
     */
    fun retrieveActionTagList(isUserRestricted: Boolean, childColorDefault: Int, filterKey: String) {
        actionStreamRepo.retrieveTagFiltersStream().onEach {
            when (it) {
                is Result.Success -> {
                    _tagListUIState.value = TagListUIState(
                        TagListUIState.mapFromTagEntityToFilterModels(
                            it.data, isUserRestricted, childColorDefault, filterKey
                        )
                    )
                }
                is Result.Error -> {
                    _tagListUIState.value = TagListUIState(
                        error = it.exception.toString()
                    )
                }
            }
        }.catch {
            _tagListUIState.value = TagListUIState(
                error = it.toString()
            )
        }.launchIn(viewModelScope)
    }

    /**
     * All seven arguments go unchanged into the team stream mapper on each success. Errors and
     * thrown exceptions become an error-only state, as in the other lists.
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
                is Result.Success -> {
                    _teamStreamListUIState.value = TeamStreamListUIState(
                        TeamStreamListUIState.mapFromTeamStreamEntityToFilterModels(
                            it.data, childColorDefault, userId, loggedUserId,
                            isActionStream, filterFormat, filterKey, filterTitle
                        )
                    )
                }
                is Result.Error -> {
                    _teamStreamListUIState.value = TeamStreamListUIState(
                        error = it.exception.toString()
                    )
                }
            }
        }.catch {
            _teamStreamListUIState.value = TeamStreamListUIState(
                error = it.toString()
            )
        }.launchIn(viewModelScope)
    }


    /**
     * Synchronous like the starred filter: the waiting-for state comes only from the colour, title
     * and key.
     */
    fun retrieveActionWaitingForFilter(
        childColorDefault: Int,
        filterTitle: String,
        filterKey: String
    ) {
        _waitingForFilterUIState.value = WaitingForUIState(
            WaitingForUIState.mapFromWaitingForEntityToFilterModels(
                childColorDefault, filterTitle, filterKey
            )
        )
    }

    /**
     * Scans the models in order and returns on the first key that equals either given key. For
     * keys [null, "a", starredKey, waitingKey] it returns STARRED_LIST_POSITION because the
     * starred key comes first. An empty list or no match returns defaultPosition.
     */
    fun retrieveStarredOrWaitingPosition(
        waitingKey: String,
        starredKey: String,
        filterModels: List<FilterModel>,
        defaultPosition: Int
    ): Int {
        if (filterModels.isNotEmpty()) {
            for (i in filterModels.indices) {
                // Null and empty keys are skipped, so they never match either given key.
                if (filterModels[i].key.isNullOrEmpty()) continue
                if (filterModels[i].key == waitingKey || filterModels[i].key == starredKey) {
                    // Checked before the starred key, so if both given keys are equal a match
                    // gives the waiting-for position.
                    if (filterModels[i].key == waitingKey)
                        return FilterExtras.WAITING_FOR_LIST_POSITION
                    else if (filterModels[i].key == starredKey)
                        return FilterExtras.STARRED_LIST_POSITION
                }
            }
        }
        return defaultPosition
    }

    /**
     * Persists the name under the caller's key; contactsFilterPreference keeps its old pair.
     */
    fun saveContactsFilterName(key: String, value: String) {
        filtersPreference.saveContactsFilterName(key, value)
    }

    /**
     * Persists the main filter position under the caller's key; read it back with
     * requestContactsFilterPosition.
     */
    fun saveContactsFilterPosition(key: String, position: Int) {
        filtersPreference.saveContactsFilterPosition(key, position)
    }

    /**
     * Persists the sub-filter position, stored apart from the main position and read by
     * requestContactsSubFilterPosition.
     */
    fun saveContactsSubFilterPosition(key: String, position: Int) {
        filtersPreference.saveContactsSubFilterPosition(key, position)
    }

    /**
     * Only entry point for selectedFilterItem; observers receive the item passed in.
     */
    fun setSelectedFilterItem(filterItem: FilterListItem) {
        this._selectedFilterItem.value = filterItem
    }

}
