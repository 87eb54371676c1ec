/*
 * Subclass of ContactsFragment that records each incoming result event for later inspection. For
 * listing and next-page events, it passes fabricated contact lists from ContactFabricator to the
 * parent handlers instead of the received data. Delete and save events are forwarded unchanged.
 * Next-page handling serves at most two fabricated pages, counted by pageCount, and only while the
 * count of valid contacts is a non-zero multiple of ten.
 */
package com.dradenor.android.contacts.az

import com.dradenor.android.PagingStateManager.MODE_ALL
import com.dradenor.android.api.contacts.az.ContactsResult
import com.dradenor.android.api.contacts.az.NextPageContactsResult
import com.dradenor.android.database.commands.DeleteContactsResult
import com.dradenor.android.database.commands.SaveContactsResult
import com.dradenor.models.ContactList
import com.dradenor.models.fabricators.ContactFabricator

/**
 * Records the incoming events and feeds fabricated contacts to the fragment instead.
 */
class ContactsFragmentWrapper : ContactsFragment() {
    /**
     * Each field holds the last event of its type, or null if none has arrived; the intercepted
     * getters return them.
     */
    private var contactsEvent: ContactsResult? = null
    private var saveContactsEvent: SaveContactsResult? = null
    private var deleteContactsEvent: DeleteContactsResult? = null
    private var nextPageContactsEvent: NextPageContactsResult? = null
    /**
     * A value of 0 serves page 2 and 1 serves page 3. At 2 or more, later next-page events get a
     * null list.
     */
    private var pageCount = 0

    fun interceptedContactsEvent(): ContactsResult? = contactsEvent

    fun interceptedDeleteContactsEvent(): DeleteContactsResult? = deleteContactsEvent

    fun interceptedNextPageContactsEvent(): NextPageContactsResult? = nextPageContactsEvent

    fun interceptedSaveContactsEvent(): SaveContactsResult? = saveContactsEvent

    public override fun onEventMainThread(result: DeleteContactsResult) {
        deleteContactsEvent = result
        super.onEventMainThread(result)
    }

    public override fun onEventMainThread(result: SaveContactsResult) {
        saveContactsEvent = result
        super.onEventMainThread(result)
    }

    public override fun onEventMainThread(result: NextPageContactsResult) {
        nextPageContactsEvent = result
        // Stays null when no full page is loaded or both fabricated pages were served, so the
        // parent receives a result with no contacts.
        var contactList: ContactList? = null
        if (getContainsOneOrMoreFullPages()) {
            if (pageCount == 0) {
                contactList = ContactFabricator.contactsPage2()
                pageCount++
            } else if (pageCount == 1) {
                contactList = ContactFabricator.contactsPage3()
                pageCount++
            }
        }
        super.onEventMainThread(NextPageContactsResult(contactList, MODE_ALL))
    }

    /**
     * The received result is kept, but the parent gets ContactFabricator.contacts() under
     * LISTING_ID and MODE_ALL instead.
     */
    public override fun onEventMainThread(result: ContactsResult) {
        contactsEvent = result
        val contacts = ContactFabricator.contacts()
        super.onEventMainThread(ContactsResult(LISTING_ID, MODE_ALL, contacts))
    }

    /**
     * A count of 20 passes; 0 and 15 do not, so a partial last page stops further fabricated
     * pages.
     */
    private fun getContainsOneOrMoreFullPages(): Boolean {
        return getContactsCount() > 0 && getContactsCount() % 10 == 0
    }

    /**
     * Counts only valid contacts, and gives 0 when mContacts or its contacts are null.
     */
    private fun getContactsCount() = mContacts?.contacts?.count { it.isValid } ?: 0


    companion object {
        @JvmStatic
        fun newInstance(): ContactsFragmentWrapper = ContactsFragmentWrapper()
    }
}
