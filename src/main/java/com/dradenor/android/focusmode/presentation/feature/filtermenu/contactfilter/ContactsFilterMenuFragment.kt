package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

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
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.data.entity.recentfilters.MapFromRecentFiltersRepository
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermenu.FilterMenuAdapter
import com.dradenor.android.focusmode.presentation.feature.filtermenu.recentfilters.RecentFiltersAdapter
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.RecentFiltersRepository
import com.dradenor.databinding.FragmentContactFilterMenuBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

/**
 * File-private, so it cannot clash with another file's TAG.
 */
private const val TAG = "ContactsFilterMenu"

private const val LISTING_ID = 8662

/**
 * The contacts list's filter menu and its recent filters. A row with an arrow opens its list; a
 * row without one is a single filter applied at once. The chosen filter goes to the contacts list
 * as an ApplyFilterEvent and the screen closes.
 */
class ContactsFilterMenuFragment : Fragment() {

    lateinit var binding: FragmentContactFilterMenuBinding
    val list: MutableList<MainFilter> = mutableListOf()
    lateinit var filterMenuAdapter: FilterMenuAdapter
    private val recentFilters: MutableList<MainFilter> = mutableListOf()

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
        binding.groupFocusModeToolbar.tvFocusModeToolbarTitle.text = getString(R.string.filter_by)
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener { requireActivity().finish() }
        binding.groupFocusModeToolbar.tvFocusModeClearRecentFilter.setOnClickListener {
            RecentFiltersRepository(requireContext(), LISTING_ID).remove()
            binding.rvFocusModeRecentFilterList.adapter?.let { (it as RecentFiltersAdapter).clearAllItems() }
        }

        filterMenuAdapter = FilterMenuAdapter(list) { filter, position -> openFilter(filter, position) }
        binding.rvFocusModeFilterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFocusModeFilterList.adapter = filterMenuAdapter

        recentFilters.clear()
        MapFromRecentFiltersRepository.retrieveRecentFilters(requireContext(), LISTING_ID).forEach {
            recentFilters.add(MainFilter(false, it.contactsMainFilterPosition, it.title.orEmpty(), filterModels = listOf(it)))
        }
        binding.rvFocusModeRecentFilterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFocusModeRecentFilterList.adapter = RecentFiltersAdapter(recentFilters) { applyRecentFilter(it.filterModels[0]) }

        requestFilters()
        contactsListViewModel.selectedFilterItem.observe(
            viewLifecycleOwner,
            ContactsFilterMenuObserver { applyFilter(it as FilterListItem) }
        )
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
        val (position, name) = contactsListViewModel.contactsFilterPreference.value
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
            contactsListViewModel.saveContactsFilterPosition(getString(R.string.filter_token_contacts), position)
            contactsListViewModel.saveContactsFilterName(getString(R.string.filter_token_contacts_name), model.title.orEmpty())
            contactsListViewModel.saveContactsSubFilterPosition(getString(R.string.filter_token_contacts_sub), 0)
            applyFilter(FilterListItem(true, 0, model.title.orEmpty(), position, 0, model.count))
            return
        }
        val savedPosition = contactsListViewModel.requestContactsFilterPosition(getString(R.string.filter_token_contacts))
        val selected = if (savedPosition == position)
            contactsListViewModel.requestContactsSubFilterPosition(getString(R.string.filter_token_contacts_sub)) else -1
        NavHostFragment.findNavController(this).navigate(
            ContactsFilterMenuFragmentDirections.actionContactsFilterMenuFragmentToFilterListFragment(
                filter.title, position, selected, filter.filterModels.toTypedArray(), FiltersType.CONTACTS.toString()
            )
        )
    }

    private fun applyFilter(item: FilterListItem) {
        val model = list.firstOrNull { it.position == item.mainFilterPosition }
            ?.filterModels?.getOrNull(item.filterId) ?: return
        model.contactsMainFilterPosition = item.mainFilterPosition
        model.contactsSubFilterPosition = item.filterId
        submitFilter(model)
    }

    private fun applyRecentFilter(model: FilterModel) {
        val position = contactsListViewModel.retrieveStarredOrWaitingPosition(
            "waiting", "starred", listOf(model), model.contactsMainFilterPosition
        )
        contactsListViewModel.saveContactsFilterPosition(getString(R.string.filter_token_contacts), position)
        contactsListViewModel.saveContactsFilterName(getString(R.string.filter_token_contacts_name), model.title.orEmpty())
        contactsListViewModel.saveContactsSubFilterPosition(getString(R.string.filter_token_contacts_sub), model.contactsSubFilterPosition)
        submitFilter(model)
    }

    private fun submitFilter(model: FilterModel) {
        RecentFiltersRepository(requireContext(), LISTING_ID).saveFilter(model)
        EventBus.getDefault().post(ApplyFilterEvent(LISTING_ID, 2, model))
        requireActivity().finish()
    }

    private fun color(id: Int) = ContextCompat.getColor(requireContext(), id)
}
