/*
 * Declares the contract a data access object fulfils for one item type and its table: making an
 * item, giving its content Uri, converting items to ContentValues and reading cursors back into
 * items.
 */
package com.dradenor.android.dao

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.dradenor.android.database.BaseTable

interface IBaseDAO<Item, Table: BaseTable> {

    fun item(): Item

    fun uri(): Uri

    fun table(): Table

    fun values(
        item: Item?,
        validate: Boolean = VALIDATE_DEFAULT
    ): ContentValues

    fun values(
        items: List<Item>?,
        validate: Boolean = VALIDATE_DEFAULT
    ): Array<ContentValues>

    fun list(cursor: Cursor?): List<Item>

    fun single(cursor: Cursor?): Item

    companion object {
        const val VALIDATE_DEFAULT = true
    }
}
