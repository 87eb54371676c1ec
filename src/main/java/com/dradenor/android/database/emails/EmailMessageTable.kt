/*
 * Maps EmailMessage models to rows of email_message, one row per message id, and flattens nested
 * data into columns. Lists such as contact ids and recipients are stored as text through
 * BaseSerializer and the send time through InstantSerializer. Recipients and tracking are split
 * into their own columns and rebuilt on read. singleImpl and valuesImpl must stay in step, column
 * by column, with TABLE_CREATE. As in ContactEmailTable, the companion holds one shared instance
 * for its helpers and derives the content URI and MIME types from it. dropStatement and
 * getContentUri are overridden to return those companion fields.
 */
package com.dradenor.android.database.emails

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.EmailMessage
import com.dradenor.models.EmailRecipients
import com.dradenor.models.EmailTracking
import com.dradenor.models.serializers.BaseSerializer
import com.dradenor.models.serializers.InstantSerializer

class EmailMessageTable private constructor() : BaseTableV2<EmailMessage>() {

    override fun getName(): String = TABLE_NAME

    /**
     * url is a nullable column, so it can be named as the null-column hack.
     */
    override fun getNullColumnHack(): String = COLUMN_URL

    override fun createStatement(): String = TABLE_CREATE

    override fun dropStatement(): String = TABLE_DROP

    override fun getContentUri(): Uri = CONTENT_URI

    override fun item() = EmailMessage()

    /**
     * Only the id is checked; no other field is looked at.
     */
    override fun validImpl(item: EmailMessage): Boolean = with(StringExt) { item.id.notNullOrBlank() }

    override fun singleImpl(cursor: Cursor): EmailMessage = EmailMessage().apply {
        id = ORMHelper.queryString(cursor, COLUMN_ID)
        type = EmailMessage.Type.fromString(ORMHelper.queryString(cursor, COLUMN_TYPE))
        // Each list column is read with toListOfStrings from text written by
        // toCommaSeparatedString in valuesImpl, so the two calls must stay paired. The same holds
        // for to, cc, bcc and the tracking opened-at times.
        contactIds = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_CONTACT_IDS))
        // The send time is parsed with the same InstantSerializer instance that formats it in
        // valuesImpl.
        sendTime = InstantSerializer.getInstance().parse(ORMHelper.queryString(cursor, COLUMN_SEND_TIME))
        messageId = ORMHelper.queryString(cursor, COLUMN_MESSAGE_ID)
        sender = ORMHelper.queryString(cursor, COLUMN_SENDER)
        // A new EmailRecipients is built even when all three recipient columns are null, while
        // valuesImpl accepts a null recipients object.
        recipients = EmailRecipients().apply {
            to = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_TO))
            cc = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_CC))
            bcc = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_BCC))
        }
        url = ORMHelper.queryString(cursor, COLUMN_URL)
        subject = ORMHelper.queryString(cursor, COLUMN_SUBJECT)
        status = EmailMessage.Status.fromString(ORMHelper.queryString(cursor, COLUMN_STATUS))
        plainContent = ORMHelper.queryString(cursor, COLUMN_PLAIN_CONTENT)
        htmlContent = ORMHelper.queryString(cursor, COLUMN_HTML_CONTENT)
        incoming = ORMHelper.queryBoolean(cursor, COLUMN_INCOMING_EMAIL)
        // The opened count decides whether tracking exists. If it is null, emailTracking is left
        // unset and the unread, state and opened-at columns are ignored, even when they hold
        // values.
        if (ORMHelper.queryInt(cursor, COLUMN_TRACKING_OPENED_COUNT) != null) {
            emailTracking = EmailTracking().apply {
                openedCount = ORMHelper.queryInt(cursor, COLUMN_TRACKING_OPENED_COUNT)
                unread = ORMHelper.queryBoolean(cursor, COLUMN_TRACKING_UNREAD)
                state = ORMHelper.queryString(cursor, COLUMN_TRACKING_STATE)
                openedAt = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_TRACKING_OPENED_AT))
            }
        }
    }

    override fun valuesImpl(item: EmailMessage): ContentValues = ContentValues().apply {
        put(COLUMN_ID, item.id)
        put(COLUMN_TYPE, item.type.toString())
        put(COLUMN_CONTACT_IDS, BaseSerializer.toCommaSeparatedString(item.contactIds))
        put(COLUMN_SEND_TIME, InstantSerializer.getInstance().format(item.sendTime))
        put(COLUMN_MESSAGE_ID, item.messageId)
        put(COLUMN_SENDER, item.sender)
        // When recipients is null, the ?. chain passes null to toCommaSeparatedString, and
        // BaseSerializer decides what that yields.
        put(COLUMN_TO, BaseSerializer.toCommaSeparatedString(item.recipients?.to))
        put(COLUMN_CC, BaseSerializer.toCommaSeparatedString(item.recipients?.cc))
        put(COLUMN_BCC, BaseSerializer.toCommaSeparatedString(item.recipients?.bcc))
        // When emailTracking is null, the count, unread and state columns get null. singleImpl
        // later finds the null count and leaves tracking unset. A tracking object whose
        // openedCount is null is likewise dropped on read.
        put(COLUMN_TRACKING_OPENED_COUNT, item.emailTracking?.openedCount)
        put(COLUMN_TRACKING_UNREAD, item.emailTracking?.unread)
        put(COLUMN_TRACKING_STATE, item.emailTracking?.state)
        put(COLUMN_TRACKING_OPENED_AT, BaseSerializer.toCommaSeparatedString(item.emailTracking?.openedAt))
        put(COLUMN_URL, item.url)
        put(COLUMN_SUBJECT, item.subject)
        put(COLUMN_PLAIN_CONTENT, item.plainContent)
        put(COLUMN_HTML_CONTENT, item.htmlContent)
        put(COLUMN_STATUS, item.status.toString())
        put(COLUMN_INCOMING_EMAIL, item.incoming)
    }

    companion object {

        const val TABLE_NAME = "email_message"

        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_CONTACT_IDS = "contact_ids"
        const val COLUMN_SEND_TIME = "send_time"
        const val COLUMN_MESSAGE_ID = "message_id"
        const val COLUMN_SENDER = "sender"
        const val COLUMN_TO = "recipients_to"
        const val COLUMN_CC = "recipients_cc"
        const val COLUMN_BCC = "recipients_bcc"
        const val COLUMN_TRACKING_OPENED_COUNT = "tracking_opened_count"
        const val COLUMN_TRACKING_UNREAD = "tracking_unread"
        const val COLUMN_TRACKING_STATE = "tracking_state"
        const val COLUMN_TRACKING_OPENED_AT = "tracking_opened_at"
        const val COLUMN_URL = "url"
        const val COLUMN_SUBJECT = "subject"
        const val COLUMN_PLAIN_CONTENT = "plain_content"
        const val COLUMN_HTML_CONTENT = "html_content"
        const val COLUMN_STATUS = "status"
        const val COLUMN_INCOMING_EMAIL = "incoming_email"

        /**
         * send_time is a TEXT column, so this descending sort compares the formatted strings
         * rather than the instants.
         */
        private const val SORT_ORDER_SEND_TIME = "$COLUMN_SEND_TIME DESC"
        const val SORT_ORDER = SORT_ORDER_SEND_TIME

        const val TABLE_CREATE =
            "CREATE TABLE $TABLE_NAME" +
            " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_TYPE TEXT, " +
            "$COLUMN_CONTACT_IDS TEXT, " +
            "$COLUMN_SEND_TIME TEXT, " +
            "$COLUMN_MESSAGE_ID TEXT, " +
            "$COLUMN_SENDER TEXT, " +
            "$COLUMN_TO TEXT, " +
            "$COLUMN_CC TEXT, " +
            "$COLUMN_BCC TEXT, " +
            "$COLUMN_TRACKING_OPENED_COUNT INTEGER, " +
            "$COLUMN_TRACKING_UNREAD BOOLEAN, " +
            "$COLUMN_TRACKING_STATE TEXT, " +
            "$COLUMN_TRACKING_OPENED_AT TEXT, " +
            "$COLUMN_URL TEXT, " +
            "$COLUMN_SUBJECT TEXT, " +
            "$COLUMN_PLAIN_CONTENT TEXT, " +
            "$COLUMN_HTML_CONTENT TEXT, " +
            "$COLUMN_STATUS TEXT, " +
            "$COLUMN_INCOMING_EMAIL BOOLEAN, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE" +
            " );"

        /**
         * Must stay above the fields below, which read this instance during companion
         * initialization in declaration order.
         */
        private val instance = instance()

        /**
         * getContentUri() on any instance returns this field, so it reads null if called before
         * this line has run during companion initialization.
         */
        @JvmField
        val CONTENT_URI: Uri = getContentUri(instance.getName())
        @JvmField
        val CONTENT_TYPE = instance.contentType()
        @JvmField
        val CONTENT_ITEM_TYPE = instance.contentItemType()

        // Built from the name, since dropStatement() itself returns TABLE_DROP.
        @JvmField
        val TABLE_DROP = getDropStatement(instance.getName())

        /**
         * Each call makes a new table object; the helpers all use the shared instance.
         */
        fun instance() = EmailMessageTable()

        fun list(cursor: Cursor): List<EmailMessage> = instance.list(cursor)

        fun single(cursor: Cursor): EmailMessage = instance.single(cursor)

        fun valid(message: EmailMessage?): Boolean = instance.valid(message)

        fun values(message: EmailMessage?): ContentValues = instance.values(message)

        fun values(list: List<EmailMessage>?): Array<ContentValues> = instance.values(list)
    }
}
