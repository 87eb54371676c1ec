/*
 * Builds the pipeline tab's filter menu on BaseFilterMenuFragment. While the fragment exists, it
 * moves the saved-filter and tag rows in the global FilterExtras, and pipelineId decides which
 * stages fill the stage row. onViewCreated requests the pipelines, default deals, owners, saved
 * filters and tags, then runs seven collector objects in child coroutines. applyFilter skips
 * submitFilter: it stores the chosen model as JSON in SharedPrefs, posts it with LISTING_ID and
 * closes the activity.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.net.Uri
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
import com.dradenor.android.focusmode.data.entity.filterlist.FilterListItem
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.core.UriSerializer
import com.dradenor.android.focusmode.presentation.feature.filtermenu.BaseFilterMenuFragment
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.FragmentPipelineFilterMenuBinding
import com.google.gson.GsonBuilder
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

private const val TAG = "PipelinesFilterMenu"

/**
 * Sent with every ApplyFilterEvent from this menu.
 */
private const val LISTING_ID = 9911

/**
 * The pipeline tab's filter menu: the pipeline row on top, then the current pipeline's stages, won,
 * lost, owners, saved filters and tags. The chosen filter goes to the pipeline tab as an
 * ApplyFilterEvent and is kept, so the tab applies it again after a refresh.
 */
class PipelinesFilterMenuFragment : BaseFilterMenuFragment() {

    lateinit var binding: FragmentPipelineFilterMenuBinding

    /**
     * Activity-scoped and lazy, so it is shared across the activity and created on first use after
     * attachment.
     */
    val pipelineFilterViewModel by lazy {
        ViewModelProvider(requireActivity())[PipelinesFilterListItemViewModel::class.java]
    }

    /** The owners row's title. */
    val filterName: String get() = getString(R.string.title_filter_owner)

    /**
     * The selected pipeline. Another pipeline replaces the stages row with that pipeline's stages.
     */
    var pipelineId: String = ""
        set(value) {
            // Setting the same id again does nothing, so the stage request is not repeated. Any
            // other id drops the current stage row and refreshes the menu so the old stages
            // disappear. It then asks for the new pipeline's stages.
            if (field == value) return
            field = value
            list.removeAll { it.position == FilterExtras.DEAL_STAGE_LIST_POSITION }
            filterMenuAdapter.updateFilterMenu()
            pipelineFilterViewModel.retrieveStagesList(color(R.color.colorBlind), "stage", value)
        }

    /**
     * FilterExtras holds these positions for every reader. Setting them in onCreate puts them in
     * place before onViewCreated builds the menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pipeline menu lists won and lost where the other menus have tags and saved filters.
        FilterExtras.FILTER_LIST_POSITION = 4
        FilterExtras.TAG_LIST_POSITION = 5
    }

    /**
     * Puts back 2 and 1 before teardown. Any menu built while this fragment still exists sees 4
     * and 5.
     */
    override fun onDestroy() {
        FilterExtras.FILTER_LIST_POSITION = 2
        FilterExtras.TAG_LIST_POSITION = 1
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPipelineFilterMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeMenu(binding.groupFocusModeToolbar, binding.rvFocusModeFilterList)
        // Opens the pipeline picker with the current pipelineId.
        binding.groupMultiplePipelines.cardPipelineItem.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(
                PipelinesFilterMenuFragmentDirections.actionPipelinesFilterMenuFragmentToMultiplePipelinesFragment(pipelineId)
            )
        }

        requestFilters()
        // Tied to viewLifecycleOwner. The cast throws if a value other than a FilterListItem is
        // posted.
        pipelineFilterViewModel.selectedFilterItem.observe(
            viewLifecycleOwner,
            PipelinesFilterMenuObserver { applyFilter(it as FilterListItem) }
        )
        // Each collector object is invoked in its own child coroutine so that none holds up
        // another. All seven stop with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { ObservePipelinesCollector(this@PipelinesFilterMenuFragment)() }
            launch { ObserveDealStageListCollector(this@PipelinesFilterMenuFragment)() }
            launch { ObserveDefaultDealListCollector(this@PipelinesFilterMenuFragment)() }
            launch { ObserveTeamStreamFilterListCollector(this@PipelinesFilterMenuFragment)() }
            launch { ObserveFilterListCollector(this@PipelinesFilterMenuFragment)() }
            launch { ObserveTagListCollector(this@PipelinesFilterMenuFragment)() }
            launch { ObservePipelinesFilterPositionCollector(this@PipelinesFilterMenuFragment)() }
        }
    }

    private fun requestFilters() {
        val viewModel = pipelineFilterViewModel
        val childColor = color(R.color.colorBlind)
        // The default pipeline label from resources is the only argument of the pipeline request.
        viewModel.retrieveMultiplePipelinesList(getString(R.string.default_filter_pipeline))
        viewModel.retrieveDefaultDealList(color(R.color.colorPrimary), "status")
        // Unlike the other menus, the team request takes the logged user id only once, empty when
        // nobody is logged in, with no flag and no row title.
        viewModel.retrieveActionTeamStreamList(Application.getLoggedUser()?.id.orEmpty(), childColor, "Me (%s)", "owner_id")
        viewModel.retrieveActionFilterList(childColor, "filter_id")
        viewModel.retrieveActionTagList(false, childColor, "tag")
    }

    /**
     * Reads the saved filter of the pipeline tab again, so a row added after the first read is
     * marked too.
     */
    fun observePipelinesFilterPosition() {
        pipelineFilterViewModel.requestPipelinesFilter(
            getString(R.string.filter_token_pipelines),
            getString(R.string.filter_token_pipelines_name)
        )
        // Reads the value right after the request and splits it into position and name for
        // matchSelectedFilter.
        val (position, name) = pipelineFilterViewModel.pipelinesFilterPreference.value
        matchSelectedFilter(position, name)
    }

    /**
     * Written under three filter_token_pipelines keys, which savedPosition and savedSubPosition
     * read back.
     */
    override fun saveSelection(position: Int, name: String, subPosition: Int) {
        pipelineFilterViewModel.savePipelinesFilterPosition(getString(R.string.filter_token_pipelines), position)
        pipelineFilterViewModel.savePipelinesFilterName(getString(R.string.filter_token_pipelines_name), name)
        pipelineFilterViewModel.savePipelinesSubFilterPosition(getString(R.string.filter_token_pipelines_sub), subPosition)
    }

    override fun savedPosition() = pipelineFilterViewModel.requestPipelinesFilterPosition(getString(R.string.filter_token_pipelines))

    override fun savedSubPosition() =
        pipelineFilterViewModel.requestPipelinesSubFilterPosition(getString(R.string.filter_token_pipelines_sub))

    /**
     * Tagged with PIPELINES as a string.
     */
    override fun toFilterList(filter: MainFilter, position: Int, selected: Int) =
        PipelinesFilterMenuFragmentDirections.actionPipelinesFilterMenuFragmentToFilterListFragment(
            filter.title, position, selected, filter.filterModels.toTypedArray(), FiltersType.PIPELINES.toString()
        )

    override fun applyFilter(item: FilterListItem) {
        // Looks up the row by position, then the model at index filterId. If either is missing,
        // nothing is saved, posted or closed.
        val model = list.firstOrNull { it.position == item.mainFilterPosition }
            ?.filterModels?.getOrNull(item.filterId) ?: return
        // A fresh Gson with UriSerializer registered writes any Uri field through that serializer
        // instead of by reflection.
        val json = GsonBuilder().registerTypeAdapter(Uri::class.java, UriSerializer()).create().toJson(model)
        SharedPrefs.saveFilterModel(requireContext(), json)
        // Posts and finishes directly: no position fields are written on the model and
        // submitFilter is not called.
        EventBus.getDefault().post(ApplyFilterEvent(LISTING_ID, MODE_FILTER, model))
        requireActivity().finish()
    }
}
