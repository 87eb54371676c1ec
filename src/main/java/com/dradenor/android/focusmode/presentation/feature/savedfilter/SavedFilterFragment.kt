/*
 * Shows the saved filters. onViewCreated asks the activity-scoped view model to load them, passing
 * the default selected position from the args. It then launches ObserveSavedFilterListBlock for
 * this fragment in the view's lifecycle scope. initializeFilterMenuAdapter builds the adapter from
 * the list field, and initializeFilterMenuRecyclerview attaches it. The adapter must be built
 * first, because the recyclerview step reads the lateinit adapter. A tap ticks the rows with the
 * tapped filter's id, redraws, hands the item to the shared view model and pops back.
 */
package com.dradenor.android.focusmode.presentation.feature.savedfilter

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
import com.dradenor.android.focusmode.data.entity.savedfilter.SavedFilterListItem
import com.dradenor.databinding.FragmentSavedFilterBinding
import kotlinx.coroutines.launch

/**
 * The account's saved filters for focus mode, the one in use ticked. A tap hands the filter to
 * the focus settings and goes back to them.
 */
class SavedFilterFragment : Fragment() {

    /**
     * Public and lateinit; it is assigned in onCreateView, and any use before then throws.
     */
    lateinit var binding: FragmentSavedFilterBinding
    /**
     * The adapter receives the list held when initializeFilterMenuAdapter runs, while the click
     * handler reads this property at tap time. Assign it before building the adapter so both see
     * the same items.
     */
    var list: List<SavedFilterListItem> = emptyList()
    private lateinit var savedFilterListAdapter: SavedFilterListAdapter

    /**
     * Scoped to the activity, so the selection set here is still there for the focus settings
     * after this fragment is popped.
     */
    val savedFilterListItemViewModel by lazy {
        ViewModelProvider(requireActivity())[SavedFilterListItemViewModel::class.java]
    }
    private val args by lazy { SavedFilterFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavedFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupFocusModeToolbar.tvFocusModeToolbarTitle.text = getString(R.string.filter_saved_filters)
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // The default selected position from the args tells the load which filter to mark as in
        // use.
        savedFilterListItemViewModel.retrieveSavedFilterList(args.defaultSelectedPosition)
        viewLifecycleOwner.lifecycleScope.launch { ObserveSavedFilterListBlock(this@SavedFilterFragment).observe() }
    }

    fun initializeFilterMenuAdapter() {
        // Ticks compare savedFilterId, so every row with the tapped id is ticked and every other
        // row is cleared.
        savedFilterListAdapter = SavedFilterListAdapter(list) { item, _ ->
            list.forEach { it.isSavedFilterSelected = it.savedFilterId == item.savedFilterId }
            savedFilterListAdapter.updateFilterItems()
            savedFilterListItemViewModel.setSelectedSavedFilter(item)
            NavHostFragment.findNavController(this).popBackStack()
            // Ends the lambda with Unit, so it does not return the Boolean from popBackStack.
            Unit
        }
    }

    /**
     * Call only after initializeFilterMenuAdapter; otherwise the lateinit adapter throws.
     */
    fun initializeFilterMenuRecyclerview() {
        binding.rvSavedFilterList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSavedFilterList.adapter = savedFilterListAdapter
    }
}
