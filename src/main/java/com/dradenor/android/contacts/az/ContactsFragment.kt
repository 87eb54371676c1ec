/*
 * Shows the user's contact list a page at a time in one of four modes: all team contacts, search,
 * filter or first letter. Event-bus handlers receive search, filter, letter, multiple-contact and
 * mode-switch events and call switchMode, which clears the control of the mode being left and
 * swaps in that mode's paging state from ContactsStateManager. Each reload then runs in steps: a
 * DeleteContactsCommand clears the cached rows for the mode, its DeleteContactsResult sends a
 * ContactsCommand to the API, and ContactsResult or NextPageContactsResult saves the returned rows
 * and stores the new paginator. A successful SaveContactsResult restarts the list loader, and a
 * ContactsLoadResult for the current mode replaces mContacts and is pushed to the UI. Mode, search
 * text, filter, letter, selected id and the count-loader flag are saved to the bundle and read
 * back in onRestoreState, and initializeUI puts the restored values back into the views when
 * mRestoring is set.
 */
package com.dradenor.android.contacts.az

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat

import com.dradenor.R
import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.PagingStateManager.MODE_LETTER
import com.dradenor.android.PagingStateManager.MODE_SEARCH
import com.dradenor.android.ShowProgressEvent
import com.dradenor.android.api.NoMorePagesEvent
import com.dradenor.android.api.contacts.az.ContactsCommand
import com.dradenor.android.api.contacts.az.ContactsResult
import com.dradenor.android.api.contacts.az.NextPageContactsResult
import com.dradenor.android.cardscanner.CardScannerHelper
import com.dradenor.android.contacts.ContactListItemList
import com.dradenor.android.contacts.PaginatingContactListAdapter
import com.dradenor.android.contacts.PaginatingContactListFragment
import com.dradenor.android.contacts.edit.EditContactCompanyActivity
import com.dradenor.android.contacts.multiple.MultipleFilterModel
import com.dradenor.android.database.commands.DeleteContactsCommand
import com.dradenor.android.database.commands.DeleteContactsResult
import com.dradenor.android.database.commands.DeleteNewContactPositionCommand
import com.dradenor.android.database.commands.SaveAccountResult
import com.dradenor.android.database.commands.SaveContactsCommand
import com.dradenor.android.database.commands.SaveContactsResult
import com.dradenor.android.database.commands.SaveNewContactPositionCommand
import com.dradenor.android.database.commands.SaveNewContactPositionResult
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.filters.base.FilterButton
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyLetterEvent
import com.dradenor.android.filters.events.ApplyModeSwitchEvent
import com.dradenor.android.filters.events.ApplyMultipleEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.filters.events.ApplySearchEvent
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermain.FilterMainActivity
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.RecentFiltersRepository
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.permissions.ContactsPermissionEvent
import com.dradenor.databinding.FragmentContactsBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.ContactList
import com.dradenor.models.Query
import com.dradenor.models.internal.Paginator

/**
 * Open, so subclasses can override the handlers marked open below.
 */
open class ContactsFragment : PaginatingContactListFragment<FragmentContactsBinding>() {

    companion object {
        private val TAG: String = ContactsFragment::class.java.simpleName
        /**
         * Bundle keys for saved state. Each one is written in onSaveInstanceState and read back in
         * onRestoreState only when the key is present.
         */
        const val EXTRA_MODE = "mode"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_FILTER = "filter"
        /**
         * Tags SaveContactsCommand and is checked on SaveContactsResult and ContactsResult. Most
         * other events, loaders and listing checks use 8662 instead.
         */
        const val LISTING_ID = 9912
        const val EXTRA_LETTER = "letter"
        const val EXTRA_SELECTED_ID = "selected_id"
        const val EXTRA_COUNTER_LOADER_STARTED = "counter_loader_started"

        @JvmStatic
        fun newInstance(): ContactsFragment {
            return ContactsFragment()
        }
    }

    /**
     * Set from setMenuVisibility. While it is false, NoMorePagesEvent is ignored, so a hidden
     * fragment never marks its mode as fully loaded.
     */
    private var isVisible: Boolean = false
    /**
     * Every per-mode read and write on mStateManager, and the mode check on incoming results, uses
     * this value.
     */
    private var mMode: Int = MODE_ALL
    private var mSearch: String? = null
    /**
     * Selected contact id read from the bundle. It is put back on the adapter binder only during a
     * restore.
     */
    private var mSelectedId: String? = null
    private var mFilter: FilterModel? = null
    /**
     * Number of contacts added since the filter was last applied. refresh and each filter event
     * reset it to 0, and it is pre-incremented before being shown, so the first new contact
     * reports 1.
     */
    private var mCountOfNewItemsForCurrentFilter: Int = 0
    private var mLetter: String? = null
    /**
     * Set when the import button asked for READ_CONTACTS. A later granted ContactsPermissionEvent
     * then opens the picker, and any permission event clears the flag.
     */
    private var mImportInitiated: Boolean = false
    /**
     * Tells startOrRestartCountLoader whether to init or restart the count loader. It is saved in
     * state, so a restored fragment restarts the loader instead of initialising it.
     */
    private var mCountLoaderStarted: Boolean = false

    /**
     * The whole restored bundle, kept so initializeUI can hand it to the letter handler's
     * restoreState.
     */
    private var mRestoreState: Bundle? = null
    private var mLetterHandler: AlphaIndexHandler? = null
    private var mSearchHandler: ContactsSearchHandler? = null
    private var mFilterButton: FilterButton? = null
    private var mLoader: ContactsLoaderCallbacks? = null
    /**
     * True only when onRestoreState received a non-null bundle. It gates putting back the selected
     * id and the letter selection.
     */
    private var mRestoring: Boolean = false
    /**
     * Holds params, paginator and loading flags for each mode, so a mode switch can swap them into
     * the base-class fields.
     */
    private var mStateManager: ContactsStateManager? = null

    /**
     * This runs before any view or handler exists. The MODE_ALL params hold only paging and
     * "team", so nothing depends on search, filter or letter here.
     */
    init {
        mContacts = ContactListItemList()
        mMode = MODE_ALL

        // Field initialisers run before this block, so mStateManager is still null here and the
        // branch runs.
        if (mStateManager == null) {
            mStateManager = ContactsStateManager()
            mStateManager!!.setParams(mMode, getParams(mMode))
        }
    }

    /**
     * Opens the device contact picker with request code 8843.
     */
    override fun chooseContact() {
        ImportHelper.launchContactChooser(activity, 8843)
    }

    override val contactListType: String get() {
        return "contacts"
    }

    /**
     * Returns the params last stored for the current mode with setParams, not freshly built ones.
     * It returns null only while no state manager exists.
     */
    override fun getParams(): Map<String, Any>? {
        return if (mStateManager != null) {
            mStateManager!!.getParams(mMode)
        } else null
    }

    override fun importInitiated() {
        mImportInitiated = true
    }

    /**
     * Starts the list loader (8662) and the letter index loader (8518) only when both callbacks
     * exist. mLetterHandler is created in initializeUI, so an earlier call starts nothing, not
     * even the count loader.
     */
    override fun initLoaders() {
        val loader = mLoader
        val letterHandler = mLetterHandler
        if (loader != null && letterHandler != null) {
            loaderManager.initLoader(8662, null, loader)
            loaderManager.initLoader(8518, null, letterHandler)
            startOrRestartCountLoader()
        }
    }

    /**
     * Builds a new adapter over mContacts. The saved selection is put back only when restoring
     * with a non-empty id, so a fresh start shows no selection.
     */
    override fun initializeAdapter() {
        mRecyclerAdapter =
            ContactsAdapter(requireActivity(), mContacts!!)
        if (mSelectedId != null && mSelectedId!!.isNotEmpty() && mRestoring) {
            (mRecyclerAdapter as PaginatingContactListAdapter<*>).binder.selectedId = mSelectedId
        }
    }

    override fun initializeRefreshColors() {
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.color_green,
            R.color.color_light_grey
        )
    }

    /**
     * The handlers are created before the restore steps below, because those steps push the
     * restored search, filter and letter into them.
     */
    override fun initializeUI() {
        super.initializeUI()

        initializeTitleToolbar()
        initClickListeners()

        // The letter handler needs both the activity and the root view. If either is missing it
        // stays null, and every letter step here and in the event handlers is skipped.
        mLetterHandler = if (activity != null && view != null) {
            AlphaIndexHandler(activity!!, view!!)
        } else {
            null
        }

        mSearchHandler = ContactsSearchHandler(
            activity, mSearchBar, 8662,
            MODE_SEARCH
        )

        // A restored search text goes back into the search bar, and the filter button shows a
        // plain "Search" chip.
        if (mSearchBar != null && mSearch != null) {
            mSearchHandler?.let {
                it.setSearch(mSearch)
                applySimpleFilter("Search")
            }
        }

        if (mFilterButton != null && mFilter != null) {
            mFilter?.let {
                mFilterButton?.applyFilter(it)
            }
        }
        if (mLetterHandler != null) {
            if (mLetterHandler != null) {
                // Lets the letter handler read its own saved values from the same bundle that
                // onSaveInstanceState gave it. On a fresh start the bundle is null.
                mLetterHandler!!.restoreState(mRestoreState)
            }
            // The letter selection is replayed only on restore. "ALL", in any case, is selected
            // visibly but adds no chip to the filter button.
            if (mLetter != null && mRestoring) {
                if (mLetterHandler != null) {
                    mLetterHandler!!.setVisibleSelection(mLetter)
                }
                if (!mLetter.equals("ALL", true)) {
                    applySimpleFilter(mLetter)
                }
            }
        }

        listenToFabTouchEvent()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenToFabTouchEvent() {
        // Any touch on the FAB layout collapses the menu. Returning false leaves the touch
        // unconsumed, so normal handling continues.
        binding.fragmentPaginatedContactListFabMenu.expandableFabLayout.setOnTouchListener { _, _ ->
            binding.fragmentPaginatedContactListFabMenu.expandableFabLayout.collapse()
            false
        }
    }

    /**
     * Turns search mode on in the filters preferences. resetContactsListPreference turns it off
     * again.
     */
    private fun enableSearchViewMode() {
        val filtersData: FiltersPreference = FiltersPreferenceImpl()
        filtersData.saveSearchMode(
            getString(R.string.search_mode_key),
            true
        )
    }

    private fun initClickListeners() {
        // Opens the filter screen with the contacts filter type as a string and a false focus-mode
        // flag.
        binding.fragmentContactsSwipeRefreshLayout.mainSearchFilterLayout.fragmentPaginatedListFilterBtn
            .setOnClickListener {
                val filtersTypeString: String = FiltersType.CONTACTS.toString()
                val intent = Intent(activity, FilterMainActivity::class.java)
                intent.putExtra("FOCUS_MODE_FILTER_TYPE", false)
                intent.putExtra("FILTERS_TYPE", filtersTypeString)
                startActivity(intent)
            }

        // Goes through startEditContactActivity, so the edit screen returns its result under
        // request code 8841.
        binding.fragmentPaginatedContactListFabMenu.fabMenuAddContact.setOnClickListener {
            activity?.let {
                startEditContactActivity(
                    EditContactCompanyActivity.contactIntent(
                        it,
                        null,
                        false
                    )
                )
            }
        }

        binding.fragmentPaginatedContactListFabMenu.fabMenuScanCard.setOnClickListener {
            showCardScanner()
        }

        binding.fragmentPaginatedContactListFabMenu.fabMenuImportContact.setOnClickListener {
            // With the permission already held, the picker opens at once. Otherwise a true return
            // from requestPermission marks the import as pending until the permission event
            // arrives, and a false return shows a long snackbar instead.
            if (checkPermission(
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                chooseContact()
            } else {
                if (requestPermission(Manifest.permission.READ_CONTACTS)) {
                    importInitiated()
                } else {
                    Utils.longSnack(
                        view,
                        getString(R.string.additional_import_contact_permissions)
                    )
                }
            }
        }
    }

    override fun nextPage() {
        // Passes the current mode, so the override below runs the multiple-contact check before
        // paging.
        nextPage(mMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with the event bus here and again in onResume. Only onDestroy unregisters.
        registerForEventBus()

        // Created here, before initLoaders can pass it to the loader manager.
        mLoader = ContactsLoaderCallbacks(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactsBinding.inflate(inflater, container, false)

        applyWindowInsets()

        // Fills the base-class view fields and mFilterButton from the binding. initializeUI and
        // startOrRestartCountLoader do nothing with the filter button until it is set here.
        mSwipeRefreshLayout = binding.fragmentContactsSwipeRefreshLayout.fragmentContactsSwipeRefreshLayout
        mRecyclerView = binding.fragmentContactsSwipeRefreshLayout.fragmentContactsRecyclerView
        mSearchBar = binding.fragmentContactsSwipeRefreshLayout.mainSearchFilterLayout.fragmentPaginatedListSearch
        mFilterButton = binding.fragmentContactsSwipeRefreshLayout.mainSearchFilterLayout.fragmentPaginatedListFilterBtn

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onEventMainThread(pPermissionEvent: ContactsPermissionEvent) {
        // Opens the picker only when an import was pending and the permission was granted. The
        // flag is cleared either way, so a later unrelated grant does nothing.
        if (mImportInitiated && pPermissionEvent.isGranted) {
            chooseContact()
        }
        mImportInitiated = false
    }

    override fun onPause() {
        super.onPause()
        // Closes the FAB menu, so it is collapsed when the screen comes back.
        binding.fragmentPaginatedContactListFabMenu.expandableFabLayout.collapse()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // With a null bundle nothing is read and every field keeps its default. With a bundle,
        // each value is taken only if its key exists.
        mRestoring = savedInstanceState != null
        if (mRestoring) {
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(EXTRA_MODE)
            ) {
                mMode = savedInstanceState.getInt(EXTRA_MODE)
            }
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(EXTRA_SEARCH)
            ) {
                mSearch = savedInstanceState.getString(EXTRA_SEARCH)
            }
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(EXTRA_FILTER)
            ) {
                mFilter = savedInstanceState.getParcelable(EXTRA_FILTER)
            }
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(EXTRA_LETTER)
            ) {
                mLetter = savedInstanceState.getString(EXTRA_LETTER)
            }
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(EXTRA_SELECTED_ID)
            ) {
                mSelectedId = savedInstanceState.getString(EXTRA_SELECTED_ID)
            }
            if (savedInstanceState != null &&
                savedInstanceState.containsKey(EXTRA_COUNTER_LOADER_STARTED)
            ) {
                mCountLoaderStarted = savedInstanceState.getBoolean(EXTRA_COUNTER_LOADER_STARTED)
            }
            mRestoreState = savedInstanceState
        }
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
        // Redraws all rows when the fragment comes back into view.
        mRecyclerAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_MODE, mMode)
        outState.putString(EXTRA_SEARCH, mSearch)
        outState.putParcelable(EXTRA_FILTER, mFilter)
        outState.putString(EXTRA_LETTER, mLetter)
        // The selection is read from the adapter binder, not from mSelectedId, so a selection made
        // after a restore is also saved.
        outState.putString(
            EXTRA_SELECTED_ID,
            (mRecyclerAdapter as PaginatingContactListAdapter<*>).binder.selectedId
        )
        outState.putBoolean(EXTRA_COUNTER_LOADER_STARTED, mCountLoaderStarted)
        // The letter handler adds its own values to the same bundle.
        mLetterHandler?.let {
            it.saveState(outState)
        }
    }

    /**
     * Starts a full reload of the current mode: the counter and paginator are reset, and the
     * mode's cached rows are deleted so DeleteContactsResult asks the API for the first page. The
     * filter count loader is restarted alongside.
     */
    override fun refresh() {
        mCountOfNewItemsForCurrentFilter = 0
        mPaginator = Paginator()
        performDB(DeleteContactsCommand(mMode))
        startOrRestartCountLoader()
    }

    override fun resetState() {
        // Switching to MODE_ALL comes first, so the old mode's controls and new-contact positions
        // are cleared before MODE_ALL's state is rebuilt.
        switchMode(MODE_ALL)
        resetVisuals()
        resetState(MODE_ALL)
    }

    override fun setMenuVisibility(isVisible: Boolean) {
        // Stored for the NoMorePagesEvent handler.
        this.isVisible = isVisible
        super.setMenuVisibility(isVisible)
    }

    override fun showCardScanner() {
        // The checks run in priority order: a one-time teaser, which is then marked as shown; an
        // upgrade dialog for legacy users that names their current plan; and then the monthly
        // limit, where users who can upgrade see the scan limit and the rest see a limit dialog.
        // The camera opens only when none of these applies.
        if (CardScannerHelper.getInstance().haveToShowTeaser(context)) {
            showCardScannerTeaser()
            SharedPrefs.setShowCardScannerTeaser(context, false)

            return
        }

        if (CardScannerHelper.isLegacyUser(context)) {
            val message: String = getString(
                R.string.card_scanner_modal_text_legacy_users,
                SharedPrefs.getSubscriptionPlan(context)
            )
            showUpgradeCardScannerDialog(message)

            return
        }

        if (CardScannerHelper.getInstance().showUpgradeMessageInTitle(context)) {
            if (CardScannerHelper.getInstance().userCanUpgrade(context)) {
                val message: String = getString(
                    R.string.card_scanner_limit_exceeded_text,
                    SharedPrefs.getMaxScanLimit(context).toString()
                )
                showUpgradeCardScannerDialog(message)
            } else {
                showExceedMonthlyLimitDialog()
            }

            return
        }

        startCardScanner()
    }

    override fun startCardScanner() {
        // Clears data from any earlier scan before capturing with request code 8865.
        CardScannerHelper.getInstance().resetData()
        CardScannerHelper.getInstance().captureImage(
            activity,
            8865
        )
    }

    override fun startEditContactActivity(pIntent: Intent) {
        // Started from the activity, so the 8841 result is delivered to the activity's
        // onActivityResult.
        activity?.startActivityForResult(
            pIntent,
            8841
        )
    }

    override fun updateFabLabel(text: String) {
        binding.fragmentPaginatedContactListFabMenu.fabMenuScanCard.label.setLabelText(
            text
        )
    }

    private fun applyWindowInsets() {
        // The toolbar takes top and side insets. The list, search bar and FAB take only side
        // insets.
        binding.toolbar.mainStreamContactsPipelineToolbar.applyTopAndSideInsets()
        binding.fragmentContactsSwipeRefreshLayout.fragmentContactsRecyclerView.applySideInsets()
        binding.fragmentContactsSwipeRefreshLayout.mainSearchFilterLayout.mainSearchFilterLayout.applySideInsets()
        binding.fragmentPaginatedContactListFabMenu.expandableFab.applySideInsets()
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.menu_contacts)
        binding.toolbar.tvToolbarTitle.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Clears the search, filter and letter controls whatever the current mode, unlike switchMode,
     * which clears only the mode being left. Each field is cleared only when its control exists.
     */
    private fun resetVisuals() {
        if (mSearchHandler != null) {
            mSearch = null
            mSearchHandler?.let {
                it.setSearch(null)
            }
        }
        if (mFilterButton != null) {
            mFilter = null
            mFilterButton?.let {
                it.applyFilter(null)
            }
        }
        if (mLetterHandler != null) {
            mLetter = "ALL"
            mLetterHandler?.let {
                it.setVisibleSelection("ALL")
            }
        }
    }

    private fun applySimpleFilter(text: String?) {
        // Only the filter button's display changes: mFilter and the stored params stay as they
        // are, so the chip does not affect which contacts are fetched.
        val model = FilterModel(text, null, null, ContextCompat.getColor(requireContext(), 2131099832), -1)
        mFilterButton?.let {
            it.applyFilter(model)
        }
    }

    /**
     * Runs the filter button's count loader. It runs only with a filter button, in MODE_FILTER and
     * with a filter that has tableInfo. The first call inits the loader, and later calls restart
     * it so the count follows the current filter.
     */
    private fun startOrRestartCountLoader() {
        if (mFilterButton == null) {
            return
        }

        if (mMode != MODE_FILTER) {
            return
        }

        if (mFilter == null || mFilter?.tableInfo == null) {
            return
        }

        if (!mCountLoaderStarted) {
            mFilterButton?.let {
                loaderManager.initLoader(FilterButton.LOADER_ID, null, it)
                mCountLoaderStarted = true
            }
        } else {
            mFilterButton?.let {
                loaderManager.restartLoader(FilterButton.LOADER_ID, null, it)
            }
        }
    }

    /**
     * Only MODE_ALL (the plain team list), MODE_SEARCH, MODE_FILTER and MODE_LETTER are accepted,
     * going by the valid*Event checks. Switching to the current mode does nothing, so it
     * clears nothing and touches no stored state. Each caller therefore sets its own fresh
     * Paginator afterwards.
     */
    private fun switchMode(newMode: Int) {
        if (newMode != MODE_ALL
            && newMode != MODE_SEARCH
            && newMode != MODE_FILTER
            && newMode != MODE_LETTER
        ) {
            return
        }

        if (newMode == mMode) {
            return
        }

        // Only the control of the mode being left is reset. For example, going from MODE_SEARCH to
        // MODE_LETTER clears the search text but leaves the filter button as it is.
        if (mMode == MODE_SEARCH && mSearchHandler != null) {
            mSearch = null
            mSearchHandler?.let {
                it.setSearch(null)
            }
        }

        if (mMode == MODE_FILTER && mFilterButton != null) {
            mFilter = null
            mFilterButton?.let {
                it.applyFilter(null)
            }
        }

        if (mMode == MODE_LETTER && mLetterHandler != null) {
            mLetter = "ALL"
            mLetterHandler?.let {
                it.setVisibleSelection("ALL")
            }
        }

        // This runs while mMode still holds the mode being left, so the MODE_ALL check inside and
        // the argument both refer to that old mode. It must stay ahead of the mMode assignment, or
        // the new mode's positions would be deleted instead.
        removeNewContactsFromPreviousMode(mMode)
        switchState(newMode)
        mMode = newMode
    }

    private fun removeNewContactsFromPreviousMode(mode: Int) {
        if (mMode != MODE_ALL) {
            performDB(DeleteNewContactPositionCommand(8662, mode))
        }
    }

    private fun switchState(newMode: Int) {
        // Points the loader and the state manager at newMode, then copies that mode's stored
        // paginator and flags into the base-class fields, so each mode keeps its own paging
        // position.
        mLoader?.let {
            it.setMode(newMode)
        }
        mStateManager?.let {
            it.setMode(newMode)
        }
        mPaginator = mStateManager?.getPaginator(newMode)
        mCurrentlyLoading = mStateManager?.getCurrentlyLoading(newMode) ?: false
        mFirstPageLoaded = mStateManager?.getFirstPageLoaded(newMode) ?: false
        mAllPagesLoaded = mStateManager?.getAllPagesLoaded(newMode) ?: false
        mPaginatorHasNoMorePages = mStateManager!!.getPaginatorHasNoMorePages(newMode)
    }

    private fun getParams(mode: Int): MutableMap<String, Any> {
        // The paging part comes from paginator as it is at call time, so callers that replace the
        // paginator first get params for the new one.
        val params = Query.params(paginator)
        // MODE_ALL, MODE_SEARCH and MODE_LETTER always ask for team contacts. MODE_FILTER sets
        // "team" only when the filter itself is a team filter; otherwise the key is left out. The
        // paging params come first and are then extended by search, filter or letter params.
        when (mode) {
            MODE_ALL -> {
                params["team"] = true
            }
            MODE_SEARCH -> {
                params["team"] = true
                if (mSearchHandler != null) {
                    mSearchHandler?.let {
                        it.toParams()?.let { searchParams ->
                            params.putAll(searchParams)
                        }
                    }
                }
            }
            MODE_FILTER -> {
                mFilter?.let {
                    if (it.isTeamContacts) {
                        // isTeamContacts is known to be true inside this branch, so "team" is set
                        // to true.
                        params["team"] = mFilter?.isTeamContacts
                    }
                }
                if (mFilter != null) {
                    mFilter?.let {
                        it.toParams()?.let { filterParams ->
                            params.putAll(filterParams)
                        }
                    }
                }
            }
            MODE_LETTER -> {
                params["team"] = true
                if (mLetterHandler != null) {
                    mLetterHandler?.let {
                        it.toParams()?.let { lettersParams ->
                            params.putAll(lettersParams)
                        }
                    }
                }
            }
        }
        return params
    }

    override fun nextPage(mode: Int) {
        // Sets the adapter list type for multiple-contact filters before the base class loads the
        // page. The Boolean result is not used.
        checkForMultipleContacts(mode)
        super.nextPage(mode)
    }

    private fun checkForMultipleContacts(mode: Int): Boolean {
        // The fake-filter check runs first, and the id check runs only if it fails. A filter with
        // both a fake filter id and contact ids therefore gets list type 6254, never 6252.
        val multiple: Boolean = checkForMultipleContactsByFakeFilter(mode)

        return if (multiple) multiple else checkForMultipleContactsByIds(mode)
    }

    private fun checkForMultipleContactsByFakeFilter(mode: Int): Boolean {
        var multiple = false
        // True only in MODE_FILTER for a MultipleFilterModel in multiple-contacts mode that has a
        // fake filter id. In that case the adapter gets list type 6254.
        if (mode == MODE_FILTER) {
            if (mFilter != null) {
                if (mFilter!!.mode == FilterModel.MODE_MULTIPLE_CONTACTS) {
                    val filterModel: FilterModel? = mFilter
                    if (filterModel is MultipleFilterModel) {
                        val filterModelMultiple: MultipleFilterModel = filterModel
                        multiple = filterModelMultiple.hasFakeFilterId()
                    }
                }
            }
        }
        if (multiple && mRecyclerAdapter != null) {
            (mRecyclerAdapter as ContactsAdapter).setListType(6254)
        }
        return multiple
    }

    private fun checkForMultipleContactsByIds(mode: Int): Boolean {
        var multiple = false
        // The same conditions, but it needs contact ids and no fake filter id. Because of that,
        // the two checks can never both be true, and this one sets list type 6252.
        if (mode == MODE_FILTER) {
            if (mFilter != null) {
                if (mFilter!!.mode == FilterModel.MODE_MULTIPLE_CONTACTS) {
                    val filterModel: FilterModel? = mFilter
                    if (filterModel is MultipleFilterModel) {
                        val filterModelMultiple: MultipleFilterModel = filterModel
                        multiple = !filterModelMultiple.hasFakeFilterId() &&
                            filterModelMultiple.hasContactIds()
                    }
                }
            }
        }
        if (multiple && mRecyclerAdapter != null) {
            (mRecyclerAdapter as ContactsAdapter).setListType(6252)
        }
        return multiple
    }

    open fun onEventMainThread(pSaveResult: SaveContactsResult) {
        // Progress is hidden for every save result. The list loader is restarted only for a
        // successful save tagged with LISTING_ID.
        showProgress(false)
        val loader = mLoader
        if (loader != null && pSaveResult.isSaved && pSaveResult.listingId == LISTING_ID) {
            loaderManager.restartLoader(8662, null, loader)
        }
    }

    private fun resetState(mode: Int) {
        // Rebuilds the stored state for the mode from scratch: params from the current fields, a
        // new Paginator, and every loading flag set to false. Each value is mirrored into the
        // matching base-class field.
        mStateManager?.let {
            it.setParams(mode, getParams(mode))
        }
        mStateManager?.let {
            mPaginator = Paginator()
            it.setPaginator(mode, mPaginator)
        }
        mStateManager?.let {
            mCurrentlyLoading = false
            it.setCurrentlyLoading(mode, mCurrentlyLoading)
        }
        mStateManager?.let {
            mFirstPageLoaded = false
            it.setFirstPageLoaded(mode, mFirstPageLoaded)
        }
        mStateManager?.let {
            mAllPagesLoaded = false
            it.setAllPagesLoaded(mode, mAllPagesLoaded)
        }
        mStateManager?.let {
            mPaginatorHasNoMorePages = false
            it.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
        }
    }

    /**
     * Events
     */
    open fun onEventMainThread(pResult: NextPageContactsResult) {
        // A page for any mode other than the current one is dropped, for example a MODE_SEARCH
        // page that arrives after a switch to MODE_LETTER.
        val mode: Int = pResult.mode
        val contacts: ContactList? = pResult.list

        if (mode != mMode) {
            return
        }

        // An empty or null page only hides progress. The previous paginator stays current and
        // stored.
        if (contacts == null || contacts.isEmpty()) {
            showProgress(false)
            return
        }

        // The rows are saved and the response's paginator becomes current and is stored for this
        // mode, so the next nextPage call carries on from it.
        performDB(SaveContactsCommand(LISTING_ID, mode, contacts))
        mPaginator = contacts.paginator
        mPaginatorHasNoMorePages = mPaginator.hasNoMorePages()

        if (mStateManager != null) {
            mStateManager!!.setPaginator(mode, mPaginator)
        }
        if (mStateManager != null) {
            mStateManager!!.setPaginatorHasNoMorePages(
                mode,
                mPaginatorHasNoMorePages
            )
        }
    }

    open fun onEventMainThread(pContactsResult: ContactsResult) {
        // First-page result. Only results tagged with LISTING_ID are handled, and the current
        // mode's load flags are cleared before the list is examined.
        if (pContactsResult.listingType != LISTING_ID) {
            return
        }

        val contact: ContactList? = pContactsResult.list
        if (mStateManager != null) {
            mFirstPageLoaded = false
            mStateManager!!.setFirstPageLoaded(mMode, false)
        }
        if (mStateManager != null) {
            mAllPagesLoaded = false
            mStateManager!!.setAllPagesLoaded(mMode, false)
        }
        if (mStateManager != null) {
            mPaginatorHasNoMorePages = false
            mStateManager!!.setPaginatorHasNoMorePages(
                mMode, false
            )
        }

        // No SaveContactsCommand is sent for an empty or null list, so no SaveContactsResult will
        // restart the loader. It is restarted here instead.
        if (contact == null || contact.isEmpty()) {
            showProgress(false)
            val loader = mLoader
            if (loader != null) {
                loaderManager.restartLoader(8662, null, loader)
            }
            return
        }

        performDB(SaveContactsCommand(LISTING_ID, mMode, contact))
        mPaginator = contact.paginator
        mPaginatorHasNoMorePages = mPaginator.hasNoMorePages()

        if (mStateManager != null) {
            mStateManager!!.setPaginator(
                mMode,
                mPaginator
            )
        }
        if (mStateManager != null) {
            mStateManager!!.setPaginatorHasNoMorePages(
                mMode,
                mPaginatorHasNoMorePages
            )
        }
    }

    open fun onEventMainThread(pDeleteContactsResult: DeleteContactsResult) {
        // Second step of a reload: once the cached rows are gone, the first page is requested with
        // params built fresh for the current mode, not the stored ones.
        if (pDeleteContactsResult.isDeleted) {
            performAPI(ContactsCommand(mMode, getParams(mMode)))
        }
    }

    fun onEventMainThread(pSwitchEvent: ApplyModeSwitchEvent) {
        if (pSwitchEvent.listingType != 8662) {
            return
        }

        // Forgets the saved filter position and turns search mode off before switching.
        resetContactsListPreference()

        // switchMode only clears the controls of the mode being left. Switching to MODE_ALL
        // therefore clears search, filter and letter together.
        if (pSwitchEvent.mode == MODE_ALL) {
            resetVisuals()
        }
        switchMode(pSwitchEvent.mode)
        // Deletes the new mode's cached rows with progress shown, which leads to a fresh first
        // page through DeleteContactsResult.
        performDBWithProgress(DeleteContactsCommand(pSwitchEvent.mode))
    }

    fun onEventMainThread(pException: OnePageException?) {
        // Any OnePageException, including a null one, hides progress.
        showProgress(false)

        // A broken filter wipes the in-memory list, returns to MODE_ALL and forgets the saved
        // filter position.
        if (ExceptionHelper.isBrokenFilterMessage(pException)) {
            mContacts = ContactListItemList()

            resetAndGetNewData()
            resetFilterPreference()
        }
    }

    fun onEventMainThread(pNoMorePagesEvent: NoMorePagesEvent) {
        // Ignored while hidden or when the event belongs to another listing. A broken-filter cause
        // also shows a short toast, and every accepted event marks the current mode fully loaded
        // and hides progress.
        if (!isVisible) {
            return
        }

        if (pNoMorePagesEvent.listingId != 8662) {
            return
        }

        if (ExceptionHelper.isBrokenFilterMessage(pNoMorePagesEvent.exception)) {
            if (activity != null) {
                Toast.makeText(
                    activity,
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        if (mStateManager != null) {
            mAllPagesLoaded = true
            mStateManager!!.setAllPagesLoaded(mMode, true)
        }

        showProgress(false)
    }

    fun onEventMainThread(pSearchEvent: ApplySearchEvent) {
        if (!validSearchEvent(pSearchEvent)) {
            return
        }

        // Search mode is turned on, the saved filter position is forgotten, and the search starts
        // on a new paginator before the text is read.
        enableSearchViewMode()
        resetFilterPreference()
        switchMode(MODE_SEARCH)
        mPaginator = Paginator()

        mSearch = pSearchEvent.search

        // A null search also falls back to MODE_ALL. Non-null search text, including "", continues
        // in MODE_SEARCH.
        if (mSearch == null) {
            resetAndGetNewData()
            return
        }

        // Voice results are written back into the search bar. Typed text is not pushed back.
        if (pSearchEvent.isFromVoice) {
            if (mSearchHandler != null) {
                mSearchHandler?.let {
                    it.setSearch(mSearch)
                }
            }
        }

        applySimpleFilter("Search")
        // Search params come from the search handler, not from mSearch, so for voice input the
        // text must already be set in the handler. Deleting the cached search rows then starts the
        // API reload.
        if (mStateManager != null) {
            mStateManager!!.setParams(
                MODE_SEARCH,
                getParams(MODE_SEARCH)
            )
        }
        performDBWithProgress(DeleteContactsCommand(MODE_SEARCH))
    }

    fun onEventMainThread(pFilterEvent: ApplyFilterEvent) {
        if (!validFilterEvent(pFilterEvent)) {
            return
        }

        // When the fragment is already in MODE_FILTER, switchMode does nothing and the new filter
        // simply replaces the old one.
        switchMode(MODE_FILTER)
        mPaginator = Paginator()

        mFilter = pFilterEvent.filterModel
        if (mFilterButton != null) {
            mFilterButton?.let {
                it.applyFilter(mFilter)
            }
        }
        // The params are stored after mFilter is assigned, so getParams(MODE_FILTER) builds them
        // from the new filter.
        if (mStateManager != null) {
            mStateManager!!.setParams(
                MODE_FILTER,
                getParams(MODE_FILTER)
            )
        }
        // mMode is now MODE_FILTER, so a multiple-contact filter sets its adapter list type at
        // once.
        checkForMultipleContacts(mMode)

        mCountOfNewItemsForCurrentFilter = 0

        // A null filter means "no filter": the listing falls back to MODE_ALL through
        // resetAndGetNewData instead of loading an empty filter.
        if (mFilter == null) {
            resetAndGetNewData()
            return
        }

        // Deleting the cached filter rows leads to a fresh first page through
        // DeleteContactsResult.
        performDBWithProgress(DeleteContactsCommand(MODE_FILTER))
    }

    fun onEventMainThread(pLetterEvent: ApplyLetterEvent) {
        if (!validLetterEvent(pLetterEvent)) {
            return
        }

        // Unlike search and filter, no DeleteContactsCommand is sent here. The last step passes
        // the letter to the letter handler's handleLetterPress.
        switchMode(MODE_LETTER)
        mPaginator = Paginator()

        mLetter = pLetterEvent.letter
        if (mLetterHandler != null) {
            mLetterHandler?.let {
                it.setVisibleSelection(mLetter)
            }
        }
        // The filter button shows the letter as a chip.
        applySimpleFilter(mLetter)
        if (mStateManager != null) {
            mStateManager!!.setParams(
                MODE_LETTER,
                getParams(MODE_LETTER)
            )
        }
        if (mLetterHandler != null) {
            mLetterHandler?.let {
                it.handleLetterPress(mLetter)
            }
        }
    }

    fun onEventMainThread(multipleEvent: ApplyMultipleEvent) {
        if (!validMultipleEvent(multipleEvent)) {
            return
        }

        // Missing or empty values become "", so MultipleFilterModel always gets non-null strings.
        // For example, null contactIds becomes "".
        val filterText: String = if (!TextUtils.isEmpty(multipleEvent.filterText)) {
            multipleEvent.filterText
        } else {
            ""
        }
        val contactIds: String = if (!TextUtils.isEmpty(multipleEvent.contactIds)) {
            multipleEvent.contactIds
        } else {
            ""
        }
        val fakeFilterId: String = if (!TextUtils.isEmpty(multipleEvent.fakeFilterId)) {
            multipleEvent.fakeFilterId
        } else {
            ""
        }
        val filterModel = MultipleFilterModel(filterText, contactIds, fakeFilterId)
        // The filter is applied through the regular filter handler with listing 8662 and
        // MODE_FILTER, so it passes validFilterEvent. It is applied before the recent-filters save,
        // and a failure in that save does not undo it.
        onEventMainThread(ApplyFilterEvent(8662, MODE_FILTER, filterModel))
        try {
            RecentFiltersRepository.saveFilter(
                activity,
                8662,
                filterModel
            )
        } catch (e: OnePageException) {
        }
    }

    fun onEventMainThread(pShowProgressEvent: ShowProgressEvent) {
        if (!validShowProgressEvent(pShowProgressEvent)) {
            return
        }

        // Only events for listing 8662 change the progress indicator.
        showProgress(pShowProgressEvent.shouldShow())
    }

    fun onEventMainThread(pContactsLoadResult: ContactsLoadResult) {
        // Only loads for listing 8662 in the current mode replace mContacts, so a late load for a
        // mode already left cannot overwrite the list.
        if (!validContactsLoad(pContactsLoadResult)) {
            return
        }

        mContacts = pContactsLoadResult.list
        propagateNewListToUi()
    }

    /**
     * The event itself is never read. Any account save restarts the letter index loader.
     */
    fun onEventMainThread(pSaveAccountResult: SaveAccountResult?) {
        if (mLetterHandler == null) {
            return
        }
        mLetterHandler?.let {
            loaderManager.restartLoader(8518, null, it)
        }
    }

    fun onEventMainThread(pResetStatEvent: ApplyResetStateEvent) {
        // Reset events for other listings are ignored.
        if (pResetStatEvent.listingType != 8662) {
            return
        }

        resetState()
    }

    /**
     * Returns to MODE_ALL with fresh state and deletes MODE_ALL's cached rows with progress shown,
     * so DeleteContactsResult fetches the first page of the full list.
     */
    private fun resetAndGetNewData() {
        resetState()
        performDBWithProgress(DeleteContactsCommand(MODE_ALL))
    }

    /**
     * Stores -1 as the contacts filter position. resetContactsListPreference does the same and
     * also turns search mode off.
     */
    private fun resetFilterPreference() {
        val filtersData: FiltersPreference = FiltersPreferenceImpl()
        filtersData.saveContactsFilterPosition(
            getString(R.string.filter_contacts_position_key),
            -1
        )
    }

    private fun resetContactsListPreference() {
        val filtersData: FiltersPreference = FiltersPreferenceImpl()
        filtersData.saveContactsFilterPosition(
            getString(R.string.filter_contacts_position_key),
            -1
        )
        filtersData.saveSearchMode(
            getString(R.string.search_mode_key),
            false
        )
    }

    fun onEventMainThread(pAddNewContactListItem: AddNewContactListItem) {
        if (!validAddNewContactListItem(pAddNewContactListItem)) {
            return
        }

        // The new contact becomes the adapter's selection, which onSaveInstanceState then saves.
        val contactId: String = pAddNewContactListItem.contact.id
        (mRecyclerAdapter as PaginatingContactListAdapter<*>).binder.selectedId = contactId
        performDB(
            SaveNewContactPositionCommand(
                8662,
                contactId,
                mMode
            )
        )
        // A new contact is also positioned in the MODE_ALL list, so it shows up there after the
        // user leaves the current mode.
        if (mMode != MODE_ALL) {
            performDB(
                SaveNewContactPositionCommand(
                    8662,
                    contactId,
                    MODE_ALL
                )
            )
        }
        if (mFilterButton != null) {
            mFilterButton?.let {
                // Pre-incremented, so with a count of 2 the button shows 3 and the field also
                // holds 3.
                it.updateFilterCount(mFilter, ++mCountOfNewItemsForCurrentFilter)
            }
        }
    }

    fun onEventMainThread(pSaveNewContactPositionResult: SaveNewContactPositionResult) {
        // Nothing happens until the list loader exists. Every position save for listing 8662 then
        // restarts it.
        val loader = mLoader ?: return

        if (!validNewContactPositionEvent(
                pSaveNewContactPositionResult
            )
        ) {
            return
        }
        loaderManager.restartLoader(8662, null, loader)
    }

    /**
     * The checks below match listing 8662. Search, filter, letter and multiple events must also
     * carry their own mode, and loads must match the current mode.
     */
    private fun validShowProgressEvent(pShowProgressEvent: ShowProgressEvent): Boolean {
        return pShowProgressEvent.listingType == 8662
    }

    private fun validMultipleEvent(pFilterEvent: ApplyMultipleEvent): Boolean {
        return pFilterEvent.listingType == 8662 && pFilterEvent.mode == MODE_FILTER
    }

    private fun validFilterEvent(pFilterEvent: ApplyFilterEvent): Boolean {
        return pFilterEvent.listingType == 8662 && pFilterEvent.mode == MODE_FILTER
    }

    private fun validLetterEvent(pLetterEvent: ApplyLetterEvent): Boolean {
        return pLetterEvent.listingType == 8662 && pLetterEvent.mode == MODE_LETTER
    }

    private fun validSearchEvent(pSearchEvent: ApplySearchEvent): Boolean {
        return pSearchEvent.listingType == 8662 && pSearchEvent.mode == MODE_SEARCH
    }

    private fun validContactsLoad(pContactsLoadResult: ContactsLoadResult): Boolean {
        return pContactsLoadResult.listingType == 8662 && pContactsLoadResult.mode == mMode
    }

    private fun validNewContactPositionEvent(pSaveNewContactPositionResult: SaveNewContactPositionResult): Boolean {
        return pSaveNewContactPositionResult.listingId == 8662
    }

    private fun validAddNewContactListItem(addNewContactListItem: AddNewContactListItem): Boolean {
        // A new-contact event needs a non-null contact that reports itself valid.
        return addNewContactListItem.contact != null && addNewContactListItem.contact.isValid
    }
}
