/*
 * Shows one contact's meetings, calls and notes together in a single RecyclerView list. Each list
 * is fetched page by page: every API result records that type's max page and is handed to a
 * database save command, and every save result lowers pendingRequests. When that counter reaches
 * zero, AllNotesLoader reads the merged items for the contact and swaps them into the adapter.
 * Scrolling asks for the next page of each type that still has pages, and broadcast receivers on
 * the activity refresh the list or drop one item. Results arrive through onEventMainThread
 * handlers while the fragment is registered on the event bus, from onViewCreated to onDestroyView.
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
import com.dradenor.android.api.contacts.view.MeetingsCommand
import com.dradenor.android.api.contacts.view.MeetingsResult
import com.dradenor.android.api.contacts.view.NotesCommand
import com.dradenor.android.api.contacts.view.NotesResult
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveCallsCommand
import com.dradenor.android.database.commands.SaveCallsResult
import com.dradenor.android.database.commands.SaveMeetingsCommand
import com.dradenor.android.database.commands.SaveMeetingsResult
import com.dradenor.android.database.commands.SaveNotesCommand
import com.dradenor.android.database.commands.SaveNotesResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.notes.note.isReachedMaxNotes
import com.dradenor.android.utilities.paging.EndlessRecyclerOnScrollListener
import com.dradenor.databinding.FragmentAllNotesBinding
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.internal.Paginator

import java.util.ArrayList

class AllNotesFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView and is null otherwise.
     */
    private var _binding: FragmentAllNotesBinding? = null

    /**
     * Throws through !! when read outside that window, so late callbacks such as refresh and
     * updateAdapterWithRemovedItem check _binding first.
     */
    private val binding get() = _binding!!
    private val TAG = AllNotesFragment::class.java.simpleName
    /**
     * Tags every API and database command sent here, and each result handler ignores results whose
     * listingId differs.
     */
    val LISTING_ID = 9292
    private val LOADER_ID = 9292
    private var mContactId: String? = null
    /**
     * The list the next populateViewData hands to a new adapter; displayResults and onRestoreState
     * replace it.
     */
    private var mData: List<ICustomViewItem>? = ArrayList()
    private var mAdapter: AllNotesAdapter? = null
    private val firstPage = 1
    /**
     * Each type keeps the last page it requested and the max page reported by its latest API
     * result; both start at 1, so onLoadMore asks for nothing until a result reports more pages.
     */
    private var meetingsPage = 1
    private var notesPage = 1
    private var callsPage = 1
    private var meetingsMaxPage = 1
    private var notesMaxPage = 1
    private var callsMaxPage = 1
    /**
     * Counts requests whose save has not finished. requestFirstPage sets it to REQUESTS_COUNT,
     * onLoadMore adds one per page requested, and save results and generic exceptions subtract
     * one, clamped at 0.
     */
    private var pendingRequests = 0
    /**
     * True from onViewCreated until onDestroyView.
     */
    private var isFragmentCreated = false
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Must run before triggerPagination, because the scroll listener is built with mLayoutManager.
     */
    private fun initializeRVLayoutManager() {
        mLayoutManager = LinearLayoutManager(requireContext())
        binding.rvAllNotes.layoutManager = mLayoutManager
    }

    private fun loadViewData() {
        // An existing loader is rerun with forceLoad; otherwise initLoader creates one with these
        // callbacks.
        if (loaderManager()?.getLoader<ArrayList<ICustomViewItem>>(LOADER_ID) != null) {
            loaderManager()?.getLoader<ArrayList<ICustomViewItem>>(LOADER_ID)?.forceLoad()
        } else {
            loaderManager()?.initLoader(LOADER_ID, null, object : LoaderManager.LoaderCallbacks<ArrayList<ICustomViewItem>> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<ArrayList<ICustomViewItem>> {
                    // LoaderManager calls onCreateLoader only when no loader with LOADER_ID
                    // exists, so mContactId is read at that moment.
                    val loader = AllNotesLoader(this@AllNotesFragment.context).setContactId(mContactId)

                    return loader
                }

                override fun onLoadFinished(
                    loader: Loader<ArrayList<ICustomViewItem>>,
                    data: ArrayList<ICustomViewItem>?,
                ) {
                    // When the adapter holds exactly one item and the load came back empty, the
                    // method returns early, so that item stays and the loader is not destroyed.
                    mAdapter?.let {
                        val contactItems = it.contactViewItems
                        if (contactItems != null &&
                            contactItems.size == 1 &&
                            data != null && data.size == 0
                        ) {
                            return
                        }
                    }
                    // A null or empty result leaves the adapter unchanged; only a non-empty result
                    // replaces its whole content.
                    if (data != null && !data.isEmpty()) {
                        mAdapter?.clearData()
                        mAdapter?.addItems(data)

                        // Destroying the loader after a successful load sends the next
                        // loadViewData through initLoader, which builds a fresh loader.
                        loaderManager()?.destroyLoader(LOADER_ID)
                    }
                }

                override fun onLoaderReset(loader: Loader<ArrayList<ICustomViewItem>>) {
                }
            })
        }
    }

    override fun initializeUI() {
    }

    override fun initLoaders() {
    }

    override fun populate() {
    }

    override fun update() {
    }

    /**
     * The loader manager is scoped to this fragment; the nullable return type only makes callers
     * use safe calls.
     */
    private fun loaderManager(): LoaderManager? {
        return LoaderManager.getInstance(this)
    }

    /**
     * Runs after each save or failure and loads data only once every outstanding page is done. For
     * example, requestFirstPage sets 3; after the notes and calls saves the counter is 1 and
     * nothing loads, and the meetings save brings it to 0 and starts the loader. Progress is
     * hidden on every call, even while requests remain.
     */
    private fun onOperationComplete() {
        if (pendingRequests == 0) {
            pendingRequests = 0
            loadViewData()
        }
        showProgress(false)
    }

    /**
     * Builds a new adapter over a copy of mData on each call, so the previous adapter and its
     * items are dropped; a null mData keeps the current adapter.
     */
    private fun populateViewData() {
        mData?.let {
            mAdapter = AllNotesAdapter(activity, ArrayList(it))
            binding.rvAllNotes.adapter = mAdapter
        }
    }

    /**
     * Clears the screen, reloads what is already stored through the loader, then asks the server
     * for the first page of all three types again.
     */
    private fun refresh() {
        if (_binding == null) return
        displayResults(ArrayList())
        loadViewData()
        requestFirstPage()
    }

    /**
     * Each receiver acts only on its own action string, the same one it is registered with in
     * registerReceiver; the three update receivers call refresh.
     */
    private val updateNote = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            var action: String? = null
            if (intent != null) {
                action = intent.action
            }
            if ("NOTE_ACTION_UPDATE" == action) {
                refresh()
            }
        }
    }

    private val updateCall = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            var action: String? = null
            if (intent != null) {
                action = intent.action
            }
            if ("CALL_ACTION_UPDATE" == action) {
                refresh()
            }
        }
    }

    private val updateMeeting = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            var action: String? = null
            if (intent != null) {
                action = intent.action
            }
            if ("MEETING_ACTION_UPDATE" == action) {
                refresh()
            }
        }
    }

    /**
     * The delete receivers read the item id from the NOTE_ID extra; a missing extra becomes "-1",
     * which updateAdapterWithRemovedItem handles as a full refresh.
     */
    private val deleteNote = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            var action: String? = null
            if (intent != null) {
                action = intent.action
            }
            if ("NOTE_ACTION_DELETE" == action) {
                val noteId = intent?.getStringExtra(NOTE_ID) ?: "-1"
                updateAdapterWithRemovedItem(noteId)
            }
        }
    }

    private val deleteCall = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            var action: String? = null
            if (intent != null) {
                action = intent.action
            }
            if ("CALL_ACTION_DELETE" == action) {
                val noteId = intent?.getStringExtra(NOTE_ID) ?: "-1"
                updateAdapterWithRemovedItem(noteId)
            }
        }
    }

    private val deleteMeeting = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            var action: String? = null
            if (intent != null) {
                action = intent.action
            }
            if ("MEETING_ACTION_DELETE" == action) {
                val noteId = intent?.getStringExtra(NOTE_ID) ?: "-1"
                updateAdapterWithRemovedItem(noteId)
            }
        }
    }

    /**
     * From Android 13 (TIRAMISU) on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     * Older versions use the two-argument form, and the lint warning for it is suppressed.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerReceiver() {
        val filterUpdateNote = IntentFilter("NOTE_ACTION_UPDATE")
        val filterUpdateCall = IntentFilter("CALL_ACTION_UPDATE")
        val filterUpdateMeeting = IntentFilter("MEETING_ACTION_UPDATE")
        val filterDeleteNote = IntentFilter("NOTE_ACTION_DELETE")
        val filterDeleteMeeting = IntentFilter("MEETING_ACTION_DELETE")
        val filterDeleteCall = IntentFilter("CALL_ACTION_DELETE")
        val safeActivity = activity ?: return // Nullity check

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            safeActivity.registerReceiver(updateNote, filterUpdateNote, Context.RECEIVER_NOT_EXPORTED)
            safeActivity.registerReceiver(updateCall, filterUpdateCall, Context.RECEIVER_NOT_EXPORTED)
            safeActivity.registerReceiver(updateMeeting, filterUpdateMeeting, Context.RECEIVER_NOT_EXPORTED)
            safeActivity.registerReceiver(deleteNote, filterDeleteNote, Context.RECEIVER_NOT_EXPORTED)
            safeActivity.registerReceiver(deleteMeeting, filterDeleteMeeting, Context.RECEIVER_NOT_EXPORTED)
            safeActivity.registerReceiver(deleteCall, filterDeleteCall, Context.RECEIVER_NOT_EXPORTED)
        } else {
            safeActivity.registerReceiver(updateNote, filterUpdateNote)
            safeActivity.registerReceiver(updateCall, filterUpdateCall)
            safeActivity.registerReceiver(updateMeeting, filterUpdateMeeting)
            safeActivity.registerReceiver(deleteNote, filterDeleteNote)
            safeActivity.registerReceiver(deleteMeeting, filterDeleteMeeting)
            safeActivity.registerReceiver(deleteCall, filterDeleteCall)
        }
    }


    /**
     * Shows progress and sets the counter to one per type before sending the three first-page
     * commands, which carry no paginator.
     */
    private fun requestFirstPage() {
        showProgress(true)
        pendingRequests = REQUESTS_COUNT
        performAPIWithProgress(MeetingsCommand(mContactId, LISTING_ID))
        performAPIWithProgress(CallsCommand(mContactId, LISTING_ID))
        performAPIWithProgress(NotesCommand(mContactId, LISTING_ID))
    }

    /**
     * Clearing listeners first leaves a single listener, even though this runs from both
     * onViewCreated and setMenuVisibility. The page argument is ignored because each type tracks
     * its own page. For example, with max pages 3, 1 and 2 for meetings, notes and calls and every
     * page at 1, the first call requests meetings page 2 and calls page 2 (counter +2), and the
     * next call requests only meetings page 3.
     */
    private fun triggerPagination() {
        binding.rvAllNotes.clearOnScrollListeners()
        binding.rvAllNotes.addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager, firstPage) {
            override fun onLoadMore(page: Int) {
                if (meetingsPage < meetingsMaxPage) {
                    meetingsPage++
                    pendingRequests++

                    val paginator = Paginator()
                        .setCurrentPage(meetingsPage)
                    performAPIWithProgress(MeetingsCommand(mContactId, paginator, LISTING_ID))
                }
                if (notesPage < notesMaxPage) {
                    notesPage++
                    pendingRequests++

                    val paginator = Paginator()
                        .setCurrentPage(notesPage)
                    performAPIWithProgress(NotesCommand(mContactId, paginator, LISTING_ID))
                }
                if (callsPage < callsMaxPage) {
                    callsPage++
                    pendingRequests++

                    val paginator = Paginator()
                        .setCurrentPage(callsPage)
                    performAPIWithProgress(CallsCommand(mContactId, paginator, LISTING_ID))
                }
            }
        })
    }

    /**
     * Mirrors registerReceiver for all six receivers and is called from onDestroy.
     */
    private fun unRegisterReceiver() {
        activity?.unregisterReceiver(updateNote)
        activity?.unregisterReceiver(updateCall)
        activity?.unregisterReceiver(updateMeeting)
        activity?.unregisterReceiver(deleteNote)
        activity?.unregisterReceiver(deleteCall)
        activity?.unregisterReceiver(deleteMeeting)
    }

    /**
     * Removes the item from the adapter at once, then decides whether to go back to the server. It
     * only shows an empty list when all three isReachedMaxNotes checks pass and the adapter has no
     * items left. Every other case reloads through the loader and requests the first pages again.
     */
    private fun updateAdapterWithRemovedItem(itemId: String) {
        if (_binding == null) return
        // An id of -1 means the data on the current screen is reloaded
        if (itemId != "-1") {
            if (mAdapter != null) {
                mAdapter!!.clearItemAt(itemId)
            }

            val isMaxNoteCount = isReachedMaxNotes(notesPage, notesMaxPage)
            val isMaxCallsCount = isReachedMaxNotes(callsPage, callsMaxPage)
            val isMaxMeetingsCount = isReachedMaxNotes(meetingsPage, meetingsMaxPage)

            if (isMaxNoteCount && isMaxCallsCount && isMaxMeetingsCount) {
                if (mAdapter != null && mAdapter!!.contactViewItems != null && mAdapter!!.contactViewItems.size == 0) {
                    displayResults(ArrayList())
                } else {
                    loadViewData()
                    requestFirstPage()
                }
            } else {
                loadViewData()
                requestFirstPage()
            }
        } else {
            refresh()
        }
    }

    /**
     * Reads binding, so it needs the view to exist.
     */
    override fun showProgress(visible: Boolean) {
        binding.activityNotesCallsViewProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces mData and rebuilds the adapter; passing an empty list clears the screen.
     */
    fun displayResults(mData: List<ICustomViewItem>?) {
        this.mData = mData
        populateViewData()
    }

    /**
     * The receivers are registered here and unregistered in onDestroy, so they outlive the view.
     * The contact id comes from the arguments set by newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver()
        if (arguments != null) mContactId = arguments?.getString(CONTACT_ID_PARAM)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Registering for events before requestFirstPage lets results of the first requests reach
        // the handlers below.
        super.onViewCreated(view, savedInstanceState)
        isFragmentCreated = true
        registerForEventBus()
        initializeRVLayoutManager()
        displayResults(ArrayList())
        triggerPagination()
        requestFirstPage()
    }

    /**
     * Records the notes max page and saves the page under the same listing id; the counter only
     * drops when the save result arrives.
     */
    fun onEventMainThread(pResult: NotesResult) {
        if (pResult.listingId == LISTING_ID) {
            notesMaxPage = pResult.notes.paginator.maxPage
            performDB(SaveNotesCommand(pResult.notes, LISTING_ID))
        }
    }

    /**
     * Only successful saves tagged with LISTING_ID count. The decrement is clamped at zero, and
     * loading is decided in onOperationComplete.
     */
    fun onEventMainThread(pResult: SaveNotesResult) {
        if (pResult.isSaved() && pResult.listingId ==
            LISTING_ID
        ) {
            if (notesPage <= notesMaxPage) {
                pendingRequests--
                if (pendingRequests < 0) {
                    pendingRequests = 0
                }
            }
            onOperationComplete()
        }
    }

    /**
     * Same flow as notes, for calls.
     */
    fun onEventMainThread(pResult: CallsResult) {
        if (pResult.listingId == LISTING_ID) {
            callsMaxPage = pResult.calls.paginator.maxPage
            performDB(SaveCallsCommand(pResult.calls, LISTING_ID))
        }
    }

    /**
     * Same counting as SaveNotesResult, guarded by the calls page counters.
     */
    fun onEventMainThread(pResult: SaveCallsResult) {
        if (pResult.isSaved() && pResult.listingId ==
            LISTING_ID
        ) {
            if (callsPage <= callsMaxPage) {
                pendingRequests--
                if (pendingRequests < 0) {
                    pendingRequests = 0
                }
            }
            onOperationComplete()
        }
    }

    /**
     * Same flow as notes, for meetings.
     */
    fun onEventMainThread(pResult: MeetingsResult) {
        if (pResult.listingId == LISTING_ID) {
            meetingsMaxPage = pResult.meetings.paginator.maxPage
            performDB(SaveMeetingsCommand(pResult.meetings, LISTING_ID))
        }
    }

    /**
     * Same counting as SaveNotesResult, guarded by the meetings page counters.
     */
    fun onEventMainThread(pResult: SaveMeetingsResult) {
        if (pResult.isSaved() && pResult.listingId ==
            LISTING_ID
        ) {
            if (meetingsPage <= meetingsMaxPage) {
                pendingRequests--
                if (pendingRequests < 0) {
                    pendingRequests = 0
                }
            }
            onOperationComplete()
        }
    }

    /**
     * Only hides progress; pendingRequests is left unchanged.
     */
    fun onEventMainThread(e: NoMorePagesException?) {
        showProgress(false)
    }

    /**
     * Hides progress and leaves the counter unchanged. A message is shown only while in the
     * foreground and not for NoMorePagesException, and analytics logging is also limited to the
     * foreground.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        if (isInForeground) {
            if (pOnePageException !is NoMorePagesException) {
                ExceptionHelper.printMessage(activity, pOnePageException)
            }

            AnalyticsHelper.logException(
                activity,
                TAG,
                AllNotesFragment::class.java,
                true,
                pOnePageException,
            )
        }
    }

    /**
     * Any other failure counts as a finished request, so the counter can still reach 0 and the
     * loader shows whatever was saved. It is logged only while in the foreground.
     */
    fun onEventMainThread(pException: java.lang.Exception) {
        pendingRequests--
        if (pendingRequests < 0) {
            pendingRequests = 0
        }
        onOperationComplete()

        if (isInForeground) {
            AnalyticsHelper.logException(
                activity,
                TAG,
                AllNotesFragment::class.java,
                true,
                pException,
            )
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // isFragmentCreated guards the binding access, since binding throws before onCreateView or
        // after onDestroyView. Each call replaces the RecyclerView's scroll listener.
        if (isFragmentCreated && menuVisible) {
            triggerPagination()
        }
    }

    /**
     * Reads the "data" entry as a Parcelable and casts it to the item list; the next
     * populateViewData uses it.
     */
    override fun onRestoreState(pSavedInstance: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        mData = pSavedInstance?.getParcelable<Parcelable>("data") as List<ICustomViewItem>?
    }

    /**
     * Clears the binding and stops event delivery, and destroying the loader makes the next view
     * build a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
        isFragmentCreated = false
        unregisterForEventBus()

        loaderManager()?.destroyLoader(LOADER_ID)
    }

    /**
     * Receivers registered in onCreate are removed here, after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterReceiver()
    }

    /**
     * Inflates without attaching to the container; the fragment manager adds the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentAllNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        const val CONTACT_ID_PARAM = "CONTACT_ID"
        const val NOTE_ID = "NOTE_ID"
        /**
         * One request per list type: meetings, calls and notes.
         */
        const val REQUESTS_COUNT = 3

        /**
         * Stores the contact id under CONTACT_ID_PARAM, which onCreate reads back; a null id is
         * stored as null.
         */
        @JvmStatic
        fun newInstance(contactId: String?): AllNotesFragment {
            val fragment = AllNotesFragment()
            val args = Bundle()
            args.putString(CONTACT_ID_PARAM, contactId)
            fragment.arguments = args
            return fragment
        }
    }
}
