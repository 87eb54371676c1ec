/*
 * Does for pinned attachments what AttachmentDAO does for attachments, with PinnedAttachmentTable
 * mapping the columns. Lookups filter on reference_id and return the highest _id first. They can
 * run directly or through asDaoObservable.
 */
package com.dradenor.android.dao.attachments

import android.content.Context
import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.account.PinnedAttachmentTable
import com.dradenor.models.PinnedAttachment

object PinnedAttachmentDAO : BaseDAO<PinnedAttachment, PinnedAttachmentTable>() {

    private val TAG = PinnedAttachmentDAO::class.java.simpleName

    /**
     * Maps only the first row, then closes the cursor; a null cursor yields an empty
     * PinnedAttachment.
     */
    override fun single(cursor: Cursor?): PinnedAttachment = cursor?.run {
        moveToFirst()
        val attachment: PinnedAttachment = PinnedAttachmentTable.singleFromCursor(this)
        close()
        attachment
    } ?: item()

    /**
     * includeAssociations is not used, so only the pinned record's own columns are written.
     */
    override fun values(model: PinnedAttachment?, includeAssociations: Boolean) =
        PinnedAttachmentTable.contentValues(model)

    override fun values(models: List<PinnedAttachment>?, includeAssociations: Boolean) =
        PinnedAttachmentTable.contentValues(models)

    override fun list(cursor: Cursor?) = PinnedAttachmentTable.listFromCursor(cursor)

    override fun table() = PinnedAttachmentTable.newInstance()

    override fun item() = PinnedAttachment()

    /**
     * The reference id is bound as an argument. "_id DESC" puts rows 9, 5, 2 in that order.
     */
    fun byReferenceId(context: Context, referenceId: String) =
        list(context, null, "reference_id=?", arrayOf(referenceId), "_id DESC")

    /**
     * The id is passed on unchanged as byReferenceId's referenceId.
     */
    fun byReferenceIdAsync(context: Context, contactId: String) = asDaoObservable {
        byReferenceId(context, contactId)
    }

}
