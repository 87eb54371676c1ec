/*
 * Data access for items inserted into a deal. Implementers supply the blocking calls. Each of the
 * three Async defaults passes a lambda that calls the matching blocking method to
 * BaseDAO.asDaoObservable, and that blocking method's result becomes what the Observable carries.
 */
package com.dradenor.android.deals.items.inserted

import io.reactivex.rxjava3.core.Observable
import com.dradenor.android.dao.BaseDAO
import com.dradenor.models.DealItem

interface InsertedDealItemDataSource {
    fun addPredefinedDealItem(dealId: String, predefinedItemId: String, shouldSave: Boolean): DealItem
    fun dealItemFromIds(itemsId: List<String>): List<DealItem>
    fun deleteDealItems(items: List<DealItem>): Boolean
    fun loadAllFromDeal(dealId: String): List<DealItem>
    fun saveDealItems(items: List<DealItem>): Boolean

    /**
     * The list overload is the one addPredefinedDealItemAsync calls; the single-id overload has no
     * async form.
     */
    fun addPredefinedDealItem(dealId: String, predefinedItemIds: List<String>, shouldSave: Boolean): List<DealItem>
    fun addPredefinedDealItemAsync(dealId: String, predefinedItemIds: List<String>, shouldSave: Boolean): Observable<List<DealItem>> {
        return BaseDAO.asDaoObservable {
            addPredefinedDealItem(dealId, predefinedItemIds, shouldSave)
        }
    }

    fun dealItemFromIdsAsync(itemIds: List<String>): Observable<List<DealItem>> {
        return BaseDAO.asDaoObservable {
            dealItemFromIds(itemIds)
        }
    }

    fun loadAllFromDealAsync(dealId: String): Observable<List<DealItem>> {
        return BaseDAO.asDaoObservable {
            loadAllFromDeal(dealId)
        }
    }
}
