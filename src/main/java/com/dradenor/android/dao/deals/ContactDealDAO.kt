/*
 * Stores link rows between contacts and deals, each ContactDeal holding a contact id, a position,
 * a deal id and optionally the Deal itself. Lookups and deletes filter on contact_id, and lists
 * are ordered by position ascending. Each blocking method has an Async twin built on
 * asDaoObservable. Sub-resources are loaded and saved through DealDAO.
 */
package com.dradenor.android.dao.deals

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.contacts.ContactDeal
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.ContactDealTable

object ContactDealDAO : BaseDAO<ContactDeal, ContactDealTable>() {

    private val TAG = DealDAO::class.java.simpleName

    /**
     * Returns the rows for one contact in position order; withSubResources, limit and offset go
     * straight to boundedList.
     */
    @JvmOverloads
    fun byContactId(context: Context,
                    contactId: String,
                    withSubResources: Boolean = false,
                    limit: Int? = null,
                    offset: Int? = null): List<ContactDeal> {
        return boundedList(context, null, "contact_id=?", arrayOf(contactId), "position ASC", withSubResources, limit, offset)
    }

    @JvmOverloads
    fun byContactIdAsync(context: Context,
                         contactId: String,
                         withSubResources: Boolean = false,
                         limit: Int? = null,
                         offset: Int? = null): Observable<List<ContactDeal>> {
        return asDaoObservable { byContactId(context, contactId, withSubResources, limit, offset) }
    }

    @JvmOverloads
    fun deleteByContactId(context: Context,
                          contactId: String,
                          withSubResources: Boolean = false): Boolean {
        return delete(context, "contact_id=?", arrayOf(contactId), withSubResources)
    }

    @JvmOverloads
    fun deleteByContactIdAsync(context: Context,
                               contactId: String,
                               withSubResources: Boolean = false): Observable<Boolean> {
        return asDaoObservable { deleteByContactId(context, contactId, withSubResources) }
    }

    /**
     * Uses the same filter and order as byContactId, but routes through pagedList instead of
     * boundedList.
     */
    @JvmOverloads
    fun pageByContactId(context: Context, contactId: String,
                        withSubResources: Boolean = false,
                        limit: Int? = null,
                        offset: Int? = null): List<ContactDeal> {
        return pagedList(context, null, "contact_id=?", arrayOf(contactId), "position ASC", withSubResources, limit, offset)
    }

    @JvmOverloads
    fun pageByContactIdAsync(context: Context, contactId: String,
                             withSubResources: Boolean = false,
                             limit: Int? = null,
                             offset: Int? = null): Observable<List<ContactDeal>> {
        return asDaoObservable { pageByContactId(context, contactId, withSubResources, limit, offset) }
    }

    override fun table(): ContactDealTable = ContactDealTable

    override fun saveSubResources(context: Context, item: ContactDeal): Boolean = saveDeal(item, context)

    /**
     * Builds a new ContactDeal rather than changing item. The Deal is fetched only for a non-blank
     * dealId, so a dealId of null or "  " gives a link with no deal.
     */
    override fun withSubResources(context: Context, item: ContactDeal): ContactDeal {
        val id = item.dealId
        return ContactDeal(item.contactId, item.position, item.dealId, if (id != null && !id.isBlank()) DealDAO.byId(context, id, true) else null)
    }

    /**
     * A link with no Deal attached counts as saved (true); otherwise the result is whatever
     * DealDAO.save returns.
     */
    private fun saveDeal(item: ContactDeal, context: Context): Boolean = item.deal?.let { DealDAO.save(context, it, true) } ?: true

}
