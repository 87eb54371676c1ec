/*
 * Adapts Attachment models to AttachmentTable for BaseDAO. It adds a lookup of attachments by the
 * reference_id of the record they belong to. The lookup is offered directly and wrapped by
 * asDaoObservable.
 */
package com.dradenor.android.dao.attachments

import android.content.Context
import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.account.AttachmentTable
import com.dradenor.models.Attachment

object AttachmentDAO : BaseDAO<Attachment, AttachmentTable>() {

    private val TAG = AttachmentDAO::class.java.simpleName

    /**
     * Maps the first row and closes the cursor; a null cursor yields an empty Attachment.
     */
    override fun single(cursor: Cursor?): Attachment = cursor?.run {
        moveToFirst()
        val attachment: Attachment = AttachmentTable.singleFromCursor(this)
        close()
        attachment
    } ?: item()

    /**
     * includeAssociations is not used here.
     */
    override fun values(model: Attachment?, includeAssociations: Boolean) =
        AttachmentTable.contentValues(model)

    override fun values(models: List<Attachment>?, includeAssociations: Boolean) =
        AttachmentTable.contentValues(models)

    override fun list(cursor: Cursor?) = AttachmentTable.listFromCursor(cursor)

    override fun table() = AttachmentTable.newInstance()

    override fun item() = Attachment()

    /**
     * referenceId is bound as a query argument, not spliced into the SQL text. Results come newest
     * _id first, so row 42 is listed before row 7.
     */
    fun byReferenceId(context: Context, referenceId: String) =
        list(context, null, "reference_id=?", arrayOf(referenceId), "_id DESC")

    /**
     * The id is handed straight to byReferenceId as its referenceId.
     */
    fun byReferenceIdAsync(context: Context, contactId: String) = asDaoObservable {
        byReferenceId(context, contactId)
    }

}
