/*
 * Shows a company's contacts in a paged RecyclerView, either every contact or only linked ones
 * depending on a mode flag, and lets the user add, import, link, unlink, edit or clone contacts.
 * Data moves in a loop: API results arrive as event-bus events, are written to the database
 * through performDB, and the save or remove result events restart a loader whose list is swapped
 * into the adapter. Paging state lives in the paginator field and mAllItemsLoaded, which decide
 * whether the scroll helper and the loading row stay active. Fields are written to the
 * saved-instance bundle and read back in handleState, and the scroll position is also stored in
 * the activity's own intent on pause and read back on resume. Every event handler ignores events
 * whose listing id differs from LISTING_ID.
 */
package com.dradenor.android.contacts.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.R
import com.dradenor.android.BaseActivityV3
import com.dradenor.android.api.companies.LinkContactCommand
import com.dradenor.android.api.companies.LinkContactResult
import com.dradenor.android.api.companies.LinkedContactsResult
import com.dradenor.android.api.companies.UnlinkContactCommand
import com.dradenor.android.api.companies.UnlinkContactResult
import com.dradenor.android.api.contacts.az.ContactsResult
import com.dradenor.android.companies.view.CompanyViewHelper
import com.dradenor.android.companies.view.events.ContactClickEvent
import com.dradenor.android.companies.view.events.ContactLongClickEvent
import com.dradenor.android.contacts.action.AddEditActionActivity
import com.dradenor.android.contacts.edit.EditContactCompanyActivity
import com.dradenor.android.contacts.search.ContactSearchDialog
import com.dradenor.android.contacts.search.ContactSelectedEvent
import com.dradenor.android.customui.OnePageAlertDialog
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.model.AllItemsLoadedMessageItem
import com.dradenor.android.database.commands.RemoveContactLinksCommand
import com.dradenor.android.database.commands.RemoveContactLinksResult
import com.dradenor.android.database.commands.SaveContactsAndOrLinksCommand
import com.dradenor.android.database.commands.SaveContactsResult
import com.dradenor.android.device.contacts.ContactQueryResult
import com.dradenor.android.device.contacts.ImportHelper
import com.dradenor.android.exceptions.ExceptionHelper
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.android.utilities.permissions.ContactsPermissionEvent
import com.dradenor.databinding.ActivityContactsListBinding
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.ContactList
import com.dradenor.models.LinkedContact
import com.dradenor.models.internal.Paginator
import com.paginate.Paginate
import java.io.Serializable
import java.util.ArrayList

/**
 * Serves as the next-page callback for PaginationHelper and as the LoaderCallbacks for the loader
 * registered under LOADER_ID.
 */
class ContactsListActivity : BaseActivityV3<ActivityContactsListBinding>(), PaginationHelper.OnNextPageListener,
    LoaderManager.LoaderCallbacks<MutableList<ICustomViewItem>> {

    /**
     * Page metadata for all-contacts mode. It is read from the launching intent in
     * retrievePaginator and replaced by each page in postLoadContacts; the linked-mode path keeps
     * its paginator in a local instead.
     */
    private var paginator: Paginator? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mAdapter: ContactsListAdapter? = null

    /**
     * Passed into every loader bundle, API or database command and child-screen intent.
     */
    private var mCompanyId: String? = null
    private var mPreviousContactId: String? = null
    /**
     * Chooses which FAB menu is visible, the toolbar title, the adapter constructor and the
     * analytics event. It also makes both last-page checks return false.
     */
    private var mLinkedContactsMode = false
    /**
     * Set when the import FAB is tapped. A later granted ContactsPermissionEvent opens the chooser
     * only while this is true.
     */
    private var mImportInitiated = false
    /**
     * Once true, requestNextPageIfNeeded returns at once. It turns true the first time the list
     * holds more items than visible children.
     */
    private var mFirstPageLoaded = false
    /**
     * When true, startOrStopLoading turns paging off. It is also passed to the loader in
     * loaderArgs.
     */
    private var mAllItemsLoaded = false
    /**
     * Ids of contacts created from this screen, handed to the loader as a Serializable list.
     */
    private var mRecentlyAddedIds: MutableList<String?>? = null
    /**
     * Ids of contacts linked from this screen, newest first because
     * onEventMainThread(LinkContactResult) inserts at index 0.
     */
    private var mRecentlyLinkedIds: MutableList<String?>? = null

    /**
     * Layout-manager state that is reapplied after every list swap, so a reload keeps the user's
     * scroll position.
     */
    private var mListState: Parcelable? = null
    /**
     * Current list items. onSaveInstanceState stores them through a Serializable cast.
     */
    private var mData: MutableList<ICustomViewItem>? = null

    /**
     * Draws the loading row at the list end. It is created lazily in initPaginationAnimator and
     * set to null in removePaginationAnimator.
     */
    private var mPaginate: Paginate? = null
    private var mPaginationHelper: PaginationHelper? = null

    /**
     * Toolbar padding comes from the top insets; the list and both FAB containers take bottom
     * insets.
     */
    private fun applyWindowInsets() {
        binding.toolbar.toolbar.applyTopAndSideInsets()
        binding.contactsListRvContacts.applyBottomAndSideInsets()
        binding.contactsListFab.expandableFab.applyBottomAndSideInsets()
        binding.linkedContactsListFab.expandableFabLinkedContacts.applyBottomAndSideInsets()
    }

    /**
     * The adapter is created only here. Without EXTRA_PAGINATOR in the intent, mAdapter stays null
     * and the safe calls on it do nothing.
     */
    private fun checkIntentHasPaginator() {
        if (intent != null && intent.hasExtra(EXTRA_PAGINATOR)) {
            initRV()
        }
    }

    /**
     * Posted to the RecyclerView so the check runs after the new list has been laid out; a direct
     * call would still see the old child count.
     */
    private fun delayedNextPageNeededCheck() {
        binding.contactsListRvContacts.post { requestNextPageIfNeeded() }
    }

    /**
     * The position is saved before mData is replaced, so populateViewData can restore it after the
     * swap.
     */
    private fun displayResults(data: MutableList<ICustomViewItem>) {
        showProgress(false)

        savePosition()

        mData = data
        populateViewData()
    }

    /**
     * Every FAB action first collapses both FAB menus.
     */
    private fun initClickListeners() {
        binding.contactsListFab.contactsListFab1AddContact.setOnClickListener {
            binding.linkedContactsListFab.expandableFabLayout.collapse()
            binding.contactsListFab.expandableFabLayout.collapse()
            // Request code 8900. In onActivityResult, a RESULT_SAVED result carrying a contact id
            // records that id and opens AddEditActionActivity.
            startActivityForResult(EditContactCompanyActivity.contactIntent(this, null, mCompanyId), 8900)
        }

        binding.contactsListFab.contactsListFab2ImportContact.setOnClickListener {
            binding.linkedContactsListFab.expandableFabLayout.collapse()
            binding.contactsListFab.expandableFabLayout.collapse()
            // Check the permission before opening contact chooser
            mImportInitiated = true
            // The 8901 result goes to ImportHelper.handleChooseContactResult, which receives 8900
            // as its follow-up request code.
            ImportHelper.requestPermissionAndLaunchContactChooser(this, 8901)
        }

        binding.linkedContactsListFab.contactsListFab3LinkContact.setOnClickListener {
            binding.linkedContactsListFab.expandableFabLayout.collapse()
            binding.contactsListFab.expandableFabLayout.collapse()

            // The ContactSelectedEvent handler below accepts only events carrying the same
            // LISTING_ID passed here.
            ContactSearchDialog.newInstance(LISTING_ID, mCompanyId)
                .show(supportFragmentManager, "contact_search")
        }
    }

    /**
     * It is built only while null. After removePaginationAnimator clears it, the next startLoading
     * builds a fresh one bound to the current adapter.
     */
    private fun initPaginationAnimator() {
        if (mPaginate == null) {
            mPaginate = Paginate.with(binding.contactsListRvContacts, mAdapter)
                .addLoadingListItem(true)
                .build()
        }
    }

    /**
     * Linked mode builds the adapter without a paginator. All-contacts mode first reads the
     * paginator from the intent.
     */
    private fun initRV() {
        if (mLinkedContactsMode) {
            mAdapter = ContactsListAdapter(this, mData)
        } else {
            retrievePaginator()
            mAdapter = ContactsListAdapter(this, mData, paginator)
        }
        binding.contactsListRvContacts.adapter = mAdapter
    }

    private fun initializeTitleToolbar() {
        binding.toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.setText(if (mLinkedContactsMode) R.string.contacts_linked else R.string.contacts_all_contacts)
        binding.toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
    }

    /**
     * Based on this if we think no more pages exist from paginator data
     * we stop api calls from happening.
     *
     */
    private fun isLastPage(): Boolean {
        // In linked mode the end of the list is never reported here, so a list that fits on screen
        // keeps calling onNextPage.
        if (mLinkedContactsMode) {
            return false
        }

        // Example: maxPage 3 and currentPage 3, or 40 items against a totalCount of 40, marks
        // loading finished and returns true. When paginator is null, both safe calls give null,
        // the comparison is true, and so the result is true.
        if (paginator?.maxPage == paginator?.currentPage
            || mData?.size == paginator?.totalCount) {
            onLoadingFinished()
            return true
        }

        return false
    }

    /**
     * Checks if the flow has reached to the last page of
     * available contacts. This is based on data of the
     * paginator object received in API response
     *
     * @return true if the flow has reached last page
     */
    private fun isReachedToContactsLastPage(): Boolean {
        // Uses the same end-of-list test as isLastPage. On success it also restarts the loader, so
        // the list reloads with mAllItemsLoaded set to true in the args.
        if (mLinkedContactsMode) return false

        if (paginator?.maxPage == paginator?.currentPage
            || mData?.size == paginator?.totalCount) {
            onLoadingFinished()
            loadContactsData()
            return true
        }

        return false
    }

    /**
     * The listener returns false so the touch is not consumed and still reaches the views
     * underneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun listenToFabTouchEvent() {
        // Close the FAB menus when the FAB layout is touched
        binding.contactsListFab.expandableFabLayout.setOnTouchListener { _, _ ->
            binding.contactsListFab.expandableFabLayout.collapse()
            binding.linkedContactsListFab.expandableFabLayout.collapse()
            false
        }
    }

    /**
     * The first call uses initLoader and later calls use restartLoader. initLoader would keep an
     * existing loader with its old args, so current flags and id lists would not reach it.
     */
    private fun loadContactsData() {
        val loader = supportLoaderManager.getLoader<Any>(LOADER_ID)
        if (loader == null) {
            supportLoaderManager.initLoader(LOADER_ID, loaderArgs(), this)
        } else {
            supportLoaderManager.restartLoader(LOADER_ID, loaderArgs(), this)
        }
    }

    /**
     * Takes a snapshot of the current fields. The id lists are cast to Serializable to fit the
     * bundle.
     */
    private fun loaderArgs(): Bundle {
        val args = Bundle()
        args.putString(EXTRA_COMPANY_ID, mCompanyId)
        args.putString(EXTRA_PREVIOUS_CONTACT_ID, mPreviousContactId)
        args.putBoolean(EXTRA_LINKED_CONTACTS_MODE, mLinkedContactsMode)
        args.putBoolean(EXTRA_ALL_ITEMS_LOADED, mAllItemsLoaded)
        args.putSerializable(EXTRA_RECENTLY_ADDED_IDS, mRecentlyAddedIds as Serializable?)
        args.putSerializable(EXTRA_RECENTLY_LINKED_IDS, mRecentlyLinkedIds as Serializable?)
        return args
    }

    /**
     * Mark that we finished loading and don't have more
     * no page to load at the moment
     */
    private fun onLoadingFinished() {
        // Only sets the flag. Paging actually stops on the next startOrStopLoading call, which
        // runs in populateViewData.
        mAllItemsLoaded = true
    }

    /**
     * Clears the all-items-loaded flag.
     */
    private fun onResetLoading() {
        mAllItemsLoaded = false
    }

    /**
     * Order matters: swap the list, restore the scroll position, switch paging on or off, then
     * post the fill check. A null mData, such as a restored bundle with no data, does nothing.
     */
    private fun populateViewData() {
        if (mData != null) {
            mAdapter?.swapList(mData)

            restorePosition()

            startOrStopLoading()

            delayedNextPageNeededCheck()
        }
    }

    /**
     * A null or empty page marks loading finished and reloads from the loader. Otherwise the
     * contacts are saved through performDB; the matching SaveContactsResult restarts the loader,
     * and the new paginator is handed to the adapter.
     */
    private fun postLoadContacts(
        pContacts: ContactList?,
        pLinkedContacts: List<LinkedContact>?
    ) {
        if (pContacts == null || pContacts.isEmpty()) {
            onLoadingFinished()
            loadContactsData()
            return
        }

        performDB(
            SaveContactsAndOrLinksCommand(
                LISTING_ID,
                pContacts,
                mCompanyId,
                pLinkedContacts
            )
        )

        paginator = pContacts.paginator
        // A missing paginator, or one with no further pages, marks the list complete.
        if (paginator == null || paginator!!.hasNoMorePages()) {
            onLoadingFinished()
        }
        mAdapter?.setPageData(paginator)
    }

    /**
     * Same flow as postLoadContacts, but the paginator stays local, so the all-contacts paginator
     * field is left untouched.
     */
    private fun postLoadLinkedContacts(
        pContacts: ContactList?,
        pLinkedContacts: List<LinkedContact>?
    ) {
        if (pContacts == null || pContacts.isEmpty()) {
            onLoadingFinished()
            loadContactsData()
            return
        }

        performDB(
            SaveContactsAndOrLinksCommand(
                LISTING_ID,
                pContacts,
                mCompanyId,
                pLinkedContacts
            )
        )

        val pagination = pContacts.paginator
        // We should mark that we loaded all items
        if (pagination == null || pagination.hasNoMorePages()) {
            onLoadingFinished()
        }
        mAdapter?.setPageData(pagination)
    }

    /**
     * The list is created on first use, so callers always receive a non-null list they can add to.
     */
    private fun recentlyAddedIds(): MutableList<String?> {
        if (mRecentlyAddedIds == null) {
            mRecentlyAddedIds = ArrayList()
        }
        return mRecentlyAddedIds!!
    }

    /**
     * Turns off the loading row. The Paginate instance is unbound only when the adapter holds
     * fewer than 10 items. Example: 7 items leads to unbind; 25 items only sets hasMoreDataToLoad
     * to false.
     */
    private fun removePaginationAnimator() {
        if (mPaginate != null) {
            mPaginate?.setHasMoreDataToLoad(false)

            val count = mAdapter?.itemCount ?: 0

            if (count < 10) {
                mPaginate?.unbind()
            }

            mPaginate = null
        }
    }

    /**
     * Keeps requesting pages while the list does not fill the screen. Example: 30 items with 12
     * visible children sets mFirstPageLoaded. 5 items with 5 children either appends the
     * all-loaded footer or asks for the next page. When itemCount is smaller than childCount,
     * nothing happens.
     */
    private fun requestNextPageIfNeeded() {
        if (mFirstPageLoaded) {
            return
        }

        val layoutManager = mLayoutManager ?: return
        val childCount = layoutManager.childCount
        val itemCount = layoutManager.itemCount

        if (itemCount > childCount) { // List already fills the screen
            mFirstPageLoaded = true
        } else if (childCount == itemCount) { // All items are visible
            if (isLastPage()) {
                // The footer item is added straight into mData, so the stored data now includes
                // it.
                mData?.add(AllItemsLoadedMessageItem())
                mAdapter?.swapList(mData)
                stopLoading()
            } else {
                onNextPage()
            }
        }
    }

    /**
     * Reads the position stored by saveListStatesToIntentExtras during onPause.
     */
    private fun restoreListStatesFromIntentExtras() {
        if (intent.extras != null) {
            mListState = intent?.extras?.getParcelable<Parcelable>(EXTRA_STATE)
        }
    }

    private fun restorePosition() {
        val state = mListState
        if (state != null) {
            mLayoutManager?.onRestoreInstanceState(state)
        }
    }

    /**
     * The paginator is null when the extra is absent. Reading nextPageNo may throw
     * NoMorePagesException, which is only printed; the paginator is kept either way.
     */
    private fun retrievePaginator() {
        paginator = intent.getSerializableExtra(EXTRA_PAGINATOR) as Paginator?

        if (paginator != null) {
            try {
                paginator!!.nextPageNo // just for Exception checking
            } catch (pNoMorePagesException: NoMorePagesException) {
                pNoMorePagesException.printStackTrace()
            }
        }
    }

    /**
     * Written into this activity's own intent, so onResume can read it back within the same
     * instance.
     */
    private fun saveListStatesToIntentExtras() {
        if (null != mLayoutManager) {
            intent.putExtra(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
        }
    }

    private fun savePosition() {
        val layoutManager = mLayoutManager
        if (layoutManager != null) {
            mListState = layoutManager.onSaveInstanceState()
        }
    }

    private fun startLoading() {
        initPaginationAnimator()
        mPaginationHelper?.enable()
    }

    /**
     * With this method we can check after data loaded if we should start or stop loading
     * @param allItemsLoaded
     */
    private fun startOrStopLoading(allItemsLoaded: Boolean = mAllItemsLoaded) {
        if (!allItemsLoaded) startLoading() else stopLoading()

        mAllItemsLoaded = allItemsLoaded
    }

    private fun stopLoading() {
        removePaginationAnimator()
        mPaginationHelper?.disable()
    }

    override fun analyticsHook() {
        if (!mLinkedContactsMode) {
            AnalyticsHelper.logCompanyContactsViewEvent(this)
        } else {
            AnalyticsHelper.logCompanyLinkedContactsViewEvent(this)
        }
    }

    override fun getBaseView(): View {
        return binding.contactsListBaseLayout
    }

    override fun eventSubscriber(): Any {
        return this
    }

    /**
     * Reads back every key written in onSaveInstanceState. The list casts are unchecked.
     */
    override fun handleState(savedInstanceState: Bundle) {
        mCompanyId = savedInstanceState.getString(EXTRA_COMPANY_ID)
        mPreviousContactId = savedInstanceState.getString(EXTRA_PREVIOUS_CONTACT_ID)
        mLinkedContactsMode = savedInstanceState.getBoolean(EXTRA_LINKED_CONTACTS_MODE, false)
        mFirstPageLoaded = savedInstanceState.getBoolean(EXTRA_FIRST_PAGE_LOADED, false)
        mAllItemsLoaded = savedInstanceState.getBoolean(EXTRA_ALL_ITEMS_LOADED, false)
        mImportInitiated = savedInstanceState.getBoolean(EXTRA_IMPORT_INITIATED, false)
        mRecentlyAddedIds =
            savedInstanceState.getSerializable(EXTRA_RECENTLY_ADDED_IDS) as MutableList<String?>?
        mRecentlyLinkedIds =
            savedInstanceState.getSerializable(EXTRA_RECENTLY_LINKED_IDS) as MutableList<String?>?
        mData = savedInstanceState.getSerializable(EXTRA_DATA) as MutableList<ICustomViewItem>?
        mListState = savedInstanceState.getParcelable(EXTRA_STATE)
    }

    /**
     * PaginationHelper is added as a scroll listener and reports to onNextPage through
     * OnNextPageListener. Only one of the two FAB menus is visible, depending on the mode.
     */
    override fun initializeUI() {
        mLayoutManager = LinearLayoutManager(this@ContactsListActivity)
        binding.contactsListRvContacts.layoutManager = mLayoutManager
        binding.contactsListRvContacts.setHasFixedSize(false)

        mPaginationHelper = PaginationHelper(this).apply {
            binding.contactsListRvContacts.addOnScrollListener(this)
        }

        listenToFabTouchEvent()

        binding.contactsListFab.expandableFabLayout.visibility =
            if (mLinkedContactsMode) View.GONE else View.VISIBLE
        binding.linkedContactsListFab.expandableFabLayout.visibility =
            if (mLinkedContactsMode) View.VISIBLE else View.GONE

        checkIntentHasPaginator()
        initClickListeners()
    }

    override fun logTAG(): String {
        return TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Collects the cases that should reload the list and send result code 5998 back to the
        // caller.
        var isResultOkay = false
        when (requestCode) {
            8900 -> if (resultCode == EditContactCompanyActivity.RESULT_SAVED) {
                val contactId: String? =
                    data?.getStringExtra("contact_id") // created contact id

                // An empty or missing id skips the follow-up screen and leaves isResultOkay false.
                if (!TextUtils.isEmpty(contactId)) {
                    recentlyAddedIds().add(contactId)

                    val i = Intent(this, AddEditActionActivity::class.java)
                    i.putExtra("contact_id", contactId)
                    // Request code 8902 has no case of its own; only resultCode 5998 from that
                    // screen triggers the reload below.
                    startActivityForResult(i, 8902)

                    isResultOkay = true
                }
            }

            // For 8850, result code 10 counts as success. For 11 and 12, if removed_scc is true
            // the user goes back to main and the return skips the shared reload; otherwise 11 and
            // the data are passed on and the list reloads.
            8850 -> when (resultCode) {
                10 -> isResultOkay = true
                11, 12 -> {
                    val isContactRemoved = data?.getBooleanExtra("removed_scc", false)
                    if (isContactRemoved == true) {
                        CompanyViewHelper.backToMain(this)
                        return
                    }
                    setResult(11, data)
                    loadContactsData()
                }
            }
            // Hands the chooser result to ImportHelper along with the company id and the 8900
            // follow-up code.
            8901 -> ImportHelper.handleChooseContactResult(
                LISTING_ID,
                this,
                data,
                8900,
                mCompanyId
            )
            else -> {}
        }

        // A 5998 result from any child screen, or any success above, reloads the list and passes
        // 5998 on to the caller.
        if (resultCode == 5998 || isResultOkay) {
            loadContactsData()
            setResult(5998)
        }
    }

    /**
     * A fresh start asks the loader for data. A recreated activity redisplays the mData restored
     * in handleState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowInsets()

        initializeUI()

        initializeToolbar()

        if (savedInstanceState == null) {
            loadContactsData()
        } else {
            populateViewData()
        }
    }

    /**
     * Each loader gets the bundle built by loaderArgs.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<MutableList<ICustomViewItem>> {
        return ContactsListLoader(this, args)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Destroyed here so no loader under LOADER_ID outlives the activity.
        supportLoaderManager.destroyLoader(LOADER_ID)
    }

    override fun onLoadFinished(loader: Loader<MutableList<ICustomViewItem>>, data: MutableList<ICustomViewItem>) {
        displayResults(data)
    }

    /**
     * It is skipped when there is no adapter. When the end has been reached,
     * isReachedToContactsLastPage reloads instead of fetching.
     */
    override fun onNextPage() {
        if (mAdapter != null && !isReachedToContactsLastPage()) {
            mAdapter?.nextPage(mCompanyId, mLinkedContactsMode)
        }
    }

    override fun onLoaderReset(loader: Loader<MutableList<ICustomViewItem>>) {}

    /**
     * Collapses both FAB menus and stores the scroll position in the intent for onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.contactsListFab.expandableFabLayout.collapse()
        binding.linkedContactsListFab.expandableFabLayout.collapse()
        saveListStatesToIntentExtras()
    }

    /**
     * Events are received only between onResume and onStop. Every resume reloads the list, which
     * picks up changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        registerForEventBus()
        restoreListStatesFromIntentExtras()
        restorePosition()
        loadContactsData()
    }

    /**
     * The id lists go through their lazy getters, so they are stored as non-null lists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putString(EXTRA_PREVIOUS_CONTACT_ID, mPreviousContactId)
        outState.putBoolean(EXTRA_LINKED_CONTACTS_MODE, mLinkedContactsMode)
        outState.putBoolean(EXTRA_FIRST_PAGE_LOADED, mFirstPageLoaded)
        outState.putBoolean(EXTRA_ALL_ITEMS_LOADED, mAllItemsLoaded)
        outState.putBoolean(EXTRA_IMPORT_INITIATED, mImportInitiated)
        outState.putSerializable(EXTRA_RECENTLY_ADDED_IDS, recentlyAddedIds() as Serializable?)
        outState.putSerializable(EXTRA_RECENTLY_LINKED_IDS, recentlyLinkedIds() as Serializable?)
        outState.putSerializable(EXTRA_DATA, mData as Serializable?)
        outState.putParcelable(EXTRA_STATE, mLayoutManager?.onSaveInstanceState())
    }

    override fun onStop() {
        super.onStop()
        unregisterForEventBus()
    }

    /*** EVENTS */
    fun onEventMainThread(pPermissionEvent: ContactsPermissionEvent) {
        // Once the permission is granted for an import the user started, open the chooser.
        if (mImportInitiated && pPermissionEvent.isGranted) {
            ImportHelper.launchContactChooser(this, 8901)
        }
    }

    /**
     * The list is created on first use, the same way as recentlyAddedIds.
     */
    fun recentlyLinkedIds(): MutableList<String?> {
        if (mRecentlyLinkedIds == null) {
            mRecentlyLinkedIds = ArrayList()
        }
        return mRecentlyLinkedIds!!
    }

    /**
     * A tap opens the contact's detail screen for this company.
     */
    fun onEventMainThread(pContactClickEvent: ContactClickEvent) {
        if (pContactClickEvent.listingId != LISTING_ID) {
            return
        }

        val contactId = pContactClickEvent.contactId

        CompanyViewHelper.openContact(this, contactId, mCompanyId)
    }

    /**
     * A linked contact gets an unlink confirmation. Any other contact gets an options menu.
     */
    fun onEventMainThread(pContactLongClickEvent: ContactLongClickEvent) {
        if (pContactLongClickEvent.listingId != LISTING_ID) {
            return
        }

        val contactId = pContactLongClickEvent.contactId
        val contactPosition = pContactLongClickEvent.position
        val isLinkedContact = pContactLongClickEvent.isLinked

        /* Show unlink confirmation */if (isLinkedContact) {
            val alertDialog = OnePageAlertDialog(this)
            alertDialog.setMessage(getString(R.string.unlink_contact_conf))
            val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The list position travels with the command. The outcome arrives as an
                    // UnlinkContactResult.
                    performAPIWithProgress(
                            UnlinkContactCommand(
                                    LISTING_ID,
                                    contactId,
                                    mCompanyId,
                                    contactPosition
                            ), R.string.progressDialog_msgUnlinkingContact
                    )
                }
            }
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", listener)
            // Both buttons share one listener, and only BUTTON_POSITIVE sends the unlink.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", listener)
            alertDialog.show()

            return
        }

        /* Show context menu */AlertDialog.Builder(
        this,
        R.style.CustomAlertDialog
    ).setTitle(R.string.action_options)
    .setItems(
        R.array.contacts_options
    ) { pDialogInterface, pPosition ->
        when (pPosition) {
            // Menu index 0 opens the contact, 1 edits it and 2 clones it. Edit and clone use
            // request code 8860, which has no case of its own in onActivityResult.
            0 -> {
                CompanyViewHelper.openContact(this, contactId, mCompanyId)
                return@setItems
            }
            1 -> {
                startActivityForResult(
                        EditContactCompanyActivity.contactIntent(
                                this,
                                contactId,
                                mCompanyId
                        ), 8860
                )
                return@setItems
            }
            2 -> startActivityForResult(
                    EditContactCompanyActivity.contactCloneIntent(
                            this,
                            contactId,
                            mCompanyId
                    ), 8860
            )
        }
    }.setPositiveButton(
        R.string.cancel
    ) { _: DialogInterface?, _: Int -> }.setCancelable(false).create().show()
    }

    /**
     * A page from the all-contacts API. Results without a list, or meant for another listing, are
     * ignored.
     */
    fun onEventMainThread(pContactsResult: ContactsResult) {
        if (pContactsResult.list == null || pContactsResult.listingType != LISTING_ID) {
            return
        }

        postLoadContacts(pContactsResult.list, null)
    }

    /**
     * Splits the linked result into contacts and their link records before saving.
     */
    fun onEventMainThread(pLinkedResult: LinkedContactsResult) {
        if (pLinkedResult.list == null || pLinkedResult.listingId != LISTING_ID) {
            return
        }

        val linkedContactList = pLinkedResult.list
        val contacts = linkedContactList.contacts
        val links = linkedContactList.links

        postLoadLinkedContacts(contacts, links)
    }

    /**
     * A successful database save for this listing restarts the loader so the saved rows appear.
     */
    fun onEventMainThread(pSaveResult: SaveContactsResult) {
        if (!pSaveResult.isSaved || pSaveResult.listingId != LISTING_ID) {
            return
        }

        loadContactsData()
    }

    fun onEventMainThread(pEvent: ContactSelectedEvent) {
        if (pEvent.listingId != LISTING_ID || pEvent.contact == null) {
            return
        }

        val selectedContact = pEvent.contact

        // The previous contact id is sent with the link request.
        performAPIWithProgress(LinkContactCommand(LISTING_ID, mCompanyId, selectedContact, mPreviousContactId), R.string.progressDialog_msgLinkingContact)
    }

    /**
     * The single contact and link are wrapped in lists so SaveContactsAndOrLinksCommand can be
     * reused. The reload happens when the SaveContactsResult arrives.
     */
    fun onEventMainThread(pLinkContactResult: LinkContactResult) {
        if (pLinkContactResult.listingId != LISTING_ID) {
            return
        }

        // Saving newly added contact
        val contact = pLinkContactResult.contact

        val contacts = ContactList()
        contacts.add(contact)

        // Saving new company linked contact
        val linkedContact = pLinkContactResult.linkedContact

        val links = ArrayList<LinkedContact>()
        links.add(linkedContact)

        // Book it for later
        recentlyLinkedIds().add(0, linkedContact.contactId)
        performDB(SaveContactsAndOrLinksCommand(LISTING_ID, contacts, mCompanyId, links))

        // Tells the caller that links changed, using the same 5998 code handled in
        // onActivityResult.
        setResult(5998)
    }

    /**
     * After the API unlink, the local link rows are removed. Progress stays visible until
     * RemoveContactLinksResult hides it.
     */
    fun onEventMainThread(pResult: UnlinkContactResult) {
        if (pResult.listingId != LISTING_ID || TextUtils.isEmpty(pResult.contactId)) {
            return
        }

        // Unlinked contact id
        val unlikedContactId = pResult.contactId

        performDB(RemoveContactLinksCommand(LISTING_ID, unlikedContactId, mCompanyId))

        setResult(5998)
    }

    /**
     * Runs only after a successful local removal: it hides progress, forgets the id and reloads
     * the list.
     */
    fun onEventMainThread(pResult: RemoveContactLinksResult) {
        if (!pResult.isRemoved || pResult.listingId != LISTING_ID) {
            return
        }

        showProgress(false)

        recentlyLinkedIds().remove(pResult.contactId)

        loadContactsData()
    }

    /**
     * Passes the result's request code and the company id to ImportHelper.addContactToCompany.
     */
    fun onEventMainThread(pResult: ContactQueryResult) {
        if (pResult.listingId != LISTING_ID || pResult.contact == null) {
            return
        }

        ImportHelper.addContactToCompany(this, pResult.requestCode, mCompanyId)
    }

    /**
     * Progress is always hidden, but the message is shown and the error logged only while the
     * activity is in the foreground.
     */
    fun onEventMainThread(pOnePageException: OnePageException) {
        showProgress(false)

        if (isInForeground) {
            ExceptionHelper.printMessage(this, pOnePageException)
            AnalyticsHelper.logException(this, TAG, ContactsListActivity::class.java, true, pOnePageException)
        }

        pOnePageException.errorMessage
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityContactsListBinding.inflate(inflater)

    companion object {

        // Tags every command and filters every event. It is also reused as LOADER_ID.
        const val LISTING_ID = 996

        private val TAG: String = ContactsListActivity::class.java.simpleName

        const val EXTRA_COMPANY_ID = "company_id"
        // Uses the same "contact_id" key that onActivityResult reads for a newly created contact.
        const val EXTRA_PREVIOUS_CONTACT_ID = "contact_id"
        const val EXTRA_LINKED_CONTACTS_MODE = "linked_contacts_mode"
        const val EXTRA_FIRST_PAGE_LOADED = "first_page_loaded"
        const val EXTRA_ALL_ITEMS_LOADED = "all_items_loaded"
        const val EXTRA_IMPORT_INITIATED = "import_initiated"
        const val EXTRA_RECENTLY_ADDED_IDS = "recently_added_ids"
        const val EXTRA_RECENTLY_LINKED_IDS = "recently_linked_ids"
        const val EXTRA_DATA = "data"
        const val EXTRA_STATE = "state"
        const val EXTRA_PAGINATOR = "contacts_paginator"

        private const val LOADER_ID = LISTING_ID

        fun contactsIntent(pActivity: Activity?, pCompanyId: String?, pContactId: String?, paginator: Paginator?) =
            intent(pActivity, pCompanyId, pContactId, false, paginator)

        // Builds the launch intent. contactsIntent and linkedContactsIntent differ only in the
        // mode flag they pass.
        fun intent(
            pActivity: Activity?,
            pCompanyId: String?,
            pContactId: String?,
            pLinkedMode: Boolean,
            paginator: Paginator?
        ) = Intent(pActivity, ContactsListActivity::class.java).apply {
            putExtra(EXTRA_COMPANY_ID, pCompanyId)
            putExtra(EXTRA_PREVIOUS_CONTACT_ID, pContactId)
            putExtra(EXTRA_LINKED_CONTACTS_MODE, pLinkedMode)
            putExtra(EXTRA_PAGINATOR, paginator)
        }

        fun linkedContactsIntent(pActivity: Activity?, pCompanyId: String?, pContactId: String?, paginator: Paginator?) =
            intent(pActivity, pCompanyId, pContactId, true, paginator)
    }

}
