package com.dradenor.android.focusmode.presentation.feature.filtermenu

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.R
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.data.entity.recentfilters.MapFromRecentFiltersRepository
import com.dradenor.android.focusmode.presentation.feature.filtermenu.recentfilters.RecentFiltersAdapter
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.RecentFiltersRepository
import com.dradenor.databinding.FocusModeToolbarViewBinding
import de.greenrobot.event.EventBus

/**
 * What the stream's, the contacts list's and the pipeline tab's filter menus share: the toolbar, the
 * menu's rows with the active one marked, the recent filters, and a row opened (its list, or a single
 * filter applied at once).
 */
abstract class BaseFilterMenuFragment : Fragment() {

    val list: MutableList<MainFilter> = mutableListOf()
    val filterMenuAdapter by lazy { FilterMenuAdapter(list) { filter, position -> openFilter(filter, position) } }
    private val recentFilters: MutableList<MainFilter> = mutableListOf()

    /** Saves the chosen row's position, the chosen filter's name and its position in the row's list. */
    protected abstract fun saveSelection(position: Int, name: String, subPosition: Int)

    /** The row chosen last and the position of its filter in the row's list. */
    protected abstract fun savedPosition(): Int
    protected abstract fun savedSubPosition(): Int

    /** To the filter list of this row, with the item chosen before marked (-1: none). */
    protected abstract fun toFilterList(filter: MainFilter, position: Int, selected: Int): NavDirections

    protected abstract fun applyFilter(item: FilterListItem)

    protected fun initializeMenu(toolbar: FocusModeToolbarViewBinding, menu: RecyclerView) {
        toolbar.tvFocusModeToolbarTitle.text = getString(R.string.filter_by)
        toolbar.imgFilterMenuBack.setOnClickListener { requireActivity().finish() }
        menu.layoutManager = LinearLayoutManager(requireContext())
        menu.adapter = filterMenuAdapter
    }

    /** The listing's recent filters, each under the menu row it was chosen in; Clear drops them. */
    protected fun initializeRecentFilters(
        toolbar: FocusModeToolbarViewBinding,
        recent: RecyclerView,
        listingId: Int,
        mainPosition: (FilterModel) -> Int,
        apply: (FilterModel) -> Unit
    ) {
        toolbar.tvFocusModeClearRecentFilter.setOnClickListener {
            RecentFiltersRepository(requireContext(), listingId).remove()
            recent.adapter?.let { (it as RecentFiltersAdapter).clearAllItems() }
        }
        recentFilters.clear()
        MapFromRecentFiltersRepository.retrieveRecentFilters(requireContext(), listingId).forEach {
            recentFilters.add(MainFilter(false, mainPosition(it), it.title.orEmpty(), filterModels = listOf(it)))
        }
        recent.layoutManager = LinearLayoutManager(requireContext())
        recent.adapter = RecentFiltersAdapter(recentFilters) { apply(it.filterModels[0]) }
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
            saveSelection(position, model.title.orEmpty(), 0)
            applyFilter(FilterListItem(true, 0, model.title.orEmpty(), position, 0, model.count))
            return
        }
        val selected = if (savedPosition() == position) savedSubPosition() else -1
        NavHostFragment.findNavController(this).navigate(toFilterList(filter, position, selected))
    }

    /** Keeps the filter among the listing's recent ones, hands it to the listing and closes the menu. */
    protected fun submitFilter(listingId: Int, model: FilterModel) {
        RecentFiltersRepository(requireContext(), listingId).saveFilter(model)
        EventBus.getDefault().post(ApplyFilterEvent(listingId, MODE_FILTER, model))
        requireActivity().finish()
    }

    protected fun color(id: Int) = ContextCompat.getColor(requireContext(), id)
}
