/*
 * Stores and reads the contacts linked through relationships. Saving walks a list of
 * ContactRelationship, copies each relationship's id onto its related contacts and saves them all
 * in one batch. Reading selects by a set of relationship ids and then filters the rows in memory,
 * and asDaoObservable wraps both directions.
 */
package com.dradenor.android.dao.relationship

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.relationship.RelatedContactTable
import com.dradenor.models.ContactRelationship
import com.dradenor.models.RelatedContact
import com.dradenor.models.serializers.BaseSerializer

object RelatedContactDAO : BaseDAO<RelatedContact, RelatedContactTable>() {

    private val TAG = RelatedContactDAO::class.java.simpleName

    /**
     * Calls byRelationshipIds inside asDaoObservable, passing withDeleted and contactId through.
     */
    fun byRelationshipIdAsync(context: Context, relationshipIds: List<String>, withDeleted: Boolean = false, contactId: String): Observable<List<RelatedContact>> {
        return asDaoObservable {
            byRelationshipIds(context, relationshipIds, withDeleted, contactId)
        }
    }

    /**
     * BaseSerializer writes the ids into the selection as text instead of binding them, so the
     * args array is null. The contact filter runs after the query, so the result can hold fewer
     * items than the rows read.
     */
    fun byRelationshipIds(context: Context, relationshipIds: List<String>, withDeleted: Boolean = false, contactId: String): List<RelatedContact> {
        // The contact itself is left out of its own related contacts.
        return list(context, null, "relationship_id IN " +
                BaseSerializer.toCommaSeparatedStringWithParentheses(relationshipIds) + ";", null, null, withDeleted)
                .filter { relatedContact: RelatedContact -> relatedContact.contactId != contactId }
    }

    fun byRelationshipIds(context: Context, relationshipIds: List<String>, contactId: String): List<RelatedContact> {
        return byRelationshipIds(context, relationshipIds = relationshipIds, withDeleted = false, contactId = contactId)
    }

    fun byRelationshipIdAsync(context: Context, relationshipIds: List<String>, contactId: String): Observable<List<RelatedContact>> {
        return byRelationshipIdAsync(context, relationshipIds = relationshipIds, withDeleted = false, contactId = contactId)
    }

    /**
     * A null list returns false without saving. Otherwise, relationship r1 with two related
     * contacts and r2 with one yield a single list of three, with relationshipId set to r1, r1,
     * r2. apply mutates the caller's objects in place.
     */
    fun saveRelatedContacts(context: Context, list: List<ContactRelationship>?): Boolean {
        if (list == null) {
            return false
        }
        return save(context, list.flatMapTo(ArrayList<RelatedContact>()) { relationship: ContactRelationship ->
            relationship.relatedContacts.map { relatedContact -> relatedContact.apply { relationshipId = relationship.id } }
        })
    }

    fun saveRelatedContactsAsync(context: Context, list: List<ContactRelationship>?): Observable<Boolean> {
        return asDaoObservable { saveRelatedContacts(context, list) }
    }

    override fun table(): RelatedContactTable {
        return RelatedContactTable.instance()
    }

}
