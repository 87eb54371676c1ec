/*
 * Shows a searchable list of companies in a dialog and saves the one the user taps. A submitted
 * term sends a CompaniesCommand, and the result arrives through an onEventMainThread handler on
 * the event bus, where it replaces the CompanyAdapter's list. Later pages are requested through
 * nextPage and appended through addAll. mPerformingNextPageRequest is shared by the dialog and the
 * adapter: nextPage sets it, the next-page result and exception handlers clear it, and the adapter
 * reports it to Paginate as the loading state. The adapter may put one extra row at position 0,
 * either an add-as-new option or a remove option, and mMode holds that row's view type; tapping a
 * row saves a company through SaveSelectedCompanyCommand and dismisses the dialog.
 */
package com.dradenor.android.companies.search

import com.paginate.Paginate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.R
import com.dradenor.android.api.companies.CompaniesNextPageResult
import com.dradenor.android.api.companies.CompaniesResult
import com.dradenor.android.customui.search.SearchDialog
import com.dradenor.android.utilities.Utils
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Company
import com.dradenor.models.CompanyList
import com.dradenor.models.internal.Paginator

class CompanySearchDialog : SearchDialog() {
    /**
     * Read from the arguments or the saved state in handleState; when true, the search field
     * starts empty instead of prefilled.
     */
    private var mSplitMode = false
    private var mCompanyAdapter: CompanyAdapter? = null
    /**
     * The last term sent to the server. It is compared ignoring case to skip repeated searches and
     * is reused for next-page requests; it becomes an empty string when the field is cleared.
     */
    private var mCurrentSearchTerm: String? = null
    private var mPerformingNextPageRequest = false
    private var mPreviousCompany: String? = null

    /**
     * Restores the two dialog-specific values after the superclass has read its own keys; the keys
     * match those written by newInstance and onSaveInstanceState.
     */
    override fun handleState(state: Bundle) {
        super.handleState(state)
        mSplitMode = state.getBoolean(EXTRA_SPLIT_MODE, false)
        mPreviousCompany = state.getString(EXTRA_PREVIOUS_COMPANY, null)
    }

    override fun showProgress(visible: Boolean) {
    }

    override fun loadAdapterAndMore() {
        mCompanyAdapter = CompanyAdapter(context, CompanyList())

        binding.searchDialogRv.adapter = mCompanyAdapter
        // Paginate queries the adapter through its Paginate.Callbacks to learn whether a page is
        // loading or whether all pages are loaded.
        Paginate.with(binding.searchDialogRv, mCompanyAdapter).addLoadingListItem(true)
            .build()

        // in split mode the search starts empty
        val search = if (mSplitMode) null else mSearchInput
        binding.searchDialogSearch.queryHint = getString(2132017519)
        // Passing true submits the query, so a prefilled term starts a search at once.
        binding.searchDialogSearch.setQuery(search, true)
    }

    override fun loadMore() {
        // Pages follow the last submitted term, so nothing is loaded before a first search or
        // after the field was cleared.
        if (TextUtils.isEmpty(mCurrentSearchTerm)) return

        // nextPage declares NoMorePagesException; it is swallowed here, so reaching the last page
        // just stops loading.
        try {
            if (mCompanyAdapter != null) {
                mCompanyAdapter!!.nextPage(mCurrentSearchTerm)
            }
        } catch (e: NoMorePagesException) {
            // Ignore error.
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes so the onEventMainThread handlers receive command results; onPause
        // unsubscribes and onResume subscribes again.
        registerForEventBus()
    }

    /**
     * Example: after "Acme", submitting "acme" sends nothing because the comparison ignores case,
     * while "Acme Ltd" sends a new CompaniesCommand with no pagination info.
     */
    override fun submitSearch(searchTerm: String) {
        if (!TextUtils.isEmpty(searchTerm)) {
            if (!searchTerm.equals(mCurrentSearchTerm, true)) {
                val command = CompaniesCommand(searchTerm, null)
                performAPIWithProgress(command)

                mCurrentSearchTerm = searchTerm
                Utils.hideSoftKeyboard(context, binding.searchDialogSearch)
            }
        } else {
            // An empty term clears the list and resets the current term to "", so the next
            // non-empty term always differs and is searched.
            val mList = CompanyList()
            mCompanyAdapter?.swapList(mList)
            mCurrentSearchTerm = ""
        }
    }

    /**
     * Replaces the list with a first-page result. A null result, or a result whose mode is not 1,
     * leaves an empty list with no add option.
     */
    fun onEventMainThread(result: CompaniesResult?) {

        var mList = CompanyList()
        var showAddOption = false

        if (result != null && result.mode == 1) {
            mList = result.companies ?: CompanyList()
            val noResults = mList.isEmpty()
            // Offers the typed term as a new company unless the first result already matches it
            // ignoring case. Example: the term "acme" with first result "Acme" shows no option,
            // and with first result "Acme Corp" it shows one.
            showAddOption = noResults || !mCurrentSearchTerm.equals(mList[0].name, true)
        }

        // swapList keeps this same list object and puts a blank Company at index 0 when the list
        // is not empty, so the add option then lands above that blank row.
        mCompanyAdapter?.swapList(mList)
        if (showAddOption) {
            mCompanyAdapter?.addAsNewCompanyOption(mCurrentSearchTerm)
        }

        delayedNextPageNeededCheck()
    }

    fun onEventMainThread(result: CompaniesNextPageResult?) {
        // Cleared before the null check, so the loading state ends even when no page arrives.
        mPerformingNextPageRequest = false

        if (result != null) {
            result.list
            mCompanyAdapter?.addAll(result.list)

            delayedNextPageNeededCheck()
        }
    }

    /**
     * Both failure handlers end a pending page request, so isLoading stops reporting true.
     */
    fun onEventMainThread(e: OnePageException?) {
        mPerformingNextPageRequest = false
    }

    fun onEventMainThread(e: Exception?) {
        mPerformingNextPageRequest = false
    }

    override fun onPause() {
        super.onPause()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    /**
     * Writes the same keys that handleState reads, so both values survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(EXTRA_SPLIT_MODE, mSplitMode)
        outState.putString(EXTRA_PREVIOUS_COMPANY, mPreviousCompany)
    }

    /**
     * Holds the displayed CompanyList and its Paginator and answers Paginate's callbacks. Its row
     * view types are layout resource ids, so onCreateViewHolder inflates the type directly.
     */
    inner class CompanyAdapter(
        private val mContext: Context?,
        list: CompanyList?
    ) : RecyclerView.Adapter<CompanyHolder>(),
        Paginate.Callbacks {
        private val mInflater: LayoutInflater
        private var mMode: Int = MODE_NORMAL // MODE_NORMAL, otherwise = viewtype
        // controls (flag) if additional first option added in the list

        private var mCompanies: CompanyList? = null
        /**
         * Taken from the latest list or page; it decides hasLoadedAllItems and whether the scroll
         * listener is enabled.
         */
        private var mPaginationInfo: Paginator? = null
        /**
         * Allows at most one extra first row per list; init resets it whenever a new list is
         * swapped in.
         */
        private var mAdditionalFirstOptionAdded: Boolean = false

        override fun getItemCount(): Int {
            return mCompanies?.size ?: 0
        }

        override fun isLoading(): Boolean {
            return mPerformingNextPageRequest
        }

        /**
         * A missing paginator counts as having more pages to load.
         */
        override fun hasLoadedAllItems(): Boolean {
            return mPaginationInfo != null && mPaginationInfo!!.hasNoMorePages()
        }

        override fun onLoadMore() {

        }

        init {
            mInflater = LayoutInflater.from(mContext)
            init(list)
        }

        /**
         * A non-empty list gets a blank Company at index 0, and getItemViewType gives any entry
         * that fails isValid the header type. An empty list stays empty, so there are no rows at
         * all.
         */
        private fun init(companies: CompanyList?) {
            mMode = MODE_NORMAL
            mCompanies = companies ?: CompanyList()

            if (!mCompanies!!.isEmpty()) {
                mCompanies!!.add(0, Company())
            }

            updatePaginationInfo(mCompanies)
            mAdditionalFirstOptionAdded = false
        }

        /**
         * Falls back to a fresh Paginator when the list carries none. The scroll listener is
         * disabled once hasNoMorePages is true and enabled otherwise.
         */
        private fun updatePaginationInfo(companies: CompanyList?) {
            mPaginationInfo = if (companies != null && companies.paginator != null) {
                companies.paginator
            } else {
                Paginator()
            }

            if (mPaginationInfo != null && mPaginationInfo!!.hasNoMorePages()) {
                mScrollListener?.disable()
            } else {
                mScrollListener?.enable()
            }

        }

        // fails with NoMorePagesException when there are no more pages
        @Throws(NoMorePagesException::class)
        fun nextPage(searchTerm: String?) {
            mPaginationInfo?.nextPageNo
            // Set before the request, so isLoading reports true until a result or exception
            // handler clears it.
            mPerformingNextPageRequest = true
            performAPIWithProgress(CompaniesCommand(searchTerm, mPaginationInfo))
        }

        /**
         * Returns the previous list and redraws every row, since the whole content changed.
         */
        fun swapList(companies: CompanyList?): CompanyList? {
            val result = mCompanies

            init(companies)
            notifyDataSetChanged()

            return result
        }

        fun addAll(contacts: CompanyList?) {
            // Returns for both null and empty pages; an empty page still updates the pagination
            // info.
            if (contacts == null) return
            if (contacts.isEmpty()) {
                updatePaginationInfo(contacts)
                return
            }

            // The page size is used as the inserted count. Example: with 21 rows and a 20-item
            // page, positions 21 to 40 are announced as inserted.
            val startSize = mCompanies?.size ?: 0
            val endSize = contacts.size
            mCompanies?.addNextPage(contacts)
            updatePaginationInfo(contacts)

            notifyItemRangeInserted(startSize, endSize)
        }

        /**
         * The row carries the typed name and is drawn in quotes with the add subtext; a second
         * call before the next swapList does nothing.
         */
        fun addAsNewCompanyOption(name: String?) {
            if (!mAdditionalFirstOptionAdded) {

                val additionalFirstOption = Company()
                    .setName(name)

                mCompanies?.add(0, additionalFirstOption)

                mMode = VIEW_TYPE_ADD_OPTION
                mAdditionalFirstOptionAdded = true

                notifyItemInserted(0)
            }
        }

        /**
         * Adds a blank first row that is bound as the remove option; the same one-extra-row guard
         * applies.
         */
        fun addRemoveFromCompanyOption() {
            if (!mAdditionalFirstOptionAdded) {

                val additionalFirstOption = Company()

                mCompanies?.add(0, additionalFirstOption)

                mMode = VIEW_TYPE_REMOVE_OPTION
                mAdditionalFirstOptionAdded = true

                notifyItemInserted(0)
            }
        }

        /**
         * Position 0 takes the extra option's type only while mMode is set. Other rows are company
         * rows when valid, and header rows otherwise, including null entries.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0 && mMode != MODE_NORMAL) {
                return mMode
            }

            if (mCompanies != null) {
                val company = mCompanies!![position]
                if (company != null && company.isValid) {
                    return VIEW_TYPE_COMPANY
                }
            }

            return VIEW_TYPE_EXISTING_HEADER
        }

        override fun onCreateViewHolder(parent: ViewGroup, mode: Int): CompanyHolder {
            val v = mInflater.inflate(mode, parent, false)
            return CompanyHolder(v)
        }

        /**
         * Header rows have no branch here, so they are inflated and left unbound.
         */
        override fun onBindViewHolder(contactHolder: CompanyHolder, position: Int) {
            when (getItemViewType(position)) {
                VIEW_TYPE_COMPANY -> {
                    val company: Company?
                    if (mCompanies != null) {
                        company = mCompanies!![position]
                        if (company != null) {
                            contactHolder.bindCompany(company, false)
                        }
                    }
                }
                // Reuses bindCompany with quotes, so tapping this row saves a new Company whose
                // name is the typed term.
                VIEW_TYPE_ADD_OPTION -> {
                    val company: Company?
                    if (mCompanies != null) {
                        company = mCompanies!![position]
                        if (company != null) {
                            contactHolder.bindCompany(company, true)
                        }
                    }

                    val subtext = getString(2132018095)
                    contactHolder.bindSubtext(subtext)
                }
                VIEW_TYPE_REMOVE_OPTION -> {
                    contactHolder.bindRemoveCompanyOption()
                    val subtext = getString(2132018097)
                    contactHolder.bindSubtext(subtext)
                }
                VIEW_TYPE_MESSAGE ->
                    mContext?.getString(2132017231)?.let { contactHolder.bindMessage(it) }
            }
        }
    }

    /**
     * findViewById returns null when the inflated layout lacks that id, so every bind method
     * checks the view before writing to it.
     */
    inner class CompanyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mCompanyName: TextView? = null
        var mSubtext: TextView? = null
        var mMessage: TextView? = null

        init {
            mCompanyName = itemView.findViewById(R.id.search_dialog_item_name)
            mSubtext = itemView.findViewById(R.id.search_dialog_subtext)
            mMessage = itemView.findViewById(R.id.search_dialog_item_message)
        }

        /**
         * Example: the name Acme with quotes shows "Acme". A click clears the company's contacts
         * before saving it and then closes the dialog.
         */
        fun bindCompany(pCompany: Company, pPrefixWithQuotes: Boolean) {
            if (mCompanyName != null) {
                var name = pCompany.name

                if (mCompanyName != null) {
                    if (pPrefixWithQuotes) {
                        name = String.format("\"%s\"", name)
                    }
                    mCompanyName!!.text = name
                }

                this@CompanySearchDialog.let { dialog ->
                    itemView.setOnClickListener {
                        Utils.shortToast(dialog.context, pCompany.name + " selected")

                        pCompany.contacts = null

                        dialog.performDBWithProgress(SaveSelectedCompanyCommand(pCompany))

                        dialog.dismiss()
                    }
                }
            }
        }

        /**
         * Hides the name and, on click, saves an empty Company and shows a toast reporting the
         * company as removed.
         */
        fun bindRemoveCompanyOption() {
            mCompanyName?.visibility = View.GONE

            this@CompanySearchDialog.let { dialog ->
                itemView.setOnClickListener {
                    Utils.shortToast(dialog.context, "Company removed")

                    dialog.performDBWithProgress(SaveSelectedCompanyCommand(Company()))

                    dialog.dismiss()
                }
            }
        }

        fun bindSubtext(pSubtext: String) {
            if (mSubtext != null) {
                mSubtext!!.text = pSubtext
            }
        }

        fun bindMessage(pMessage: String) {
            if (mMessage != null) {
                mMessage!!.text = pMessage
            }
        }
    }

    companion object {

        private val TAG = CompanySearchDialog::class.java.simpleName

        const val LISTING_ID = 4321
        const val COMPANY_SEARCH_TAG = "company_search"

        private const val EXTRA_SPLIT_MODE = "split_mode"
        private const val EXTRA_PREVIOUS_COMPANY = "previous_company"

        private const val MODE_NORMAL = 0
        private const val VIEW_TYPE_EXISTING_HEADER = 2131558644
        private const val MODE_EXISTING_HEADER = VIEW_TYPE_EXISTING_HEADER
        private const val VIEW_TYPE_ADD_OPTION = 2131558645
        private const val MODE_ADD_AS_NEW_COMPANY = VIEW_TYPE_ADD_OPTION
        private const val VIEW_TYPE_COMPANY = 2131558712
        private const val VIEW_TYPE_MESSAGE = 2131558713
        private const val VIEW_TYPE_REMOVE_OPTION = 2131558646
        private const val MODE_REMOVE_FROM_COMPANY = VIEW_TYPE_REMOVE_OPTION

        /**
         * The term is stored under SearchDialog.EXTRA_SEARCH for the superclass to read, and the
         * other two keys are read back in handleState.
         */
        fun newInstance(
            splitMode: Boolean,
            search: String?,
            previousCompany: String?
        ): CompanySearchDialog {

            val companyLibraryDialog = CompanySearchDialog()

            val bundle = Bundle()
            bundle.putBoolean(EXTRA_SPLIT_MODE, splitMode)
            bundle.putString(SearchDialog.EXTRA_SEARCH, search)
            bundle.putString(EXTRA_PREVIOUS_COMPANY, previousCompany)

            companyLibraryDialog.arguments = bundle

            return companyLibraryDialog
        }
    }
}
