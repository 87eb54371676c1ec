/*
 * Tracks a deal's line items in two groups, those loaded from storage and those added this session
 * but not yet saved, and sends their combined view items to the view. Each async repository call
 * runs on workerScheduler and is observed on observerScheduler, and its subscription is added to
 * disposables. A success goes to updateData or loadAll, and an error goes to
 * viewState.handleError. The displayed list, the total, the backup and the save all use `all`
 * followed by `unsavedContainers`. undoChanges restores only what the last createItemsBackup
 * captured.
 */
package com.dradenor.android.deals.items.inserted


import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Scheduler

import com.arellomobile.mvp.InjectViewState
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.deals.items.events.InsertedItemListener
import com.dradenor.android.deals.items.model.InsertedDealItemContainerItem
import com.dradenor.android.extensions.ObservableExt.asSuccessResult
import com.dradenor.models.DealItem

@InjectViewState(value = `InsertedDealItemView$$State`::class)
class InsertedDealItemPresenter(
    private var dealId: String = "",
    var itemListener: InsertedItemListener,
    private val repository: InsertedDealItemDataSource = InsertedDealItemRepository,
    private val currencySymbol: String,
    private val costEnabled: Boolean,
    private var unsavedContainers: MutableList<InsertedDealItemContainerItem> = mutableListOf(),
    private var unsavedDealItems: MutableList<DealItem> = mutableListOf(),
    private val workerScheduler: Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation(),
    private val observerScheduler: Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
) : BaseMvpPresenter<InsertedDealItemView>() {

    /**
     * View items for the loaded items; updateData replaces this list wholesale.
     */
    private var all: List<InsertedDealItemContainerItem> = listOf()
    private var savedDealItems: MutableList<DealItem> = mutableListOf()
    /**
     * Written back by undoChanges; it stays empty until createItemsBackup runs, so an undo before
     * any backup saves an empty list.
     */
    private var dealItemsBackup: List<DealItem> = listOf()

    /** Items that has previously been associated with the deal */
    fun dealItemIds(): List<String> = savedDealItems.map { it.id }

    fun unsavedDealItemIds(): List<String> = unsavedDealItems.map { it.id }

    /**
     * For example, qty 2 at price 3.5 plus qty 1 at price 4 gives 11.0; with no items the result
     * is 0.0.
     */
    fun totalAmount(): Double =
        (all + unsavedContainers).fold(0.0) { acc, i -> acc + i.qty * i.price }

    fun undoChanges() {
        repository.saveDealItems(dealItemsBackup)
    }

    fun addUnsavedItem(itemsIds: List<String>) {
        // New items are appended to both unsaved lists and the view is redrawn; `all` is left
        // unchanged.
        val disposable = repository.addPredefinedDealItemAsync(dealId, itemsIds, costEnabled)
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessResult()
            .subscribe({
                unsavedDealItems.addAll(it.data)
                unsavedContainers.addAll(it.data.toViewItems())
                loadAll()
            }, {
                viewState.handleError(it)
            })

        disposable.addTo(disposables)
    }

    /**
     * The three lists are cleared before loading so that items from a previously shown deal are
     * not mixed in.
     */
    fun updateDataWithDealId(dealId: String, createBackup: Boolean = false) {
        this.dealId = dealId
        savedDealItems = mutableListOf()
        unsavedDealItems = mutableListOf()
        unsavedContainers = mutableListOf()

        val disposable = repository.loadAllFromDealAsync(dealId)
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessResult()
            .subscribe({
                savedDealItems.addAll(it.data)
                updateData(savedDealItems)

                // The backup is taken after the load completes, so it holds the loaded items; the
                // unsaved lists were cleared above.
                if (createBackup) {
                    createItemsBackup()
                }
            }, {
                viewState.handleError(it)
            })

        disposable.addTo(disposables)
    }

    fun updateData(list: List<DealItem>) {
        all = list.toViewItems()
        loadAll()
    }

    fun createItemsBackup() {
        dealItemsBackup = (all + unsavedContainers).map { it.toDealItem() }
    }

    fun saveItemsToDatabase() {
        repository.saveDealItems((all + unsavedContainers).map { it.toDealItem() })
    }

    fun loadAll() {
        viewState.viewItemsLoaded(all + unsavedContainers)
    }

    /**
     * Refetches saved and unsaved ids together, so unsaved items end up inside `all`;
     * unsavedContainers is cleared first so they are not shown twice.
     */
    fun reloadAll() {
        val idsFromItems =
            this.savedDealItems.map { it.id } + this.unsavedDealItems.map { it.id }

        unsavedContainers = mutableListOf()

        val disposable = repository.dealItemFromIdsAsync(idsFromItems)
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessResult()
            .subscribe({
                updateData(it.data)
            }, {
                viewState.handleError(it)
            })

        disposable.addTo(disposables)
    }

    /**
     * Deletes the unsaved items from storage; `all` and the view are not updated here.
     */
    fun removeAllUnsavedItemId() {
        repository.deleteDealItems(unsavedDealItems)
        unsavedContainers = mutableListOf()
        unsavedDealItems = mutableListOf()
    }

    /**
     * Removes only the first match from each list; the view items, totalAmount and
     * saveItemsToDatabase still include the item until updateData runs.
     */
    fun removeDealItemId(itemId: String) {
        val firstIndex = this.savedDealItems.indexOfFirst { it.id.equals(itemId) }
        if (firstIndex >= 0) {
            this.savedDealItems.removeAt(firstIndex)
        }

        val secondIndex = unsavedDealItems.indexOfFirst { it.id.equals(itemId) }
        if (secondIndex >= 0) {
            unsavedDealItems.removeAt(secondIndex)
        }
    }

    /**
     * Converts cost, price and quantity to Double and attaches the presenter's currencySymbol,
     * costEnabled, listener and the source item.
     */
    private fun List<DealItem>.toViewItems(): List<InsertedDealItemContainerItem> {
        return map {
            InsertedDealItemContainerItem(
                    it.id,
                    it.predefinedItemId,
                    it.name,
                    it.description,
                    it.cost.toDouble(),
                    it.price.toDouble(),
                    it.quantity.toDouble(),
                    currencySymbol,
                    costEnabled,
                    itemListener,
                    it
            )
        }
    }
}
