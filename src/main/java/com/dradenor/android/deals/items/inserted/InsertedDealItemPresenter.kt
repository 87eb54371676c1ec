package com.dradenor.android.deals.items.inserted

import W4.h_2

import com.arellomobile.mvp.InjectViewState
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.deals.items.events.InsertedItemListener
import com.dradenor.android.deals.items.model.InsertedDealItemContainerItem
import com.dradenor.android.extensions.ObservableExt.asSuccessResult
import com.dradenor.models.DealItem

@InjectViewState
class InsertedDealItemPresenter(
    private var dealId: String = "",
    var itemListener: InsertedItemListener,
    private val repository: InsertedDealItemDataSource = InsertedDealItemRepository,
    private val currencySymbol: String,
    private val costEnabled: Boolean,
    private var unsavedContainers: MutableList<InsertedDealItemContainerItem> = mutableListOf(),
    private var unsavedDealItems: MutableList<DealItem> = mutableListOf(),
    private val workerScheduler: h_2 = z5.a_2.a(),
    private val observerScheduler: h_2 = Y4.a_2.a()
) : BaseMvpPresenter<InsertedDealItemView>() {

    private var all: List<InsertedDealItemContainerItem> = listOf()
    private var savedDealItems: MutableList<DealItem> = mutableListOf()
    private var dealItemsBackup: List<DealItem> = listOf()

    /** Items that has previously been associated with the deal */
    fun dealItemIds(): List<String> = savedDealItems.map { it.id }

    fun unsavedDealItemIds(): List<String> = unsavedDealItems.map { it.id }

    /**
     * Sums quantity times price over loaded and unsaved items; cost is not counted. For items (qty
     * 2, price 10) and (qty 1, price 5) this gives 25.0, and 0.0 when both lists are empty.
     */
    fun totalAmount(): Double =
        (all + unsavedContainers).fold(0.0) { acc, i -> acc + i.qty * i.price }

    /**
     * Writes back whatever createItemsBackup last captured; until that runs, the backup is an
     * empty list.
     */
    fun undoChanges() {
        repository.saveDealItems(dealItemsBackup)
    }

    fun addUnsavedItem(itemsIds: List<String>) {
        val disposable = repository.addPredefinedDealItemAsync(dealId, itemsIds, costEnabled)
            .I(workerScheduler)
            .w(observerScheduler)
            .asSuccessResult()
            .F({
                // Both unsaved lists are filled before loadAll so the view shows the new items
                // right away.
                unsavedDealItems.addAll(it.data)
                unsavedContainers.addAll(it.data.toViewItems())
                loadAll()
            }, {
                viewState.handleError(it)
            })

        y5.a_2.a(disposable, disposables)
    }

    fun updateDataWithDealId(dealId: String, createBackup: Boolean = false) {
        this.dealId = dealId
        // Cleared before the async load so items from a previously shown deal never mix in; if the
        // load fails, both lists stay empty.
        savedDealItems = mutableListOf()
        unsavedDealItems = mutableListOf()

        val disposable = repository.loadAllFromDealAsync(dealId)
            .I(workerScheduler)
            .w(observerScheduler)
            .asSuccessResult()
            .F({
                savedDealItems.addAll(it.data)
                updateData(savedDealItems)

                // The backup is taken only after loading, so it holds the loaded items plus any
                // unsaved containers.
                if (createBackup) {
                    createItemsBackup()
                }
            }, {
                viewState.handleError(it)
            })

        y5.a_2.a(disposable, disposables)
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

    fun reloadAll() {
        // Ids are collected before unsavedContainers is cleared; the reload puts saved and unsaved
        // items into all, so keeping the old containers would show them twice.
        val idsFromItems =
            this.savedDealItems.map { it.id } + this.unsavedDealItems.map { it.id }

        unsavedContainers = mutableListOf()

        val disposable = repository.dealItemFromIdsAsync(idsFromItems)
            .I(workerScheduler)
            .w(observerScheduler)
            .asSuccessResult()
            .F({
                updateData(it.data)
            }, {
                viewState.handleError(it)
            })

        y5.a_2.a(disposable, disposables)
    }

    fun removeAllUnsavedItemId() {
        // These items were already written to storage when added, so they are deleted there too;
        // the view is not refreshed here.
        repository.deleteDealItems(unsavedDealItems)
        unsavedContainers = mutableListOf()
        unsavedDealItems = mutableListOf()
    }

    /**
     * Removes only the first match from each list; all and unsavedContainers keep the item until
     * the next update.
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
     * Cost, price and quantity become Double; the original DealItem is kept in the container.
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
