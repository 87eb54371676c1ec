/*
 * Lets the user choose focus mode settings and run them. onCreate asks the activity-scoped
 * FocusSettingViewModel to load the stored values. onViewCreated wires the checkboxes, the two
 * picker cards and the Run card, observes picker results from two other activity-scoped view
 * models, and starts one collector coroutine per piece of view-model state. Picker results are
 * kept in defaultSavedFilterSelectedPosition and defaultUpcomingContactSelectedPosition, which are
 * sent to the pickers as navigation arguments and read again by Run. Run hands the view model the
 * checkbox states as they stand at click time, together with the preference keys.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.dradenor.R
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.focusmode.data.entity.savedfilter.SavedFilterListItem
import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem
import com.dradenor.android.focusmode.presentation.feature.savedfilter.SavedFilterListItemViewModel
import com.dradenor.android.focusmode.presentation.feature.upcomingcontact.UpcomingContactListItemViewModel
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.databinding.FragmentFocusSettingBinding
import com.dradenor.models.helpers.DateTimeHelper
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

private const val TAG = "FocusSettingFragment"

/**
 * Both the apply event and the reset event carry this id, so both act on the same listing.
 */
private const val LISTING_ID = 1219

/**
 * Focus mode's settings: hide contacts without a next action, upcoming contacts, contacts with an
 * overdue next action (today only) and a saved filter (today only). Run saves them, switches focus
 * mode on when any is set, and the stream applies them.
 */
class FocusSettingFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFocusSettingBinding

    /**
     * This is lazy because requireActivity only works once the fragment is attached, and the first
     * access happens in onCreate. It is scoped to the activity, so the instance outlives this
     * fragment's view and is shared with any fragment of the same activity that asks for it the
     * same way.
     */
    val focusSettingViewModel by lazy {
        ViewModelProvider(requireActivity())[FocusSettingViewModel::class.java]
    }
    /**
     * Activity-scoped, so a selection posted on this instance by another fragment of the activity
     * reaches the observer registered in onViewCreated.
     */
    private val savedFilterListItemViewModel by lazy {
        ViewModelProvider(requireActivity())[SavedFilterListItemViewModel::class.java]
    }
    /**
     * Shared through the activity in the same way, here for the upcoming contacts choice.
     */
    private val upcomingContactListItemViewModel by lazy {
        ViewModelProvider(requireActivity())[UpcomingContactListItemViewModel::class.java]
    }

    /** The id of the saved filter in use; "-1" for none. */
    var defaultSavedFilterSelectedPosition: String = "-1"

    /** The position of the upcoming contacts choice in its list. */
    var defaultUpcomingContactSelectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored settings are read once; changes made here live in the view model until Run.
        focusSettingViewModel.retrieveHideContactsWithoutNA(getString(R.string.hide_contacts_wo_NA_setting))
        focusSettingViewModel.retrieveUpcomingContactsMode(getString(R.string.upcoming_contacts_setting))
        // The overdue setting loads its flag together with a date key, and Run later writes
        // today's date under that same key.
        focusSettingViewModel.retrieveContactsWithOverdueNA(
            getString(R.string.contacts_with_overdue_NA_key), getString(R.string.date_of_contacts_with_overdue_NA_key)
        )
        focusSettingViewModel.retrieveSavedFilterMode(getString(R.string.saved_filters_mode))
        focusSettingViewModel.retrieveSavedFilterItem(getString(R.string.saved_filters_options_value))
        focusSettingViewModel.retrieveUpcomingContactItem(getString(R.string.selected_upcoming_contacts_position_value))
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFocusSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.groupFocusModeToolbar.imgFilterMenuBack.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        initializeCheckboxes()
        binding.groupSavedFilter.cardSavedFilter.setOnClickListener {
            // The picker receives the id held at click time, which is "-1" until a selection has
            // been observed.
            NavHostFragment.findNavController(this).navigate(
                FocusSettingFragmentDirections.actionFocusSettingFragmentToSavedFilterFragment(defaultSavedFilterSelectedPosition)
            )
        }
        binding.groupUpcomingContacts.cardUpcomingContacts.setOnClickListener {
            // The picker receives the position held at click time, which is 0 until a selection
            // has been observed.
            NavHostFragment.findNavController(this).navigate(
                FocusSettingFragmentDirections.actionFocusSettingFragmentToUpcomingContactFragment(defaultUpcomingContactSelectedPosition)
            )
        }
        binding.groupFocusSettingFooter.cardFocusSettingSave.setOnClickListener { runFocusSetting() }

        // Observed with viewLifecycleOwner, so the observer is removed with the view. When a new
        // view re-observes, LiveData delivers the latest selection again, which restores both the
        // field and the label.
        savedFilterListItemViewModel.selectedSavedFilter.observe(viewLifecycleOwner) {
            defaultSavedFilterSelectedPosition = it.savedFilterId
            updateSavedFilterDropMenu(it)
        }
        upcomingContactListItemViewModel.selectedUpcomingContactDay.observe(viewLifecycleOwner) {
            defaultUpcomingContactSelectedPosition = it.defaultSelectedPosition
            updateUpcomingContactDropMenu(it)
        }
        // Each collector runs in its own child coroutine so that none blocks the others, and all
        // of them are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { observeHideContactsWithoutNA() }
            launch { observeUpcomingContactsMode() }
            launch { observeContactsWithOverdueNA() }
            launch { observeSavedFilterMode() }
            launch { observeSavedFilterItem() }
            launch { observeSavedFilterList() }
            launch { observeUpcomingContactItem() }
            launch { observeFocusSetting() }
        }
    }

    /**
     * Click listeners fire only on user taps, not on a programmatic setChecked, so setting the
     * boxes from code does not write back to the view model.
     */
    private fun initializeCheckboxes() {
        binding.groupContactWithoutNextAction.checkboxContactWithoutNextAction.setOnClickListener {
            focusSettingViewModel.saveStateContactsWithoutNA(
                binding.groupContactWithoutNextAction.checkboxContactWithoutNextAction.isChecked
            )
        }
        binding.groupUpcomingContacts.checkboxUpcomingContacts.setOnClickListener {
            focusSettingViewModel.saveStateUpcomingContacts(binding.groupUpcomingContacts.checkboxUpcomingContacts.isChecked)
        }
        binding.groupContactWithOverdueNextAction.checkboxContactWithOverdueNextAction.setOnClickListener {
            focusSettingViewModel.saveStateContactsWithOverdueNA(
                binding.groupContactWithOverdueNextAction.checkboxContactWithOverdueNextAction.isChecked
            )
        }
        binding.groupSavedFilter.checkboxSavedFilter.setOnClickListener {
            focusSettingViewModel.saveStateSavedFilter(binding.groupSavedFilter.checkboxSavedFilter.isChecked)
        }
    }

    /**
     * Gives the view model the id held now, which is "-1" if nothing has been picked or observed.
     */
    fun retrieveSavedFilterList() = focusSettingViewModel.retrieveSavedFilterList(defaultSavedFilterSelectedPosition)

    fun updateSavedFilterDropMenu(item: SavedFilterListItem) {
        binding.groupSavedFilter.tvSavedFilterName.text = item.savedFilterName
    }

    fun updateUpcomingContactDropMenu(item: UpcomingContactListItem) {
        binding.groupUpcomingContacts.tvUpcomingContactsDay.text = item.upComingDayCountName
    }

    /**
     * Returns true when at least one option is on. For example, false, false, false, true gives
     * true, while all false gives false.
     */
    fun isConfigurationON(
        contactsWithoutNA: Boolean,
        upcomingContacts: Boolean,
        contactsWithOverdueNA: Boolean,
        savedFilter: Boolean
    ): Boolean = contactsWithoutNA || upcomingContacts || contactsWithOverdueNA || savedFilter

    /** The stream applies focus mode's settings as its filter. */
    fun callFilterSettingEvent() {
        // The colour is resolved through requireContext, so this throws if the fragment is not
        // attached.
        EventBus.getDefault().post(
            ApplyFilterEvent(
                LISTING_ID, MODE_FILTER,
                FilterModel(
                    getString(R.string.filter_text_followed_up), null, null,
                    ContextCompat.getColor(requireContext(), R.color.ks_client_filters), -1
                )
            )
        )
    }

    /** Nothing is set: the stream goes back to its unfiltered state. */
    fun callResetFilterSettingEvent() {
        EventBus.getDefault().post(ApplyResetStateEvent(LISTING_ID))
    }

    fun saveLastStateOfFocusMode() = focusSettingViewModel.saveLastStateOfFocusSettingMode(
        getString(R.string.saved_last_state_of_focus_mode), getString(R.string.saved_focus_mode_status)
    )

    private fun runFocusSetting() {
        // Computed once and passed for both date arguments, so both get the same day even around
        // midnight.
        val today = DateTimeHelper.today().toString()
        // The arguments are positional and most are Strings, so swapping two keys still compiles
        // but stores values under the wrong names. Checkbox values are read from the views at
        // click time, not from the view model.
        focusSettingViewModel.runFocusSettingMode(
            getString(R.string.hide_contacts_wo_NA_setting),
            getString(R.string.saved_focus_mode_status),
            getString(R.string.selected_upcoming_contacts_position_value),
            getString(R.string.upcoming_contacts_setting),
            getString(R.string.contacts_with_overdue_NA_key),
            defaultUpcomingContactSelectedPosition,
            binding.groupContactWithoutNextAction.checkboxContactWithoutNextAction.isChecked,
            binding.groupContactWithOverdueNextAction.checkboxContactWithOverdueNextAction.isChecked,
            binding.groupUpcomingContacts.checkboxUpcomingContacts.isChecked,
            getString(R.string.date_of_contacts_with_overdue_NA_key),
            today,
            getString(R.string.saved_filters_mode),
            getString(R.string.saved_filters_options_value),
            defaultSavedFilterSelectedPosition,
            binding.groupSavedFilter.checkboxSavedFilter.isChecked,
            getString(R.string.saved_state_type),
            today
        )
    }
}
