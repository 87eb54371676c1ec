/*
 * Drives a contact picker for one import: it loads device contacts from the repository on the
 * worker scheduler, wraps each one as a selection item and shows the result on the observer
 * scheduler. Users can filter the list by display name, toggle single contacts, or select and
 * deselect every visible contact, and the chosen contacts are then sent to the repository, sorted
 * by name. The full list is cached in `all`, and the last filter result is kept in `search`. The
 * mode field decides which of these two lists the bulk actions and the icon checks use, so loadAll
 * or search has to run first. The selection map is shared across threads and is locked on every
 * read except the done-icon default.
 */
package com.dradenor.android.imprt.multi.selection

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.extensions.ObservableExt
import com.dradenor.android.imprt.data.BasicDeviceContact
import com.dradenor.android.imprt.multi.selection.events.SelectionListener
import com.dradenor.android.imprt.multi.selection.model.MCISelectionItem
import com.dradenor.android.reactive.Result
import io.reactivex.rxjava3.kotlin.addTo
@InjectViewState(value = `MCISelectionView$$State`::class)
class MCISelectionPresenter(
    private val importId: Long,
    private val listener: SelectionListener,
    private val workerScheduler: Scheduler,
    private val observerScheduler: Scheduler,
    private val repository: MCISelectionDataSource = MCISelectionRepository
) : BaseMvpPresenter<MCISelectionView>() {

    /**
     * Maps contact id to display name for each chosen contact; access is locked because
     * applySelection writes it from observables subscribed on the worker scheduler.
     */
    private val selected = mutableMapOf<Long, String>()

    /**
     * Decides which list getCurrent returns; MODE_DEFAULT has the same value as MODE_ALL.
     */
    private var mode: Int = MODE_DEFAULT
    /**
     * Full list filled by loadAllObservable; while it is non-empty, later loads and searches reuse
     * it instead of asking the repository again.
     */
    private var all: List<MCISelectionItem> = emptyList()
    /**
     * Result of the latest search; in search mode the bulk actions change only these items.
     */
    private var search: List<MCISelectionItem> = emptyList()

    /**
     * Keeps the last values pushed to the menu so that initMenuItems can push them again.
     */
    private var searchViewText: String? = null
    private var searchViewVisibility: Boolean = false
    private var searchIconVisibility: Boolean = true
    private var doneIconVisibility: Boolean = false

    /**
     * Changes only the current list, so contacts hidden by a search keep their flags; the same
     * list is returned for redisplay.
     */
    private fun applySelection(selection: Boolean): List<MCISelectionItem> {
        val current = getCurrent()
        current.forEach {
            it.selected = selection
            contactSelectionImpl(it.contact, selection)
        }
        return current
    }

    private fun contactSelectionImpl(contact: BasicDeviceContact?, selection: Boolean) {
        // A null contact, id or name throws IllegalStateException; on the bulk path it reaches the
        // subscriber's error callback.
        val contactId = contact?.contactId ?: error("Non-null BasicDeviceContact#contactId required!")
        val displayName = contact.displayName ?: error("Non-null BasicDeviceContact#displayName required!")
        synchronized(selected) {
            // Putting an existing id overwrites its name, and removing an absent id does nothing.
            if (selection) selected.put(contactId, displayName) else selected.remove(contactId)
        }
    }

    /**
     * Icon states depend on both the list and the selection, so they are refreshed after every
     * list change.
     */
    private fun contactsLoaded(items: List<MCISelectionItem>) {
        if (items.isEmpty()) {
            viewState.showEmptyListMessage()
        } else {
            viewState.showList()
            viewState.viewItemsLoaded(items)
        }
        updateSelectionDependantViewStates()
    }

    private fun deselectAllObservable(): Observable<List<MCISelectionItem>> {
        return BaseDAO.asDaoObservable { applySelection(false) }
    }

    /**
     * An empty cache counts as not loaded, so a device with no contacts queries the repository on
     * every call.
     */
    private fun getAllCachedOrLoaded(): List<MCISelectionItem> {
        return all.takeIf { it.isNotEmpty() } ?: toViewItems(repository.loadAll())
    }

    private fun getCurrent(): List<MCISelectionItem> {
        return when (mode) {
            MODE_ALL -> all
            MODE_SEARCH -> search
            else -> error("Valid mode required!")
        }
    }

    /**
     * Copies under the lock, then sorts by name outside it, e.g. {7:"Zoe", 3:"Ann"} gives
     * [(3,"Ann"), (7,"Zoe")].
     */
    private fun getSortedSelected(): List<Pair<Long, String>> {
        return synchronized(selected) { selected.toList() }.sortedBy { it.second }
    }

    private fun hideLoadingImpl() {
        viewState.hideProgress()
    }

    private fun isSelectedImpl(item: MCISelectionItem): Boolean {
        // A contact without an id is always reported as unselected.
        return item.contact.contactId?.let { synchronized(selected) { selected.containsKey(it) } } ?: false
    }

    private fun loadAllObservable(): Observable<List<MCISelectionItem>> {
        // Sets `all` as a side effect on the worker thread.
        return BaseDAO.asDaoObservable { getAllCachedOrLoaded().also { all = it } }
    }

    @Suppress("SameParameterValue")
    private fun match(s1: String?, s2: String, ignoreCase: Boolean = true): Boolean {
        // Trims both sides and matches substrings without case, so " Anna Lee " matches "lee"; a
        // null name never matches, and a blank query matches every non-null name.
        return s1?.let { s1.trim().contains(s2.trim(), ignoreCase) } ?: false
    }

    private fun processSelectedObservable(): Observable<Boolean> {
        // The selection snapshot is taken on the worker, then the repository's stream is passed
        // straight on.
        return BaseDAO.asDaoObservable { getSortedSelected() }
            .flatMap { repository.processImportsAsync(importId, it) }
    }

    private fun searchObjects(objects: List<BasicDeviceContact>, query: String): List<BasicDeviceContact> {
        return objects.filterTo(mutableListOf()) { match(it.displayName, query) }
    }

    private fun searchObservable(term: String): Observable<List<MCISelectionItem>> {
        // Always filters the full list rather than the previous result, so widening the search
        // term brings back contacts that had been filtered out.
        return BaseDAO.asDaoObservable { searchViewItems(getAllCachedOrLoaded(), term).also { search = it } }
    }

    private fun searchViewItems(viewItems: List<MCISelectionItem>, query: String): List<MCISelectionItem> {
        return viewItems.filterTo(mutableListOf()) { match(it.contact.displayName, query) }
    }

    private fun selectAllObservable(): Observable<List<MCISelectionItem>> {
        return BaseDAO.asDaoObservable { applySelection(true) }
    }

    private fun showInitialLoadingImpl() {
        viewState.showBlankScreen()
        viewState.showProgress()
    }

    private fun showLoadingImpl() {
        viewState.showProgress()
    }

    private fun toObjects(viewItems: List<MCISelectionItem>): List<BasicDeviceContact> {
        return viewItems.map { it.contact }
    }

    private fun toViewItems(objects: List<BasicDeviceContact>): List<MCISelectionItem> {
        // Each item holds the listener so that toggles in the view can report back.
        return objects.map { MCISelectionItem(it, listener) }
    }

    /**
     * The default is evaluated per call. It checks whether every visible contact is selected,
     * e.g. 3 of 3 shown selected -> true.
     */
    private fun updateDeselectAllVisibility(value: Boolean = getCurrent().all { isSelectedImpl(it) }) {
        viewState.updateDeselectAllVisibility(value)
    }

    /**
     * The default reads the selection size when the call is made, without taking the lock.
     */
    private fun updateDoneIconVisibility(value: Boolean = selected.isNotEmpty()) {
        viewState.updateDoneIconVisibility(value)
        doneIconVisibility = value
    }

    private fun updateSearchIconVisibility(value: Boolean) {
        viewState.updateSearchIconVisibility(value)
        searchIconVisibility = value
    }

    private fun updateSearchViewText(value: String?) {
        viewState.updateSearchViewText(value)
        searchViewText = value
    }

    private fun updateSearchViewVisibility(value: Boolean) {
        viewState.updateSearchViewVisibility(value)
        searchViewVisibility = value
    }

    /**
     * True while any shown contact is unselected, e.g. 2 of 5 shown selected -> true.
     */
    private fun updateSelectAllVisibility(value: Boolean = getCurrent().any { !isSelectedImpl(it) }) {
        viewState.updateSelectAllVisibility(value)
    }

    /**
     * With an empty current list, all{} is true and any{} is false, so deselect-all shows and
     * select-all hides.
     */
    private fun updateSelectionDependantViewStates() {
        updateDoneIconVisibility()
        updateSelectAllVisibility()
        updateDeselectAllVisibility()
    }

    private inline fun withProgress(scope: () -> Unit) {
        showLoadingImpl()
        scope()
        hideLoadingImpl()
    }

    /**
     * Path for toggling one contact; it refreshes the icons right away without reloading the list.
     */
    fun contactSelection(contact: BasicDeviceContact?, selection: Boolean) {
        contactSelectionImpl(contact, selection)
        updateSelectionDependantViewStates()
    }

    fun deselectAll() {
        // Redisplays the current list with its new flags through contactsLoaded, which also
        // refreshes the icons.
        ObservableExt.asSuccessResult(
            deselectAllObservable()
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
        )
            .subscribe(
                { result -> contactsLoaded(result.data) },
                { e -> viewState.handleError(e) }
            )
            .also { it.addTo(disposables) }
    }

    fun doneClicked() {
        // A loading result starts the preparing animation; success and failure both close the
        // progress dialog before finishing or reporting the error.
        ObservableExt.asSuccessOrLoadingResult(
            processSelectedObservable()
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
        )
            .subscribe(
                { result ->
                    when (result) {
                        is Result.Loading -> viewState.showPreparingAnimation()
                        is Result.Success -> {
                            viewState.hideProgressDialog()
                            viewState.done()
                        }
                        is Result.Failure -> {
                            viewState.hideProgressDialog()
                            viewState.handleError(result.error)
                        }
                    }
                },
                { e ->
                    viewState.hideProgressDialog()
                    viewState.handleError(e)
                }
            )
            .also { it.addTo(disposables) }
    }

    /**
     * Selection-based icons are worked out again from the current data, while the search icon and
     * search view come from the cached fields.
     */
    fun initMenuItems() {
        updateSelectionDependantViewStates()
        updateSearchIconVisibility(searchIconVisibility)
        updateSearchViewVisibility(searchViewVisibility)
        updateSearchViewText(searchViewText)
    }

    /**
     * Only forwards the letter to the view, and a null value is passed through as it is.
     */
    fun letterChanged(char: Char?) {
        viewState.updateCurrentLetter(char)
    }

    fun loadAll() {
        // Set before subscribing so that getCurrent reads the full list once the load finishes.
        mode = MODE_ALL
        ObservableExt.asSuccessOrLoadingResult(
            loadAllObservable()
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
        )
            .subscribe(
                { result ->
                    when (result) {
                        is Result.Loading -> showInitialLoadingImpl()
                        is Result.Success -> {
                            hideLoadingImpl()
                            contactsLoaded(result.data)
                        }
                        is Result.Failure -> {
                            hideLoadingImpl()
                            viewState.handleError(result.error)
                        }
                    }
                },
                { e ->
                    hideLoadingImpl()
                    viewState.handleError(e)
                }
            )
            .also { it.addTo(disposables) }
    }

    fun reset() {
        // Because MODE_DEFAULT equals MODE_ALL, the full list is current again; the search UI is
        // cleared first, and the reload reuses a non-empty cache.
        mode = MODE_DEFAULT
        updateSearchViewText(null)
        updateSearchViewVisibility(false)
        updateSearchIconVisibility(true)
        ObservableExt.asSuccessOrLoadingResult(
            loadAllObservable()
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
        )
            .subscribe(
                { result ->
                    when (result) {
                        is Result.Loading -> showInitialLoadingImpl()
                        is Result.Success -> {
                            hideLoadingImpl()
                            contactsLoaded(result.data)
                        }
                        is Result.Failure -> {
                            hideLoadingImpl()
                            viewState.handleError(result.error)
                        }
                    }
                },
                { e ->
                    hideLoadingImpl()
                    viewState.handleError(e)
                }
            )
            .also { it.addTo(disposables) }
    }

    fun search(term: String) {
        // The mode and search UI change at once, so bulk actions made before the results arrive
        // use the previous search list.
        mode = MODE_SEARCH
        updateSearchIconVisibility(true)
        updateSearchViewVisibility(true)
        updateSearchViewText(term)
        ObservableExt.asSuccessResult(
            searchObservable(term)
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
        )
            .subscribe(
                { result -> contactsLoaded(result.data) },
                { e -> viewState.handleError(e) }
            )
            .also { it.addTo(disposables) }
    }

    /**
     * Selects only the visible items; in search mode that means the filtered ones.
     */
    fun selectAll() {
        ObservableExt.asSuccessResult(
            selectAllObservable()
                .subscribeOn(workerScheduler)
                .observeOn(observerScheduler)
        )
            .subscribe(
                { result -> contactsLoaded(result.data) },
                { e -> viewState.handleError(e) }
            )
            .also { it.addTo(disposables) }
    }

    fun showNoPermissionError() {
        // The cached search flag keeps the search icon hidden through initMenuItems, but there the
        // done icon is worked out again from the selection.
        updateDoneIconVisibility(false)
        updateSearchIconVisibility(false)
        viewState.showNoPermissionMessage()
    }

    companion object {

        private val TAG: String = MCISelectionPresenter::class.java.simpleName

        /**
         * Values for mode; getCurrent accepts only these two.
         */
        private const val MODE_ALL = 0
        private const val MODE_SEARCH = 1
        private const val MODE_DEFAULT = MODE_ALL
    }
}
