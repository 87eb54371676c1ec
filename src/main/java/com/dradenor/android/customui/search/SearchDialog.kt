/*
 * Base dialog fragment for a search screen whose result list loads more pages as the user scrolls.
 * onCreateView inflates the binding and sets up the list, with its load-more scroll listener,
 * layout manager and dividers, and then the SearchView, before handing over to the subclass
 * through loadAdapterAndMore. Subclasses provide submitSearch and loadMore, which are called from
 * the SearchView listener, from the scroll listener and from requestNextPageIfNeeded. The query is
 * kept in mSearchInput, written to the instance state under EXTRA_SEARCH and read back in
 * handleState.
 */
package com.dradenor.android.customui.search

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.customui.OnePageDialogFragment
import com.dradenor.android.customui.recyclerview.DividerItemDecoration
import com.dradenor.android.customui.recyclerview.RecyclerLayoutManager
import com.dradenor.android.deals.list.helper.ScrollForLoadMoreListener
import com.dradenor.databinding.FragmentSearchDialogBinding

abstract class SearchDialog : OnePageDialogFragment(), SearchView.OnQueryTextListener, ScrollForLoadMoreListener.OnLoadMoreListener {
    private var _binding: FragmentSearchDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between them.
     */
    protected val binding get() = _binding!!

    protected var mSearchInput: String? = null

    protected var mLayoutManager: LinearLayoutManager? = null

    protected var mScrollListener: ScrollForLoadMoreListener? = null

    /**
     * Keys for the arguments and the saved-state bundle shared with subclasses.
     */
    companion object {
        @JvmStatic
        protected val EXTRA_LISTING_ID = "listing_id"

        @JvmStatic
        protected val EXTRA_SEARCH = "search"
    }

    fun onClose() {
        this.dismiss()
    }

    /**
     * setStyle has to be called before the dialog is created, which is why it is in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme style resource
        setStyle(STYLE_NO_TITLE, 2132083038)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        _binding = FragmentSearchDialogBinding.inflate(inflater, container, false)
        initializeUI()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_SEARCH, mSearchInput)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here to stop it holding
        // destroyed views.
        _binding = null
    }

    override fun handleState(state: Bundle) {
        // Gets null when the bundle has no saved search.
        mSearchInput = state.getString(EXTRA_SEARCH, null)
    }

    private fun initializeUI() {
        // The scroll listener calls back into onLoadMore on this dialog.
        mScrollListener = ScrollForLoadMoreListener(this)
        binding.searchDialogRv.addOnScrollListener(mScrollListener!!)

        mLayoutManager = RecyclerLayoutManager(context)
        binding.searchDialogRv.setLayoutManager(mLayoutManager)
        binding.searchDialogRv.addItemDecoration(DividerItemDecoration(requireContext(), true))
        binding.searchDialogRv.setHasFixedSize(false)

        binding.searchDialogSearch.setOnQueryTextListener(this)
        binding.searchDialogSearch.setIconifiedByDefault(false)
        // Not iconified, so the search field is shown expanded and ready to edit instead of as an
        // icon.
        binding.searchDialogSearch.isIconified = false
        val searchTextView = binding.searchDialogSearch.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        // CAP_WORDS capitalises the first letter of each typed word.
        searchTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

        binding.searchDialogBtnCancel.setOnClickListener { onClose() }

        // Called last, so the subclass finds the list and the search view already configured.
        loadAdapterAndMore()
    }

    protected abstract fun loadAdapterAndMore()

    protected abstract fun submitSearch(input: String)

    protected abstract fun loadMore()

    override fun onLoadMore() {
        loadMore()
    }

    protected fun delayedNextPageNeededCheck() {
        // Posting waits until the pending layout pass, so childCount reflects the items just
        // bound.
        binding.searchDialogRv?.post {
            requestNextPageIfNeeded()
        }
    }

    protected fun requestNextPageIfNeeded() {
        // Equal counts mean every item is laid out at once, for example 8 of 8, so no scroll can
        // trigger loading and the next page is requested directly; with 10 of 20 nothing happens.
        // If mLayoutManager is null, both sides are null and compare equal, so loadMore still
        // runs.
        if (mLayoutManager?.childCount == mLayoutManager?.itemCount) {
            loadMore()
        }
    }

    /**
     * Returning true marks the query as handled by this listener.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        submitSearch(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Clearing the field submits the empty string at once; any other edit waits for an
        // explicit submit.
        if (TextUtils.isEmpty(newText)) {
            submitSearch(newText)
        }
        return true
    }

}
