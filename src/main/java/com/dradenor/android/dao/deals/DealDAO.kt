/*
 * Persists Deal objects in DealTable, together with two sub-resources: attachments, stored through
 * AttachmentDAO with the deal as reference, and previous pipeline stages, stored through
 * PreviousPipelineStageDAO. Loading fills both onto the same Deal instance, and saving runs both
 * writers.
 */
package com.dradenor.android.dao.deals

import io.reactivex.rxjava3.core.Observable

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.attachments.AttachmentDAO
import com.dradenor.android.database.deals.DealTable
import com.dradenor.android.deals.PreviousPipelineStage
import com.dradenor.models.Attachment
import com.dradenor.models.Deal
import com.dradenor.models.helpers.CollectionExt

object DealDAO : BaseDAO<Deal, DealTable>() {

    private val TAG : String = DealDAO::class.java.getSimpleName()

    override fun item(): Deal {
        return Deal()
    }

    override fun table(): DealTable {
        return DealTable.newInstance()
    }

    override fun values(deal: Deal?, validate: Boolean): ContentValues {
        return DealTable.contentValues(deal)
    }

    /**
     * Invalid deals come back untouched. For valid ones, attachments and stage records are loaded
     * by deal id, and the stage list becomes a map through the toMap extension brought into scope
     * by with.
     */
    override fun withSubResources(context: Context, item: Deal): Deal {
        if (item.isValid()) {
            item.attachments = AttachmentDAO.byReferenceId(context, item.id)
            item.previousPipelineStages = with(PreviousPipelineStage.Factory) {
                PreviousPipelineStageDAO.byDealId(
                    context,
                    item.id
                ).toMap()
            }
        }
        return item
    }

    /**
     * The infix and does not short-circuit, so stage records are saved even when saving the
     * attachments fails; the result is true only if both succeed.
     */
    override fun saveSubResources(context: Context, item: Deal): Boolean {
        return saveAttachments(item, context) and
                savePreviousPipelineStages(item, context)
    }

    /**
     * Unlike single, this does not accept a null cursor: the !! throws NullPointerException.
     */
    override fun list(cursor: Cursor?): MutableList<Deal> {
        return DealTable.listFromCursor(cursor!!)
    }

    override fun single(cursor: Cursor?): Deal {
        var result: Deal
        if (cursor == null) {
            result = item()
        } else {
            cursor.moveToFirst()
            result = DealTable.singleFromCursor(cursor)
            cursor.close()
        }
        return result
    }

    override fun values(list: List<Deal>?, validate: Boolean): Array<ContentValues> {
        return DealTable.contentValues(list)
    }

    /**
     * Null or empty attachments return true without calling AttachmentDAO. Otherwise each
     * attachment is stamped with this deal's id and the DEAL type before the save, so
     * byReferenceId can find them again.
     */
    private fun saveAttachments(deal: Deal, context: Context): Boolean {
        if (CollectionExt.isNullOrEmpty(deal.attachments))
            return true

        deal.attachments?.forEach {
            it.referenceId = deal.id
            it.referenceType = Attachment.ReferenceType.DEAL
        }

        return AttachmentDAO.save(context, deal.attachments)
    }

    private fun savePreviousPipelineStages(deal: Deal, context: Context): Boolean =
        PreviousPipelineStageDAO.save(context, PreviousPipelineStage.Factory.create(deal))

    fun byContactCompany(context: Context, company: String, withSubResources: Boolean = false): List<Deal> {
        // Pending deals (key 1) sort before all others (key 2). Pending deals are ordered by
        // expected_close_date ascending, won and lost deals by close_date newest first, and ties
        // by _id. So any pending deal precedes any won deal, whatever their dates.
        return list(
            context,
            null,
            "company=?", arrayOf(company),
            "(CASE status WHEN 'pending' THEN 1 ELSE 2 END), (CASE status WHEN 'pending' THEN expected_close_date END), (CASE status WHEN 'won' THEN close_date  WHEN 'lost' THEN close_date END) DESC, _id ASC",
            withSubResources
        )
    }

    fun byContactId(context: Context, contactId: String, withSubResources: Boolean = false): List<Deal> {
        return list(
            context,
            null,
            "contact_id=?", arrayOf(contactId),
            "(CASE status WHEN 'pending' THEN 1 ELSE 2 END), (CASE status WHEN 'pending' THEN expected_close_date END), (CASE status WHEN 'won' THEN close_date  WHEN 'lost' THEN close_date END) DESC, _id ASC",
            withSubResources
        )
    }

    fun byContactIdAsync(context: Context, contactId: String, withSubResources: Boolean = false): Observable<List<Deal>>
            = asDaoObservable { byContactId(context, contactId, withSubResources) }
}
