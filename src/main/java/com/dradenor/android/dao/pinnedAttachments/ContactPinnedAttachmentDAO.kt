/*
 * Does the same job as the company variant for pinned attachments owned by a contact. Lookups
 * filter on contact_id or on a row id built from the attachment and contact ids. save assigns the
 * contact id to each item before the inherited BaseDAO save, and saveAsync runs the same path
 * through asDaoObservable.
 */
package com.dradenor.android.dao.pinnedAttachments

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.pinnedAttachments.ContactPinnedAttachmentTable
import com.dradenor.models.PinnedAttachment

object ContactPinnedAttachmentDAO :
    BaseDAO<PinnedAttachment, ContactPinnedAttachmentTable>() {

    private val TAG = ContactPinnedAttachmentDAO::class.java.simpleName

    /**
     * Because withDeleted comes before contactId, contactId has to be passed by name; a positional
     * (context, id) call picks the overload below.
     */
    fun byContactId(context: Context, withDeleted: Boolean = false, contactId: String): List<PinnedAttachment> {
        return list(context, null, "contact_id=?",
            arrayOf(contactId), null, withDeleted)
    }

    fun byContactId(context: Context, contactId: String): List<PinnedAttachment> {
        return byContactId(context, withDeleted = false, contactId = contactId)
    }

    /**
     * No separator is used, so attachment p4 for contact k2 becomes the row id p4k2.
     */
    fun byPinnedAttachmentId(context: Context, contactId: String, pinnedAttachmentId: String, withDeleted: Boolean = false): PinnedAttachment? {
        // Row ids combine the attachment id with the owning contact id.
        return single(context, null, "_id=?",
            arrayOf(pinnedAttachmentId + contactId), null, withDeleted)
    }

    fun byPinnedAttachmentId(context: Context, contactId: String, pinnedAttachmentId: String): PinnedAttachment? {
        return byPinnedAttachmentId(context, contactId = contactId, pinnedAttachmentId = pinnedAttachmentId, withDeleted = false)
    }

    fun clearTable(context: Context): Boolean {
        return delete(context, null, null)
    }

    /**
     * contactId is non-null here, so every item in a non-null list ends up with a real contact id.
     * A null list is passed on unchanged.
     */
    fun save(context: Context, list: List<PinnedAttachment>?, contactId: String): Boolean {
        list?.forEach { obj: PinnedAttachment ->
            obj.contactId = contactId
        }
        return save(context, list)
    }

    fun saveAsync(context: Context, list: List<PinnedAttachment>?, contactId: String): Observable<Boolean> {
        return asDaoObservable { save(context, list, contactId) }
    }

    override fun table(): ContactPinnedAttachmentTable {
        return ContactPinnedAttachmentTable.instance()
    }
}
