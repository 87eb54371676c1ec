/*
 * Shows one contact's meetings in a paged RecyclerView. Data goes from the API to the database and
 * back through a loader: a MeetingsResult is saved with SaveMeetingsCommand, a successful
 * SaveMeetingsResult triggers the loader, and the loader fills the adapter. Broadcasts for updates
 * and deletions re-run this chain. meetingsPage and meetingsMaxPage are shared between the scroll
 * listener and the API results. Receivers live from onCreate to onDestroy, longer than the view
 * binding, which exists only from onCreateView to onDestroyView, so code reached from receivers
 * checks _binding first.
 */
package com.dradenor.android.contacts.noteCall

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.BaseFragment
import com.dradenor.android.api.contacts.view.MeetingsCommand
import com.dradenor.android.api.contacts.view.MeetingsResult
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveMeetingsCommand
import com.dradenor.android.database.commands.SaveMeetingsResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.notes.note.isReachedMaxNotes
import com.dradenor.android.utilities.paging.EndlessRecyclerOnScrollListener
import com.dradenor.databinding.FragmentNotesCallsBinding
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.internal.Paginator

class MeetingsFragment : BaseFragment() {

    private val TAG = MeetingsFragment::class.java.simpleName
    /**
     * Sent with every API and database command, and checked on each result so results for other
     * listings are ignored.
     */
    val LISTING_ID = 9595
    private val LOADER_ID = 9595

    private var mAdapter: MeetingsAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null

    private var mData: List<ICustomViewItem>? = null


    private var mContactId: String? = null


    /**
     * meetingsPage is the last page requested; meetingsMaxPage comes from the newest API result,
     * so paging does nothing until a result raises it above 1.
     */
    private var meetingsPage = 1
    private var meetingsMaxPage = 1

    private var isFragmentCreated = false


    /**
     * Non-null only while the view exists; reading binding outside that window throws.
     */
    private var _binding: FragmentNotesCallsBinding? = null
    private val binding: FragmentNotesCallsBinding
        get() = _binding!!

    companion object {

        const val MEETING_ACTION_UPDATE = "MEETING_ACTION_UPDATE"
        const val MEETING_ACTION_DELETE = "MEETING_ACTION_DELETE"
        const val CONTACT_ID_PARAM = "CONTACT_ID"

        @JvmStatic
        fun newInstance(contactId: String?): MeetingsFragment {
            val fragment = MeetingsFragment()
            val args = Bundle()
            args.putString(CONTACT_ID_PARAM, contactId)
            fragment.arguments = args
            return fragment
        }
    }

    private val updateMeeting: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The binding check keeps a broadcast that arrives while no view exists from touching
            // the RecyclerView.
            if (intent?.action == MEETING_ACTION_UPDATE && _binding != null) {
                refresh()
            }
        }
    }

    private val deleteMeeting: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == MEETING_ACTION_DELETE && _binding != null) {
                // A missing NOTE_ID becomes "-1", which triggers a full refresh instead of a
                // single removal.
                val id = intent.getStringExtra("NOTE_ID") ?: "-1"
                if (id != "-1") {
                    mAdapter?.clearItemAt(id)
                    // After removing the row, an empty list at the last page is shown as an empty
                    // adapter, with its message item; otherwise page one is fetched again and the
                    // loader rerun.
                    if (isReachedMaxNotes(meetingsPage, meetingsMaxPage) && mAdapter?.contactViewItems?.size == 0) {
                        displayResults(ArrayList())
                    } else {
                        requestFirstPage()
                        loadViewData()
                    }
                } else {
                    refresh()
                }
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerReceivers() {
        // From API 33 (Tiramisu) onward a receiver for non-system broadcasts must declare whether
        // it is exported; RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(updateMeeting, IntentFilter(MEETING_ACTION_UPDATE), Context.RECEIVER_NOT_EXPORTED)
            activity?.registerReceiver(deleteMeeting, IntentFilter(MEETING_ACTION_DELETE), Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(updateMeeting, IntentFilter(MEETING_ACTION_UPDATE))
            activity?.registerReceiver(deleteMeeting, IntentFilter(MEETING_ACTION_DELETE))
        }
    }

    private fun unRegisterReceivers() {
        activity?.unregisterReceiver(updateMeeting)
        activity?.unregisterReceiver(deleteMeeting)
    }

    override fun populate() {
        // leave it
    }

    override fun update() {
        // leave it
    }

    override fun initializeUI() {
        // leave it
    }

    override fun initLoaders() {
        //leave it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so broadcasts can arrive while no view
        // exists.
        registerReceivers()

        arguments?.let {
            mContactId = it.getString(CONTACT_ID_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNotesCallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceivers()
    }

    /**
     * Clearing isFragmentCreated stops setMenuVisibility from touching the gone binding.
     * Destroying the loader stops its callbacks for the dead view, and the next loadViewData
     * creates it anew.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isFragmentCreated = false
        unregisterForEventBus()
        loaderManager()?.destroyLoader(LOADER_ID)
    }

    public override fun onRestoreState(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        mData = savedInstanceState?.getParcelable<Parcelable>("data") as List<ICustomViewItem>?
    }

    /**
     * The layout manager must exist before triggerPagination builds its listener with it.
     * displayResults with an empty list sets an adapter showing the message item until the first
     * page arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentCreated = true
        registerForEventBus()
        initializeRVManager()
        displayResults(ArrayList())
        triggerPagination()
        requestFirstPage()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // isFragmentCreated keeps this from touching binding before onViewCreated. Each visible
        // call replaces the scroll listener.
        if (isFragmentCreated && menuVisible) {
            triggerPagination()
        }
    }

    /**
     * Runs after a successful database save, so the loader reads the rows just written.
     */
    private fun onOperationComplete() {
        showProgress(false)
        loadViewData()
    }

    /**
     * Resets the list to the empty-state adapter, reruns the loader and fetches page one again.
     */
    private fun refresh() {
        displayResults(ArrayList())
        loadViewData()
        requestFirstPage()
    }

    private fun requestFirstPage() {
        performAPIWithProgress(MeetingsCommand(mContactId, LISTING_ID))
    }

    /**
     * The page is not shown yet: it is saved first, and the matching SaveMeetingsResult later
     * starts the load.
     */
    fun onEventMainThread(result: MeetingsResult) {
        if (result.listingId == LISTING_ID) {
            performDB(SaveMeetingsCommand(result.meetings, LISTING_ID))
            meetingsMaxPage = result.meetings.paginator.maxPage
        }
    }

    /**
     * Failed saves and saves for other listings are ignored, leaving the progress indicator as it
     * is.
     */
    fun onEventMainThread(result: SaveMeetingsResult) {
        if (result.isSaved && result.listingId == LISTING_ID) {
            onOperationComplete()
        }
    }

    /**
     * An existing loader is forced to reload; otherwise one is created with these callbacks. After
     * non-empty data is shown the loader is destroyed, so the next call creates a fresh one.
     */
    private fun loadViewData() {
        val manager: LoaderManager? = loaderManager()
        if (manager?.getLoader<Any>(LOADER_ID) != null) {
            manager?.getLoader<Any>(LOADER_ID)?.forceLoad()
        } else {

            manager?.initLoader(LOADER_ID, null, object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ICustomViewItem>> {
                    return MeetingsLoader(context)
                        .setContactId(mContactId)

                }

                override fun onLoadFinished(loader: Loader<List<ICustomViewItem>>, data: List<ICustomViewItem>?) {
                    // An empty result while the adapter holds one item leaves that item, such as
                    // the message item, in place.
                    if (mAdapter != null && mAdapter!!.contactViewItems.size == 1 && data != null && data.size == 0) {
                        // Do nothing
                    } else if (data != null && data.isNotEmpty()) {
                        // Clearing first leaves the list empty, so addItems does not drop a lone
                        // entry and simply appends data.
                        mAdapter?.clearItems()
                        mAdapter?.addItems(data)
                        loaderManager()?.destroyLoader(LOADER_ID)
                    }
                }

                override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {
                    // Do nothing
                }
            })

        }
    }
    override fun showProgress(visibility: Boolean) {
        binding.activityNotesCallsViewProgress.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun loaderManager(): LoaderManager? {
        // Scoped to this fragment, so LOADER_ID need only be unique among this fragment's loaders.
        return LoaderManager.getInstance(this)
    }

    private fun initializeRVManager() {
        mLayoutManager = LinearLayoutManager(requireContext())
        binding.rvNotesCalls.layoutManager = mLayoutManager
        binding.rvNotesCalls.setNestedScrollingEnabled(false)
    }

    /**
     * Every call builds a new adapter instead of updating the old one, so earlier adapter state is
     * dropped.
     */
    fun displayResults(data: List<ICustomViewItem>) {
        mData = data
        populateViewData()
    }

    private fun populateViewData() {
        if (mData != null) {
            // The adapter gets its own mutable copy, so its adds and removals never change the
            // list passed in.
            val `data` = mData?.let { it.toMutableList() } ?: mutableListOf()
            mAdapter = MeetingsAdapter(activity, `data`)
            binding.rvNotesCalls.adapter = mAdapter
        }
    }

    /**
     * lazy loading
     */
    private fun triggerPagination() {
        binding.rvNotesCalls.clearOnScrollListeners()
        binding.rvNotesCalls.addOnScrollListener(
            object : EndlessRecyclerOnScrollListener(mLayoutManager, meetingsMaxPage) {
                override fun onLoadMore(current_page: Int) {
                    if (meetingsPage < meetingsMaxPage) {
                        meetingsPage++
                        val paginator = Paginator()
                            .setCurrentPage(meetingsPage)

                        performAPIWithProgress(
                            MeetingsCommand(
                                mContactId, paginator, LISTING_ID
                            )
                        )
                    }
                }
            })
    }

    fun onEventMainThread(e: NoMorePagesException?) {
        showProgress(false)
    }

    /**
     * Every such error hides progress. The message is shown and the error logged only while the
     * fragment is in the foreground, and never for NoMorePagesException.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        if (isInForeground) {
            if (pOnePageException !is NoMorePagesException) {
                ExceptionHelper.printMessage(activity, pOnePageException)
            }
            AnalyticsHelper.logException(
                activity, TAG,
                MeetingsFragment::class.java, true, pOnePageException
            )
        }
        pOnePageException.errorMessage
    }

    /**
     * Other errors only hide progress and, in the foreground, are logged; the user sees no
     * message.
     */
    fun onEventMainThread(pException: Exception) {
        showProgress(false)
        if (isInForeground) {
            AnalyticsHelper.logException(
                activity, TAG,
                MeetingsFragment::class.java, true, pException
            )
        }
        pException.message
    }

}
