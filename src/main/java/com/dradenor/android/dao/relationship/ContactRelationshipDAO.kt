/*
 * Stores and reads the relationships of a contact through BaseDAO calls on the table from table().
 * Queries filter on contact_id or on a row id formed from the relationship and contact ids, and
 * asDaoObservable builds the Observable wrappers. save assigns the contact id to each relationship
 * before the inherited save.
 */
package com.dradenor.android.dao.relationship

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.relationship.ContactRelationshipTable
import com.dradenor.models.ContactRelationship

object ContactRelationshipDAO : BaseDAO<ContactRelationship, ContactRelationshipTable>() {

    private val TAG = ContactRelationshipDAO::class.java.simpleName

    /**
     * contactId must be named because withDeleted comes first; the two-argument overload below
     * covers positional calls.
     */
    fun byContactId(context: Context, withDeleted: Boolean = false, contactId: String): List<ContactRelationship> {
        return list(context, null, "contact_id=?", arrayOf(contactId), null, withDeleted)
    }

    fun byContactId(context: Context, contactId: String): List<ContactRelationship> {
        return byContactId(context, withDeleted = false, contactId = contactId)
    }

    /**
     * Wraps the synchronous query in asDaoObservable and forwards withDeleted unchanged.
     */
    fun byContactIdAsync(context: Context, withDeleted: Boolean = false, contactId: String): Observable<List<ContactRelationship>> {
        return asDaoObservable {
            byContactId(context, withDeleted, contactId)
        }
    }

    fun byContactIdAsync(context: Context, contactId: String): Observable<List<ContactRelationship>> {
        return byContactIdAsync(context, withDeleted = false, contactId = contactId)
    }

    /**
     * Relationship r7 of contact c3 is looked up as row id r7c3, since the ids are joined without
     * a separator.
     */
    fun byRelationshipId(context: Context, contactId: String, relationshipId: String, withDeleted: Boolean = false): ContactRelationship? {
        // Row ids combine the relationship id with the owning contact id.
        return single(context, null, "_id=?", arrayOf(relationshipId + contactId), null, withDeleted)
    }

    fun byRelationshipId(context: Context, contactId: String, relationshipId: String): ContactRelationship? {
        return byRelationshipId(context, contactId = contactId, relationshipId = relationshipId, withDeleted = false)
    }

    /**
     * Passes no selection and no arguments to the inherited delete.
     */
    fun clearTable(context: Context): Boolean {
        return delete(context, null, null)
    }

    /**
     * Each relationship's contactId is overwritten with id in place, so the caller's objects
     * change too. A null list is forwarded without stamping.
     */
    fun save(context: Context, list: List<ContactRelationship>?, id: String): Boolean {
        list?.forEach { relationship: ContactRelationship -> relationship.contactId = id }
        return save(context, list)
    }

    fun saveAsync(context: Context, list: List<ContactRelationship>?, contactId: String): Observable<Boolean> {
        return asDaoObservable { save(context, list, contactId) }
    }

    override fun table(): ContactRelationshipTable {
        return ContactRelationshipTable.instance()
    }
}
