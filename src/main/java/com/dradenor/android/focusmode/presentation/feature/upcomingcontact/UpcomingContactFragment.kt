/*
 * Builds the upcoming-contact choices with retrieveUpcomingContactsDropMenu, from a fresh
 * ArrayList and the default selected position in the args, and binds them to
 * UpcomingContactListAdapter. A tap ticks only the tapped row, redraws the list, and hands the
 * item to the activity-scoped view model that the focus settings read. It then pops back.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.focusmode.data.entity.focussetting.retrieveUpcomingContactsDropMenu
import com.dradenor.databinding.FragmentUpcomingContactBinding

/**
 * How far ahead focus mode shows upcoming contacts, the current choice ticked. A tap hands the
 * choice to the focus settings and goes back to them.
 */
class UpcomingContactFragment : Fragment() {

    private lateinit var binding: FragmentUpcomingContactBinding

    /**
     * Activity scope keeps the chosen day alive after this fragment leaves the back stack.
     */
    private val upcomingContactListItemViewModel by lazy {
        ViewModelProvider(requireActivity())[UpcomingContactListItemViewModel::class.java]
    }
    private val args by lazy { UpcomingContactFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpcomingContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // The selected position from the args decides which choice starts ticked.
        val list = retrieveUpcomingContactsDropMenu(ArrayList(), args.defaultSelectedPosition)
        // A lateinit local lets the click lambda refer to the adapter it is passed to; no tap can
        // come before the assignment below.
        lateinit var adapter: UpcomingContactListAdapter
        // Rows are compared by identity (===), so only the tapped instance is ticked, even when
        // two rows are equal by equals.
        adapter = UpcomingContactListAdapter(list) { item, _ ->
            list.forEach { it.isUpcomingContactDaySelected = it === item }
            adapter.updateFilterItems()
            upcomingContactListItemViewModel.setSelectedUpcomingContactDay(item)
            NavHostFragment.findNavController(this).popBackStack()
        }
        binding.rvUpcomingContactList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUpcomingContactList.adapter = adapter
    }
}
