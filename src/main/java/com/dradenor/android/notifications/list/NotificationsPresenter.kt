package com.dradenor.android.notifications.list

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import com.dradenor.android.customui.mvp.BaseMvpPresenter
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.extensions.ObservableExt.asErrorResult
import com.dradenor.android.extensions.ObservableExt.asSuccessOrErrorResult
import com.dradenor.android.extensions.ObservableExt.asSuccessOrLoadingResult
import com.dradenor.android.extensions.models.NotificationExt.correctFields
import com.dradenor.android.notifications.list.helper.NotificationCounter
import com.dradenor.android.notifications.list.view.NotificationItem
import com.dradenor.android.reactive.Result
import com.dradenor.android.reactive.pagination.PagingResultObserver
import com.dradenor.api.notifications.ResponseListNotification
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.models.Notification
import com.dradenor.models.internal.Paginator
import com.dradenor.models.serializers.NotificationSerializer

/**
 * The schedulers split the work: ioScheduler runs page downloads, workerScheduler runs repository
 * work, and observerScheduler delivers results to the view.
 */
@InjectViewState(value = `NotificationsView$$State`::class)
class NotificationsPresenter(
    private val ioScheduler: Scheduler,
    private val workerScheduler: Scheduler,
    private val observerScheduler: Scheduler,
    private val repository: NotificationsDataSource = NotificationsRepository
) : BaseMvpPresenter<NotificationsView>() {

    companion object {
        private val TAG: String = NotificationsPresenter::class.java.simpleName

        /**
         * Sentinel kept in nextPage when no page number was read; paging then ends.
         */
        private const val PAGE_NUMBER_NONE = -1
    }

    private var tabIsVisible: Boolean = false
    private var pageData: Paginator? = null
    private var selectedNotificationId: String = ""

    /**
     * Throws NoMorePagesException once the paginator has no further page; nextPage catches this to
     * end paging.
     */
    private val nextPageNo
        @Throws(NoMorePagesException::class)
        get() = safePageData.nextPageNo

    private val perPage
        get() = safePageData.perPage

    /**
     * Throws IllegalStateException while pageData is null, so nextPage relies on loadAll or
     * refresh having set pageData first.
     */
    private val safePageData: Paginator
        get() {
            return pageData ?: throw IllegalStateException("Non-null page data required!")
        }

    // Helper methods

    private fun reload() {
        // markAsRead, readAll, clear and clearAll all show their outcome by resetting the list.
        viewState.resetList()
    }

    private fun toNotification(data: Map<String, String>): Notification {
        return NotificationSerializer.fromMap(data)
    }

    private fun toNotificationListWithCorrectFieldsAndPositions(receivedResponse: ResponseListNotification)
            : List<Notification> {
        val list: MutableList<Notification> = receivedResponse.notifications().toMutableList()
        val paginator = receivedResponse.pageData()
        val perPage = paginator.perPage.toInt()
        val page = paginator.currentPage.toInt()
        // Absolute positions of this page's items across all pages
        val from = (page - 1) * perPage
        // Pages are 1-based. For example, page 3 with perPage 10 gives positions 20..29.
        val to = (perPage * page) - 1
        val positionRange = from .. to
        list.forEachIndexed { index, notification ->
            notification.correctFields()
            // elementAt throws IndexOutOfBoundsException if the response holds more than perPage
            // notifications.
            notification.position = positionRange.elementAt(index)
        }
        return list
    }

    /**
     * selectedId defaults to the id selected at call time. An item is selected only when its id
     * matches exactly.
     */
    private fun toViewItem(notification: Notification, selectedId: String? = selectedNotificationId): NotificationItem {
        val isSelected: Boolean = notification.id == selectedId
        return NotificationItem(notification, isSelected)
    }

    private fun toViewItems(
        notifications: List<Notification>, selectedId: String? = selectedNotificationId
    ): List<NotificationItem> {
        return notifications.map { n ->
            toViewItem(n, selectedId)
        }
    }

    private fun updateState(notificationList: List<Notification>) {
        updateButtons(notificationList)

        // The empty message only ever appears for an empty list; the refreshing animation is
        // hidden in every case.
        if (notificationList.isEmpty()) {
            viewState.showEmptyListMessage()
        }
        viewState.hideRefreshingAnimation()
    }

    private fun updateButtons(notificationList: List<Notification>) {
        viewState.updateButtonStatus(notificationList)
    }

    /**
     * An empty or fully read list leaves the buttons unchanged; one unread item triggers a single
     * update.
     */
    private fun updateButtonsIfNotRead(notificationList: List<Notification>) {
        if (notificationList.isEmpty()) {
            return
        }
        for (n in notificationList) {
            if (!n.isRead) {
                updateButtons(notificationList)
                break
            }
        }
    }

    // Public methods

    fun clearSelection() {
        selectedNotificationId = ""
    }

    fun decrementCounter() {
        val d = repository.decrementNotificationCounterAsync()
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrErrorResult()
            .subscribe {
                // Updates the displayed count whatever result the decrement gives.
                viewState.updateNewNotificationCounter(NotificationCounter.getCount())
            }
        d.addTo(disposables)
    }

    /**
     * A null observer makes this a no-op; refresh and nextPage behave the same way.
     */
    fun loadAll(observer: PagingResultObserver?) {
        if (observer == null) {
            return
        }
        val items = repository.loadAllAsync()
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .doOnNext { notifications ->
                pageData = PaginationHelper.fromList(notifications)
                updateState(notifications)
            }
            .map { notifications ->
                toViewItems(notifications)
            }
            .asSuccessOrLoadingResult()
            .subscribeWith(observer)
        items.addTo(disposables)
    }

    fun refresh(observer: PagingResultObserver?) {
        if (observer == null) {
            return
        }
        // Refresh always restarts from page 1 with 10 items, after deleting the stored
        // notifications.
        val pageOneSize = 10
        // Order matters: clear the stored notifications, fetch page 1, record its paginator, save
        // the page, then reload the whole store.
        val items = repository.deleteAllAsync()
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .flatMap {
                repository.getPageAsync(1, pageOneSize)
                    .subscribeOn(ioScheduler)
                    .observeOn(observerScheduler)
            }
            .doOnNext { response ->
                pageData = response.pageData()
            }
            .map { response ->
                toNotificationListWithCorrectFieldsAndPositions(response)
            }
            .flatMap { notifications ->
                repository.saveAsync(notifications)
                    .subscribeOn(workerScheduler)
                    .observeOn(observerScheduler)
                    .map { notifications }
            }
            .flatMap { notifications ->
                repository.loadAllAsync()
                    .subscribeOn(workerScheduler)
                    .observeOn(observerScheduler)
                    .doAfterNext {
                        // The empty message and buttons follow the full stored list, but the
                        // observer still receives only the fetched page.
                        updateState(it)
                    }
                    .map { notifications }
            }
            .map { notifications ->
                toViewItems(notifications)
            }
            .asSuccessOrLoadingResult()
            .doFinally { viewState.hideRefreshingAnimation() }
            .subscribeWith(observer)
        items.addTo(disposables)
    }

    fun nextPage(observer: PagingResultObserver?) {
        if (observer == null) {
            return
        }
        var pageNum: Int = PAGE_NUMBER_NONE
        val error: Throwable? = try {
            pageNum = nextPageNo
            null
        } catch (e: NoMorePagesException) {
            e
        }
        // An unread page number or a NoMorePagesException terminates the observer's paging without
        // a request.
        if (pageNum == PAGE_NUMBER_NONE || error != null) {
            observer.terminatePaging()
            return
        }

        // The request size reuses perPage from the last paginator, which keeps the positions
        // computed for each page contiguous.
        val items = repository.getPageAsync(pageNum, perPage)
            .subscribeOn(ioScheduler)
            .observeOn(observerScheduler)
            .doOnNext { response ->
                pageData = response.pageData()
            }
            .map { response ->
                toNotificationListWithCorrectFieldsAndPositions(response)
            }
            .flatMap { notifications ->
                repository.saveAsync(notifications)
                    .subscribeOn(workerScheduler)
                    .observeOn(observerScheduler)
                    .map { notifications }
            }
            .doOnNext {
                // Button state changes only if the new page has an unread notification.
                updateButtonsIfNotRead(it)
            }
            .map { notifications ->
                toViewItems(notifications)
            }
            .asSuccessOrLoadingResult()
            .subscribeWith(observer)
        items.addTo(disposables)
    }

    /**
     * Loading shows the preparing animation. Success hides the dialog and resets the list, and an
     * error hides it and goes to handleError. readAll, clear and clearAll follow the same pattern.
     */
    fun markAsRead(notificationId: String) {
        val d = repository.markAsReadAsync(notificationId)
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrLoadingResult()
            .subscribe({ result ->
                if (result is Result.Loading) {
                    viewState.showPreparingAnimation()
                } else if (result is Result.Success) {
                    viewState.hideProgressDialog()
                    reload()
                }
            }, { error ->
                viewState.hideProgressDialog()
                viewState.handleError(error)
            })
        d.addTo(disposables)
    }

    fun readAll() {
        val d = repository.readAllAsync()
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrLoadingResult()
            .subscribe({ result ->
                if (result is Result.Loading) {
                    viewState.showPreparingAnimation()
                } else if (result is Result.Success) {
                    viewState.hideProgressDialog()
                    reload()
                }
            }, { error ->
                viewState.hideProgressDialog()
                viewState.handleError(error)
            })
        d.addTo(disposables)
    }

    fun clear(notificationId: String) {
        val d = repository.clearAsync(notificationId)
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrLoadingResult()
            .subscribe({ result ->
                if (result is Result.Loading) {
                    viewState.showPreparingAnimation()
                } else if (result is Result.Success) {
                    viewState.hideProgressDialog()
                    reload()
                }
            }, { error ->
                viewState.hideProgressDialog()
                viewState.handleError(error)
            })
        d.addTo(disposables)
    }

    fun clearAll() {
        val d = repository.clearAllAsync()
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .asSuccessOrLoadingResult()
            .subscribe({ result ->
                if (result is Result.Loading) {
                    viewState.showPreparingAnimation()
                } else if (result is Result.Success) {
                    viewState.hideProgressDialog()
                    reload()
                }
            }, { error ->
                viewState.hideProgressDialog()
                viewState.handleError(error)
            })
        d.addTo(disposables)
    }

    /**
     * Stores a pushed notification at the top. successCallback runs only on a Success result;
     * Loading and Failure results are ignored.
     */
    fun saveReceivedNotification(data: Map<String, String>, successCallback: (NotificationItem) -> Unit) {
        val notification = toNotification(data)
        val d = repository.saveToTopAsync(notification)
            .subscribeOn(workerScheduler)
            .observeOn(observerScheduler)
            .flatMap { isSuccess ->
                if (!isSuccess) {
                    // A false save result becomes a Failure, so successCallback is not called.
                    val e = IllegalStateException(
                        "Failed to save notification to top of database table!"
                    )
                    Observable.just(e.asErrorResult())
                }
                else if (tabIsVisible) {
                    // With the tab visible, the counter is left unchanged, but the item is still
                    // passed on as a success.
                    Observable.just(Result.Success(false))
                }
                else {
                    repository.incrementNewNotificationCounterAsync()
                        .subscribeOn(workerScheduler)
                        .observeOn(observerScheduler)
                        .asSuccessOrErrorResult()
                }
            }
            .doOnNext { result ->
                when (result) {
                    is Result.Loading -> {
                    }
                    is Result.Failure -> {
                    }
                    is Result.Success -> {
                        successCallback(toViewItem(notification))

                        // Read after the increment step, so with the tab hidden the count includes
                        // this notification.
                        viewState.updateNewNotificationCounter(NotificationCounter.getCount())
                    }
                }
            }
            .doFinally { }
            .subscribe()
        d.addTo(disposables)
    }

    fun setTabVisibility(tabIsVisible: Boolean) {
        this.tabIsVisible = tabIsVisible
    }

    fun selectItem(notificationId: String) {
        selectedNotificationId = notificationId
    }

}
