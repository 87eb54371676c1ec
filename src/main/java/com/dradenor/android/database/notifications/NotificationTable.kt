/*
 * Stores Notification objects in a local SQLite table named notification and maps them back from
 * cursors. createStatement defines the schema, valuesImpl turns an item into ContentValues for
 * writing, and singleImpl rebuilds an item from a cursor row. All three cover the same 24 columns,
 * with _ID left to SQLite, and the contact id list is kept in one text column. Rows carry an
 * autoincrement _ID but are deduplicated on the id column, and SORT_ORDER orders reads by the
 * stored position.
 */
package com.dradenor.android.database.notifications

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper.queryBoolean
import com.dradenor.android.database.ORMHelper.queryInt
import com.dradenor.android.database.ORMHelper.queryString
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.Notification
import com.dradenor.models.serializers.BaseSerializer

object NotificationTable : BaseTableV2<Notification>() {

    /**
     * Sorts by "position ASC".
     */
    const val COLUMN_POSITION = "position"
    const val SORT_ORDER = COLUMN_POSITION + " ASC"

    private const val SORT_ORDER_ID = BaseColumns._ID + " ASC"

    private const val SORT_ORDER_POSITION = COLUMN_POSITION + " ASC"


    const val COLUMN_ID = "id"

    const val COLUMN_CONTACT_ID = "contact_id"

    const val COLUMN_CONTACT_NAME = "contact_name"

    const val COLUMN_CREATED_AT = "created_at"

    const val COLUMN_MODIFIED_AT = "modified_at"

    const val COLUMN_NEXT_ACTION = "next_action"

    const val COLUMN_BY = "by"

    const val COLUMN_USER_ID = "user_id"

    const val COLUMN_ACTION_TYPE = "action_type"

    const val COLUMN_BODY = "body"

    const val COLUMN_TITLE = "title"

    const val COLUMN_FAKE_FILTER_ID = "fake_filter_id"

    const val COLUMN_TYPE = "type"

    const val COLUMN_CALL_ID = "call_id"

    const val COLUMN_MEETING_ID = "meeting_id"

    const val COLUMN_NOTE_ID = "note_id"

    const val COLUMN_DEAL_ID = "deal_id"

    const val COLUMN_ACTION_ID = "action_id"

    const val COLUMN_CONTACT_IDS = "contact_ids"

    const val COLUMN_CONTACTS_COUNT = "contacts_count"

    const val COLUMN_READ = "read"

    const val COLUMN_URL = "url"

    const val COLUMN_COMPANY_NAME = "company_name"

    /**
     * UNIQUE(id) ON CONFLICT REPLACE means that writing a notification whose id already exists
     * deletes the old row and inserts the new one, which then receives a fresh _ID. Because
     * position is NOT NULL, every write must carry it, and valuesImpl always puts it.
     */
    override fun createStatement() = "CREATE TABLE " +
            getName() +
            " ( " +
            "${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_POSITION INTEGER NOT NULL, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_CONTACT_ID TEXT, " +
            "$COLUMN_CONTACT_NAME TEXT, " +
            "$COLUMN_CREATED_AT TEXT, " +
            "$COLUMN_BY TEXT, " +
            "$COLUMN_MODIFIED_AT TEXT, " +
            "$COLUMN_NEXT_ACTION TEXT, " +
            "$COLUMN_USER_ID TEXT, " +
            "$COLUMN_ACTION_TYPE TEXT, " +
            "$COLUMN_BODY TEXT, " +
            "$COLUMN_TITLE TEXT, " +
            "$COLUMN_FAKE_FILTER_ID TEXT, " +
            "$COLUMN_TYPE TEXT, " +
            "$COLUMN_CALL_ID TEXT, " +
            "$COLUMN_MEETING_ID TEXT, " +
            "$COLUMN_NOTE_ID TEXT, " +
            "$COLUMN_DEAL_ID TEXT, " +
            "$COLUMN_ACTION_ID TEXT, " +
            "$COLUMN_CONTACT_IDS TEXT, " +
            "$COLUMN_CONTACTS_COUNT INTEGER, " +
            "$COLUMN_READ INTEGER, " +
            "$COLUMN_URL TEXT, " +
            "$COLUMN_COMPANY_NAME TEXT, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE );"

    override fun getName() = "notification"

    override fun getNullColumnHack() = COLUMN_FAKE_FILTER_ID

    override fun item() = Notification()


    /**
     * Fills a fresh Notification one column at a time. Every read looks the column up by name, so
     * the order of these assignments does not matter.
     */
    override fun singleImpl(cursor: Cursor) = Notification().apply {
        position = queryInt(cursor, COLUMN_POSITION)
        id = queryString(cursor, COLUMN_ID)
        type = queryString(cursor, COLUMN_TYPE)
        by = queryString(cursor, COLUMN_BY)
        // queryBoolean turns the 1 or 0 stored in the INTEGER read column back into isRead.
        isRead = queryBoolean(cursor, COLUMN_READ)
        userId = queryString(cursor, COLUMN_USER_ID)
        contactId = queryString(cursor, COLUMN_CONTACT_ID)
        createdAt = queryString(cursor, COLUMN_CREATED_AT)
        modifiedAt = queryString(cursor, COLUMN_MODIFIED_AT)
        contactName = queryString(cursor, COLUMN_CONTACT_NAME)
        companyName = queryString(cursor, COLUMN_COMPANY_NAME)
        nextActionText = queryString(cursor, COLUMN_NEXT_ACTION)
        actionId = queryString(cursor, COLUMN_ACTION_ID)
        callId = queryString(cursor, COLUMN_CALL_ID)
        meetingId = queryString(cursor, COLUMN_MEETING_ID)
        noteId = queryString(cursor, COLUMN_NOTE_ID)
        dealId = queryString(cursor, COLUMN_DEAL_ID)
        url = queryString(cursor, COLUMN_URL)
        contactsCount = queryInt(cursor, COLUMN_CONTACTS_COUNT)
        // The list is written in valuesImpl by BaseSerializer.toCommaSeparatedString and read back
        // here by toListOfStrings. The two calls must stay paired so that a stored value converts
        // back into the same list.
        contactIds =
            BaseSerializer.toListOfStrings(queryString(cursor, COLUMN_CONTACT_IDS))
        fakeFilterId = queryString(cursor, COLUMN_FAKE_FILTER_ID)
        actionType = queryString(cursor, COLUMN_ACTION_TYPE)
        body = queryString(cursor, COLUMN_BODY)
        title = queryString(cursor, COLUMN_TITLE)
    }

    /**
     * The id column is NOT NULL and drives the replace-on-conflict rule, so an item whose id is
     * null or blank is reported as invalid.
     */
    override fun validImpl(item: Notification) = StringExt.notNullOrBlank(item.id)

    /**
     * Puts every schema column except _ID, which SQLite assigns through AUTOINCREMENT when the row
     * is inserted.
     */
    override fun valuesImpl(item: Notification) = ContentValues().apply {
        put(COLUMN_POSITION, item.position)
        put(COLUMN_ID, item.id)
        put(COLUMN_BY, item.by)
        put(COLUMN_CONTACT_ID, item.contactId)
        put(COLUMN_CONTACT_NAME, item.contactName)
        put(COLUMN_CREATED_AT, item.createdAt)
        put(COLUMN_MODIFIED_AT, item.modifiedAt)
        put(COLUMN_NEXT_ACTION, item.nextActionText)
        put(COLUMN_USER_ID, item.userId)
        put(COLUMN_ACTION_TYPE, item.actionType)
        put(COLUMN_BODY, item.body)
        put(COLUMN_TITLE, item.title)
        put(COLUMN_FAKE_FILTER_ID, item.fakeFilterId)
        // The type column is filled from getType() here and read back into the type property in
        // singleImpl.
        put(COLUMN_TYPE, item.getType())
        put(COLUMN_CONTACTS_COUNT, item.contactsCount)
        // ContentValues stores the Boolean as 1 or 0 in the INTEGER read column.
        put(COLUMN_READ, item.isRead)
        put(COLUMN_CALL_ID, item.callId)
        put(COLUMN_MEETING_ID, item.meetingId)
        put(COLUMN_NOTE_ID, item.noteId)
        put(COLUMN_DEAL_ID, item.dealId)
        put(COLUMN_ACTION_ID, item.actionId)
        put(COLUMN_URL, item.url)
        put(
            COLUMN_CONTACT_IDS,
            BaseSerializer.toCommaSeparatedString(item.contactIds)
        )
        put(COLUMN_COMPANY_NAME, item.companyName)
    }

}
