/*
 * A contact search dialog that sends each search term as an API command and shows the results in a
 * paged RecyclerView; tapping a contact saves it against the listing and dismisses the dialog.
 * Results come back as event bus events: a ContactsResult replaces the list, and a
 * NextPageContactsResult adds to it. Both pass through removeUnwantedContacts first. Paginate
 * calls loadMore, which goes through ContactAdapter.nextPage and sets mPerformingNextPageRequest;
 * Paginate reads that flag through isLoading, and result or exception events clear it. The dialog
 * registers for the bus in onCreate and onResume and unregisters in onPause.
 */
package com.dradenor.android.contacts.search

import com.paginate.Paginate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.R
import com.dradenor.android.api.contacts.az.ContactsResult
import com.dradenor.android.api.contacts.az.NextPageContactsResult
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.customui.search.SearchDialog
import com.dradenor.android.utilities.Utils
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.ContactList
import com.dradenor.models.internal.Paginator

import java.io.Serializable

class ContactSearchDialog : SearchDialog() {

    /**
     * Restored from state with -1 as the default when the key is missing, and passed to
     * SaveSelectedContactCommand when a contact is tapped.
     */
    private var mListingId: Int = 0
    private var mCurrentSearchTerm: String? = null
    private var mCompanyId: String? = null
    private var mContactAdapter: ContactAdapter? = null
    /**
     * Set to true by nextPage and set back to false by a next-page result, an OnePageException or
     * any Exception event; while true, isLoading stops Paginate from asking for another page.
     */
    private var mPerformingNextPageRequest: Boolean = false
    /**
     * Contacts whose id appears here are dropped from every result, along with contacts that
     * belong to mCompanyId.
     */
    private var mLinkedContactIds: List<String>? = null

    inner class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mContactName: TextView? = itemView.findViewById(R.id.search_dialog_list_item_tv)

        var mMessage: TextView? = itemView.findViewById(R.id.search_dialog_list_item_message)

        /**
         * If the name view is missing, the row gets no text and no click listener, so tapping it
         * does nothing.
         */
        fun bindContact(pContact: Contact) {
            val contactName = mContactName
            if (contactName != null) {
                mContactName?.text = ContactHelper.formatContactInfo(pContact)
                itemView.setOnClickListener {
                    performDBWithProgress(
                        SaveSelectedContactCommand(
                            mListingId,
                            pContact
                        )
                    )
                    dismiss()
                }
            }
        }

        fun bindMessage(pMessage: String) {
            val container = mMessage
            if (container != null && container != null) {
                container.text = pMessage
            }
        }
    }

    /**
     * The view type values are layout resource ids, so onCreateViewHolder inflates viewType
     * directly without a lookup.
     */
    inner class ContactAdapter(context: Context?, list: ContactList?) :
        RecyclerView.Adapter<ContactHolder?>(), Paginate.Callbacks {
        private val mInflater: LayoutInflater = LayoutInflater.from(context)
        private var mContacts: ContactList? = null
        private var mPaginationInfo: Paginator? = null

        init {
            init(list)
        }

        /**
         * A null list becomes an empty ContactList, so mContacts is non-null after every init.
         */
        private fun init(contacts: ContactList?) {
            var contacts = contacts
            if (contacts == null) {
                contacts = ContactList()
            }

            mContacts = contacts
            updatePaginationInfo(contacts)
        }

        /**
         * A list without a paginator gets a fresh Paginator; the scroll listener is disabled once
         * that paginator reports no more pages and enabled again otherwise.
         */
        private fun updatePaginationInfo(list: ContactList?) {
            mPaginationInfo = if (list != null && list.paginator != null)
                list.paginator
            else
                Paginator()

            val paginationInfo = mPaginationInfo
            if (paginationInfo != null && paginationInfo.hasNoMorePages()) {
                mScrollListener?.disable()
            } else {
                mScrollListener?.enable()
            }
        }

        fun addAll(list: ContactList?) {
            // A null page returns here, so the pagination info and scroll listener keep their
            // previous state. An empty page still updates the pagination info.
            if (list == null) return
            if (list.isEmpty) {
                updatePaginationInfo(list)
                return
            }

            // The start index is read before addNextPage: with 20 rows loaded and a page of 10, it
            // reports an insert at 20 with a count of 10.
            val startIndex = mContacts?.size ?: 0
            val count = list.size

            mContacts?.addNextPage(list)
            updatePaginationInfo(list)

            notifyItemRangeInserted(startIndex, count)
        }

        override fun getItemCount(): Int {
            return mContacts?.size ?: 0
        }

        /**
         * A position whose contact is null or fails isValid is drawn with the message layout
         * instead of the contact layout.
         */
        override fun getItemViewType(position: Int): Int {
            val contact = mContacts?.get(position)
            return if (contact != null && contact.isValid()) {
                VIEW_TYPE_CONTACT
            } else {
                VIEW_TYPE_MESSAGE
            }
        }

        override fun hasLoadedAllItems(): Boolean {
            // Without pagination info this returns false, so Paginate does not treat the list as
            // complete.
            return mPaginationInfo?.hasNoMorePages() ?: false
        }

        override fun isLoading(): Boolean {
            return mPerformingNextPageRequest
        }

        override fun onLoadMore() {

        }

        /**
         * The current paginator is passed to the command so it can request the following page.
         * NoMorePagesException is declared here and caught in loadMore.
         */
        @Throws(NoMorePagesException::class)
        fun nextPage(searchTerm: String?) {
            mPaginationInfo?.nextPageNo
            // Set before the request goes out so that isLoading blocks repeated triggers while it
            // is in flight.
            mPerformingNextPageRequest = true
            performSearch(searchTerm, mPaginationInfo)
        }

        /**
         * Returns the previous list. A non-null list refreshes the whole view, and null goes
         * through init, which puts an empty list in its place.
         */
        fun swapList(list: ContactList?): ContactList? {
            val oldList = mContacts
            init(list)

            if (list != null) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeRemoved(0, itemCount)
            }

            return oldList
        }

        override fun onBindViewHolder(viewHolder: ContactHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == VIEW_TYPE_CONTACT) {
                val contact = mContacts?.get(position)
                if (contact != null)
                    viewHolder.bindContact(contact)
            } else if (viewType == VIEW_TYPE_MESSAGE) {
                viewHolder.bindMessage(requireContext().getString(R.string.dealCompanyDialogItemEmpty))
            }
        }

        override fun onCreateViewHolder(viewHolder: ViewGroup, viewType: Int): ContactHolder {
            val view = mInflater.inflate(viewType, viewHolder, false)
            return ContactHolder(view)
        }


    }

    /**
     * A null paginator means a fresh search. The command always carries LISTING_ID, which the
     * ContactsResult handler checks so it ignores results meant for other listings.
     */
    private fun performSearch(searchTerm: String?, paginator: Paginator?) {
        performAPIWithProgress(
            ContactsCommand(
                LISTING_ID,
                1,
                searchTerm,
                mCompanyId,
                paginator
            )
        )
    }

    override fun handleState(state: Bundle) {
        super.handleState(state)
        mListingId = state.getInt(EXTRA_LISTING_ID, -1)
        mCompanyId = state.getString(EXTRA_COMPANY_ID)
        mLinkedContactIds = state.getSerializable(EXTRA_LINKED_CONTACT_IDS) as List<String>?
    }

    /**
     * The adapter starts empty, and Paginate is attached with a loading row at the end of the
     * list.
     */
    protected override fun loadAdapterAndMore() {
        mContactAdapter = ContactAdapter(context, ContactList())
        binding.searchDialogRv.adapter = mContactAdapter

        Paginate.with(
            binding.searchDialogRv,
            mContactAdapter
        ).addLoadingListItem(true).build()

        binding.searchDialogSearch.queryHint =
            getString(R.string.selectContactsHintText)
        // Clears the search field when the dialog loads.
        binding.searchDialogSearch.setQuery(null, true)
    }

    protected override fun loadMore() {
        // Paging only happens while a term is set; after the field is cleared the term is "" and
        // nothing is requested.
        if (!TextUtils.isEmpty(mCurrentSearchTerm)) {
            try {
                mContactAdapter?.nextPage(mCurrentSearchTerm)
            } catch (ex: NoMorePagesException) {
                // all pages already loaded
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForEventBus()
    }

    /**
     * Clearing the flag on a failure lets Paginate ask for a page again.
     */
    fun onEventMainThread(e: OnePageException?) {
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_LISTING_ID, mListingId)
        outState.putString(EXTRA_COMPANY_ID, mCompanyId)
        outState.putSerializable(EXTRA_LINKED_CONTACT_IDS, mLinkedContactIds as Serializable?)
    }

    /**
     * Filters in place through the iterator. For example, with mCompanyId "7", a valid contact
     * whose companyId is "7" is removed. Contacts that fail isValid are never removed.
     */
    fun removeUnwantedContacts(list: ContactList?) {
        if (list == null || list.isEmpty) return
        with(list.list.iterator()) {
            while (hasNext()) {
                val contact: Contact = next()
                if (contact.isValid) {
                    if (contact.companyId == mCompanyId || mLinkedContactIds?.contains(contact.id) == true) {
                        remove()
                    }
                }
            }
        }
    }


    override fun showProgress(show: Boolean) {

    }

    override fun submitSearch(pSearchTerm: String) {
        if (!TextUtils.isEmpty(pSearchTerm)) {
            // The comparison ignores case, so submitting "smith" after "Smith" sends no new
            // request.
            if (!pSearchTerm.equals(mCurrentSearchTerm, ignoreCase = true)) {
                performSearch(pSearchTerm, null)
                mCurrentSearchTerm = pSearchTerm
                Utils.hideSoftKeyboard(context, binding.searchDialogSearch)
            }
        } else {
            // An empty term clears the list and resets the current term to "", so the next
            // non-empty term always triggers a search.
            val list = ContactList()
            mContactAdapter?.swapList(list)
            mCurrentSearchTerm = ""
        }
    }

    fun onEventMainThread(exception: Exception?) {
        mPerformingNextPageRequest = false
    }

    fun onEventMainThread(result: ContactsResult?) {
        if (result != null && result.listingType == LISTING_ID) {
            val contactList = result.list
            removeUnwantedContacts(contactList)
            // When filtering leaves nothing, a default Contact is added so the list shows one row,
            // which the adapter draws as a message row if it fails isValid.
            if (contactList.list.isEmpty()) {
                contactList.add(Contact())
            }
            mContactAdapter?.swapList(contactList)
            delayedNextPageNeededCheck()
        }
    }

    fun onEventMainThread(result: NextPageContactsResult?) {
        // The flag is cleared even when the result is null, so paging is not left blocked.
        mPerformingNextPageRequest = false
        if (result != null) {
            val contactList = result.list
            removeUnwantedContacts(contactList)
            mContactAdapter?.addAll(contactList)
            delayedNextPageNeededCheck()
        }
    }

    companion object {
        private val TAG: String = ContactSearchDialog::class.java.simpleName
        private const val EXTRA_COMPANY_ID = "company_id"
        private const val EXTRA_LINKED_CONTACT_IDS = "linked_contact_ids"
        /**
         * The listing type sent with every search request and required on every ContactsResult
         * that this dialog accepts.
         */
        const val LISTING_ID = 4321
        const val CONTACT_SEARCH_TAG: String = "contact_search"

        /**
         * Layout ids used as view types; getItemViewType returns one of these two.
         */
        private val VIEW_TYPE_CONTACT = R.layout.search_dialog_list_item

        private val VIEW_TYPE_MESSAGE = R.layout.search_dialog_list_item_message

        fun newInstance(listingId: Int, companyId: String?): ContactSearchDialog {
            // Starts with an empty search string and no linked contact ids.
            return newInstance(listingId, "", companyId, null)
        }

        @JvmOverloads
        fun newInstance(
            listingId: Int,
            search: String?,
            companyId: String?,
            list: List<String>? = null
        ): ContactSearchDialog {

            // A null list becomes an empty ArrayList, so the cast to Serializable succeeds and
            // handleState reads back a list.
            val linkedContacts = list ?: arrayListOf()

            val bundle = Bundle()
            bundle.putInt(EXTRA_LISTING_ID, listingId)
            bundle.putString(EXTRA_SEARCH, search)
            bundle.putString(EXTRA_COMPANY_ID, companyId)
            bundle.putSerializable(EXTRA_LINKED_CONTACT_IDS, linkedContacts as Serializable)

            val dialog = ContactSearchDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
