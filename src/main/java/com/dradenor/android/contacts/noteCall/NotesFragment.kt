/*
 * Shows a contact's notes in a paged list: each page is fetched from the API, saved to the
 * database, then read back through a loader into the adapter. After the view is created, the
 * fragment sends the first-page command. The NotesResult handler stores the max page and saves the
 * notes, and the SaveNotesResult handler hides progress and reruns the loader. Scrolling requests
 * further pages until notesPage reaches notesMaxPage. Two broadcast receivers, alive from onCreate
 * to onDestroy, refresh the list when a note is updated and drop the item when a note is deleted.
 */
package com.dradenor.android.contacts.noteCall

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.BaseFragment
import com.dradenor.android.api.contacts.view.NotesCommand
import com.dradenor.android.api.contacts.view.NotesResult
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.database.commands.SaveNotesCommand
import com.dradenor.android.database.commands.SaveNotesResult
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.notes.note.isReachedMaxNotes
import com.dradenor.android.utilities.paging.EndlessRecyclerOnScrollListener
import com.dradenor.databinding.FragmentNotesBinding
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.internal.Paginator
import java.util.ArrayList

class NotesFragment : BaseFragment() {

    private val TAG = NotesFragment::class.java.simpleName

    /**
     * Tags every command sent from this fragment; the result handlers ignore any result whose
     * listing id differs.
     */
    val LISTING_ID = 9494
    private val LOADER_ID = 9494
    private var mData: List<ICustomViewItem>? = ArrayList()

    private var mAdapter: NotesAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Starts at 1 and only onLoadMore raises it.
     */
    private var notesPage = 1
    /**
     * Set from each NotesResult's paginator; until the first result arrives it stays 1, so
     * scrolling requests no further page.
     */
    private var notesMaxPage = 1
    private var mContactId: String? = null
    /**
     * True only between onViewCreated and onDestroyView; setMenuVisibility checks it before
     * touching the binding.
     */
    private var isFragmentCreated = false

    private var _binding: FragmentNotesBinding? = null
    /**
     * Throws if read while no view exists, so callers must run between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val updateNote = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // The receivers outlive the view, so the _binding check skips broadcasts that
                // arrive while no view exists.
                if (it.action == NOTE_ACTION_UPDATE && _binding != null) refresh()
            }
        }
    }

    private val deleteNote = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == NOTE_ACTION_DELETE && _binding != null) {
                    // A missing extra falls back to the sentinel "-1", which takes the full
                    // refresh path below.
                    val noteId = it.getStringExtra("NOTE_ID") ?: "-1"
                    if (noteId != "-1") {
                        mAdapter?.clearItemAt(noteId)
                        // If every page is already loaded and the removal left the adapter empty,
                        // an empty list is shown and nothing is requested. Otherwise the first
                        // page is fetched again and the loader rerun to fill the gap.
                        if (isReachedMaxNotes(notesPage, notesMaxPage)) {
                            if (mAdapter?.contactViewItems?.isEmpty() == true) {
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
    }

    private fun initializeRVManager() {
        mLayoutManager = LinearLayoutManager(requireContext())
        binding.rvNotes.layoutManager = mLayoutManager
        binding.rvNotes.isNestedScrollingEnabled = false
    }

    override fun initLoaders() {
    }

    private fun loadViewData() {
        // onLoadFinished destroys the loader after a non-empty load, so the next call creates a
        // fresh one; a loader kept after an empty load is just forced to reload.
        if (loaderManager()?.getLoader<Any>(LOADER_ID) != null) {
            loaderManager()?.getLoader<Any>(LOADER_ID)?.forceLoad()
        } else {
            loaderManager()?.initLoader(LOADER_ID, null, object : LoaderManager.LoaderCallbacks<List<ICustomViewItem>> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<ICustomViewItem>> {
                    return NotesLoader(context).setContactId(mContactId)
                }

                override fun onLoadFinished(loader: Loader<List<ICustomViewItem>>, list: List<ICustomViewItem>?) {
                    // An empty result never clears the adapter, so the list keeps its current
                    // items when the loader returns nothing.
                    if (mAdapter?.contactViewItems?.count() == 1 && list?.count() == 0) return
                    if (list != null && list.isNotEmpty()) {
                        mAdapter?.clearItems()
                        mAdapter?.addItems(list)
                        loaderManager()?.destroyLoader(LOADER_ID)
                    }
                }

                override fun onLoaderReset(loader: Loader<List<ICustomViewItem>>) {}
            })
        }
    }

    private fun loaderManager(): LoaderManager? = LoaderManager.getInstance(this)

    private fun onOperationComplete() {
        showProgress(false)
        loadViewData()
    }

    override fun update() {
    }

    override fun populate() {
    }

    override fun initializeUI() {
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the receivers stay active across view
        // recreation.
        registerReceiver()
        arguments?.let {
            mContactId = it.getString(CONTACT_ID_PARAM)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotesBinding.inflate(inflater, container, false)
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
        // Destroying the loader here keeps its callbacks from reaching the adapter after the view
        // is gone.
        loaderManager()?.destroyLoader(LOADER_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentCreated = true
        registerForEventBus()
        initializeRVManager()
        // Installs an empty adapter first so the list exists before any result arrives.
        displayResults(ArrayList())
        triggerPagination()
        // The chain continues in the NotesResult handler once the API answers.
        requestFirstPage()
    }

    private fun populateViewData() {
        mData?.let {
            // A new adapter over a mutable copy is built on every call; a null list leaves the
            // current adapter in place.
            mAdapter = NotesAdapter(activity, mData?.toMutableList() ?: ArrayList<ICustomViewItem>())
            binding.rvNotes.adapter = mAdapter
        }
    }

    private fun refresh() {
        displayResults(ArrayList())
        loadViewData()
        requestFirstPage()
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerReceiver() {
        // RECEIVER_NOT_EXPORTED exists only from API 33 and limits the receivers to broadcasts
        // from this app; older versions register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(updateNote, IntentFilter(NOTE_ACTION_UPDATE), Context.RECEIVER_NOT_EXPORTED)
            activity?.registerReceiver(deleteNote, IntentFilter(NOTE_ACTION_DELETE), Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity?.registerReceiver(updateNote, IntentFilter(NOTE_ACTION_UPDATE))
            activity?.registerReceiver(deleteNote, IntentFilter(NOTE_ACTION_DELETE))
        }
    }

    private fun requestFirstPage() {
        performAPIWithProgress(NotesCommand(mContactId, LISTING_ID))
    }

    private fun triggerPagination() {
        // Clearing first stops repeated calls from setMenuVisibility from stacking listeners that
        // would each request pages.
        binding.rvNotes.clearOnScrollListeners()
        binding.rvNotes.addOnScrollListener(object : EndlessRecyclerOnScrollListener(mLayoutManager, notesPage) {
            override fun onLoadMore(current_page: Int) {
                // Example: with notesMaxPage 3, scrolling requests pages 2 and 3, and later scroll
                // events do nothing.
                if (notesPage < notesMaxPage) {
                    notesPage++
                    val paginator: Paginator = Paginator().setCurrentPage(notesPage)
                    performAPIWithProgress(NotesCommand(mContactId, paginator, LISTING_ID))
                }
            }
        })
    }

    private fun unRegisterReceivers() {
        activity?.unregisterReceiver(updateNote)
        activity?.unregisterReceiver(deleteNote)
    }

    fun displayResults(data: List<ICustomViewItem>?) {
        mData = data
        populateViewData()
    }

    fun onEventMainThread(result: NotesResult) {
        if (result.getListingId() == LISTING_ID) {
            // The notes are saved before they are shown; the list refreshes only once
            // SaveNotesResult comes back.
            performDB(SaveNotesCommand(result.notes, LISTING_ID))
            notesMaxPage = result.notes.paginator.maxPage
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Reattaches paging when the fragment becomes visible, but only once the view exists, so
        // reading the binding cannot throw.
        if (isFragmentCreated && menuVisible) {
            triggerPagination()
        }
    }

    override fun showProgress(show: Boolean) {
        binding.activityNotesCallsViewProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun onEventMainThread(result: SaveNotesResult) {
        if (result.isSaved && result.getListingId() == LISTING_ID) {
            onOperationComplete()
        }
    }

    fun onEventMainThread(pException: NoMorePagesException) {
        showProgress(false)
    }

    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        if (isInForeground) {
            // A NoMorePagesException is logged but not shown to the user as a message.
            if (pOnePageException !is NoMorePagesException) {
                ExceptionHelper.printMessage(activity, pOnePageException)
            }
            AnalyticsHelper.logException(activity, TAG, NotesFragment::class.java, true, pOnePageException)
        }
    }

    fun onEventMainThread(pException: Exception) {
        showProgress(false)

        if (isInForeground) {
            AnalyticsHelper.logException(activity, TAG, NotesFragment::class.java, true, pException)
        }
    }

    companion object {

        const val CONTACT_ID_PARAM = "CONTACT_ID"

        const val NOTE_ACTION_DELETE = "NOTE_ACTION_DELETE"
        const val NOTE_ACTION_UPDATE = "NOTE_ACTION_UPDATE"

        @JvmStatic
        fun newInstance(contactId: String?): NotesFragment {
            val fragment = NotesFragment()
            val args = Bundle()
            args.putString(CONTACT_ID_PARAM, contactId)
            fragment.arguments = args
            return fragment
        }
    }
}
