/*
 * Navigation arguments supply the items, the title, the filter type, the main filter's position
 * and the row to preselect. onViewCreated turns them into FilterListItem rows held in the
 * fragment's list, which the adapter receives. A tap goes through selectFilter. It rewrites the
 * checked flags in that same list and stores the choice through the fragment-scoped
 * FilterListViewModel under keys that depend on the FiltersType. It then hands the item to a view
 * model scoped to the activity.
 */
package com.dradenor.android.focusmode.presentation.feature.filterlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.R
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter.ActionStreamFilterListItemViewModel
import com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter.ContactsFilterListItemViewModel
import com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter.PipelinesFilterListItemViewModel
import com.dradenor.databinding.FragmentFilterListBinding

/**
 * The items of one main filter. A tap saves the main filter's position, the item's name and its
 * position for the screen the menu belongs to, hands the item to the menu's view model and goes
 * back to the menu, which applies it.
 */
class FilterListFragment : Fragment() {

    /**
     * Set in onCreateView, so it is usable only from onViewCreated on.
     */
    private lateinit var binding: FragmentFilterListBinding
    private lateinit var filterListAdapter: FilterListAdapter
    /**
     * Passed to the adapter. selectFilter edits it in place and then calls updateFilterItems.
     */
    private val list: MutableList<FilterListItem> = mutableListOf()

    /**
     * Lazy, so the arguments are read on first use, once the fragment has them; requireArguments
     * throws if it has none.
     */
    private val args by lazy { FilterListFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Scoped to this fragment, unlike the activity-scoped menu view models used in selectFilter.
     */
    private val filterListViewModel by lazy { ViewModelProvider(this)[FilterListViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilterListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupFocusModeToolbar.tvFocusModeToolbarTitle.text = args.filterName
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Cleared first because onViewCreated runs again when the view is recreated while this
        // fragment and its list live on; without it the rows would be duplicated.
        list.clear()
        // At most one row starts checked. With defaultSelectedPosition 2, the third row is
        // checked; a value such as -1 matches no index, so none is. A null title becomes an empty
        // name.
        args.filterItems.forEachIndexed { index, filterModel ->
            list.add(
                FilterListItem(
                    index == args.defaultSelectedPosition,
                    index,
                    filterModel.title.orEmpty(),
                    args.mainFilterPosition,
                    args.defaultSelectedPosition,
                    filterModel.count
                )
            )
        }
        // The adapter calls back with the tapped item and its position.
        filterListAdapter = FilterListAdapter(list) { item, position -> selectFilter(item, position) }
        binding.rvFilterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFilterList.adapter = filterListAdapter
    }

    private fun selectFilter(item: FilterListItem, position: Int) {
        // Only rows whose filterId matches the tapped item stay checked; every other row is
        // unchecked.
        list.forEach { it.isFilterChecked = it.filterId == item.filterId }
        filterListAdapter.updateFilterItems()

        // Scoped to the activity, so the instance outlives this fragment's pop and is shared with
        // fragments of the same activity that ask the same way.
        val provider = ViewModelProvider(requireActivity())
        // valueOf throws IllegalArgumentException if filterType is not a FiltersType name. Because
        // the when covers the enum, it needs no else.
        when (FiltersType.valueOf(args.filterType)) {
            FiltersType.ACTION_STREAM -> {
                // Each type saves three values under its own resource-string keys: the main filter
                // position from the item, its name, and the tapped position as the sub position.
                filterListViewModel.saveActionStreamFilterPosition(getString(R.string.filter_token_action_stream), item.mainFilterPosition)
                filterListViewModel.saveActionStreamFilterName(getString(R.string.filter_token_action_stream_name), item.filterName)
                filterListViewModel.saveActionStreamSubFilterPosition(getString(R.string.filter_token_action_stream_sub), position)
                provider[ActionStreamFilterListItemViewModel::class.java].setSelectedFilterItem(item)
            }
            FiltersType.CONTACTS -> {
                filterListViewModel.saveContactsFilterPosition(getString(R.string.filter_token_contacts), item.mainFilterPosition)
                filterListViewModel.saveContactsFilterName(getString(R.string.filter_token_contacts_name), item.filterName)
                filterListViewModel.saveContactsSubFilterPosition(getString(R.string.filter_token_contacts_sub), position)
                provider[ContactsFilterListItemViewModel::class.java].setSelectedFilterItem(item)
            }
            FiltersType.PIPELINES -> {
                filterListViewModel.savePipelinesFilterPosition(getString(R.string.filter_token_pipelines), item.mainFilterPosition)
                filterListViewModel.savePipelinesFilterName(getString(R.string.filter_token_pipelines_name), item.filterName)
                filterListViewModel.savePipelinesSubFilterPosition(getString(R.string.filter_token_pipelines_sub), position)
                provider[PipelinesFilterListItemViewModel::class.java].setSelectedFilterItem(item)
            }
        }
        // The pop comes after saving, so the menu resumes with the choice already stored and
        // handed over.
        NavHostFragment.findNavController(this).popBackStack()
    }
}
