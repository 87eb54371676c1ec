/*
 * Stores ContactRelationship records in the contact_relationship table. Each record pairs a
 * relationship id with a contact id and carries creation and modification times. The class has a
 * private constructor; its companion keeps one shared instance and exposes list, single, valid and
 * values as static-style calls on it. The companion also provides the table's content URI, MIME
 * types and drop statement. Rows are keyed by a text _id built from both ids rather than by an
 * autoincrement number.
 */
package com.dradenor.android.database.relationship

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.models.ContactRelationship
import com.dradenor.models.serializers.InstantSerializer

class ContactRelationshipTable private constructor() : BaseTableV2<ContactRelationship>() {

    override fun getName() = TABLE_NAME

    override fun getNullColumnHack(): String? = null

    override fun createStatement() = TABLE_CREATE

    override fun item() = ContactRelationship()

    /**
     * Builds the record with chained setters on a fresh ContactRelationship. The two time columns
     * are stored as text and parsed back through InstantSerializer.
     */
    override fun singleImpl(cursor: Cursor) = ContactRelationship()
        .setId(ORMHelper.queryString(cursor, COLUMNS_RELATIONSHIP_ID))
        .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
        .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
        .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))

    /**
     * Only the relationship id is required; contactId and both times may be null.
     */
    override fun validImpl(item: ContactRelationship) = item.id != null

    override fun valuesImpl(item: ContactRelationship) = ContentValues().apply {
        // The key joins the two ids with no separator, so id r1 and contactId c9 give r1c9. Kotlin
        // string concatenation writes a null contactId as the text null, giving r1null.
        put("_id", item.id + item.contactId)
        put(COLUMNS_RELATIONSHIP_ID, item.id)
        put(COLUMN_CONTACT_ID, item.contactId)
        // A time is written as its toString text, or null when absent, which is the text
        // singleImpl passes to InstantSerializer.parse.
        put(COLUMN_CREATED_AT, item.createdAt?.toString())
        put(COLUMN_MODIFIED_AT, item.modifiedAt?.toString())
    }

    companion object {

        // Each call builds a fresh table instance
        fun instance() = ContactRelationshipTable()

        /**
         * This must stay above the fields that use it. Companion properties initialize in
         * declaration order, so CONTENT_URI and the others would see null if this line moved below
         * them.
         */
        private val instance: ContactRelationshipTable = instance()

        /**
         * These calls all delegate to the single shared instance, not to a new one per call.
         */
        fun list(cursor: Cursor) = instance.list(cursor)

        fun single(cursor: Cursor) = instance.single(cursor)

        fun valid(relationship: ContactRelationship?) = instance.valid(relationship)

        fun values(relationship: ContactRelationship?) = instance.values(relationship)

        fun values(list: List<ContactRelationship>?) = instance.values(list)

        const val TABLE_NAME = "contact_relationship"

        const val COLUMNS_RELATIONSHIP_ID = "relationship_id"
        const val COLUMN_CONTACT_ID = "contact_id"
        const val COLUMN_RELATIONSHIP_TYPE_ID = "relationship_type_id"
        const val COLUMN_CREATED_AT = "created_at"
        const val COLUMN_MODIFIED_AT = "modified_at"

        @JvmField
        val CONTENT_URI: Uri = getContentUri(instance.name)
        @JvmField
        val CONTENT_TYPE: String = instance.contentType()
        @JvmField
        val CONTENT_ITEM_TYPE: String = instance.contentItemType()
        @JvmField
        val TABLE_DROP: String = instance.dropStatement()

        /**
         * The _id is a TEXT primary key with no autoincrement, so valuesImpl must supply the key
         * itself.
         */
        const val TABLE_CREATE = ("CREATE TABLE $TABLE_NAME ( "
                + "_id TEXT PRIMARY KEY, "
                + "$COLUMNS_RELATIONSHIP_ID TEXT, "
                + "$COLUMN_CONTACT_ID TEXT, "
                + "$COLUMN_RELATIONSHIP_TYPE_ID TEXT, "
                + "$COLUMN_CREATED_AT TEXT, "
                + "$COLUMN_MODIFIED_AT TEXT );")
    }
}
