/*
 * A dialog fragment that shows a list of filters, grouped under expandable parent rows, and can
 * swap that list in place for a subclass-supplied options page. The open parameters come in
 * through handleState and are written back under the same keys in onSaveInstanceState.
 * onCreateView first builds filterModels from the subclass hook loadFilters plus any recent
 * filters, then wraps them in FiltersAdapter, and only then lets switchMode decide which adapter
 * the RecyclerView shows. Picking a leaf, clearing, or changing an option posts an event on the
 * default EventBus tagged with listId, so listeners can tell which list it is meant for.
 */
package com.dradenor.android.filters.view

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.android.filters.events.ApplyFilterEvent
import com.dradenor.android.filters.events.ApplyModeSwitchEvent
import com.dradenor.android.filters.events.ApplyRefreshEvent
import com.dradenor.android.filters.events.ApplyResetStateEvent
import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.android.preferences.filters.FilterModelHelper
import com.dradenor.android.preferences.filters.RecentFiltersRepository
import com.dradenor.android.utilities.rights.AccountRightsHelper
import com.dradenor.databinding.FilterPickerDialogBinding
import de.greenrobot.event.EventBus
import java.util.LinkedList
import java.util.Locale

/**
 * Subclasses fill the filter list and can override the options hooks. The base class owns layout,
 * mode switching and event posting.
 */
open class BaseFilterDialog : OnePageDialogFragment() {
    /**
     * Top-level rows of the list. Subclasses populate it in loadFilters. The recents step and
     * loadSubFiltersFromTable append to it with !!, so it must be non-null by then.
     */
    var filterModels: MutableList<FilterModel>? = null

    /**
     * Built once in initializeFilters and reused by showFilters, so parent expansion survives
     * switching to options and back.
     */
    private var defaultAdapter: FiltersAdapter? = null
    /**
     * Only assigned when recentsEnabled is true, which is the same condition saveFilterToRecents
     * checks before using it with !!.
     */
    private var recentsRepository: RecentFiltersRepository? = null

    /* dialog open params */
    var filterTitle: String? = null
    /**
     * listId is attached to every event this dialog posts.
     */
    var listId = 0
    var listMode = 0
    var preselectedMode = 0
    /**
     * Updated at the end of switchMode and saved with the instance state, so a recreated dialog
     * reopens on the same page.
     */
    var currentMode = 0
    var filterApplied = false
    var recentsEnabled = false
    var optionsEnabled = false

    var _binding: FilterPickerDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the style and no-title flag are
        // ignored.
        setStyle(STYLE_NO_TITLE, R.style.BaseFilterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterPickerDialogBinding.inflate(inflater, container, false)

        // Order matters: switchMode in initializeUI assigns defaultAdapter, so filters must be
        // built first or the list would get a null adapter.
        initializeFilters()
        initializeOptions()
        initializeUI()

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        binding.root.minimumWidth = dialogMinimumWidth()

        /* Root button listeners */
        binding.filterBtnClose.setOnClickListener { onClose() }
        binding.filterBtnOptions.setOnClickListener { onOptions() }
        binding.filterBtnClearFilter.setOnClickListener { onClearFilter() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun handleState(state: Bundle) {
        super.handleState(state)

        filterTitle = state.getString(EXTRA_TITLE)
        listId = state.getInt(EXTRA_LIST_ID)
        listMode = state.getInt(EXTRA_LIST_MODE)
        // The defaults chain: currentMode falls back to preselectedMode, which falls back to
        // MODE_FILTERS. A first open therefore starts on the preselected page, while restored
        // state returns to the last page shown.
        preselectedMode = state.getInt(EXTRA_PRESELECTED_MODE, MODE_FILTERS)
        currentMode = state.getInt(EXTRA_CURRENT_MODE, preselectedMode)
        filterApplied = state.getBoolean(EXTRA_FILTER_APPLIED, false)
        recentsEnabled = state.getBoolean(EXTRA_RECENTS_ENABLED, false)
        optionsEnabled = state.getBoolean(EXTRA_OPTIONS_ENABLED, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EXTRA_TITLE, filterTitle)
        outState.putInt(EXTRA_LIST_ID, listId)
        outState.putInt(EXTRA_LIST_MODE, listMode)
        outState.putInt(EXTRA_PRESELECTED_MODE, preselectedMode)
        outState.putInt(EXTRA_CURRENT_MODE, currentMode)
        outState.putBoolean(EXTRA_FILTER_APPLIED, filterApplied)
        outState.putBoolean(EXTRA_RECENTS_ENABLED, recentsEnabled)
        outState.putBoolean(EXTRA_OPTIONS_ENABLED, optionsEnabled)
    }

    private fun initializeOptions() = loadOptions()

    private fun initializeUI() {
        binding.apply {
            filterRv.layoutManager = LinearLayoutManager(context)
            // Item count changes as parents expand and collapse, so the list cannot assume a fixed
            // size.
            filterRv.setHasFixedSize(false)
        }
        showOptionArrow(optionsEnabled)
        switchMode(currentMode)
    }

    private fun invertOptionsArrow(invert: Boolean) {
        binding.filterImgOptions.rotation = if (invert) 180f else 0f
    }

    /**
     * Rotates the arrow 180 degrees only while the options page is shown.
     */
    private fun invertOptionsArrow(
        mode: Int = currentMode
    ) = invertOptionsArrow(mode == MODE_OPTIONS)

    private fun setTitle(title: String?) {
        binding.filterTvTitle.text = title
    }

    private fun showOptionArrow(show: Boolean) {
        binding.filterImgOptions.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showReset(show: Boolean) {
        binding.filterBtnClearFilter.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Flips between the two pages. Any mode other than MODE_FILTERS leads back to filters; for
     * example 0 becomes 1 and 1 becomes 0.
     */
    protected fun toggleMode(mode: Int = currentMode) {
        switchMode(if (mode == MODE_FILTERS) MODE_OPTIONS else MODE_FILTERS)
    }

    protected open fun loadFilters() = Unit

    /**
     * Appends a header model followed by the recent filters, with counters refreshed by
     * FilterModelHelper. It must run after loadFilters so the recents land at the end. The header
     * is drawn as a divider because its title matches saved_views_header. Nothing is added when
     * the recents list is empty.
     */
    private fun updateRecentFilterCounters() {

        if (recentsEnabled) {
            recentsRepository = RecentFiltersRepository(context, listId).apply {
                val filters = recentFilters!!

                if (filters.isNotEmpty()) {
                    filterModels!!.add(
                        FilterModel(
                            getString(R.string.saved_views_header),
                            null, null, -1, -1
                        )
                    )

                    val updated = FilterModelHelper.updateCounters(filters, filterModels)
                    filterModels!!.addAll(updated!!)
                }
            }
        }
    }

    /**
     * Saves the filter to recents, applies it and closes the dialog.
     */
    fun handleFilterSelection(filter: FilterModel?) {
        // Saving before posting and dismissing keeps the recents list current for the next time
        // the dialog opens.
        saveFilterToRecents(filter)
        applySelectedFilter(filter)

        dismiss()
    }

    protected open fun optionsTitle(): String? = null

    protected open fun selectedOptionTitle(): String? = null

    protected fun saveFilterToRecents(filter: FilterModel?) {
        if (recentsEnabled && filter != null) {
            // The two "all" views are matched by their localized titles and never stored as
            // recents.
            if (filter.title != getString(R.string.all_contacts_view) &&
                filter.title != getString(R.string.all_companies_view)
            ) {
                recentsRepository!!.saveFilter(filter)
            }
        }
    }

    /**
     * Posts the selected filter to listeners.
     */
    protected fun applySelectedFilter(filter: FilterModel?) =
        EventBus.getDefault().post(ApplyFilterEvent(listId, LIST_MODE_DEFAULT, filter))

    /**
     * Expects a hex string without '#'; for example "FF0000" becomes opaque red. Input
     * Color.parseColor rejects falls back to the child default color.
     */
    protected fun parseColor(color: String) = try {
        Color.parseColor("#$color")
    } catch (ex: Exception) {
        childColorDefault()
    }

    protected fun colorDefault() = getColor(R.color.colorPrimary)

    protected fun childColorDefault() = getColor(R.color.colorBlind)

    /**
     * Initialize filter models using the provided data.
     */
    protected fun initializeFilters() {
        // The subclass fills filterModels first, and the recents are then appended after them.
        loadFilters()
        updateRecentFilterCounters()
        // An empty list stands in when no filters were loaded, so the adapter always has a list.
        defaultAdapter = FiltersAdapter(context, filterModels ?: ArrayList())
    }

    /**
     * Convenience overload that queries the whole table, with no selection or arguments.
     */
    protected fun <T> loadSubFiltersFromTable(
        table: Uri,
        teamSortOrder: String?,
        teamTitle: String?,
        teamItem: Boolean,
        required: Boolean,
        filterLoader: FilterLoader<T>
    ): List<FilterModel> = loadSubFiltersFromTable(
        table,
        null,
        null,
        teamSortOrder,
        teamTitle,
        teamItem,
        required,
        filterLoader
    )

    protected fun <T> loadSubFiltersFromTable(
        table: Uri,
        teamSelection: String?,
        teamSelectionArgs: Array<String?>?,
        teamSortOrder: String?,
        teamTitle: String?,
        teamItem: Boolean,
        required: Boolean,
        filterLoader: FilterLoader<T>
    ): List<FilterModel> {
        val filters = LinkedList<FilterModel>()
        // Queries every column through the app-wide content resolver, using the given selection
        // and sort order.
        val cursor = Application.resolver.query(
            table,
            null,
            teamSelection,
            teamSelectionArgs,
            teamSortOrder
        )

        // A null cursor yields an empty list, and no group is added.
        if (cursor != null) {
            for (`object` in filterLoader.list(cursor)) {
                val filter = filterLoader.create(`object`)
                // Every child in the group gets the same team and multi-flag settings from the
                // arguments.
                filter.isTeam = teamItem
                filter.isMultiFlagRequired = required
                filters.add(filter)
            }
            // The loader reads the rows in list() before the cursor is closed here.
            cursor.close()

            // Non-empty results become one parent row titled teamTitle. The same children are also
            // returned to the caller.
            if (!filters.isEmpty()) {
                filterModels!!.add(FilterModel(teamTitle, filters, null))
            }
        }
        return filters
    }

    /**
     * Aims for 320dp. For example, at density 2.0 that is 640px: on a 1080px screen the result is
     * 640, and on a 600px screen it becomes 540, which is 90% of the width.
     */
    private fun dialogMinimumWidth(): Int {
        //width of the screen in pixels, ignoring any system specified decor
        val screenWidth = resources.displayMetrics.widthPixels
        val width = (320 * resources.displayMetrics.density).toInt()

        return if (width < screenWidth) width else (screenWidth * .9).toInt()
    }

    protected fun loggedUserNotRestricted() = AccountRightsHelper.notRestricted()

    protected fun loggedUserIsRestricted() = AccountRightsHelper.isRestricted()

    /**
     * -----------------------------------------
     * Subclass overrides
     * -----------------------------------------
     */


    /* Called when the dialog view is created */
    protected open fun loadOptions() = Unit

    /**
     * Progress is ignored for this dialog.
     */
    override fun showProgress(show: Boolean) = Unit

    /* Called on mode change to options */
    protected open fun optionsAdapter(): RecyclerView.Adapter<*>? = null

    /**
     * Defaults to false, so checkAndHandleOptionChange posts nothing unless a subclass reports a
     * change.
     */
    protected open fun optionChanged() = false

    /**
     * -----------------------------------------
     * Click events
     * -----------------------------------------
     */

    fun onClose() = dismiss()

    fun onOptions() = toggleMode()

    /**
     * Posts a switch back to MODE_FILTERS for this list, then closes.
     */
    fun onClearFilter() {
        submitClearFilter()
        dismiss()
    }

    protected fun checkAndHandleOptionChange() {
        if (optionChanged()) {
            submitOptionChange()
        }
    }

    protected fun submitClearFilter() {
        EventBus.getDefault().post(ApplyModeSwitchEvent(listId, MODE_FILTERS))
    }

    /**
     * Reset is posted before refresh, so listeners clear their state before reloading.
     */
    protected fun submitOptionChange() {
        EventBus.getDefault().post(ApplyResetStateEvent(listId))
        EventBus.getDefault().post(ApplyRefreshEvent(listId))
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    protected fun getColor(@ColorRes id: Int) = ContextCompat.getColor(requireContext(), id)

    protected fun switchMode(mode: Int) {
        if (mode == MODE_FILTERS) {
            // With options enabled, the filters page shows the selected option's title instead of
            // filterTitle.
            val title = if (optionsEnabled) selectedOptionTitle() else filterTitle
            setTitle(title)
            showFilters()
        } else if (mode == MODE_OPTIONS) {
            setTitle(optionsTitle())
            showOptions(optionsAdapter())
        }
        // Mode values other than the two known ones still update the arrow and currentMode, but
        // leave the list and title unchanged.
        invertOptionsArrow(mode)
        currentMode = mode
    }

    protected fun showFilters() {
        // The reset button appears only on the filters page, and only when a filter is already
        // applied.
        showReset(filterApplied)
        binding.filterRv.adapter = defaultAdapter
    }

    protected fun showOptions(adapter: RecyclerView.Adapter<*>?) {
        showReset(false)
        binding.filterRv.adapter = adapter
    }

    /**
     * Flattens the two-level model: each top-level model is one row, and its subFilters follow it
     * only while it is expanded.
     */
    inner class FiltersAdapter(
        context: Context?,
        private val filters: List<FilterModel>
    ) : RecyclerView.Adapter<FilterHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterHolder {
            val view = when (viewType) {
                VIEW_TYPE_LEAF -> inflater.inflate(R.layout.filter_item_child, viewGroup, false)
                VIEW_TYPE_PARENT -> inflater.inflate(R.layout.filter_item_parent, viewGroup, false)
                VIEW_TYPE_DIVIDER -> inflater.inflate(R.layout.filter_item_divider, viewGroup, false)
                else -> null
            }

            // A view type outside the three known ones leaves view null, and the !! throws.
            return FilterHolder(view!!)
        }

        @SuppressLint("RecyclerView")
        override fun onBindViewHolder(holder: FilterHolder, position: Int) {

            // Dividers have no content to bind
            if (getItemViewType(position) == VIEW_TYPE_DIVIDER)
                return

            val filter = getItem(position)!!

            holder.bind(filter)

            // A leaf click selects the filter and closes the dialog. A parent click toggles
            // expansion, which shifts every later position, hence the full notifyDataSetChanged.
            holder.itemView.setOnClickListener {
                if (filter.isLeafFilter) handleFilterSelection(filter)
                else {
                    // Expand or collapse our parent items
                    filter.isExpanded = !filter.isExpanded
                    if (filter.isExpanded) {
                        // Scroll to the expanded parent
                        binding.filterRv.scrollToPosition(position)
                    }
                }
                notifyDataSetChanged()
            }
        }

        /**
         * For example, A expanded with 3 children plus B collapsed gives 1+3+1 = 5 rows.
         */
        override fun getItemCount(): Int {
            var count = 0
            for (filter in filters) {
                if (filter.isExpanded) count += filter.subFilters.size
                count++
            }
            return count
        }

        /**
         * Walks the same flattened order as getItem. With the example above: position 0 is A
         * (parent), 1 to 3 are leaves, and 4 is B. Top-level rows whose title equals the
         * saved-views header return the divider type.
         */
        override fun getItemViewType(position: Int): Int {
            var i = 0
            for (filter in filters) {
                if (i == position) return if (filter.title == context?.getString(R.string.saved_views_header)) VIEW_TYPE_DIVIDER else VIEW_TYPE_PARENT
                if (filter.isExpanded) {
                    for (j in 0 until filter.subFilters.size) {
                        if (++i == position) return VIEW_TYPE_LEAF
                    }
                    i++
                } else {
                    i++
                }
            }
            // Positions past the end fall back to the default type.
            return super.getItemViewType(position)
        }

        /**
         * Must walk in exactly the same order as getItemViewType and getItemCount, or rows would
         * bind to the wrong model.
         */
        private fun getItem(position: Int): FilterModel? {
            var i = 0
            for (filter in filters) {
                if (i == position) return filter
                if (filter.isExpanded) {
                    val subFilters = filter.subFilters
                    val length = subFilters.size
                    for (j in 0 until length) {
                        if (++i == position) return subFilters[j]
                    }
                    i++
                } else {
                    i++
                }
            }
            return null
        }
    }

    /**
     * Looks up views by id once. Title is required in every inflated layout, while count and arrow
     * are used only if present.
     */
    class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var count: TextView? = null
        var more: View? = null

        init {
            title = itemView.findViewById(R.id.filter_title)
            count = itemView.findViewById(R.id.count)
            more = itemView.findViewById(R.id.arrow)
        }

        fun bind(filter: FilterModel) {
            if (filter.isLeafFilter) {
                title!!.text = filter.title
                title!!.setTextColor(filter.color)

                count?.apply {
                    // Renders as "(12)" with US locale digits. A negative count such as -1 hides
                    // the counter.
                    text = String.format(Locale.US, "(%d)", filter.count)
                    setTextColor(filter.color)
                    visibility = if (filter.count >= 0) View.VISIBLE else View.GONE
                }
            } else {
                title!!.text = filter.title
                // Parent rows always use the primary color rather than the model's color.
                title!!.setTextColor(ContextCompat.getColor(Application.context, R.color.colorPrimary))
            }

            // Parent filters have a "more" arrow
            more?.apply {
                // The arrow's selected state mirrors expansion, so a selector can flip it.
                isSelected = filter.isExpanded
                visibility = if (filter.isLeafFilter) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Lets subclasses turn cursor rows into objects (list) and each object into a FilterModel
     * (create).
     */
    protected interface FilterLoader<T> {
        fun list(cursor: Cursor): List<T>

        fun create(`object`: T): FilterModel
    }

    companion object {
        private const val TAG = "BaseFilterDialog"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_LIST_ID = "extra_list_id"
        const val EXTRA_LIST_MODE = "extra_list_mode"
        const val EXTRA_PRESELECTED_MODE = "extra_preselected_mode"
        const val EXTRA_CURRENT_MODE = "extra_current_mode"
        const val EXTRA_FILTER_APPLIED = "extra_filter_applied"
        const val EXTRA_RECENTS_ENABLED = "extra_recents_enabled"
        const val EXTRA_OPTIONS_ENABLED = "extra_options_enabled"
        /**
         * The list mode sent in every ApplyFilterEvent.
         */
        const val LIST_MODE_DEFAULT = 2
        const val FILTER_APPLIED_DEFAULT = true

        /**
         * Dialog mode
         */
        const val MODE_FILTERS = 0
        const val MODE_OPTIONS = 1

        /**
         * Returned by getItemViewType and mapped to layouts in onCreateViewHolder.
         */
        const val VIEW_TYPE_LEAF = 1
        const val VIEW_TYPE_PARENT = 2
        const val VIEW_TYPE_DIVIDER = 3

        // defaults to opening in filter mode
        const val PRESELECTED_MODE_DEFAULT = MODE_FILTERS
    }
}
