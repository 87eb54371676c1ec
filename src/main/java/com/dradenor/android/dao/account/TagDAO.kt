/*
 * Adapts Tag models to TagTable for BaseDAO, building content values for one tag or a list and
 * reading tags back from a cursor.
 */
package com.dradenor.android.dao.account

import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.account.TagTable
import com.dradenor.models.Tag

object TagDAO : BaseDAO<Tag, TagTable>() {

    private val TAG = TagDAO::class.java.simpleName

    /**
     * Maps only the first row and then closes the cursor, so callers must not read from it
     * afterwards; a null cursor yields an empty Tag.
     */
    override fun single(cursor: Cursor?): Tag = cursor?.run {
        moveToFirst()
        val tag: Tag = TagTable.singleFromCursor(this)
        close()
        tag
    } ?: item()

    /**
     * saveAssociations is not used, so only the tag's own values are written.
     */
    override fun values(model: Tag?, saveAssociations: Boolean) =
        TagTable.contentValues(model)

    override fun values(
        models: List<Tag>?,
        saveAssociations: Boolean
    ) = TagTable.contentValues(models)

    override fun list(cursor: Cursor?) = TagTable.listFromCursor(cursor)

    override fun table() = TagTable.newInstance()

    override fun item() = Tag()

}
