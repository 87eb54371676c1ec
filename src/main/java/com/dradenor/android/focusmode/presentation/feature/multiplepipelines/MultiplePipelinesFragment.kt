/*
 * Lists the account's pipelines through MultiplePipelinesAdapter and loads them with the
 * fragment's own view model, using the pipeline id from the navigation args. It collects the
 * result in the view's lifecycle scope. Tapping a different pipeline saves that pipeline's id and
 * name under keys read from string resources. It then clears the pipeline filter position in the
 * activity-scoped filter view model, reloads that model's pipeline list, and posts a reset event
 * and then a refresh event for listing 9911 on EventBus. Every tap, including one on the current
 * pipeline, then pops back.
 */
package com.dradenor.android.focusmode.presentation.feature.multiplepipelines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.R
import com.dradenor.android.filters.events.ApplyRefreshEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.focusmode.data.entity.multiplepipelines.MultiplePipelineItem
import com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter.PipelinesFilterListItemViewModel
import com.dradenor.databinding.FragmentMulitplePipelinesBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

/**
 * The account's pipelines, grouped by type, the selected one ticked. A tap makes that pipeline the
 * pipeline tab's, clears the tab's filter and reloads the tab and the menu.
 */
class MultiplePipelinesFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared, so it keeps the last inflated view; reading it before
     * onCreateView throws because it is lateinit.
     */
    private lateinit var binding: FragmentMulitplePipelinesBinding
    lateinit var multiplePipelinesAdapter: MultiplePipelinesAdapter

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the loaded list belongs to this
     * screen alone; being lazy, it is first created in onViewCreated.
     */
    val multiplePipelinesViewModel by lazy { ViewModelProvider(this)[MultiplePipelinesViewModel::class.java] }
    /**
     * Scoped to the activity, so the position reset and the list reload below reach any fragment
     * of the same activity that asks for this view model class.
     */
    private val pipelineFilterViewModel by lazy {
        ViewModelProvider(requireActivity())[PipelinesFilterListItemViewModel::class.java]
    }
    /**
     * requireArguments throws if the fragment was created without arguments, so it must be opened
     * through navigation with its args.
     */
    private val args by lazy { MultiplePipelinesFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMulitplePipelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupFocusModeToolbar.tvFocusModeToolbarTitle.text = getString(R.string.string_pipeline_title)
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // The adapter starts empty; the click lambda drops the position and passes only the tapped
        // item on.
        multiplePipelinesAdapter = MultiplePipelinesAdapter(mutableListOf()) { item, _ -> selectPipeline(item) }
        binding.rvPipelinesList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPipelinesList.adapter = multiplePipelinesAdapter

        // Passes the current pipeline id so the loaded list can mark which row is selected.
        multiplePipelinesViewModel.retrieveMultipleFiltersList(args.pipelineId)
        // The coroutine is cancelled when the view is destroyed, so collecting stops before the
        // binding goes stale.
        viewLifecycleOwner.lifecycleScope.launch { observePipelines() }
    }

    private fun selectPipeline(item: MultiplePipelineItem) {
        // Tapping the pipeline already in use writes nothing and posts no event, so the tab keeps
        // its filter; the fragment only goes back.
        if (item.pipelineId != args.pipelineId) {
            multiplePipelinesViewModel.savePipelineId(getString(R.string.default_filter_pipeline), item.pipelineId)
            multiplePipelinesViewModel.savePipelineName(getString(R.string.pipeline_name), item.pipelineName)
            // The filters of the former pipeline don't apply to this one.
            pipelineFilterViewModel.savePipelinesFilterPosition(getString(R.string.filter_token_pipelines), -1)
            // Reads the pipeline id from the same key written two lines above, so the menu loads
            // for the new pipeline; this call must stay after savePipelineId.
            pipelineFilterViewModel.retrieveMultiplePipelinesList(getString(R.string.default_filter_pipeline))
            // The reset is posted before the refresh, and both events carry LISTING_ID.
            EventBus.getDefault().post(ApplyResetStateEvent(LISTING_ID))
            EventBus.getDefault().post(ApplyRefreshEvent(LISTING_ID))
        }
        NavHostFragment.findNavController(this).popBackStack()
    }

    private companion object {
        const val LISTING_ID = 9911
    }
}
