/*
 * Turns a contact list into RecyclerView rows, where a LetterPositionMapper resolves each position
 * to either a String letter header or an Int index into the contacts. init feeds the new contacts
 * to the mapper, getItemCount and getItemViewType read from it, and onBindViewHolder hands contact
 * rows to ContactsItemBinder. View types are layout resource ids, so onCreateViewHolder inflates
 * the type directly and passes it to the holder as its card type. Paging requests go through
 * APIManager with the current list type. The mapper must be non-null before types are asked for or
 * rows are bound.
 */
package com.dradenor.android.contacts.az

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.dradenor.android.R
import com.dradenor.android.api.APIManager
import com.dradenor.android.api.contacts.ContactsNextPageCommand
import com.dradenor.android.contacts.ContactListItemList
import com.dradenor.android.contacts.PaginatingContactListAdapter
import com.dradenor.models.ContactList

class ContactsAdapter(
    context: Context,
    list: ContactListItemList
) : PaginatingContactListAdapter<ContactsViewHolder>(context, list) {

    // default list type, also used when an invalid one is requested
    private var listType = 8662

    init {
        // onBindViewHolder casts this back to ContactsItemBinder, so it must stay that type.
        binder = ContactsItemBinder(context)
    }

    /**
     * Creates the shared mapper on first use and otherwise remaps the existing instance in place,
     * so every adapter instance sees the latest list.
     */
    private fun updateMapper(list: ContactList) {
        val currentMapper = positionMapper
        if (currentMapper == null) {
            positionMapper = LetterPositionMapper(list)
        } else {
            currentMapper.map(list)
        }
    }

    private fun validListType(listType: Int): Boolean {
        return ContactsHelper.validListType(listType)
    }

    override fun getItemCount(): Int {
        val currentMapper = positionMapper
        // Returns 0 until a mapper exists, so the RecyclerView asks for no view types or bindings
        // before init.
        return currentMapper?.size() ?: 0
    }

    /**
     * A String entry is a letter header. An Int entry is shown as a contact only if that contact
     * is valid. Anything else, including an invalid contact, becomes the message row.
     */
    override fun getItemViewType(i: Int): Int {
        val mapper = positionMapper!!
        val obj = mapper[i]

        return when {
            obj is String -> VIEW_TYPE_LETTER_DIVIDER
            obj is Int && resourceList.contacts[obj].isValid -> VIEW_TYPE_CONTACT
            else -> VIEW_TYPE_MESSAGE
        }
    }

    /**
     * Checks the value again on read and falls back to the default, so nextPage never sends a
     * rejected type.
     */
    override fun getListType(): Int {
        return if (validListType(listType)) {
            listType
        } else 8662
    }

    /**
     * Passes the loaded contacts, the list type, i and params to ContactsNextPageCommand, and lets
     * APIManager run it.
     */
    override fun nextPage(params: MutableMap<String, Any>, i: Int) {
        APIManager.perform(
            context,
            ContactsNextPageCommand(
                resourceList.contacts,
                getListType(),
                i,
                params
            )
        )
    }

    /**
     * An invalid type is ignored, and the previous value stays.
     */
    fun setListType(listType: Int) {
        if (validListType(listType)) {
            this.listType = listType
        }
    }

    override fun init(pContacts: ContactListItemList) {
        // Rebuilds the letter mapping from the new contacts after the base class has taken the
        // list.
        super.init(pContacts)
        val contacts = pContacts.contacts
        updateMapper(contacts)
    }

    override fun onBindViewHolder(contactsView: ContactsViewHolder, i: Int) {
        val mapper = positionMapper!!
        val obj = mapper[i]

        // Int positions are checked against resourceList's size. If the mapper yields 12 for a
        // 10-item list, nothing is bound.
        if (obj is String) {
            contactsView.mLetterDividerText!!.text = obj
        } else if (obj is Int) {
            resourceList?.apply {
                if (size > obj) {
                    val item = resourceList[obj]
                    // The third argument is the background used for contact rows that are not
                    // selected.
                    val binder = binder as ContactsItemBinder
                    binder.bindUi(
                        contactsView,
                        item,
                        R.drawable.item_contact_background_azmode
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ContactsViewHolder {
        // Each known view type maps to itself and is used as the layout to inflate.
        val resId = when (i) {
            VIEW_TYPE_CONTACT -> VIEW_TYPE_CONTACT

            VIEW_TYPE_LETTER_DIVIDER -> VIEW_TYPE_LETTER_DIVIDER

            VIEW_TYPE_MESSAGE -> VIEW_TYPE_MESSAGE

            else -> -1
        }

        val view = inflater.inflate(resId, parent, false)

        val contactsView = ContactsViewHolder(view, resId, this)
        // Stores the holder on its view so code holding only the view can reach it.
        view.tag = contactsView
        return contactsView
    }

    /**
     * Layout ids double as view types. They match ContactsViewHolder's constants, so the holder's
     * when recognises them.
     */
    companion object {
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_CONTACT = R.layout.contact_card
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_LETTER_DIVIDER = R.layout.letter_divider
        @SuppressLint("NonConstantResourceId")
        const val VIEW_TYPE_MESSAGE = R.layout.contacts_message
        private val TAG = ContactsAdapter::class.java.simpleName
        // shared across adapter instances
        private var positionMapper: LetterPositionMapper? = null
    }
}
