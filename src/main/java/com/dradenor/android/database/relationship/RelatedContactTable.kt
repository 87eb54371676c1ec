/*
 * Keeps a local copy of contacts related through a relationship in the contact_related_contacts
 * table. Each row holds the contact's names, company, photo URL, owner and a variant. The class is
 * built like ContactRelationshipTable: a private constructor, and a companion that holds one
 * shared instance. The companion's static-style list, single, valid and values calls delegate to
 * that instance, and it derives content URI, MIME type and drop-statement fields from the table
 * name. valuesImpl and singleImpl cover the same twelve named columns, so adding a field means
 * changing TABLE_CREATE, both methods and the constant list together.
 */
package com.dradenor.android.database.relationship

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.models.RelatedContact
import com.dradenor.models.serializers.InstantSerializer

class RelatedContactTable private constructor() : BaseTableV2<RelatedContact>() {

    override fun getName() = TABLE_NAME

    /**
     * No column is named here for the null column hack, unlike the predefined tables.
     */
    override fun getNullColumnHack(): String? = null

    override fun createStatement() = TABLE_CREATE

    override fun item() = RelatedContact()

    /**
     * Each setter fills one field from the column of the same meaning, and the chain yields the
     * filled RelatedContact. createdAt and modifiedAt come from stored text parsed by
     * InstantSerializer.
     */
    override fun singleImpl(cursor: Cursor) = RelatedContact()
        .setRelationshipId(ORMHelper.queryString(cursor, COLUMN_RELATIONSHIP_ID))
        .setVariantId(ORMHelper.queryString(cursor, COLUMN_VARIANT_ID))
        .setVariantName(ORMHelper.queryString(cursor, COLUMN_VARIANT_NAME))
        .setFirstName(ORMHelper.queryString(cursor, COLUMN_FIRST_NAME))
        .setLastName(ORMHelper.queryString(cursor, COLUMN_LAST_NAME))
        .setContactId(ORMHelper.queryString(cursor, COLUMN_CONTACT_ID))
        .setCompanyId(ORMHelper.queryString(cursor, COLUMN_COMPANY_ID))
        .setCompanyName(ORMHelper.queryString(cursor, COLUMN_COMPANY_NAME))
        .setPhotoUrl(ORMHelper.queryString(cursor, COLUMN_PHOTO_URL))
        .setOwnerId(ORMHelper.queryString(cursor, COLUMN_OWNER_ID))
        .setCreatedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_CREATED_AT)))
        .setModifiedAt(InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_MODIFIED_AT)))

    /**
     * A contact counts as valid when it has a relationship id. contactId is not checked, even
     * though it forms half of _id.
     */
    override fun validImpl(item: RelatedContact) = item.relationshipId != null

    override fun valuesImpl(item: RelatedContact) = ContentValues().apply {
        // The text key joins the relationship and contact ids, so rel7 and c2 give rel7c2; one
        // contact under one relationship always maps to the same _id. A null contactId is written
        // as the text null.
        put("_id", item.relationshipId + item.contactId)
        put(COLUMN_RELATIONSHIP_ID, item.relationshipId)
        put(COLUMN_VARIANT_ID, item.variantId)
        put(COLUMN_VARIANT_NAME, item.variantName)
        put(COLUMN_FIRST_NAME, item.firstName)
        put(COLUMN_LAST_NAME, item.lastName)
        put(COLUMN_COMPANY_ID, item.companyId)
        put(COLUMN_COMPANY_NAME, item.companyName)
        put(COLUMN_CONTACT_ID, item.contactId)
        put(COLUMN_OWNER_ID, item.ownerId)
        put(COLUMN_PHOTO_URL, item.photoUrl)
        // Times are stored as their toString text, or null when absent, which is the form
        // singleImpl hands to InstantSerializer.parse.
        put(COLUMN_CREATED_AT, item.createdAt?.toString())
        put(COLUMN_MODIFIED_AT, item.modifiedAt?.toString())
    }

    companion object {

        // Each call builds a fresh table instance
        fun instance() = RelatedContactTable()

        private val instance: RelatedContactTable = instance()

        /**
         * These calls all delegate to the one shared instance created above.
         */
        fun list(cursor: Cursor) = instance.list(cursor)

        fun single(cursor: Cursor) = instance.single(cursor)

        fun valid(contact: RelatedContact?) = instance.valid(contact)

        fun values(contact: RelatedContact?) = instance.values(contact)

        fun values(list: List<RelatedContact>?) = instance.values(list)

        const val TABLE_NAME = "contact_related_contacts"

        const val COLUMN_RELATIONSHIP_ID = "relationship_id"
        const val COLUMN_VARIANT_ID = "variant_id"
        const val COLUMN_VARIANT_NAME = "variant_name"
        const val COLUMN_FIRST_NAME = "first_name"
        const val COLUMN_LAST_NAME = "last_name"
        const val COLUMN_COMPANY_ID = "company_id"
        const val COLUMN_COMPANY_NAME = "company_name"
        const val COLUMN_CONTACT_ID = "contact_id"
        const val COLUMN_OWNER_ID = "owner_id"
        const val COLUMN_PHOTO_URL = "photo_url"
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
         * The _id is a TEXT primary key with no autoincrement, so the key always comes from
         * valuesImpl. Every other column here is read by singleImpl and written by valuesImpl.
         */
        const val TABLE_CREATE = ("CREATE TABLE $TABLE_NAME ( "
                + "_id TEXT PRIMARY KEY, "
                + "$COLUMN_RELATIONSHIP_ID TEXT, "
                + "$COLUMN_CONTACT_ID TEXT, "
                + "$COLUMN_VARIANT_ID TEXT, "
                + "$COLUMN_VARIANT_NAME TEXT, "
                + "$COLUMN_FIRST_NAME TEXT, "
                + "$COLUMN_LAST_NAME TEXT, "
                + "$COLUMN_COMPANY_ID TEXT, "
                + "$COLUMN_COMPANY_NAME TEXT, "
                + "$COLUMN_PHOTO_URL TEXT, "
                + "$COLUMN_OWNER_ID TEXT, "
                + "$COLUMN_CREATED_AT TEXT, "
                + "$COLUMN_MODIFIED_AT TEXT );")
    }
}
