/*
 * Presents a searchable, paged contact list for picking the other side of a new relationship for
 * the contact passed in. At creation it builds an exclusion list: that contact's id plus every
 * contact already related to it, read through the DAOs. Each search or next-page result is pruned
 * against that list before ContactAdapter shows it. Searches go out as ContactsCommand requests
 * and come back through the EventBus handlers, which swap or extend the adapter and clear the
 * loading flag that Paginate reads. Tapping a contact records it and opens the relationship-type
 * dialog, and the later type click posts AddRelationshipEvent and closes this dialog.
 */
package com.dradenor.android.contacts.relationship

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.R
import com.dradenor.android.api.contacts.az.ContactsResult
import com.dradenor.android.api.contacts.az.NextPageContactsResult
import com.dradenor.android.contacts.ContactHelper
import com.dradenor.android.contacts.search.ContactSearchDialog
import com.dradenor.android.contacts.search.ContactsCommand
import com.dradenor.android.contacts.view.events.AddRelationshipEvent
import com.dradenor.android.contacts.view.events.RelationshipTypeClickEvent
import com.dradenor.android.customui.search.SearchDialog
import com.dradenor.android.dao.relationship.ContactRelationshipDAO
import com.dradenor.android.dao.relationship.RelatedContactDAO
import com.dradenor.android.utilities.Utils
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.Contact
import com.dradenor.models.ContactList
import com.dradenor.models.internal.Paginator
import com.paginate.Paginate

import de.greenrobot.event.EventBus

import java.io.Serializable

class ContactRelationshipDialog : SearchDialog() {

    companion object {
        const val CONTACT_RELATIONSHIP_SEARCH_TAG = "contact_relationship_search"
        /**
         * Tag sent with every ContactsCommand from this dialog; the first-page result handler
         * ignores any ContactsResult carrying another listing type. The listingId given to
         * newInstance is kept in mListingId but is not used for requests.
         */
        const val LISTING_ID = 4321
        const val EXTRA_CONTACT_ID = "contact_relationship_contact_id"
        const val EXTRA_INVALID_CONTACT_ID_LIST_TAG = "invalid_contact_id_list"

        @JvmOverloads
        fun newInstance(
            listingId: Int,
            searchTerm: String?,
            contactId: String
        ): ContactRelationshipDialog {
            val args = Bundle().apply {
                putInt(EXTRA_LISTING_ID, listingId)
                putString(EXTRA_SEARCH, searchTerm)
                // The contact id stored here is the one whose own id and existing relationships
                // are excluded from all results.
                putString(EXTRA_CONTACT_ID, contactId)
            }

            return ContactRelationshipDialog().apply {
                arguments = args
            }
        }
    }

    private var mContactAdapter: ContactAdapter? = null
    private var mContactId: String? = null
    /**
     * True from the moment nextPage sends a request until a next-page result or an exception event
     * arrives, and reported to Paginate through isLoading.
     */
    private var mPerformingNextPageRequest: Boolean = false
    private val TAG = ContactSearchDialog::class.java.simpleName
    private var mListingId: Int = 0
    private var mCurrentSearchTerm: String? = null
    /**
     * Id of the contact last tapped, set by ContactHolder's click listener and read when the
     * relationship type is chosen.
     */
    private var selectedContactId: String? = null
    /**
     * Ids to strip from every result: the dialog's own contact first, then every contact already
     * related to it.
     */
    private var mInvalidContactIdList: MutableList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadInvalidContactIds dereferences mContactId with !!, so the id must already be set
        // when this runs. The list it builds replaces whatever mInvalidContactIdList held before.
        loadInvalidContactIds()
    }

    override fun onStart() {
        super.onStart()
        registerForEventBus()
    }

    override fun onStop() {
        super.onStop()
        unregisterForEventBus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_LISTING_ID, mListingId)
        outState.putString(EXTRA_CONTACT_ID, mContactId)
        // The cast holds because loadInvalidContactIds builds an ArrayList, which is Serializable.
        outState.putSerializable(EXTRA_INVALID_CONTACT_ID_LIST_TAG, mInvalidContactIdList as Serializable?)
    }

    override fun handleState(state: Bundle) {
        super.handleState(state)
        mListingId = state.getInt(EXTRA_LISTING_ID)
        mContactId = state.getString(EXTRA_CONTACT_ID)
        // Unchecked cast back to the list saved above. A bundle without the key yields null, and
        // removeUnwantedContacts then removes nothing.
        mInvalidContactIdList =
            state.getSerializable(EXTRA_INVALID_CONTACT_ID_LIST_TAG) as MutableList<String>?
    }

    // SearchDialog methods
    override fun loadAdapterAndMore() {
        binding.searchDialogHeader.text = getString(R.string.contact_search_header)

        // Starts empty; results arrive asynchronously through onEventMainThread and are swapped in
        // there.
        mContactAdapter = ContactAdapter(context, ContactList())

        binding.searchDialogRv.adapter = mContactAdapter
        // Paginate drives the RecyclerView with the adapter as its Callbacks, showing a loading
        // row depending on isLoading and hasLoadedAllItems.
        Paginate.with(binding.searchDialogRv, mContactAdapter!!)
            .addLoadingListItem(true)
            .build()

        binding.searchDialogSearch.queryHint = getString(R.string.contact_search_search_hint)
        binding.searchDialogSearch.setQuery(null, true)
    }

    /**
     * The term comparison ignores case. After a search for "ann", submitting "Ann" sends nothing
     * and leaves the keyboard up.
     */
    override fun submitSearch(value: String) {
        // Avoid repeating requests unless the search term is actually different
        if (value.isNullOrEmpty()) {
            // An empty query clears the list and resets the term. Retyping the previous term later
            // then counts as new, and loadMore stops asking for pages.
            val emptyList = ContactList()
            mContactAdapter!!.swapList(emptyList)
            mCurrentSearchTerm = ""
        } else if (!value.equals(mCurrentSearchTerm, true)) {
            performSearch(value, null)

            mCurrentSearchTerm = value
            Utils.hideSoftKeyboard(context, binding.searchDialogSearch)
        }
    }

    /**
     * Pages only while a term is set. NoMorePagesException from nextPage means the paginator is
     * exhausted; it is swallowed, and no request goes out.
     */
    override fun loadMore() {
        if (!mCurrentSearchTerm.isNullOrEmpty()) {
            try {
                mContactAdapter?.nextPage(mCurrentSearchTerm)
            } catch (ignored: NoMorePagesException) {
            }
        }
    }

    override fun showProgress(shouldShow: Boolean) {}

    // Other methods
    private fun loadInvalidContactIds() {
        // Reads the contact's relationships, then the related contacts across all of them. The own
        // id goes first, so the contact itself is excluded too. Example: contact c1 with
        // relationships r1 and r2 relating c2 and c3 gives [c1, c2, c3].
        val relationships = ContactRelationshipDAO
            .byContactId(requireContext(), false, mContactId ?: "")
        val relationshipIds = relationships.map { it.id }
        val relatedContactList = RelatedContactDAO.byRelationshipIds(
            requireContext(),
            relationshipIds,
            false,
            mContactId ?: ""
        )
        mInvalidContactIdList = arrayListOf(mContactId!!).apply {
            addAll(relatedContactList.map { it.contactId })
        }
    }

    /**
     * Edits the list in place through its iterator. Entries whose isValid is false are kept
     * whatever their id, and a null list or null exclusion list leaves everything. Example:
     * exclusions [c1, c2] and results [c1, c3] leave [c3].
     */
    fun removeUnwantedContacts(contacts: ContactList?) {
        contacts?.run {
            if (!isEmpty) {
                val iterator = list.iterator()

                while (iterator.hasNext()) {
                    val resource = iterator.next()

                    if (resource.isValid) {
                        if (mInvalidContactIdList != null && resource.id in mInvalidContactIdList!!) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    private fun performSearch(searchTerm: String?, paginator: Paginator?) {
        // Passing LISTING_ID is what lets the result handler recognise these results. Paginator is
        // null for a fresh search and the adapter's paginator for a next page.
        performAPIWithProgress(ContactsCommand(LISTING_ID, 1, searchTerm, null, paginator))
    }

    fun onEventMainThread(result: ContactsResult?) {
        // Handles a fresh search: the filtered list replaces the adapter's contents, and its
        // paginator becomes the adapter's paging state.
        result?.let {
            if (it.listingType == LISTING_ID) {
                val contacts = it.list
                removeUnwantedContacts(contacts)

                // When filtering leaves nothing, a blank Contact is added so the list keeps one
                // row. getItemViewType then picks that row's layout from its isValid flag.
                if (contacts.list.isEmpty()) {
                    contacts.add(Contact())
                }

                mContactAdapter?.swapList(contacts)

                delayedNextPageNeededCheck()
            }
        }
    }

    fun onEventMainThread(result: NextPageContactsResult?) {
        // Cleared before the null check, so even a null result lets paging resume. Unlike the
        // first-page handler, no listing-type check is made here.
        mPerformingNextPageRequest = false

        result?.let {
            val contacts = it.list
            removeUnwantedContacts(contacts)
            mContactAdapter?.addAll(contacts)
            delayedNextPageNeededCheck()
        }
    }

    fun onEventMainThread(relationshipTypeClickEvent: RelationshipTypeClickEvent) {
        // selectedContactId was set by the same row click that opened the type dialog, so the
        // contact and the chosen type travel together.
        EventBus.getDefault()
            .post(AddRelationshipEvent(
                selectedContactId,
                relationshipTypeClickEvent.relationshipType
            ))
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(exception: OnePageException?) {
        // Any error event ends the in-flight page request, so isLoading goes back to false and
        // paging can retry.
        mPerformingNextPageRequest = false
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(exception: Exception?) {
        // Same reset for any other exception posted on the bus, whatever its source.
        mPerformingNextPageRequest = false
    }

    /**
     * Holds the shown ContactList and its Paginator. Rows use their layout resource id as the view
     * type, so onCreateViewHolder inflates the view type directly.
     */
    inner class ContactAdapter(
        context: Context?,
        list: ContactList?
    ) : RecyclerView.Adapter<ContactHolder>(), Paginate.Callbacks {
        private var mContacts: ContactList? = null
        private val mInflater: LayoutInflater
        private var mPaginationInfo: Paginator? = null
        private val VIEW_TYPE_CONTACT: Int = R.layout.item_contact_suggestion
        private val VIEW_TYPE_MESSAGE: Int = R.layout.item_result_message

        init {
            mInflater = LayoutInflater.from(context)
            init(list)
        }

        private fun init(list: ContactList?) {
            val contacts = list ?: ContactList()
            mContacts = contacts
            updatePaginationInfo(contacts)
        }

        private fun updatePaginationInfo(list: ContactList?) {
            // A list without a paginator gets a fresh Paginator, and the dialog's scroll listener
            // is switched to match whether more pages remain.
            mPaginationInfo = if (list?.paginator != null) list.paginator else Paginator()

            // Disable scroll listener if no more pages
            if (mPaginationInfo!!.hasNoMorePages()) {
                mScrollListener?.disable()
            } else {
                mScrollListener?.enable()
            }
        }

        override fun hasLoadedAllItems(): Boolean {
            return mPaginationInfo!!.hasNoMorePages()
        }

        @Throws(NoMorePagesException::class)
        fun nextPage(searchTerm: String?) {
            // Result unused; the call may throw NoMorePagesException
            if (mPaginationInfo != null)
                mPaginationInfo!!.nextPageNo

            // The throw above comes before this flag and the request. An exhausted paginator
            // therefore leaves isLoading false and sends nothing, and a null paginator skips the
            // check.
            mPerformingNextPageRequest = true
            performSearch(searchTerm, mPaginationInfo)
        }

        fun addAll(list: ContactList?) {
            // A null or empty page adds no rows. An empty page still replaces the paginator, so
            // the scroll listener can be disabled on the last page.
            if (list == null || list.isEmpty) {
                list?.let { updatePaginationInfo(it) }
                return
            }

            val startPos = this.mContacts!!.size
            // Example: 20 rows shown and a filtered page of 10 gives an insert at position 20 of
            // 10 items; notifyItemRangeInserted takes a count here.
            val endPos = list.size

            this.mContacts!!.addNextPage(list)

            updatePaginationInfo(list)

            // Update dataset.
            notifyItemRangeInserted(startPos, endPos)
        }

        /**
         * Resets contents and paging state through init and returns the previously shown list. A
         * null argument is treated as an empty ContactList.
         */
        fun swapList(contacts: ContactList?): ContactList? {
            val previousContacts = mContacts

            // Update fields.
            init(contacts)

            // Update dataset.
            if (contacts != null) {
                notifyDataSetChanged()
            } else {
                notifyItemRangeRemoved(0, itemCount)
            }

            return previousContacts
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
            val v = mInflater.inflate(viewType, parent, false)
            return ContactHolder(v)
        }

        override fun onBindViewHolder(holder: ContactHolder, position: Int) {
            val viewType = getItemViewType(position)

            if (viewType == VIEW_TYPE_CONTACT) {
                val contact = mContacts!![position] as Contact
                holder.bindContact(contact)
            } else if (viewType == VIEW_TYPE_MESSAGE) {
                // Message rows show the fixed select_contact text, not any data from the list
                // entry.
                val message = this@ContactRelationshipDialog.requireContext()
                    .getString(R.string.select_contact)
                holder.bindMessage(message)
            }
        }

        override fun getItemCount(): Int {
            return mContacts?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // A row's layout depends on the entry's isValid flag alone.
            return if (mContacts!![position].isValid) {
                VIEW_TYPE_CONTACT
            } else VIEW_TYPE_MESSAGE
        }

        override fun isLoading(): Boolean {
            return mPerformingNextPageRequest
        }

        override fun onLoadMore() {}
    }

    /**
     * One holder serves both layouts. Each lookup finds a view only in the layout that has that
     * id, so the other field may be null and binding uses safe calls.
     */
    inner class ContactHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        var mContactName: TextView? = null
        var mMessage: TextView? = null

        init {
            mContactName = this.itemView.findViewById(R.id.umc_name)
            mMessage = this.itemView.findViewById(R.id.oc_add_email_header)
        }

        fun bindContact(pContact: Contact) {
            mContactName?.run {
                mContactName?.run {
                    text = ContactHelper.formatContactInfo(pContact)
                }

                // The listener is set only when the name view exists. It opens the type dialog for
                // the dialog's own contact and records the tapped contact for the later
                // RelationshipTypeClickEvent.
                itemView.setOnClickListener { v ->
                    val newFragment =
                        ContactRelationshipTypeDialog.newInstance(mContactId)
                    newFragment.show(
                        fragmentManager!!,
                        "contact_relationship_type"
                    )
                    selectedContactId = pContact.id
                }
            }
        }

        fun bindMessage(pMessage: String) {
            mMessage?.run {
                text = pMessage
            }
        }
    }
}
