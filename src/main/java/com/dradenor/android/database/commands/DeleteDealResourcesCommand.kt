/*
 * Deletes the rows tied to one deal ID from five tables: custom field values, notes, attachments,
 * deal items and previous pipeline stages. The ID is checked on construction, including when the
 * command is rebuilt from a Parcel. The result is true only when every delete reports success.
 */
package com.dradenor.android.database.commands

import android.os.Parcel
import android.os.Parcelable
import com.dradenor.android.database.BaseCommand
import com.dradenor.android.database.account.AttachmentTable
import com.dradenor.android.database.account.CfValueTable
import com.dradenor.android.database.contacts.NoteTable
import com.dradenor.android.database.deals.DealItemTable
import com.dradenor.android.database.deals.PreviousPipelineStageTable

class DeleteDealResourcesCommand(val dealId: String?) : BaseCommand() {

    /**
     * Delegates to the primary constructor, so the init checks also run on unparceled commands.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    init {
        if (dealId == null) {
            throw IllegalArgumentException("Non-null deal ID required!")
        }
        if (dealId.isBlank()) {
            throw IllegalArgumentException("Non-blank deal ID required!")
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(dealId)
    }

    override fun describeContents(): Int = 0

    override fun performInternal(): DeleteDealResourcesResult {
        // Each delete runs before the results are combined, so a failed delete does not stop the
        // later ones. Notes match on linked_deal_id and attachments on reference_id; the other
        // tables match on deal_id.
        val cfValuesDeleted = delete(CfValueTable.CONTENT_URI, WHERE_DEAL_ID, args(dealId as String))
        val notesDeleted = delete(NoteTable.CONTENT_URI, WHERE_LINKED_DEAL_ID, args(dealId))
        val attachmentDeleted = delete(AttachmentTable.CONTENT_URI, WHERE_REFERENCE_ID, args(dealId))
        val dealItemsDeleted = delete(DealItemTable.CONTENT_URI, WHERE_DEAL_ID, args(dealId))
        val stagesDeleted = delete(PreviousPipelineStageTable.contentUri, WHERE_DEAL_ID, args(dealId))
        val deleted =
            (cfValuesDeleted && notesDeleted && attachmentDeleted && dealItemsDeleted && stagesDeleted)
        return DeleteDealResourcesResult(deleted)
    }

    private fun args(value: String) = arrayOf(value)

    /**
     * The companion is both the Parcelable CREATOR and the holder of the where clauses.
     */
    companion object CREATOR : Parcelable.Creator<DeleteDealResourcesCommand> {

        private const val WHERE_DEAL_ID = "deal_id=?"
        private const val WHERE_LINKED_DEAL_ID = "linked_deal_id=?"
        private const val WHERE_REFERENCE_ID = "reference_id=?"

        override fun createFromParcel(parcel: Parcel): DeleteDealResourcesCommand {
            return DeleteDealResourcesCommand(parcel)
        }

        override fun newArray(size: Int): Array<DeleteDealResourcesCommand?> {
            return arrayOfNulls(size)
        }
    }

}
