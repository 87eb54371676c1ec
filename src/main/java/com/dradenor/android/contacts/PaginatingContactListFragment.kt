/*
 * Base fragment for contact lists that load page by page. It keeps the contacts in mContacts,
 * usually ending in a blank placeholder entry, and saves and restores that state across
 * recreation. It also sets the card scanner button label and shows the scanner dialogs. The main
 * path is propagateNewListToUi. First preLayoutChecks may add a placeholder. The first call then
 * runs populate and later calls run update. Last, postLayoutChecks removes or creates the
 * pagination indicator. Both populate and update post requestNextPageIfNeeded, so another page is
 * fetched when every item already fits on screen.
 */
package com.dradenor.android.contacts

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.arlib.floatingsearchview.FloatingSearchView
import com.dradenor.android.R
import com.dradenor.android.ResourceListFragment
import com.dradenor.android.cardscanner.CardScannerHelper
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.models.Contact
import com.dradenor.models.internal.Paginator
import com.dradenor.models.serializers.RequestMetadataSerializer
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the view binding, the adapter, the list type and the card scanner actions.
 */
abstract class PaginatingContactListFragment<VB : ViewBinding> : ResourceListFragment() {
    /**
     * Cleared in onDestroyView, so binding throws if it is read after the view is gone.
     */
    protected var _binding: VB? = null

    @JvmField
    protected var mSearchBar: FloatingSearchView? = null
    /**
     * Used as the prefix of every saved state key; a null value still yields the prefix "null."
     * through string concatenation.
     */
    protected abstract val contactListType: String?
    @JvmField
    protected var mContacts: ContactListItemList? = null

    /**
     * Set by stripEmpties on each call to show whether it dropped a trailing placeholder; written
     * to saved state.
     */
    private var mEmptyRemoved = false
    /**
     * Restored as true from any Bundle written by onSaveInstanceState, which makes
     * onActivityCreated re-render the saved list.
     */
    private var mRestoring = false
    private var mExtraBase: String? = null

    protected val binding: VB get() = _binding!!

    /**
     * While mPaginator is null, each read returns a new Paginator that is not stored anywhere.
     */
    protected val paginator: Paginator get() = mPaginator ?: Paginator()

    abstract fun initializeAdapter()
    protected abstract fun showCardScanner()
    protected abstract fun startCardScanner()
    protected abstract fun startEditContactActivity(contact: Intent)
    protected abstract fun importInitiated()
    protected abstract fun chooseContact()
    protected abstract fun updateFabLabel(label: String)

    private fun openUpgradeWebPage() {
        val url = Uri.parse("https://www.vendor.example/crm-pricing/")
        val browserIntent = Intent(Intent.ACTION_VIEW, url)
        Utils.startExternal(TAG, context, browserIntent)
    }

    protected fun setupViews(savedInstanceState: Bundle?) {}

    /**
     * True means the list ends in a placeholder, so the pagination indicator is removed; otherwise
     * one is created if needed.
     */
    private fun postLayoutChecks(removePaginate: Boolean) {
        if (removePaginate) {
            removePaginateIfExists()
        } else {
            createPaginateIfNeeded(1, true)
        }
    }

    /**
     * Returns true when the list ends with a placeholder after this call. An empty list gets one.
     * So does a list of fewer than 10 valid contacts, or a longer list once all items are loaded.
     * Example: 3 valid contacts gives 4 entries and true, while 10 valid contacts with pages
     * remaining gives false.
     */
    private fun preLayoutChecks(): Boolean {
        val contacts = mContacts!!.contacts
        val needsEmptyEntry: Boolean
        if (contacts.isEmpty()) {
            mContacts!!.add(ContactListItem(Contact()))
            needsEmptyEntry = true
        } else {
            // An invalid last entry is treated as the placeholder.
            if (contacts[contacts.size - 1].isValid) {
                needsEmptyEntry = if (contacts.size < 10) {
                    mContacts!!.add(ContactListItem(Contact()))
                    true
                } else {
                    if (hasLoadedAllItems()) {
                        mContacts!!.add(ContactListItem(Contact()))
                        true
                    } else {
                        false
                    }
                }
            } else {
                // The list already ends with an empty entry
                needsEmptyEntry = true
            }
        }

        return needsEmptyEntry
    }

    /**
     * Needs mContacts to be set already; onRestoreState reads the contacts key before the
     * paginator key. The parsed paginator goes into both mPaginator and the list.
     */
    private fun restorePaginator(paginatorString: String?) {
        if (!TextUtils.isEmpty(paginatorString)) {
            try {
                val paginator = RequestMetadataSerializer.fromJsonObject(JSONObject(paginatorString!!))
                val contacts = mContacts!!.contacts
                mPaginator = paginator
                contacts.paginator = paginator
            } catch (e: JSONException) {
                // Malformed paginator state is ignored
            }
        }
    }

    /**
     * Only the last entry is checked and removed in place. Example: [A, B, placeholder] becomes
     * [A, B] and sets mEmptyRemoved. A null or empty list is returned unchanged with the flag
     * false.
     */
    private fun stripEmpties(list: ContactListItemList?): ContactListItemList? {
        mEmptyRemoved = false

        if (list != null && !list.isEmpty()) {
            val emptyIdx = list.size - 1
            if (!list[emptyIdx].isValid) {
                list.removeAt(emptyIdx)
                mEmptyRemoved = true
            }
        }

        return list
    }

    /**
     * Posting waits until the RecyclerView has handled the new adapter contents, so the child
     * count it compares is current.
     */
    protected fun delayedNextPageNeededCheck() {
        mRecyclerView.post { requestNextPageIfNeeded() }
    }

    /**
     * After restoring an initialized list, the saved contacts are pushed back into the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (initialized) {
            if (mRestoring) {
                propagateNewListToUi()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each value is read only if its key is present, so absent keys leave the fields as they were.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mExtraBase = contactListType + "."

            if (savedInstanceState.containsKey(mExtraBase + EXTRA_INITIALIZED)) {
                initialized = savedInstanceState.getBoolean(mExtraBase + EXTRA_INITIALIZED)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_RESTORING)) {
                mRestoring = savedInstanceState.getBoolean(mExtraBase + EXTRA_RESTORING)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_CONTACTS)) {
                // The saved items are wrapped in a new ContactListItemList, which replaces any
                // earlier list.
                val list = savedInstanceState.getSerializable(mExtraBase + EXTRA_CONTACTS) as ArrayList<ContactListItem>?
                mContacts = ContactListItemList(list)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_FIRST_PAGE_LOADED)) {
                mFirstPageLoaded = savedInstanceState.getBoolean(mExtraBase + EXTRA_FIRST_PAGE_LOADED)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_ALL_PAGES_LOADED)) {
                mAllPagesLoaded = savedInstanceState.getBoolean(mExtraBase + EXTRA_ALL_PAGES_LOADED)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_PAGINATOR_HAS_NO_MORE_PAGES)) {
                mPaginatorHasNoMorePages = savedInstanceState.getBoolean(mExtraBase + EXTRA_PAGINATOR_HAS_NO_MORE_PAGES)
            }
            if (savedInstanceState.containsKey(mExtraBase + EXTRA_PAGINATOR)) {
                restorePaginator(savedInstanceState.getString(mExtraBase + EXTRA_PAGINATOR))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setCardScannerInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mExtraBase = contactListType + "."

        outState.putBoolean(mExtraBase + EXTRA_INITIALIZED, initialized)
        // Always true, so every later restore from this Bundle is treated as restoring.
        outState.putBoolean(mExtraBase + EXTRA_RESTORING, true)
        outState.putBoolean(mExtraBase + EXTRA_EMPTY_REMOVED, mEmptyRemoved)
        outState.putBoolean(mExtraBase + EXTRA_FIRST_PAGE_LOADED, mFirstPageLoaded)
        outState.putBoolean(mExtraBase + EXTRA_ALL_PAGES_LOADED, mAllPagesLoaded)
        outState.putBoolean(mExtraBase + EXTRA_PAGINATOR_HAS_NO_MORE_PAGES, mPaginatorHasNoMorePages)
        // Stored as JSON text; restorePaginator parses it back.
        outState.putString(mExtraBase + EXTRA_PAGINATOR, RequestMetadataSerializer.toJsonObject(paginator))
    }

    /**
     * Does nothing while mContacts is null. initializeAdapter must set mRecyclerAdapter to a
     * PaginatingContactListAdapter, or the cast below throws.
     */
    override fun populate() {
        if (mContacts != null && mContacts!!.contacts != null) {
            initializeAdapter()
            mRecyclerView.adapter = mRecyclerAdapter
            val adapter = mRecyclerAdapter as PaginatingContactListAdapter<*>
            adapter.updatePaginationInfo(paginator)
            // Pagination restarts with the arguments 1 and true before a fresh scroll listener is
            // installed.
            resetPaginate(1, true)
            resetScrollListener()
            delayedNextPageNeededCheck()
        }
    }

    fun propagateNewListToUi() {
        // Runs before populate or update so the placeholder is part of the list the adapter shows.
        val removePaginate = preLayoutChecks()
        if (!mFirstPageLoaded) {
            populate()
            // Set only after populate, so every later call goes through update instead.
            mFirstPageLoaded = true
        } else {
            update()
        }
        postLayoutChecks(removePaginate)
    }

    /**
     * Equal counts mean every adapter item has a view attached. Example: with 4 items all
     * attached, 4 == 4 and the next page is requested.
     */
    protected fun requestNextPageIfNeeded() {
        if (mLayoutManager.childCount == mLayoutManager.itemCount) {
            nextPage()
        }
    }

    override fun resetScrollListener() {
        super.resetScrollListener()
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Swipe refresh is enabled only when the first attached child's top is at or below the
            // list top. An empty list counts as 0 and stays enabled.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                mSwipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
            }
        })
    }

    @SuppressLint("StringFormatMatches")
    protected fun setCardScannerInfo() {
        var itemTitle: String
        if (CardScannerHelper.isLegacyUser(context)) {
            itemTitle = getString(R.string.card_scanner_title_unlimited)
        } else if (CardScannerHelper.getInstance().showUpgradeMessageInTitle(context)) {
            itemTitle = if (!CardScannerHelper.getInstance().userCanUpgrade(context)) {
                getString(R.string.card_scanner_title_limited)
            } else {
                getString(R.string.card_scanner_title_unlimited)
            }
        } else if (CardScannerHelper.getInstance().shouldShowCounter(context)) {
            val title = getString(R.string.card_scanner_title_normal)
            itemTitle = String.format(
                title,
                SharedPrefs.getCurrentScannedCards(context),
                SharedPrefs.getMaxScanLimit(context)
            )
        } else {
            itemTitle = getString(R.string.card_scanner_title_limited)
        }
        updateFabLabel(itemTitle)
    }

    @SuppressLint("StringFormatMatches")
    protected fun showCardScannerTeaser() {
        val message = OnePageAlertDialog(requireContext())
        val teaser = getString(R.string.card_scanner_teaser)
        // Fills the teaser text with the monthly scan limit from SharedPrefs.
        val teaserMessage = String.format(teaser, SharedPrefs.getMaxScanLimit(context))
        message.setMessage(teaserMessage)
        // "Upgrade" or "OK"
        message.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "Upgrade"
        ) { dialog: DialogInterface?, which: Int -> openUpgradeWebPage() }
        message.setButton(DialogInterface.BUTTON_NEGATIVE, "OK") { dialog: DialogInterface?, which: Int ->
            showCardScanner()
        }
        message.show()
    }

    @SuppressLint("StringFormatMatches")
    protected fun showExceedMonthlyLimitDialog() {
        val dialog = OnePageAlertDialog(requireContext())
        val maxLimitMsg = getString(R.string.card_scanner_reached_max)
        val maxLimitMessage = String.format(maxLimitMsg, SharedPrefs.getMaxScanLimit(context))
        dialog.setMessage(maxLimitMessage)
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "OK"
        ) { dialog: DialogInterface?, which: Int -> }
        dialog.show()
    }

    /**
     * Shows the caller's message with Upgrade, which opens the pricing page, and Cancel, which
     * does nothing.
     */
    protected fun showUpgradeCardScannerDialog(message: String) {
        val dialog = OnePageAlertDialog(requireContext())
        dialog.setMessage(message)
        // "Upgrade" or "Cancel"
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            "Upgrade"
        ) { dialog: DialogInterface?, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                openUpgradeWebPage()
            }
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialog: DialogInterface?, which: Int -> }
        dialog.show()
    }

    /**
     * Puts the current paginator back on the list before swapping it into the adapter, then
     * refreshes the adapter's pagination info and replaces the scroll listener.
     */
    override fun update() {
        if (mContacts != null && mContacts!!.contacts != null) {
            mContacts!!.contacts.paginator = paginator
            mRecyclerAdapter.swapList(mContacts)
            (mRecyclerAdapter as PaginatingContactListAdapter<*>).updatePaginationInfo(paginator)
            resetScrollListener()
            delayedNextPageNeededCheck()
        }
    }

    companion object {
        /**
         * Passed to Utils.startExternal when the upgrade page is opened.
         */
        private val TAG: String = PaginatingContactListFragment::class.java.simpleName

        /**
         * Each key is stored with contactListType and a dot in front of it.
         */
        private const val EXTRA_ALL_PAGES_LOADED = "all_loaded"
        private const val EXTRA_CONTACTS = "contacts"
        private const val EXTRA_EMPTY_REMOVED = "empty_removed"
        private const val EXTRA_FIRST_PAGE_LOADED = "first_loaded"
        private const val EXTRA_INITIALIZED = "initialized"
        private const val EXTRA_PAGINATOR = "paginator"
        private const val EXTRA_PAGINATOR_HAS_NO_MORE_PAGES = "no_more_pages"
        private const val EXTRA_RESTORING = "restoring"
    }
}
