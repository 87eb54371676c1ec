/*
 * Maps DealItem rows to objects and back through DealItemTable helpers, which BaseDAO's generic
 * list, save and delete calls rely on. On top of these it adds a lookup by deal, a lookup by
 * several ids and deletion one item at a time.
 */
package com.dradenor.android.dao.deals

import android.content.Context
import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.DealItemTable
import com.dradenor.models.DealItem

internal object DealItemDAO : BaseDAO<DealItem, DealItemTable>() {

    private val TAG = DealItemDAO::class.java.simpleName

    override fun table() = DealItemTable.newInstance()

    /**
     * Only the first row is read and the cursor is closed afterwards; a null cursor yields a new
     * empty DealItem rather than null.
     */
    override fun single(cursor: Cursor?): DealItem {
        return cursor?.let {
            it.moveToFirst()
            DealItemTable.singleFromCursor(it).also { _ -> it.close() }
        } ?: item()
    }

    override fun list(cursor: Cursor?) = DealItemTable.listFromCursor(cursor)

    override fun values(item: DealItem?, addId: Boolean) = DealItemTable.contentValues(item)

    override fun values(items: List<DealItem>?, addId: Boolean) = DealItemTable.contentValues(items)

    override fun item() = DealItem()

    @JvmOverloads
    fun byDealId(context: Context, dealId: String, priorityOrdered: Boolean = false) =
        list(
            context, null, "deal_id".where(), arrayOf(dealId),
            "_id ASC", priorityOrdered
        )

    /**
     * Makes one byId call per id, in input order, so repeated ids give repeated entries and an
     * empty list gives an empty result.
     */
    fun byIds(context: Context, dealItemIds: List<String>) =
        mutableListOf<DealItem>().apply {
            dealItemIds.forEach { add(byId(context, it)) }
        }

    fun delete(context: Context, dealItem: DealItem) =
        delete(context, "id".where(), arrayOf(dealItem.id))

    /**
     * Stops at the first failed delete and returns false, so items deleted before it stay deleted;
     * an empty list returns true.
     */
    fun delete(context: Context, dealItems: List<DealItem>): Boolean {
        dealItems.forEach {
            val deleted = delete(context, it)
            if (!deleted) return false
        }
        return true
    }
}
