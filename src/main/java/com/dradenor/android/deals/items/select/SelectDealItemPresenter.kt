/*
 * Holds the predefined items offered for selection as two row lists, the full list and the last
 * search results, and pushes the current one to the view. formatResult folds adjacent items of one
 * group under a group row, and opening a group inserts its items as sub rows beneath it. Selection
 * is kept only as item ids in itemsSelected, and every row's flags are recomputed from that set
 * before display.
 */
package com.dradenor.android.deals.items.select

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.core.Scheduler

import io.reactivex.rxjava3.kotlin.addTo
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.deals.items.events.DealItemSelectionListener
import com.dradenor.android.deals.items.events.GroupSelectionListener
import com.dradenor.android.deals.items.model.SelectDealItemContainerItem
import com.dradenor.android.extensions.ObservableExt.asSuccessResult
import com.dradenor.models.PredefinedItem
import com.dradenor.models.PredefinedItemGroup

/**
 * repository defaults to the shared SelectDealItemRepository; loads subscribe on workerScheduler
 * and deliver on observerScheduler before rows go to viewState.
 */
@InjectViewState(value = `SelectDealItemView$$State`::class)
class SelectDealItemPresenter(
        var listener: DealItemSelectionListener,
        var groupListener: GroupSelectionListener,
        private val repository: SelectDealItemDataSource = SelectDealItemRepository,
        private val currencySymbol: String,
        private val costEnabled: Boolean,
        private val ioScheduler: Scheduler,
        private val workerScheduler: Scheduler,
        private val observerScheduler: Scheduler
) : BaseMvpPresenter<SelectDealItemView>() {

    private val TAG = SelectDealItemPresenter::class.java.simpleName

    /**
     * Scratch state for formatResult: items of currentGroup gather here until
     * createPredefinedItemGroup turns them into one row.
     */
    private var subItems = mutableListOf<PredefinedItem>()
    private var currentGroup: PredefinedItemGroup? = null

    private var searchViewText: String? = null
    private var searchViewVisibility = false
    private var searchIconVisibility = true

    /**
     * The only record of selection, kept across reloads and searches so rows built later start out
     * selected.
     */
    private val itemsSelected= mutableSetOf<String>()

    /**
     * currentItems picks between these, and groupSelected edits the chosen one in place.
     */
    private var all = mutableListOf<SelectDealItemContainerItem>()
    private var allItems: List<PredefinedItem> = emptyList()

    private var searchItems = mutableListOf<SelectDealItemContainerItem>()

    private fun checkAllSelected(item: SelectDealItemContainerItem?) =
            if (item == null) false else checkAllSelected(item.predefinedItems)

    /**
     * True for an empty list, so a row with no items counts as fully selected.
     */
    private fun checkAllSelected(list: List<PredefinedItem>) =
            list.all { it.id in itemsSelected }

    /**
     * With 1 of 3 items selected this gives true; 0 of 3 gives false, and so does 3 of 3 under
     * checkFullSelection, as do non-group rows.
     */
    private fun checkGroupHalfSelected(item: SelectDealItemContainerItem?, checkFullSelection: Boolean = true): Boolean {
        if (item == null || item.isGroup.not()) {
            return false
        }
        if (checkFullSelection && checkAllSelected(item)) {
            return false
        }
        return item.predefinedItems.any { it.id in itemsSelected }
    }

    /**
     * Returns a row for the pending items of currentGroup, or null if none are pending or the
     * group is null; either way it empties subItems so no item is added twice.
     */
    private fun createPredefinedItemGroup(): SelectDealItemContainerItem? {
        val group = currentGroup
        return if (subItems.isNullOrEmpty() || group == null) {
            subItems = mutableListOf()
            null
        } else {
            val item = SelectDealItemContainerItem(subItems, group, listener, groupListener, checkAllSelected(subItems))
            subItems = mutableListOf()
            return item
        }
    }

    private fun currentItems() = if ((searchViewText ?: "").isNotEmpty()) searchItems else all

    /**
     * Matches the sub row's first item's group id against the rows of the current list; null for
     * non-sub rows or when no group row matches.
     */
    fun groupForItem(item: SelectDealItemContainerItem?): SelectDealItemContainerItem? {
        if (item == null || !item.isSubItem) {
            return null
        }
        val list = currentItems()
        val groupIndex = list.indexOfFirst { it.predefinedItemGroup?.id == item.predefinedItems.first().itemGroupId }
        return if (groupIndex >= 0) list[groupIndex] else null
    }

    /**
     * Items of one group must be adjacent to share a row: [A(g1), B(g1), C(ungrouped), D(g2)]
     * gives [g1 {A, B}, C, g2 {D}], but [A(g1), C, B(g1)] gives two g1 rows. Each run looks its
     * group up once; if the lookup returns null, that run's items are left out.
     */
    private fun formatResult(result: List<PredefinedItem>): MutableList<SelectDealItemContainerItem> {
        val items = mutableListOf<SelectDealItemContainerItem>()
        var currentItemGroupId: String? = null
        for (item in result) {
            if (item.itemGroupId.isNullOrEmpty()) {
                val subItem = createPredefinedItemGroup()
                val viewItem = SelectDealItemContainerItem(listOf(item), null, listener, groupListener, item.id in itemsSelected, currencySymbol = currencySymbol, costEnabled = costEnabled)
                if (subItem != null) {
                    items += subItem
                }
                items += viewItem
                continue
            }
            if (currentItemGroupId != item.itemGroupId) {
                val subItem = createPredefinedItemGroup()
                if (subItem != null) {
                    items += subItem
                }
                val group = repository.selectGroup(item.itemGroupId)
                currentGroup = group
                currentItemGroupId = group?.id
            }
            subItems += item
        }
        // Flush the last run.
        createPredefinedItemGroup()?.let {
            items += it
        }
        return items
    }

    private fun itemsLoaded(list: MutableList<SelectDealItemContainerItem>) {
        viewState.viewItemsLoaded(list)
    }

    private fun toViewItems(list: List<PredefinedItem>) =
            list.map { item ->
                SelectDealItemContainerItem(listOf(item), null, listener, groupListener, item.id in itemsSelected, currencySymbol = currencySymbol, costEnabled = costEnabled)
            }

    /**
     * For a sub row, recomputes the parent group: selected when all its items are, else half
     * selected when any are.
     */
    private fun updateGroup(item: SelectDealItemContainerItem?) {
        item?.halfSelected = false
        if (item == null || !item.isSubItem) {
            return
        }
        val group = groupForItem(item)
        val hasAllSelected = checkAllSelected(group)
        group?.selected = hasAllSelected
        group?.halfSelected = false
        if (hasAllSelected || group == null) {
            return
        }
        group.halfSelected = checkGroupHalfSelected(group, checkFullSelection = false)
    }

    /**
     * A group with 2 of 3 items chosen ends with selected false and halfSelected true.
     */
    private fun updateSelection(list: List<SelectDealItemContainerItem>) {
        list.forEach {
            it.selected = checkAllSelected(it)
            if (it.isGroup) {
                it.halfSelected = checkGroupHalfSelected(it)
            }
        }
    }

    /**
     * Opening inserts one single-item row per item right after the group row; closing removes the
     * rows whose item belongs to this group.
     */
    fun groupSelected(item: SelectDealItemContainerItem?) {
        val list = currentItems()
        val index = list.indexOfFirst { it.predefinedItemGroup?.id == item?.predefinedItemGroup?.id }
        if (index == -1 || item == null) {
            return
        }
        if (item.open) {
            list.addAll(index + 1, toViewItems(item.predefinedItems))
        } else {
            // Collapsing removes only this group's sub rows.
            list.removeAll(list.filter { it.isSubItem && it.predefinedItems.firstOrNull()?.itemGroupId == item.predefinedItemGroup?.id })
        }
        itemsLoaded(list)
    }

    /**
     * Pushes the stored search icon, view and text state back to the view.
     */
    fun initMenuItems() {
        updateSelectionDependantViewStates()
        updateSearchIconVisibility(searchIconVisibility)
        updateSearchViewVisibility(searchViewVisibility)
        updateSearchViewText(searchViewText)
    }

    private fun updateSelectionDependantViewStates() {}

    private fun updateSearchViewText(text: String?) {
        viewState.updateSearchViewText(text)
        searchViewText = text
    }

    private fun updateSearchViewVisibility(isVisible: Boolean) {
        viewState.updateSearchViewVisibility(isVisible)
        searchViewVisibility = isVisible
    }

    private fun updateSearchIconVisibility(isVisible: Boolean) {
        viewState.updateSearchIconVisibility(isVisible)
        searchIconVisibility = isVisible
    }

    /**
     * A group row toggles all of its item ids. Group and sub rows redraw the whole current list
     * because other rows' flags depend on them.
     */
    fun itemSelected(item: SelectDealItemContainerItem?, selected: Boolean) {
        item ?: return
        item.predefinedItems.forEach { predefinedItem ->
            if (selected) {
                itemsSelected += predefinedItem.id
            } else {
                itemsSelected -= predefinedItem.id
            }
        }
        updateGroup(item)
        if (item.isGroup || item.isSubItem) {
            loadCurrent()
        }
    }

    /**
     * Returning true tells loadAll to skip loading the full list.
     */
    fun updateSearchState(): Boolean {
        if (!searchViewVisibility) {
            return false
        }
        search(searchViewText ?: "")
        return true
    }

    fun reset() {
        updateSearchViewText(null)
        updateSearchViewVisibility(false)
        updateSearchIconVisibility(true)

        loadAll()
    }

    /**
     * The full list is rebuilt from the repository, its flags refreshed from itemsSelected and
     * shown; the subscription lives in disposables.
     */
    fun loadAll(searchResume: Boolean = false) {
        if (searchResume && updateSearchState()) {
            return
        }
        val disposable = repository.loadAllAsync().subscribeOn(workerScheduler).observeOn(observerScheduler)
                .doOnNext { result: List<PredefinedItem> ->
                    allItems = result
                    all = formatResult(result)
                    updateSelection(all)
                    itemsLoaded(all)
                }.subscribe()
        disposable.addTo(disposables)
    }

    /**
     * Search state is stored first so currentItems switches to searchItems for any non-empty term;
     * failures go to handleError.
     */
    fun search(term: String) {
        updateSearchIconVisibility(true)
        updateSearchViewVisibility(true)
        updateSearchViewText(term)
        val disposable = repository.searchAsync(term).subscribeOn(workerScheduler).observeOn(observerScheduler)
                .asSuccessResult()
                .subscribe({ result ->
                    searchItems= formatResult(result.data)
                    itemsLoaded(searchItems)
                }, { viewState.handleError(it) })
        disposable.addTo(disposables)
    }

    private fun loadCurrent() {
        val list = currentItems()
        updateSelection(list)
        itemsLoaded(list)
    }

    /**
     * Reads the full list in order: an open group is skipped since its items follow as sub rows,
     * and the loop ends once as many items as selected ids are found.
     */
    fun selectedItems(): List<PredefinedItem> {
        val items = mutableListOf<PredefinedItem>()
        val count = itemsSelected.size
        var insertedCount = 0
        for (group in all) {
            if (group.isGroup && group.open) {
                continue
            }
            for (item in group.predefinedItems) {
                if (item.id in itemsSelected) {
                    items += item
                    insertedCount++
                    if (insertedCount == count) {
                        return items
                    }
                }
            }
        }
        return items
    }

    fun selectedItemsCount() = itemsSelected.size
}
