package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.focusmode.data.entity.actionstreamui.StarredUIState
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.data.entity.recentfilters.MapFromRecentFiltersRepository
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermenu.FilterMenuAdapter
import com.dradenor.android.focusmode.presentation.feature.filtermenu.recentfilters.RecentFiltersAdapter
import com.dradenor.android.focusmode.presentation.feature.focusmodesetting.FocusSettingViewModel
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.RecentFiltersRepository
import com.dradenor.databinding.FragmentActionStreamFilterMenuBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

/**
 * File-private, so other files in this package can define their own TAG.
 */
private const val TAG = "ActionStreamFilter"

private const val LISTING_ID = 1219

/**
 * The stream's filter menu: one row per kind of filter, the recent filters below, and the focus
 * mode switch on top. A row with an arrow opens its list; a row without one is a single filter
 * applied at once. The chosen filter goes to the stream as an ApplyFilterEvent and the screen
 * closes.
 */
class ActionStreamFilterMenuFragment : Fragment() {

    lateinit var binding: FragmentActionStreamFilterMenuBinding
    val list: MutableList<MainFilter> = mutableListOf()
    lateinit var filterMenuAdapter: FilterMenuAdapter
    private val recentFilters: MutableList<MainFilter> = mutableListOf()

    val actionStreamFilterListItemViewModel by lazy {
        ViewModelProvider(requireActivity())[ActionStreamFilterListItemViewModel::class.java]
    }
    val focusSettingViewModel by lazy {
        ViewModelProvider(requireActivity())[FocusSettingViewModel::class.java]
    }

    /** The team row's title. */
    val filterName: String get() = getString(R.string.team_users)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActionStreamFilterMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()
        initializeFilterMenu()
        initializeRecentFilters()
        initializeFocusMode()
        requestFilters()
        observeFilters()
    }

    private fun initializeToolbar() {
        binding.groupFocusModeToolbar.tvFocusModeToolbarTitle.text = getString(R.string.filter_by)
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener { requireActivity().finish() }
        binding.groupFocusModeToolbar.tvFocusModeClearRecentFilter.setOnClickListener {
            RecentFiltersRepository(requireContext(), LISTING_ID).remove()
            binding.rvFocusModeRecentFilterList.adapter?.let { (it as RecentFiltersAdapter).clearAllItems() }
        }
    }

    private fun initializeFilterMenu() {
        filterMenuAdapter = FilterMenuAdapter(list) { filter, position -> openFilter(filter, position) }
        binding.rvFocusModeFilterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFocusModeFilterList.adapter = filterMenuAdapter
    }

    private fun initializeRecentFilters() {
        recentFilters.clear()
        MapFromRecentFiltersRepository.retrieveRecentFilters(requireContext(), LISTING_ID).forEach {
            recentFilters.add(MainFilter(false, it.actionStreamMainFilterPosition, it.title.orEmpty(), filterModels = listOf(it)))
        }
        binding.rvFocusModeRecentFilterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFocusModeRecentFilterList.adapter = RecentFiltersAdapter(recentFilters) { applyRecentFilter(it.filterModels[0]) }
    }

    private fun initializeFocusMode() {
        binding.groupFocusMode.cardFocusModeItem.setOnClickListener {
            NavHostFragment.findNavController(this)
                .navigate(ActionStreamFilterMenuFragmentDirections.actionFilterMenuFragmentToFocusSettingFragment())
        }
        binding.groupFocusMode.switchFocusModeBarrierLine.setOnClickListener {
            val enabled = binding.groupFocusMode.switchFocusModeBarrierLine.isChecked
            focusSettingViewModel.saveFocusSettingMode(getString(R.string.saved_focus_mode_status), enabled)
            if (enabled) {
                EventBus.getDefault().post(
                    ApplyFilterEvent(
                        LISTING_ID, 2,
                        FilterModel(getString(R.string.filter_text_followed_up), null, null, color(R.color.ks_client_filters), -1)
                    )
                )
            } else {
                EventBus.getDefault().post(ApplyResetStateEvent(LISTING_ID))
            }
            requireActivity().finish()
        }
        focusSettingViewModel.retrieveFocusSettingMode(getString(R.string.saved_focus_mode_status))
        actionStreamFilterListItemViewModel.isFocusSettingConfigured(
            getString(R.string.hide_contacts_wo_NA_setting),
            getString(R.string.upcoming_contacts_setting),
            getString(R.string.contacts_with_overdue_NA_key),
            getString(R.string.date_of_contacts_with_overdue_NA_key),
            getString(R.string.saved_focus_mode_status),
            getString(R.string.saved_filters_mode),
            getString(R.string.saved_state_type)
        )
    }

    private fun requestFilters() {
        val viewModel = actionStreamFilterListItemViewModel
        val childColor = color(R.color.colorBlind)
        val loggedUserId = Application.getLoggedUser()?.id.orEmpty()
        viewModel.retrieveActionStatusList(true, "status_id")
        viewModel.retrieveActionTagList(true, childColor, "tag")
        viewModel.retrieveActionFilterList(childColor, "filter_id")
        viewModel.retrieveActionTeamStreamList(loggedUserId, loggedUserId, childColor, true, "Me (%s)", "user_id", filterName)
        viewModel.retrieveActionLeadSourceList(true, childColor, "lead_source")
        viewModel.retrieveActionWaitingForFilter(color(R.color.colorPrimary), getString(R.string.stream_filter_waiting_for), "waiting")
        viewModel.retrieveActionStarredFilter(color(R.color.colorPrimary), getString(R.string.filter_menu_main_filter_starred), "starred")
    }

    private fun observeFilters() {
        actionStreamFilterListItemViewModel.selectedFilterItem.observe(
            viewLifecycleOwner,
            ActionStreamFilterMenuObserver { applyFilter(it as FilterListItem) }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            launch { StatusListCollector(this@ActionStreamFilterMenuFragment).collectStatusList() }
            launch { collectActionTagList() }
            launch { FilterListCollector(this@ActionStreamFilterMenuFragment).collectFilterList() }
            launch { observeTeamStreamFilterList() }
            launch { collectLeadSourceFilterList() }
            launch { observeWaitingForFilter() }
            launch { observeStarredFilter() }
            launch { FilterPositionCollector(this@ActionStreamFilterMenuFragment).collectFilterPosition() }
            launch { collectFocusModeConfiguration() }
            launch { collectFocusModeSetting() }
        }
    }

    fun handleStarredFilterState(state: StarredUIState) = applyStarredFilter(state)

    /**
     * Reads the saved filter of the stream again, so a row added after the first read is marked
     * too.
     */
    fun observeActionStreamFilterPosition() {
        actionStreamFilterListItemViewModel.requestActionStreamFilter(
            getString(R.string.filter_token_action_stream),
            getString(R.string.filter_token_action_stream_name)
        )
        val (position, name) = actionStreamFilterListItemViewModel.actionStreamFilterPreference.value
        matchSelectedFilter(position, name)
    }

    /** Marks the row at the saved position as active with the saved filter's name. */
    fun matchSelectedFilter(position: Int, name: String) {
        list.forEach {
            it.isFilterActive = it.position == position
            it.filterSelectedTitle = if (it.isFilterActive) name else ""
        }
        filterMenuAdapter.updateFilterMenu()
    }

    private fun openFilter(filter: MainFilter, position: Int) {
        if (filter.filterModels.isEmpty()) return
        if (!filter.showArrow) {
            val model = filter.filterModels[0]
            val viewModel = actionStreamFilterListItemViewModel
            viewModel.saveActionStreamFilterPosition(getString(R.string.filter_token_action_stream), position)
            viewModel.saveActionStreamFilterName(getString(R.string.filter_token_action_stream_name), model.title.orEmpty())
            viewModel.saveActionStreamSubFilterPosition(getString(R.string.filter_token_action_stream_sub), 0)
            applyFilter(FilterListItem(true, 0, model.title.orEmpty(), position, 0, model.count))
            return
        }
        val savedPosition = actionStreamFilterListItemViewModel
            .requestActionStreamFilterPosition(getString(R.string.filter_token_action_stream))
        val selected = if (savedPosition == position) actionStreamFilterListItemViewModel
            .requestActionStreamSubFilterPosition(getString(R.string.filter_token_action_stream_sub)) else -1
        NavHostFragment.findNavController(this).navigate(
            ActionStreamFilterMenuFragmentDirections.actionFilterMenuFragmentToFilterListFragment(
                filter.title, position, selected, filter.filterModels.toTypedArray(), FiltersType.ACTION_STREAM.toString()
            )
        )
    }

    private fun applyFilter(item: FilterListItem) {
        val model = list.firstOrNull { it.position == item.mainFilterPosition }
            ?.filterModels?.getOrNull(item.filterId) ?: return
        model.actionStreamMainFilterPosition = item.mainFilterPosition
        model.actionStreamSubFilterPosition = item.filterId
        submitFilter(model)
    }

    private fun applyRecentFilter(model: FilterModel) {
        val position = actionStreamFilterListItemViewModel.retrieveStarredOrWaitingPosition(
            "waiting", "starred", listOf(model), model.actionStreamMainFilterPosition
        )
        val viewModel = actionStreamFilterListItemViewModel
        viewModel.saveActionStreamFilterPosition(getString(R.string.filter_token_action_stream), position)
        viewModel.saveActionStreamFilterName(getString(R.string.filter_token_action_stream_name), model.title.orEmpty())
        viewModel.saveActionStreamSubFilterPosition(getString(R.string.filter_token_action_stream_sub), model.actionStreamSubFilterPosition)
        submitFilter(model)
    }

    private fun submitFilter(model: FilterModel) {
        RecentFiltersRepository(requireContext(), LISTING_ID).saveFilter(model)
        EventBus.getDefault().post(ApplyFilterEvent(LISTING_ID, 2, model))
        requireActivity().finish()
    }

    private fun color(id: Int) = ContextCompat.getColor(requireContext(), id)
}
