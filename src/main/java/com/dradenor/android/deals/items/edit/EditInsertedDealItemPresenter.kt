/*
 * Presenter for editing one deal item. updateDealItemId keeps the id and sends the stored item to
 * the view's reload. saveDealItem writes that kept id onto whatever item it gets before saving, so
 * updateDealItemId must run first.
 */
package com.dradenor.android.deals.items.edit

import com.arellomobile.mvp.InjectViewState
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.models.DealItem

@InjectViewState(value = `EditInsertedDealItemView$$State`::class)
class EditInsertedDealItemPresenter(
    private val repository: EditDealItemDataSource = EditDealItemRepository
) : BaseMvpPresenter<EditInsertedDealItemView>() {

    private var dealItemId = ""

    fun delete(item: DealItem): Boolean {
        return repository.delete(item)
    }

    fun saveDealItem(item: DealItem): Boolean {
        //  do not accept new ID!
        item.id = dealItemId
        return repository.save(item)
    }

    fun updateDealItemId(itemId: String) {
        dealItemId = itemId
        // The id is kept even when the repository finds no item; in that case the view is simply
        // not reloaded.
        repository.dealItemFromId(itemId)?.let { viewState.reload(it) }
    }
}
