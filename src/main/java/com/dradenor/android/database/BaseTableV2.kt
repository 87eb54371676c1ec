/*
 * Maps one item type to and from a content-provider table. The companion derives the content URI
 * and drop statement from the table name. Subclasses supply singleImpl to read a row, validImpl to
 * check an item and valuesImpl to write one. Null input gives empty results rather than
 * exceptions.
 */
package com.dradenor.android.database

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * BaseTableV2
 *
 * Base class for content provider and database storage.
 */
abstract class BaseTableV2<Item> : BaseTable() {

    companion object {

        const val VALIDATE_DEFAULT = true

        fun getContentUri(name: String): Uri =
            OnePageContract.BASE_CONTENT_URI.buildUpon().appendPath(name).build()

        fun getDropStatement(name: String): String =
            "DROP TABLE IF EXISTS $name"

    }

    /**
     * Appends the ID as the last path segment, so ID 42 gives the table URI followed by /42.
     */
    override fun buildResourceUri(resourceId: Long): Uri =
        ContentUris.withAppendedId(contentUri, resourceId)

    fun contentType(): String =
        "vnd.android.cursor.dir/com.dradenor/$name"

    fun contentItemType(): String =
        "vnd.android.cursor.item/com.dradenor/$name"

    override fun getContentUri(): Uri = getContentUri(name)

    // Drop statement
    override fun dropStatement(): String = getDropStatement(name)

    abstract fun item(): Item

    fun list(): List<Item> = ArrayList()

    /**
     * Reads from the cursor's current position onward and leaves the cursor open for the caller to
     * close; a null cursor gives a new empty list.
     */
    fun list(cursor: Cursor?): List<Item> {

        if (cursor == null) return list()

        val list = mutableListOf<Item>()

        while (cursor.moveToNext()) {
            list.add(singleImpl(cursor))
        }

        return list
    }

    // Single item factory method
    abstract fun singleImpl(cursor: Cursor): Item

    fun single(cursor: Cursor?): Item {

        return if (cursor != null) {
            // use closes the cursor even if singleImpl throws; a cursor with no rows gives the
            // default item().
            cursor.use { if (it.moveToFirst()) singleImpl(it) else item() }
        } else {
            item()
        }

    }

    // Validate item
    fun valid(item: Item?): Boolean = item?.let { validImpl(it) } ?: false
    abstract fun validImpl(item: Item): Boolean

    @JvmOverloads
    fun values(item: Item?, validate: Boolean = VALIDATE_DEFAULT): ContentValues {

        // An item that fails validation, or a null item when validation is off, gives
        // EMPTY_CONTENT_VALUES instead of an exception.
        return when {
            (validate && valid(item)) -> {
                valuesImpl(item!!)
            }

            (!validate && item != null) -> {
                valuesImpl(item)
            }

            else -> EMPTY_CONTENT_VALUES
        }

    }

    @JvmOverloads
    fun values(itemList: List<Item>?, validate: Boolean = VALIDATE_DEFAULT): Array<ContentValues> {

        // Null or empty input gives EMPTY_CONTENT_VALUES_ARRAY; otherwise there is one entry per
        // item, with empty values for invalid ones.
        val itemListValid = itemList?.takeIf { it.isNullOrEmpty().not() }

        return if (itemListValid != null) {
            val contentValuesArray = mutableListOf<ContentValues>()
            for (item in itemListValid) {
                contentValuesArray.add(values(item, validate))
            }
            contentValuesArray.toTypedArray()
        } else {
            EMPTY_CONTENT_VALUES_ARRAY
        }
    }

    abstract fun valuesImpl(item: Item): ContentValues

}
