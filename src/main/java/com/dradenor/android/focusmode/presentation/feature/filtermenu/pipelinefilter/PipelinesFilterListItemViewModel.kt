/*
 * Turns repository flows and stored filter preferences into observable state for a pipeline filter
 * menu. Each retrieve method collects one repository flow in viewModelScope and maps a success
 * into a fresh UI-state object for its own StateFlow. On a Result.Error or a thrown exception, it
 * replaces that state with one carrying only the error text. The request and save methods read and
 * write positions, names and pipeline ids through the shared FiltersPreference, so a pipeline id
 * saved here is what retrieveMultiplePipelinesList later passes on as the selected one. The chosen
 * list item is held separately as LiveData.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.core.getFiltersPreference
import com.dradenor.android.focusmode.data.core.getMultiplePipelinesRepository
import com.dradenor.android.focusmode.data.core.getPipelineFiltersRepository
import com.dradenor.android.focusmode.data.entity.actionstreamui.FilterListUIState
import com.dradenor.android.focusmode.data.entity.actionstreamui.TagListUIState
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.multiplepipelines.MultiplePipelinesListUIState
import com.dradenor.android.focusmode.data.entity.pipelineui.DefaultDealListUIState
import com.dradenor.android.focusmode.data.entity.pipelineui.PendingDealListUIState
import com.dradenor.android.focusmode.data.entity.pipelineui.PipelineTeamListUIState
import com.dradenor.android.focusmode.data.repository.actionstreamfilters.ActionStreamFiltersRepository
import com.dradenor.android.focusmode.data.repository.multiplepipelines.MultiplePipelinesRepository
import com.dradenor.android.focusmode.data.repository.pipelinefilters.PipelineFiltersRepository
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import com.dradenor.android.preferences.filters.FilterModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Every dependency defaults to the matching get function from the data core package, so callers
 * may construct it without arguments or pass their own instances.
 */
class PipelinesFilterListItemViewModel(
    private val actionStreamRepository: ActionStreamFiltersRepository = getActionStreamFiltersRepository(),
    private val pipelineRepository: PipelineFiltersRepository = getPipelineFiltersRepository(),
    private val filtersPreference: FiltersPreference = getFiltersPreference(),
    private val multiplePipelineFiltersRepository: MultiplePipelinesRepository = getMultiplePipelinesRepository(),
) : ViewModel() {

    /**
     * Holds no value until setSelectedFilterItem is first called, so observers receive nothing
     * before then.
     */
    private val _selectedFilterItem = MutableLiveData<FilterListItem>()
    val selectedFilterItem: LiveData<FilterListItem>
        get() = _selectedFilterItem

    /**
     * Each state flow starts from a default-constructed state and keeps only the latest value
     * written by its retrieve method.
     */
    private val _tagListUIState = MutableStateFlow(TagListUIState())
    val tagListUIState: StateFlow<TagListUIState>
        get() = _tagListUIState

    private val _filterListUIState = MutableStateFlow(FilterListUIState())
    val filterListUIState: StateFlow<FilterListUIState>
        get() = _filterListUIState

    private val _teamStreamListUIState = MutableStateFlow(PipelineTeamListUIState())
    val teamStreamListUIState: StateFlow<PipelineTeamListUIState>
        get() = _teamStreamListUIState

    private val _pendingFilterUIState = MutableStateFlow(PendingDealListUIState())
    val pendingDealFilterUIState: StateFlow<PendingDealListUIState>
        get() = _pendingFilterUIState

    private val _defaultDealsFilterUIState = MutableStateFlow(DefaultDealListUIState())
    val defaultDealsFilterUIState: StateFlow<DefaultDealListUIState>
        get() = _defaultDealsFilterUIState

    // Pair of (filter position, filter name)
    private val _pipelinesFilterPreference =
        MutableStateFlow(Pair(-1, ""))

    /**
     * Starts as Pair(-1, "") until requestPipelinesFilter runs. Because it is typed as
     * MutableStateFlow, holders of this property can also assign the pair.
     */
    val pipelinesFilterPreference: MutableStateFlow<Pair<Int, String>>
        get() = _pipelinesFilterPreference

    private val _multiplePipelinesListUIState =
        MutableStateFlow(MultiplePipelinesListUIState())

    val multiplePipelinesListUIState: StateFlow<MultiplePipelinesListUIState>
        get() = _multiplePipelinesListUIState

    /**
     * Both values are read before a single assignment, so collectors see one combined update
     * rather than a position paired with a stale name. A missing name becomes an empty string
     * through orEmpty.
     */
    fun requestPipelinesFilter(filterPositionKey: String, filterNameKey: String) {
        val filterPosition = filtersPreference.retrievePipelinesFilterPosition(filterPositionKey)
        val filterName = filtersPreference.retrievePipelinesFilterName(filterNameKey).orEmpty()
        _pipelinesFilterPreference.value = Pair(filterPosition, filterName)
    }

    /**
     * A one-shot synchronous read that does not touch pipelinesFilterPreference or any other flow.
     */
    fun requestPipelinesFilterPosition(key: String): Int {
        return filtersPreference.retrievePipelinesFilterPosition(key)
    }

    /**
     * Reads the sub-filter position, which is stored separately from the main filter position
     * written by savePipelinesFilterPosition.
     */
    fun requestPipelinesSubFilterPosition(key: String): Int {
        return filtersPreference.retrievePipelinesSubFilterPosition(key)
    }

    fun retrieveActionFilterList(
        childColorDefault: Int,
        filterKey: String,
    ) {
        // Because catch sits after onEach, it handles exceptions from both the repository flow and
        // the mapping. After it runs, this collection ends, and no further updates arrive unless
        // the method is called again. Each call starts its own collection, which is cancelled when
        // the ViewModel is cleared.
        actionStreamRepository.retrieveFiltersStream().onEach { resultListStream ->
            when (resultListStream) {
                is Result.Success -> {
                    // Builds a new state from the mapped list alone rather than copying the
                    // previous state.
                    _filterListUIState.value = FilterListUIState(
                        FilterListUIState.mapFromFilterEntityToFilterModels(
                            resultListStream.data,
                            childColorDefault,
                            filterKey,
                        ),
                    )
                }
                is Result.Error -> _filterListUIState.value =
                    FilterListUIState(error = resultListStream.exception.toString())
            }
        }.catch { e ->
            _filterListUIState.value = FilterListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    fun retrieveActionTagList(
        isUserRestricted: Boolean,
        childColorDefault: Int,
        filterKey: String,
    ) {
        // Follows the same success, error and catch pattern as retrieveActionFilterList. The
        // isUserRestricted flag is passed into the tag mapping together with the colour and key.
        actionStreamRepository.retrieveTagFiltersStream().onEach { resultTagListStream ->
            when (resultTagListStream) {
                is Result.Success -> {
                    _tagListUIState.value = TagListUIState(
                        TagListUIState.mapFromTagEntityToFilterModels(
                            resultTagListStream.data,
                            isUserRestricted,
                            childColorDefault,
                            filterKey,
                        ),
                    )
                }
                is Result.Error -> _tagListUIState.value =
                    TagListUIState(error = resultTagListStream.exception.toString())
            }
        }.catch { e ->
            _tagListUIState.value = TagListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    fun retrieveActionTeamStreamList(
        userId: String,
        childColorDefault: Int,
        filterFormat: String,
        filterKey: String,
    ) {
        // The repository call takes no arguments. userId and filterFormat are only passed through
        // to the mapper, together with the colour and key.
        actionStreamRepository.retrieveTeamStream().onEach { resultTeamListStream ->
            when (resultTeamListStream) {
                is Result.Success -> {
                    _teamStreamListUIState.value = PipelineTeamListUIState(
                        PipelineTeamListUIState.mapFromTeamStreamEntityToFilterModels(
                            resultTeamListStream.data,
                            childColorDefault,
                            userId,
                            filterFormat,
                            filterKey,
                        ),
                    )
                }
                is Result.Error -> _teamStreamListUIState.value =
                    PipelineTeamListUIState(
                        error = resultTeamListStream.exception.toString(),
                    )
            }
        }.catch { e ->
            _teamStreamListUIState.value = PipelineTeamListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    fun retrieveDefaultDealList(
        childColorDefault: Int,
        key: String,
    ) {
        // Writes only defaultDealsFilterUIState, leaving the pending-deal state set by
        // retrieveStagesList untouched.
        pipelineRepository.retrieveDefaultDealsStream().onEach { resultDefaultDealsStream ->
            when (resultDefaultDealsStream) {
                is Result.Success -> _defaultDealsFilterUIState.value = DefaultDealListUIState(
                    DefaultDealListUIState.mapFromDefaultDealEntityToFilterModels(
                        resultDefaultDealsStream.data,
                        childColorDefault,
                        key,
                    ),
                )
                is Result.Error -> _defaultDealsFilterUIState.value =
                    DefaultDealListUIState(error = resultDefaultDealsStream.exception.toString())
            }
        }.catch { e ->
            _defaultDealsFilterUIState.value = DefaultDealListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    fun retrieveMultiplePipelinesList(pipelineKey: String) {
        // The stored pipeline id is looked up again on every successful emission, so an id saved
        // later through savePipelineId affects the next emission. When no id is stored, "-1" is
        // passed instead.
        multiplePipelineFiltersRepository.retrievePipelines().onEach { resultMultiplePipelinesStream ->
            when (resultMultiplePipelinesStream) {
                is Result.Success -> _multiplePipelinesListUIState.value =
                    MultiplePipelinesListUIState(
                        MultiplePipelinesListUIState.mapFromPipelinesEntityToMultiplePipelineItems(
                            resultMultiplePipelinesStream.data,
                            filtersPreference.retrievePipelineId(pipelineKey) ?: "-1",
                        ),
                    )
                is Result.Error -> _multiplePipelinesListUIState.value =
                    MultiplePipelinesListUIState(
                        error = resultMultiplePipelinesStream.exception.toString(),
                    )
            }
        }.catch { e ->
            _multiplePipelinesListUIState.value = MultiplePipelinesListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    fun retrieveStagesList(
        childColorDefault: Int,
        key: String,
        pipelineId: String,
    ) {
        // The pipelineId selects which stage stream the repository returns, and results land in
        // the pending-deal state. Calling this again for another pipeline starts a second
        // collection, while the first one keeps running until the ViewModel is cleared.
        pipelineRepository.retrieveDealStageFiltersStream(pipelineId).onEach { resultDealStageStream ->
            when (resultDealStageStream) {
                is Result.Success -> _pendingFilterUIState.value = PendingDealListUIState(
                    PendingDealListUIState.mapFromDealStageEntityToFilterModels(
                        resultDealStageStream.data,
                        childColorDefault,
                        key,
                    ),
                )
                is Result.Error -> _pendingFilterUIState.value =
                    PendingDealListUIState(error = resultDealStageStream.exception.toString())
            }
        }.catch { e ->
            _pendingFilterUIState.value = PendingDealListUIState(error = e.toString())
        }.launchIn(viewModelScope)
    }

    /**
     * Scans the models in order and returns the fixed position for the first title that equals
     * wonKey or lostKey, otherwise defaultPosition. For example, with titles [Open, Lost, Won],
     * wonKey Won and lostKey Lost, it returns LOST_LIST_POSITION, because Lost is reached first.
     */
    fun retrieveWonOrLostPosition(
        wonKey: String,
        lostKey: String,
        filterModels: List<FilterModel>,
        defaultPosition: Int,
    ): Int {
        if (filterModels.isNotEmpty()) {
            for (i in filterModels.indices) {
                // Null and empty titles are skipped, so they can never match either key.
                if (!filterModels[i].title.isNullOrEmpty()) {
                    when {
                        // The wonKey check comes first, so if both keys are the same string, a
                        // matching title yields WON_LIST_POSITION.
                        filterModels[i].title == wonKey -> {
                            return FilterExtras.WON_LIST_POSITION
                        }
                        filterModels[i].title == lostKey -> {
                            return FilterExtras.LOST_LIST_POSITION
                        }
                    }
                }
            }
        }
        // Reached when the list is empty or no title matches either key.
        return defaultPosition
    }

    /**
     * This and the following save methods write straight to FiltersPreference without updating any
     * flow. pipelinesFilterPreference reflects the new values only after requestPipelinesFilter is
     * called again.
     */
    fun savePipelineId(key: String, pipelineId: String) {
        filtersPreference.savePipelineId(key, pipelineId)
    }

    fun savePipelineName(key: String, pipelineName: String) {
        filtersPreference.savePipelineName(key, pipelineName)
    }

    fun savePipelinesFilterName(key: String, value: String) {
        filtersPreference.savePipelinesFilterName(key, value)
    }

    fun savePipelinesFilterPosition(key: String, position: Int) {
        filtersPreference.savePipelinesFilterPosition(key, position)
    }

    fun savePipelinesSubFilterPosition(key: String, position: Int) {
        filtersPreference.savePipelinesSubFilterPosition(key, position)
    }

    /**
     * Uses LiveData setValue, so it must be called on the main thread.
     */
    fun setSelectedFilterItem(filterItem: FilterListItem) {
        _selectedFilterItem.value = filterItem
    }
}
