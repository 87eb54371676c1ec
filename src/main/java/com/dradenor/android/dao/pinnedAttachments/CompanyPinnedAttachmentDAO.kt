/*
 * Reads and writes company pinned attachments through BaseDAO calls on the table that table()
 * returns. Lookups filter either on company_id or on a row id built from the attachment and
 * company ids. save stamps the company id onto each item before calling the inherited save, and
 * saveAsync runs that same path through asDaoObservable.
 */
package com.dradenor.android.dao.pinnedAttachments

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.pinnedAttachments.CompanyPinnedAttachmentTable
import com.dradenor.models.PinnedAttachment

object CompanyPinnedAttachmentDAO :
    BaseDAO<PinnedAttachment, CompanyPinnedAttachmentTable>() {

    private val TAG = CompanyPinnedAttachmentDAO::class.java.simpleName

    /**
     * withDeleted comes before companyId, so companyId must be passed by name; a positional
     * (context, id) call resolves to the overload below.
     */
    fun byCompanyId(context: Context, withDeleted: Boolean = false, companyId: String): List<PinnedAttachment> {
        return list(context, null, "company_id=?",
            arrayOf(companyId), null, withDeleted)
    }

    fun byCompanyId(context: Context, companyId: String): List<PinnedAttachment> {
        return byCompanyId(context, withDeleted = false, companyId = companyId)
    }

    /**
     * The ids are joined with no separator, so attachment a1 under company c9 is looked up as
     * a1c9.
     */
    fun byPinnedAttachmentId(context: Context, companyId: String, pinnedAttachmentId: String, withDeleted: Boolean = false): PinnedAttachment? {
        // Row ids combine the attachment id with the owning company id.
        return single(context, null, "_id=?",
            arrayOf(pinnedAttachmentId + companyId), null, withDeleted)
    }

    fun byPinnedAttachmentId(context: Context, companyId: String, pinnedAttachmentId: String): PinnedAttachment? {
        return byPinnedAttachmentId(context, companyId = companyId, pinnedAttachmentId = pinnedAttachmentId, withDeleted = false)
    }

    fun clearTable(context: Context): Boolean {
        return delete(context, null, null)
    }

    /**
     * Every item's companyId is overwritten, even with null. A null list skips the stamping and
     * goes straight to the inherited save.
     */
    fun save(context: Context, list: List<PinnedAttachment>?, companyId: String?): Boolean {
        list?.forEach { obj: PinnedAttachment ->
            obj.companyId = companyId
        }
        return save(context, list)
    }

    fun saveAsync(context: Context, list: List<PinnedAttachment>?, companyId: String?): Observable<Boolean> {
        return asDaoObservable { save(context, list, companyId) }
    }

    override fun table(): CompanyPinnedAttachmentTable {
        return CompanyPinnedAttachmentTable.instance()
    }
}
