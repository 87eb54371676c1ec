/*
 * Persists attachments pinned to a company in the company_pinned_attachments table. The
 * constructor is private, and the companion keeps one shared instance, exposes wrappers around it,
 * and derives the content URI, MIME types and drop statement from it. valuesImpl and singleImpl
 * map the same columns in both directions, converting the expiry time through InstantSerializer
 * and the provider through its string form.
 */
package com.dradenor.android.database.pinnedAttachments

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper.queryInt
import com.dradenor.android.database.ORMHelper.queryLong
import com.dradenor.android.database.ORMHelper.queryString
import com.dradenor.android.database.account.PinnedAttachmentTable
import com.dradenor.models.PinnedAttachment
import com.dradenor.models.serializers.InstantSerializer

class CompanyPinnedAttachmentTable private constructor() :
    BaseTableV2<PinnedAttachment>() {

    override fun createStatement(): String = TABLE_CREATE

    override fun getName() = TABLE_NAME

    /**
     * Advances with moveToNext from the cursor's current position, so rows already passed are
     * skipped, and an empty cursor gives an empty list. Each row is mapped by
     * PinnedAttachmentTable.singleFromCursor, not by singleImpl in this class.
     */
    fun listFromCursor(cursor: Cursor): MutableList<PinnedAttachment> {
        val list = mutableListOf<PinnedAttachment>()
        while (cursor.moveToNext()) {
            val pinnedAttachment = PinnedAttachmentTable.singleFromCursor(cursor)
            list.add(pinnedAttachment)
        }
        return list
    }

    override fun item() = PinnedAttachment()

    override fun getNullColumnHack(): String? = null

    /**
     * Elvis binds tighter than >, so a null pinned value becomes 0 before the comparison. A stored
     * 1 gives true, while 0 or null gives false.
     */
    override fun singleImpl(cursor: Cursor): PinnedAttachment = PinnedAttachment()
        .setId(queryString(cursor, COLUMNS_PINNED_ATTACHMENT_ID))
        .setCompanyId(queryString(cursor, COLUMN_COMPANY_ID))
        .setExpiresAt(
            InstantSerializer.getInstance()
                .parse(queryString(cursor, COLUMN_URL_EXPIRES_AT))
        )
        .setFilename(queryString(cursor, COLUMN_FILENAME))
        .setUrl(queryString(cursor, COLUMN_URL))
        .setSize(queryLong(cursor, COLUMN_SIZE))
        .setProvider(
            PinnedAttachment.Provider.fromString(
                queryString(
                    cursor, COLUMN_STORAGE_PROVIDER
                )
            )
        )
        .setPinned(queryInt(cursor, COLUMN_IS_PINNED)?.toInt() ?: 0 > 0)

    /**
     * Only the attachment id is required, because it fills the NOT NULL attachment_id column and
     * begins the primary key.
     */
    override fun validImpl(item: PinnedAttachment) = item.id != null

    override fun valuesImpl(item: PinnedAttachment) = ContentValues().apply {
        // Joining the two ids lets one attachment pinned to several companies keep separate rows.
        // For example, id a1 with company c9 gives the key a1c9.
        put(BaseColumns._ID, item.id + item.companyId)
        put(COLUMNS_PINNED_ATTACHMENT_ID, item.id)
        put(COLUMN_COMPANY_ID, item.companyId)
        put(COLUMN_SIZE, item.size)
        put(COLUMN_URL, item.url)
        put(COLUMN_FILENAME, item.filename)
        put(
            COLUMN_URL_EXPIRES_AT,
            InstantSerializer.getInstance().format(item.expiresAt)
        )
        put(COLUMN_STORAGE_PROVIDER, item.provider.toString())
        // The Boolean is stored as 1 or 0, and singleImpl turns it back with its greater-than-zero
        // test.
        put(COLUMN_IS_PINNED, item.isPinned)
    }

    companion object {

        /**
         * This must stay above the fields that use it, because companion properties initialize in
         * textual order.
         */
        private val tableInstance = instance()
        @JvmField
        val CONTENT_URI = BaseTableV2.getContentUri(tableInstance.getName())
        @JvmField
        val CONTENT_TYPE = tableInstance.contentType()
        @JvmField
        val CONTENT_ITEM_TYPE = tableInstance.contentItemType()
        @JvmField
        val TABLE_DROP = tableInstance.dropStatement()

        const val TABLE_NAME = "company_pinned_attachments"

        const val COLUMNS_PINNED_ATTACHMENT_ID = "attachment_id"
        const val COLUMN_COMPANY_ID = "company_id"
        const val COLUMN_URL_EXPIRES_AT = "url_expires_at"
        const val COLUMN_FILENAME = "filename"
        const val COLUMN_URL = "url"
        const val COLUMN_SIZE = "size"
        const val COLUMN_STORAGE_PROVIDER = "storage_provider"
        const val COLUMN_IS_PINNED = "pinned"

        const val TABLE_CREATE = "CREATE TABLE " +
                "$TABLE_NAME" +
                " ( " +
                "${BaseColumns._ID} TEXT PRIMARY KEY, " +
                "$COLUMNS_PINNED_ATTACHMENT_ID TEXT NOT NULL, " +
                "$COLUMN_COMPANY_ID TEXT, " +
                "$COLUMN_URL_EXPIRES_AT TEXT, " +
                "$COLUMN_FILENAME TEXT, " +
                "$COLUMN_URL TEXT, " +
                "$COLUMN_SIZE INTEGER, " +
                "$COLUMN_STORAGE_PROVIDER TEXT, " +
                "$COLUMN_IS_PINNED BOOLEAN " +
                ");"

        /**
         * Builds a new table object on each call, while the wrappers below all go through
         * tableInstance.
         */
        fun instance() = CompanyPinnedAttachmentTable()

        fun list(cursor: Cursor) = tableInstance.list(cursor)

        fun single(cursor: Cursor) = tableInstance.single(cursor)

        fun valid(item: PinnedAttachment) = tableInstance.valid(item)

        fun values(item: PinnedAttachment) = tableInstance.values(item)

        fun values(list: List<PinnedAttachment>) = tableInstance.values(list)
    }
}
