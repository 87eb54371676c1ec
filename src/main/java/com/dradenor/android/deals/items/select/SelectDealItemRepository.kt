/*
 * Serves the selection screen from the predefined item DAOs, passing the application context on
 * each call; search uses the same item query with the term added.
 */
package com.dradenor.android.deals.items.select

import android.content.Context

import com.dradenor.android.Application
import com.dradenor.android.dao.predefinedItem.PredefinedItemDAO
import com.dradenor.android.dao.predefinedItem.PredefinedItemGroupDAO
import com.dradenor.models.PredefinedItem

object SelectDealItemRepository : SelectDealItemDataSource {
    /**
     * Getters, so the DAOs and the context are fetched anew on every access rather than held by
     * this object.
     */
    private val itemDao: PredefinedItemDAO get() = PredefinedItemDAO
    private val groupDao: PredefinedItemGroupDAO get() = PredefinedItemGroupDAO
    private val context: Context get() = Application.getContext()

    override fun loadAll(): MutableList<PredefinedItem> {
        return itemDao.selectAllPredefinedItems(context)
    }

    override fun search(term: String): MutableList<PredefinedItem> {
        return itemDao.selectAllPredefinedItems(context, term)
    }

    override fun selectGroup(groupId: String) = groupDao.byId(context, groupId)
}
