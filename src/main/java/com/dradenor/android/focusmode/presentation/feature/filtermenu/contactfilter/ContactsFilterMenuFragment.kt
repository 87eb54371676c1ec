/*
 * Builds the contacts list's filter menu like the stream menu, without the focus mode controls.
 * onViewCreated sets up the menu and recent filters, requests each kind of filter from an
 * activity-scoped view model, observes selections and starts one coroutine per collector.
 * applyFilter stamps a selection with contacts positions and passes it to submitFilter with
 * LISTING_ID. Selections are stored under the filter_token_contacts keys.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermenu.BaseFilterMenuFragment
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.databinding.FragmentContactFilterMenuBinding
import kotlinx.coroutines.launch

private const val TAG = "ContactsFilterMenu"

/**
 * Passed with every submitFilter call and the recent-filter setup here, so they address the same
 * listing.
 */
private const val LISTING_ID = 8662

/**
 * The contacts list's filter menu and its recent filters. A row with an arrow opens its list; a
 * row without one is a single filter applied at once. The chosen filter goes to the contacts list
 * as an ApplyFilterEvent and the screen closes.
 */
class ContactsFilterMenuFragment : BaseFilterMenuFragment() {

    lateinit var binding: FragmentContactFilterMenuBinding

    /**
     * Activity-scoped, so it is shared across the activity's fragments. It is lazy, so
     * requireActivity runs on first use.
     */
    val contactsListViewModel by lazy {
        ViewModelProvider(requireActivity())[ContactsFilterListItemViewModel::class.java]
    }

    /** The owners row's title. */
    val filterName: String get() = getString(R.string.filter_owners)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactFilterMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeMenu(binding.groupFocusModeToolbar, binding.rvFocusModeFilterList)
        // The lambda reads the contacts position of each recent FilterModel, not the stream's. A
        // tapped recent filter goes to applyRecentFilter.
        initializeRecentFilters(
            binding.groupFocusModeToolbar, binding.rvFocusModeRecentFilterList, LISTING_ID,
            { it.contactsMainFilterPosition }, ::applyRecentFilter
        )

        requestFilters()
        // Tied to viewLifecycleOwner, so it ends with the view. The cast throws if a value that is
        // not a FilterListItem is posted.
        contactsListViewModel.selectedFilterItem.observe(
            viewLifecycleOwner,
            ContactsFilterMenuObserver { applyFilter(it as FilterListItem) }
        )
        // Eight collectors run in one child coroutine each, so a suspending collector cannot block
        // the others; all of them are cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectStatusList() }
            launch { collectTagList() }
            launch { collectFilterList() }
            launch { collectTeamStreamFilterList() }
            launch { collectLeadSourceFilterList() }
            launch { collectWaitingForFilter() }
            launch { collectStarredFilter() }
            launch { collectContactsFilterPosition() }
        }
    }

    private fun requestFilters() {
        val viewModel = contactsListViewModel
        val childColor = color(R.color.colorBlind)
        val loggedUserId = Application.getLoggedUser()?.id.orEmpty()
        // Every flag here is false. The team rows filter on owner_id, use a plain Me label and
        // take filterName as their row title.
        viewModel.retrieveActionStatusList(false, "status_id")
        viewModel.retrieveActionTagList(false, childColor, "tag")
        viewModel.retrieveActionFilterList(childColor, "filter_id")
        viewModel.retrieveActionTeamStreamList(loggedUserId, loggedUserId, childColor, false, "Me", "owner_id", filterName)
        viewModel.retrieveActionLeadSourceList(false, childColor, "lead_source")
        viewModel.retrieveActionWaitingForFilter(color(R.color.colorPrimary), getString(R.string.filter_waiting_on), "waiting")
        viewModel.retrieveActionStarredFilter(color(R.color.colorPrimary), getString(R.string.filter_starred), "starred")
    }

    /**
     * Reads the saved filter of the contacts list again, so a row added after the first read is
     * marked too.
     */
    fun observeContactsFilterPosition() {
        contactsListViewModel.requestContactsFilter(
            getString(R.string.filter_token_contacts),
            getString(R.string.filter_token_contacts_name)
        )
        // Reads the value right after the request and splits it into position and name for
        // matchSelectedFilter.
        val (position, name) = contactsListViewModel.contactsFilterPreference.value
        matchSelectedFilter(position, name)
    }

    /**
     * Position, name and sub-position go under three separate keys, which savedPosition and
     * savedSubPosition read back.
     */
    override fun saveSelection(position: Int, name: String, subPosition: Int) {
        contactsListViewModel.saveContactsFilterPosition(getString(R.string.filter_token_contacts), position)
        contactsListViewModel.saveContactsFilterName(getString(R.string.filter_token_contacts_name), name)
        contactsListViewModel.saveContactsSubFilterPosition(getString(R.string.filter_token_contacts_sub), subPosition)
    }

    override fun savedPosition() = contactsListViewModel.requestContactsFilterPosition(getString(R.string.filter_token_contacts))

    override fun savedSubPosition() =
        contactsListViewModel.requestContactsSubFilterPosition(getString(R.string.filter_token_contacts_sub))

    /**
     * Opens the list screen with this row's data, tagged with CONTACTS as a string.
     */
    override fun toFilterList(filter: MainFilter, position: Int, selected: Int) =
        ContactsFilterMenuFragmentDirections.actionContactsFilterMenuFragmentToFilterListFragment(
            filter.title, position, selected, filter.filterModels.toTypedArray(), FiltersType.CONTACTS.toString()
        )

    override fun applyFilter(item: FilterListItem) {
        // Looks up the row by position, then the model at index filterId; if either is missing, it
        // returns without applying. For example, mainFilterPosition 1 with filterId 0 picks the
        // first model of the row at position 1.
        val model = list.firstOrNull { it.position == item.mainFilterPosition }
            ?.filterModels?.getOrNull(item.filterId) ?: return
        // The contacts fields are written so that the recent-filter selector and applyRecentFilter
        // can read them back.
        model.contactsMainFilterPosition = item.mainFilterPosition
        model.contactsSubFilterPosition = item.filterId
        submitFilter(LISTING_ID, model)
    }

    private fun applyRecentFilter(model: FilterModel) {
        // Recomputes the main position with the waiting and starred ids, saves it with the title
        // or an empty one, then submits.
        val position = contactsListViewModel.retrieveStarredOrWaitingPosition(
            "waiting", "starred", listOf(model), model.contactsMainFilterPosition
        )
        saveSelection(position, model.title.orEmpty(), model.contactsSubFilterPosition)
        submitFilter(LISTING_ID, model)
    }
}
