/*
 * Singleton data source for the edit screen that forwards each lookup, delete and save to
 * DealItemDAO, always with the application context.
 */
package com.dradenor.android.deals.items.edit

import com.dradenor.android.Application
import com.dradenor.android.dao.deals.DealItemDAO
import com.dradenor.models.DealItem

object EditDealItemRepository : EditDealItemDataSource {

    /**
     * Fetched on every call instead of being stored in this object.
     */
    private fun getContext() = Application.getContext()

    private fun getItemDao() = DealItemDAO

    override fun dealItemFromId(itemId: String): DealItem? =
        getItemDao().byId(getContext(), itemId)

    override fun delete(item: DealItem): Boolean = getItemDao().delete(getContext(), item)

    override fun save(item: DealItem): Boolean = getItemDao().save(getContext(), item)

}
