/*
 * Shows the pipeline's deals as a paged list in one of three modes (all, search, filter); a
 * PipelineStateManager keeps each mode's params, paginator and paging flags. A load starts with a
 * DeletePipelineCommand that clears the mode's cached rows. Its DeletePipelineResult sends a
 * PipelineCommand, and the PipelineResult or NextPagePipelineResult deals are saved with
 * SavePipelineCommand. SavePipelineResult then restarts the loader, and a DealsLoadResult for the
 * current mode refills the list. Pending deals come first; modes that allow it move on to closed
 * deals when pending runs out. Handlers run on the main thread from EventBus and ignore events for
 * another listing id or mode.
 */
package com.dradenor.android.deals.pipeline

import de.greenrobot.event.EventBus
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.PaginatingListFragment
import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.PagingStateManager.MODE_FILTER
import com.dradenor.android.PagingStateManager.MODE_SEARCH
import com.dradenor.android.ShowMessageEvent
import com.dradenor.android.api.BaseCommand
import com.dradenor.android.api.NoMorePagesEvent
import com.dradenor.android.api.deals.NextPagePipelineResult
import com.dradenor.android.api.deals.PipelineCommand
import com.dradenor.android.api.deals.PipelineResult
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.database.commands.DeletePipelineCommand
import com.dradenor.android.database.commands.DeletePipelineResult
import com.dradenor.android.database.commands.SaveAccountResult
import com.dradenor.android.database.commands.SavePipelineCommand
import com.dradenor.android.database.commands.SavePipelineResult
import com.dradenor.android.deals.EditedDealInfo
import com.dradenor.android.deals.pipeline.event.DealsLoadResult
import com.dradenor.android.deals.pipeline.event.RefreshPipelineEvent
import com.dradenor.android.deals.pipeline.event.ShowPipelineOptions
import com.dradenor.android.deals.quickEdit.QuickEditActivity
import com.dradenor.android.deals.quickEdit.event.DealEditedEvent
import com.dradenor.android.deals.view.DealViewActivity
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyModeSwitchEvent
import com.dradenor.android.filters.events.ApplyRefreshEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.filters.events.ApplySearchEvent
import com.dradenor.android.filters.view.BaseFilterDialog
import com.dradenor.android.filters.view.PipelineFilterDialog
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl
import com.dradenor.android.focusmode.presentation.core.FiltersType
import com.dradenor.android.focusmode.presentation.core.UriDeserializer
import com.dradenor.android.focusmode.presentation.feature.filtermain.FilterMainActivity
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.View.applySideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.android.utilities.rights.AccountRightsHelper
import com.dradenor.databinding.FragmentPipelineBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Deal
import com.dradenor.models.DealList
import com.dradenor.models.Query
import com.dradenor.models.ResourceList
import com.dradenor.models.User
import com.dradenor.models.internal.Paginator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import com.dradenor.android.database.BaseCommand as DatabaseCommand
import com.dradenor.android.utilities.BaseCommand as UtilCommand

@Instrumented
open class PipelineFragment : PaginatingListFragment<Deal>() {

    /**
     * Replaced as a whole by DealsLoadResult and restoreResourcesList rather than changed in
     * place; itemsList hands it to the base class.
     */
    @JvmField
    protected var mDeals: DealList = DealList()
    private var mPipelineLoaderCallback: PipelineLoaderCallback? = null
    /**
     * Created in initializeUI. getParams(MODE_SEARCH), resetVisuals and switchMode out of search
     * dereference it, so they must not run before the UI is initialized.
     */
    private var mSearchHandler: PipelineSearchHandler? = null

    /**
     * Holds params, paginator and paging flags per mode so switchMode can bring back a mode's
     * paging where it was left. The fragment's own mPaginator and flags mirror the current mode's
     * entry and are written back after each change.
     */
    private var mStateManager: PipelineStateManager? = null

    private var _binding: FragmentPipelineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the non-null assertion throws outside
     * that window.
     */
    private val binding get() = _binding!!

    // 0: all deals, 1: search, 2: filter
    @JvmField
    protected var mMode = MODE_ALL
    /**
     * Closed-deal loading is tracked once for all-deals mode and once for search and filter
     * together, so a search does not overwrite whether all-deals had moved on to closed deals.
     */
    private var mLoadingClosedDealsAll = false
    private var mLoadingClosedDealsOther = false
    private var mSearch: String? = null
    /**
     * The filter's key selects special handling: "status" supplies the status itself, "stage"
     * forces pending, and the other keys decide whether pending may fall back to closed.
     */
    private var mFilter: FilterModel? = null
    /**
     * Maps a deal id to its position and pending state when it was edited. It goes to the adapter,
     * to QuickEditActivity and into saved state, and is cleared on every refresh, reset or mode
     * switch.
     */
    private var mEditedDeals: MutableMap<String, EditedDealInfo> = HashMap()
    private var mSelectedId: String? = null
    @JvmField
    protected var mOriginalEditedDealPosition = -1
    @JvmField
    protected var mOriginalEditedDealPending = false

    /**
     * Runs at construction, before any view or search handler exists, so only MODE_ALL params can
     * be built here. Those include the stored pipeline id and, for restricted users, owner_id,
     * which needs a logged-in user.
     */
    init {
        if (mStateManager == null) {
            mStateManager = PipelineStateManager()
            mStateManager!!.setMode(mMode)
            mStateManager!!.setParams(MODE_ALL, getParams(MODE_ALL))
        }
    }

    override fun initializeRefreshColors() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_green, R.color.primary_grey)
    }

    /**
     * A restored search is written into the new search handler, and search params are rebuilt only
     * if the state manager holds none yet. The handler must exist before getParams(MODE_SEARCH),
     * which dereferences it.
     */
    override fun initializeUI() {
        super.initializeUI()
        initializeTitleToolbar()
        initClickListeners()
        mSearchHandler = PipelineSearchHandler(activity, mSearchBar)
        if (mSearchBar != null && mSearch != null) {
            mSearchHandler!!.setSearch(mSearch)
            applySimpleFilter("Search")
            if (mStateManager!!.getParams(MODE_SEARCH).isEmpty()) {
                mStateManager!!.setParams(MODE_SEARCH, getParams(MODE_SEARCH))
            }
        }
        if (mFilterButton != null && mFilter != null) mFilterButton?.applyFilter(mFilter)
        mRecyclerAdapter = PipelineAdapter(activity)
    }

    override val listType: String
        get() = "deals"

    override val itemsList: ResourceList<Deal>
        get() = mDeals

    override fun createEmptyItem(): Deal = Deal()

    override fun initLoaders() {
        // Skipped until onCreate has created the callback; the bundle carries the current mode.
        if (mPipelineLoaderCallback != null) loaderManager.initLoader(LISTING_ID, modeBundle, mPipelineLoaderCallback!!)
    }

    override fun initializeAdapter() {
        (mRecyclerAdapter as PipelineAdapter).swapList(mDeals)
        (mRecyclerAdapter as PipelineAdapter).setEditedDeals(mEditedDeals)
        // Selection is re-applied only on restore, when the adapter is new and has lost it.
        if (!TextUtils.isEmpty(mSelectedId) && mRestoring) {
            setSelectedId(mSelectedId)
        }
    }

    override fun isItemValid(item: Deal): Boolean = item.isValid

    /**
     * Base-class requests use the params stored for the current mode, not freshly built ones, so
     * direct writes into the stored params, such as the status switch, take effect on the next
     * page.
     */
    override fun getParams(): Map<String, Any> = mStateManager!!.getParams(mMode)

    /**
     * Builds fresh params from the paginator plus the mode's criteria. A filter keyed "status"
     * brings its own status through toParams, so the computed one is skipped; search never gets
     * pipeline_id. Example: MODE_FILTER with a "tag" filter, pending, a stored pipeline id and a
     * restricted user gives the paging keys, status=pending, the tag params, pipeline_id and
     * owner_id. MODE_FILTER with no filter gives only the paging keys, pipeline_id and owner_id.
     */
    protected fun getParams(mode: Int): Map<String, Any?> {
        val params: MutableMap<String, Any?> = Query.params(paginator)
        when (mode) {
            MODE_SEARCH -> {
                params[EXTRA_STATUS] = status
                params.putAll(mSearchHandler!!.toParams())
            }
            MODE_FILTER -> mFilter?.let {
                if (it.key != "status")
                    params[EXTRA_STATUS] = status
                params.putAll(it.toParams())
            }
            MODE_ALL -> params[EXTRA_STATUS] = status
        }
        val pipelineId = getPipelineId()
        if (!TextUtils.isEmpty(pipelineId) && mode != MODE_SEARCH) params["pipeline_id"] = pipelineId
        // Throws if no user is logged in.
        val currentUser: User = Application.getLoggedUser()!!
        if (AccountRightsHelper.isRestricted(currentUser)) params["owner_id"] = currentUser.id
        return params
    }

    /**
     * Each perform method below runs its command only when the account may see the pipeline.
     * Otherwise it only hides the progress, so no API, util or database work starts and no result
     * event follows.
     */
    override fun performAPI(command: BaseCommand) {
        if (AccountRightsHelper.seesPipeline()) {
            super.performAPI(command)
        } else {
            showProgress(false)
        }
    }

    override fun performAPIWithProgress(command: BaseCommand) {
        if (AccountRightsHelper.seesPipeline()) {
            super.performAPIWithProgress(command)
        } else {
            showProgress(false)
        }
    }

    override fun performUtil(command: UtilCommand) {
        if (AccountRightsHelper.seesPipeline()) {
            super.performUtil(command)
        } else {
            showProgress(false)
        }
    }

    override fun performUtilWithProgress(command: UtilCommand) {
        if (AccountRightsHelper.seesPipeline()) {
            super.performUtilWithProgress(command)
        } else {
            showProgress(false)
        }
    }

    override fun performDB(command: DatabaseCommand) {
        if (AccountRightsHelper.seesPipeline()) {
            super.performDB(command)
        } else {
            showProgress(false)
        }
    }

    override fun performDBWithProgress(command: DatabaseCommand) {
        if (AccountRightsHelper.seesPipeline()) {
            super.performDBWithProgress(command)
        } else {
            showProgress(false)
        }
    }

    override fun populate() {
        super.populate()
        // On restore the filter button is re-applied after the base populate.
        if (mRestoring && mFilter != null && mFilterButton != null) {
            mFilterButton?.applyFilter(mFilter)
        }
    }

    private fun initClickListeners() {
        binding.fabMenuItem1QuickEdit.fabMenuItem1QuickEdit.setOnClickListener {
            // Clearing the position keeps DealEditedEvent from recording edits made in quick edit.
            // Quick edit gets the mode, params, paginator, closed flag and prior edits, and
            // returns its state through onActivityResult.
            mOriginalEditedDealPosition = -1
            Intent(activity, QuickEditActivity::class.java).apply {
                putExtra(EXTRA_MODE, mMode)
                putExtra("params", getParams(mMode) as Serializable)
                putExtra("paginator", paginator)
                putExtra("closed_loaded", loadingClosedDeals())
                putExtra(EXTRA_PREVIOUS_EDITED_DEALS, mEditedDeals as Serializable)
            }.also {
                startActivityForResult(it, QUICK_EDIT_REQUEST_CODE)
            }
        }
        binding.fragmentPipelineSwipeRefreshLayout.fragmentPaginatedListSearchAndFilters.fragmentPaginatedListFilterBtn.setOnClickListener {
            // Opens the shared filter screen for the pipelines filter type, outside focus mode.
            val filterType = FiltersType.PIPELINES
            Intent(activity, FilterMainActivity::class.java)
                .also {
                    it.putExtra("FOCUS_MODE_FILTER_TYPE", false)
                    it.putExtra("FILTERS_TYPE", filterType.toString())
                }
                .also { startActivity(it) }
        }
    }

    /**
     * A status or stage filter counts as already loading closed deals, so no pending-to-closed
     * switch happens for it. Example: MODE_FILTER with key "stage" returns true even while
     * mLoadingClosedDealsOther is false. MODE_ALL returns only mLoadingClosedDealsAll.
     */
    protected fun loadingClosedDeals(): Boolean {
        return when (mMode) {
            MODE_ALL -> return mLoadingClosedDealsAll
            MODE_SEARCH, MODE_FILTER -> {
                if (mFilter != null && (mFilter!!.key == "status" || mFilter!!.key == "stage")) {
                    return true
                }
                mLoadingClosedDealsOther
            }
            else -> false
        }
    }

    /**
     * Writes only the flag of the current mode's group, so mMode must already be the target mode
     * (switchMode runs first in the callers).
     */
    private fun setLoadingClosedDeals(loading: Boolean) {
        when (mMode) {
            MODE_ALL -> mLoadingClosedDealsAll = loading
            MODE_SEARCH, MODE_FILTER -> mLoadingClosedDealsOther = loading
        }
    }

    /**
     * Resetting in all-deals clears both flags; search or filter clears only the shared one.
     */
    private fun resetLoadingClosedDeals() {
        when (mMode) {
            MODE_ALL -> {
                mLoadingClosedDealsAll = false
                mLoadingClosedDealsOther = false
            }
            MODE_SEARCH, MODE_FILTER -> mLoadingClosedDealsOther = false
        }
    }

    /**
     * A status filter's value wins, and a stage filter's deals are pending (the deals of an open
     * stage, see DealHelper.getStatus), though it counts as loading closed deals so that it never
     * switches. Otherwise this is derived from the closed-loading flag, so every write of this
     * value into params must come after that flag changes.
     */
    private val status: String
        get() {
            if (mFilter != null && mFilter!!.key == "status") {
                return mFilter!!.value.toString()
            }
            if (mFilter != null && mFilter!!.key == "stage") return STATUS_PENDING
            return if (loadingClosedDeals()) STATUS_CLOSED else STATUS_PENDING
        }

    /**
     * Reads the pipeline chosen in the filter preferences under the default pipeline filter key;
     * an empty id leaves pipeline_id out of the params.
     */
    private fun getPipelineId(): String {
        val filterPreference: FiltersPreference = FiltersPreferenceImpl()
        val filterType = Application.getContext().getString(R.string.default_filter_pipeline)
        return filterPreference.retrievePipelineId(filterType)
    }

    /**
     * Empty string before the adapter exists, null when the adapter has no binder.
     */
    fun getSelectedId(): String? = if (mRecyclerAdapter == null) "" else (mRecyclerAdapter as PipelineAdapter).binder?.selectedId

    /**
     * Merges the quick-edit result. Returned ids found in the current list are marked as edited,
     * with their current position and pending state, and the loader restarts. The fragment then
     * takes over the edit screen's closed flag and paginator, so paging continues where that
     * screen left off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == QUICK_EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data?.extras != null) {
            val extras = data.extras
            if (extras != null) {
                val editedDealIds = extras.getStringArrayList("edited_deal_ids")
                if (editedDealIds != null && !editedDealIds.isEmpty()) {
                    for (deal in (mRecyclerAdapter as PipelineAdapter).getDealList()) {
                        if (editedDealIds.contains(deal.id)) {
                            val position = (mRecyclerAdapter as PipelineAdapter).getDealPosition(deal)
                            val isPending = STATUS_PENDING == deal.status
                            mEditedDeals[deal.id] = EditedDealInfo(deal.id, position, isPending)
                        }
                    }
                    (mRecyclerAdapter as PipelineAdapter).setEditedDeals(mEditedDeals)
                    loaderManager.restartLoader(LISTING_ID, modeBundle, mPipelineLoaderCallback!!)
                }
                // Must come before the status write, since status reads this flag.
                setLoadingClosedDeals(extras.getBoolean("closed_loaded"))
                mStateManager!!.getParams()[EXTRA_STATUS] = status

                mPaginator = extras.getSerializable("paginator") as Paginator?
                if (loadingClosedDeals() && !mPaginatorHasNoMorePages) {
                    if (mPaginator != null) {
                        if (mPaginator.currentPage.toInt() >= mPaginator.maxPage.toInt()) {
                            mPaginatorHasNoMorePages = true
                            propagateNewListToUi()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForEventBus()
        // The loader callback is created here, so initLoaders and every handler that restarts the
        // loader depend on onCreate having run.
        mPipelineLoaderCallback = PipelineLoaderCallback(context, LISTING_ID)
        mPipelineLoaderCallback?.setMode(mMode)
    }

    private fun applyWindowInsets() = with(binding) {
        toolbar.mainStreamContactsPipelineToolbar.applyTopAndSideInsets()
        fragmentPipelineSwipeRefreshLayout.fragmentPipelineRecyclerView.applySideInsets()
        fragmentPipelineSwipeRefreshLayout.fragmentPaginatedListSearchAndFilters.mainSearchFilterLayout.applySideInsets()
        fabMenuItem1QuickEdit.fabMenuItem1QuickEdit.applySideInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPipelineBinding.inflate(inflater, container, false)
        applyWindowInsets()


        // The base class's list, refresh, filter and search views are bound to this layout here;
        // initializeUI and later handlers use them.
        mSwipeRefreshLayout = binding.fragmentPipelineSwipeRefreshLayout.fragmentPipelineSwipeRefreshLayout
        mRecyclerView = binding.fragmentPipelineSwipeRefreshLayout.fragmentPipelineRecyclerView
        mFilterButton = binding.fragmentPipelineSwipeRefreshLayout.fragmentPaginatedListSearchAndFilters.fragmentPaginatedListFilterBtn
        mSearchBar = binding.fragmentPipelineSwipeRefreshLayout.fragmentPaginatedListSearchAndFilters.fragmentPaginatedListSearch

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration also happens in onCreate and onResume; unregistering here stops handlers
        // such as DealsLoadResult, which reads the binding, once the view is gone.
        unregisterForEventBus()
        _binding = null
    }

    fun onEventMainThread(clickEvent: DealClickEvent?) {
        // Handles clicks from this listing only. The row position and pending state are kept so
        // that a DealEditedEvent raised while the deal view is open is recorded against that row.
        if (clickEvent == null || clickEvent.listingId != LISTING_ID) return

        val deal = clickEvent.deal

        if (!TextUtils.equals(mSelectedId, deal.id)) {
            setSelectedId(deal.id)
            mRecyclerAdapter.notifyDataSetChanged()
        }

        Intent(context, DealViewActivity::class.java).also {
            it.putExtra("deal_id", deal.id)
            it.putExtra("previous_activity", "pipeline")
            mOriginalEditedDealPosition = clickEvent.position
            mOriginalEditedDealPending = STATUS_PENDING == deal.status
            startActivity(it)
        }
    }

    /**
     * Each field comes back only when its key is present. With a restored filter, filter-mode
     * params are rebuilt and then the filter's key is set to its value in the state manager's
     * current params.
     */
    override fun onRestoreState(extras: Bundle?) {
        super.onRestoreState(extras)
        mRestoring = extras != null
        if (mRestoring && extras != null) {
            if (extras.containsKey(EXTRA_MODE)) mMode = extras.getInt(EXTRA_MODE)
            if (extras.containsKey(EXTRA_LOADING_CLOSED_DEALS_ALL)) mLoadingClosedDealsAll = extras.getBoolean(EXTRA_LOADING_CLOSED_DEALS_ALL)
            if (extras.containsKey(EXTRA_LOADING_CLOSED_DEALS_OTHER)) mLoadingClosedDealsOther = extras.getBoolean(EXTRA_LOADING_CLOSED_DEALS_OTHER)
            if (extras.containsKey(EXTRA_SEARCH)) mSearch = extras.getString(EXTRA_SEARCH)
            if (extras.containsKey(EXTRA_FILTER)) mFilter = extras.getParcelable(EXTRA_FILTER)
            if (extras.containsKey(EXTRA_PREVIOUS_EDITED_DEALS)) mEditedDeals = extras.getSerializable(EXTRA_PREVIOUS_EDITED_DEALS) as MutableMap<String, EditedDealInfo>
            if (extras.containsKey(EXTRA_SELECTED_ID)) mSelectedId = extras.getString(EXTRA_SELECTED_ID)
            if (mFilter != null) {
                mStateManager!!.setParams(MODE_FILTER, getParams(MODE_FILTER))
                mStateManager!!.getParams()[mFilter!!.key] = mFilter!!.value.toString()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * The selected id is read from the adapter's binder rather than from mSelectedId.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_MODE, mMode)
        outState.putBoolean(EXTRA_LOADING_CLOSED_DEALS_ALL, mLoadingClosedDealsAll)
        outState.putBoolean(EXTRA_LOADING_CLOSED_DEALS_OTHER, mLoadingClosedDealsOther)
        outState.putString(EXTRA_STATUS, status)
        outState.putString(EXTRA_SEARCH, mSearch)
        outState.putParcelable(EXTRA_FILTER, mFilter)
        outState.putSerializable(EXTRA_PREVIOUS_EDITED_DEALS, mEditedDeals as Serializable)
        outState.putString(EXTRA_SELECTED_ID, getSelectedId())
    }

    /**
     * Order matters: switchMode runs first, so mMode is MODE_ALL when resetLoadingClosedDeals
     * clears both flags. resetVisuals clears any search or filter left from an earlier mode.
     */
    override fun resetState() {
        switchMode(MODE_ALL)
        resetVisuals()
        resetState(MODE_ALL)
    }

    override fun refresh() {
        // Modes that may fall back to closed start over from pending; the flag is cleared before
        // status is rewritten. Deleting the mode's cache then starts the DeletePipelineResult to
        // PipelineCommand chain.
        if (shouldSwitchStatus()) {
            setLoadingClosedDeals(false)
            mStateManager!!.getParams()[EXTRA_STATUS] = status
        }
        resetSelectionAndEditedDeals()

        mPaginator = Paginator()
        performDBWithProgress(DeletePipelineCommand(mMode))
    }

    /**
     * Clears the closed flags, rebuilds the mode's params and resets the paginator and every
     * paging flag in both the fragment and the state manager, then drops selection and edits.
     */
    private fun resetState(mode: Int) {
        resetLoadingClosedDeals()
        mStateManager!!.setParams(mode, getParams(mode))

        mPaginator = Paginator().also {
            mStateManager!!.setPaginator(mode, it)
        }
        mCurrentlyLoading = false.also {
            mStateManager!!.setCurrentlyLoading(mode, false)
        }
        mFirstPageLoaded = false.also {
            mStateManager!!.setFirstPageLoaded(mode, false)
        }
        mAllPagesLoaded = false.also {
            mStateManager!!.setAllPagesLoaded(mode, false)
        }
        mPaginatorHasNoMorePages = false.also {
            mStateManager!!.setPaginatorHasNoMorePages(mMode, false)
        }
        resetSelectionAndEditedDeals()
    }

    private fun resetSelectionAndEditedDeals() {
        setSelectedId("")

        mEditedDeals.clear()
        (mRecyclerAdapter as PipelineAdapter).setEditedDeals(mEditedDeals)
        mOriginalEditedDealPosition = -1
    }

    /**
     * Only turns the status param to closed and restarts paging at page 0; the caller decides when
     * to fetch. The flag is set before the status write because status reads it.
     */
    private fun switchPendingToClosed() {
        if (mMode != MODE_ALL && mMode != MODE_SEARCH && mMode != MODE_FILTER) return
        mPaginator = Paginator().setCurrentPage(0)
        setLoadingClosedDeals(true)
        mStateManager!!.getParams()[EXTRA_STATUS] = status
    }

    /**
     * Loads the target mode's saved paging state into the fragment's fields; mMode is left to
     * switchMode to change afterwards.
     */
    private fun switchState(mode: Int) {
        mStateManager!!.setMode(mode)
        mPaginator = mStateManager!!.getPaginator(mode)
        mCurrentlyLoading = mStateManager!!.getCurrentlyLoading(mode)
        mFirstPageLoaded = mStateManager!!.getFirstPageLoaded(mode)
        mAllPagesLoaded = mStateManager!!.getAllPagesLoaded(mode)
        mPaginatorHasNoMorePages = mStateManager!!.getPaginatorHasNoMorePages(mode)
    }

    /**
     * mSelectedId is kept even when no adapter exists yet, so initializeAdapter can apply it on
     * restore.
     */
    fun setSelectedId(selectedId: String?) {
        mRecyclerAdapter?.let {
            val binder = it as PipelineAdapter
            binder.binder?.setSelectedId(selectedId)
        }
        mSelectedId = selectedId
    }

    override fun restoreResourcesList(listToRestore: Serializable) {
        mDeals = DealList(listToRestore as ArrayList<Deal?>)
    }

    /**
     * Removes at most one invalid item, the last one; invalid items elsewhere stay.
     */
    override fun stripEmpties(array: ResourceList<Deal>): ResourceList<Deal> {
        if (array.isNotEmpty()) {
            val lastIndex = array.size - 1
            if (!array[lastIndex].isValid) array.removeAt(lastIndex)
        }
        return array
    }

    /**
     * After resetState mMode is MODE_ALL, so the matching DeletePipelineResult passes its mode
     * check and reloads.
     */
    private fun resetAndGetNewData() {
        resetState()
        performDBWithProgress(DeletePipelineCommand(MODE_ALL))
    }

    private fun resetVisuals() {
        mSearch = null
        mSearchHandler!!.setSearch(null)

        // Without a filter button mFilter is kept.
        if (mFilterButton != null) {
            mFilter = null
            mFilterButton!!.applyFilter(null)
        }
    }

    private fun initializeTitleToolbar() {
        val toolbarTitle = binding.toolbar.tvToolbarTitle
        toolbarTitle.visibility = View.VISIBLE
        toolbarTitle.text = getString(R.string.pipelines)
        toolbarTitle.setTextColor(resources.getColor(R.color.primary_dark_grey))
    }

    /**
     * Unknown modes and the current mode are ignored. Leaving search or filter clears that input
     * first; the new mode's saved paging state is loaded, mMode and the loader's mode are updated,
     * and selection and edits are dropped.
     */
    private fun switchMode(mode: Int) {
        if ((mode != MODE_ALL && mode != MODE_SEARCH && mode != MODE_FILTER) || mode == mMode) return
        if (mMode == MODE_SEARCH) {
            mSearch = null
            mSearchHandler!!.setSearch(mSearch)
        }
        if (mMode == MODE_FILTER && mFilterButton != null) {
            mFilter = null
            mFilterButton!!.applyFilter(mFilter)
        }
        switchState(mode)
        mMode = mode
        mPipelineLoaderCallback!!.setMode(mMode)
        resetSelectionAndEditedDeals()
    }

    /**
     * Once saved deals are in the database, restarting the loader reloads the list for the current
     * mode.
     */
    open fun onEventMainThread(event: SavePipelineResult) {
        showProgress(false)
        if (mPipelineLoaderCallback != null && event.isSaved) {
            loaderManager.restartLoader(LISTING_ID, modeBundle, mPipelineLoaderCallback!!)
        }
    }

    /**
     * A non-empty page is saved and its paginator taken. On the last page, closed loading marks
     * paging done, while pending loading in a mode that allows it switches to closed for the next
     * fetch. Example: all-deals, pending, page 4 of 4 becomes closed at page 0.
     */
    open fun onEventMainThread(resourcesResult: NextPagePipelineResult) {
        if (resourcesResult.listingType != LISTING_ID) return
        val deals = resourcesResult.deals
        if (deals != null && !deals.isEmpty()) {
            performDB(SavePipelineCommand(mMode, deals))
            mPaginator = deals.paginator
            if (mPaginator.hasNoMorePages()) {
                if (loadingClosedDeals()) {
                    mPaginatorHasNoMorePages = mPaginator.hasNoMorePages()
                } else {
                    if (STATUS_PENDING == status && shouldSwitchStatus()) {
                        switchPendingToClosed()
                    }
                }
            }
            mStateManager!!.setPaginator(mMode, mPaginator)
            mStateManager!!.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
            return
        }
        // No pending deals left: continue loading with closed deals
        if (STATUS_PENDING == status && shouldSwitchStatus() && !loadingClosedDeals()) {
            switchPendingToClosed()
            mDeals.setPaginator(Paginator().setCurrentPage(0))
            nextPage()
        } else if (deals != null) {
            mPaginator = deals.paginator
            if (!mPaginatorHasNoMorePages && mPaginator.currentPage.toInt() >= mPaginator.maxPage.toInt()) {
                mPaginatorHasNoMorePages = true
                propagateNewListToUi()
            }

            mStateManager!!.setPaginator(mMode, mPaginator)
            mStateManager!!.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
        }
        showProgress(false)
    }

    /**
     * First page of a fresh load for the current mode. The paging flags are cleared, then
     * non-empty deals are saved; paging counts as done only if closed deals were loading and the
     * paginator has no more pages.
     */
    open fun onEventMainThread(result: PipelineResult) {
        if (result.mode == mMode) {
            val deals = result.deals
            mFirstPageLoaded = false.also {
                mStateManager!!.setFirstPageLoaded(mMode, it)
            }
            mAllPagesLoaded = false.also {
                mStateManager!!.setAllPagesLoaded(mMode, it)
            }
            mPaginatorHasNoMorePages = false.also {
                mStateManager!!.setPaginatorHasNoMorePages(mMode, it)
            }
            if (deals != null && !deals.isEmpty()) {
                performDB(SavePipelineCommand(mMode, deals))

                mPaginator = deals.paginator
                mPaginatorHasNoMorePages = loadingClosedDeals() && mPaginator.hasNoMorePages()

                mStateManager!!.setPaginator(mMode, mPaginator)
                mStateManager!!.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
                return
            }
            // An empty first page restarts the loader to show what is cached and marks paging
            // done.
            showProgress(false)
            if (mPipelineLoaderCallback != null) {
                loaderManager.restartLoader(LISTING_ID, modeBundle, mPipelineLoaderCallback!!)
                mPaginator = mDeals.paginator
                mPaginatorHasNoMorePages = true

                propagateNewListToUi()
                mStateManager!!.setPaginator(mMode, mPaginator)
                mStateManager!!.setPaginatorHasNoMorePages(mMode, mPaginatorHasNoMorePages)
            }
        }
    }

    open fun onEventMainThread(event: DeletePipelineResult) {
        // The mode's cached rows are gone, so the first page is requested with freshly built
        // params; a result for a mode left meanwhile is dropped.
        if (event.mode == mMode) {
            performAPI(PipelineCommand(mMode, getParams(mMode)))
        }
    }

    /**
     * Clears the saved filter position and switches to search; the closed flag is cleared after
     * switchMode so it hits the search and filter flag. A null search returns to all deals and
     * reloads. Otherwise the text is written into the search bar only for voice input, params are
     * rebuilt and the search cache is cleared to start the load.
     */
    fun onEventMainThread(event: ApplySearchEvent) {
        if (validSearchEvent(event)) {
            resetFilterPreference()
            switchMode(MODE_SEARCH)
            setLoadingClosedDeals(false)
            mPaginator = Paginator()
            mSearch = event.search
            if (null == mSearch) {
                resetAndGetNewData()
            } else {
                if (event.isFromVoice) mSearchHandler!!.setSearch(mSearch)
                applySimpleFilter("Search")
                mStateManager!!.setParams(MODE_SEARCH, getParams(MODE_SEARCH))
                performDBWithProgress(DeletePipelineCommand(MODE_SEARCH))
            }
        }
    }

    private fun validSearchEvent(event: ApplySearchEvent): Boolean =
        event.listingType == LISTING_ID && event.mode == MODE_SEARCH

    /**
     * switchMode runs first so setLoadingClosedDeals clears the search and filter flag, and
     * mFilter is set before getParams(MODE_FILTER), which reads it.
     */
    fun onEventMainThread(filterResult: ApplyFilterEvent) {
        if (validateFilter(filterResult)) {
            switchMode(MODE_FILTER)
            setLoadingClosedDeals(false)
            mPaginator = Paginator()
            mFilter = filterResult.filterModel
            mFilterButton?.applyFilter(filterResult.filterModel)
            mStateManager!!.setParams(MODE_FILTER, getParams(MODE_FILTER))
            performDBWithProgress(DeletePipelineCommand(MODE_FILTER))
        }
    }

    private fun validateFilter(event: ApplyFilterEvent): Boolean =
        event.listingType == LISTING_ID && event.mode == MODE_FILTER

    /**
     * Only all-deals, search and filters keyed filter_id, tag or owner_id fall back from pending
     * to closed; other keys, such as status or stage, keep their own status.
     */
    private fun shouldSwitchStatus(): Boolean {
        return when (mMode) {
            MODE_ALL, MODE_SEARCH -> true
            MODE_FILTER -> if (mFilter != null && mFilter!!.key != null) {
                when (mFilter!!.key) {
                    "filter_id", "tag", "owner_id" -> true
                    else -> false
                }
            } else false
            else -> false
        }
    }

    /**
     * Shows the deals loaded for the current mode; if the account cannot see the pipeline the list
     * is emptied and nothing more loads. Fewer than 10 pending deals switch allowed modes to
     * closed and request a first closed page; exactly 10 ask for the next page. Example: 7 pending
     * in all-deals sends a PipelineCommand with status=closed, while 7 closed only stop the
     * progress.
     */
    fun onEventMainThread(event: DealsLoadResult) {
        if (validateDealsLoad(event)) {
            mDeals = DealList(event.dealItems)

            val shouldHideFAB = AccountRightsHelper.seesPipeline()
            if (!shouldHideFAB) {
                mDeals = DealList()
            }
            if (!mDeals.isEmpty()) {
                binding.fabMenuItem1QuickEdit.fabMenuItem1QuickEdit.show(true)
            } else {
                binding.fabMenuItem1QuickEdit.fabMenuItem1QuickEdit.hide(true)
            }
            propagateNewListToUi()

            if (shouldHideFAB) {
                if (mDeals.size < 10 && STATUS_PENDING == status) {
                    if (shouldSwitchStatus() && !loadingClosedDeals()) {
                        setLoadingClosedDeals(true)
                        // Flag first, then status; the paginator and done flags restart for the
                        // closed listing.
                        mStateManager!!.getParams()[EXTRA_STATUS] = status
                        mPaginator = Paginator()
                        mAllPagesLoaded = false
                        mPaginatorHasNoMorePages = false
                        performAPI(PipelineCommand(mMode, getParams(mMode)))
                    }
                } else if (mDeals.size == 10) {
                    nextPage()
                } else {
                    showProgress(false)
                }
            }
        }
    }

    private fun validateDealsLoad(event: DealsLoadResult): Boolean =
        event.listingId == LISTING_ID && event.mode == mMode

    /**
     * Records an edit only when a deal was opened from this list and is not yet recorded; the
     * pending state is the one captured at click time.
     */
    fun onEventMainThread(event: DealEditedEvent) {
        if (mOriginalEditedDealPosition > -1 && mEditedDeals[event.deal.id] == null) {
            val deal = event.deal
            mEditedDeals[event.deal.id] = EditedDealInfo(deal.id,
                (mRecyclerAdapter as PipelineAdapter).getDealPosition(deal),
                mOriginalEditedDealPending)
            (mRecyclerAdapter as PipelineAdapter).setEditedDeals(mEditedDeals)
        }
    }

    fun onEventMainThread(result: SaveAccountResult?) {
        (mRecyclerAdapter as PipelineAdapter).updateDealStageModel()
    }

    /**
     * Clears the saved pipelines filter position, clears search and filter only when returning to
     * all deals, switches mode and restarts the loader without a mode bundle.
     */
    fun onEventMainThread(modeSwitchEvent: ApplyModeSwitchEvent) {
        if (mPipelineLoaderCallback != null && modeSwitchEvent.listingType == LISTING_ID) {
            resetPipelinesFilterPreference()

            if (MODE_ALL == modeSwitchEvent.mode) {
                resetVisuals()
            }

            switchMode(modeSwitchEvent.mode)

            loaderManager.restartLoader(LISTING_ID, null, mPipelineLoaderCallback!!)
        }
    }

    /**
     * Stores -1 as the pipelines filter position, which ApplyRefreshEvent reads as no filter
     * applied.
     */
    private fun resetFilterPreference() {
        val filterPreference: FiltersPreference = FiltersPreferenceImpl()
        val defaultPosition = getString(R.string.default_filter_position)
        filterPreference.savePipelinesFilterPosition(defaultPosition, -1)
    }

    private fun resetPipelinesFilterPreference() {
        val filterPreference: FiltersPreference = FiltersPreferenceImpl()
        val defaultPosition = getString(R.string.default_filter_position)
        filterPreference.savePipelinesFilterPosition(defaultPosition, -1)
    }

    fun onEventMainThread(event: RefreshPipelineEvent?) {
        refresh()
    }

    fun onEventMainThread(event: ApplyResetStateEvent) {
        if (event.listingType == LISTING_ID) {
            resetState()
        }
    }

    /**
     * After the refresh, a saved filter position other than -1 means a filter was applied. The
     * filter model stored as JSON is then posted again as an ApplyFilterEvent, and any failure is
     * logged while the refresh stands.
     */
    fun onEventMainThread(event: ApplyRefreshEvent) {

        if (event.listingType == LISTING_ID) {
            refresh()

            val filterPreference: FiltersPreference = FiltersPreferenceImpl()
            val defaultPosition = getString(R.string.default_filter_position)
            val hasAppliedFilter =
                -1 != filterPreference.retrievePipelinesFilterPosition(defaultPosition)

            // Re-apply the saved filter after refreshing
            if (hasAppliedFilter) {
                try {
                    val filterModel = retrieveFilterModelFromGson()
                    filterModel.value = retrieveDoubleFilterValue(filterModel)
                    EventBus.getDefault().post(ApplyFilterEvent(LISTING_ID, MODE_FILTER, filterModel))
                } catch (e: Exception) {
                    ErrorHelper.logException(e)
                }
            }
        }
    }

    fun onEventMainThread(event: ShowMessageEvent) {
        if (event.listingId == LISTING_ID) {
            Utils.longToast(context, event.text)
        }
    }

    fun onEventMainThread(event: ShowPipelineOptions) {
        // Opens the filter dialog in options mode with the current mode and whether a filter is
        // applied.
        if (mFilterButton != null && event.listingId == LISTING_ID) {
            PipelineFilterDialog.Factory
                .create(mFilterButton!!.filterApplied(), BaseFilterDialog.MODE_OPTIONS, mMode)
                .show(requireFragmentManager(), "filter_picker")
        }
    }

    fun onEventMainThread(event: NoMorePagesEvent) {
        // Marks all pages loaded for the current mode in the fragment and, when present, in the
        // state manager.
        if (event.listingId == LISTING_ID) {
            mStateManager?.let {
                mAllPagesLoaded = true.also { _ ->
                    it.setAllPagesLoaded(mMode, true)
                }
            }
            showProgress(false)
        }
    }


    /**
     * A posted OnePageException or Exception only stops the progress indicator.
     */
    fun onEventMainThread(event: OnePageException?) {
        showProgress(false)
    }

    fun onEventMainThread(event: Exception?) {
        showProgress(false)
    }

    /**
     * Gson reads an untyped JSON number as Double; e.g. 3.0 turns into the Int 3, and non-Double
     * values pass through unchanged.
     */
    private fun retrieveDoubleFilterValue(filterModel: FilterModel): Any {
        return if (filterModel.value is Double) {
            (filterModel.value.toString().toDouble()).toInt()
        } else filterModel.value
    }

    /**
     * The filter model is kept as JSON in shared preferences; Uri fields need the registered
     * deserializer.
     */
    private fun retrieveFilterModelFromGson(): FilterModel {
        val gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriDeserializer())
            .create()
        val json = SharedPrefs.getFilterModel(Application.getContext())
        return gson.fromJson(json, FilterModel::class.java)
    }

    /**
     * A new bundle on each read, holding only the current mode for the loader.
     */
    val modeBundle: Bundle
        get() = Bundle().also {
            it.putInt(EXTRA_MODE, mMode)
        }

    companion object {

        private val TAG = PipelineFragment::class.java.simpleName
        /**
         * Used as Intent extras, saved-state keys and the status param name.
         */
        const val EXTRA_MODE = "mode"
        const val EXTRA_STATUS = "status"
        const val EXTRA_LOADING_CLOSED_DEALS_ALL = "loading_closed_deals_all"
        const val EXTRA_LOADING_CLOSED_DEALS_OTHER = "loading_closed_deals_other"
        const val EXTRA_SEARCH = "search"
        const val EXTRA_FILTER = "filter"
        const val EXTRA_PREVIOUS_EDITED_DEALS = "previous_edited_deals"
        const val EXTRA_SELECTED_ID = "selected_id"

        const val STATUS_PENDING = "pending"
        const val STATUS_CLOSED = "closed"
        /**
         * Matched in onActivityResult to pick out the quick-edit result.
         */
        const val QUICK_EDIT_REQUEST_CODE = 1555
        /**
         * Events carry this id so the fragment ignores those meant for other listings.
         */
        const val LISTING_ID = 9911

        @JvmStatic
        fun newInstance(): PipelineFragment = PipelineFragment()
    }
}
