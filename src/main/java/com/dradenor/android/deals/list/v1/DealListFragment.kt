/*
 * Shows a paged list of deals for a contact or a company, and event-bus messages drive its
 * loading. Cached deals arrive first as a DbDealsResult. A short cache triggers an
 * ApiDealsCommand, whose ApiDealsResult is appended to the DealsAdapter and written back to the
 * database. Further pages come from the scroll listener calling onLoadMore. When open deals run
 * out, the list can switch once to closed deals before showing the end message. contactDealIndex
 * counts deals started from here and triggers a resort of the contact's deals when the view is
 * destroyed.
 */
package com.dradenor.android.deals.list.v1

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.BaseFragment
import com.dradenor.android.api.APIManager
import com.dradenor.android.api.NoMorePagesEvent
import com.dradenor.android.api.contacts.view.ApiDealsCommand
import com.dradenor.android.api.contacts.view.ApiDealsResult
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.customui.view.model.DealItem
import com.dradenor.android.database.commands.AddDealsCommand
import com.dradenor.android.database.commands.AddDealsResult
import com.dradenor.android.database.commands.ResortContactDealsCommand
import com.dradenor.android.deals.edit.EditDealActivity
import com.dradenor.android.deals.list.events.DbDealsResult
import com.dradenor.android.deals.list.helper.ScrollForLoadMoreListener
import com.dradenor.android.deals.list.model.DealItemList
import com.dradenor.android.deals.view.DealViewActivity
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.databinding.FragmentDealsListBinding
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.internal.Paginator

class DealListFragment : BaseFragment(), ScrollForLoadMoreListener.OnLoadMoreListener {
    private val TAG = DealListFragment::class.java.simpleName

    companion object {

        /**
         * Tags clicks, API commands and adapters so that the handlers below act only on events
         * carrying this value.
         */
        const val LISTING_ID = 9985

        private const val EXTRA_SHOW_CONTACT_INFO = "show_contact_info"
        private const val EXTRA_PREVIOUS_SCREEN = "previous_activity"
        private const val EXTRA_LOAD_FROM_CONTACT = "load_from_contact"
        private const val EXTRA_OPENED_FROM_COMPANY = "opened_from_company"
        private const val EXTRA_LOAD_CLOSED_DEALS = "load_closed_deals"
        private const val EXTRA_CONTACT_DEAL_INDEX = "contact_deal_index"
        private const val EXTRA_DATA = "data"

        /**
         * Packs the arguments that handleExtras reads back in onCreate. Contact and company ids
         * are stored only when non-null, so a missing id reads back as null.
         */
        fun newInstance(
            contactId: String?,
            companyId: String?,
            previousActivity: String?,
            loadClosedDeals: Boolean,
            openedFromCompany: Boolean,
            loadFromContact: Boolean,
            showContactInfo: Boolean
        ): DealListFragment {
            val args = Bundle()
            contactId?.let {
                args.putString("contact_id", contactId)
            }
            companyId?.let {
                args.putString("company_id", companyId)
            }
            // A null previousActivity reads back in handleExtras as the default "contact_view",
            // because Bundle.getString with a default also replaces a stored null.
            args.putString(EXTRA_PREVIOUS_SCREEN, previousActivity)
            args.putBoolean(EXTRA_LOAD_FROM_CONTACT, loadFromContact)
            args.putBoolean(EXTRA_OPENED_FROM_COMPANY, openedFromCompany)
            args.putBoolean(EXTRA_LOAD_CLOSED_DEALS, loadClosedDeals)
            args.putBoolean(EXTRA_SHOW_CONTACT_INFO, showContactInfo)
            val fragment = DealListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentDealsListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared.
     * Reading it outside that window throws NullPointerException.
     */
    private val binding: FragmentDealsListBinding get() = _binding!!

    private var mAdapter: DealsAdapter? = null
    private var mContactId: String? = null
    private var mCompanyId: String? = null
    private var mPreviousScreen: String? = null
    private var mScrollListener: ScrollForLoadMoreListener? = null
    private var mDealsLoaderCallback: DealsLoaderCallback? = null
    private var mLoadFromContact = false
    private var mOpenedFromCompany = false
    /**
     * Starts at 0 and drops by one for each deal started from onAddDeal. A negative value at
     * onDestroyView triggers a resort of the contact's deals.
     */
    private var contactDealIndex = 0
    private var mLoadClosedDeals = false
    /**
     * True once the closed-deal phase has started, or from the start when closed deals were not
     * requested. The ApiDealsResult handler shows the end message only when it is true.
     */
    private var mClosedLoaded = false
    private var mShowContactInfo = false

    private fun handleExtras() {
        arguments?.run {
            mPreviousScreen = getString(EXTRA_PREVIOUS_SCREEN, "contact_view")
            mContactId = getString("contact_id")
            mCompanyId = getString("company_id")
            mLoadFromContact = getBoolean(EXTRA_LOAD_FROM_CONTACT, true)
            mOpenedFromCompany = getBoolean(EXTRA_OPENED_FROM_COMPANY, false)
            mShowContactInfo = getBoolean(EXTRA_SHOW_CONTACT_INFO, false)
            // With no default given, a missing key reads as false.
            mLoadClosedDeals = getBoolean(EXTRA_LOAD_CLOSED_DEALS)
            // When closed deals are not requested, the closed phase counts as already done, so the
            // first end of the open deals ends the list.
            mClosedLoaded = !mLoadClosedDeals
        }
    }

    private fun onAddDeal() {
        val dealIntent = Intent(activity, EditDealActivity::class.java)
        dealIntent.putExtra("contact_id", mContactId)
        dealIntent.putExtra(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
        if (mOpenedFromCompany) {
            dealIntent.putExtra("company_id", mCompanyId)
        }
        // Each new deal gets the next negative index: the first call passes -1 and the second
        // passes -2.
        dealIntent.putExtra(EXTRA_CONTACT_DEAL_INDEX, decrementContactDealIndex())
        // The activity is started on the host activity with request code 8861, so the result
        // arrives in the activity's onActivityResult.
        activity?.startActivityForResult(dealIntent, 8861)
    }

    fun decrementContactDealIndex(): Int {
        return --contactDealIndex
    }

    fun incrementContactDealIndex(): Int {
        return ++contactDealIndex
    }

    /**
     * Called from onStop. It restores both closed-deal flags from the arguments so the next load
     * begins with open deals again.
     */
    private fun resetLoadingVars() {
        arguments?.run {
            mLoadClosedDeals = getBoolean(EXTRA_LOAD_CLOSED_DEALS)
            mClosedLoaded = !mLoadClosedDeals
        }
    }

    /**
     * Runs from onDestroyView. With the index still 0, no deal was started from here and no
     * command is sent.
     */
    private fun resortDealsIfNeeded() {
        if (contactDealIndex < 0){
            performDB(
                ResortContactDealsCommand(mContactId)
            )
        }
    }

    /**
     * The scroll listener is kept in a field so the event handlers can enable and disable paging.
     * The add-deal button shows only when a contact id was passed.
     */
    override fun initializeUI() {
        mScrollListener = ScrollForLoadMoreListener(this)
        binding.dealsList.addOnScrollListener(mScrollListener!!)
        binding.dealsList.layoutManager = LinearLayoutManager(context)

        binding.fabMenuItem1AddDeal.fabMenuItem1AddDeal.visibility =
            if (mContactId == null) View.GONE else View.VISIBLE
    }

    private fun setupClickListeners() {
        binding.fabMenuItem1AddDeal.fabMenuItem1AddDeal.setOnClickListener { onAddDeal() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the loader callback and the event handlers read the ids and flags.
        handleExtras()
        registerForEventBus()
        mDealsLoaderCallback = DealsLoaderCallback(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentDealsListBinding.inflate(inflater, container, false)
        initializeUI()
        setupClickListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterForEventBus()
        resortDealsIfNeeded()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Saves the index and the adapter's current items so that onViewStateRestored can rebuild the
     * list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_CONTACT_DEAL_INDEX, contactDealIndex)
        mAdapter?.let {
            outState.putSerializable(EXTRA_DATA, it.dealItems)
        }
    }

    override fun onStop() {
        super.onStop()
        resetLoadingVars()
    }

    /*
    if the activity is killed or disconnected from the context
    then the data piled up in the adapter will be lost
    so we need to load it here
    */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The rebuilt list has no paginator. Here the adapter's contact-info flag comes from
        // mShowContactInfo, not from whether a contact id exists.
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            contactDealIndex = getInt(EXTRA_CONTACT_DEAL_INDEX, 0)
            if (containsKey(EXTRA_DATA)) {
                getSerializable(EXTRA_DATA)?.run {
                    // as? checks only that the value is an ArrayList; the element type is not
                    // checked at runtime.
                    val deals = this as? ArrayList<DealItem>
                    deals?.run {
                        val dealItemList = DealItemList()
                        dealItemList.addAll(this)
                        mAdapter = DealsAdapter(
                            context, dealItemList, LISTING_ID, mShowContactInfo
                        )
                        binding.dealsList.adapter = mAdapter
                    }
                }
            }
        }
    }

    /**
     * These BaseFragment hooks are empty here. Because showProgress does nothing, the
     * showProgress(false) calls in the exception handlers have no effect.
     */
    override fun populate() {

    }

    override fun update() {

    }

    override fun onRestoreState(savedInstanceState: Bundle?) {

    }

    override fun showProgress(show: Boolean) {

    }

    /**
     * Restarts an existing loader so it reloads with the current ids; otherwise it creates a new
     * one.
     */
    override fun initLoaders() {
        mDealsLoaderCallback?.let {
            if (it.isInitialized(loaderManager)) {
                it.restartLoader(loaderManager, mContactId, mCompanyId, mLoadFromContact)
            } else {
                it.initLoader(loaderManager, mContactId, mCompanyId, mLoadFromContact)
            }
        }
    }

    /**
     * Clicks from other listings are ignored. The deal view opens on the host activity with
     * request code 8852 and carries the origin flags this fragment received.
     */
    fun onEventMainThread(dealClickEvent: DealClickEvent?) {
        if (dealClickEvent != null && dealClickEvent.listingId == LISTING_ID) {
            val intent = Intent(context, DealViewActivity::class.java)
            intent.putExtra("deal_id", dealClickEvent.deal.id)
            intent.putExtra("user", dealClickEvent.owner)
            intent.putExtra(EXTRA_OPENED_FROM_COMPANY, mOpenedFromCompany)
            intent.putExtra(EXTRA_LOAD_FROM_CONTACT, mLoadFromContact)
            if (mOpenedFromCompany) {
                intent.putExtra("company_id", mCompanyId)
            }
            intent.putExtra(EXTRA_PREVIOUS_SCREEN, mPreviousScreen)
            activity?.startActivityForResult(intent, 8852)
        }
    }

    /**
     * A null paginator or perPage falls back to a page of 10. For example, 4 cached deals give 4 <
     * 10, which shows the spinner and starts a server fetch, while 10 or more cached deals enable
     * scroll paging instead. Here contact info is shown only when there is no contact id.
     */
    fun onEventMainThread(dbDealsResult: DbDealsResult) {
        val deals = dbDealsResult.deals
        val paginator = deals.paginator ?: Paginator()
        val listSize = deals.size

        val perPage = paginator.perPage ?: 10
        mAdapter = DealsAdapter(context, deals, LISTING_ID, mContactId == null)
        binding.dealsList.adapter = mAdapter
        // Fewer items than a full page: fetch the deals from the server.
        if (listSize < perPage) {
            binding.progressLoadMore.visibility = View.VISIBLE
            APIManager.perform(context, ApiDealsCommand(
                LISTING_ID,
                mLoadFromContact,
                mContactId,
                mCompanyId
            ))
        } else {
            mScrollListener?.enable()
        }
    }

    /**
     * Appends the server page and saves it. The contact variant of AddDealsCommand also stores the
     * paginator.
     */
    fun onEventMainThread(apiDealsResult: ApiDealsResult) {
        val deals = apiDealsResult.deals
        val paginator = deals.paginator
        binding.progressLoadMore.visibility = View.GONE
        mAdapter?.addDeals(deals)
        performDB(
            if (mLoadFromContact)
                AddDealsCommand.Factory.contact(deals, paginator)
            else
                AddDealsCommand.Factory.company(deals)
        )

        // With a null paginator both values default to 0, and 0 > 0 is false, so such a page is
        // never treated as the last.
        val currentPage = paginator?.currentPage ?: 0
        val maxPage = paginator?.maxPage ?: 0

        // On the last page with the closed phase done, the end message is shown and scroll paging
        // stops.
        if (
            ((paginator != null && paginator.hasNoMorePages()) ||
                    currentPage > maxPage) &&
            mClosedLoaded
        ) {
            mAdapter?.addMessageToList()
            mScrollListener?.disable()
        } else {
            // On the last open page with closed deals requested, the list switches to closed
            // deals, resets pagination and fetches their first page at once. Example: when the
            // open deals end, the status becomes "closed" and onLoadMore runs. When the closed
            // deals end later, mClosedLoaded is true, so the first branch shows the message.
            if (
                ((paginator != null && paginator.hasNoMorePages()) ||
                        currentPage > maxPage) &&
                mLoadClosedDeals
            ) {
                mClosedLoaded = true
                mAdapter?.setResetPagination(true)
                mAdapter?.setStatus("closed")
                onLoadMore()
            }
            mScrollListener?.enable()
        }
    }

    /**
     * Refreshes the list only when the database reports that deals were added.
     */
    fun onEventMainThread(pAddDealsResult: AddDealsResult) {
        if (pAddDealsResult.added) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Events for other listings are ignored. An empty DealItemList is passed to addDeals before
     * the end message is appended, and the spinner is hidden.
     */
    fun onEventMainThread(pNoMorePagesEvent: NoMorePagesEvent) {
        if (pNoMorePagesEvent.listingId == LISTING_ID) {
            val dealList = DealItemList()
            mAdapter?.addDeals(dealList)
            mAdapter?.addMessageToList()
            binding.progressLoadMore.visibility = View.GONE
        }
    }

    /**
     * The error message is shown and logged only while the fragment is in the foreground.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)
        if (isInForeground) {
            ExceptionHelper.printMessage(activity, pOnePageException)
            AnalyticsHelper.logException(activity, TAG, DealListActivity::class.java, true, pOnePageException)
        }
        pOnePageException.errorMessage
    }

    /**
     * Any other exception is only logged under TAG, and only while the fragment is in the
     * foreground. Nothing is shown to the user.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)
        if (isInForeground) {
            AnalyticsHelper.logException(activity, TAG, DealListActivity::class.java, true, pException)
        }
        pException.message
    }

    /**
     * Called by ScrollForLoadMoreListener and by the switch to closed deals. The adapter requests
     * its next page from the same contact or company source. The spinner is hidden again by
     * ApiDealsResult or NoMorePagesEvent.
     */
    override fun onLoadMore() {
        binding.progressLoadMore.visibility = View.VISIBLE
        mAdapter?.nextPage(mLoadFromContact, mContactId, mCompanyId)
    }
}
