/*
 * Binds Action records to ActionTable for the generic BaseDAO. The overrides supply the table, a
 * blank Action, and conversions between Action objects, ContentValues and cursors, all handed to
 * ActionTable's static helpers.
 */
package com.dradenor.android.dao.contacts

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.contacts.ActionTable
import com.dradenor.models.Action

object ActionDAO : BaseDAO<Action, ActionTable>() {

    private val TAG = ActionDAO::class.java.simpleName

    override fun table(): ActionTable = ActionTable.newInstance()

    override fun item(): Action = Action()

    override fun values(action: Action?, withId: Boolean): ContentValues {
        return ActionTable.contentValues(action)
    }

    override fun values(actions: List<Action>?, withId: Boolean): Array<ContentValues> {
        return ActionTable.contentValues(actions)
    }

    /**
     * A null cursor yields a blank Action. Otherwise only the first row is read, and the cursor is
     * closed here, so callers must not reuse it.
     */
    override fun  single(cursor: Cursor?): Action {
        return if (cursor == null) {
            item()
        } else {
            cursor.moveToFirst()

            val action = ActionTable.singleFromCursor(cursor)

            cursor.close()

            action
        }
    }

    override fun list(cursor: Cursor?): MutableList<Action> = ActionTable.listFromCursor(cursor)
}
