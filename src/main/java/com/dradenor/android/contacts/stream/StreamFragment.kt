/*
 * Shows the action stream as a paginated contact list in one of three modes: all, search or
 * filter. Search, filter, mode-switch and multiple-contacts events from the event bus switch the
 * mode, store that mode's request params in mStateManager, and delete the cached stream rows for
 * the mode. The DeleteStreamResult then sends the API command chosen by getCommand. Page results
 * are saved to the database, and the list loader is restarted so ContactsLoadResult refills the
 * adapter. Paging flags live both in the base class fields and per mode in mStateManager and are
 * copied between them on every switch. Stored focus-mode preferences decide whether mode switches
 * are honoured and can post a followed-up filter event.
 */
package com.dradenor.android.contacts.stream

import de.greenrobot.event.EventBus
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
import com.dradenor.android.Application
import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.PagingStateManager.MODE_SEARCH
import com.dradenor.android.api.BaseCommand
import com.dradenor.android.api.NoMorePagesEvent
import com.dradenor.android.api.contacts.GetMultipleContactsCommand
import com.dradenor.android.api.contacts.stream.NextPageStreamResult
import com.dradenor.android.api.contacts.stream.StreamCommand
import com.dradenor.android.api.contacts.stream.StreamResult
import com.dradenor.android.api.contacts.stream.StreamSettingsChangeEvent
import com.dradenor.android.api.contacts.stream.TeamStreamCommand
import com.dradenor.android.api.predefinedItem.PredefinedItemUpdateHelper
import com.dradenor.android.cardscanner.CardScannerHelper
import com.dradenor.android.contacts.ContactListItemList
import com.dradenor.android.contacts.PaginatingContactListAdapter
import com.dradenor.android.contacts.PaginatingContactListFragment
import com.dradenor.android.contacts.az.ContactsLoadResult
import com.dradenor.android.contacts.az.ContactsSearchHandler
import com.dradenor.android.contacts.edit.EditContactCompanyActivity
import com.dradenor.android.contacts.multiple.MultipleFilterModel
import com.dradenor.android.database.commands.DeleteNewContactPositionCommand
import com.dradenor.android.database.commands.DeleteStreamCommand
import com.dradenor.android.database.commands.DeleteStreamResult
import com.dradenor.android.database.commands.SaveAccountResult
import com.dradenor.android.database.commands.SaveNewContactPositionCommand
import com.dradenor.android.database.commands.SaveNewContactPositionResult
import com.dradenor.android.database.commands.SaveStreamCommand
import com.dradenor.android.database.commands.SaveStreamResult
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.filters.base.FilterButton
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyModeSwitchEvent
import com.dradenor.android.filters.events.ApplyMultipleEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.filters.events.ApplySearchEvent
import com.dradenor.android.focusmode.data.repository.focussetting.FocusSettingRepositoryImpl
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreference
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreferenceImpl
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.feature.filtermain.FilterMainActivity
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.permissions.ContactsPermissionEvent
import com.dradenor.databinding.FragmentStreamBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Query
import com.dradenor.models.helpers.MultipleContactsHelper
import com.dradenor.models.internal.Paginator

open class StreamFragment :
    PaginatingContactListFragment<FragmentStreamBinding>() {

    /**
     * Callbacks for the list loader with id 1219. Created in onCreate, and every loader start or
     * restart returns early while it is null.
     */
    private var mLoader: StreamLoaderCallbacks? = null
    /**
     * Only MODE_ALL, MODE_SEARCH or MODE_FILTER is ever assigned, through switchMode or from
     * restored state. Each result handler writes its state into mStateManager under this mode.
     */
    private var mMode: Int = MODE_ALL
    private var mSearch: String? = null
    private var mFilter: FilterModel? = null
    /**
     * Counts contacts added while the current filter is active, for the filter button's count.
     * refresh and each ApplyFilterEvent set it back to 0.
     */
    private var mCountOfNewItemsForCurrentFilter: Int = 0
    /**
     * Read from saved state and put on the adapter's binder in initializeAdapter, only while
     * restoring and only when non-empty.
     */
    private var mSelectedId: String? = null
    private var mRestoreState: Bundle? = null
    /**
     * True only when onRestoreState received a non-null bundle.
     */
    private var mRestoring: Boolean = false
    /**
     * Set when the import button had to ask for the contacts permission. ContactsPermissionEvent
     * reads it once and always clears it.
     */
    private var mImportInitiated: Boolean = false
    private var mSearchHandler: ContactsSearchHandler? = null
    private var mFilterButton: FilterButton? = null
    /**
     * Set by refresh. The DeleteStreamResult caused by saving the refreshed first page then only
     * clears it instead of fetching again. Empty results and OnePageException also clear it.
     */
    private var isRefreshed = false
    /**
     * Holds params, paginator and paging flags for each mode, so returning to a mode resumes its
     * paging instead of starting over.
     */
    private var mStateManager: StreamStateManager? = null
    /**
     * The first count-loader start uses initLoader and later ones use restartLoader. It is kept in
     * saved state so a restored fragment restarts the loader instead of initialising it.
     */
    private var mCountLoaderStarted: Boolean = false
    /**
     * Follows setMenuVisibility. NoMorePagesEvent is ignored while this is false.
     */
    private var isVisible: Boolean = false
    private var focusSettingPreference: FocusSettingPreference? = null
    private var filtersPreference: FiltersPreference? = null
    private var predefinedItemUpdateHelper: PredefinedItemUpdateHelper? = null

    /**
     * Puts a "Search" label model on the filter button while a search is active and records it as
     * the current filter in StreamActionModelHelper. The multi flag is set on that model.
     */
    private fun applySearchToFilters() {
        val filterModel = FilterModel(
            "Search", null, null,
            ContextCompat.getColor(requireContext(), 2131099832), -1
        )
        filterModel.isMultiFlagRequired = true
        mFilterButton?.applyFilter(filterModel)
        StreamActionModelHelper.setCurrentFilter(filterModel)
    }

    /**
     * MODE_ALL sends only paging and stream settings. MODE_SEARCH adds the search handler's params
     * and needs mSearchHandler, which is set in initializeUI. MODE_FILTER adds filter params only
     * when a filter is set.
     */
    private fun getParams(mode: Int): Map<String, Any> {
        // Starts from the paging values of the current paginator. Settings, search or filter
        // entries are then added with putAll, so a later map wins on any shared key.
        val params = Query.params(paginator)

        val paramsSettings = StreamHelper.settingsParams(mode)
        params.putAll(paramsSettings)

        when (mode) {
            MODE_SEARCH -> {
                val paramsSearch = mSearchHandler!!.toParams()
                params.putAll(paramsSearch)
            }
            MODE_FILTER -> {
                // A MODE_FILTER request with no filter set carries only paging and settings
                // params.
                if (mFilter != null) {
                    val paramsFilter = mFilter!!.toParams()
                    params.putAll(paramsFilter)
                }
            }
        }

        return params
    }

    override val contactListType: String get() {
        return "stream"
    }

    /**
     * The checks run in a fixed order and the first match picks the command. Each check also sets
     * the adapter's list type as a side effect. Example: a MultipleFilterModel in
     * multiple-contacts mode with a fake filter id gives TeamStreamCommand and list type 6253. One
     * with only contact ids gives GetMultipleContactsCommand and 6252. A non-null search gives
     * TeamStreamCommand and 2986. Everything else gives StreamCommand.
     */
    private fun getCommand(mode: Int, listType: Int): BaseCommand {
        val params = getParams(mode)
        val command: BaseCommand
        if (checkForMultipleContactsByFakeFilter(mode)) {
            command = TeamStreamCommand(
                params,
                (mRecyclerAdapter as StreamAdapter).listType
            )
        } else if (checkForMultipleContactsByIds(mode)) {
            // The contact id string is built from the request params.
            val contactIds = MultipleContactsHelper.toString(params)
            command = GetMultipleContactsCommand(contactIds, 1219)
        } else if (checkForTeamStream(mode)) {
            command = TeamStreamCommand(
                params,
                (mRecyclerAdapter as StreamAdapter).listType
            )
        } else {
            command = StreamCommand(
                mode,
                params,
                (mRecyclerAdapter as StreamAdapter).listType
            )
        }
        return command
    }

    /**
     * Called for the list-type side effect. Because || short-circuits, the ids check runs only
     * when the fake-filter check is false.
     */
    private fun checkForMultipleContacts(mode: Int): Boolean {
        return checkForMultipleContactsByFakeFilter(mode) ||
            checkForMultipleContactsByIds(mode)
    }

    /**
     * True only in MODE_FILTER with a MultipleFilterModel in multiple-contacts mode that has a
     * fake filter id. When true and the adapter exists, the adapter's list type is set as well.
     */
    private fun checkForMultipleContactsByFakeFilter(mode: Int): Boolean {
        val byFakeFilters =
            mode == MODE_FILTER && mFilter != null && mFilter!!.mode == FilterModel.MODE_MULTIPLE_CONTACTS &&
                mFilter is MultipleFilterModel &&
                (mFilter as MultipleFilterModel).hasFakeFilterId()
        if (byFakeFilters) {
            if (mRecyclerAdapter != null) {
                (mRecyclerAdapter as StreamAdapter).setListType(6253)
            }
        }
        return byFakeFilters
    }

    /**
     * Takes the same path as the fake-filter check but needs no fake filter id and at least one
     * contact id. A multiple model with neither matches neither check and falls through to the
     * team and stream checks.
     */
    private fun checkForMultipleContactsByIds(mode: Int): Boolean {
        val byIds =
            mode == MODE_FILTER && mFilter != null && mFilter!!.mode == FilterModel.MODE_MULTIPLE_CONTACTS &&
                mFilter is MultipleFilterModel &&
                !(mFilter as MultipleFilterModel).hasFakeFilterId() &&
                (mFilter as MultipleFilterModel).hasContactIds()
        if (byIds) {
            if (mRecyclerAdapter != null) {
                (mRecyclerAdapter as StreamAdapter).setListType(6252)
            }
        }
        return byIds
    }

    /**
     * Any non-null search in MODE_SEARCH counts as team stream, as does a filter whose mode is
     * MODE_TEAM_STREAM.
     */
    private fun checkForTeamStream(mode: Int): Boolean {
        val search = mode == MODE_SEARCH && mSearch != null

        val filter =
            mode == MODE_FILTER && mFilter != null && mFilter!!.mode == FilterModel.MODE_TEAM_STREAM

        val isTeam = filter || search
        if (isTeam) {
            if (mRecyclerAdapter != null) {
                (mRecyclerAdapter as StreamAdapter).setListType(2986)
            }
        }
        return isTeam
    }

    /**
     * The base class reads params stored for the current mode, which may be older than the live
     * fields. Each event handler therefore stores fresh params before fetching.
     */
    override fun getParams(): Map<String, Any> = mStateManager!!.getParams(mMode)

    /**
     * Only positions of a search or filter mode are dropped. MODE_ALL keeps its new-contact
     * positions across switches.
     */
    private fun removeNewContactsFromPreviousMode(mode: Int) {
        if (mMode != MODE_ALL) {
            performDB(DeleteNewContactPositionCommand(1219, mode))
        }
    }

    /**
     * Clears only the parts whose view exists. With no filter button, mFilter keeps its value.
     */
    private fun resetVisuals() {
        if (mSearchHandler != null) {
            mSearch = null
            mSearchHandler!!.setSearch(null)
        }

        if (mFilterButton != null) {
            mFilter = null
            mFilterButton!!.applyFilter(null)
        }
    }

    /**
     * Starts the list loader and, in MODE_FILTER only, the filter count loader. It does nothing
     * before onCreate has created mLoader.
     */
    override fun initLoaders() {
        if (mLoader == null) return

        loaderManager.initLoader(1219, null, mLoader!!)

        startOrRestartCountLoader()
    }

    /**
     * Runs only with a filter button, in MODE_FILTER, and with a filter that has tableInfo. The
     * filter button itself acts as the loader callbacks.
     */
    private fun startOrRestartCountLoader() {
        if (mFilterButton == null) return
        if (mMode != MODE_FILTER || mFilter == null || mFilter?.tableInfo == null) return

        if (!mCountLoaderStarted) {
            loaderManager.initLoader(
                FilterButton.LOADER_ID,
                null,
                mFilterButton!!
            )
            mCountLoaderStarted = true
        } else {
            loaderManager.restartLoader(
                FilterButton.LOADER_ID,
                null,
                mFilterButton!!
            )
        }
    }

    /**
     * The adapter wraps mContacts, which the init block creates, so the !! holds at this point.
     */
    override fun initializeAdapter() {
        mRecyclerAdapter = StreamAdapter(activity, mContacts!!)

        if (mSelectedId == null || mSelectedId!!.length == 0) return

        if (mRestoring) {
            (mRecyclerAdapter as PaginatingContactListAdapter<*>).binder.selectedId = mSelectedId
        }
    }

    override fun initializeRefreshColors() {
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.colorAccent, R.color.one_page_blue_light
        )
    }

    /**
     * The focus check at the end can post a followed-up filter event. That event then switches to
     * MODE_FILTER through the filter handler.
     */
    override fun initializeUI() {
        super.initializeUI()
        initializeTitleToolbar()
        initClickListeners()

        // The search handler exists only from here on. Building MODE_SEARCH params before
        // initializeUI would fail on the !! in getParams.
        mSearchHandler = ContactsSearchHandler(
            activity, mSearchBar, 1219,
            MODE_SEARCH
        )
        // A restored search is written back into the search bar and shown on the filter button.
        if (mSearchBar != null && mSearch != null) {
            mSearchHandler!!.setSearch(mSearch)
            applySearchToFilters()
        }

        if (mFilterButton != null && mFilter != null) {
            mFilterButton!!.applyFilter(mFilter)
        }
        initFiltersPreference()

        checkFocusModeEnabled()
        listenToFabTouchEvent()
    }

    /**
     * The filter button opens FilterMainActivity for the action-stream filter type with the
     * focus-mode flag set. Add, scan and import are the three FAB actions.
     */
    private fun initClickListeners() {
        binding.fragmentStreamSwipeRefreshLayout.mainSearchFilterLayout.fragmentPaginatedListFilterBtn
            .setOnClickListener {
                val filterType = FiltersType.ACTION_STREAM.toString()
                Intent(activity, FilterMainActivity::class.java).apply {
                    this.putExtra("FOCUS_MODE_FILTER_TYPE", true)
                    this.putExtra("FILTERS_TYPE", filterType)
                    startActivity(this)
                }
            }
        binding.fragmentPaginatedContactListFabMenu.fabMenuAddContact.setOnClickListener {
            if (activity != null) {
                startEditContactActivity(EditContactCompanyActivity.contactIntent(requireActivity(), null, false))
            }
        }
        binding.fragmentPaginatedContactListFabMenu.fabMenuScanCard.setOnClickListener { showCardScanner() }
        binding.fragmentPaginatedContactListFabMenu.fabMenuImportContact.setOnClickListener {
            // With the permission already granted, the chooser opens at once. If the request
            // returns true, the import is marked pending and the chooser opens when a granted
            // ContactsPermissionEvent arrives. Otherwise a snackbar asks for the permission.
            if (checkPermission(Manifest.permission.READ_CONTACTS)) {
                chooseContact()
            } else {
                if (requestPermission(Manifest.permission.READ_CONTACTS)) {
                    importInitiated()
                } else {
                    Utils.longSnack(view, getString(R.string.contacts_import_give_permission))
                }
            }
        }
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.activity_type_ActionStream)
        binding.toolbar.tvToolbarTitle.setTextColor(
            resources.getColor(R.color.one_page_white)
        )
    }

    /**
     * The loader callbacks are bound to the stored user id. The fragment registers on the event
     * bus here and again in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForEventBus()

        val userId = SharedPrefs.getUserId(context)
        mLoader = StreamLoaderCallbacks(activity, userId)
    }

    private fun applyWindowInsets() {
        binding.toolbar.mainStreamContactsPipelineToolbar.applyTopAndSideInsets()
        binding.fragmentStreamSwipeRefreshLayout.fragmentStreamRecyclerView
            .applySideInsets()
        binding.fragmentStreamSwipeRefreshLayout.mainSearchFilterLayout.mainSearchFilterLayout
            .applySideInsets()
        binding.fragmentPaginatedContactListFabMenu.expandableFab
            .applySideInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
        // Releases the predefined-item helper if one was created.
        predefinedItemUpdateHelper?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Predefined items and groups are updated only on a fresh creation, not after a restore.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) {
            updatePredefinedItemsAndGroups()
        }
    }

    override fun nextPage() {
        nextPage(mMode)
    }

    /**
     * Sets the adapter list type for this mode before the base class loads the next page.
     */
    override fun nextPage(mode: Int) {
        checkForTeamStream(mode)
        checkForMultipleContacts(mode)
        super.nextPage(mode)
    }

    /**
     * Starts over at page one for the current mode. Trace: performAPI sends the first page, then
     * StreamResult deletes the cached rows because isRefreshed is set and saves the new page. The
     * resulting DeleteStreamResult only clears isRefreshed.
     */
    override fun refresh() {
        mCountOfNewItemsForCurrentFilter = 0
        mPaginator = Paginator()
        isRefreshed = true
        performAPI(getCommand(mMode, 1219))
        startOrRestartCountLoader()
    }

    override fun updateFabLabel(text: String) {
        binding.fragmentPaginatedContactListFabMenu.fabMenuScanCard.label.setLabelText(text)
    }

    /**
     * Only keys present in the bundle overwrite the defaults. The fields are used later by
     * initializeAdapter and initializeUI.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        mRestoring = savedInstanceState != null
        if (!mRestoring) {
            return
        }

        if (savedInstanceState!!.containsKey(EXTRA_MODE)) {
            mMode = savedInstanceState.getInt(EXTRA_MODE)
        }
        if (savedInstanceState.containsKey(EXTRA_SEARCH)) {
            mSearch = savedInstanceState.getString(EXTRA_SEARCH)
        }
        if (savedInstanceState.containsKey(EXTRA_FILTER)) {
            mFilter = savedInstanceState.getParcelable(EXTRA_FILTER)
        }
        if (savedInstanceState.containsKey(EXTRA_SELECTED_ID)) {
            mSelectedId = savedInstanceState.getString(EXTRA_SELECTED_ID)
        }
        if (savedInstanceState.containsKey(EXTRA_COUNTER_LOADER_STARTED)) {
            mCountLoaderStarted = savedInstanceState.getBoolean(EXTRA_COUNTER_LOADER_STARTED)
        }

        mRestoreState = savedInstanceState
    }

    /**
     * Order matters. switchMode(MODE_ALL) clears the old mode's state, resetVisuals then clears the
     * search bar and filter button, and only then are MODE_ALL params rebuilt.
     */
    override fun resetState() {
        switchMode(MODE_ALL)
        resetVisuals()
        resetState(MODE_ALL)
    }

    /**
     * Rebuilds params for the mode, gives it a fresh paginator, and clears every paging flag in
     * both the base fields and mStateManager.
     */
    private fun resetState(mode: Int) {
        mStateManager!!.setParams(mode, getParams(mode))

        mPaginator = Paginator()
        mStateManager!!.setPaginator(mode, mPaginator)

        mCurrentlyLoading = false
        mStateManager!!.setCurrentlyLoading(mode, false)
        mFirstPageLoaded = false
        mStateManager!!.setFirstPageLoaded(mode, false)
        mAllPagesLoaded = false
        mStateManager!!.setAllPagesLoaded(mode, false)
        mPaginatorHasNoMorePages = false
        mStateManager!!.setPaginatorHasNoMorePages(mMode, false)
    }

    /**
     * Copies the target mode's stored paginator and flags into the base class fields. It runs from
     * switchMode before mMode changes, and it clears the current filter in
     * StreamActionModelHelper.
     */
    private fun switchState(mode: Int) {
        mLoader!!.setMode(mode)
        mStateManager!!.mode = mode
        mPaginator = mStateManager!!.getPaginator(mode)
        StreamActionModelHelper.setCurrentFilter(null)

        mCurrentlyLoading = mStateManager!!.getCurrentlyLoading(mode)
        mFirstPageLoaded = mStateManager!!.getFirstPageLoaded(mode)
        mAllPagesLoaded = mStateManager!!.getAllPagesLoaded(mode)
        mPaginatorHasNoMorePages = mStateManager!!.getPaginatorHasNoMorePages(mode)
    }

    /**
     * The selected id is read from the adapter's binder, so it survives a restore even when it was
     * never restored into mSelectedId.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(EXTRA_MODE, mMode)
        outState.putString(EXTRA_SEARCH, mSearch)
        outState.putParcelable(EXTRA_FILTER, mFilter)
        outState.putString(
            EXTRA_SELECTED_ID,
            (mRecyclerAdapter as PaginatingContactListAdapter<*>).binder.selectedId
        )
        outState.putBoolean(
            EXTRA_COUNTER_LOADER_STARTED,
            mCountLoaderStarted
        )
    }

    override fun setMenuVisibility(visible: Boolean) {
        isVisible = visible
        super.setMenuVisibility(visible)
    }

    /**
     * Checks run in order and the first match wins. The teaser shows once, and its preference is
     * then turned off. Legacy users get an upgrade dialog naming their plan. Users past the limit
     * who cannot upgrade get the monthly-limit dialog, and the others get an upgrade dialog with
     * the max scan limit. Only when none apply does the scanner start.
     */
    override fun showCardScanner() {
        if (CardScannerHelper.getInstance().haveToShowTeaser(context)) {
            showCardScannerTeaser()
            SharedPrefs.setShowCardScannerTeaser(context, false)
            return
        }

        if (CardScannerHelper.isLegacyUser(context)) {
            val subscriptionPlan = SharedPrefs.getSubscriptionPlan(context)
            val message = getString(
                R.string.card_scanner_expired_trial_plan_string,
                subscriptionPlan
            )
            showUpgradeCardScannerDialog(message)
            return
        }

        if (CardScannerHelper.getInstance().showUpgradeMessageInTitle(context)) {
            if (!CardScannerHelper.getInstance().userCanUpgrade(context)) {
                showExceedMonthlyLimitDialog()
                return
            }

            val maxScanLimit = SharedPrefs.getMaxScanLimit(context).toString()
            val message = getString(R.string.card_scanner_exceeded_message, maxScanLimit)
            showUpgradeCardScannerDialog(message)
            return
        }

        startCardScanner()
    }

    override fun startCardScanner() {
        // Clears the scanner data before capturing a new image.
        CardScannerHelper.getInstance().resetData()
        CardScannerHelper.getInstance().captureImage(activity, 8864)
    }

    override fun startEditContactActivity(intent: Intent) {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        activity.startActivityForResult(intent, 8840)
    }

    override fun importInitiated() {
        mImportInitiated = true
    }

    override fun chooseContact() {
        ImportHelper.launchContactChooser(activity, 8842)
    }

    override fun onPause() {
        super.onPause()
        // The FAB menu is collapsed whenever the fragment pauses.
        binding.fragmentPaginatedContactListFabMenu.expandableFabLayout.collapse()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The views are bound to the base class fields here, before initializeUI uses them.
        _binding = FragmentStreamBinding.inflate(inflater, container, false)

        applyWindowInsets()

        mSwipeRefreshLayout = binding.fragmentStreamSwipeRefreshLayout
            .fragmentStreamSwipeRefreshLayout
        mRecyclerView = binding.fragmentStreamSwipeRefreshLayout
            .fragmentStreamRecyclerView
        mSearchBar = binding.fragmentStreamSwipeRefreshLayout
            .mainSearchFilterLayout
            .fragmentPaginatedListSearch
        mFilterButton = binding.fragmentStreamSwipeRefreshLayout
            .mainSearchFilterLayout.fragmentPaginatedListFilterBtn

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
        // Redraws the list on every resume.
        mRecyclerAdapter.notifyDataSetChanged()
        SharedPrefs.setContactEnhanceable(activity, false)
    }

    fun onEventMainThread(pPermissionEvent: ContactsPermissionEvent) {
        if (mImportInitiated && pPermissionEvent.isGranted) {
            chooseContact()
        }
        mImportInitiated = false
    }

    /**
     * Restarts the list loader only when rows were actually saved, so the database contents reach
     * the adapter.
     */
    open fun onEventMainThread(pSaveStreamResult: SaveStreamResult) {
        showProgress(false)
        if (mLoader != null && pSaveStreamResult.isSaved) {
            loaderManager.restartLoader(1219, null, mLoader!!)
        }
    }

    /**
     * Handles the first page of a fetch. All three paging flags are first set to false for the
     * current mode. A non-empty page replaces the cached rows on refresh, is saved, and takes its
     * paginator. An empty page clears isRefreshed and reloads whatever rows the database holds.
     */
    open fun onEventMainThread(pStreamResult: StreamResult) {
        val list = pStreamResult.list
        mFirstPageLoaded = false
        mStateManager!!.setFirstPageLoaded(mMode, mFirstPageLoaded)
        mAllPagesLoaded = mFirstPageLoaded
        mStateManager!!.setAllPagesLoaded(mMode, mAllPagesLoaded)
        mPaginatorHasNoMorePages = mFirstPageLoaded
        mStateManager!!.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
        if (list != null && !list.isEmpty) {
            if (isRefreshed) {
                // Deleting before saving drops rows from the previous refresh. The
                // DeleteStreamResult then sees isRefreshed and does not fetch again.
                performDB(DeleteStreamCommand(mMode))
            }
            performDB(SaveStreamCommand(mMode, list))
            mPaginator = list.paginator
            mPaginatorHasNoMorePages = mPaginator!!.hasNoMorePages()
            mStateManager!!.setPaginator(mMode, mPaginator)
            mStateManager!!.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
        } else {
            isRefreshed = false
            showProgress(false)
            if (mLoader == null) return
            loaderManager.restartLoader(1219, null, mLoader!!)
        }
    }

    /**
     * Results for a mode other than the current one are dropped, such as a late page after a mode
     * switch.
     */
    open fun onEventMainThread(result: NextPageStreamResult) {
        val mode = result.mode
        val list = result.list
        if (mode == mMode) {
            // An empty or null page marks every page as loaded and reloads the list. A non-null
            // empty page also takes its paginator.
            if (list == null || list.isEmpty) {
                showProgress(false)
                if (mLoader == null) return
                if (list != null) {
                    mPaginator = list.paginator
                    mPaginatorHasNoMorePages = mPaginator!!.hasNoMorePages()
                }
                mAllPagesLoaded = true
                mStateManager!!.setAllPagesLoaded(mMode, true)
                loaderManager.restartLoader(1219, null, mLoader!!)
            } else {
                performDB(SaveStreamCommand(mode, list))
                mPaginator = list.paginator
                mPaginatorHasNoMorePages = mPaginator!!.hasNoMorePages()
                mStateManager!!.setPaginator(mode, mPaginator)
                mStateManager!!.setPaginatorHasNoMorePages(mode, mPaginatorHasNoMorePages)
            }
        }
    }

    /**
     * Completes the delete-then-fetch chain started by mode switches, search, filter and resets.
     * After a refresh save it only clears isRefreshed, so the first page is not fetched twice.
     */
    open fun onEventMainThread(pDeleteStreamCommand: DeleteStreamResult) {
        if (pDeleteStreamCommand.isDeleted) {
            if (isRefreshed) {
                isRefreshed = false
            } else {
                performAPI(getCommand(mMode, 1219))
            }
        }
    }

    /**
     * Mode switches are ignored while focus mode is on. Otherwise the stored filter position and
     * search mode are cleared before switching, and switching to MODE_ALL also clears the visible
     * search and filter.
     */
    fun onEventMainThread(pSwitchEvent: ApplyModeSwitchEvent) {
        // Only events for listing 1219 are handled.
        if (pSwitchEvent.listingType != 1219) return
        if (!isFocusEnabled()) {
            resetActionStreamFilterPosition()
            saveLastSateOfFocusMode()
            checkFocusModeEnabled()
            if (pSwitchEvent.mode == MODE_ALL) {
                resetVisuals()
            }
            switchMode(pSwitchEvent.mode)
            // Deleting the target mode's rows triggers the fetch through DeleteStreamResult.
            performDBWithProgress(DeleteStreamCommand(pSwitchEvent.mode))
        }
    }

    /**
     * The filter position is cleared, the focus state is saved and search mode is stored as on
     * before the switch. A non-null search is also shown, disables focus mode, and stores
     * MODE_SEARCH params before the delete triggers the fetch.
     */
    fun onEventMainThread(pSearchEvent: ApplySearchEvent) {
        if (!validSearchEvent(pSearchEvent)) return

        resetFilterPreference()
        saveLastStateOfFocusMode()
        enableSearchViewMode()

        switchMode(MODE_SEARCH)

        mPaginator = Paginator()

        mSearch = pSearchEvent.search
        // A null search resets to MODE_ALL through resetState, which also clears the search just
        // set.
        if (mSearch == null) {
            resetAndGetNewData()
            return
        }

        if (pSearchEvent.isFromVoice) {
            // A typed search is already in the search bar, so only a voice search is written into
            // it.
            mSearchHandler!!.setSearch(mSearch)
        }
        applySearchToFilters()
        disableFocusMode()

        mStateManager!!.setParams(MODE_SEARCH, getParams(MODE_SEARCH))

        performDBWithProgress(DeleteStreamCommand(MODE_SEARCH))
    }

    /**
     * Switches to MODE_FILTER, shows and records the filter, and stores its params. It then runs
     * the list-type checks so the adapter type matches the new filter.
     */
    fun onEventMainThread(pFilterEvent: ApplyFilterEvent) {
        if (!validFilterEvent(pFilterEvent)) return

        switchMode(MODE_FILTER)

        mPaginator = Paginator()

        mFilter = pFilterEvent.filterModel
        mFilterButton?.applyFilter(mFilter)

        StreamActionModelHelper.setCurrentFilter(mFilter)

        mStateManager!!.setParams(MODE_FILTER, getParams(MODE_FILTER))

        checkForTeamStream(mMode)
        checkForMultipleContacts(mMode)

        mCountOfNewItemsForCurrentFilter = 0
        // A null filter model is reset to MODE_ALL after the list type and params were computed.
        // Otherwise the cached filter rows are deleted, which triggers the fetch.
        if (mFilter == null) {
            resetAndGetNewData()
            return
        }

        performDBWithProgress(DeleteStreamCommand(MODE_FILTER))
    }

    /**
     * Null or empty fields become "" before the model is built. The result goes straight into the
     * filter handler with listing 1219 and MODE_FILTER, so it passes validFilterEvent and follows
     * the normal filter path.
     */
    fun onEventMainThread(multipleEvent: ApplyMultipleEvent) {
        if (!validMultipleEvent(multipleEvent)) return

        // TextUtils.isEmpty treats null and "" alike, so all three fields reach the model as
        // non-null strings.
        val filterText = if (TextUtils.isEmpty(multipleEvent.filterText)) "" else
                multipleEvent.filterText
        val contactIds = if (TextUtils.isEmpty(multipleEvent.contactIds)) "" else
                multipleEvent.contactIds
        val fakeFilterId = if (TextUtils.isEmpty(multipleEvent.fakeFilterId)) "" else
                multipleEvent.fakeFilterId

        val multipleFilterModel = MultipleFilterModel(filterText, contactIds, fakeFilterId)

        onEventMainThread(ApplyFilterEvent(1219,
            MODE_FILTER, multipleFilterModel))
    }

    /**
     * A saved account triggers a fresh update of predefined items and groups.
     */
    fun onEventMainThread(result: SaveAccountResult?) {
        updatePredefinedItemsAndGroups()
    }

    /**
     * Loads for another listing or for a mode that is no longer current are ignored. Otherwise the
     * list is replaced and pushed to the UI.
     */
    fun onEventMainThread(pContactsLoadResult: ContactsLoadResult) {
        if (!validContactsLoad(pContactsLoadResult)) return

        showProgress(false)
        mContacts = pContactsLoadResult.list
        propagateNewListToUi()
    }

    /**
     * Any stream settings change resets to MODE_ALL and fetches again.
     */
    fun onEventMainThread(event: StreamSettingsChangeEvent?) {
        resetAndGetNewData()
    }

    fun onEventMainThread(pAddNewStreamListItem: AddNewStreamListItem) {
        if (!validAddStreamListItemEvent(pAddNewStreamListItem)) return

        // The new contact is selected in the adapter so it is highlighted when the list reloads.
        val pSelectedId = pAddNewStreamListItem.contact.id
        (mRecyclerAdapter as PaginatingContactListAdapter<*>).binder.selectedId = pSelectedId
        // The position is saved for the current mode, and also for MODE_ALL when the current mode
        // is search or filter. The contact then keeps its place after returning to the unfiltered
        // stream. The save result restarts the list loader.
        performDB(SaveNewContactPositionCommand(1219, pSelectedId, mMode))

        // also keep the new item's position for the base mode
        if (mMode != MODE_ALL) {
            performDB(SaveNewContactPositionCommand(1219, pSelectedId, MODE_ALL))
        }

        // The filter button's count goes up by one for each added contact, even when no filter is
        // set.
        if (mFilterButton != null) {
            mCountOfNewItemsForCurrentFilter++
            mFilterButton!!.updateFilterCount(mFilter, mCountOfNewItemsForCurrentFilter)
        }
    }

    /**
     * Each position save for this listing reloads the list so the new contact shows up in place.
     */
    fun onEventMainThread(pSaveNewContactPositionResult: SaveNewContactPositionResult) {
        if (mLoader == null || !validNewContactPositionEvent(pSaveNewContactPositionResult)) return

        loaderManager.restartLoader(1219, null, mLoader!!)
    }

    fun onEventMainThread(pResetStatEvent: ApplyResetStateEvent) {
        // A reset is ignored while focus mode is enabled.
        if (pResetStatEvent.listingType == 1219 && !isFocusEnabled()) {
            resetState()
        }
    }

    fun onEventMainThread(pNoMorePagesEvent: NoMorePagesEvent) {
        if (!isVisible) return

        // Only events whose listing id equals the adapter's current list type are handled. After a
        // broken-filter failure, a toast is also shown when attached.
        if (pNoMorePagesEvent.listingId == (mRecyclerAdapter as StreamAdapter).listType) {
            if (ExceptionHelper.isBrokenFilterMessage(pNoMorePagesEvent.exception) && activity != null) {
                Toast.makeText(activity, getString(2132017384), Toast.LENGTH_SHORT).show()
            }
            mAllPagesLoaded = true
            mStateManager!!.setAllPagesLoaded(mMode, true)
            showProgress(false)
        }
    }

    /**
     * Every error hides progress and clears isRefreshed. Only a broken-filter message also empties
     * the list and deals with the focus state.
     */
    fun onEventMainThread(e: OnePageException?) {
        showProgress(false)
        isRefreshed = false

        if (ExceptionHelper.isBrokenFilterMessage(e)) {
            mContacts = ContactListItemList()

            val isLastStateFocusModeEnabled =
                focusSettingPreference!!.retrieveLastStateOfFocusMode(
                    getString(R.string.saved_last_state_of_focus_mode)
                )
            // A focus mode that was on before the failure is turned back on in the stored status.
            if (isLastStateFocusModeEnabled) {
                focusSettingPreference!!.saveFocusSettingMode(
                    getString(R.string.saved_focus_mode_status), true
                )
            }

            // With focus off, the stream falls back to MODE_ALL and the stored filter position is
            // cleared. With focus on, nothing happens when filters mode is on and no position is
            // stored. Otherwise the followed-up filter is posted again and the position set to -1.
            if (!isFocusEnabled()) {
                resetAndGetNewData()
                resetFilterPreference()
            } else {
                val filtersMode = focusSettingPreference!!.retrieveSavedFiltersMode(
                    getString(R.string.saved_filters_mode)
                )
                val filterPosition = filtersPreference!!.retrieveActionStreamFilterPosition(
                    getString(R.string.saved_actionstream_filter)
                )
                if (filtersMode && filterPosition == -1) return

                checkFocusModeEnabled()
                filtersPreference!!.saveActionStreamFilterPosition(
                    getString(R.string.saved_actionstream_filter), -1
                )
            }
        }
    }

    /**
     * Returns to MODE_ALL and deletes its cached rows. The DeleteStreamResult then fetches page
     * one unless a refresh is in progress.
     */
    private fun resetAndGetNewData() {
        resetState()
        performDBWithProgress(DeleteStreamCommand(mMode))
    }

    /**
     * Stores -1 as the filter position and writes the focus status back with its current value.
     */
    private fun resetFilterPreference() {
        val filtersPreference = FiltersPreferenceImpl()
        val focusSettingPreference = FocusSettingPreferenceImpl()
        filtersPreference.saveActionStreamFilterPosition(
                getString(R.string.saved_actionstream_filter), -1
        )
        focusSettingPreference.saveFocusSettingMode(
            getString(R.string.saved_focus_mode_status),
            focusSettingPreference.retrieveFocusSettingMode(
                getString(R.string.saved_focus_mode_status)
            )
        )
    }

    private fun disableFocusMode() {
        focusSettingPreference!!.saveFocusSettingMode(
            getString(R.string.saved_focus_mode_status), false
        )
    }

    /**
     * Copies the stored last state of focus mode into the current focus status.
     */
    private fun saveLastSateOfFocusMode() {
        val focusSettingPreference = FocusSettingPreferenceImpl()
        focusSettingPreference.saveFocusSettingMode(
            getString(R.string.saved_focus_mode_status),
            focusSettingPreference.retrieveLastStateOfFocusMode(
                getString(R.string.saved_last_state_of_focus_mode)
            )
        )
    }

    /**
     * Copies the current focus status into the last state. This is skipped while search mode is
     * stored as on, so a second search keeps the state saved before the first one.
     */
    private fun saveLastStateOfFocusMode() {
        val focusSettingPreference = FocusSettingPreferenceImpl()
        if (!filtersPreference!!.retrieveSearchMode(
                getString(R.string.saved_search_mode)
            )) {
            focusSettingPreference.saveLastStateOfFocusMode(
                getString(R.string.saved_last_state_of_focus_mode),
                focusSettingPreference.retrieveFocusSettingMode(
                    getString(R.string.saved_focus_mode_status)
                )
            )
        }
    }

    /**
     * Clears both the stored filter position and the search-mode flag.
     */
    private fun resetActionStreamFilterPosition() {
        val filtersPreference = FiltersPreferenceImpl()
        filtersPreference.saveActionStreamFilterPosition(
            getString(R.string.saved_actionstream_filter), -1
        )
        filtersPreference.saveSearchMode(getString(R.string.saved_search_mode), false)
    }

    private fun enableSearchViewMode() {
        filtersPreference!!.saveSearchMode(getString(R.string.saved_search_mode), true)
    }

    /**
     * Values other than MODE_ALL (no search or filter), MODE_SEARCH and MODE_FILTER are ignored.
     * The previous mode's search or filter is cleared and its new-contact positions are dropped
     * while mMode still holds the old value. mMode is assigned last.
     */
    private fun switchMode(mode: Int) {
        if (mode == MODE_ALL || mode == MODE_SEARCH || mode == MODE_FILTER) {
            if (mode != mMode) {
                // reset the previous mode
                if (mMode == MODE_SEARCH && mSearchHandler != null) {
                    mSearch = null
                    mSearchHandler!!.setSearch(null)
                }
                if (mMode == MODE_FILTER && mFilterButton != null) {
                    mFilter = null
                    mFilterButton!!.applyFilter(null)
                }

                removeNewContactsFromPreviousMode(mMode)

                switchState(mode)

                mMode = mode
            }
        }
    }

    /**
     * Creates the focus preference that isFocusEnabled reads. isFocusEnabled throws if this has
     * not run first.
     */
    private fun checkFocusModeEnabled() {
        initFocusSettingPreference()
        // The followed-up filter event is built for listing 1219 in MODE_FILTER, so
        // validFilterEvent accepts it. It is built only when focus mode is on and configured.
        if (isFocusEnabled()) {
            EventBus.getDefault().post(
                ApplyFilterEvent(
                    1219,
                    MODE_FILTER,
                    FilterModel(
                        getString(R.string.filter_text_followed_up),
                        null, null,
                        ContextCompat.getColor(requireContext(), R.color.ks_client_filters),
                        -1
                    )
                ))
        }
    }

    private fun initFiltersPreference() {
        filtersPreference = FiltersPreferenceImpl()
    }

    private fun initFocusSettingPreference() {
        focusSettingPreference = FocusSettingPreferenceImpl()
    }

    /**
     * The return reduces to two stored values: the focus status is on and the focus settings are
     * configured. Both must be true. Example: status on and not configured gives false, and status
     * off gives false either way.
     */
    private fun isFocusEnabled(): Boolean {
        val isFocusSetUpDone = FocusSettingRepositoryImpl()
            .isFocusSettingConfigured(Application.getContext().getString(2132017768),
                Application.getContext().getString(2132018179),
                Application.getContext().getString(2132017355),
                Application.getContext().getString(2132017409),
                getString(R.string.saved_filters_mode),
                getString(R.string.saved_state_type))

        return !(!focusSettingPreference?.retrieveFocusSettingMode(
            Application.getContext().getString(R.string.saved_focus_mode_status))!!) &&
                !(focusSettingPreference?.retrieveFocusSettingMode(
            Application.getContext().getString(R.string.saved_focus_mode_status))!! &&
                !isFocusSetUpDone.isFocusConfigured)
    }

    /**
     * The helper is created on first use and reused after that. onDestroy releases it.
     */
    private fun updatePredefinedItemsAndGroups() {
        if (predefinedItemUpdateHelper == null) {
            predefinedItemUpdateHelper = PredefinedItemUpdateHelper()
        }
        predefinedItemUpdateHelper?.updateItemsAndGroups()
    }

    /**
     * Any touch on the FAB layout collapses the menu. Returning false leaves the event unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun listenToFabTouchEvent() {
        binding.fragmentPaginatedContactListFabMenu.expandableFabLayout.setOnTouchListener {
                _, _ ->
            binding.fragmentPaginatedContactListFabMenu.expandableFabLayout.collapse()
            false
        }
    }

    private fun validFilterEvent(event: ApplyFilterEvent): Boolean {
        return event.listingType == 1219 &&
                event.mode == MODE_FILTER
    }

    private fun validSearchEvent(event: ApplySearchEvent): Boolean {
        return event.listingType == 1219 &&
                event.mode == MODE_SEARCH
    }

    private fun validMultipleEvent(event: ApplyMultipleEvent): Boolean {
        return event.listingType == 1219 &&
                event.mode == MODE_FILTER
    }

    private fun validNewContactPositionEvent(result: SaveNewContactPositionResult): Boolean {
        return result.listingId == 1219
    }

    /**
     * Requiring the current mode drops loads that were started before a mode switch.
     */
    private fun validContactsLoad(result: ContactsLoadResult): Boolean {
        return result.listingType == 1219 &&
                result.mode == mMode
    }

    /**
     * Rejects a null or invalid contact before its id is read.
     */
    private fun validAddStreamListItemEvent(event: AddNewStreamListItem): Boolean {
        return event.contact != null && event.contact.isValid
    }

    /**
     * Keys for saved instance state, written in onSaveInstanceState and read in onRestoreState.
     */
    companion object {
        private val TAG = StreamFragment::class.java.simpleName

        const val EXTRA_MODE = "mode"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_FILTER = "filter"
        const val EXTRA_SELECTED_ID = "selected_id"
        const val EXTRA_COUNTER_LOADER_STARTED = "counter_loader_started"

        @JvmStatic
        fun newInstance(): StreamFragment {
            return StreamFragment()
        }
    }

    init {
        // Gives initializeAdapter a non-null list before any load arrives.
        mContacts = ContactListItemList()
        mMode = MODE_ALL

        // The state manager gets MODE_ALL params at construction, so params works before any mode
        // switch.
        if (mStateManager == null) {
            mStateManager = StreamStateManager()
            mStateManager!!.setParams(MODE_ALL, getParams(MODE_ALL))
        }
    }
}
