/*
 * Declares how the selection screen reads predefined items: blocking loads and searches, async
 * variants that wrap the blocking call in BaseDAO.asDaoObservable, and a group lookup by id.
 */
package com.dradenor.android.deals.items.select

import io.reactivex.rxjava3.core.Observable

import com.dradenor.android.dao.BaseDAO
import com.dradenor.models.PredefinedItem
import com.dradenor.models.PredefinedItemGroup

interface SelectDealItemDataSource {
    fun loadAll(): List<PredefinedItem>
    fun loadAllAsync(): Observable<List<PredefinedItem>> = BaseDAO.asDaoObservable { loadAll() }

    fun search(term: String): List<PredefinedItem>
    fun searchAsync(term: String): Observable<List<PredefinedItem>> = BaseDAO.asDaoObservable { search(term) }

    fun selectGroup(groupId: String): PredefinedItemGroup?
}
