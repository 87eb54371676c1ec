/*
 * Adapts Note objects to NoteTable for BaseDAO, with every conversion between Note, ContentValues
 * and Cursor handed to NoteTable's helpers.
 */
package com.dradenor.android.dao.contacts

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.contacts.NoteTable
import com.dradenor.models.Note

object NoteDAO : BaseDAO<Note, NoteTable>() {

    private val TAG = NoteDAO::class.java.simpleName

    override fun table(): NoteTable = NoteTable.newInstance()

    override fun item(): Note = Note()

    override fun values(note: Note?, withId: Boolean): ContentValues =
            NoteTable.contentValues(note)

    override fun values(notes: List<Note>?, withId: Boolean): Array<ContentValues> =
            NoteTable.contentValues(notes)

    /**
     * Returns a fresh Note for a null cursor. Otherwise it moves to the first row, converts it and
     * closes the cursor, which callers must not touch afterwards.
     */
    override fun single(cursor: Cursor?): Note {
        return if (cursor == null) {
            item()
        } else {
            cursor.moveToFirst()

            val note = NoteTable.singleFromCursor(cursor)

            cursor.close()

            note
        }
    }

    override fun list(cursor: Cursor?): MutableList<Note> = NoteTable.listFromCursor(cursor)
}
