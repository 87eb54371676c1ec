/*
 * Singleton data source that reads and writes deal items through DealItemDAO and
 * PredefinedItemDAO, passing the application Context to every call. Adding an item builds a
 * DealItem from a predefined item and saves it immediately, one item at a time.
 */
package com.dradenor.android.deals.items.inserted

import android.content.Context

import com.dradenor.android.Application
import com.dradenor.android.dao.deals.DealItemDAO
import com.dradenor.android.dao.predefinedItem.PredefinedItemDAO
import com.dradenor.models.DealItem

object InsertedDealItemRepository : InsertedDealItemDataSource {

    /**
     * Re-read from Application on each access rather than being held.
     */
    private val context: Context
        get() = Application.getContext()

    private val itemDao: DealItemDAO
        get() = DealItemDAO

    private val predefinedItemDao: PredefinedItemDAO
        get() = PredefinedItemDAO

    override fun saveDealItems(items: List<DealItem>): Boolean {
        return itemDao.save(context, items)
    }

    override fun deleteDealItems(items: List<DealItem>): Boolean {
        return itemDao.delete(context, items)
    }

    /**
     * Builds the item from the predefined item and the deal id, saves it, and returns it even
     * though the save result is ignored.
     */
    override fun addPredefinedDealItem(
        dealId: String,
        predefinedItemId: String,
        costEnabled: Boolean
    ): DealItem {
        val item = DealItem.from(
            predefinedItemDao.byId(context, predefinedItemId),
            dealId,
            costEnabled
        )

        itemDao.save(context, item)

        return item
    }

    /**
     * Adds items in id order by calling the single-item version, so every item is saved on its
     * own; a duplicate id yields a separate item, and items saved before a thrown error stay
     * saved.
     */
    override fun addPredefinedDealItem(
        dealId: String,
        predefinedItemIds: List<String>,
        costEnabled: Boolean
    ): List<DealItem> {
        val items = mutableListOf<DealItem>()
        for (predefinedItemId in predefinedItemIds) {
            items.add(addPredefinedDealItem(dealId, predefinedItemId, costEnabled))
        }
        return items
    }

    override fun loadAllFromDeal(dealId: String): List<DealItem> {
        return itemDao.byDealId(context, dealId)
    }

    override fun dealItemFromIds(itemIds: List<String>): List<DealItem> {
        return itemDao.byIds(context, itemIds)
    }
}
