/*
 * Shows the deals of a contact or company in a RecyclerView. newInstance packs the ids and flags
 * into the fragment arguments, replacing null flags with defaults, and lazy getters read them back
 * on first use. initializeUI attaches the lazily created layout manager and adapter. Event
 * handlers then replace the list with database results or append API results. The scroll position
 * goes into the arguments on pause and comes back on resume, while saved instance state carries
 * both the item list and the position, which handleState reads back.
 */
package com.dradenor.android.deals.list.v2

import android.os.Bundle
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager

import com.dradenor.R
import com.dradenor.android.BaseFragmentV2
import com.dradenor.android.api.contacts.view.ApiDealsResult
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.deals.list.events.DbDealsResult
import com.dradenor.android.extensions.StringExt
import com.dradenor.databinding.FragmentDealsListBinding
import com.dradenor.logging.ThreadHelper

import java.io.Serializable

class DealListFragment : BaseFragmentV2() {
    companion object {
        private val TAG = DealListFragment::class.java.simpleName
        private const val LISTING_ID = 9985
        /**
         * The loader id reuses the same value as the listing id.
         */
        private const val LOADER_ID = LISTING_ID
        private const val OPENED_FROM_CONTACT_DEFAULT = false
        private const val LOAD_FROM_CONTACT_DEFAULT = true
        private const val LOAD_CLOSED_DEALS_DEFAULT = true
        private const val SHOW_CONTACT_INFO_DEFAULT = true
        private const val CONTACT_DEAL_INDEX_DEFAULT = 0
        private const val EXTRA_CONTACT_ID = "contact_id"
        private const val EXTRA_COMPANY_ID = "company_id"
        private const val EXTRA_PREVIOUS_SCREEN = "previous_activity"
        private const val EXTRA_LOAD_FROM_CONTACT = "load_from_contact"
        private const val EXTRA_OPENED_FROM_COMPANY = "opened_from_company"
        private const val EXTRA_LOAD_CLOSED_DEALS = "load_closed_deals"
        private const val EXTRA_SHOW_CONTACT_INFO = "show_contact_info"
        private const val EXTRA_CONTACT_DEAL_INDEX = "contact_deal_index"
        private const val EXTRA_STATE = "state"
        private const val EXTRA_DATA = "data"

        private const val MODE_CONTACT = "contact"
        private const val MODE_COMPANY = "company"

        /**
         * A null previousScreen makes requireNotNull throw IllegalArgumentException, while both
         * ids may be null. Each null flag or index is replaced by its default. For example,
         * newInstance(contactId = "c1", previousScreen = "s") stores load_from_contact = true,
         * opened_from_company = false, load_closed_deals = true, show_contact_info = true and
         * contact_deal_index = 0.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            contactId: String? = null,
            companyId: String? = null,
            previousScreen: String? = null,
            loadClosedDeals: Boolean? = null,
            openedFromCompany: Boolean? = null,
            loadFromContact: Boolean? = null,
            showContactInfo: Boolean? = null,
            contactDealIndex: Int? = null
        ) = DealListFragment().apply {
            val bundle = Bundle()
            bundle.putString(EXTRA_CONTACT_ID, contactId)
            bundle.putString(EXTRA_COMPANY_ID, companyId)
            bundle.putString(
                EXTRA_PREVIOUS_SCREEN,
                requireNotNull(previousScreen) { "Non-null previousScreen required!" }
            )
            bundle.putWithDefault(
                EXTRA_LOAD_FROM_CONTACT, loadFromContact, LOAD_FROM_CONTACT_DEFAULT
            )
            bundle.putWithDefault(
                EXTRA_OPENED_FROM_COMPANY, openedFromCompany, OPENED_FROM_CONTACT_DEFAULT
            )
            bundle.putWithDefault(
                EXTRA_LOAD_CLOSED_DEALS, loadClosedDeals, LOAD_CLOSED_DEALS_DEFAULT
            )
            bundle.putWithDefault(
                EXTRA_SHOW_CONTACT_INFO, showContactInfo, SHOW_CONTACT_INFO_DEFAULT
            )
            bundle.putWithDefault(
                EXTRA_CONTACT_DEAL_INDEX, contactDealIndex, CONTACT_DEAL_INDEX_DEFAULT
            )
            arguments = bundle
        }
    }

    private val binding: FragmentDealsListBinding by lazy {
        FragmentDealsListBinding.inflate(layoutInflater)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    /**
     * Reads showContactInfo on first access, so the arguments must already be in place. One
     * adapter is created per fragment instance and is reused each time initializeUI runs.
     */
    private val adapter: DealListAdapter by lazy {
        DealListAdapter(
            context,
            LISTING_ID,
            showContactInfo
        )
    }

    /**
     * When no arguments were set, this empty bundle makes the string getters return null, the
     * boolean getters false and the index 0, instead of the newInstance defaults.
     */
    private val inputArgs by lazy {
        arguments ?: Bundle()
    }

    private val contactId by lazy {
        inputArgs.getString(EXTRA_CONTACT_ID)
    }

    private val companyId by lazy {
        inputArgs.getString(EXTRA_COMPANY_ID)
    }

    private val previousScreen by lazy {
        inputArgs.getString(EXTRA_PREVIOUS_SCREEN)
    }

    private val loadFromContact by lazy {
        inputArgs.getBoolean(EXTRA_LOAD_FROM_CONTACT)
    }

    private val openedFromCompany by lazy {
        inputArgs.getBoolean(EXTRA_OPENED_FROM_COMPANY)
    }

    private val loadClosedDeals by lazy {
        inputArgs.getBoolean(EXTRA_LOAD_CLOSED_DEALS)
    }

    private val showContactInfo by lazy {
        inputArgs.getBoolean(EXTRA_SHOW_CONTACT_INFO)
    }

    private val contactDealIndex: Int by lazy {
        inputArgs.getInt(EXTRA_CONTACT_DEAL_INDEX)
    }

    /**
     * Holds the list most recently passed to displayResultsAndTrack or restored by handleState.
     * onSaveInstanceState casts it to Serializable, so the runtime list type must implement it.
     */
    private var data: List<ICustomViewItem>? = null

    /**
     * This state is read from the layout manager each time it is accessed, so every save in this
     * class stores the current position.
     */
    private val currentPosition: Parcelable?
        get() = layoutManager.onSaveInstanceState()
    /**
     * Holds the position captured before an adapter swap so it can be reapplied afterwards;
     * handleState also sets it from saved state.
     */
    private var listState: Parcelable? = null

    override fun baseLayoutId() = R.layout.fragment_deals_list
    override fun eventSubscriber(): Any = this

    override fun logTAG(): String = TAG

    override fun initializeUI() {
        binding.dealsList.layoutManager = layoutManager
        binding.dealsList.adapter = adapter
    }

    private fun loadDealsData() {
        TODO("loadDealsData()")
    }

    /**
     * Contact is checked first, so a contact id that passes notNullOrBlank wins even when a
     * company id is also present. If neither id passes, reading this throws IllegalStateException.
     */
    private val modeFromData: String
        get() = with(StringExt) {
            when {
                contactId.notNullOrBlank() -> MODE_CONTACT
                companyId.notNullOrBlank() -> MODE_COMPANY
                else -> throw IllegalStateException("Mode not deducible from data!")
            }
        }

    override fun onPause() {
        super.onPause()
        // Stores the layout manager's current state in the arguments, where
        // restorePositionFromBundle reads it back on the next resume.
        savePositionToBundle()
    }

    override fun onResume() {
        super.onResume()
        // The position saved on pause is applied before a new load starts.
        restorePositionFromBundle()
        loadDealsData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_DATA, data as Serializable?)
        // Uses the same keys that handleState reads, so the list and the position come back
        // together.
        outState.putParcelable(EXTRA_STATE, currentPosition)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reattaches the layout manager and adapter to the list view once the view state is
        // restored.
        initializeUI()
    }

    fun onEventMainThread(result: DbDealsResult) {
        ThreadHelper.logThreadSignature(TAG)
        // Database results replace the whole adapter contents.
        adapter.swap(result.deals.list)
    }

    fun onEventMainThread(result: ApiDealsResult) {
        ThreadHelper.logThreadSignature(TAG)
        // API results are appended after whatever the adapter already holds.
        adapter.addAll(result.deals.list)
    }


    private fun displayResultsAndTrack(data: List<ICustomViewItem>?) {
        // The list is shown first and only then recorded, so a null list still overwrites the
        // tracked data.
        displayResults(data)
        this.data = data
    }

    private fun displayResults(data: List<ICustomViewItem>?) {
        // The progress indicator is hidden even when the list is null and nothing else happens.
        showProgress(false)

        data ?: return

        // Capturing the position before the swap and reapplying it afterwards keeps the scroll
        // position when the items are replaced.
        savePosition()
        adapter.swap(data)
        restorePosition()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleState(state: Bundle) {
        data = state.getSerializable(EXTRA_DATA) as List<ICustomViewItem>?
        listState = state.getParcelable(EXTRA_STATE)
    }

    fun decrementContactDealIndex() = contactDealIndex
    fun incrementContactDealIndex() = contactDealIndex


    /**
     * Only String, Boolean and Int values are written. A null value or one of any other type
     * leaves the key unset.
     */
    private fun Bundle.putNonNull(key: String, value: Any?) {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
        }
    }

    /**
     * Writes the value when it is non-null, otherwise the default, which goes through the same
     * type filter.
     */
    private fun Bundle.putWithDefault(key: String, value: Any?, default: Any) =
        putNonNull(key, value ?: default)

    /**
     * The default argument is evaluated at call time, so it captures the layout manager state as
     * it is at that moment.
     */
    private fun savePosition(listState: Parcelable? = this.currentPosition) {
        this.listState = listState
    }

    private fun restorePosition(
        listState: Parcelable? = this.listState,
        layoutManager: LinearLayoutManager? = this.layoutManager
    ) {
        // A null state leaves the layout manager's position unchanged.
        listState ?: return
        layoutManager?.onRestoreInstanceState(listState)
    }

    private fun savePositionToBundle(
        bundle: Bundle? = this.arguments,
        state: Parcelable? = currentPosition
    ) {
        // Does nothing when the fragment has no arguments bundle.
        bundle?.putParcelable(EXTRA_STATE, state)
    }

    private fun restorePositionFromBundle(bundle: Bundle? = this.arguments) {
        val listState = bundle?.getParcelable<Parcelable>(EXTRA_STATE)
        restorePosition(listState)
    }
}
