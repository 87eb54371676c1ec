/*
 * Shows one contact's calls, taken from the fragment arguments, in a paged RecyclerView. Pages are
 * requested with CallsCommand. A matching CallsResult is saved with SaveCallsCommand and records
 * the page count, and a SaveCallsResult then runs loadViewData, where a CallsLoader for the
 * contact fills the adapter. Each displayResults call builds a new CallsAdapter over a copy of the
 * given list. Broadcast receivers for updates and deletions stay registered for the fragment's
 * whole lifetime, while event-bus registration follows the view.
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
import com.dradenor.android.api.contacts.view.CallsCommand
import com.dradenor.android.api.contacts.view.CallsResult
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveCallsCommand
import com.dradenor.android.database.commands.SaveCallsResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.notes.note.isReachedMaxNotes
import com.dradenor.android.utilities.paging.EndlessRecyclerOnScrollListener
import com.dradenor.databinding.FragmentNotesCallsBinding
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.internal.Paginator

class CallsFragment : BaseFragment() {
    private val TAG = CallsFragment::class.java.simpleName
    /**
     * The two ids share a value but have separate jobs: LOADER_ID names the LoaderManager loader,
     * and LISTING_ID tags commands, with results carrying any other listing id ignored.
     */
    private val LOADER_ID = 9393
    val LISTING_ID = 9393

    private var mLayoutManager: LinearLayoutManager? = null
    private var mAdapter: CallsAdapter? = null
    private var mData: List<ICustomViewItem>? = null
    private var mContactId: String? = null

    private var callsPage = 1
    private var callsMaxPage = 1
    private var isFragmentCreated = false

    private val updateCall = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            // This receiver outlives the view, so a broadcast that arrives while _binding is null
            // is ignored.
            if (intent.action == CALL_ACTION_UPDATE && _binding != null) {
                refresh()
            }
        }
    }

    private val deleteCall = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action == CALL_ACTION_DELETE && _binding != null) {
                var noteId = intent.getStringExtra("NOTE_ID")
                // A missing id becomes "-1", which leads to a full refresh instead of removing a
                // single row.
                if (noteId == null) noteId = "-1"
                if (noteId != "-1") {
                    mAdapter?.clearItemAt(noteId)
                    // If isReachedMaxNotes holds for the current page counters and the removal
                    // left the adapter empty, a new adapter showing only its NoteItem is set up
                    // and nothing is requested. Otherwise page one is requested again and the
                    // loader reloads.
                    if (isReachedMaxNotes(callsPage, callsMaxPage)) {
                        if (mAdapter?.contactViewItems?.size == 0) {
                            displayResults(ArrayList())
                            return
                        }
                    }
                    requestFirstPage()
                    loadViewData()
                } else {
                    refresh()
                }
            }
        }
    }

    private var _binding: FragmentNotesCallsBinding? = null
    private val binding get() = _binding!!

    private fun initializeRVManager() {
        mLayoutManager = LinearLayoutManager(requireContext())
        binding.rvNotesCalls.layoutManager = mLayoutManager
        binding.rvNotesCalls.isNestedScrollingEnabled = false
    }

    private fun loadViewData() {
        if (loaderManager()?.getLoader<List<ICustomViewItem>?>(LOADER_ID) != null) {
            loaderManager()?.getLoader<List<ICustomViewItem>?>(LOADER_ID)?.forceLoad()

        } else {
            loaderManager()?.initLoader(LOADER_ID, null,
                object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>?> {
                    override fun onCreateLoader(
                        id: Int,
                        args: Bundle?
                    ): Loader<List<ICustomViewItem>?> {
                        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                        return CallsLoader(context)
                            .setContactId(mContactId)
                    }

                    override fun onLoadFinished(
                        loader: Loader<List<ICustomViewItem>?>,
                        data: List<ICustomViewItem>?
                    ) {
                        // A one-row adapter with an empty result is left alone. With the check
                        // below, null or empty data never replaces the rows on screen.
                        if (mAdapter != null && mAdapter?.contactViewItems?.size == 1 && data?.size == 0) {
                            return
                        }
                        if (!data.isNullOrEmpty()) {
                            // clearItems empties the list, so addItems sees size 0 and only
                            // appends: [NoteItem] plus five loaded calls gives five rows.
                            mAdapter?.clearItems()
                            mAdapter?.addItems(data)
                            // Destroying the loader after use means the next loadViewData goes
                            // through initLoader and builds a new CallsLoader with the current
                            // mContactId, rather than calling forceLoad.
                            loaderManager()?.destroyLoader(LOADER_ID)
                        }
                    }

                    override fun onLoaderReset(loader: Loader<List<ICustomViewItem>?>) {}
                })
        }
    }

    private fun loaderManager() = LoaderManager.getInstance(this)

    private fun onOperationComplete() {
        showProgress(false)

        loadViewData()
    }

    fun displayResults(pResults: List<ICustomViewItem>) {
        mData = pResults

        populateViewData()
    }

    private fun populateViewData() {
        mData?.let {
            // The list is copied because CallsAdapter edits the list it is given. An empty list
            // makes the new adapter add its NoteItem row.
            val dealsList = it.toMutableList()
            mAdapter = CallsAdapter(
                activity,
                dealsList
            )

            _binding?.rvNotesCalls?.adapter = mAdapter
        }
    }

    private fun refresh() {
        displayResults(ArrayList())
        loadViewData()
        requestFirstPage()
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerReceivers() {
        // From API 34 a receiver registered at runtime must state whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits both receivers to broadcasts from this app. Older versions
        // take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.registerReceiver(
                updateCall,
                IntentFilter(CALL_ACTION_UPDATE),
                Context.RECEIVER_NOT_EXPORTED
            )
            activity?.registerReceiver(
                deleteCall,
                IntentFilter(CALL_ACTION_DELETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                updateCall,
                IntentFilter(CALL_ACTION_UPDATE)
            )
            activity?.registerReceiver(
                deleteCall,
                IntentFilter(CALL_ACTION_DELETE)
            )
        }
    }

    private fun requestFirstPage() {
        performAPIWithProgress(CallsCommand(mContactId, LISTING_ID))
    }

    private fun triggerPagination() {
        // onLoadMore ignores the page number it is given and advances callsPage only while it is
        // below callsMaxPage. With callsMaxPage 3 it requests pages 2 and 3, then stops; while
        // callsMaxPage stays 1, scrolling requests nothing.
        val onScrollListener = object : EndlessRecyclerOnScrollListener(
            mLayoutManager,
            callsPage
        ) {
            override fun onLoadMore(pCurrentPage: Int) {
                if (callsPage < callsMaxPage) {
                    callsPage++

                    val paginator = Paginator().setCurrentPage(callsPage)
                    performAPIWithProgress(CallsCommand(mContactId, paginator, LISTING_ID))
                }
            }
        }
        // Cleared first because setMenuVisibility calls this again, and stacked listeners would
        // each request the next page.
        binding.rvNotesCalls.clearOnScrollListeners()
        binding.rvNotesCalls.addOnScrollListener(onScrollListener)
    }

    /**
     * Saves the page under LISTING_ID and records the page count. The SaveCallsResult that follows
     * is what reloads the list.
     */
    fun onEventMainThread(result: CallsResult) {
        if (result.listingId == LISTING_ID) {
            performDB(SaveCallsCommand(result.calls, LISTING_ID))
            callsMaxPage = result.calls.paginator.maxPage
        }
    }

    private fun unRegisterReceivers() {
        activity?.unregisterReceiver(updateCall)
        activity?.unregisterReceiver(deleteCall)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the receivers span every view this
        // fragment creates.
        registerReceivers()
        val args = arguments
        if (args != null) {
            mContactId = args.getString(CONTACT_ID_PARAM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotesCallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceivers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isFragmentCreated = false
        unregisterForEventBus()
        loaderManager()?.destroyLoader(LOADER_ID)
    }

    override fun onRestoreState(pSavedInstanceState: Bundle?) {
        mData = pSavedInstanceState?.getParcelable<Parcelable>("data") as List<ICustomViewItem>?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentCreated = true
        registerForEventBus()
        initializeRVManager()
        // Starts with an empty adapter, which shows only its NoteItem row, before page one is
        // requested.
        displayResults(ArrayList())
        triggerPagination()
        requestFirstPage()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // isFragmentCreated is true only from onViewCreated until onDestroyView, so pagination is
        // re-armed only while binding can be read without throwing.
        if (isFragmentCreated) {
            if (menuVisible) {
                triggerPagination()
            }
        }
    }

    override fun showProgress(pIsProgress: Boolean) {
        binding.activityNotesCallsViewProgress.run {
            visibility = if (pIsProgress) View.VISIBLE else View.GONE
        }
    }

    fun onEventMainThread(pResult: SaveCallsResult) {
        // Only a successful save for this listing hides progress and reloads the list.
        if (pResult.isSaved && pResult.getListingId() == LISTING_ID) {
            onOperationComplete()
        }
    }

    fun onEventMainThread(e: NoMorePagesException) {
        showProgress(false)
    }

    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        // Outside the foreground nothing is shown or logged. A NoMorePagesException arriving here
        // is logged but not shown to the user.
        if (isInForeground) {
            if (pOnePageException !is NoMorePagesException) {
                ExceptionHelper.printMessage(activity, pOnePageException)
            }
            AnalyticsHelper.logException(
                activity,
                TAG,
                CallsFragment::class.java,
                true,
                pOnePageException
            )
        }

        pOnePageException.errorMessage
    }

    fun onEventMainThread(pException: Exception) {
        showProgress(false)

        if (isInForeground) {
            AnalyticsHelper.logException(
                activity,
                TAG,
                CallsFragment::class.java,
                true,
                pException
            )
        }
        pException.message
    }

    override fun initializeUI() {}
    override fun populate() {}
    override fun initLoaders() {}
    override fun update() {}

    companion object {
        const val CALL_ACTION_UPDATE = "CALL_ACTION_UPDATE"
        const val CALL_ACTION_DELETE = "CALL_ACTION_DELETE"
        const val CONTACT_ID_PARAM = "CONTACT_ID"

        @JvmStatic
        fun newInstance(contactId: String?): CallsFragment {
            val fragment = CallsFragment()
            val bundle = Bundle()
            bundle.putString(CONTACT_ID_PARAM, contactId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
