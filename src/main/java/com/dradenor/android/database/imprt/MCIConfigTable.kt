/*
 * Maps MCIConfig objects to and from rows of the mci_config SQLite table by giving BaseTableV2 the
 * table name, schema, validity check, cursor reader and ContentValues writer. Tags, action status
 * and action date are stored as text through private conversion helpers. Each read helper must
 * undo its matching write helper so that a saved config reads back unchanged. The unique import_id
 * column means the table holds at most one config per import.
 */
package com.dradenor.android.database.imprt

import org.threeten.bp.LocalDate
import android.content.ContentValues
import android.database.Cursor
import com.dradenor.android.contacts.view.helper.TagHelper
import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.imprt.multi.data.MCIConfig
import com.dradenor.models.Action
import com.dradenor.models.Tag
import com.dradenor.models.serializers.LocalDateSerializer

object MCIConfigTable : BaseTableV2<MCIConfig>() {

    const val COLUMN_IMPORT_ID = "import_id"
    const val SORT_BY = COLUMN_IMPORT_ID + " ASC"

    const val COLUMN_OWNER_ID = "owner_id"
    const val COLUMN_STATUS_ID = "status_id"
    const val COLUMN_TAGS = "tags"

    const val COLUMN_ACTION_TEXT = "action_text"
    const val COLUMN_ACTION_STATUS = "action_status"
    const val COLUMN_ACTION_DATE = "action_date"

    override fun getName() = "mci_config"

    /**
     * Returns the nullable tags column, so under SQLite's null-column-hack rule an insert with
     * empty values writes NULL here instead of failing.
     */
    override fun getNullColumnHack() = COLUMN_TAGS

    /**
     * ON CONFLICT REPLACE on import_id makes saving an upsert: inserting a second config for
     * import 7 deletes the old row for 7 and keeps the new one.
     */
    override fun createStatement() =
        "CREATE TABLE $name ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "${COLUMN_IMPORT_ID} INTEGER NOT NULL, " +
            "${COLUMN_OWNER_ID} STRING NOT NULL, " +
            "${COLUMN_STATUS_ID} STRING NOT NULL, " +
            "${COLUMN_TAGS} TEXT, " +
            "${COLUMN_ACTION_TEXT} TEXT, " +
            "${COLUMN_ACTION_STATUS} TEXT, " +
            "${COLUMN_ACTION_DATE} TEXT, " +
                "UNIQUE ( ${COLUMN_IMPORT_ID} ) ON CONFLICT REPLACE );"

    override fun item() = MCIConfig()

    /**
     * Only import id, owner id and status id are required, and owner and status must also be
     * non-blank; tags and the three action fields may be null.
     */
    override fun validImpl(item: MCIConfig): Boolean {
        return item.importId != null
                && StringExt.notNullOrBlank(item.ownerId)
                && StringExt.notNullOrBlank(item.statusId)
    }

    override fun singleImpl(cursor: Cursor): MCIConfig {
        val importId = ORMHelper.queryLong(cursor, COLUMN_IMPORT_ID)
        val ownerId = ORMHelper.queryString(cursor, COLUMN_OWNER_ID)
        val statusId = ORMHelper.queryString(cursor, COLUMN_STATUS_ID)
        // Nullable text columns are converted only when present, so a NULL tags, status or date
        // column gives a null field and no parse call.
        val tags = ORMHelper.queryString(cursor, COLUMN_TAGS)?.asTags()
        val actionText = ORMHelper.queryString(cursor, COLUMN_ACTION_TEXT)
        val actionStatus =
            ORMHelper.queryString(cursor, COLUMN_ACTION_STATUS)?.asStatus()
        val actionDate = ORMHelper.queryString(cursor, COLUMN_ACTION_DATE)?.asDate()

        return MCIConfig(
            importId,
            ownerId,
            statusId,
            tags,
            actionText,
            actionStatus,
            actionDate)
    }

    override fun valuesImpl(item: MCIConfig): ContentValues {
        val cv = ContentValues()
        cv.put(COLUMN_IMPORT_ID, item.importId)
        cv.put(COLUMN_OWNER_ID, item.ownerId)
        cv.put(COLUMN_STATUS_ID, item.statusId)
        cv.put(COLUMN_TAGS, item.tags?.asString())
        cv.put(COLUMN_ACTION_TEXT, item.actionText)
        cv.put(COLUMN_ACTION_STATUS, item.actionStatus?.asString())
        cv.put(COLUMN_ACTION_DATE, item.actionDate?.asString())

        return cv
    }

    private fun String.asTags() = TagHelper.asTags(this)

    private fun List<Tag>.asString() = TagHelper.asString(this)

    private fun String.asStatus() = Action.Status.fromString(this)

    private fun Action.Status.asString() = this.toString()

    private fun String.asDate() = dateSerializer.parse(this)

    private fun LocalDate.asString() = dateSerializer.format(this)

    /**
     * The serializer is fetched on the first date conversion and then reused for both parsing and
     * formatting.
     */
    private val dateSerializer by lazy { LocalDateSerializer.getInstance() }
}
