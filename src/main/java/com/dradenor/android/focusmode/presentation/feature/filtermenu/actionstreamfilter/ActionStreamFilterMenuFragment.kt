/*
 * Builds the stream's filter menu on BaseFilterMenuFragment with two activity-scoped view models.
 * onViewCreated sets up the menu and recent-filter lists, wires the focus mode card and switch,
 * requests every kind of filter, and then starts one coroutine per collector to feed the results
 * into the menu. A choice from the list screen comes back through selectedFilterItem. applyFilter
 * resolves it to a FilterModel and hands it to submitFilter with LISTING_ID. saveSelection stores
 * a selection under three string-resource keys, which savedPosition and savedSubPosition read
 * back.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.focusmode.data.entity.actionstreamui.StarredUIState
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermenu.BaseFilterMenuFragment
import com.dradenor.android.focusmode.presentation.feature.focusmodesetting.FocusSettingViewModel
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.databinding.FragmentActionStreamFilterMenuBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

private const val TAG = "ActionStreamFilter"

/**
 * Passed with every ApplyFilterEvent, ApplyResetStateEvent, submitFilter call and recent-filter
 * setup in this fragment, so all of them address the same listing.
 */
private const val LISTING_ID = 1219

/**
 * The stream's filter menu: one row per kind of filter, the recent filters below, and the focus
 * mode switch on top. A row with an arrow opens its list; a row without one is a single filter
 * applied at once. The chosen filter goes to the stream as an ApplyFilterEvent and the screen
 * closes.
 */
class ActionStreamFilterMenuFragment : BaseFilterMenuFragment() {

    lateinit var binding: FragmentActionStreamFilterMenuBinding

    /**
     * Scoped to the host activity, so this instance is shared with the activity's other fragments
     * and outlives this fragment's view. It is lazy, so requireActivity runs on first use, which
     * must come after attachment or it throws.
     */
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
        initializeMenu(binding.groupFocusModeToolbar, binding.rvFocusModeFilterList)
        // A FilterModel keeps separate positions for each menu, so the lambda picks the stream's
        // main position. Tapping a recent filter calls applyRecentFilter.
        initializeRecentFilters(
            binding.groupFocusModeToolbar, binding.rvFocusModeRecentFilterList, LISTING_ID,
            { it.actionStreamMainFilterPosition }, ::applyRecentFilter
        )
        initializeFocusMode()
        requestFilters()
        observeFilters()
    }

    private fun initializeFocusMode() {
        binding.groupFocusMode.cardFocusModeItem.setOnClickListener {
            NavHostFragment.findNavController(this)
                .navigate(ActionStreamFilterMenuFragmentDirections.actionFilterMenuFragmentToFocusSettingFragment())
        }
        binding.groupFocusMode.switchFocusModeBarrierLine.setOnClickListener {
            // The switch has already toggled when its click listener runs, so isChecked holds the
            // new state.
            val enabled = binding.groupFocusMode.switchFocusModeBarrierLine.isChecked
            focusSettingViewModel.saveFocusSettingMode(getString(R.string.saved_focus_mode_status), enabled)
            // Switching on applies a followed-up filter in MODE_FILTER. Switching off posts a
            // reset for the same listing.
            if (enabled) {
                EventBus.getDefault().post(
                    ApplyFilterEvent(
                        LISTING_ID, MODE_FILTER,
                        FilterModel(getString(R.string.filter_text_followed_up), null, null, color(R.color.ks_client_filters), -1)
                    )
                )
            } else {
                EventBus.getDefault().post(ApplyResetStateEvent(LISTING_ID))
            }
            requireActivity().finish()
        }
        focusSettingViewModel.retrieveFocusSettingMode(getString(R.string.saved_focus_mode_status))
        // Checks seven settings by their string-resource keys. saved_focus_mode_status is among
        // them, the same key the switch above writes.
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
        // Child rows are tinted colorBlind, while the waiting and starred single-filter rows use
        // colorPrimary. The boolean passed to the status, tag, team and lead source requests is
        // true here and false in the contacts menu.
        val viewModel = actionStreamFilterListItemViewModel
        val childColor = color(R.color.colorBlind)
        // Falls back to an empty id when no user is logged in; the same id is passed twice to the
        // team request.
        val loggedUserId = Application.getLoggedUser()?.id.orEmpty()
        viewModel.retrieveActionStatusList(true, "status_id")
        viewModel.retrieveActionTagList(true, childColor, "tag")
        viewModel.retrieveActionFilterList(childColor, "filter_id")
        // The label template keeps a %s placeholder, rows filter on user_id, and filterName titles
        // the team row.
        viewModel.retrieveActionTeamStreamList(loggedUserId, loggedUserId, childColor, true, "Me (%s)", "user_id", filterName)
        viewModel.retrieveActionLeadSourceList(true, childColor, "lead_source")
        viewModel.retrieveActionWaitingForFilter(color(R.color.colorPrimary), getString(R.string.stream_filter_waiting_for), "waiting")
        viewModel.retrieveActionStarredFilter(color(R.color.colorPrimary), getString(R.string.filter_menu_main_filter_starred), "starred")
    }

    private fun observeFilters() {
        // Bound to viewLifecycleOwner, so it stops with the view. The cast throws
        // ClassCastException if anything other than a FilterListItem is posted.
        actionStreamFilterListItemViewModel.selectedFilterItem.observe(
            viewLifecycleOwner,
            ActionStreamFilterMenuObserver { applyFilter(it as FilterListItem) }
        )
        // Each of the ten collectors gets its own child coroutine, so one that suspends cannot
        // hold up the rest. All of them are cancelled when the view is destroyed.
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
        // Reads the current value right after the request and splits it into the saved position
        // and name for matchSelectedFilter.
        val (position, name) = actionStreamFilterListItemViewModel.actionStreamFilterPreference.value
        matchSelectedFilter(position, name)
    }

    override fun saveSelection(position: Int, name: String, subPosition: Int) {
        // Position, name and sub-position are kept under separate keys. savedPosition and
        // savedSubPosition read the first and third back.
        val viewModel = actionStreamFilterListItemViewModel
        viewModel.saveActionStreamFilterPosition(getString(R.string.filter_token_action_stream), position)
        viewModel.saveActionStreamFilterName(getString(R.string.filter_token_action_stream_name), name)
        viewModel.saveActionStreamSubFilterPosition(getString(R.string.filter_token_action_stream_sub), subPosition)
    }

    override fun savedPosition() = actionStreamFilterListItemViewModel
        .requestActionStreamFilterPosition(getString(R.string.filter_token_action_stream))

    override fun savedSubPosition() = actionStreamFilterListItemViewModel
        .requestActionStreamSubFilterPosition(getString(R.string.filter_token_action_stream_sub))

    /**
     * Passes the row's title, position, selected sub-position and models, tagged with
     * ACTION_STREAM as a string.
     */
    override fun toFilterList(filter: MainFilter, position: Int, selected: Int) =
        ActionStreamFilterMenuFragmentDirections.actionFilterMenuFragmentToFilterListFragment(
            filter.title, position, selected, filter.filterModels.toTypedArray(), FiltersType.ACTION_STREAM.toString()
        )

    override fun applyFilter(item: FilterListItem) {
        // Finds the row whose position equals mainFilterPosition, then the model at index
        // filterId. If either is missing, nothing is applied. For example, mainFilterPosition 3
        // with filterId 2 gives the third model of the row at position 3.
        val model = list.firstOrNull { it.position == item.mainFilterPosition }
            ?.filterModels?.getOrNull(item.filterId) ?: return
        // Writes the source positions onto the shared model, so applyRecentFilter and the
        // recent-filter selector can read them back later.
        model.actionStreamMainFilterPosition = item.mainFilterPosition
        model.actionStreamSubFilterPosition = item.filterId
        submitFilter(LISTING_ID, model)
    }

    private fun applyRecentFilter(model: FilterModel) {
        // Recomputes the main position from the stored one, with the waiting and starred ids. It
        // then saves that position with the title, or an empty one, and the stored sub-position
        // before submitting.
        val position = actionStreamFilterListItemViewModel.retrieveStarredOrWaitingPosition(
            "waiting", "starred", listOf(model), model.actionStreamMainFilterPosition
        )
        saveSelection(position, model.title.orEmpty(), model.actionStreamSubFilterPosition)
        submitFilter(LISTING_ID, model)
    }
}
